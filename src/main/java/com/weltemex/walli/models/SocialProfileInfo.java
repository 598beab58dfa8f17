/*
 * Plain holder with two ways in: the empty constructor leaves every field null, and the
 * six-argument one sets them all. Only the names and nickName have setters, so email, emailId and
 * pictureUrl keep whatever the constructor gave them.
 */
package com.weltemex.walli.models;

/**
 * Profile handed over by a social sign-in; emailId is the provider's account id.
 */
public class SocialProfileInfo {

    private String firstName;
    private String lastName;
    private String nickName;
    private String email;
    private String emailId;
    private String pictureUrl;

    /**
     * Every field stays null; email, emailId and pictureUrl cannot be filled in later.
     */
    public SocialProfileInfo() {
    }

    /**
     * All six arguments are Strings, so swapping two compiles but stores values in the wrong
     * fields; keep the order firstName, lastName, nickName, email, emailId, pictureUrl.
     */
    public SocialProfileInfo(String firstName, String lastName, String nickName, String email, String emailId, String pictureUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickName = nickName;
        this.email = email;
        this.emailId = emailId;
        this.pictureUrl = pictureUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
