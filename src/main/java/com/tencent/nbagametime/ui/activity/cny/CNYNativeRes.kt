/*
 * Holds four parallel tables for 31 animation slots, numbered 0 to 30: folder path prefixes, raw
 * resource IDs, drawable IDs and the slot numbers themselves. Slot i in one list matches slot i in
 * each of the others, so a caller can take a number from indexList and read that slot from every
 * table. Each list is built on first access and then shared by all callers through the singleton.
 */
package com.tencent.nbagametime.ui.activity.cny

import com.tencent.nbagametime.R

object CNYNativeRes {

    /**
     * Each of the 31 prefixes ends in a slash, so a file name can be appended to it directly.
     */
    private val pathListLazy = lazy {
        mutableListOf("bong00/", "bong01/", "bong02/", "bong03/", "bong04/", "bong05/", "bong06/",
                "bong07/", "bong08/", "bong09/", "bong10/", "bong11/", "bong12/", "bong13/",
                "bong14/", "bong15/", "bong16/", "bong17/", "bong18/", "bong19/", "bong20/",
                "bong21/", "bong22/", "bong23/", "bong24/", "bong25/", "bong26/", "bong27/",
                "bong28/", "bong29/", "bong30/"
        )
    }

    /**
     * The list is mutable and shared, so changing its order or size breaks the slot match with the
     * other lists.
     */
    val pathList by pathListLazy

    private val rawListLazy = lazy {
        // The order matches pathList, so rawList[5] is R.raw.bong05.
        mutableListOf(R.raw.bong00, R.raw.bong01, R.raw.bong02, R.raw.bong03, R.raw.bong04,
                R.raw.bong05, R.raw.bong06, R.raw.bong07, R.raw.bong08, R.raw.bong09, R.raw.bong10,
                R.raw.bong11, R.raw.bong12, R.raw.bong13, R.raw.bong14, R.raw.bong15, R.raw.bong16,
                R.raw.bong17, R.raw.bong18, R.raw.bong19, R.raw.bong20, R.raw.bong21, R.raw.bong22,
                R.raw.bong23, R.raw.bong24, R.raw.bong25, R.raw.bong26, R.raw.bong27, R.raw.bong28,
                R.raw.bong29, R.raw.bong30
        )
    }

    val rawList by rawListLazy

    private val bitmapResListLazy = lazy {
        // Slot 0 is lottie_ball rather than a bong00 drawable, and slots 1 to 30 follow the bongNN
        // numbering.
        mutableListOf(R.drawable.lottie_ball, R.drawable.lottie_bong01, R.drawable.lottie_bong02,
                R.drawable.lottie_bong03, R.drawable.lottie_bong04, R.drawable.lottie_bong05,
                R.drawable.lottie_bong06, R.drawable.lottie_bong07, R.drawable.lottie_bong08,
                R.drawable.lottie_bong09, R.drawable.lottie_bong10, R.drawable.lottie_bong11,
                R.drawable.lottie_bong12, R.drawable.lottie_bong13, R.drawable.lottie_bong14,
                R.drawable.lottie_bong15, R.drawable.lottie_bong16, R.drawable.lottie_bong17,
                R.drawable.lottie_bong18, R.drawable.lottie_bong19, R.drawable.lottie_bong20,
                R.drawable.lottie_bong21, R.drawable.lottie_bong22, R.drawable.lottie_bong23,
                R.drawable.lottie_bong24, R.drawable.lottie_bong25, R.drawable.lottie_bong26,
                R.drawable.lottie_bong27, R.drawable.lottie_bong28, R.drawable.lottie_bong29,
                R.drawable.lottie_bong30
        )
    }

    val bitmapResList: MutableList<Int> by bitmapResListLazy

    val indexList by lazy {
        mutableListOf<Int>().apply {
            // The range is inclusive, which gives 31 values, one for each slot in the lists above.
            for (i in 0..30) {
                add(i)
            }
        }
    }

}
