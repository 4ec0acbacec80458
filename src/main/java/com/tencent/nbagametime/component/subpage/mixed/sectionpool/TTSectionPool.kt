/*
 * A singleton pool for the headline channel. It takes the shared registrations from
 * MixSectionPool.getSectionPool and adds four more item types: single-content, big single-content,
 * image-banner and big-image-banner sections.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionImageHorizontalBannerBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionSingleBigContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionSingleContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionTTBannerBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.MultiTypePool

/**
 * 头条频道使用section type
 */
object TTSectionPool : MixSectionPool() {
    /**
     * This changes and returns the same pool it is given, so callers of getSectionPool get one
     * pool that holds both the shared binders and these headline binders.
     */
    override fun buildTypePool(
        iAdapter: MultiTypePool,
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool = iAdapter.apply {
        registerType(MixedDataSource.ContentSingleSectionItem::class.java, SectionSingleContentBinder())
        registerType(MixedDataSource.BigContentSingleSection::class.java,  SectionSingleBigContentBinder())
        registerType(MixedDataSource.ImagesBannerSectionItem::class.java,  SectionImageHorizontalBannerBinder())
        registerType(MixedDataSource.BigImageBannerSectionItem::class.java, SectionTTBannerBinder())

    }
}
