package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet

import com.tencent.nbagametime.component.subpage.mixed.adapter.CommonBannerViewHolder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

/**
 * The banner of a section whose pages are CommonBannerViewHolder items (the vertical text banner).
 */
class CommonSectionBanner : Banner<Any, BannerAdapter<Any, CommonBannerViewHolder>> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
