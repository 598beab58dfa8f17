/*
 * Holds an API result code and message that Gson fills from the JSON keys "code" and "message",
 * plus a status code set through the constructor or setter.
 */
package com.weltemex.walli.service.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    private Integer statusCode;

    @SerializedName("code")
    private Integer code;

    @SerializedName("message")
    private String message;

    public ApiResponse(Integer code, String message, Integer statusCode) {
        this.code = code;
        this.message = message;
        this.statusCode = statusCode;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
