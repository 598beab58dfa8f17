/*
 * Holds a user profile parsed from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the twenty fields in the same order,
 * so both must change together. isArtist derives the artist role from the status string.
 */
package com.weltemex.walli.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable {
    /**
     * Boxed Integer, so a missing id stays null rather than 0.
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
     * Read from the JSON key image; the cover picture comes separately from cover_image.
     */
    @SerializedName("image")
    private String avatarURL;

    @SerializedName("cover_image")
    private String coverImage;

    private String status;

    @SerializedName("about_me")
    private String aboutMe;
    private String website;
    private String location;

    @SerializedName("contact_me")
    private String contactMe;

    /**
     * Read from display_name.
     */
    @SerializedName("display_name")
    private String displayName;

    @SerializedName("facebook_link")
    private String facebookLink;

    @SerializedName("twitter_link")
    private String twitterLink;

    @SerializedName("instagram_link")
    private String instagramLink;

    /**
     * Read from the snake_case key paypal_id.
     */
    @SerializedName("paypal_id")
    private String paypalId;


    /**
     * The counts arrive under the keys downloads and likes and are Long, unlike the Integer id;
     * both stay null when the key is missing.
     */
    @SerializedName("downloads")
    private Long downloadCount;

    @SerializedName("likes")
    private Long likesCount;

    /**
     * Sets every field from its argument without checks, so null is accepted for any of them.
     */
    public Profile(Integer id, String nickname, String firstName,
                   String lastName, String email, String phone,
                   String avatarURL, String coverImage,
                   String status, String aboutMe, String website,
                   String location, String contactMe, String displayName,
                   String facebookLink, String twitterLink, String instagramLink,
                   String paypalId, Long downloadCount, Long likesCount) {
        this.id = id;
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.avatarURL = avatarURL;
        this.coverImage = coverImage;
        this.status = status;
        this.aboutMe = aboutMe;
        this.website = website;
        this.location = location;
        this.contactMe = contactMe;
        this.displayName = displayName;
        this.facebookLink = facebookLink;
        this.twitterLink = twitterLink;
        this.instagramLink = instagramLink;
        this.paypalId = paypalId;
        this.downloadCount = downloadCount;
        this.likesCount = likesCount;
    }

    public Long getDownloadCount() {
        return downloadCount;
    }

    public Long getLikesCount() {
        return likesCount;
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

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getStatus() {
        return status;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getLocation() {
        return location;
    }

    public String getContactMe() {
        return contactMe;
    }

    public String getPaypalId() {
        return paypalId;
    }

    /**
     * True only when status is exactly the lowercase string artist. Calling equals on the literal
     * makes a null status give false instead of throwing.
     */
    public boolean isArtist() {
        return "artist".equals(getStatus());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the format the Parcel constructor reads back: id first, then
     * seventeen strings, then the two counts. Wrapper types use writeValue so that null is kept.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.avatarURL);
        dest.writeString(this.coverImage);
        dest.writeString(this.status);
        dest.writeString(this.aboutMe);
        dest.writeString(this.website);
        dest.writeString(this.location);
        dest.writeString(this.contactMe);
        dest.writeString(this.displayName);
        dest.writeString(this.facebookLink);
        dest.writeString(this.twitterLink);
        dest.writeString(this.instagramLink);
        dest.writeString(this.paypalId);
        dest.writeValue(this.downloadCount);
        dest.writeValue(this.likesCount);
    }

    /**
     * Must read in writeToParcel's order. Each readValue result is cast to the wrapper that was
     * written, Integer for id and Long for the two counts; reading out of order shifts every later
     * field or throws ClassCastException.
     */
    protected Profile(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nickname = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.avatarURL = in.readString();
        this.coverImage = in.readString();
        this.status = in.readString();
        this.aboutMe = in.readString();
        this.website = in.readString();
        this.location = in.readString();
        this.contactMe = in.readString();
        this.displayName = in.readString();
        this.facebookLink = in.readString();
        this.twitterLink = in.readString();
        this.instagramLink = in.readString();
        this.paypalId = in.readString();
        this.downloadCount = (Long) in.readValue(Long.class.getClassLoader());
        this.likesCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild Profile objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
