/*
 * Holds a login auth number and a token string, set only by the constructor and read back through
 * two getters.
 */
package com.weltemex.walli.models;

public class Token {

    private Long auth;
    private String token;

    /**
     * @return The auth
     */
    public Long getLoginAuth() {
        return auth;
    }

    public Token(Long loginAuth, String token) {
        this.auth = loginAuth;
        this.token = token;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }



}
