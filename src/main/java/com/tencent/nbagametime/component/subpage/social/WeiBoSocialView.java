/*
 * View contract for a social feed screen: the presenter hands it a list of social data together
 * with an isFresh flag.
 */
package com.tencent.nbagametime.component.subpage.social;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.bean.page.SocialData;

import java.util.List;

public interface WeiBoSocialView extends IView {
        void showSocialData(List<SocialData> socialData, boolean isFresh);
}
