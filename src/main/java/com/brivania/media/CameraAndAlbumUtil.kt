package com.brivania.media

/**
 * Request codes for the old onActivityResult path; handleSelectedPicResult matches OPEN_ALBUM.
 */
const val OPEN_ALBUM = 0
const val OPEN_CAMERA = 1
const val OPEN_CROP = 2

object CameraAndAlbumUtil {
    /** Picks one image from the album (its content uri comes back as the result's data). */
    @JvmStatic
    fun openAlbumIntent(): android.content.Intent =
        android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*")
}
