/*
 * Hosts the video player's overlay views in a FrameLayout and swaps them as playback moves between
 * playing, trial, trial finished, error, loading and DLNA casting. The style scheme is copied from
 * UIconfig at construction and picks which branch each lifecycle call takes, while
 * UIconfig.mCurrentConfig.mHaveController gates creation of most views. The controller view is
 * reached through a weak reference backed by a strong field. The listener is asked for the play
 * type, which decides whether the progress timer runs, and for the recommendation state.
 * setmActivityContext must be called before startPlay for the controller's startInit to run.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.nbagametime.ui.uicontroller.dlna.api.IDlnaController;
import com.tencent.nbagametime.ui.uicontroller.dlna.api.IDlnaFactoryCreate;
import com.tencent.nbagametime.ui.uicontroller.limitPlayController.api.ILimitPlayView;
import com.tencent.nbagametime.ui.uicontroller.limitPlayController.api.LimiteViewFactoryCreate;
import com.tencent.nbagametime.ui.uicontroller.playerController.Loading;
import com.tencent.nbagametime.ui.uicontroller.playerController.MediaControllerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * UI管理类，所有stopPlay和start的均必须在主线程里进行
 */
public class UIManager extends FrameLayout {

    /**
     * When false, no MediaControllerView is created at any creation site below, so the
     * null-checked controller calls do nothing.
     */
    private final boolean hasView;
    private UIconfig.CONFIG mConfig;
    private UIconfig.SCHEME mStyle;
    /**
     * Starts empty so get() returns null before any controller is built; every creation site also
     * stores the new instance in mMediaControllerView.
     */
    private WeakReference<MediaControllerView> WMediaControllerView = new WeakReference<>(null);
    /**
     * Keeps the controller reachable while its views are detached.
     */
    private MediaControllerView mMediaControllerView;
    private WeakReference<Context> WContext;
    private UIControllerListener mPlayerLis;
    /**
     * In this class the Loading is held only through this weak reference, so after HideLoading
     * detaches it, it may be collected and ShowLoading then builds a new one.
     */
    private WeakReference<Loading> WLoading;
    /**
     * Set by tryPlay, tryPlayComplete and the LIMIT_STYPE completion branch of stopPlay;
     * reMoveLimitView detaches whichever of these was created last.
     */
    private ILimitPlayView mLimitPlayView;
    /**
     * Assigned only in showDlnaView; setListener and setDlnaState dereference it, so they expect
     * showDlnaView to have run.
     */
    private IDlnaController mDlnaControllerView;
    private Playerror mPlayerror;
    //传递错误码部分
    private int mModel;
    private int mWhat;
    private int mExtra;
    private String mDetail;
    private Object mInfo;
    /**
     * While true, ShowLoading and HideLoading do nothing, so the loading view is left as it is
     * during casting; showDlnaView sets it and removeDlnaFlag clears it.
     */
    private Boolean mIsDlnaShowing = false;
    private List<Drawable> sDrawables;
    /**
     * Set by setmActivityContext and passed to the controller's startInit in startPlay; while it
     * is null or its Activity is collected, startInit is skipped.
     */
    private WeakReference<Context> WActivityContext;


    /**
     * 构造方法，需要传入
     *
     * @param sContext 传入的用于生成view的context
     */
    public UIManager(Context sContext, UIControllerListener tPlayerLis, List<Drawable> sDrawables,
                     boolean hasView) {
        super(sContext);
        this.hasView = hasView;
        this.sDrawables = sDrawables;
        WContext = new WeakReference<>(sContext);
        mConfig = UIconfig.mCurrentConfig;
        // mStyle is a snapshot, so later changes to UIconfig.mScheme do not affect this manager.
        mStyle = UIconfig.mScheme;
        mPlayerLis = tPlayerLis;
        // initView must run after WContext, mStyle, hasView and sDrawables are set, because it
        // reads all of them.
        initView(tPlayerLis);
    }

    /**
     * 传入创建的播放函数,根据风格和配置创建view
     */
    private void initView(UIControllerListener sPlayListener) {
        // COMMON_STYLE and RECOMMAND_STYLE build a controller here. LIMIT_STYPE builds its own in startPlay.
        if (UIconfig.mCurrentConfig.mHaveController) {
            // Example: with COMMON_STYLE, mHaveController true, a live context and hasView true, a
            // controller is built with the arguments false, true and attached. With hasView false
            // the reference is reset to null and nothing is attached.
            if (mStyle == UIconfig.SCHEME.COMMON_STYLE) {
                if (WContext.get() != null) {
                    if (hasView) {
                        WMediaControllerView = new WeakReference<>
                                (mMediaControllerView = new MediaControllerView(WContext.get(), sPlayListener,
                                        false, true, sDrawables, hasView));
                    } else {
                        WMediaControllerView = new WeakReference<>(null);
                    }
                }
                if (WMediaControllerView.get() != null) {
                    WMediaControllerView.get().addViewTo(this);
                }
            }
                // Both branches do the same thing; since mStyle holds one value, at most one of
                // them runs.
                if (mStyle == UIconfig.SCHEME.RECOMMAND_STYLE) {
                    if (WContext.get() != null) {
                        if (hasView) {
                            WMediaControllerView = new WeakReference<>
                                    (mMediaControllerView = new MediaControllerView(WContext.get(), sPlayListener,
                                            false, true, sDrawables, hasView));
                        } else {
                            WMediaControllerView = new WeakReference<>(null);
                        }
                    }
                    if (WMediaControllerView.get() != null) {
                        WMediaControllerView.get().addViewTo(this);
                    }
                }
        }
    }


    /**
     * 开始播放的部分
     */

    /**
     * 外面点击返回试看的时候，通知过来重新添加view，ui只负责添加view，ui内部
     */
    public void startPlay() {
        if (mStyle == UIconfig.SCHEME.COMMON_STYLE) {
            // Clears whatever trial, error or loading view was showing before the controller is
            // attached again.
            removeAllViews();
            if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {

                WMediaControllerView.get().addViewTo(this);
                // The timer starts unless the listener reports play type 1. A missing listener or
                // video info counts as not 1. Example: getmPlayType() returning 0 starts the
                // timer, returning 1 skips it.
                if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                        mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                    WMediaControllerView.get().playTimer();
                }
                //直播非试看结束后初始化方向按键
                if (WActivityContext != null && WActivityContext.get() != null) {
                    WMediaControllerView.get().startInit(WActivityContext.get());

                }
            }
        }

        // Same sequence as COMMON_STYLE, reusing the controller built in initView.
        if (mStyle == UIconfig.SCHEME.RECOMMAND_STYLE) {
            removeAllViews();
            if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                WMediaControllerView.get().addViewTo(this);
                if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                        mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                    WMediaControllerView.get().playTimer();
                }
                //直播非试看结束后初始化方向按键
                if (WActivityContext != null && WActivityContext.get() != null) {
                    WMediaControllerView.get().startInit(WActivityContext.get());
                }
            }
        }

        // Unlike the other styles, a fresh controller is built here with the arguments true,
        // false. The timer and startInit calls are null-checked because creation is skipped when
        // the context is gone or hasView is false.
        if (mStyle == UIconfig.SCHEME.LIMIT_STYPE) {
            //结构性变化，需要把视图改成可以播放的部分
            removeAllViews();
            if (UIconfig.mCurrentConfig.mHaveController) {
                if (WContext.get() != null) {
                    if (hasView) {
                        WMediaControllerView = new WeakReference<>
                                (mMediaControllerView = new MediaControllerView(WContext.get(), mPlayerLis, true, false, sDrawables,
                                        hasView));
                    } else {
                        WMediaControllerView = new WeakReference<>(null);
                    }
                }
                if (WMediaControllerView.get() != null) {
                    WMediaControllerView.get().addViewTo(this);
                }
                if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                        mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                    if (WMediaControllerView.get() != null) {
                        WMediaControllerView.get().playTimer();
                    }
                }
                //直播非试看结束后初始化方向按键
                if (WMediaControllerView.get() != null && WActivityContext != null &&
                        WActivityContext.get() != null) {

                    WMediaControllerView.get().startInit(WActivityContext.get());
                }
            }
        }


    }


    /**
     * 这个中去进行试看的顶层View的通知
     *
     * @param tIsTry 是否试看完成
     */
    public void stopPlay(boolean tIsTry, boolean tIsComplete) {
        // Trial path: only the timer is stopped (unless play type is 1), and all views stay
        // attached.
        if (tIsTry) {
            //试看走通跑的是下面的false的语句，后倒计时结束走的是试看完成的语句
            if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                        mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                    if (WMediaControllerView.get() != null) {
                        WMediaControllerView.get().stopTimer();
                    }
                }
            }
        } else {
            // COMMON_STYLE likewise only stops the timer, so the controller stays on screen.
            if (mStyle == UIconfig.SCHEME.COMMON_STYLE) {
                //非试看完成的话需要把底下播放器的控制ui按钮去掉，需要用变量去保存
                if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                    if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                            mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                        if (WMediaControllerView.get() != null) {
                            WMediaControllerView.get().stopTimer();
                        }
                    }
                }
            } else if (mStyle == UIconfig.SCHEME.RECOMMAND_STYLE) {
                //非试看完成的话需要把底下播放器的控制ui按钮去掉，需要用变量去保存
                if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                    // Here the timer is stopped whatever the play type, then every overlay child
                    // is removed.
                    WMediaControllerView.get().stopTimer();
                    removeAllViews();
                }
                //推荐面板也要生成
                if (mPlayerLis != null) {
                    UIControllerListener.RECOMMANDSTATE recommandState = mPlayerLis.getRecommandState();
                    // Example: NO_REQUEST calls preLoading and records NEED_REQUEST; REQUESTING
                    // records JUST_NEED_SHOW; REQUEST_END, NEED_REQUEST and JUST_NEED_SHOW leave
                    // the state untouched.
                    if (recommandState == UIControllerListener.RECOMMANDSTATE.NO_REQUEST) {
                        mPlayerLis.preLoading();
                        mPlayerLis.setNeedShow(UIControllerListener.RECOMMANDSTATE.NEED_REQUEST);
                    } else if (recommandState ==
                            UIControllerListener.RECOMMANDSTATE.REQUESTING) {
                        mPlayerLis.setNeedShow(UIControllerListener.RECOMMANDSTATE.JUST_NEED_SHOW);
                    }
                }
            } else if (mStyle == UIconfig.SCHEME.LIMIT_STYPE) {
                // Completion path: the controller is removed and replaced by a limit view built
                // with true, the same steps as tryPlayComplete.
                if (tIsComplete) {
                    //非试看完成的话需要把底下播放器的控制ui按钮去掉，需要用变量去保存
                    if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                        if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                                mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                            if (WMediaControllerView.get() != null) {
                                WMediaControllerView.get().stopTimer();
                            }
                        }
                        removeAllViews();
                    }
                    // The limit view is still built and attached when removeAllViews was skipped
                    // because no controller exists.
                    if (WContext.get() != null) {
                        mLimitPlayView = (ILimitPlayView) LimiteViewFactoryCreate
                                .createLimitPlayView(WContext.get(), mPlayerLis, true);
                    }
                    if (mLimitPlayView != null) {
                        mLimitPlayView.addViewTo(this);
                    }
                } else {
                    // Not a completion: the views are cleared, then recommendations are handled
                    // exactly as in the RECOMMAND_STYLE branch.
                    if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
                        if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                                mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                            if (WMediaControllerView.get() != null) {
                                WMediaControllerView.get().stopTimer();
                            }
                        }
                        removeAllViews();
                    }
                    //推荐面板也要生成
                    if (mPlayerLis != null) {
                        UIControllerListener.RECOMMANDSTATE recommandState = mPlayerLis.getRecommandState();
                        if (recommandState == UIControllerListener.RECOMMANDSTATE.NO_REQUEST) {
                            mPlayerLis.preLoading();
                            mPlayerLis.setNeedShow(UIControllerListener.RECOMMANDSTATE.NEED_REQUEST);
                        } else if (recommandState ==
                                UIControllerListener.RECOMMANDSTATE.REQUESTING) {
                            mPlayerLis.setNeedShow(UIControllerListener.RECOMMANDSTATE.JUST_NEED_SHOW);
                        }
                    }
                }
            }

        }
    }


    //播放发生错误时的view
    public void playerror(final int tModel, final int tWhat, final int tExtra,
                          final String tDetail, final Object tInfo) {
        // The arguments are stored in fields and read by the Runnable when it runs. If playerror
        // is called twice before the first Runnable runs, both runs show the second call's values.
        this.mModel = tModel;
        this.mWhat = tWhat;
        this.mExtra = tExtra;
        this.mDetail = tDetail;
        this.mInfo = tInfo;
        // The view changes happen inside the posted Runnable, while the field writes above happen
        // on the caller's thread.
        ThreadUtil.postRunnableOnMainThread(new Runnable() {
            public void run() {
                if (UIconfig.mCurrentConfig.mHaveController) {
                    if (WMediaControllerView.get() != null) {
                        WMediaControllerView.get().stopTimer();
                    }
                    // The error view replaces every overlay child, including the controller and
                    // loading views. The controller instance stays in its reference, so startPlay
                    // can attach it again.
                    removeAllViews();
                    if (WContext.get() != null) {
                        mPlayerror = new Playerror(WContext.get(), mModel, mWhat, mExtra, mDetail, mInfo,
                                mPlayerLis, sDrawables);
                        addView(mPlayerror);
                    }
                }
            }
        });
    }

    /**
     * 显示DLNA控制view
     */
    public void showDlnaView(ViewGroup sRoot) {
        // The flag is set even when no context is available and no DLNA view gets built.
        mIsDlnaShowing = true;
        if (WLoading != null && WLoading.get() != null) {
            WLoading.get().setViewVisibility(View.GONE);
        }
        if (WContext.get() != null) {
            mDlnaControllerView = IDlnaFactoryCreate.createDlnaMediaController(WContext.get(), mPlayerLis,
                    sRoot);
            // Attached only when the controller view exists.
            if (WMediaControllerView.get() != null) {
                WMediaControllerView.get().addTheView((View) mDlnaControllerView);
                // preparedDlna(true) is the counterpart of the preparedDlna(false) call in
                // removeDlnaFlag.
                WMediaControllerView.get().preparedDlna(true);
            }
        }
    }

    /**
     * Clears the flag so ShowLoading and HideLoading work again; the DLNA view built by
     * showDlnaView is not detached here, and a controller is expected to exist.
     */
    public void removeDlnaFlag() {
        mIsDlnaShowing = false;
        WMediaControllerView.get().preparedDlna(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void tryPlay() {
        if (WContext.get() != null) {
            // Built with false and stored for reMoveLimitView, but tryPlay attaches only the
            // loading view.
            mLimitPlayView = (ILimitPlayView) LimiteViewFactoryCreate.createLimitPlayView(WContext.get(),
                    mPlayerLis, false);
        }
        // When HideLoading runs, it stops the loading view, sets it GONE and detaches it; the next
        // lines attach it again as the newest child.
        HideLoading();
        if (WLoading != null && WLoading.get() != null) {
            WLoading.get().addViewTo(this);
        }
    }

    /**
     * Same steps as the LIMIT_STYPE completion branch of stopPlay, but this runs whatever mStyle
     * is.
     */
    public void tryPlayComplete() {
        if (WMediaControllerView.get() != null && UIconfig.mCurrentConfig.mHaveController) {
            if (null == mPlayerLis || null == mPlayerLis.getVideoInfoUI() ||
                    mPlayerLis.getVideoInfoUI().getmPlayType() != 1) {
                if (WMediaControllerView.get() != null) {
                    WMediaControllerView.get().stopTimer();
                }
            }
            removeAllViews();
        }
        if (WContext.get() != null) {
            mLimitPlayView = (ILimitPlayView) LimiteViewFactoryCreate.createLimitPlayView(WContext.get(),
                    mPlayerLis, true);
        }
        if (mLimitPlayView != null) {
            mLimitPlayView.addViewTo(this);
        }
    }

    public void ShowLoading() {
        if (UIconfig.mCurrentConfig.mHaveController && !mIsDlnaShowing) {
            // The Loading is created lazily, and created again whenever the weak reference has
            // been cleared.
            if (WLoading == null || WLoading.get() == null) {
                if (WContext.get() != null) {
                    WLoading = new WeakReference<>(new Loading(WContext.get(), sDrawables));
                }
            }
            //设置旋转头显示，设置时间播放条时钟逻辑
            if (WLoading != null && WLoading.get() != null) {
                //下面这条语句很重要，就是为了把点击按钮之后的view又挪到最上面...
                WLoading.get().removeViewFrom(this);
                WLoading.get().addViewTo(this);
                WLoading.get().setViewVisibility(View.VISIBLE);
                WLoading.get().start();
            }
        }
    }

    //隐藏所有loading的view
    public void HideLoading() {
        // After this, the class holds the Loading only weakly, so it may be collected before the
        // next ShowLoading.
        if (UIconfig.mCurrentConfig.mHaveController && !mIsDlnaShowing) {
            if (WLoading != null && WLoading.get() != null) {
                WLoading.get().setViewVisibility(View.GONE);
                WLoading.get().stop();
                WLoading.get().removeViewFrom(this);
            }
        }
    }

    public void reMoveLimitView() {
        // Does nothing when no limit view has been created; a removed view stays referenced in
        // mLimitPlayView.
        if (mLimitPlayView != null) {
            mLimitPlayView.removeViewFrom(this);
        }
    }

    public void hideController() {
        // Only hides the controller. It stays attached, and showController makes it visible again.
        if (UIconfig.mCurrentConfig.mHaveController && WMediaControllerView.get() != null) {
            WMediaControllerView.get().setViewVisibility(View.GONE);
        }
    }

    /**
     * 显示控制条，没有时创建，已有时更新并显示
     */
    public void showController(boolean tViewZero) {
        // Example: the first call with no controller builds one with tViewZero and attaches it; a
        // later call passes tViewZero to updateView and sets the controller VISIBLE. With hasView
        // false, the reference stays null and nothing is shown.
        if (UIconfig.mCurrentConfig.mHaveController) {
            if (WMediaControllerView.get() == null) {
                if (WContext.get() != null) {
                    if (hasView) {
                        WMediaControllerView = new WeakReference<>
                                (mMediaControllerView = new MediaControllerView(WContext.get(), mPlayerLis,
                                        false, tViewZero, sDrawables, hasView));
                    } else {
                        WMediaControllerView = new WeakReference<>(null);
                    }
                }
                if (WMediaControllerView.get() != null) {
                    WMediaControllerView.get().addViewTo(this);
                }
            } else {
                WMediaControllerView.get().updateView(tViewZero);
                WMediaControllerView.get().setViewVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both the controller and the DLNA controller are dereferenced without checks, so both must
     * exist. The new listener is also used for every view this manager builds afterwards.
     */
    public void setListener(UIControllerListener sUIControllerListener) {
        mPlayerLis = sUIControllerListener;
        WMediaControllerView.get().setListener(sUIControllerListener);
        mDlnaControllerView.setListener(sUIControllerListener);
    }

    /**
     * Expects showDlnaView to have created the DLNA controller.
     */
    public void setDlnaState(int state) {
        mDlnaControllerView.setDlnaState(state);
    }

    public void playTimer() {
        // Unlike startPlay, this checks neither the controller nor the play type, so a controller
        // must exist.
        WMediaControllerView.get().playTimer();
    }

    public void stopTimer() {
        // Same precondition as playTimer.
        WMediaControllerView.get().stopTimer();
    }

    public void setmActivityContext(Context sActivityContext) {
        // Held weakly; startPlay reads it, so it must be set beforehand for startInit to run.
        WActivityContext = new WeakReference<>(sActivityContext);
    }

    public boolean dealOntouch(MotionEvent ev) {
        // Returns false when no controller exists, leaving the event unhandled here.
        return WMediaControllerView.get() != null && WMediaControllerView.get().dealTouch(ev);
    }

    public void pausePlaying() {
        if (WMediaControllerView.get() != null) {
            WMediaControllerView.get().pausePlaying();
        }
    }

    public void resumePlaying() {
        if (WMediaControllerView.get() != null) {
            WMediaControllerView.get().resumePlaying();
        }
    }

    public void release() {
        // Releases only the controller; the loading, limit, error and DLNA views and the
        // references to them are left as they are.
        if (WMediaControllerView.get() != null) {
            WMediaControllerView.get().release();
        }
    }
}
