// Stand-in for the DU Ad Platform (com.duapps.ad.AdError).
package com.duapps.ad;

public class AdError {
    public static final AdError NO_FILL = new AdError("no fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
