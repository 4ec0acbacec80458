package com.brivania.media

/**
 * Request codes for the old onActivityResult path; handleSelectedPicResult matches OPEN_ALBUM.
 */
const val OPEN_ALBUM = 0
const val OPEN_CAMERA = 1
const val OPEN_CROP = 2
