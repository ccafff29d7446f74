package com.cynoro.netpvr.connector.netpvrfacade.plain;

import com.cynoro.netpvr.connector.netpvrfacade.configuration.NetPVRFacadeState;
import com.cynoro.netpvr.connector.netpvrfacade.delegate.NetPVRFacadeDelegate;
import com.cynoro.netpvr.connector.netpvrfacade.plain.actions.FindAllRecordingsAction;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 *  The PlainNetPVRFacadeDelegate class implements the NetPVRFacadeDelegate interface
 *  using plain HTTP.
 *  @see NetPVRFacadeDelegate
 */

public class PlainNetPVRFacadeDelegate implements NetPVRFacadeDelegate {

    /**
     * Supplies the URL for every request this delegate makes.
     */
    private NetPVRFacadeState netPVRFacadeState;

    public PlainNetPVRFacadeDelegate(NetPVRFacadeState netPVRFacadeState) {
        this.netPVRFacadeState = netPVRFacadeState;
    }

    /**
     * Builds a new action on every call and wraps any exception from it in InternalErrorException.
     */
    @Override
    public Collection<RecordingTO> findAllRecordings() throws InternalErrorException {
        FindAllRecordingsAction action = new FindAllRecordingsAction(netPVRFacadeState);
        try {
            return action.execute();
        } catch (Exception e) {
            throw new InternalErrorException(e);
        }
    }

}
