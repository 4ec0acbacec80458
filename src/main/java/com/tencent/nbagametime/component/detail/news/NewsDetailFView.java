/*
 * View contract for a news detail screen that also receives connectivity callbacks; the presenter
 * hands over the view model and image items together.
 */
package com.tencent.nbagametime.component.detail.news;

import com.midavel.base.mvp.IView;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel;

import me.drakeet.multitype.Items;

public interface NewsDetailFView extends IView, ConnectivityListener {
    void showNewsDetail(NewsDetailViewModel newsDetailViewModel, Items imgUrl);

    @Override
    void hideProgress();
}
