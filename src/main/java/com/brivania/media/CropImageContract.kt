/*
 * Turns an Intent carrying a "uri" extra and an optional "size" extra into a square crop screen
 * from the cropper library. It hands back the cropped image's uri, or null when the crop did not
 * end with RESULT_OK.
 */
package com.brivania.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.theartofdev.edmodo.cropper.CropImage

class CropImageContract : ActivityResultContract<Intent, Uri?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // A missing size defaults to 100, which requests a 100×100 PNG output.
        val size = input.getIntExtra("size", 100)
        val options = CropImage
            .activity(input.getParcelableExtra("uri") as Uri?)
            .setCropMenuCropButtonTitle("裁剪")
            .setAspectRatio(1, 1)
            .setRequestedSize(size, size)
            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            .getIntent(context)
        return options
    }


    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val result = CropImage.getActivityResult(intent)
        if (resultCode == Activity.RESULT_OK) {
            return result.uri
        }
        return null
    }
}
