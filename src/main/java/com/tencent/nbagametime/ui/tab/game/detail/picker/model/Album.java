package com.tencent.nbagametime.ui.tab.game.detail.picker.model;

/**
 * One photo album (a MediaStore image bucket) of the album list (in no file of the first commit;
 * written from its callers, AlbumCollection and PhotoAlbumListActivity): its name and how many
 * pictures it holds.
 */
public class Album {

    private final String displayName;
    private final int count;

    public Album(String displayName, int count) {
        this.displayName = displayName;
        this.count = count;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getCount() {
        return count;
    }
}
