/*
 * View callbacks for a match data screen: a banner, a title with today's index, and best players
 * with their response.
 */
package com.tencent.nbagametime.ui.match;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.BestPlayerRes;
import com.tencent.nbagametime.model.SlideRes;

import me.drakeet.multitype.Items;

public interface MsDataView extends IView {

    void showBanner(SlideRes.BannerBean banner);

    void showTitleAndIndex(String today, int todayIndex);

    void showBestPlayers(Items bestItems, BestPlayerRes bestPlayersRes);
}
