/*
 * Lets an implementer pick a picture through a launcher registered on its resultCaller. The picked
 * uri reaches onPicGet, either from that launcher or from handleSelectedPicResult on the older
 * onActivityResult path.
 */
package com.brivania.media

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

interface PhotoSelectAble {
    var launcher: ActivityResultLauncher<Intent>?

    /**
     * 被回调的对象
     */
    val resultCaller: ActivityResultCaller

    fun onPicGet(
        uri: Uri?
    )

    fun registerPhotoSelect() {
        val contract = TakePhotoContract()
        launcher = resultCaller.registerForActivityResult(contract) {
            //图片回调
            onPicGet(it)
        }
    }

    fun toSelectedPic() {
        launcher?.launch(CameraAndAlbumUtil.openAlbumIntent())
    }

    //处理旧的回调方式
    fun handleSelectedPicResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Only OPEN_ALBUM is handled, and resultCode is ignored.
        if (requestCode == OPEN_ALBUM) {
            onPicGet(data?.data)
        }
    }
}
