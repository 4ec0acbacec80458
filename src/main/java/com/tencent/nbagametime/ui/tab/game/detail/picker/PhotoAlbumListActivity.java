/*
 * Lists albums in a ListView. It hands the view, this activity (as context and as directory
 * listener) and the SelectionSpec intent extra to an AlbumCollection, then asks the collection to
 * load. The collection's state is saved and restored in the same bundle as a capture photo URI
 * string, and the collection is torn down in onDestroy.
 */
package com.tencent.nbagametime.ui.tab.game.detail.picker;

import android.os.Bundle;
import android.widget.ListView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.tab.game.detail.picker.control.AlbumCollection;
import com.tencent.nbagametime.ui.tab.game.detail.picker.model.Album;
import com.tencent.nbagametime.ui.tab.game.detail.picker.model.SelectionSpec;
import com.tencent.nbagametime.ui.tab.game.detail.picker.utils.BundleUtils;

public class PhotoAlbumListActivity extends BaseActivity implements AlbumCollection.OnDirectorySelectListener {

    private ListView albumListView;

    private AlbumCollection albumCollection = new AlbumCollection();

    private SelectionSpec selectionSpec;

    /**
     * Key for the SelectionSpec intent extra, scoped by this class.
     */
    public static final String selectionSpecExtraKey = BundleUtils.buildKey(PhotoAlbumListActivity.class,
            "EXTRA_SELECTION_SPEC");

    /**
     * Scoped by ImageSelectActivity's class rather than this one.
     */
    public static final String stateCapturePhotoUriKey = BundleUtils.buildKey(ImageSelectActivity.class,
            "STATE_CAPTURE_PHOTO_URI");

    private String capturePhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album_list);

        // A fresh start gives an empty string rather than null. After a restart the URI is
        // whatever was saved, and Bundle.getString returns null if the key is absent.
        capturePhotoUri = null != savedInstanceState ? savedInstanceState
                .getString(stateCapturePhotoUriKey) : "";
    }

    @Override
    public void initViews() {
        super.initViews();

        // The lookup only finds the list if the layout was already set in onCreate.
        albumListView = (ListView) super.findViewById(R.id.album_list_listView);

        selectionSpec = getIntent().getParcelableExtra(selectionSpecExtraKey);

        albumCollection.onCreate(this, this, selectionSpec, albumListView);
        albumCollection.loadAlbums();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The collection writes its own entries into the same bundle before the superclass saves
        // the view state.
        albumCollection.onSaveInstanceState(outState);
        outState.putString(stateCapturePhotoUriKey, capturePhotoUri);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        albumCollection.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDirectorySelect(Album album) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        albumCollection.onDestroy();
    }

}
