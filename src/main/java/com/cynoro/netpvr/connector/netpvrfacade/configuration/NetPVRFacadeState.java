/*
 * Holds the server host and port of one NetPVR endpoint and builds its base HTTP URL from them.
 * Equality and hashing cover both fields, so instances can serve as map keys.
 */
package com.cynoro.netpvr.connector.netpvrfacade.configuration;

import com.cynoro.netpvr.connector.util.GlobalConstants;
import com.cynoro.util.utils.Utils;

public class NetPVRFacadeState {
    private String server;
    private int port;

    public NetPVRFacadeState(String server, int port) {
        this.server = server;
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public String getServer() {
        return server;
    }

    public String getURL() {
        return new StringBuilder()
                .append(GlobalConstants.SERVER_PROTOCOL)
                .append(server).append(":")
                .append(port).append("/")
                .toString();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("Server = ").append (server).append(" | ")
                .append("port = ").append(port)
                .toString();
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the same two fields that equals compares; an Integer hashes to its
        // own value, so port 8080 adds 8080.
        return server.hashCode() + new Integer(port).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetPVRFacadeState)) {
            return false;
        }
        NetPVRFacadeState s = (NetPVRFacadeState) o;
        // Two states are equal only when both server and port match.
        return Utils.equalsOrNull(s.server, server) &&
                s.port == port;
    }
}
