/*
 * Holds an artist's public profile as read from JSON by Gson, with SerializedName mapping
 * snake_case keys such as first_name and cover_image onto camelCase fields. Values are set once
 * through the constructor and only read afterwards, since there are no setters. toString assembles
 * a debug string from the fields.
 */
package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

public class ArtistInfo {
    /**
     * Boxed Integer, so a missing id stays null rather than becoming 0.
     */
    private Integer id;
    private String nickname;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;
    private String phone;

    /**
     * Read from the JSON key image, not avatar.
     */
    @SerializedName("image")
    private String avatarUrl;

    private String status;
    @SerializedName("about_me")
    private String aboutMe;
    private String website;
    private String location;

    @SerializedName("contact_me")
    private String contactMe;

    @SerializedName("facebook_link")
    private String facebookLink;

    @SerializedName("twitter_link")
    private String twitterLink;

    @SerializedName("instagram_link")
    private String instagramLink;
    /**
     * The JSON key here is paypalId itself, not a snake_case form; Profile maps its PayPal value
     * from paypal_id instead.
     */
    @SerializedName("paypalId")
    private String paypalId;
    /**
     * Read from cover_image and kept only for getCoverPhoto; toString leaves it out.
     */
    @SerializedName("cover_image")
    private String coverPhoto;

    /**
     * Assigns each argument to its field as given, without checks, so null is kept for any of
     * them.
     */
    public ArtistInfo(Integer id, String nickname,
                      String firstName, String lastName,
                      String email, String phone, String avatarUrl,
                      String status, String aboutMe, String website,
                      String location, String contactMe, String facebookLink,
                      String twitterLink, String instagramLink, String paypalId,
                      String coverPhoto) {
        this.id = id;
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.avatarUrl = avatarUrl;
        this.status = status;
        this.aboutMe = aboutMe;
        this.website = website;
        this.location = location;
        this.contactMe = contactMe;
        this.facebookLink = facebookLink;
        this.twitterLink = twitterLink;
        this.instagramLink = instagramLink;
        this.paypalId = paypalId;
        this.coverPhoto = coverPhoto;
    }

    public Integer getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getWebsite() {
        return website;
    }

    public String getLocation() {
        return location;
    }

    public String getContactMe() {
        return contactMe;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getPaypalId() {
        return paypalId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    /**
     * Prints id under the label ID and wraps each string field in single quotes. A null field
     * appears as the text null, and coverPhoto is not part of the output.
     */
    @Override
    public String toString() {
        return "ArtistInfo{" + "ID=" + id + ", nickname='" + nickname + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", status='" + status + '\'' +
                ", aboutMe='" + aboutMe + '\'' +
                ", website='" + website + '\'' +
                ", location='" + location + '\'' +
                ", contactMe='" + contactMe + '\'' +
                ", facebookLink='" + facebookLink + '\'' +
                ", twitterLink='" + twitterLink + '\'' +
                ", instagramLink='" + instagramLink + '\'' +
                ", paypalId='" + paypalId + '\'' + '}';
    }
}
