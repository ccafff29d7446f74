/*
 * Caches one delegate per NetPVRFacadeState in a static map and creates the plain HTTP delegate on
 * the first lookup for a state. setDelegate registers another implementation, such as the dummy
 * one, ahead of time or replaces a cached one. Because keys compare by server and port, separate
 * state objects with the same pair share one delegate.
 */
package com.cynoro.netpvr.connector.netpvrfacade.delegate;

import com.cynoro.netpvr.connector.netpvrfacade.configuration.NetPVRFacadeState;
import com.cynoro.netpvr.connector.netpvrfacade.plain.PlainNetPVRFacadeDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 *  The NetPVRFacadeDelegateFactory is the factory class to get instances of the
 *  relevant NetPVRFacadeDelegate.
 *  @see NetPVRFacadeDelegate
 */

public final class NetPVRFacadeDelegateFactory {

    /**
     * Keyed by state value through NetPVRFacadeState's equals and hashCode, not by object
     * identity.
     */
    private static Map<NetPVRFacadeState, NetPVRFacadeDelegate> netPVRFacadeDelegateMap = new HashMap<NetPVRFacadeState, NetPVRFacadeDelegate>();

    private NetPVRFacadeDelegateFactory() {
        // Utility class, not to instantiate.
    }

    public static NetPVRFacadeDelegate getDelegate(NetPVRFacadeState netPVRFacadeState) {
        NetPVRFacadeDelegate netPVRFacadeDelegate = netPVRFacadeDelegateMap.get(netPVRFacadeState);
        // On a miss the new plain delegate is stored, so later calls with an equal state return
        // this same instance.
        if (netPVRFacadeDelegate == null) {
            netPVRFacadeDelegate = new PlainNetPVRFacadeDelegate(netPVRFacadeState);
            netPVRFacadeDelegateMap.put(netPVRFacadeState, netPVRFacadeDelegate);
        }
        return netPVRFacadeDelegate;
    }

    /**
     * Overwrites any existing entry; every later getDelegate for an equal state returns this
     * delegate instead of creating one.
     */
    public static void setDelegate(NetPVRFacadeState netPVRFacadeState, NetPVRFacadeDelegate netPVRFacadeDelegate) {
        netPVRFacadeDelegateMap.put(netPVRFacadeState, netPVRFacadeDelegate);
    }

}
