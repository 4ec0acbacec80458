/*
 * Bridges a TVK media player and a UIManager overlay view that draws the playback controls inside
 * a caller-supplied container. initController builds a VideoInfoUI from the player's video info,
 * and attachTo registers the player callbacks and creates and attaches the overlay. The callbacks
 * post their UI work to the main thread and move a PLAY_STATE value that decides whether the next
 * prepared event starts the player or shows the controller and waits for a tap. Overlay actions
 * arrive through one of two UIControllerListener objects: mPlayerLis drives the local player, and
 * mDlnaLis drives the DLNA manager while casting. startDlna, stopDlnaByCancel and onStateChanged
 * swap one listener for the other.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.uicontroller.api.IUIController;
import com.tencent.qqlive.mediaplayer.api.TVK_DlnaDevice;
import com.tencent.qqlive.mediaplayer.api.TVK_IDlnaMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.info.episode.EpisodeInfo;
import com.tencent.qqlive.mediaplayer.info.recommend.RecommendInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * UI的主控类。这里实现接口类，使用UIcontroller用户可以通过接口类操作对应的UI控制事物
 */
public class UIController implements IUIController,TVK_IDlnaMgr.DlnaListener{
	public interface PlayStateChange {
		public void pause();
		public void resume();
	};
	private static final String TAG ="MediaPlayerMgr";
	/**
	 * Handed unchanged to every UIManager that attachTo creates, together with hasView.
	 */
	private final List<Drawable> sDrawalbes;
	private final boolean hasView;
	private static final String FILENAME = "UIController";
	/**
	 * Set by reOpen after it asks the player to switch definition or reopen; while it is set,
	 * getPlayPostion returns the cached mPlaytime instead of asking the player. InformStartPlay on
	 * its content branch, informJustStart and informJustResume clear it.
	 */
	private boolean isCGI = false;
	/**
	 * Weak handle on the overlay; every use checks both the reference and get(), because the
	 * overlay may be collected once it is out of the view tree and mUiManager has been replaced.
	 */
	private WeakReference<UIManager> WUiManager;
	private UIManager mUiManager;
	/**
	 * Context of the container's root view, captured in attachTo and used to build the overlay;
	 * this is separate from WContext, which comes from the constructor.
	 */
	private WeakReference<Context> WAcitvityContext;
	// 控制视频的接口
	private TVK_IMediaPlayer mMediaPlayer;
	// 加载播放器的contrainer
	private ViewGroup mGroupView;
	private static final String DEFAULT_EPISODE_CACHE = "default_episode_cache";
	private static final String DEFAULT_RECOMMEND_CACHE = "default_recommend_cache";
	/**
	 * Last playback position read from the player, truncated to int; it is returned as is while
	 * isCGI is set.
	 */
	private int mPlaytime;
	private int mTryTime = 0;
	
	/**
	 * Only a weak reference to the context is kept; initController's trial step and reOpen's
	 * reopen step are skipped if that context has been collected.
	 */
	public UIController(Context context, List<Drawable> sDrawalbes,boolean hasView) {
		this.sDrawalbes = sDrawalbes;
		this.hasView=hasView;
		WContext = new WeakReference<Context>(context);
		Utils.initParams(context);
		
	}

	/**
	 * Must run before anything reads mVideoInfoUI, because SetVideoInfo creates it here; a null
	 * info leaves any earlier VideoInfoUI in place.
	 */
	@Override
	public void initController(Context context, TVK_UserInfo mUserInfo,
			TVK_PlayerVideoInfo info, String playVideoFlag,long playVideoPos,long needPlayTimeOfSec) {
		SetVideoInfo(mUserInfo, info);
		
		// Episode loading is requested only when a current config exists and enables episodes.
		if (UIconfig.mCurrentConfig != null&&UIconfig.mCurrentConfig.mHaveEspi) {
			fetchEpisodeInfo(0, 5);
		}
		// 试播
		if ((UIconfig.mScheme == UIconfig.SCHEME.LIMIT_STYPE)
				&& (info.getPlayType()== 1)) {
			if (WContext.get() !=null)
				requireInfo(WContext.get(), mUserInfo, info,
						playVideoFlag, playVideoPos, needPlayTimeOfSec);
		}
		// Posts a main-thread task that re-adds the overlay and, when the config has a controller,
		// shows the loading view.
		buffering(21);
	}
	
	/**
	 * Expects a non-null player, because configListeners uses it at once. The steps run in this
	 * order: register the listeners, detach the previous overlay, queue a DLNA search, build a new
	 * overlay, attach it with the controller hidden, and give it the activity context.
	 */
	@Override
	public void attachTo(ViewGroup mOutView, TVK_IMediaPlayer mp) {
		mMediaPlayer = mp;
		mGroupView = mOutView;
		// configListeners returns at once after its first full run, so calling attachTo again does
		// not register the listeners a second time.
		configListeners();
		// Detaches the overlay left by an earlier attachTo before a new one replaces it; in mini
		// window mode dealMiniWindow has already removed it.
		if ((mGroupView != null) && (WUiManager != null)&&(WUiManager.get() != null)&&(!mIsMin)) {
			mGroupView.removeView(WUiManager.get());
		}
		
		if(UIconfig.mCurrentConfig.mHaveDlna){
			// The search goes through mHandler, so dlnaSearch runs later in handleMessage instead
			// of inside this call.
			mHandler.sendEmptyMessage(DLNASEARCH);
			
		}
		
		WAcitvityContext=new WeakReference<Context>(mOutView.getRootView().getContext());
		// The controller also keeps a strong reference to the UIManager, so it survives while it
		// is not added to mGroupView.
		if( WAcitvityContext!=null && WAcitvityContext.get() != null )
			WUiManager = new WeakReference<UIManager>(mUiManager = new UIManager(WAcitvityContext.get(),
				mPlayerLis,sDrawalbes,hasView));
			
		
		// The new overlay starts with its controller hidden; the prepared, net-info and inform
		// callbacks decide when to show it.
		if ((mGroupView != null) && (WUiManager != null)&&(WUiManager.get() != null)&&(!mIsMin)) {
			mGroupView.addView(WUiManager.get());
			mGroupView.getLayoutParams();
		    WUiManager.get().hideController();
		}
		
		
		if ((mGroupView != null) && (WUiManager != null)&&(WUiManager.get() != null)&&(WAcitvityContext.get() !=null)) {
			WUiManager.get().setmActivityContext(WAcitvityContext.get());
		}
		
		// Shows the loading view again, this time on the overlay that has just been attached.
		buffering(21);
		
	}

	@Override
	public UIManager getUIManager() {
		// Null if attachTo never built an overlay or the overlay has been collected.
		return ( WUiManager == null) ?
				null : WUiManager.get();
	}

	/**
	 * Playback progress shared by the player callbacks and startPlayOnClick. For example, a tap
	 * while loading sets VIDEO_START, and the next onPreAdPrepared or onVideoPrepared sees it and
	 * starts playback without a second tap.
	 */
	private enum PLAY_STATE {
		// 刚进来没有做任务事情
		PLAY_IDLE,
		// cgi请求完成
		PLAY_CGI,
		// 片头广告请求中
		PREAD_PREPARING,
		// 片头广告ready
		PREAD_PREPARED,
		// 片头广告播放
		PREAD_PLAYING,
		// 得到了播放信息
		VIDEO_NETINFO,
		// 正片请求中
		VIDEO_PREPARING,
		// 正片可以播放
		VIDEO_PREPARED,
		// 正片播放中
		VIDEO_PLAYING,
		// 主动设置播放的状态
		VIDEO_START;

	}

	private PLAY_STATE mPlay_State = PLAY_STATE.PLAY_IDLE;

	/**
	 * Expects mMediaPlayer to be set. Most callbacks hand their UI work to the main thread through
	 * ThreadUtil and catch every exception there, so a failing overlay call is printed instead of
	 * escaping the posted task.
	 */
	public void configListeners() {
		//如果播放器已经加载了listener 一次就退出
		if(mIsListenerInit)
			return;
		
		mMediaPlayer.setOnPreAdListener(new TVK_IMediaPlayer.OnPreAdListener() {
			public void onPreAdPreparing(TVK_IMediaPlayer mp) {
			}

			// If auto-play is on or the user already tapped start, the pre-roll ad starts and the
			// state becomes PREAD_PLAYING. Otherwise the state becomes PREAD_PREPARED and playback
			// waits for a tap. Either way, buffering(22) then hides the loading view.
			public void onPreAdPrepared(TVK_IMediaPlayer mp,final long duration) {
				mAdDuration = duration;
				
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
					    try{
						if (UIconfig.mIsAutoPlay
								|| (mPlay_State == PLAY_STATE.VIDEO_START)) {
							 // InformStartPlay with isStart true hides the controller and calls
							 // mMediaPlayer.start().
							 InformStartPlay(true, true);
								mPlay_State = PLAY_STATE.PREAD_PLAYING;
							if ((WUiManager != null)&&(WUiManager.get() !=null)) {
								WUiManager.get().HideLoading();
								WUiManager.get().hideController();
							}
						} else {
							if ((WUiManager != null) && (WUiManager.get() != null)) {
								WUiManager.get().HideLoading();
								// The controller is shown here only when net info came first. If
								// it comes later, onNetVideoInfo shows the controller when it sees
								// PREAD_PREPARED, so either order of arrival ends with the
								// controller visible.
								if(mPlay_State == PLAY_STATE.VIDEO_NETINFO)
								   WUiManager.get().showController(true);
							}
							mPlay_State = PLAY_STATE.PREAD_PREPARED;
							
						}
						buffering(22);
					} catch (Exception e) {
						e.printStackTrace();
						
					}
					}

				});
			}
		});

		// Both the start and the end of a mid-roll countdown hide the controller through
		// InforMidAd(true, ...); onMidAdPlayCompleted shows it again.
		mMediaPlayer.setOnMidAdListener(new TVK_IMediaPlayer.OnMidAdListener() {
			public void onMidAdStartCountdown(TVK_IMediaPlayer mp, long postion,
					final long duration) {
				mAdDuration = duration;
				
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
					    try{
						InforMidAd(true, (int) mAdDuration);
					    } catch (Exception e) {
							e.printStackTrace();
							
						}
					}

				});
			}

			public void onMidAdEndCountdown(TVK_IMediaPlayer mp, final long postion) {
				// On the end countdown the field holds the reported position, not a duration.
				mAdDuration = postion;
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
						try{
							InforMidAd(true, (int) mAdDuration);
						    } catch (Exception e) {
								e.printStackTrace();
								
							}
					}

				});
			}

			public void onMidAdCountdown(TVK_IMediaPlayer mp, long duration) {
			}

			public void onMidAdPlayCompleted(TVK_IMediaPlayer mp) {
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
						try{
							InforMidAd(false, 0);
						    } catch (Exception e) {
								e.printStackTrace();
								
							}

					}

				});
			}

			public boolean onMidAdRequest(TVK_IMediaPlayer mp) {
				// Returning false answers every mid-roll ad request of the player with no.
				return false;
			}
		});

		mMediaPlayer.setOnPostrollAdListener(new TVK_IMediaPlayer.OnPostrollAdListener() {
			public void onPostrollAdPreparing(TVK_IMediaPlayer mp) {
			}

			// A prepared post-roll ad is started at once, without waiting for a tap.
			public void onPostrollAdPrepared(TVK_IMediaPlayer mp, final long duration) {
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
						try{
							InformStartPlay(true, true);
							
						    } catch (Exception e) {
								e.printStackTrace();
								
							}
					}
				});
			}
		});

		mMediaPlayer.setOnAdClickedListener(new TVK_IMediaPlayer.OnAdClickedListener() {
			public void onAdReturnClick(TVK_IMediaPlayer mp) {
			}

			public void onAdSkipClick(TVK_IMediaPlayer mp, boolean isVip) {
			}

			public void onAdFullScreenClick(TVK_IMediaPlayer mp) {
				mGroupView.getLayoutParams();
				
			}

			public void onAdExitFullScreenClick(TVK_IMediaPlayer mp) {
			}

			public void onAdWarnerTipClick(TVK_IMediaPlayer mp) {
			}

			@Override
			public void onLandingViewClosed(TVK_IMediaPlayer mp) {
				
			}
		});

		mMediaPlayer.setOnVideoPreparingListener(new TVK_IMediaPlayer.OnVideoPreparingListener() {
			public void onVideoPreparing(TVK_IMediaPlayer mp) {
			}
		});

		// On the main thread this re-stacks the overlay, asks for a preload when the play type is
		// 2, and then either starts the main video or sets VIDEO_PREPARED and shows the controller
		// for a tap.
		mMediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {
			public void onVideoPrepared(TVK_IMediaPlayer mp) {
				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					public void run() {
					    try{
						if (null != WUiManager 
								&& null != WUiManager.get() ) {
							if (null != WUiManager  && null !=mGroupView 
									&& null != WUiManager.get()  
									&& !mIsMin) {
								// Removing and re-adding moves the overlay to the last child of
								// the container, so it draws above the views added before it.
								mGroupView.removeView(WUiManager.get());
								mGroupView.addView(WUiManager.get());
							}
						}

						if (null != mVideoInfoUI
								&& (mVideoInfoUI.getmPlayType() == 2)) {
							informPreLoad();
							
						}

						/*根据外界播放接口与动画广告隐藏程度决定是否显示
						 * 
						 */
						
						
						if (UIconfig.mIsAutoPlay
								|| (mPlay_State == PLAY_STATE.VIDEO_START)
								|| (mPlay_State == PLAY_STATE.PREAD_PLAYING)
								|| (mPlay_State == PLAY_STATE.VIDEO_PLAYING) ) {

							// With isStart false, InformStartPlay shows the controller and either
							// starts the player or, for a limited trial that has not been
							// reopened, only calls tryPlay on the overlay.
							InformStartPlay(true, false);
							mPlay_State = PLAY_STATE.VIDEO_PLAYING;
							if ((WUiManager != null) && ( WUiManager.get() != null)) {
								WUiManager.get().HideLoading();
								WUiManager.get().showController(false);
							}
							
							
						}  else {

							// From VIDEO_PREPARED, a later startPlayOnClick(true) moves to
							// VIDEO_PLAYING and starts the player.
							mPlay_State = PLAY_STATE.VIDEO_PREPARED;
							if ((WUiManager != null)&&(WUiManager.get() !=null)) {
								WUiManager.get().HideLoading();
								
								WUiManager.get().showController(true);
								
							}

						}
						
					    } catch (Exception e) {
							e.printStackTrace();
							
						}
					}
				});
				
			}

		});
		
		mMediaPlayer.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {
			public void onCompletion(TVK_IMediaPlayer mp) {
				// Nothing is posted when no overlay exists at completion time.
				if (WUiManager != null && WUiManager.get() != null) {
					ThreadUtil.postRunnableOnMainThread(new Runnable() {
						public void run() {
							try{
								// A non-zero exem value from net info selects stopPlay(false,
								// true), and zero selects stopPlay(false, false); both paths first
								// re-stack the overlay.
								if (mVideoInfoUI.getmExem() != 0) {
									
									if (WUiManager != null 
											&& mGroupView != null 
											&& WUiManager.get() != null) {
										
										try{	
										mGroupView.removeView(WUiManager.get());
										mGroupView.addView(WUiManager.get());
										WUiManager.get().stopPlay(false, true);
										}catch (Exception e) {
									            e.printStackTrace();
										}
									}
								} else {
									
									if (WUiManager != null 
											&& mGroupView != null 
											&& WUiManager.get() != null) {
										try{		
										mGroupView.removeView(WUiManager.get());
										mGroupView.addView(WUiManager.get());
										WUiManager.get().stopPlay(false, false);
										}catch (Exception e) {
									            e.printStackTrace();
										}
									}
								}
							}catch (Exception e) {
						            e.printStackTrace();
							}
						}
					});
				}

			}
		});
	
		mMediaPlayer.setOnPermissionTimeoutListener(new TVK_IMediaPlayer.OnPermissionTimeoutListener() {

			@Override
			public void onPermissionTimeout(TVK_IMediaPlayer mp) {

				ThreadUtil.postRunnableOnMainThread(new Runnable() {

					@Override
					public void run() {
						try{
							// When the player reports a permission timeout, the overlay is told
							// that trial playback has ended.
							if ((WUiManager != null)&&(WUiManager.get() !=null))
								WUiManager.get().tryPlayComplete();
					    } catch (Exception e) {
							e.printStackTrace();
							
						}

					}
				});

			}
		});

		mMediaPlayer.setOnNetVideoInfoListener(new TVK_IMediaPlayer.OnNetVideoInfoListener() {

			public void onNetVideoInfo(TVK_IMediaPlayer mp, final TVK_NetVideoInfo netInfo) {
				
				// Net info is merged into mVideoInfoUI on the calling thread, before the UI task
				// is posted.
				SetNetVideoInfo(netInfo);
				ThreadUtil.postRunnableOnMainThread(new Runnable() {
					@Override
					public void run() {				    
						try{
							if ((null != WUiManager ) && (null != WUiManager.get())
									&& (PLAY_STATE.PREAD_PREPARED == mPlay_State) ) {
								WUiManager.get().showController(true);
							} else {
								// Any state other than PREAD_PREPARED is overwritten with
								// VIDEO_NETINFO, and onPreAdPrepared reads that to decide whether
								// to show the controller.
								mPlay_State = PLAY_STATE.VIDEO_NETINFO;
							}
						    } catch (Exception e) {
								e.printStackTrace();
								
							}
					}
				});
			}
		});
		
		
		mMediaPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {
			public boolean onError(TVK_IMediaPlayer mp, final int category, final int errorType,
					final int errorcode, final String playproxy, final Object error) {
				
				DealError( category,errorType,
						 errorcode,  playproxy,  error);
				
				// Returning true reports every error as handled, after DealError has forwarded it.
				return true;
			}
		});
		
		
		mMediaPlayer.setOnInfoListener(new TVK_IMediaPlayer.OnInfoListener() {
			public boolean onInfo(TVK_IMediaPlayer mp, final int iInfoType,
					final Object object) {
				// Info type 21 turns into a loading show and 22 into a loading hide; all other
				// types are ignored, and every type returns false.
				switch(iInfoType){
				// 缓冲开始
				case 21:
				{
					buffering(21);
					break;
				}
				// 缓冲结束
				case 22:
				{
					buffering(22);
					break;
				}
				}
				return false;
			}
		});

			// The flag is set only after every registration call has returned, so if one of them
			// throws, the next configListeners call runs the whole sequence again.
			mIsListenerInit = true;	
		
	}

	/**
	 * Written by the informJust* calls on the caller's thread and read later inside their posted
	 * tasks.
	 */
	private boolean mIsad;
	/**
	 * Becomes true on the first local or DLNA reOpen; after that, InformStartPlay under
	 * LIMIT_STYPE no longer sends playback to tryPlay.
	 */
	private boolean mIsOpen;

	private long mAdDuration;

	/**
	 * isStart true is used for ads: it hides the controller and starts the player. isStart false
	 * is used for the main video: it shows the controller and, for LIMIT_STYPE with exem non-zero
	 * and no reOpen yet, calls only tryPlay and sets mIsTryPlay; in every other case it starts
	 * both the overlay and the player.
	 */
	public void InformStartPlay(boolean isPlayer, final boolean isStart) {
        if(isStart){
        	
		     if ((mMediaPlayer != null) && (WUiManager != null)&&(WUiManager.get() !=null)) {
		    	 WUiManager.get().hideController();
			    mMediaPlayer.start();
		    	
		     }
        }else{
        	if ((WUiManager != null) && (WUiManager.get() != null)) {
    			WUiManager.get().showController(false);
    		}
               
        	
        	 if ((mMediaPlayer != null) && (WUiManager != null) && (WUiManager.get() != null)) {
                	if(UIconfig.mScheme==UIconfig.SCHEME.LIMIT_STYPE){ 
                		if ((!mIsOpen)&&((mVideoInfoUI != null) 
                				&&(mVideoInfoUI.getmExem() != 0))) {  		
    						
    						WUiManager.get().tryPlay();
    						mIsTryPlay = true;
    						
    						
    					} else { 
    						WUiManager.get().startPlay();
    						mMediaPlayer.start();	
    						
    					}
                	}else{
                		WUiManager.get().startPlay();
					    mMediaPlayer.start();
                	}
        	 }
        	
        	
        	// Playback has restarted, so getPlayPostion goes back to asking the player for live
        	// positions.
        	isCGI =false;
        	
        }
	}

	/**
	 * Creates a new VideoInfoUI, which drops any definitions and exem from earlier net info. It
	 * keeps the caller's TVK_PlayerVideoInfo object itself, which reOpen later changes in place.
	 */
	public void SetVideoInfo(TVK_UserInfo mUserInfo, TVK_PlayerVideoInfo mVideoInfo) {
		if (null != mVideoInfo) {
			mVideoInfoUI = new VideoInfoUI();
			mVideoInfoUI.setmVid(mVideoInfo.getVid());
			mVideoInfoUI.setmCid(mVideoInfo.getCid());
			mVideoInfoUI.setmPlayType(mVideoInfo.getPlayType());
			mVideoInfoUI.setmUserInfo(mUserInfo);
			mVideoInfoUI.setmVideoInfo(mVideoInfo);
		}

	}

	/**
	 * Merges net info into mVideoInfoUI and does nothing if either value is null. For example,
	 * with current definition shd and list [sd, hd, shd], the list gets three entries and the shd
	 * entry becomes current, even when an earlier current definition existed.
	 */
	public void SetNetVideoInfo(TVK_NetVideoInfo mNetVideoInfo) {
		if ((mVideoInfoUI != null) && (mNetVideoInfo != null)) {
			mVideoInfoUI.setmTitle(mNetVideoInfo.getmTitle());
			List<DefnInfoUI> defnListFromNet = new ArrayList<DefnInfoUI>();
			// The current definition built here is used only when none is set yet; a matching
			// entry in the list below replaces it.
			if ((mVideoInfoUI.getmCurDefn() == null)
					&& (mNetVideoInfo.getCurDefinition() != null)) {
				DefnInfoUI curDefnInfoUI = new DefnInfoUI();
				curDefnInfoUI.setmDefn(mNetVideoInfo.getCurDefinition().getmDefn());
				// A missing display name is replaced with an empty string, and this changes the
				// net info object itself.
				if(TextUtils.isEmpty(mNetVideoInfo.getCurDefinition().getmDefnName())){
					mNetVideoInfo.getCurDefinition().setmDefnName("");
				}
				curDefnInfoUI.setmDefnShowName(mNetVideoInfo.getCurDefinition().getmDefnName());
				curDefnInfoUI.setIsVip(mNetVideoInfo.getCurDefinition().isVip());
				mVideoInfoUI.setmCurDefn(curDefnInfoUI);
			}
			if (mNetVideoInfo.getDefinitionList() != null) {
				for (int j = 0; j < mNetVideoInfo.getDefinitionList().size(); j++) {
					DefnInfoUI tmpDefnInfoUI = new DefnInfoUI();
					tmpDefnInfoUI.setmDefn(mNetVideoInfo.getDefinitionList().get(j).getmDefn());
					tmpDefnInfoUI.setmDefnShowName(mNetVideoInfo.getDefinitionList().get(j).getmDefnName());
					tmpDefnInfoUI.setIsVip(mNetVideoInfo.getDefinitionList().get(j).isVip());
					
					if(mNetVideoInfo.getCurDefinition() != null && mNetVideoInfo.getCurDefinition().getmDefn().equals ((mNetVideoInfo.getDefinitionList().get(j).getmDefn())) )
						mVideoInfoUI.setmCurDefn(tmpDefnInfoUI);
				
					defnListFromNet.add(tmpDefnInfoUI);
					
				}
			} else {
				// With no definition list from the net info, the list holds only the current
				// definition, which may be null.
				defnListFromNet.add(mVideoInfoUI.getmCurDefn());
			}

			mVideoInfoUI.setmDefnList(defnListFromNet);
			// The pre-play time is cast to int and stored as mPlayTime, which getTryTime and
			// getCurrentPlayTime return and onSurfaceDestoryed reduces.
			mVideoInfoUI.setmPlayTime((int) mNetVideoInfo.getPrePlayTime());
			mVideoInfoUI.setmExem(mNetVideoInfo.getmExem()); 
			mVideoInfoUI.setmDuration(mNetVideoInfo.getDuration());

		}
	}

	
	/**
	 * Set when InformStartPlay turns playback into a trial; the next reOpen for play type 2 clears
	 * it and resumes playback instead of reopening.
	 */
	private boolean mIsTryPlay = false;

	/**
	 * Runs on whichever thread delivered onError, without posting. The error is dropped when there
	 * is no overlay or the config has no controller.
	 */
	public  void DealError(int category,int iInfoType, int errorcode,
                 String playproxy, Object object) {
                    if((WUiManager != null)&&(WUiManager.get() !=null)){
                    	if(UIconfig.mCurrentConfig.mHaveController) 
                       	    WUiManager.get().playerror(category,iInfoType , errorcode,
                              playproxy, object );
            	       }
	  }
	
	private void requireInfo(final Context context,
			final TVK_UserInfo mUserInfo, final TVK_PlayerVideoInfo info,
			final String playVideoFlag, final long playVideoPos,
			final long needPlayTimeOfSec) {

	}

	/**
	 * Message codes handled by mHandler.
	 */
	private static final int PRELOADING = 1;
	
	private static final int DLNASEARCH = 2;

	
	/**
	 * Overlay callbacks used while playing locally; attachTo gives it to each new overlay, and it
	 * is put back when casting stops.
	 */
	UIControllerListener mPlayerLis = new UIControllerListener() {

		@Override
		public void startPlayOnClick(final boolean isStart) {
			if (mMediaPlayer == null)
				return;

			if ((mPlay_State != PLAY_STATE.VIDEO_PREPARED)
					&& (mPlay_State != PLAY_STATE.VIDEO_PLAYING)
					&& (mPlay_State != PLAY_STATE.PREAD_PREPARED)) {
				mPlay_State = PLAY_STATE.VIDEO_START;
			} else if (isStart) {
				if (mPlay_State == PLAY_STATE.PREAD_PREPARED) {
					mPlay_State = PLAY_STATE.PREAD_PLAYING;
				} else if (mPlay_State == PLAY_STATE.VIDEO_PREPARED) {
					mPlay_State = PLAY_STATE.VIDEO_PLAYING;
				}
				mMediaPlayer.start();
			} else {
				mMediaPlayer.pause();
			}
		}

		
		@Override
		public void startDanmuOnClick(boolean isCheck) {
		}

		@Override
		public void seekPlayOnClick(final int seekPositon) {
			mMediaPlayer.seekTo(seekPositon);
		}

		@Override
		public void fullScreenOnClick() {
			if(mOnControllerClickListener != null)
				mOnControllerClickListener.onFullScreenClick(null);
		}

		@Override
		public void setNeedShow(RECOMMANDSTATE mState) {
			UIController.this.setmRecommadState(mState);
		}

		@Override
		public RECOMMANDSTATE getRecommandState() {

			return UIController.this.getmRecommadState();
		}

		@Override
		public RecommendInfo getRecommendInfo() {
			return UIController.this.getmRecommendInfo();

		}

		@Override
		public EpisodeInfo getEpisodeInfo() {
			return UIController.this.getmEpisodeInfo();
		}

		@Override
		public long getTotlePlayTime() {
			return mMediaPlayer.getDuration();
		}

		@Override
		public long getPlayPostion() {
			// 切换清晰度或重新打开后沿用上次记录的位置
			if (isCGI)
				return mPlaytime;
			// Otherwise the live position is read, truncated to int and cached for use while isCGI
			// is set.
			mPlaytime = (int) mMediaPlayer.getCurrentPostion();
			return mPlaytime;
		}

		@Override
		public void changeDlnaDeviceOnClick() {

		}

		@Override
		public void stopDlnaByCancel() {

		}

		@Override
		public boolean isHaveDlnaDecive() {
			return mDlnaManager != null ? mDlnaManager.isHasDevice() : false;
		}
		

		// Pauses local playback and switches the overlay to mDlnaLis before casting, so from then
		// on the overlay's controls act on the DLNA manager.
		@Override
		public void prepareDlnaOnClick() {
			if ((WUiManager != null)&&(WUiManager.get() !=null)) {
				WUiManager.get().showDlnaView(mGroupView);
				mMediaPlayer.pause();
				WUiManager.get().setListener(mDlnaLis);
				startDlna();
				WUiManager.get().playTimer();
			}

		}

		@Override
		public int getDlnaVolume() {
			return 0;
		}

		@Override
		public void setDlnaVolume(int vol) {
		}

		@Override
		public String getDlnaDeviceName() {
			return null;
		}
		
		@Override
		public VideoInfoUI getVideoInfoUI() {
			return mVideoInfoUI;
		}
		/**
		 * 获天期间重播时间
		 * @return 重播时间
		 */
		public int getTryTime(){
			return mVideoInfoUI.getmPlayTime();
		}

		// Resumes the overlay first. A trial on play type 2 only restarts the player already open.
		// Any other case resets the recommendation, picks a definition, then either switches
		// definition or stops and reopens at pos, and sets isCGI so position queries return the
		// cached value until playback resumes.
		@Override
		public void reOpen(int pos, String vid, String definition,
				TVK_NetVideoInfo.RecommadInfo recommaddate) {
			if(mMediaPlayer == null || null == WUiManager 
					|| WUiManager.get() == null )
				return;
				
			WUiManager.get().ShowLoading();
			WUiManager.get().resumePlaying();
			
			if (mIsTryPlay && mVideoInfoUI.getmPlayType() == 2) {
				WUiManager.get().startPlay();
				mMediaPlayer.start();
				mIsTryPlay = false;
				return;
			}

			mIsOpen = true;
			
			mRecommendInfo=null;
			mRecommadState=RECOMMANDSTATE.NO_REQUEST;

			// A null definition falls back to the current one; if neither exists, null is passed
			// on to openMediaPlayer.
			String curDefinition = definition;
			if(definition==null)// 未指定清晰度时沿用当前清晰度
			{
				if(mVideoInfoUI.getmCurDefn()!=null)
					curDefinition=mVideoInfoUI.getmCurDefn().getmDefn();
			}

			if(vid != null) {
				// A new vid is written into the stored player info as both the vid and the cid.
				mVideoInfoUI.getmVideoInfo().setVid(vid);
				mVideoInfoUI.getmVideoInfo().setCid(vid);
			}
			

			// A non-null definition switches on the current stream. If switchDefinition throws,
			// the loading view is hidden and isCGI stays false.
			if(definition != null ) {
				try{
					mMediaPlayer.switchDefinition(curDefinition);

					isCGI = true;
				} catch(Exception ex) { ex.printStackTrace(); hideLoading(); }
			} else {
				// If the constructor context has been collected, the player is stopped and not
				// reopened.
				mMediaPlayer.stop();
				if(WContext.get() !=null)
				mMediaPlayer.openMediaPlayer(
						WContext.get(), 
						mVideoInfoUI.getmUserInfo(),
						mVideoInfoUI.getmVideoInfo(), 
						curDefinition,
						pos,
						0);
				isCGI = true;
			}
			
			if (mOnControllerClickListener != null) {
				mOnControllerClickListener.onReopenClick(recommaddate);
			}
			
			// Under LIMIT_STYPE the overlay's limit view is removed on every full reopen.
			if(UIconfig.mScheme==UIconfig.SCHEME.LIMIT_STYPE){
				WUiManager.get().reMoveLimitView();
			}
		}

		/**
		 * 外部接口，用于预加载
		 */
		@Override
		public void preLoading() {
	
             	if(UIconfig.mScheme==UIconfig.SCHEME.LIMIT_STYPE)
             	  if(mVideoInfoUI.getmExem()!=0)
             	    {
             		}
		}

		// Forwards each known click kind to the outside listener with the stored player info, or
		// with null if initController never built one; a click is dropped when no listener is set.
		@Override
		public void UIClickResponse(UIconfig.RESPANSESTATE click) {
			if ((click == UIconfig.RESPANSESTATE.ATTATION_CLICK) && (null != mOnControllerClickListener)) {
				mOnControllerClickListener.onAttationClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo() : null);
			} else if ((click == UIconfig.RESPANSESTATE.BACK_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onBackClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo()
						: null);
			} else if ((click == UIconfig.RESPANSESTATE.CACHE_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onCacheClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo()
						: null);
			} else if ((click == UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN)
					&& (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onBackOnFullScreenClick(mVideoInfoUI != null ? mVideoInfoUI
						.getmVideoInfo() : null);
			} else if ((click == UIconfig.RESPANSESTATE.FEEDBACK_CLICK) && (null != mOnControllerClickListener)) {
				mOnControllerClickListener.onFeedbackClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo()
						: null);
			} else if ((click == UIconfig.RESPANSESTATE.SCREENSHOT_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onFeedbackClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo()
						: null);
			
			}
		}

		@Override
		public void exitFullScreen() {
			// Leaving full screen is reported as BACK_CLICK_ON_FULLSCREEN.
			UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
		}

		@Override
		public void setVideoScaleParam(int displayMode, int changeMode,
				float arLonger) {
			mMediaPlayer.setVideoScaleParam(displayMode, changeMode, arLonger);
		}

		@Override
		public void setXYaxis(int xyaxis) {
			mMediaPlayer.setXYaxis(xyaxis);
		}

		// Replaces any earlier capture listener and then asks for a capture. On success, the
		// listener creates the target directory, deletes any old file with the same name and
		// writes the bitmap as PNG; Android ignores the quality value for this lossless format.
		@Override
		public void CaptureImage(final String savePath, final String strBMPFileName) {
			mMediaPlayer.setOnCaptureImageListener(new TVK_IMediaPlayer.OnCaptureImageListener() {
				@Override
				public void onCaptureImageFailed(TVK_IMediaPlayer player,
						int errType, int errCode) {
				}
				
				@Override
				public void onCaptureImageSucceed(TVK_IMediaPlayer player, int width,
						int height, int time, Bitmap bitmap) {
					 File shotDir = new File(savePath);  
				        
				        if (! shotDir.exists()){  
				        	shotDir.mkdirs();  
				        }  
				        
				        File fileImage = new File(savePath, strBMPFileName);  
				        if (fileImage.exists()){  
				        	fileImage.delete();  
				        }  
				        FileOutputStream out = null;  
				          
				        try {  
				          out = new FileOutputStream(fileImage);  
				          bitmap.compress(Bitmap.CompressFormat.PNG, 90,   
				              out);  
				          out.flush();  
				        } catch (FileNotFoundException e){  
				          e.printStackTrace();  
				        } catch (IOException e){  
				          e.printStackTrace();  
				        } finally {
				          // The stream is closed whether or not the write threw.
				          if (out != null) {
				            try { out.close(); } catch (IOException e) { e.printStackTrace(); }
				          }
				        }
				}
			});
			try {
				mMediaPlayer.captureImageInTime(0, 0);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void startDanmu() {
			if(mMediaPlayer != null){
				mMediaPlayer.startPlayDanmu();
			}
		}

		@Override
		public void stopDanmu() {
			if(mMediaPlayer != null){
				mMediaPlayer.stopPlayDanmu();
			}
		}

		@Override
		public boolean onTouch(MotionEvent event) {
			if(mMediaPlayer != null){
				// A null view is passed with the event, so the player gets only the MotionEvent.
				return mMediaPlayer.onTouchEvent(null,event);
			}else
				return false;
		}

		@Override
		public void hideLoading() {
			if ((WUiManager != null) && (WUiManager.get() != null)) {
				WUiManager.get().HideLoading();
			}
		}
	};

	

	/**
	 * Overlay callbacks used while casting: start, pause, seek, volume and position go to
	 * mDlnaManager, while capture, scaling and danmu do nothing.
	 */
	UIControllerListener mDlnaLis = new UIControllerListener() {

		@Override
		public void startPlayOnClick(boolean isStart) {
			if ((mMediaPlayer == null) || (mDlnaManager == null))
				return;

			if (isStart)
				mDlnaManager.start();
			else
				mDlnaManager.pause();

		}

		@Override
		public void startDanmuOnClick(boolean isCheck) {
		}

		@Override
		public void seekPlayOnClick(int seekPositon) {
			if (mDlnaManager != null)
				mDlnaManager.seekTo(seekPositon);
		}

		@Override
		public void fullScreenOnClick() {
			if(mOnControllerClickListener != null)
				mOnControllerClickListener.onFullScreenClick(null);
		}

		@Override
		public void setNeedShow(RECOMMANDSTATE mState) {
			UIController.this.setmRecommadState(mState);
		}

		@Override
		public RECOMMANDSTATE getRecommandState() {
			return UIController.this.getmRecommadState();
		}

		@Override
		public RecommendInfo getRecommendInfo() {
			return UIController.this.getmRecommendInfo();

		}

		@Override
		public EpisodeInfo getEpisodeInfo() {
			return UIController.this.getmEpisodeInfo();
		}

		@Override
		public long getTotlePlayTime() {
			// The total time still comes from the local player.
			return mMediaPlayer.getDuration();
		}

		@Override
		public long getPlayPostion() {
			return (mDlnaManager != null) ? mDlnaManager.getCurrentPostion() : 0;
		}

		@Override
		public void changeDlnaDeviceOnClick() {
			UIController.this.startDlna();
		}

		// Returns playback from the cast device to local. For example, a cast position of 125000
		// seeks the local player to 125000, and a position of 0 skips the seek. It then stops and
		// unregisters DLNA, restores mPlayerLis and the DLNA state, and starts the local player.
		@Override
		public void stopDlnaByCancel() {
			int pos = 0;
			if (mDlnaManager != null) {
				pos =(int) mDlnaManager.getCurrentPostion();
			}

			if (pos != 0)
				mMediaPlayer.seekTo(pos);

			if (mDlnaManager != null) {
				mDlnaManager.stop();
			}

			deallocDlna();
			if ((WUiManager != null) && (WUiManager.get() != null)) {
				WUiManager.get().setListener(mPlayerLis);
				WUiManager.get().setDlnaState(1);
				WUiManager.get().removeDlnaFlag();
			}
			mMediaPlayer.start();
		}

		@Override
		public boolean isHaveDlnaDecive() {
			return mDlnaManager.isHasDevice();
		}

		@Override
		public void prepareDlnaOnClick() {

		}

		@Override
		public int getDlnaVolume() {
			return (mDlnaManager != null) ? mDlnaManager.getVolume() : 0;
		}

		@Override
		public void setDlnaVolume(int vol) {
			if (mDlnaManager != null)
				mDlnaManager.setVolume(vol);
		}

		@Override
		public String getDlnaDeviceName() {
			return (mDlnaDevice != null) ? mDlnaDevice.mainName : null;
		}

		@Override
		public VideoInfoUI getVideoInfoUI() {
			return mVideoInfoUI;
		}
		/**
		 * 获天期间重播时间
		 * @return 重播时间
		 */
		public int getTryTime(){
			return mVideoInfoUI.getmPlayTime();
		}

		// The pos argument is not used here. A trial on play type 2 resumes the overlay and the
		// DLNA manager; any other reopen changes only the vid, keeping the cid, and casts again to
		// mDlnaDevice from the manager's current position.
		@Override
		public void reOpen(int pos, String vid, String definition,
				TVK_NetVideoInfo.RecommadInfo recommaddate) {
			if(mMediaPlayer == null || null == WUiManager 
					|| WUiManager.get() == null )
				return;

			//试看完成
			if (mIsTryPlay && mVideoInfoUI.getmPlayType() == 2) {
				WUiManager.get().startPlay();
				WUiManager.get().resumePlaying();
				if (mDlnaManager != null) {
					mDlnaManager.start();
				}
				mIsTryPlay = false;
				return;
			}

			mIsOpen = true;
			
			mRecommendInfo = null;
			mRecommadState = RECOMMANDSTATE.NO_REQUEST;
			
			// When a definition is given, the overlay stops before the new cast starts.
			if(definition != null)
				WUiManager.get().stopPlay(true,false);

			if(definition==null)
			{
				if(mVideoInfoUI.getmCurDefn()!=null)
					definition = mVideoInfoUI.getmCurDefn().getmDefn();
			}

			if(vid != null) {
				mVideoInfoUI.getmVideoInfo().setVid(vid);
			}
			
			if (mDlnaManager != null) {
				mDlnaManager.cast(mDlnaDevice, mVideoInfoUI.getmUserInfo(), mVideoInfoUI.getmVideoInfo(), definition,mDlnaManager.getCurrentPostion(),0);
			}
		}

		@Override
		public void preLoading() {
         	if(UIconfig.mScheme==UIconfig.SCHEME.LIMIT_STYPE)
         		  if(mVideoInfoUI.getmExem()!=0)
         	    {
         		  }
		}

		// Only four click kinds are forwarded here; the feedback and screenshot clicks are ignored
		// while casting.
		@Override
		public void UIClickResponse(UIconfig.RESPANSESTATE click) {
			if ((click == UIconfig.RESPANSESTATE.ATTATION_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onAttationClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo() : null);
			} else if ((click == UIconfig.RESPANSESTATE.BACK_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onBackClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo() : null);
			} else if ((click == UIconfig.RESPANSESTATE.CACHE_CLICK) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onCacheClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo() : null);
			} else if ((click == UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN) && (mOnControllerClickListener != null)) {
				mOnControllerClickListener.onBackOnFullScreenClick(mVideoInfoUI != null ? mVideoInfoUI.getmVideoInfo() : null);
			}
		}

		@Override
		public void exitFullScreen() {
			UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
		}

		@Override
		public void setXYaxis(int xyaxis) {

		}

		@Override
		public void CaptureImage(String savePath, String fileName) {

		}

		@Override
		public void setVideoScaleParam(int displayMode, int changeMode,
				float arLonger) {
			
		}

		@Override
		public void startDanmu() {
		}

		@Override
		public void stopDanmu() {
		}

		@Override
		public boolean onTouch(MotionEvent event) {
			if(mMediaPlayer != null)
				return mMediaPlayer.onTouchEvent(null,event);
			else
				return false;
		}

		@Override
		public void hideLoading() {

		}

	};

	/**
	 * Created by SetVideoInfo and filled in by SetNetVideoInfo; both listeners read it and change
	 * it in place.
	 */
	private VideoInfoUI mVideoInfoUI = null;

	private TVK_IMediaPlayer.OnControllerClickListener mOnControllerClickListener;

	/**
	 * Needs mVideoInfoUI with a current definition. It takes a fresh DLNA instance, keeps the
	 * first available device or else the previously chosen one, registers this controller for
	 * state callbacks, and casts from the local player's position.
	 */
	public void startDlna() {
		if ((WUiManager != null)&&(WUiManager.get() !=null)) {
			WUiManager.get().setDlnaState(0);
		}
		mDlnaManager = TVK_SDKMgr.getProxyFactory().getDlnaInstance();
		mDlnaManager.search(false);
		if (!mDlnaManager.getAvaiableDevice().isEmpty()) {
			mDlnaDevice = (TVK_DlnaDevice) mDlnaManager.getAvaiableDevice().get(0);
		}
		long pos = (mMediaPlayer != null) ? mMediaPlayer.getCurrentPostion() : 0 ;
		if (mDlnaManager != null) {
			mDlnaManager.register(this);
			mDlnaManager.cast(mDlnaDevice, mVideoInfoUI.getmUserInfo(), mVideoInfoUI.getmVideoInfo()
					, mVideoInfoUI.getmCurDefn().getmDefn(),pos,0);
		}
		
		
	}

	/**
	 * Replaced by both startDlna and dlnaSearch; deallocDlna unregisters from it but keeps the
	 * reference, so device queries still work afterwards.
	 */
	private TVK_IDlnaMgr mDlnaManager;
	/**
	 * The last device chosen by startDlna; the DLNA reOpen and getDlnaDeviceName reuse it.
	 */
	private TVK_DlnaDevice mDlnaDevice;

	public void deallocDlna() {
		if (mDlnaManager != null) {
			mDlnaManager.unRegister(this);
		}
		
	}
      
	/**
	 * Reset to NO_REQUEST on every full reOpen; the overlay reads and sets it through both
	 * listeners.
	 */
	private UIControllerListener.RECOMMANDSTATE mRecommadState=UIControllerListener.RECOMMANDSTATE.NO_REQUEST;
    
	public UIControllerListener.RECOMMANDSTATE getmRecommadState() {
		return mRecommadState;
	}

	public void setmRecommadState(UIControllerListener.RECOMMANDSTATE mRecommadState) {
		this.mRecommadState = mRecommadState;
	}

	private RecommendInfo mRecommendInfo=null;

	/**
	 * The accessors synchronize on this controller.
	 */
	public synchronized RecommendInfo getmRecommendInfo() {
		return mRecommendInfo;
	}

	public synchronized void SetmIsGetRecommandInfo(RecommendInfo mRecommendInfo) {
		this.mRecommendInfo = mRecommendInfo;
	}
	
	public void releasemRecommadInfo() {		
		mRecommendInfo=null;
	}
	
	private int mMsg;
	private WeakReference<Context> WContext;
	
	/**
	 * mMsg is read when the task runs, not when it is posted, so calls made before the main thread
	 * gets to the tasks all act on the last code. For example, buffering(21) followed at once by
	 * buffering(22) hides the loading view twice. Each task also re-adds the overlay to the
	 * container.
	 */
	private void buffering(final int msg){
		mMsg=msg;
		 
		ThreadUtil.postRunnableOnMainThread(new Runnable() {

			public void run() {
				try {
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						if ((mGroupView != null)) {
							mGroupView.removeView(WUiManager.get());
							mGroupView.addView(WUiManager.get());
						}

						if ((mMsg == 21)
								&&(UIconfig.mCurrentConfig.mHaveController)) {
							WUiManager.get().ShowLoading();
						}
						if ((mMsg == 22)&&
								(UIconfig.mCurrentConfig.mHaveController)) {
							WUiManager.get().HideLoading();
						}
                        
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}

   protected Header[] getHeaders(){
		// Builds a new array holding a fixed Host header and a fixed User-Agent header on each
		// call.
		Header[] headers = new Header[] {
				
				new BasicHeader("Host","sdkinfo.video.qq.com"),
                new BasicHeader("User-Agent","qqlive")
				
		};
		return headers;
	}
   
   private EpisodeInfo mEpisodeInfo=null;
   
   
   public synchronized EpisodeInfo getmEpisodeInfo() {
 		return mEpisodeInfo;
   }

   public synchronized void setmEpisodeInfo(EpisodeInfo mEpisodeInfo) {
 		this.mEpisodeInfo = mEpisodeInfo;
   }

   public void releasemmEpisodeInfo() {
   		mEpisodeInfo=null;
   }
   
	public void fetchEpisodeInfo(int index,int all_episode) {
		 
		List<Object> objs=new ArrayList<Object>();
		
		objs.add(new Integer(index));

		objs.add(new Integer(all_episode));	
		
	}	
	
	/**
	 * Ad starts only hide the controller. Content starts show it, re-stack the overlay unless the
	 * mini window is on, and call startPlay. isCGI is cleared at once on the caller's thread,
	 * before the posted task runs.
	 */
	@Override
	public void informJustStart(final boolean isAd) {
		mIsad = isAd;

		ThreadUtil.postRunnableOnMainThread(new Runnable() {

			public void run() {
			    try{
				if (mIsad) {
					if ((WUiManager != null) && (WUiManager.get() != null)) {
						WUiManager.get().hideController();
					} 
				} else {

					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().showController(false);
					}
					if ((mGroupView != null)  && (null != WUiManager ) && (null != WUiManager.get() ) &&(!mIsMin)) {
						mGroupView.removeView(WUiManager.get());
						mGroupView.addView(WUiManager.get());
					}
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().startPlay();
					}
					
				
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			}
		});
		isCGI = false;

	}
	
	public void upDatePlayTime(int playTime) {
		if (mVideoInfoUI != null)
			mVideoInfoUI.setmPlayTime(playTime);

	}

	/**
	 * 
	 * @return 当前时间
	 */
	public int getCurrentPlayTime() {
		// Returns 0 before initController has built the video info.
		return (mVideoInfoUI != null) ? mVideoInfoUI.getmPlayTime() : 0;
	}

	/**
	 * Vid of the last preload request; consecutive requests for the same vid send PRELOADING only
	 * once. Because TextUtils.equals treats two nulls as equal, a null vid never sends it.
	 */
	private String mPreLoadVid = null;

	@Override
	public void informPreLoad() {
		ThreadUtil.postRunnableOnMainThread(new Runnable() {
			public void run() {
				try{
				if (mVideoInfoUI != null && !TextUtils.equals(mPreLoadVid, mVideoInfoUI.getmVid())) {
					
					mRecommendInfo = null;
					// Dropping mRecommendInfo makes isHaveRec return false until new
					// recommendations are set.
					mPreLoadVid = mVideoInfoUI.getmVid();
					
					mHandler.sendEmptyMessage(PRELOADING);
					
				}
				Log.i("debug","test for preloading!");
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
		});

	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg != null) {
				switch (msg.what) {
				case PRELOADING:

					mPlayerLis.preLoading();
						
					break;
					
                case DLNASEARCH:
                	
                	dlnaSearch();
					break;	
				}
			}
		}

	};

	/**
	 * True while the mini window is on; attachTo, onVideoPrepared and the informJust* calls then
	 * skip re-adding the overlay, while buffering, onCompletion and readdUI still re-add it.
	 */
	private boolean mIsMin = false;

	private void InforMidAd(boolean isStart, int time) {
		if (isStart) {
			if ((WUiManager != null)&&(WUiManager.get() !=null)) {
				WUiManager.get().hideController();
			}
		} else {
			if ((WUiManager != null)&&(WUiManager.get() !=null)) {
				WUiManager.get().showController(false);
			}
		}
	}

	@Override
	public void onDlnaDeviceChange() {

	}

	/**
	 * Passes every DLNA state to the overlay. State 1 also returns the overlay to mPlayerLis,
	 * unregisters and stops the local player; stopDlnaByCancel, by contrast, starts it.
	 */
	@Override
	public void onStateChanged(int state) {
		if ((WUiManager != null)&&(WUiManager.get() !=null)) {
			WUiManager.get().setDlnaState(state);
			if (state == 1) {
				WUiManager.get().setListener(mPlayerLis);
				deallocDlna();
				WUiManager.get().removeDlnaFlag();
				mMediaPlayer.stop();
			}
		}
	}

	@Override
	public boolean getIsRecommand() {
		// Returns mIsRecommand, which this class sets to false and never changes.
		return mIsRecommand;
	}

	private boolean mIsRecommand = false;

	/**
	 * Entering the mini window detaches the overlay and sets mIsMin; leaving it clears the flag
	 * and re-adds the overlay on top. Both branches need a live overlay and a container.
	 */
	@Override
	public void dealMiniWindow(boolean iswindow) {
		if (iswindow && (null != WUiManager ) && (null != WUiManager.get() )) {

			mGroupView.removeView(WUiManager.get());

			mIsMin = true;

		} else if ((null != WUiManager) && (WUiManager.get() != null)) {
			mIsMin = false;
			mGroupView.removeView(WUiManager.get());
			mGroupView.addView(WUiManager.get());
		}
	}

	@Override
	public void resetUI() {
		
		// Empties the overlay and detaches it on the main thread. The overlay object itself is
		// kept, so readdUI can attach it again, empty.
		ThreadUtil.postRunnableOnMainThread(new Runnable() {
			public void run() {
				try{
					if ((WUiManager != null)&&(WUiManager.get() !=null)&&(mGroupView != null)) {
						WUiManager.get().removeAllViews();
						mGroupView.removeView(WUiManager.get());
					}
				}catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});
		
	}
     
	/**
	 * Runs from mHandler after attachTo, and only when the config enables DLNA.
	 */
	private void dlnaSearch(){
		if(UIconfig.mCurrentConfig.mHaveDlna){
		mDlnaManager = TVK_SDKMgr.getProxyFactory().getDlnaInstance();
		if(mDlnaManager != null)
		  mDlnaManager.search(false);
		}
		
	}
	
	@Override
	public void onSurfaceDestoryed() {
		if(mVideoInfoUI != null && mMediaPlayer != null
				) {
			// Reduces the stored play time by the position divided by 1000. For example, 300 and
			// position 120000 give 300 - 120 = 180.
			mVideoInfoUI.setmPlayTime(mVideoInfoUI.getmPlayTime() - ((int)mMediaPlayer.getCurrentPostion()/1000));
		}
	}

	@Override
	public void onSurfaceCreated() {
		// Shows loading and, if the player is already playing, hides it again; because of how
		// buffering reads mMsg, both posted tasks act on 22.
		buffering(21);
		if(mMediaPlayer != null) {
			final boolean isPlay = mMediaPlayer.isPlaying();
			if (isPlay) {
				//播放
				buffering(22);
			}
		}
	}

	@Override
	public void InformShowRecommend() {
		
		 ThreadUtil.postRunnableOnMainThread(new Runnable() {

				public void run() {
				    try{
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						// Stops the overlay's playback view so the recommendations can be shown.
						WUiManager.get().stopPlay(false,false);
					}
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				}
			});
		
	}

	@Override
	public boolean ontouchevent(MotionEvent event) {
		if ((WUiManager != null)&&(WUiManager.get() !=null)) {
		  // Touch events go to the overlay, and false is returned when there is none.
		  return WUiManager.get().dealOntouch(event);
		}
		return false; 
		
	}

	@Override
	public boolean isHaveRec() {
		if(null==mRecommendInfo)
			return false;
		
		// True only when recommendations exist and hold at least 24 cover items.
		if(mRecommendInfo.getCoverItemsList().size()<24){
			return false;
		}
		return true;
	}
	
	@Override
	public void setOnControllerClickListener(TVK_IMediaPlayer.OnControllerClickListener listener) {
		mOnControllerClickListener = listener;
	}

	/**
	 * Like informJustStart, but it also hides the loading view and calls resumePlaying on content;
	 * isCGI is cleared on the caller's thread.
	 */
	@Override
	public void informJustResume(final boolean isAd) {
		mIsad = isAd;

		ThreadUtil.postRunnableOnMainThread(new Runnable() {

			public void run() {
			    try{
				if (mIsad) {
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().hideController();
					}
				} else {

					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().showController(false);
						WUiManager.get().HideLoading();
					}
					if ((mGroupView != null)  && (null != WUiManager ) && (null != WUiManager.get() ) &&(!mIsMin)) {
						mGroupView.removeView(WUiManager.get());
						mGroupView.addView(WUiManager.get());
					}
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().resumePlaying();
					}
					
				
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			}
		});
		isCGI = false;
		
	}

	/**
	 * Like informJustStart, but it calls pausePlaying on content and leaves isCGI unchanged.
	 */
	@Override
	public void informJustPause(final boolean isAd) {
		mIsad = isAd;

		ThreadUtil.postRunnableOnMainThread(new Runnable() {

			public void run() {
			    try{
				if (mIsad) {
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().hideController();
					}
				} else {

					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().showController(false);
					}
					if ((mGroupView != null)  && (null != WUiManager ) && (null != WUiManager.get() ) &&(!mIsMin)) {
						mGroupView.removeView(WUiManager.get());
						mGroupView.addView(WUiManager.get());
					}
					if ((WUiManager != null)&&(WUiManager.get() !=null)) {
						WUiManager.get().pausePlaying();
					}
					
				
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			}
		});
		
		
	}

	/**
	 * Unregisters from DLNA, releases the overlay, empties it and detaches it from the container;
	 * mMediaPlayer is not touched.
	 */
	@Override
	public void release() {
		deallocDlna();
		
		if ((WUiManager != null)&&(WUiManager.get() !=null)) {
			WUiManager.get().release();
		}
		if ((WUiManager != null)&&(WUiManager.get() !=null)&&(mGroupView != null)){
			WUiManager.get().removeAllViews();
			mGroupView.removeView(WUiManager.get());
		}
		
	}

	@Override
	public void OnNetVideoInfo(TVK_NetVideoInfo info) {
		
	}

	@Override
	public void readdUI() {
		// Re-stacks the overlay even when the mini window is on.
		if ((mGroupView != null)  && (null != WUiManager ) && (null != WUiManager.get() )) {
			mGroupView.removeView(WUiManager.get());
			mGroupView.addView(WUiManager.get());
		}
		
	}

	
	/**
	 * Set once configListeners has finished all its registrations.
	 */
	private boolean mIsListenerInit = false;



}
