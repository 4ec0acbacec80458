/*
 * Lets an implementer crop an image. registerPicCrop binds CropImageContract to resultCaller,
 * toCropPic launches it with the uri and size extras, and the cropped uri or null arrives in
 * onCropPicGet. handleCropPicResult feeds the same callback from the older onActivityResult path.
 */
package com.brivania.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.theartofdev.edmodo.cropper.CropImage

interface PicCropAble {

    /**
     * 被回调的对象
     */
    val resultCaller: ActivityResultCaller

    fun onCropPicGet(
        uri: Uri?
    )

    var toCropPicLauncher: ActivityResultLauncher<Intent>?

    fun registerPicCrop() {
        val contract = CropImageContract()
        toCropPicLauncher = resultCaller.registerForActivityResult(contract) {
            //图片回调
            onCropPicGet(it)
        }
    }

    fun toCropPic(imageUri: Uri, size: Int = 100) {
        // The extra keys "uri" and "size" must match what CropImageContract.createIntent reads.
        val intent = Intent().apply {
            putExtra("uri", imageUri)
            putExtra("size", size)
        }
        // Nothing is launched until registerPicCrop has set the launcher.
        toCropPicLauncher?.launch(intent)
    }

    //处理旧的回调方式
    fun handleCropPicResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            // Any other result code, such as a cancel, triggers no callback.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onCropPicGet(result.uri)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    onCropPicGet(null)
                }
            }
        }
    }
}
