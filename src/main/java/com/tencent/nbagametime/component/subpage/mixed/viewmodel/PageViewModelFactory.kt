/*
 * Maps the page type in params.bean to the view model that loads that page, and injects the list
 * type converter where that view model needs one. The three Collection types share
 * UserCollectionListViewModel, and "videos/nbavideo" and "dapian" both yield
 * MixedDaPianDataViewModel.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import com.midavel.base.protocol.BaseMixPageViewModel
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.CommonListTypeConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.TTListTypeConverter
import com.tencent.nbagametime.component.subpage.mixed.typeconverters.TeamRecommendConverter
import com.tencent.nbagametime.nba.dataprovider.list.RequestParams

object PageViewModelFactory {
    fun create(params: RequestParams): BaseMixPageViewModel {
        // A null bean, a null page type or any unlisted type falls through to the else branch,
        // which is a MixedNewsListViewModel with CommonListTypeConverter.
        return when (params.bean?.pageType) {
            "videos/nbavideo" -> MixedDaPianDataViewModel(params)
            "news/attention" -> UserAttentionListViewModel(params)
            "RecordPageType_History" -> UserBrowseHistoryListViewModel(params)
            "Collection_IMAGE" -> UserCollectionListViewModel(params)
            "Collection_INFO" -> UserCollectionListViewModel(params)
            "Collection_VIDEO" -> UserCollectionListViewModel(params)
            "RecordPageType_Like" -> UserLikeListViewModel(params)
            "news/headline" -> MixedNewsListViewModel(params, TTListTypeConverter())
            "dapian" -> MixedDaPianDataViewModel(params)
            "team/detail/news" -> MixedNewsListViewModel(params,CommonListTypeConverter())
            "special" -> MixedNewsDetailViewModel(params)
            "game/detail" -> GameListViewModel(params)
            "team/detail/video" -> MixedTeamRecommendVideoListViewModel(
                params,
                TeamRecommendConverter()
            )
            "home" -> MixedHomeDataViewModel(params)
            else -> MixedNewsListViewModel(params,CommonListTypeConverter())
        }
    }
}
