/*
 * Holds one category parsed from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor reads the ten fields in exactly the order writeToParcel
 * writes them, so both methods must change together.
 */
package com.weltemex.walli.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    private Integer id;

    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private Integer position;
    private String locale;

    /**
     * Filled only from the JSON key name. The public constructor does not set it, so it stays null
     * for objects built that way, while parcelling does carry it across.
     */
    @SerializedName("name")
    private String nameInEnUSLocaleOnly;

    /**
     * Image URLs from the keys rectangle and square; the constructor takes them as rectUrl and
     * squareUrl.
     */
    @SerializedName("rectangle")
    private String rectangleUrl;
    @SerializedName("square")
    private String squareUrl;

    /**
     * Assigns arguments as given without checks; any of them may be null.
     */
    public Category(Integer id, Integer parentId, String categoryName, String createdAt, String updatedAt, Integer position, String locale, String rectUrl, String squareUrl) {
        this.id = id;
        this.parentId = parentId;
        this.categoryName = categoryName;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.position = position;
        this.locale = locale;
        this.rectangleUrl = rectUrl;
        this.squareUrl = squareUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getRectangleUrl() {
        return rectangleUrl;
    }

    public String getSquareUrl() {
        return squareUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public String getNameInEnUSLocaleOnly() {
        return nameInEnUSLocaleOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Integer fields go through writeValue so that null survives. Strings go through writeString,
     * which also carries null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.parentId);
        dest.writeString(this.categoryName);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeValue(this.position);
        dest.writeString(this.locale);
        dest.writeString(this.nameInEnUSLocaleOnly);
        dest.writeString(this.rectangleUrl);
        dest.writeString(this.squareUrl);
    }

    /**
     * Must read in writeToParcel's order: id, parentId, three strings, position, then four
     * strings. Each readValue result is cast to Integer as written.
     */
    protected Category(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.categoryName = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.position = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locale = in.readString();
        this.nameInEnUSLocaleOnly=in.readString();
        this.rectangleUrl = in.readString();
        this.squareUrl = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild Category objects and arrays from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
