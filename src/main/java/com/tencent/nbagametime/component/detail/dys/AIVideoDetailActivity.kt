/*
 * Full-screen dark video detail screen that hosts a paged player fragment. onCreate makes the
 * system bars transparent, creates a single player, and then attaches a MutablePageFragment. That
 * fragment obtains its pages, the player and its view model from this activity through the
 * provider interfaces. The "type" extra selects the content and falls back to "AT" when absent.
 * The player is stopped and released when the activity is destroyed, and also on back presses in
 * portrait.
 */
package com.tencent.nbagametime.component.detail.dys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.midavel.base.base.activity.AbsActivity
import com.midavel.video_player_ui.fragment.AIPagerPlayFragment
import com.midavel.video_player_ui.fragment.AIPagerViewModelProvider
import com.midavel.video_player_ui.fragment.MutablePageFragment
import com.midavel.video_player_ui.fragment.MutablePageFragmentProvider
import com.midavel.video_player_ui.fragment.MutablePageFragmentProviderControl
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.SmoothSwitchingPlayManager
import com.midavel.video_player_ui.protocol.IAIPagerViewModel
import com.midavel.video_player_ui.utils.applyDarkVideoSystemBars
import com.midavel.video_player_ui.utils.isLandSpace
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.handle.AIFeedItemHandle
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.AICollectionVideoViewModel

class AIVideoDetailActivity :
    AbsActivity(),
    MutablePageFragmentProviderControl,
    AIPagerViewModelProvider {
    companion object {
        /**
         * A null type is stored as a null extra. The readers below then substitute "AT".
         */
        fun startIntent(context: Context, type: String?): Intent {
            val intent = Intent(context, AIVideoDetailActivity::class.java)
            intent.putExtra("type", type)
            return intent
        }

        fun start(context: Context, type: String?) {
            context.startActivity(startIntent(context, type))
            // overridePendingTransition exists only on Activity, so the fade is skipped for other
            // contexts.
            if (context is Activity)
                context.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
        }
    }

    private var fragment: MutablePageFragment? = null
    private var mVideoPlayer: IPlayerDelegate? = null

    private val feedHandel = AIFeedItemHandle()

    override fun onResume() {
        super.onResume()
        fragment?.currentPage()
    }

    /**
     * The safe calls allow for a player that was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVideoPlayer?.stop()
        mVideoPlayer?.onRelease()
    }

    /**
     * 全面屏+黑底+白字
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        applyDarkVideoSystemBars()
        setContentView(R.layout.activity_dys_detail)
        // The player must exist before the fragment is added, because getPlayer asserts that it is
        // non-null.
        initPlayer()
        addFragment()
    }

    /**
     * The null check keeps an existing player instead of creating a second one.
     */
    private fun initPlayer() {
        if (mVideoPlayer == null) {
            mVideoPlayer = SmoothSwitchingPlayManager.createPlayer(this)
        }
    }

    override fun getPlayer(): IPlayerDelegate {
        return mVideoPlayer!!
    }

    /**
     * After recreation the fragment manager restores the fragment in the container, so it is
     * looked up first to avoid adding a duplicate.
     */
    private fun addFragment() {
        if (fragment == null) {
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MutablePageFragment
        }
        if (fragment == null) {
            val transaction = supportFragmentManager.beginTransaction()
            this.fragment = com.midavel.video_player_ui.fragment.MutablePageFragment.newInstance()
            transaction.add(R.id.fragment_container, fragment as Fragment)
            transaction.commit()
        }
    }

    /**
     * In landscape, the back press goes to the dispatcher and the player keeps running. In
     * portrait, the player is stopped and released before the activity finishes.
     */
    override fun onBackPressed() {
        if (isLandSpace()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            mVideoPlayer?.stop()
            mVideoPlayer?.onRelease()
            super.onBackPressed()
        }
    }

    /**
     * A new provider is built on each call. Every position yields a new AIPagerPlayFragment for
     * the same type.
     */
    override fun getPageFragmentProvider(): MutablePageFragmentProvider {
        return object : com.midavel.video_player_ui.fragment.MutablePageFragmentProvider {
            override fun getPageFragment(position: Int): Fragment {
                val type = intent.getStringExtra("type")
                return AIPagerPlayFragment.newInstance(type ?: "AT")
            }

            /**
             * A single placeholder entry means the pager holds one page.
             */
            override var pageData: List<Any> = arrayListOf("1")
        }
    }

    /**
     * Each call builds a new view model, and every instance shares the same feedHandel.
     */
    override fun getAIPagerViewModel(): IAIPagerViewModel<*> {
        return AICollectionVideoViewModel(feedHandel, intent.getStringExtra("type") ?: "AT")
    }
}
