package com.midavel.video_player_ui.listent

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.video_player_ui.model.VideoItem
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import me.drakeet.multitype.Items
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Listen mode (job 41): when the app goes to the background with a video page bound, the listen
 * service shows the video in its notification, and the notification's next / previous buttons
 * move the pager to the next / previous video, past items that are not videos.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenModeTest {

    private class Clip(private val title: String) : VideoItem {
        override fun videoTitle() = title
    }

    @After
    fun tearDown() {
        ListenVideManager.checker = null
        ListenVideManager.removePlayerHandle()
        NBAPlayBackControl.isAppForeground = true
        NBAPlayBackControl.currentInPlayBack = false
    }

    @Test
    fun backgroundNotificationStepsThroughTheVideos() {
        val app = RuntimeEnvironment.getApplication()
        ListenVideManager.init(app)
        ListenVideManager.checker = { true }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val items = Items(listOf(Clip("First clip"), "ad", Clip("Second clip")))
        val pager = ViewPager2(activity).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = items.size
            }
        }
        val player = ShortVideoPlayerDelegate(activity).configPlayer(activity)
        PagerFragmentPlayBackHelper({ player }, { items }, { pager }).bindToPlayBack(0)

        ListenVideManager.onAppToBackGround()
        val started = shadowOf(app).nextStartedService
        assertEquals(ListenVideoService.ACTION_TO_BACKGROUND, started.action)
        val service = Robolectric.buildService(ListenVideoService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("First clip", shadowOf(notification).contentTitle.toString())

        notification.actions.first { it.title == "Next" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        notification.actions.first { it.title == "Previous" }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
    }
}
