package com.cynoro.netpvr.connector.recording.to;

import java.util.ArrayList;

/**
 *  The RecordingTO is the transfer object of one recording (stream) of the NetPVR.
 *  @see RecordingFragmentTO
 */

public class RecordingTO {

    private String mo;
    private String name;
    private Long length;
    private String state;
    private ArrayList<RecordingFragmentTO> fragments;

    public RecordingTO(String mo, String name, Long length, String state, ArrayList<RecordingFragmentTO> fragments) {
        this.mo = mo;
        this.name = name;
        this.length = length;
        this.state = state;
        this.fragments = fragments;
    }

    public String getMo() {
        return mo;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the NetPVR gave no length.
     */
    public Long getLength() {
        return length;
    }

    public String getState() {
        return state;
    }

    public ArrayList<RecordingFragmentTO> getFragments() {
        return fragments;
    }

}
