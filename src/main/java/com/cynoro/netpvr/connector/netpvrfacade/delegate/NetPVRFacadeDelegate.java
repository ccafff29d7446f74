package com.cynoro.netpvr.connector.netpvrfacade.delegate;

import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 *  The NetPVRFacadeDelegate abstracts the access to the NetPVR.
 *  @see NetPVRFacadeDelegateFactory
 */

public interface NetPVRFacadeDelegate {

    /**
     * Returns the recordings known to the NetPVR. Failures surface as InternalErrorException.
     */
    Collection<RecordingTO> findAllRecordings() throws InternalErrorException;

}
