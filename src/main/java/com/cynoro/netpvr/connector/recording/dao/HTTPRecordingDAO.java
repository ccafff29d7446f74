package com.cynoro.netpvr.connector.recording.dao;

import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;

import java.util.Collection;

/**
 *  The HTTPRecordingDAO gets lists of Recordings from NetPVR.
 *  @see DOMXMLRecordingDAO
 */

public interface HTTPRecordingDAO {

    /**
     * Fetches all recordings from the NetPVR at baseURL and throws InternalErrorException on
     * failure.
     */
    Collection<RecordingTO> findAll(String baseURL) throws InternalErrorException;

}
