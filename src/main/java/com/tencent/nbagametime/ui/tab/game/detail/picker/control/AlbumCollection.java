/*
 * The work happens in a fixed order: onCreate sets up the activity, the listener and the list, and
 * only then can loadAlbums start the loader. onLoadFinished rebuilds two lists that stay in step,
 * albums and the adapter's row labels, so row i always stands for albums.get(i).
 * onSaveInstanceState and onRestoreInstanceState carry the last tapped row, and onLoadFinished
 * scrolls back to it. onDestroy destroys the loader and drops the listener.
 */
package com.tencent.nbagametime.ui.tab.game.detail.picker.control;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.tencent.nbagametime.ui.tab.game.detail.picker.model.Album;
import com.tencent.nbagametime.ui.tab.game.detail.picker.model.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo albums of the device in a list (in no file of the first commit; written from its
 * caller, PhotoAlbumListActivity): the MediaStore images read through a loader and grouped by
 * their bucket, newest first, one row per album ("name (count)"); a tapped album goes to the
 * {@link OnDirectorySelectListener}. The tapped row is kept across a saved state.
 */
public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Gets the Album whose row was tapped.
     */
    public interface OnDirectorySelectListener {
        void onDirectorySelect(Album album);
    }

    /**
     * Loader id under the activity's LoaderManager. loadAlbums and onDestroy must use the same
     * one.
     */
    private static final int LOADER_ID = 1;
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    private FragmentActivity activity;
    private OnDirectorySelectListener listener;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Index-aligned with the adapter's rows. Every change clears or fills both together.
     */
    private final List<Album> albums = new ArrayList<>();
    /**
     * The last tapped row, 0 until a tap or a restore.
     */
    private int currentSelection;

    public void onCreate(FragmentActivity activity, OnDirectorySelectListener listener, SelectionSpec selectionSpec,
                         ListView listView) {
        this.activity = activity;
        this.listener = listener;
        this.listView = listView;
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The tap position indexes albums directly, which relies on the two lists staying in step.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            currentSelection = position;
            if (this.listener != null) {
                this.listener.onDirectorySelect(albums.get(position));
            }
        });
    }

    public void loadAlbums() {
        // initLoader reuses a loader that already exists under this id, so a second call does not
        // query again. It needs onCreate to have set the activity first.
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, null, this);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void onDestroy() {
        if (activity != null) {
            // The null check lets onDestroy run even when onCreate never did. Clearing the
            // listener means a late tap reaches no one.
            LoaderManager.getInstance(activity).destroyLoader(LOADER_ID);
        }
        listener = null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Column 0 is the bucket id and column 1 its name, which is what onLoadFinished reads by
        // index. The newest-modified images come first.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Insertion-ordered maps keep the buckets in the order they first appear, so each album
        // sits where its newest picture falls.
        Map<String, String> names = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String bucketId = cursor.getString(0);
                names.put(bucketId, cursor.getString(1));
                Integer count = counts.get(bucketId);
                // Counts rows per bucket. For rows with buckets A, B, A the counts are A=2 and
                // B=1, and the order is A then B.
                counts.put(bucketId, count == null ? 1 : count + 1);
            } while (cursor.moveToNext());
        }
        // Both lists are cleared before refilling, so a reload replaces the albums instead of
        // adding to them.
        albums.clear();
        adapter.clear();
        for (Map.Entry<String, String> entry : names.entrySet()) {
            Album album = new Album(entry.getValue(), counts.get(entry.getKey()));
            albums.add(album);
            // The row label is "name (count)", for example "Camera (2)".
            adapter.add(album.getDisplayName() + " (" + album.getCount() + ")");
        }
        // The saved row is restored only if it still exists. A saved 5 with only 3 albums is
        // skipped.
        if (currentSelection < albums.size()) {
            listView.setSelection(currentSelection);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Clears both lists together so that no row is left pointing at a missing album.
        albums.clear();
        adapter.clear();
    }
}
