// Stand-in for Google Play services (com.google.android.gms.common.ConnectionResult); e() as the code calls it.
package com.google.android.gms.common;

public class ConnectionResult {
    private final String errorMessage;

    public ConnectionResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String e() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + errorMessage + "}";
    }
}
