/*
 * Opens one video full screen in landscape. onCreate reads the vid extra that startVideo puts in
 * the intent, builds a FlowMediaController over a bare FrameLayout root and starts playback at
 * once. onDestroy calls clickStop on the controller and drops it before the activity goes.
 */
package com.tencent.nbagametime.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.jalmetec.function.flowmedia.FlowMediaController
import com.jalmetec.function.flowmedia.model.MediaItem

/**
 * Plays one video, given by its vid, full screen in landscape. The live feed's video rows
 * (MDLiveItemProvider) open it.
 */
class FlowMediaLandActivity : AppCompatActivity() {

    private var controller: FlowMediaController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sensor landscape turns with the device between the two landscape directions and never
        // into portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val root = FrameLayout(this)
        setContentView(root)
        controller = FlowMediaController(this, root).apply {
            setPlayData(MediaItem().apply { vid = intent.getStringExtra(KEY_VID) })
            openVideo()
        }
    }

    override fun onDestroy() {
        controller?.clickStop()
        controller = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_VID = "vid"

        @JvmStatic
        fun startVideo(context: Context, vid: String?) {
            context.startActivity(Intent(context, FlowMediaLandActivity::class.java).putExtra(KEY_VID, vid))
        }
    }
}
