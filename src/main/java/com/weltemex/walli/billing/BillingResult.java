package com.weltemex.walli.billing;

/**
 * The answer of a billing call: a response code of the billing service and a message.
 */
public class BillingResult {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;

    private int response;
    private String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
