/*
 * Hosts a full-screen cover view whose layout resource id arrives as an int intent extra. onCreate
 * inflates that layout, casts it to ICoverView, adds it to the cover RelativeLayout and registers
 * it as a lifecycle observer, so the view's presenter follows the activity's start, stop and
 * destroy events. onPostCreate then hands the intent to the view and wires the close button and
 * container to click handling, where the close button finishes the activity. Back key presses go
 * to the cover view before default handling, and all view lookups go through a per-activity id
 * cache.
 */
package com.tencent.nbagametime.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jalmetec.klibrary.base.KbsActivity
import com.tencent.nbagametime.R
import com.tencent.nbagametime.impl.jshandler.webFragmentBgBitmap
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailPresenter
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailView
import com.midavel.base.utils.fixOrientation
import com.midavel.base.utils.isTranslucentOrFloating

import me.drakeet.multitype.Items

class CoverActivity : KbsActivity() {

    private var viewCache: HashMap<Int, View?>? = null
    internal val mItems: Items by lazy { Items() }
    lateinit var visualView: ICoverView<VDetailView, VDetailPresenter>
    lateinit var layoutContainer: FrameLayout

    companion object {
        /**
         * coverType must be a layout resource id whose root is an ICoverView subclass, because
         * onCreate inflates and casts it directly; "column" and "articleId" are not read here and
         * reach the view only inside the intent passed to setIntent.
         */
        internal fun buildExtras(coverType: Int, column: String, articleId: String): Array<Pair<String, Any>> {
            return arrayOf("cover_vote_view" to coverType, "column" to column, "articleId" to articleId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cover)
        // The extra is the layout id put in by buildExtras; -1 is only the fallback when the key
        // is absent.
        val coverVoteView = intent.getIntExtra("cover_vote_view", -1)
        // With a null parent the inflated root itself is returned, so it can be cast and then
        // added to cover_layout by hand on the next line.
        visualView = layoutInflater.inflate(coverVoteView, null, true) as ICoverView<VDetailView, VDetailPresenter>
        (findViewCachedById(R.id.cover_layout) as RelativeLayout).addView(visualView)
        layoutContainer = findViewCachedById(R.id.frame_layout_container) as FrameLayout
        // Registering here, in onCreate, lets the view's ON_START handler attach its presenter
        // when this activity starts.
        lifecycle.addObserver(visualView)
        // fixOrientation is applied only on Android O and above, and only when
        // isTranslucentOrFloating reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation()
            }
        }
        (findViewCachedById(R.id.frame_layout_container) as FrameLayout).setBackgroundDrawable(BitmapDrawable(resources, webFragmentBgBitmap))

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, so visualView has already been inflated and observed by onCreate.
        visualView.setIntent(intent)
        setOnClickListeners(findViewCachedById(R.id.close_video_cover) as ImageView, layoutContainer)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshData() {

    }

    /**
     * Only the close button is matched; clicks on the container get nothing beyond the base
     * handling.
     */
    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v) {
            findViewCachedById(R.id.close_video_cover) -> {
                finish()
            }
        }
    }


    // 后退键的事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are offered to the cover view first; a true result consumes the event,
        // otherwise the activity's default back handling runs.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (visualView.handleKeyDown(keyCode, event)) {
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The map is created lazily; a lookup result is cached by id, but a cached null counts as a
     * miss, so an absent id is searched again on every call.
     */
    fun findViewCachedById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

}
