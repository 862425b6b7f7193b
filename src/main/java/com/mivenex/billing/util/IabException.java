package com.mivenex.billing.util;

/**
 * Exception that carries the IabResult describing the failure; its message
 * is the message of that result.
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        // The cause is null. A null r fails when the message is read.
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // The message is taken from r before the fields are set, so a null r throws here.
        super(r.getMessage(), cause);
        this.mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * Returns the Result corresponding to this exception.
     */
    public IabResult getResult() {
        return this.mResult;
    }
}
