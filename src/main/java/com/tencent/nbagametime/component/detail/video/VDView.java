/*
 * View contract for a video detail screen. A presenter pushes the loaded model and lists to it,
 * then an operation banner, and asks it to hide progress.
 */
package com.tencent.nbagametime.component.detail.video;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.bean.operation.OperationBannerData;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;
import com.tencent.nbagametime.nba.dataviewmodel.detial.VideoDetailViewModel;

import java.util.List;

import me.drakeet.multitype.Items;

public interface VDView extends IView {
    /**
     * Takes the detail model, the rows as multitype Items, and two separate VideoContent lists for
     * tags and see-more entries.
     */
    void updateContentView(VideoDetailViewModel viewModel, Items videoList,
                              List<NewsDetailItem.VideoContent> videoTagList,
                              List<NewsDetailItem.VideoContent> seeMoreList);
    void onOperationDataFetch(OperationBannerData data);
    void hideProgress();
}
