/*
 * Exposes a Flutter method channel that answers a platform-version query, creates a Flutter
 * texture backed by an Android Surface, and starts the player on request. onAttachedToEngine must
 * run first, because it stores the binding from which the texture registry and application context
 * are read later. Each initPlayer call builds a new texture and surface and returns the texture id
 * to the caller. onDetachedFromEngine clears the handler and releases both.
 */
package com.midavel.test

import android.content.Context
import android.view.Surface

import androidx.annotation.NonNull

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

import java.util.HashMap
import java.util.Random

class NbaFlutterPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Reading this before onAttachedToEngine throws UninitializedPropertyAccessException, so no
     * channel call can arrive before attach.
     */
    private lateinit var binding: FlutterPlugin.FlutterPluginBinding

    private val random = Random()

    private lateinit var channel : MethodChannel
    /**
     * Lateinit, so each release is guarded by isInitialized for the case where initPlayer was
     * never called.
     */
    private lateinit var surfaceTextureEntry: TextureRegistry.SurfaceTextureEntry
    /**
     * Nullable so that release can use a safe call before any surface exists.
     */
    private var surface:Surface? = null
    private lateinit var exoPlayer: SimpleExoPlayer


    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        binding = flutterPluginBinding
        // The Dart side must open a channel with this exact name, or its calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com/midavel/test")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                // For example, a device whose release string is 13 replies with "Android 13".
                result.success("Android ${android.os.Build.VERSION.RELEASE}")
            }
            "initPlayer" -> {
                // Each initPlayer call releases the previous texture and surface, then registers a fresh texture.
                if (::surfaceTextureEntry.isInitialized) surfaceTextureEntry.release()
                surface?.release()
                surfaceTextureEntry = binding.textureRegistry.createSurfaceTexture()
                val surfaceTexture = surfaceTextureEntry.surfaceTexture()
                // Wrapping the SurfaceTexture lets a decoder draw into the texture that Flutter
                // composites.
                surface = Surface(surfaceTexture)

                initPlayer()

                val reply = HashMap<String, Any>()
                // The caller reads the key textureId, and the value is a Long.
                reply["textureId"] = surfaceTextureEntry.id()

                result.success(reply)

            }
            "render" -> {
                exoPlayer.play()
                result.success(null)
            }
            else -> {
                // Flutter reports this to Dart as a MissingPluginException.
                result.notImplemented()
            }
        }
    }

    private fun initPlayer() {
        val mediaItem: MediaItem = MediaItem.fromUri("http://vjs.zencdn.net/v/oceans.mp4")
            .buildUpon()
            .build()
        // The application context does not depend on any activity being alive.
        val context: Context = binding.applicationContext
        val renderersFactory = DefaultRenderersFactory(context)
        val trackSelector = DefaultTrackSelector(context)
        val loadControl = DefaultLoadControl()
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is cleared and the texture and surface are released.
        channel.setMethodCallHandler(null)
        surface?.release()
        // Clearing the field keeps a later initPlayer from releasing the same surface a second
        // time.
        surface = null
        if (::surfaceTextureEntry.isInitialized) surfaceTextureEntry.release()
    }
}
