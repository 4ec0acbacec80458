/*
 * Builds the MultiTypePool that maps each mixed-feed item class to the binder that renders it.
 * getSectionPool creates a fresh pool and registers the types that every pool shares. It then
 * hands the pool to buildTypePool so each subclass can add its own types, and returns whatever
 * buildTypePool returns. The RecyclerView is passed as a lambda so the operation-space binder can
 * read the list's width later, when it lays out, rather than when the pool is built.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.device.ScreenUtil
import com.tencent.nbagametime.bean.SpecialHeadBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.ParentWidthProvider
import com.tencent.nbagametime.component.subpage.mixed.binder.BannerDaPianBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.DapianFeedListItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.EpisodeSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.GameVideoItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeTopBannerBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.OldNewsDetailItemBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionGameBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionImagesItemViewBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionMoreBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionOldTitleBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionOperationSpaceBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SpecialHeadProvider
import com.tencent.nbagametime.component.subpage.mixed.binder.SpecialSectionBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.HeadTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.ui.binder.NewsInfoHeadItemBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import me.drakeet.multitype.MultiTypePool
import org.jetbrains.anko.dip

/**
 * 混合流section 类型池
 */

sealed class MixSectionPool{


    /**
     * Each call builds a new pool, so callers never share one. A subclass that overrides this
     * still has to reach buildTypePool, or its own types will be missing.
     */
    open fun getSectionPool(
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool = MultiTypePool().run {
            registerType(MixedDataSource.SectionMoreData::class.java, SectionMoreBinder())
            registerType(MixedDataSource.SectionOldTitleData::class.java, SectionOldTitleBinder())
            // This goes through an open method so a subclass can change how the operation-space
            // item is bound without copying the rest of this list.
            registerOperationSpaceSectionItem(this, context, recyclerView)
            registerType(MixedDataSource.BannerSectionItem::class.java, HomeTopBannerBinder())
            registerType(MixedDataSource.SpecialSectionItem::class.java, SpecialSectionBinder())
            registerType(MixedDataSource.GameSectionItem::class.java, SectionGameBinder())
            registerType(MixedDataSource.DaPianSectionItem::class.java, EpisodeSectionBinder())
            registerType(DetailedNewsTypeViewModel::class.java, OldNewsDetailItemBinder())
            registerType(MatchVideoViewModel::class.java, GameVideoItemBinder())
            registerType(HeadTypeViewModel::class.java, NewsInfoHeadItemBinder())
            registerType(SpecialHeadBean::class.java, SpecialHeadProvider())
            registerType(MixedDataSource.ImagesSectionItem::class.java, SectionImagesItemViewBinder())
            registerType(DapianViewModel::class.java, BannerDaPianBinder())
            registerType(MixedDataSource.DaPianFeedItem::class.java, DapianFeedListItemBinder())
        // This runs after the shared registrations, so the subclass receives a pool that already
        // holds them. Its return value becomes the result of getSectionPool.
        buildTypePool(this, context, recyclerView)

    }

    /**
     * Implementations add their extra item types to the given pool and return the pool to use.
     */
    protected abstract fun buildTypePool(
        iAdapter: MultiTypePool,
        context: Context,
        recyclerView: () -> RecyclerView?
    ): MultiTypePool





    /**
     * The binder gets a width provider instead of a fixed width, so it can size content to the
     * list's current width.
     */
    open fun registerOperationSpaceSectionItem(
        iAdapter: MultiTypePool,
        context: Context,
        recyclerView: () -> RecyclerView?
    ) {
        // This is read once, at registration, and the closure keeps it as the fallback width.
        val screenWidth = ScreenUtil.getScreenWidth(context)
        iAdapter.registerType(
            MixedDataSource.OperationSpaceSectionItem::class.java,
            SectionOperationSpaceBinder(object : ParentWidthProvider {
                override fun parentWith(): Int {
                    // This is evaluated on every call. If the lambda yields no RecyclerView, the
                    // screen width is used instead, and 20 dp converted to pixels is subtracted.
                    // For example, a 1080 px fallback on a density-3 screen gives 1080 - 60 =
                    // 1020.
                    return (recyclerView()?.measuredWidth ?: screenWidth) - context.dip(20)
                }

            })
        )
    }
}
