package com.weltemex.walli.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An artwork shown in a feed and not yet reported to the server. CountViewService uploads the
 * rows as JSON and deletes them after a successful upload.
 */
@DatabaseTable(tableName = "ViewedItem")
public class ViewedItem {

    @DatabaseField(columnName = "artworkId", id = true)
    private Long artworkId;

    @DatabaseField(columnName = "views")
    private int views;

    /**
     * ORMLite uses this no-argument constructor to build instances when it reads rows.
     */
    public ViewedItem() {
    }

    public ViewedItem(Long artworkId, int views) {
        this.artworkId = artworkId;
        this.views = views;
    }

    public Long getArtworkId() {
        return artworkId;
    }
}
