/*
 * Builds the binder registry for the dark home feed. The class holds the lifecycle owner, context
 * and banner player given at construction. buildTypePool passes them into the binders that need
 * them while it fills the pool handed in. Some data classes also appear in the common pool but are
 * bound to different binders here. Which pool a list uses therefore decides how those items look.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeGameCardBannerBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeGameDataBannerBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.LoopVerticalTextSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.RoundListSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionDarkTitleMoreBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionHorizontalListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionHorizontalVerticalListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.TextListSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.community.CommunityPostsContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.DailyGameOperationListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.DailyStartSectionBinder_Dark
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.Dark_SectionSingleHomeContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.playBanner.HardAdvertisingSpaceBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BannerGameCardItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BannerGameDataItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigImageBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.CommunityPostSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ContentSingleSectionItemDark
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DailyGameOperationItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HardAdvertisingSpaceSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ImagesBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.LoopTextSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.RoundListSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TextListSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TitleDarkCellFeed
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.VoteStarSectionItem
import me.drakeet.multitype.MultiTypePool

/**
 * Constructor values outlive each buildTypePool call. lifecycleOwner and player are shared by
 * every binder created from this instance.
 */
class HomeSectionPool(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val player: BannerItemPlayBinder
) : MixSectionPool() {

    /**
     * Inside this method, context means the parameter, which shadows the constructor property.
     * Binders built here get whatever context the caller passes, not the one this object was made
     * with.
     */
    override fun buildTypePool(
        iAdapter: MultiTypePool, context: Context, recyclerView: () -> RecyclerView?
    ): MultiTypePool {
        // The common pool binds this same class to a different banner binder. Moving an item class
        // between pools changes its layout.
        iAdapter.registerType(
            ImagesBannerSectionItem::class.java, SectionHorizontalListBinder()
        )
        // This dark-styled title binder is paired with TitleDarkCellFeed. The V2 pool uses a
        // separate V2 class and binder for its titles.
        iAdapter.registerType(TitleDarkCellFeed::class.java, SectionDarkTitleMoreBinder())
        iAdapter.registerType(
            BigImageBannerSectionItem::class.java, SectionHorizontalVerticalListBinder()
        )
        iAdapter.registerType(
            ContentSingleSectionItemDark::class.java, Dark_SectionSingleHomeContentBinder()
        )
        iAdapter.registerType(
            CommunityPostSectionItem::class.java, CommunityPostsContentBinder(context, false)
        )
        iAdapter.registerType(TextListSectionItem::class.java, TextListSectionBinder())
        iAdapter.registerType(RoundListSectionItem::class.java, RoundListSectionBinder())
        // This is the dark variant of the vote section binder. It receives the same lifecycle
        // owner as the other lifecycle-aware binders below.
        iAdapter.registerType(VoteStarSectionItem::class.java, DailyStartSectionBinder_Dark(lifecycleOwner))
        iAdapter.registerType(LoopTextSectionItem::class.java, LoopVerticalTextSectionBinder())
        // Like the vote binder, this one is given lifecycleOwner, so both binders are tied to the
        // same owner.
        iAdapter.registerType(DailyGameOperationItem::class.java, DailyGameOperationListBinder(lifecycleOwner))

        // This is the only binder in this pool that gets the shared banner player. It also gets
        // the context parameter, not the context property.
        iAdapter.registerType(BannerGameCardItem::class.java, HomeGameCardBannerBinder(lifecycleOwner, player,context))

        iAdapter.registerType(HardAdvertisingSpaceSectionItem::class.java,HardAdvertisingSpaceBinder())

        // A third binder tied to the same lifecycleOwner. All the lifecycle-bound binders in this
        // pool share one owner.
        iAdapter.registerType(BannerGameDataItem::class.java, HomeGameDataBannerBinder(lifecycleOwner))

        // The caller gets back the same pool, now holding thirteen registrations.
        return iAdapter
    }
}
