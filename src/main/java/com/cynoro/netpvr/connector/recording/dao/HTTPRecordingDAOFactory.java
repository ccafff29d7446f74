package com.cynoro.netpvr.connector.recording.dao;

/**
 *  The HTTPRecordingDAOFactory is the factory class to get the relevant HTTPRecordingDAO.
 *  @see HTTPRecordingDAO
 */

public final class HTTPRecordingDAOFactory {

    private static HTTPRecordingDAO instance;

    private HTTPRecordingDAOFactory() {
        // Utility class, not to instantiate.
    }

    /**
     * Creates the DOMXMLRecordingDAO on the first call and returns that same instance afterwards.
     */
    public static HTTPRecordingDAO getDAO() {
        if (instance == null) {
            instance = new DOMXMLRecordingDAO();
        }
        return instance;
    }

}
