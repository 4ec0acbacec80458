/*
 * Declares the callbacks a player overlay uses to query playback and drive the player. UIManager
 * asks it for the video info, whose play type decides whether the progress timer starts or stops.
 * It also reads and advances the recommendation state when playback stops. Click, seek, danmu,
 * DLNA, loading and scale requests from the views are forwarded through the same listener.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.view.MotionEvent;

import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.info.episode.EpisodeInfo;
import com.tencent.qqlive.mediaplayer.info.recommend.RecommendInfo;

public interface UIControllerListener {

	/**
	 * UIManager.stopPlay advances this state: from NO_REQUEST it calls preLoading and sets
	 * NEED_REQUEST, from REQUESTING it sets JUST_NEED_SHOW, and it leaves any other state as it
	 * is.
	 */
	public static enum RECOMMANDSTATE {
		NO_REQUEST, REQUESTING, REQUEST_END, NEED_REQUEST, JUST_NEED_SHOW
	}

	// 点击事件的回调
	public void UIClickResponse(UIconfig.RESPANSESTATE tMessage);

	/**
	 * 获取播放进度条
	 */
	public long getPlayPostion();

	/**
	 * 获取播放总时长
	 */
	public long getTotlePlayTime();

	/**
	 * 点击暂停继续
	 *
	 * @param tIsSto
	 */
	public void startPlayOnClick(boolean tIsSto);

	/**
	 * 启动/停止弹幕
	 *
	 * @param tIfStop
	 */
	public void startDanmuOnClick(boolean tIfStop);

	// 获取剧集列表的状态
	public EpisodeInfo getEpisodeInfo();

	// 获取当前的推荐状态
	public RECOMMANDSTATE getRecommandState();

	/**
	 * 获取当前试看的状态
	 *
	 * @return 0，试看中，1为超级用户，-1为试看结束
	 */
	public int getTryTime();

	/**
	 * 获取视频的UI控制信息
	 */
	public VideoInfoUI getVideoInfoUI();

	/**
	 * 点击分辨率
	 *
	 * @param tModel
	 * @param tVideoId
	 * @param tVideoInfo
	 */
	public void reOpen(int tModel, String tVideoId, String tVideoInfo,
			TVK_NetVideoInfo.RecommadInfo tRecommandInfo);

	/**
	 * 点击截图反馈
	 */
	public void CaptureImage(String tVid, String tPath);

	RecommendInfo getRecommendInfo();

	void exitFullScreen();

	/**
	 * 用户点击进度条进行切换
	 *
	 * @param offSet表示拖动的位置
	 */
	public void seekPlayOnClick(int offSet);

	/**
	 * 用户点击全屏
	 */
	void fullScreenOnClick();

	/**
	 * dlna的相关处理
	 */
	boolean isHaveDlnaDecive();

	/**
	 * 点击切换
	 */
	void prepareDlnaOnClick();

	/**
	 * 点击取消
	 */
	void stopDlnaByCancel();

	/**
	 * 点击切换设备
	 */
	void changeDlnaDeviceOnClick();

	int getDlnaVolume();

	String getDlnaDeviceName();

	void setDlnaVolume(int tVolume);

	void preLoading();

	void setNeedShow(RECOMMANDSTATE tState);

	void startDanmu();

	void stopDanmu();

	boolean onTouch(MotionEvent ev);

	void hideLoading();

	void setVideoScaleParam(int width, int height, float AScale);

	void setXYaxis(int type);
}
