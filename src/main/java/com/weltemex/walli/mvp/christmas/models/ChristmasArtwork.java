/*
 * Maps one row of the christmas_artworks table through ORMLite and can also be passed between
 * Android components as a Parcelable. Each annotated field is stored in the column of the same
 * name. Several getters use names that differ from their fields: getImageUrl returns previewUrl,
 * getSquareImageUrl returns artworkSquareUrl and getRectangleImageUrl returns artworkRectUrl.
 * getArtistBio reads the application's resources through the WalliApp singleton. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, so both have to change
 * together.
 */
package com.weltemex.walli.mvp.christmas.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;

@DatabaseTable(tableName = "christmas_artworks")
public class ChristmasArtwork implements Parcelable {

    /**
     * artworkId is the primary key (id = true), so persisting two objects with the same artworkId
     * targets the same row.
     */
    @DatabaseField(columnName = "artworkId", id = true, uniqueCombo = true)
    private Integer artworkId;

    @DatabaseField(columnName = "artistId")
    private Integer artistId;

    @DatabaseField(columnName = "isLocked")
    private Boolean isLocked;

    @DatabaseField(columnName = "artistAvatarUrl")
    private String artistAvatarUrl;

    @DatabaseField(columnName = "artworkRectUrl")
    private String artworkRectUrl;

    @DatabaseField(columnName = "artworkSquareUrl")
    private String artworkSquareUrl;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "artistName")
    private String artistName;

    /**
     * Holds a numeric code rather than text. getArtistBio turns the code into a localized
     * string.
     */
    @DatabaseField(columnName = "artistDescription")
    private Integer artistDescription;

    @DatabaseField(columnName = "previewUrl")
    private String previewUrl;

    /**
     * A primitive, unlike the other flags, so it is false on objects built by the no-argument
     * constructor until a value is set.
     */
    @DatabaseField(columnName = "isActive")
    private boolean isActive;

    /**
     * ORMLite builds rows through this no-argument constructor and then fills the fields from the
     * columns.
     */
    public ChristmasArtwork() {

    }

    public ChristmasArtwork(Integer artworkId, Integer artistId, Boolean isLocked, String artistAvatarUrl,
                            String artworkRectUrl, String artworkSquareUrl, String title, String artistName,
                            Integer artistDescription, String previewUrl, boolean isActive) {

        this.artworkId = artworkId;
        this.artistId = artistId;
        this.isLocked = isLocked;
        this.artistAvatarUrl = artistAvatarUrl;
        this.artworkRectUrl = artworkRectUrl;
        this.artworkSquareUrl = artworkSquareUrl;
        this.title = title;
        this.artistName = artistName;
        this.artistDescription = artistDescription;
        this.previewUrl = previewUrl;
        this.isActive = isActive;
    }

    public Integer getArtistId() {
        return artistId;
    }

    public Integer getId() {
        return artworkId;
    }

    public String getSquareImageUrl() {
        return artworkSquareUrl;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isLocked() {
        return isLocked;
    }

    public String getArtistAvatarUrl() {
        return artistAvatarUrl;
    }

    public String getRectangleImageUrl() {
        return artworkRectUrl;
    }

    public String getArtistName() {
        return artistName;
    }

    /**
     * A null code is switched as 0 and falls to the default, like any code outside 1 to 8, giving
     * an empty string. For example, artistDescription = 3 selects R.string.tobe_description.
     * WalliApp.getInstance() must already be set up, because each matched case reads its
     * resources.
     */
    public String getArtistBio() {
        String description;
        switch (artistDescription == null ? 0 : artistDescription) {
            case 1:
                description = WalliApp.getInstance().getResources().getString(R.string.coyote_description);
                break;
            case 2:
                description = WalliApp.getInstance().getResources().getString(R.string.bea_description);
                break;
            case 3:
                description = WalliApp.getInstance().getResources().getString(R.string.tobe_description);
                break;
            case 4:
                description = WalliApp.getInstance().getResources().getString(R.string.petit_yul_description);
                break;
            case 5:
                description = WalliApp.getInstance().getResources().getString(R.string.solti_description);
                break;
            case 6:
                description = WalliApp.getInstance().getResources().getString(R.string.laura_palumbo_description);
                break;
            case 7:
                description = WalliApp.getInstance().getResources().getString(R.string.sergio_paucar_description);
                break;
            case 8:
                description = WalliApp.getInstance().getResources().getString(R.string.nicholas_description);
                break;
            default:
                description = "";
        }
        return description;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer and Boolean fields so that a null is written
        // and read back as null, not as 0 or false.
        dest.writeValue(this.artworkId);
        dest.writeValue(this.artistId);
        dest.writeValue(this.isLocked);
        dest.writeString(this.artistAvatarUrl);
        dest.writeString(this.artworkRectUrl);
        dest.writeString(this.artworkSquareUrl);
        dest.writeString(this.title);
        dest.writeString(this.artistName);
        dest.writeValue(this.artistDescription);
        dest.writeString(this.previewUrl);
        // Parcel has no boolean writer here, so the flag goes out as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two lines would
     * silently put values into the wrong fields, or cast them to the wrong type and fail.
     */
    protected ChristmasArtwork(Parcel in) {
        this.artworkId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.artistId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isLocked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.artistAvatarUrl = in.readString();
        this.artworkRectUrl = in.readString();
        this.artworkSquareUrl = in.readString();
        this.title = in.readString();
        this.artistName = in.readString();
        this.artistDescription = (Integer) in.readValue(Integer.class.getClassLoader());
        this.previewUrl = in.readString();
        // Only a byte of exactly 1 gives true, which matches the 1/0 encoding in writeToParcel.
        this.isActive = in.readByte() == 1;
    }

    /**
     * Android locates this static CREATOR field by name to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChristmasArtwork> CREATOR = new Parcelable.Creator<ChristmasArtwork>() {
        @Override
        public ChristmasArtwork createFromParcel(Parcel source) {
            return new ChristmasArtwork(source);
        }

        @Override
        public ChristmasArtwork[] newArray(int size) {
            return new ChristmasArtwork[size];
        }
    };
}
