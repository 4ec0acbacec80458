/*
 * Integer codes, plus one String, for video and ad playback settings, grouped in elementless
 * SOURCE-retention annotation types that serve only as namespaces. Each value is a compile-time
 * constant inlined into code that reads it, and the same idea can carry different numbers in
 * different groups, so a code means something only together with its group.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public  class QAdVideoInfoDefine {

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdOfflineType {
		int QADOfflineType_Online  = 0;
		int QADOfflineType_Wifi  = 1;
		int QADOfflineType_WWan  = 2;
		int QADOfflineType_NotNetwork  = 3;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdCancelType {
		int QADCancelType_Quit = 0;
		int QADCancelType_VipLogin = 1;
		int QADCancelType_BufferError = 2;
		int QADCancelType_PlayError = 3;
		int QADCancelType_Airplay = 4;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdVideoPlayerModel {
		int QADVideoPlayerModel_Normal = 0;
		int QADVideoPlayerModel_AirPlay = 1;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdPlayerState {
		/**
		 * Not contiguous: None is -1 and 1 is unused, so range checks over 0 to 9 would admit a
		 * code no name defines.
		 */
		int QADPlayerState_None = -1;
		int QADPlayerState_Prepare  = 0;
		int QADPlayerState_Start  = 2;
		int QADPlayerState_Pause = 3;
		int QADPlayerState_Resume = 4;
		int QADPlayerState_Interrupt = 5;
		int QADPlayerState_Recovery = 6;
		int QADPlayerState_Seeked = 7;
		int QADPlayerState_WillFinish = 8;
		int QADPlayerState_Finish = 9;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdPlayerScreenMode {
		/**
		 * Same ideas as QAdPlayerViewState under other numbers: full screen is 2 here but 1 there,
		 * portrait full 3 here but 4 there, so convert by name, never by copying the int.
		 */
		int QADPlayerScreenMode_UnKnown  = 0;
		int QADPlayerScreenMode_Small  = 1;
		int QADPlayerScreenMode_FullScreen  = 2;	
		int QADPlayerScreenMode_PortraitFull  = 3;

	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdPlayerViewState {
		int QADPlayerViewState_Small = 0;	
		int QADPlayerViewState_FullScreen = 1;	
		int QADPlayerViewState_Mini = 2;	
		int QADPlayerViewState_Airplay = 3;		
		int QADPlayerViewState_PortraitFull = 4;		
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdVipState {
		int QAdVipStateUnknown = -1;
		int QAdVipStateNotLogin = 0;
		int QAdVipStateLogin = 1;
		int QAdVipStateHollyWoodVip = 2;
		/**
		 * Jumps from 2 to 11, so the codes are not a dense range.
		 */
		int QAdVipStateHollyWoodVipSupplementary = 11;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdVType {
		/**
		 * The only String in an int group, so it cannot share an int switch with the codes below.
		 */
		String QADdtype_Audio = "audio";
		int QADdtype_Unknown = 0;
		int QADdtype_MP4 = 1;//mp4
		int QADdtype_P2p = 2;//p2p
		int QADdtype_Hls = 3;//hls
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdFeedStyle {
		int QADFeedStyle_Unknown = 0;//外层未传的情况
		int QADFeedStyle_Normal = 1;//大焦点卡片
		int QADFeedStyle_NoAd = 2;//信息流黑卡
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdPlayMode {
		int QADPlayMode_Unknown = 0;
		int QADPlayMode_Normal = 1;//点播
		int QADPlayMode_Live = 2;//直播
		int QADPlayMode_Offline = 3;//离线
		int QADPlayMode_Close = 4;//投屏
		int QADPlayMode_Hotspot = 8;//热点
		/**
		 * Listed out of order with gaps, 5, 7 and 9 unused and 15 the highest; check every entry
		 * before giving a new mode a number.
		 */
		int QADPlayMode_VerticalVideo = 15; //竖版强剧场
		int QADPlayMode_WhyMeTab         = 11;           ///推荐理由tab
		int QADPlayMode_WhyMeDetail      = 10;           ///推荐理由详情页
		int QADPlayMode_DLNA             = 6;            ///DLNA 投屏
		int QADPlayMode_MultiCameraVideo = 12;           ///竞猜同层
		int QADPlayMode_HotSpot_Normal   = 13;           ///点播播放场景
		int QADPlayMode_HotSpot_Live     = 14;           ///直播播放场景
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface QAdType {
		/**
		 * Contiguous from 0 to 16, one code per name, so the next unused code is 17.
		 */
		int QADType_Unknown = 0;
		int QADType_Pre = 1;
		int QADType_Pause = 2;
		int QADType_Middle = 3;
		int QADType_Back = 4;
		int QADType_OralBroadcast = 5;
		int QADType_Ivb = 6;
		int QADType_Corner = 7;
		int QADType_Barrage = 8;
		int QADType_Loading = 9;
		int QADType_ProgressBar = 10;
		int QADType_SuperCorner   = 11;
		int QADType_Definition = 12;
		int QADType_BuyWhileWatch = 13;
		int QADType_CreativeInsertion = 14; //创意贴片广告
		int QADType_LiveCorner = 15;
		int QADType_VideoIn = 16; //视频内框针场景-插播，取广告位16
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface sceenType {
		int QAdScenesTypeFrameAd = 0;//帧广告
		int QAdSceensTypeVideoAd = 1;//视频广告
	}

}
