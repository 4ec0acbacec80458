/*
 * Section layout hints with defaults: one row, no column spacing, a 16dp bottom gap without a
 * line, and likes handled.
 */
package com.midavel.base.protocol

import com.jalmetec.library.utils.DensityUtil

interface MixSectionData {

    fun getRowNum(): Int {
        return 1
    }

    fun getBetweenColumnsSpacing(): Int {
        return 0;
    }

    fun getBottomStruckSpacing(): Int {
        return DensityUtil.dp2px(16);
    }

    fun bottomStruckStruckIsLine(): Boolean {
        return false;
    }

    fun canHandleLike():Boolean{
        return true
    }
}
