/*
 * Holds the page snapshot that VoteHandler stores before opening CoverActivity.
 */
package com.tencent.nbagametime.impl.jshandler

import android.graphics.Bitmap

/**
 * Reading this before the first pop-style jump throws UninitializedPropertyAccessException.
 */
lateinit var webFragmentBgBitmap: Bitmap
