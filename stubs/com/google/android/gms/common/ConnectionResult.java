// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult).
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    /**
     * Built from a message with no status code, unlike the library's result, which is built from
     * an int status code.
     */
    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + errorMessage + "}";
    }
}
