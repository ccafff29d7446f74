/*
 * Stands in for the NetPVR without any network access. Each call returns a single fixed recording
 * with length 1 and one open fragment.
 */
package com.cynoro.netpvr.connector.netpvrfacade.dummy;

import com.cynoro.netpvr.connector.netpvrfacade.delegate.NetPVRFacadeDelegate;
import com.cynoro.netpvr.connector.recording.to.RecordingFragmentTO;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 *  The DummyNetPVRFacadeDelegate is a dummy test implementation of the
 *  NetPVRFacadeDelegate interface that works without the NetPVR.
 *  @see NetPVRFacadeDelegate
 */

public class DummyNetPVRFacadeDelegate implements NetPVRFacadeDelegate {

    @Override
    public Collection<RecordingTO> findAllRecordings() throws InternalErrorException {
        Collection<RecordingTO> recordingTOs = new ArrayList<RecordingTO>();
        ArrayList<RecordingFragmentTO> fragmentsList = new ArrayList<RecordingFragmentTO>();
        // The fragment starts at the moment of the call, so each call gives a different start
        // date.
        fragmentsList.add(new RecordingFragmentTO(new Date()));
        // A new list is built on every call, so callers never share or alter another call's
        // result.
        recordingTOs.add(new RecordingTO("dummy", "Dummy", new Long(1), "Dummy", fragmentsList));
        return recordingTOs;
    }

}
