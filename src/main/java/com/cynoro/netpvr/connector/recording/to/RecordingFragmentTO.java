package com.cynoro.netpvr.connector.recording.to;

import java.util.Date;

/**
 *  The RecordingFragmentTO is the transfer object of one fragment of a recording.
 *  @see RecordingTO
 */

public class RecordingFragmentTO {

    private Date start;
    private Date stop;

    public RecordingFragmentTO(Date start) {
        this.start = start;
    }

    public RecordingFragmentTO(Date start, Date stop) {
        this.start = start;
        this.stop = stop;
    }

    public Date getStart() {
        return start;
    }

    /**
     * Null when the fragment had no stop.
     */
    public Date getStop() {
        return stop;
    }

}
