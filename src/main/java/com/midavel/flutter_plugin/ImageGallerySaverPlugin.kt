package com.midavel.flutter_plugin

import android.content.Context
import android.os.Environment
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

/**
 * Saves images the Flutter pages hand over (bytes or a file) to the app's pictures folder and
 * answers with a SaveResultModel map.
 */
class ImageGallerySaverPlugin : AbsNbaPlugin() {
    private var context: Context? = null

    override val channelTag: String = "image_gallery_saver"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        super.onAttachedToEngine(flutterPluginBinding)
    }

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        when (method) {
            "saveImageToGallery" -> {
                val bytes = call.argument<ByteArray>("imageBytes")
                val name = call.argument<String>("name") ?: System.currentTimeMillis().toString()
                result.success(save(name + ".jpg") { file -> bytes?.let { file.writeBytes(it) } != null }.toHashMap())
            }
            "saveFileToGallery" -> {
                val source = call.argument<String>("file")?.let { File(it) }
                val name = call.argument<String>("name") ?: source?.name ?: System.currentTimeMillis().toString()
                result.success(save(name) { file -> source != null && source.exists() && source.copyTo(file, true).exists() }.toHashMap())
            }
            else -> result.notImplemented()
        }
    }

    private fun save(fileName: String, write: (File) -> Boolean): SaveResultModel {
        val dir = context?.let { it.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: it.filesDir }
            ?: return SaveResultModel(false, errorMessage = "no context")
        return try {
            dir.mkdirs()
            val file = File(dir, fileName)
            if (write(file)) SaveResultModel(true, file.absolutePath) else SaveResultModel(false, errorMessage = "nothing to save")
        } catch (e: Exception) {
            SaveResultModel(false, errorMessage = e.toString())
        }
    }
}
