package com.cynoro.netpvr.connector.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  The DateUtils reads the dates the NetPVR sends.
 */

public final class DateUtils {

    /**
     * The pattern of the NetPVR's dates, e.g. 2026-12-16T20:15:00.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtils() {
        // Utility class, not to instantiate.
    }

    /**
     * Parses a date in DATE_PATTERN. SimpleDateFormat is not thread safe, so each call makes its own.
     */
    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN).parse(date);
    }

}
