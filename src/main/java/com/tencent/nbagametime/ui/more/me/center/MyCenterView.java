/*
 * Calls the presenter uses to push the loaded points text, feature switch, banners, center info,
 * points-mall entry and custom profile into the center page.
 */
package com.tencent.nbagametime.ui.more.me.center;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.CenterP;
import com.tencent.nbagametime.model.CustomShowRes;
import com.tencent.nbagametime.model.HomeSelectedBean;
import com.tencent.nbagametime.model.SlideRes;

import java.util.List;

/**
 * "更多" 页面
 */
public interface MyCenterView extends IView {
	void showText(String text);

	void showSwitch(Boolean config);

	void showSlideBanners(List<SlideRes.BannerBean> data);

	void showCenterInfo(CenterP data);

	void showPointsMall(HomeSelectedBean.PointsMall homeSelectedBean);

	void showCustomShow(CustomShowRes data);

}
