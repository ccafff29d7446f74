package com.cynoro.netpvr.connector.netpvrfacade.plain.actions;

import com.cynoro.netpvr.connector.netpvrfacade.configuration.NetPVRFacadeState;
import com.cynoro.netpvr.connector.recording.dao.HTTPRecordingDAO;
import com.cynoro.netpvr.connector.recording.dao.HTTPRecordingDAOFactory;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 *  The FindAllRecordingsAction class implements the find all
 *  recordings action using plain HTTP.
 *  @see HTTPRecordingDAO
 */

public class FindAllRecordingsAction {

    private NetPVRFacadeState netPVRFacadeState;

    public FindAllRecordingsAction(NetPVRFacadeState netPVRFacadeState) {
        this.netPVRFacadeState = netPVRFacadeState;
    }

    /**
     * Posts to the state's URL through the shared DAO and passes on its InternalErrorException.
     */
    public Collection<RecordingTO> execute() throws InternalErrorException {
        HTTPRecordingDAO httpRecordingDAO = HTTPRecordingDAOFactory.getDAO();
        try {
            return httpRecordingDAO.findAll(netPVRFacadeState.getURL());
        } catch (InternalErrorException e) {
            throw e;
        }
    }

}
