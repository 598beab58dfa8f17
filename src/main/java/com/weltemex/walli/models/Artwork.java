/*
 * Holds one artwork in three forms: read from JSON through Gson, stored as a row of the artworks
 * table through ORMLite, and passed between Android components as a Parcelable. Each annotated
 * field maps one JSON key and one table column. The Parcel constructor reads fields back in
 * exactly the order writeToParcel writes them. getWhoLikedItText builds the likes caption from
 * likesCount, isLiked and the stored list of liker names, and getViewType asks RowLayoutResolver
 * which row layout fits this artwork.
 */
package com.weltemex.walli.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.weltemex.walli.R;
import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

import java.util.ArrayList;

@DatabaseTable(tableName = "artworks")
public class Artwork implements Parcelable,
        ArtworkItem {
    /**
     * Has no SerializedName, so Gson matches it by field name. It is stored in the table but not
     * written to the parcel, so a copy rebuilt from a Parcel has it null.
     */
    @DatabaseField
    private Boolean isAuthor;
    /**
     * Primary key of the table. Both equals and getViewTypeId rely on it, and the Long constructor
     * sets nothing else.
     */
    @DatabaseField(id = true, uniqueCombo = true)
    private Long id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String description;
    @SerializedName("image_date")
    @DatabaseField
    private Long imageDate;

    @DatabaseField
    private String type;
    @SerializedName("is_active")
    @DatabaseField
    private String isActive;

    @SerializedName("artist_id")
    @DatabaseField
    private Long artistId;
    @SerializedName("likes_count")
    @DatabaseField
    private Integer likesCount;
    @SerializedName("first_name")
    @DatabaseField
    private String firstName;


    @SerializedName("last_name")
    @DatabaseField
    private String last_name;


    @DatabaseField
    private String location;
    @DatabaseField
    private String nickname;

    @SerializedName("show_nickname")
    @DatabaseField
    private String showNickname;

    @SerializedName("artist_bio")
    @DatabaseField
    private String artistBio;

    @SerializedName("avatar")
    @DatabaseField
    private String artistAvatarURL;
    @SerializedName("thumb")
    @DatabaseField
    private String thumbUrl;
    @SerializedName("is_liked")
    @DatabaseField
    private Boolean isLiked;
    @SerializedName("display_name")
    @DatabaseField
    private String displayName;
    /**
     * Stored in one column as a serialized object rather than a column per name. addLikeName and
     * removeLikeName call methods on it directly, so they throw NullPointerException while it is
     * null.
     */
    @SerializedName("user_likes_list")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> likesNames;
    @DatabaseField
    private String copyright;
    @Expose
    @DatabaseField
    private String fullScreenURL;
    @SerializedName("popular")
    @DatabaseField
    private Double popularRating;
    @SerializedName("featured_order")
    @DatabaseField
    private Float featuredRating;
    @Expose
    @DatabaseField
    private Boolean isFeature;
    @Expose
    @DatabaseField
    private Boolean isPopular;
    @Expose
    @DatabaseField
    private Boolean isRecent;
    @SerializedName("download_date")
    @DatabaseField
    private Long downloadedDate;
    @SerializedName("liked_date")
    @DatabaseField
    private Long likedDate;
    @SerializedName("current_user_downloaded")
    @DatabaseField
    private Boolean isDownloaded;
    /**
     * Primitive int, so it is 0 when the JSON lacks the key. writeToParcel boxes it and the Parcel
     * constructor unboxes the Integer it reads back.
     */
    @SerializedName("subscribers_count")
    @DatabaseField
    private int subscribersCount;

    public int getSubscribersCount() {
        return subscribersCount;
    }

    public void setSubscribersCount(int subscribersCount) {
        this.subscribersCount = subscribersCount;
    }

    /**
     * Two artworks are equal only when both ids are non-null and equal, so an artwork with a null
     * id equals nothing, not even itself. The ternary binds after all the && checks, so the id
     * comparison runs only once both ids are known to be present.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && object instanceof Artwork && getId() != null &&
                ((Artwork) object).getId() != null ? getId().equals(((Artwork) object).getId()) : false;
    }

    /**
     * No-argument constructor that ORMLite needs to build rows from the table; Gson also uses it
     * when parsing.
     */
    public Artwork() {
    }

    public Artwork(Long id) {
        this.id = id;
    }

    public Boolean getLiked() {
        return isLiked;
    }

    public Boolean getDownloaded() {
        return isDownloaded;
    }

    public Boolean getAuthor() {
        return isAuthor;
    }

    public String getDescription() {
        return description;
    }

    public Long getDownloadedDate() {
        return downloadedDate;
    }

    public void setLikedDate(Long likedDate) {
        this.likedDate = likedDate;
    }

    public Long getLikedDate() {
        return likedDate;
    }

    public void setDownloadedDate(Long downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public Boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(Boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setFeature(Boolean feature) {
        isFeature = feature;
    }

    public void setPopular(Boolean popular) {
        isPopular = popular;
    }

    public void setRecent(Boolean recent) {
        isRecent = recent;
    }

    /**
     * Skips null or empty names and names already present, so each name is kept at most once.
     */
    public void addLikeName(String name) {
        if (!TextUtils.isEmpty(name) && !likesNames.contains(name)) likesNames.add(name);
    }

    public Boolean getFeature() {
        return isFeature;
    }

    public Boolean getPopular() {
        return isPopular;
    }

    public Boolean getRecent() {
        return isRecent;
    }

    /**
     * Removes one occurrence; a null, empty or absent name leaves the list unchanged.
     */
    public void removeLikeName(String name) {
        if (!TextUtils.isEmpty(name) && likesNames.contains(name)) likesNames.remove(name);
    }

    public String getCopyright() {
        return copyright;
    }

    public String getArtistBio() {
        return artistBio;
    }

    public String getFullScreenURL() {
        return fullScreenURL;
    }

    public void setFullScreenURL(String fullScreenURL) {
        this.fullScreenURL = fullScreenURL;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikesCount(Integer likes) {
        this.likesCount = likes;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Long getArtistId() {
        return artistId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLocation() {
        return location;
    }

    public String getArtistAvatarURL() {
        return artistAvatarURL;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    /**
     * Returns a localized caption about who liked the artwork, chosen by likesCount and by whether
     * the current user liked it; displayName is the current user's name.
     */
    public String getWhoLikedItText(Context context, String displayName) {
        String result = null;
        // The current user's own name is removed from the stored like list
        ArrayList<String> likeNames = this.likesNames;
        // likeNames and likesNames are the same list object, so the removal also shortens what
        // writeToParcel later writes. After the removal, index 0 holds the first liker other than
        // the user.
        if (!TextUtils.isEmpty(displayName) && likeNames != null) likeNames.remove(displayName);

        try {
            // Switching on the Integer unboxes it, so a null likesCount throws here and the catch
            // returns an empty string.
            switch (this.likesCount) {
                case 0:
                    result = context.getString(R.string.be_first);
                    break;
                case 1:
                    // With a single like that is the user's own, no name is needed; otherwise the
                    // one liker's name fills the pattern.
                    if (isLiked != null && isLiked) {
                        result = context.getString(R.string.you_like_this);
                    } else
                        result = context.getString(R.string.one_likes_this_pattern, likeNames.get(0).trim());
                    break;
                case 2:
                    // Two likes including the user leave one other name in the list after the
                    // removal above; without the user, the first two names are shown.
                    if (isLiked != null && isLiked) {
                        result = context.getString(R.string.you_and_one_more_like_this_pattern, likeNames.get(0).trim());
                    } else
                        result = context.getString(R.string.two_like_this_pattern, likesNames.get(0).trim(), likeNames.get(1).trim());

                    break;

                // Three or more likes. Without the user, one name is shown and likesCount - 1
                // counts the rest; for example 4 likes give one name plus 3 others.
                default:
                    if (isLiked != null && isLiked) {
                        // With the user among the likers, one other name is shown and likesCount -
                        // 2 counts the rest; for example 5 likes give the user, one name and 3
                        // others. Exactly 3 likes use the pattern for the user and two others,
                        // with a count of 1.
                        if (this.likesCount != 3) {
                            result = context.getString(R.string.many_and_you_like_this_pattern, likeNames.get(0).trim(), likesCount - 2);
                        } else
                            result = context.getString(R.string.you_and_two_like_this_pattern, likeNames.get(0).trim(), likesCount - 2);

                    } else
                        result = context.getString(R.string.many_like_this_pattern, likeNames.get(0).trim(), likesCount - 1);

                    break;
            }
        } catch (Exception e) {
            // Any failure above falls back to the bare count, or to an empty string when there is
            // no count, for example when the list has fewer names than likesCount.
            result = likesCount != null ? likesCount.toString() : "";
        }


        return result;

    }

    @Override
    public int getViewType() {
        // Delegates the layout choice to the RowLayoutResolver singleton, passing this artwork.
        return RowLayoutResolver.getInstance().layoutForArtwork(this);
    }

    @Override
    public long getViewTypeId() {
        // Unboxes id, so an artwork with a null id throws NullPointerException here.
        return this.id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format the Parcel constructor reads back, so a new field must go at
     * the same position in both methods. Wrapper types go through writeValue so that null survives
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeValue(this.imageDate);
        dest.writeString(this.type);
        dest.writeString(this.isActive);
        dest.writeValue(this.artistId);
        dest.writeValue(this.likesCount);
        dest.writeString(this.firstName);
        dest.writeString(this.last_name);
        dest.writeString(this.location);
        dest.writeString(this.nickname);
        dest.writeString(this.showNickname);
        dest.writeString(this.artistBio);
        dest.writeString(this.artistAvatarURL);
        dest.writeString(this.thumbUrl);
        dest.writeValue(this.isLiked);
        dest.writeString(this.displayName);
        // A null list is written as a marker that createStringArrayList reads back as null.
        dest.writeStringList(this.likesNames);
        dest.writeString(this.copyright);
        dest.writeString(this.fullScreenURL);
        dest.writeValue(this.popularRating);
        dest.writeValue(this.featuredRating);
        dest.writeValue(this.isFeature);
        dest.writeValue(this.isPopular);
        dest.writeValue(this.isRecent);
        dest.writeValue(this.downloadedDate);
        dest.writeValue(this.likedDate);
        dest.writeValue(this.isDownloaded);
        dest.writeValue(this.subscribersCount);
    }

    /**
     * Reads in writeToParcel's order, casting each readValue result to the wrapper type that was
     * written; reading out of order shifts every later field or throws ClassCastException.
     */
    protected Artwork(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.description = in.readString();
        this.imageDate = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readString();
        this.isActive = in.readString();
        this.artistId = (Long) in.readValue(Long.class.getClassLoader());
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.firstName = in.readString();
        this.last_name = in.readString();
        this.location = in.readString();
        this.nickname = in.readString();
        this.showNickname = in.readString();
        this.artistBio = in.readString();
        this.artistAvatarURL = in.readString();
        this.thumbUrl = in.readString();
        this.isLiked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayName = in.readString();
        this.likesNames = in.createStringArrayList();
        this.copyright = in.readString();
        this.fullScreenURL = in.readString();
        this.popularRating = (Double) in.readValue(Double.class.getClassLoader());
        this.featuredRating = (Float) in.readValue(Float.class.getClassLoader());
        this.isFeature = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPopular = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRecent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.downloadedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.likedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.isDownloaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Unboxes into the int field; a value is always present because writeToParcel always
        // writes the int.
        this.subscribersCount = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    /**
     * Android uses CREATOR to rebuild Artwork objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Artwork> CREATOR = new Parcelable.Creator<Artwork>() {
        @Override
        public Artwork createFromParcel(Parcel source) {
            return new Artwork(source);
        }

        @Override
        public Artwork[] newArray(int size) {
            return new Artwork[size];
        }
    };
}
