/*
 * Builds the registry for the second home feed layout. It keeps several shared binders from the
 * dark home pool and swaps in V2 item classes and binders for titles, text lists and game banners.
 * It also adds recommendation cards, including a video card driven by feedPlayer. It overrides
 * registerOperationSpaceSectionItem to bind the V2 operation-space item with a width source. That
 * source reads the list's measured width each time it is asked, so the binder's width follows the
 * live list.
 */
package com.tencent.nbagametime.component.subpage.mixed.sectionpool

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.device.ScreenUtil
import com.midavel.video_player_ui.binder.BannerItemPlayBinder
import com.midavel.video_player_ui.binder.FeedItemPlayBinder
import com.tencent.nbagametime.component.subpage.mixed.adapter.ParentWidthProvider
import com.tencent.nbagametime.component.subpage.mixed.binder.DailyStartSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.LoopVerticalTextSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.RoundListSectionBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionHorizontalListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.SectionHorizontalVerticalListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeGameCardBannerBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeGameDataBannerBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomePositioinSectionListBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeRecommendAdBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeRecommendImgBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeRecommendTextBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.HomeRecommendVideoBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.SectionDarkTitleMoreBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.SectionOperationSpaceBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.TextAiTopicBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.choice.TextPagerSectionBinderV2
import com.tencent.nbagametime.component.subpage.mixed.binder.community.CommunityPostsContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.DailyGameOperationListBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.darkhome.Dark_SectionSingleHomeContentBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.playBanner.HardAdvertisingSpaceBinder
import com.tencent.nbagametime.extension.registerType
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BannerGameCardItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BannerGameDataItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigImageBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.CommunityPostSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ContentSingleSectionItemDark
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DailyGameOperationItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HardAdvertisingSpaceSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HomeRecommendAd
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HomeRecommendImg
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HomeRecommendText
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.HomeRecommendVideo
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ImagesBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.LoopTextSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.OperationSpaceSectionItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.PositionItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.RoundListSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TextListSectionItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TextTopicItemV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.TitleDarkCellFeedV2
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.VoteStarSectionItem
import me.drakeet.multitype.MultiTypePool
import org.jetbrains.anko.dip

/**
 * banner player and feedPlayer are kept separately. The banner player goes to the game card binder
 * and feedPlayer goes only to the recommended-video binder.
 */
class HomeSectionPoolV2(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    val player: BannerItemPlayBinder,
    private val feedPlayer: FeedItemPlayBinder,
) : MixSectionPool() {

    /**
     * As in HomeSectionPool, context here is the parameter, which shadows the property. The
     * recyclerView lambda is read only by the operation-space override below.
     */
    override fun buildTypePool(
        iAdapter: MultiTypePool, context: Context, recyclerView: () -> RecyclerView?
    ): MultiTypePool {
        iAdapter.registerType(
            ImagesBannerSectionItem::class.java, SectionHorizontalListBinder()
        )
        // This uses a V2 title class. Feeds must emit TitleDarkCellFeedV2 rather than
        // TitleDarkCellFeed for a title to be bound in this pool.
        iAdapter.registerType(TitleDarkCellFeedV2::class.java, SectionDarkTitleMoreBinderV2())
        iAdapter.registerType(
            BigImageBannerSectionItem::class.java, SectionHorizontalVerticalListBinder()
        )
        iAdapter.registerType(
            ContentSingleSectionItemDark::class.java, Dark_SectionSingleHomeContentBinder()
        )
        iAdapter.registerType(
            CommunityPostSectionItem::class.java, CommunityPostsContentBinder(context, false)
        )
        // This pairs a V2 topic item with its binder. No text-topic class is registered in the
        // dark home pool.
        iAdapter.registerType(TextTopicItemV2::class.java, TextAiTopicBinderV2())
        iAdapter.registerType(PositionItemV2::class.java, HomePositioinSectionListBinderV2())
        // Text lists come in as TextListSectionItemV2 here and are shown by a pager binder, while
        // the dark home pool pairs TextListSectionItem with a list binder.
        iAdapter.registerType(TextListSectionItemV2::class.java, TextPagerSectionBinderV2())
        iAdapter.registerType(RoundListSectionItem::class.java, RoundListSectionBinder())
        // This uses the non-dark vote binder, where HomeSectionPool uses
        // DailyStartSectionBinder_Dark for the same VoteStarSectionItem class.
        iAdapter.registerType(VoteStarSectionItem::class.java, DailyStartSectionBinder(lifecycleOwner))
        iAdapter.registerType(LoopTextSectionItem::class.java, LoopVerticalTextSectionBinder())
        iAdapter.registerType(DailyGameOperationItem::class.java, DailyGameOperationListBinder(lifecycleOwner))
        // Unlike the first home pool's game card binder, this V2 binder receives no context, only
        // the lifecycle owner and banner player.
        iAdapter.registerType(BannerGameCardItemV2::class.java, HomeGameCardBannerBinderV2(lifecycleOwner, player))

        iAdapter.registerType(HardAdvertisingSpaceSectionItem::class.java, HardAdvertisingSpaceBinder())
        // The game-data banner binder is also tied to the shared lifecycle owner, as in the first
        // home pool but with the V2 item class.
        iAdapter.registerType(BannerGameDataItemV2::class.java, HomeGameDataBannerBinderV2(lifecycleOwner))
        // The four recommendation item classes have a binder each. Only the ad and image binders
        // take the context parameter.
        iAdapter.registerType(HomeRecommendAd::class.java, HomeRecommendAdBinder(context))
        iAdapter.registerType(HomeRecommendImg::class.java, HomeRecommendImgBinder(context))
        iAdapter.registerType(HomeRecommendText::class.java, HomeRecommendTextBinder())
        // feedPlayer is handed to this binder alone. No other binder built by this pool holds it.
        iAdapter.registerType(HomeRecommendVideo::class.java, HomeRecommendVideoBinder(feedPlayer))

        return iAdapter
    }

    /**
     * This override is the only place in this pool that reads recyclerView. The binder registered
     * here reads the list lazily through that lambda rather than taking a width up front.
     */
    override fun registerOperationSpaceSectionItem(
        iAdapter: MultiTypePool,
        context: Context,
        recyclerView: () -> RecyclerView?
    ) {
        // This keeps the lambda itself, not its result, so each parentWith call fetches the
        // current list.
        val providers: () -> RecyclerView? = recyclerView
        // This is read once, at registration. Later rotations or resizes do not update this
        // fallback value.
        val screenWidth = ScreenUtil.getScreenWidth(context)
        // The anonymous provider captures providers, screenWidth and context, so it stays tied to
        // the context passed to this call.
        iAdapter.registerType(
            OperationSpaceSectionItemV2::class.java, SectionOperationSpaceBinderV2(object : ParentWidthProvider {
                // Falls back to the screen width while the list isn't available yet
                override fun parentWith(): Int {
                    // A null lambda result is the only case that falls back to screen width. An
                    // existing list's measuredWidth is used as it stands. For example, with 1080
                    // px measured and dip(24) giving 72 px at density 3, the binder gets 1008.
                    return (providers()?.measuredWidth ?: screenWidth) - context.dip(24)
                }

            })
        )
    }

}
