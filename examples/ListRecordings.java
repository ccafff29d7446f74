/*
 *  Lists the recordings of a NetPVR, or of the dummy delegate when "dummy" is given.
 *  Run after the build: java -cp target/classes examples/ListRecordings.java SERVER PORT [dummy]
 */

import com.cynoro.netpvr.connector.netpvrfacade.configuration.NetPVRFacadeState;
import com.cynoro.netpvr.connector.netpvrfacade.delegate.NetPVRFacadeDelegateFactory;
import com.cynoro.netpvr.connector.netpvrfacade.dummy.DummyNetPVRFacadeDelegate;
import com.cynoro.netpvr.connector.recording.to.RecordingFragmentTO;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.netpvr.connector.util.DateUtils;

import java.text.SimpleDateFormat;

/**
 * Lists every recording and its fragments for one server and port given on the command line,
 * optionally through the dummy delegate instead of a live NetPVR.
 */
public class ListRecordings {

    public static void main(String[] args) throws Exception {
        // A missing argument throws ArrayIndexOutOfBoundsException and a non-numeric port throws
        // NumberFormatException, both before any request is made.
        NetPVRFacadeState state = new NetPVRFacadeState(args[0], Integer.parseInt(args[1]));
        if (args.length > 2 && "dummy".equals(args[2])) {
            // Registering the dummy for this state must come before getDelegate below, so that the
            // lookup for the same server and port returns it, as the factory test checks.
            NetPVRFacadeDelegateFactory.setDelegate(state, new DummyNetPVRFacadeDelegate());
        }
        // Uses the pattern the NetPVR's dates are read with, so a start prints as e.g.
        // 2026-12-16T20:15:00.
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_PATTERN);
        for (RecordingTO recording : NetPVRFacadeDelegateFactory.getDelegate(state).findAllRecordings()) {
            // A recording without a length prints an empty value rather than "null".
            System.out.println("mo=" + recording.getMo() + " name=" + recording.getName()
                    + " length=" + (recording.getLength() == null ? "" : recording.getLength())
                    + " state=" + recording.getState());
            for (RecordingFragmentTO fragment : recording.getFragments()) {
                // An open fragment has a null stop and prints it empty; start is formatted without
                // a null check.
                System.out.println("    start=" + format.format(fragment.getStart())
                        + " stop=" + (fragment.getStop() == null ? "" : format.format(fragment.getStop())));
            }
        }
    }

}
