/*
 * Holds the String constants shared by the ad reporting code: two log endpoint URLs, a splash
 * type, and nested annotation types that declare no elements and act only as namespaces for event
 * names, parameter keys and parameter values. Every field in a nested type is implicitly public
 * static final, so each value is a compile-time constant that the compiler copies into any code
 * reading it, and changing one needs its readers recompiled. SOURCE retention keeps any use of
 * these types as annotations out of class files. Some field names and values recur across groups,
 * so the enclosing group decides which string is used.
 */
package com.tencent.qqlive.qaddefine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public  class QAdReportDefine {
	/**
	 * Both endpoints share one host and differ only in path, so moving the log host means changing
	 * both constants.
	 */
	public static final String DP3_HOST_URL = "http://log.example/stdlog";
	public static final String DP3_EXCEPTION_URL = "http://log.example/exception";

	/**
	 * Declared on the outer class, so it is read as QAdReportDefine.SPLASH_EMPTY_TYPE rather than
	 * through a nested group.
	 */
	public static final String SPLASH_EMPTY_TYPE = "emptyReportType";/*splash option type*/

	/**
	 * Two values here, adType and playTime, equal the values of kQAdReporterParamKey_AdType and
	 * kQAdReporterParamKey_PlayTime in AdReporterParams, so either constant yields the same key
	 * string.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReportConnectionChange {
		String kQAdPlayTime  						= "playTime";
		String kQAdPreNetStatus  					= "preNetStatus";
		String kQAdCurrentNetStatus 				= "currentNetStatus";
		String kQAdRemainPlayTime 				    = "remainPlayTime";
		String kQAdFreeFlowType 				    = "freeFlowType";
		String kQAdAdItemCount						= "adItemCount";
		String kQAdAdType							= "adType";
	}

	/**
	 * An offline flag held as the strings 1 and 0 rather than a boolean; compare with equals,
	 * since a String built at runtime need not be the same instance as these constants.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface IsOffLine {
		String kQAdIsOffLine = "1";
		String kQAdNotIsOffLine = "0";
	}

	/**
	 * Action IDs stored as numeric strings and listed out of numeric order, from 187 to 257; when
	 * adding one, scan every entry, since nothing here prevents a repeated value.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReporterEffect {
		String kQAdActionIdSecondCallAPPSuccess = "191";
		String kAdActionIdVideoAdDetailActionButtonClick = "231";// 按钮点击
		String kQAdActionIdCallAPPSuccess = "187";
		String kAdActionIdSecondCallAPPConfirm = "195";
		String kAdActionIdSecondCallAPPCancel = "196";
		String kQAdActionIdLinkageOpenAppSuccess = "257";
		String kQAdActionIdDownloadGuideOpenAppSuccess = "253";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReporterExtra {
		/**
		 * adPos in this group equals AdReporterParams.kQAdReporterParamKey_AdPos, while Pos and
		 * absPos occur only here.
		 */
		String kQAdExtraParamPos = "Pos";
		String kQAdExtraParamAbsPos = "absPos";
		String kQAdExtraParamAdPos = "adPos";
		String kQAdExtraParamChannelId = "channelId";

	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReporterParamKey {
		/**
		 * This field name also exists in AdReporterParams with the value reportKey; importing both
		 * groups statically on demand makes the simple name ambiguous, so qualify it with its
		 * group.
		 */
		String kQAdReporterParamKey_ReportKey = "adReportKey";
		String kQAdReporterParamKey_ReportParam = "adReportParams";

	}

	//贴片广告暂停的步骤
	@Retention(RetentionPolicy.SOURCE)
	public @interface PauseAdControllerStep {
		/**
		 * Each step is a distinct string, and none equals a value in PauseAdDisplayPeriod or
		 * PauseAdDisplayLossReason, so a received value identifies its group. The last three
		 * fields carry the getk prefix but are plain constants like the rest.
		 */
		String kQAdReporterParamKey_isPauseAdOrder				=	"isPauseAdOrder";
		String kQAdReporterParamKey_isEmptyOrder				=	"isEmptyOrder";
		String kQAdReporterParamKey_NotifyPlayerReceiveAd		=	"notifyPlayerReceiveAd";
		String kQAdReporterParamKey_RequestAd					=	"requestAd";
		String kQAdReporterParamKey_ResponseAdFailed			=	"responseAdFailed";
		String kQAdReporterParamKey_ResponseAdSucc				=	"responseAdSucc";
		String kQAdReporterParamKey_ResponseAdSucc_Display		=	"responseAdDisplay";
	    String kQAdReporterParamKey_ResponseAdSucc_UnDisplay	=	"responseAdUnDisplay";
		String kQAdReporterParamKey_FetchImgRequest				=	"fetchImgRequest";
		String kQAdReporterParamKey_FetchImgSuccess				=	"fetchImgSuccess";
		String kQAdReporterParamKey_FetchImgFailed				=	"fetchImgFailed";
		String kQAdReporterParamKey_AttachAd					=	"attachAd";
		String getkQAdReporterParamKey_OrgExposure			    =  	"orgExposure";
		String getkQAdReporterParamKey_EffectExposure    		=   "effectExposure";
		String getkQAdReporterParamKey_CloseAd					= "closeAd";


	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface PauseAdDisplayPeriod{
		/**
		 * Two of the four values, orgExposureFinished and effectExposureFinished, are step values
		 * from PauseAdControllerStep with Finished appended; fetchImgFinished and loadingAd have
		 * no step of exactly that base.
		 */
		String kQAdReporterParamKey_LoadingAd					=	"loadingAd";
		String kQAdReporterParamKey_FetchImgFinished			=	"fetchImgFinished";
		String kQAdReporterParamKey_OrgExposureFinished			=	"orgExposureFinished";
		String kQAdReporterParamKey_EffectExposureFinished		=	"effectExposureFinished";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface PauseAdDisplayLossReason{
		String kQAdReporterParamKey_MediaPlayerCloseAd	=	"mediaPlayerClose";
		String kQAdReporterParamKey_CloseButtonClick	=	"closeButtonClick";
		String kQAdReporterParamKey_ScreenRotate		=	"screenRotate";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReporterParams {
		/**
		 * Largest key group. adType, playTime and the ReportKey field name already recur in other
		 * groups, so check a new field name and value against them before adding it.
		 */
		String kQAdReporterParamKey_AdType = "adType";
		String kQAdReporterParamKey_VidoeType = "vidoeType";
		String kQAdReporterParamKey_Lid = "lid";
		String kQAdReporterParamKey_Vid = "vid";
		String kQAdReporterParamKey_Pid = "pid";
		String kQAdReporterParamKey_Previd = "previd";
		String kQAdReporterParamKey_Adid = "adId";
		String kQAdReporterParamKey_AdPos = "adPos";
		String kQAdReporterParamKey_Orientation = "orientation";
		String kQAdReporterParamKey_Index= "index";
		/**
		 * The only value in this group written as a number rather than a word; it is still a
		 * String, like every other key here.
		 */
		String kQAdReporterParamKey_PauseFeedbackID = "8001";
		String kQAdReporterParamKey_CrashTimeInterval = "crashTimeInterval";
		String kQAdReporterParamKey_IsOffLine = "isOffLine";
		String kQAdReporterParamKey_PlayState = "playState";
		String kQAdReporterParamKey_Offline = "offline";
		String kQAdReporterParamKey_NewNetType = "newNetType";
		String kQAdReporterParamKey_Error = "error";
		String kQAdReporterParamKey_DurationBeforeClick = "durationBeforeClick";// 贴片暂停广告的停留时间
		String kQAdReporterParamKey_CancelType = "cancelType";
		String kQAdReporterParamKey_IsDownloaded = "isDownloaded";
		String kQAdReporterParamKey_DisplayPeriod = "displayPeriod";//展示阶段
		String kQAdReporterParamKey_DisplayLossStep = "displayLossStep";//展示丢失阶段
		String kQAdReporterParamKey_CloseReason = "closeReason";//关闭原因
		String kQAdReporterParamKey_EmptyAdReason = "emptyAdReason";//暂停广告请求无广告原因
		String kQAdReporterParamKey_LoadingTime = "loadingTime";//加载时长
		String kQAdReporterParamKey_DurationTime = "durationTime";//页面停留时长
		String kQAdReporterParamKey_ImageMd5 = "imageMd5";
		String kQAdReporterParamKey_ImageURL = "imageUrl";
		String kQAdReporterParamKey_ActionID = "actionID";
		String kQAdReporterParamKey_CalculatedMd5 = "calculatedMd5";
		String kQAdReporterParamKey_AdItemReportList = "adItemReportList";
		String kQAdReporterParamKey_RequestId = "requestId";
		String kQAdReporterParamKey_PlayMode = "playMode";
		String kQAdReporterParamKey_ExposureType = "exposureType";
		String kQAdReporterParamKey_ExposureDuation = "exposureDuration";
		String kQAdReporterParamKey_FeedsStyle = "feedsStyle";
		String kQAdReporterParamKey_FlowId = "flowId";
		String kQAdReporterParamKey_StartTime = "startTime";
		String kQAdReporterParamKey_PlayTime = "playTime";
		String kQAdReporterParamKey_CoverId = "coverId";
		String kQAdReporterParamKey_MutedPlay = "mutedPlay";
		String kQAdReporterParamKey_ErrorType = "errorType";
		String kQAdReporterParamKey_ErrorCode = "errorCode";
		String kQAdReporterParamKey_ClipPlayTime = "clipPlayTime";
		String kQAdReporterParamKey_ClipDuration = "clipDuration";
		String kQAdReporterParamKey_ActionType = "actionType";
		String kQAdReporterParamKey_ReportUrl = "reportUrl";
		String kQAdReporterParamKey_OrderType = "orderType";

		/*贴片暂停广告 相关字段*/
		String kQAdReporterParamKey_ReportKey = "reportKey";
		String kQAdReporterParamKey_PlayTimeInterval = "playTimeInterval";

	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AdReporterKey {		
		/**
		 * Event names. Many come as a base plus an Error variant whose value is the base value
		 * with Error appended, for example ADInsideClickEventReport and
		 * ADInsideClickEventReportError; not every pair follows this, so use the declared Error
		 * constant instead of appending.
		 */
		String KADReporter_ADInsideAdResponseErrorReport = "ADInsideAdResponseErrorReport";
		
		String KADReporter_ADInsideAdLoadAdListSuccessReport = "ADInsideAdLoadAdListSuccessReport";
		
		String KADReporter_ADInsideAdLoadAdListFailReportError = "ADInsideAdLoadAdListFailReportError";
		
		String KADReporter_ADInsideAdDownloadResourceFailedReport = "ADInsideAdDownloadResourceFailedReport";
		
		String KADReporter_ADInsideAdDownloadResourceFinishedReport = "ADInsideAdDownloadResourceFinishedReport";
		
		String kQAdReporter_AdSplashSelectOrderSucc = "AdSplashSelectOrderSucc";// Selected Order Event
		
		String kQAdReporter_AdSplashSelectOrderEmpty = "AdSplashSelectOrderEmpty";// Local Not Selected Order Event
		
		/**
		 * The field name omits the ADInside prefix that the value carries, so search logs by the
		 * value, not the field name.
		 */
		String KADReporter_AdVideoPlaybackReport = "ADInsideAdVideoPlaybackReport";
		
		String KADReporter_AdVideoPlaybackReportError = "ADInsideAdVideoPlaybackReportError";
		
		String KADReporter_ADInsideAdPlayScreenMode = "ADInsideAdPlayScreenMode";
		
		String KADReporter_ADInsideAdVideoRemainCountButtonClickReport = "ADInsideAdVideoRemainCountButtonClickReport";
		
		String KADReporter_ADInsideAdVideoNetworkChange = "ADInsideAdVideoNetworkChange";
		
		String KADReporter_ADPreloadImageAdLoadAdListSuccessReport = "ADPreloadImageAdLoadAdListSuccessReport";

		String KADReporter_ADInsideLiveCornerAdPurePlotReceiveReport = "ADInsideLiveCornerAdPurePlotReceiveReport";
		
		String KADReporter_ADPrerollVerticalBannerShow = "ADPrerollVerticalBannerShow";

		String KADReporter_ADPrerollFullSreenBannerShow = "ADPrerollFullSreenBannerShow";

		String KADReporter_ADPrerollFullSreenBannerClosedByUser ="ADPrerollFullSreenBannerClosedByUser";

		/**
		 * Value ADInsideAdLoadAdSuccessReport differs from ADInsideAdLoadAdListSuccessReport above
		 * only by the word List, so the two events are separate strings.
		 */
		String kQAdReporter_AdLoadAdSuccessReport = "ADInsideAdLoadAdSuccessReport";

		/*
			贴片暂停，点击前的展示时长
		*/
		String kQAdReporter_ADInsidePauseAdShowDurationBeforeClick = "ADInsidePauseAdShowDurationBeforeClick";
		/*
			贴片暂停，暂停广告控制器销毁
		*/
		String kQAdReporter_ADInsidePauseAdControllerDestroy = "ADInsidePauseAdControllerDestroy";
		/*
			贴片暂停，暂停广告关闭原因
		*/
		String kQAdReporter_AdPauseCloseReasonReport = "ADInsidePauseAdCloseReasonReport";
		/*
			贴片暂停，暂停广告展示丢失
		*/
		String kQAdReporter_AdPauseDisplayLossReport = "ADInsidePauseAdDisplayLossReport";
		/*
			贴片暂停，暂停广告流程步骤
		*/
		String kQAdReporter_AdPauseControllerStepReport = "ADInsidePauseAdControllerStepReport"; //暂停广告流程。
		/*
			广告监控
		*/
		String kQAdReporter_AdAnchorAdMonitorReport = "ADAnchorAdMonitorReport";

		/*下载图片成功*/
		String kQAdReporter_AdPauseDownloadImageFinishedReport = "ADInsideAdDownloadImageFinishedReport";
		/*下载图片失败*/
		String kQAdReporter_AdPauseDownloadFailedImageReport = "ADInsideAdDownloadImageFailedReport";

        /*曝光上报*/
        String kQAdReporter_AdExposureEventReport = "ADInsideExposureEventReport";
        String kQAdReporter_AdExposureEventReportError = "ADInsideExposureEventReportError"; //上报出错。

        /*点击上报*/
        String kQAdReporter_AdClickReport = "ADInsideClickEventReport";
        String kQAdReporter_AdClickReportError = "ADInsideClickEventReportError"; //错误上报


         /*点击反馈上报*/
        String kQAdReporter_AdFeedbackReport = "ADInsideFeedbackReport";
          /**
           * Breaks the base-plus-Error pattern: the base value is ADInsideFeedbackReport, but this
           * one inserts Ad after ADInside, giving ADInsideAdFeedbackReportError.
           */
          String kQAdReporter_AdFeedbackReportError = "ADInsideAdFeedbackReportError"; //错误上报

          /*点击功效区域上报*/
        String kQAdReporter_AdEffectClickEventReport = "ADInsideEffectClickEventReport";
        String kQAdReporter_AdEffectClickEventReportError = "ADInsideEffectClickEventReportError"; //错误上报

        String kQAdReporter_AdClickPauseTipsReport = "ADInsideAdClickPauseTipsReport";//点击暂停提示
        String kQAdReporter_AdClickCloseButtonReport = "ADInsideAdClickCloseButtonReport";//点击关闭按钮


         //空单上报
        String kQAdReporter_AdEmptyEventReport = "ADInsideAdEmptyEventReport";
        String kQAdReporter_AdEmptyEventReportError = "ADInsideAdEmptyEventReportError";

        /**
         * Differs from kQAdReporter_AdExposureEventReport only by All, in both field name and
         * value.
         */
        String kQAdReporter_AdAllExposureEventReport = "ADInsideAllExposureEventReport";


        String kQAdReporter_AdSplashSelectOnlineSPACost = "AdSplashSelectOnlineSPACost";//闪屏单视频线上 平均请求耗时上报

        String kQAdReporter_AdSplashSelectOnlineCPMCost = "AdSplashSelectOnlineCPMCost";//闪屏单帧线上 平均请求耗时上报

        /**
         * The field name keeps Ad before Skip while the value starts with ADInside; the Error line
         * below appends Error to this value exactly.
         */
        String KADReporter_AdSkipVideoAdReport = "ADInsideSkipVideoAdReport";
        String KADReporter_AdSkipVideoAdReportError = "ADInsideSkipVideoAdReportError";

        String kQAdReporter_QADPrerollAdBeforeLoadLoss = "QADPrerollAdBeforeLoadLoss";

        String kQAdReporter_QADPrerollAdAfterLoadLoss = "QADPrerollAdAfterLoadLoss";

        String KADReporter_ADShortVideoAdClickVolumnBtnEvent = "ADShortVideoAdClickVolumnBtnEvent"; //短视频静音按钮控制按钮
        /**
         * Unlike its neighbours this name starts with kQADReporter, upper-case QAD, so match the
         * spelling exactly when referencing it.
         */
        String kQADReporter_ADAnchorAdLoadAdListSuccessReport = "ADAnchorAdLoadAdListSuccessReport";
       
        String kQAdReporter_PreAdFunnelReport = "PreAdFunnelReport";
        String kQAdReporter_PreAdFunnelReportError = "PreAdFunnelReportError";
		String kQAdReporter_AdThirdPartyReportError = "ADInsideThirdPartyReportError";

        /**
         * This event and its Error variant follow the base-plus-Error pattern exactly.
         */
        String kQAdReporter_AdCommonDP3Report = "AdCommonDP3Report";
        String kQAdReporter_AdCommonDP3ReportError = "AdCommonDP3ReportError";

        String kQAdReporter_AdSplashKilledByWelcomeActivityTimeout = "AdSplashKilledByWelcomeActivityTimeout";
        String kQAdReporter_AdSplashDP3ReportError = "AdSplashDP3ReportError";

        //Focus广告全屏点击事件上报
        String KADReporter_ADFocusWatchFullClickEventReport = "ADFocusWatchFullClickEventReport";

       /*全埋点*/
       String KADReporter_QAdVideoAdStartRequest        = "QAdVideoAdStartRequest";        //开始请求
       /**
        * From QAdVideoAdStartRequest to QAdVideoAdOfflineFreeAd, each value equals its field name
        * with the KADReporter_ prefix removed, so in this block the value can be read off the
        * name.
        */
       String KADReporter_QAdVideoAdRequestSuccess      = "QAdVideoAdRequestSuccess";      //请求成功
       String KADReporter_QAdVideoAdRequestFailed       = "QAdVideoAdRequestFailed";       //请求失败
       String KADReporter_QAdVideoAdStartLoad           = "QAdVideoAdStartLoad";           //开始加载
       String KADReporter_QAdVideoAdPrepared            = "QAdVideoAdPrepared";            //加载成功
       String KADReporter_QAdVideoAdPlayFailed          = "QAdVideoAdPlayFailed";          //加载失败
       String KADReporter_QAdVideoAdCalled              = "QAdVideoAdCalled";              //媒体调用
       String KADReporter_QAdVideoAdFirstFramePlay      = "QAdVideoAdFirstFramePlay";      //首帧出来
       String KADReporter_QAdVideoAdPlayFinished        = "QAdVideoAdPlayFinished";        //播放完成
       String KADReporter_QAdVideoAdCanelPlay           = "QAdVideoAdCanelPlay";           //播放中断/取消
       String KADReporter_QAdVideoAdPlayModeFreeAd      = "QAdVideoAdPlayModeFreeAd";      //播放器模式
       String KADReporter_QAdVideoAdContinuePlayFreeAd  = "QAdVideoAdContinuePlayFreeAd";  //连播
       String KADReporter_QAdVideoAdAudioFreeAd         = "QAdVideoAdAudioFreeAd";         //静音
       String KADReporter_QAdVideoAdCrashFreeAd         = "QAdVideoAdCrashFreeAd";         //崩溃
       String KADReporter_QAdVideoAdFeedStyleFreeAd     = "QAdVideoAdFeedStyleFreeAd";     //feed流样式
       String KADReporter_QAdVideoAdOfflineFreeAd       = "QAdVideoAdOfflineFreeAd";       //离线vid
	}
}
