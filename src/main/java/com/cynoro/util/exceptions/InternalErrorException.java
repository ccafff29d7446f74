package com.cynoro.util.exceptions;

/**
 *  The InternalErrorException wraps any failure met inside a layer, so callers handle one
 *  checked exception.
 */

public class InternalErrorException extends Exception {

    public InternalErrorException(Exception exception) {
        super(exception);
    }

}
