package com.cynoro.netpvr.connector.util;

/**
 *  The GlobalConstants is a class with all global constants used.
 */

public final class GlobalConstants {

    /**
     * NetPVRFacadeState.getURL puts this before server and port.
     */
    public static final String SERVER_PROTOCOL = "http://";
    public static final String SERVER_ENCODING = "UTF-8";

}
