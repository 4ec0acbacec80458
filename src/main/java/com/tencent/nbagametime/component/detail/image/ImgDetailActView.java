/*
 * MVP view contract a presenter calls once it has split a detail item into its image list and text
 * blocks, passing the whole view model alongside for any other fields.
 */
package com.tencent.nbagametime.component.detail.image;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel;

import java.util.List;

public interface ImgDetailActView extends IView {
    void showDetailContent(List<NewsDetailItem.ImageContent> imageUrls, List<NewsDetailItem.TextContent> contentList,
                           NewsDetailViewModel newsDetailViewModel);
}
