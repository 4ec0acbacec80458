/*
 * Asks the user to confirm, then saves an image sent by a web page as a data URL into the device
 * gallery. handler shows at most one dialog at a time, tracked by saveDialog. Confirming launches
 * PermissionRActivity when write-storage permission is missing, and otherwise decodes and stores
 * the image. Cancel, the permission route and the handled save outcomes set saveDialog back to
 * null, so a later request can open a new dialog. The page's callback function is never answered.
 */
package com.tencent.nbagametime.protocol.jshandler

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.PermissionRActivity
import com.tencent.nbagametime.ui.widget.jsbridge.BridgeHandler
import com.tencent.nbagametime.ui.widget.jsbridge.CallBackFunction

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import permissions.dispatcher.PermissionUtils

class SaveH5ImageHandler(val mActivity: Context) : BridgeHandler {
    /**
     * Non-null while a dialog is pending; it doubles as the guard that drops repeated requests.
     */
    private var saveDialog: Dialog? = null

    override fun handler(data: String?, function: CallBackFunction?) {
        // A second request while a dialog is open is ignored, and its data is lost.
        if (saveDialog != null) return
        saveDialog =
            createSaveDialog(mActivity, data)
        saveDialog?.show()
    }

    /**
     * Example: "data:image/png;base64,AAAA" gives mime type "image/png" and base64 text "AAAA".
     * The file name always ends in .png, whatever the mime type.
     */
    private fun saveDataUriAsImage(dataURL: String?) {
        try {
            val mimeType = dataURL?.substringAfter("data:")?.substringBefore(";")
            val base64Data = dataURL?.substringAfter(",")
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            // The bytes are written twice: first to a file in the app's own external pictures
            // folder, then again into MediaStore so the gallery lists them.
            val directory = File(
                mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "WebViewScreenshots"
            )
            directory.mkdirs()
            val fileName = "screenshot_" + Date().time + ".png"
            val imageFile = File(directory, fileName)
            FileOutputStream(imageFile).use { (it.write(imageBytes)) }
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // RELATIVE_PATH exists only from Android Q, so older versions leave the placement to
            // MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "Pictures/WebViewScreenshots"
                )
            }
            val resolver = mActivity.contentResolver
            val uri: Uri?
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentUri = MediaStore.Images.Media.getContentUri(
                    MediaStore.VOLUME_EXTERNAL_PRIMARY
                )
                resolver.insert(contentUri, values)
            } else {
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            if (uri != null) {
                resolver.openOutputStream(uri)
                    ?.use { outputStream -> outputStream.write(imageBytes) }
            }
            // A null uri means the MediaStore insert failed; the private copy written above stays
            // on disk.
            if (uri == null) {
                Toast.makeText(mActivity, "保存相册失败", Toast.LENGTH_SHORT).show()
                saveDialog?.dismiss()
                saveDialog = null
                return
            }
            Toast.makeText(mActivity, "已保存至相册", Toast.LENGTH_SHORT).show()
            saveDialog?.dismiss()
            saveDialog = null

        } catch (e: IOException) {
            // Only IOException is handled here; it resets saveDialog like the other exits, so a
            // later request can show the dialog.
            Log.e("YourActivity", "Error saving image:", e)
            Toast.makeText(mActivity, "保存相册失败", Toast.LENGTH_SHORT).show()
            saveDialog?.dismiss()
            saveDialog = null
        }
    }

    /**
     * Builds the confirm dialog around the dialog_layout view from dialog_3g. It is not
     * cancelable, so only its two buttons close it.
     */
    private fun createSaveDialog(context: Context, data: String?): Dialog {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_3g, null)
        val btnCancel = v.findViewById<TextView>(R.id.btn_cancel)
        lateinit var btnGoon: TextView
        val textContent = v.findViewById<TextView>(R.id.content)
        val layout = v.findViewById<LinearLayout>(R.id.dialog_layout)
        btnGoon = v.findViewById(R.id.btn_goon)
        textContent.text = "是否保存到相册？"
        val dialog = Dialog(context, R.style.dialog_common)
        dialog.setCancelable(false)
        dialog.setContentView(layout, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        )
        btnCancel.text = "取消"
        btnCancel.setOnClickListener { dialog.dismiss();
            saveDialog = null;
        }
        btnGoon.text = "确定"
        btnGoon.setOnClickListener {

            // Permission is checked against the application context from Utils, not the dialog's
            // context.
            if (!PermissionUtils.hasSelfPermissions(
                    Utils.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                context.startActivity(context.createIntent(PermissionRActivity::class.java))
                // allow the save dialog to be shown again once permission is granted
                saveDialog = null
            } else saveDataUriAsImage(data)

            // Both routes dismiss here. saveDataUriAsImage also dismisses saveDialog, which is
            // this same dialog.
            dialog.dismiss()

        }
        val window = dialog.window
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        // Width is 72% of the screen width; for example, 1080 px gives 777 px after truncation.
        lp?.width = (0.72 * ScreenUtil.getScreenWidth(Utils.getContext())).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(lp)
        return dialog
    }
}
