package com.weltemex.walli.mvp.halloween.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows live in the halloween_artworks table (filled by HalloweenSeeder), and the same class also
 * travels as a Parcelable. When a field is added, the columns and the parcel order below must both
 * change to match.
 */
@DatabaseTable(tableName = "halloween_artworks")
public class HalloweenArtwork implements Parcelable {

    @DatabaseField(columnName = "id", id = true)
    private Integer id;

    @DatabaseField(columnName = "artistId")
    private Integer artistId;

    @DatabaseField(columnName = "isLocked")
    private boolean isLocked;

    @DatabaseField(columnName = "avatarUrl")
    private String avatarUrl;

    @DatabaseField(columnName = "rectUrl")
    private String rectUrl;

    @DatabaseField(columnName = "squareUrl")
    private String squareUrl;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "artistName")
    private String artistName;

    /**
     * The seeder gives each artist group a numeric code here; the project holds no bio text for
     * these codes.
     */
    @DatabaseField(columnName = "artistBio")
    private Integer artistBio;

    @DatabaseField(columnName = "imageUrl")
    private String imageUrl;

    /**
     * ORMLite uses this no-argument constructor to build instances when it reads rows.
     */
    public HalloweenArtwork() {
    }

    public HalloweenArtwork(Integer id, Integer artistId, boolean isLocked, String avatarUrl, String rectUrl,
                            String squareUrl, String title, String artistName, Integer artistBio, String imageUrl) {
        this.id = id;
        this.artistId = artistId;
        this.isLocked = isLocked;
        this.avatarUrl = avatarUrl;
        this.rectUrl = rectUrl;
        this.squareUrl = squareUrl;
        this.title = title;
        this.artistName = artistName;
        this.artistBio = artistBio;
        this.imageUrl = imageUrl;
    }

    public Integer getId() {
        return id;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getArtistAvatarUrl() {
        return avatarUrl;
    }

    public String getRectUrl() {
        return rectUrl;
    }

    public String getSquareUrl() {
        return squareUrl;
    }

    /**
     * The downloaded files are named after the title.
     */
    public String getFileName() {
        return title;
    }

    public String getArtistName() {
        return artistName;
    }

    /**
     * No bio text exists for the codes, so the bio is empty.
     */
    public String getArtistBio() {
        return "";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getArtworkImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel layout; the Parcel constructor reads in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.artistId);
        dest.writeByte(this.isLocked ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.rectUrl);
        dest.writeString(this.squareUrl);
        dest.writeString(this.title);
        dest.writeString(this.artistName);
        dest.writeValue(this.artistBio);
        dest.writeString(this.imageUrl);
    }

    protected HalloweenArtwork(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.artistId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isLocked = in.readByte() == 1;
        this.avatarUrl = in.readString();
        this.rectUrl = in.readString();
        this.squareUrl = in.readString();
        this.title = in.readString();
        this.artistName = in.readString();
        this.artistBio = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageUrl = in.readString();
    }

    public static final Creator<HalloweenArtwork> CREATOR = new Creator<HalloweenArtwork>() {
        @Override
        public HalloweenArtwork createFromParcel(Parcel source) {
            return new HalloweenArtwork(source);
        }

        @Override
        public HalloweenArtwork[] newArray(int size) {
            return new HalloweenArtwork[size];
        }
    };
}
