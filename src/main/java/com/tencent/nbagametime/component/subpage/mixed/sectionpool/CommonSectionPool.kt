/*
 * Builds MultiType registries that tell a RecyclerView adapter which binder renders each section
 * item class of a generic mixed feed. The work happens in the buildTypePool override. It writes
 * four item-class-to-binder pairs into the pool handed in and returns that same pool. Callers can
 * then chain or reuse it.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionHorizontalVerticalListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionImageHorizontalBannerBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionSingleBigContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionSingleContentBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigContentSingleSection
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigImageBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ContentSingleSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ImagesBannerSectionItem
import me.drakeet.multitype.MultiTypePool

/**
 * A singleton. Each buildTypePool call creates new binder instances, but it has no state of its
 * own to share between calls.
 */
object CommonSectionPool : MixSectionPool() {

    /**
     * Neither context nor recyclerView is read here. The binders are created with no arguments, so
     * the result depends only on the pool passed in.
     */
    override fun buildTypePool(iAdapter: MultiTypePool, context: Context, recyclerView: () -> RecyclerView?): MultiTypePool {
        // Each registerType call pairs a data class with the binder that inflates and fills its
        // view holder.
        iAdapter.registerType(ContentSingleSectionItem::class.java, SectionSingleContentBinder())
        iAdapter.registerType(BigContentSingleSection::class.java, SectionSingleBigContentBinder())
        iAdapter.registerType(ImagesBannerSectionItem::class.java, SectionImageHorizontalBannerBinder())
        // The same data class is paired with the same binder in both home pools, so this section
        // renders alike across those feeds.
        iAdapter.registerType(BigImageBannerSectionItem::class.java, SectionHorizontalVerticalListBinder())
        // The pool returned is the one received, now with these four registrations added.
        return iAdapter
    }
}
