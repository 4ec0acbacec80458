/*
 * Hosts three full-size, centred video children in one frame layout and routes player calls to the
 * selected one. Ids 1 and 2 are surface views whose holder or Surface is handed out. Id 3 is a GL
 * view that draws the Y, U and V planes given to drawFrame and has its own render and pause cycle.
 * currentViewId picks the target, and each child's ready flag gates size, surface and dimension
 * calls. All three children start visible until chooseDisplayView or resetView hides two of them.
 * Axis and scale settings go to every child, so a later switch keeps them.
 */
package com.tencent.qqlive.mediaplayer.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.danma.ui.DanmaItem;
import com.tencent.qqlive.mediaplayer.logic.PlayerConfig;
import com.tencent.qqlive.mediaplayer.opengl.YuvSurfaceView;
import com.tencent.qqlive.mediaplayer.renderview.SurfaceVideoView;
import com.tencent.qqlive.mediaplayer.utils.Logger2;

public class TVK_PlayerVideoView extends FrameLayout implements IVideoViewBase {
    private SurfaceVideoView firstView;
    private SurfaceVideoView secondView;

    /**
     * The GL child, left package-visible, unlike the two surface children.
     */
    YuvSurfaceView thirdView;

    IVideoViewBase.ViewCallBack viewCallBack;
    /**
     * One ready flag per child. Nothing in this class sets them to true, and while a flag is
     * false, the size, surface and dimension calls for that child give null, 0 or no effect.
     */
    boolean firstReady = false;
    boolean secondReady = false;
    boolean thirdReady = false;

    /**
     * chooseDisplayView clears this flag, and resetView leaves it as it is.
     */
    boolean autoSelect = true;
    private Context context;

    /**
     * Holds 1, 2 or 3 for the first, second and GL child, and starts at 1.
     */
    int currentViewId = 1;  // 当前展示的View的id

    public TVK_PlayerVideoView(Context context) {
        super(context);
        this.context = context;

        // Both plain constructors pass false for the overlay and definition-switch flags of every
        // child.
        initViews(false, false);
    }

    public TVK_PlayerVideoView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews(false, false);
    }

    public TVK_PlayerVideoView(Context context, boolean isOverlay,
            boolean isSwitchDefinition) {
        super(context);
        this.context = context;

        initViews(isOverlay, isSwitchDefinition);
    }

    public TVK_PlayerVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews(boolean isOverlay, boolean isSwitchDefinition) {
        // lp sizes this container, and lpCenter is shared by all three children, which fill it
        // centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lpCenter = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpCenter.gravity = Gravity.CENTER;

        firstView = new SurfaceVideoView(context, isOverlay, isSwitchDefinition);
        secondView = new SurfaceVideoView(context, isOverlay, isSwitchDefinition);
        thirdView = new YuvSurfaceView(context, isOverlay, isSwitchDefinition);

        // The callback fields are field initializers, which run before any constructor body, so
        // they are already set when initViews registers them here.
        firstView.getHolder().addCallback(firstCallback);
        secondView.getHolder().addCallback(secondCallback);
        thirdView.getHolder().addCallback(thirdCallback);

        // this view is FrameLayout
        setLayoutParams(lp);

        // add videoView
        addView(firstView, lpCenter);
        addView(secondView, lpCenter);
        // Children are added in this order, so the GL view is drawn on top.
        addView(thirdView, lpCenter);

    }

    @Override
    public void onPaused() {
        // Only the GL view has a pause and resume cycle, and it is forwarded only once that view
        // is ready.
        if (thirdView != null && thirdReady) {
            thirdView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (thirdView != null && thirdReady) {
            thirdView.onResume();
        }
    }

    /**
     * Each callback is built with a reference to this container.
     */
    private SurfaceHolder.Callback firstCallback = new FirstSurfaceCallback(this);

    private SurfaceHolder.Callback secondCallback = new SecondSurfaceCallback(this);

    private SurfaceHolder.Callback thirdCallback = new ThirdSurfaceCallback(this);

    @Override
    public void setViewCallBack(IVideoViewBase.ViewCallBack callBack) {
        this.viewCallBack = callBack;
    }

    public boolean isSurfaceReady() {
        // True only when the current id's own flag is set. An id outside 1 to 3 gives false.
        if ((currentViewId == 1 && firstReady)
                || (currentViewId == 2 && secondReady)
                || (currentViewId == 3 && thirdReady)) {
            return true;
        } else {
            return false;
        }
    }

    public void chooseDisplayView(int viewId) throws Exception {
        // The id and autoSelect are updated before the id is checked, so an unknown id still
        // leaves both changed when the exception is thrown.
        this.autoSelect = false;
        currentViewId = viewId;
        Logger2.printLog("TVK_PlayerVideoView.java", 0, 40, "MediaPlayerMgr",
                "chooseDisplayView, viewID: " + viewId);

        if (viewId == 1) {
            if (firstView.getHolder() != null){
                // Only the chosen child's holder gets a TRANSPARENT format, and the other two
                // children are set GONE.
                firstView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            firstView.setVisibility(View.VISIBLE);
            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);

        } else if (viewId == 2) {
            if (secondView.getHolder() != null){
                secondView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            secondView.setVisibility(View.VISIBLE);

            firstView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);

        } else if (viewId == 3) {
            if(thirdView.getHolder()!=null){
                thirdView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            thirdView.setVisibility(View.VISIBLE);

            secondView.setVisibility(View.GONE);
            firstView.setVisibility(View.GONE);

        } else {
            throw new Exception("chooseView failed, not contain this view");
        }
    }

    public void setFixedSize(int width, int height) {
        // Nothing happens unless the current child is ready. The GL view gets its new size without
        // a layout request here.
        if (currentViewId == 1 && firstReady) {
            firstView.setVideoSize(width, height);
            firstView.requestLayout();
        } else if (currentViewId == 2 && secondReady) {
            secondView.setVideoSize(width, height);
            secondView.requestLayout();
        } else if (currentViewId == 3 && thirdReady) {
            thirdView.setVideoSize(width, height);
        }
    }

    @Override
    public void prepareRender() {
        // Only the GL view has a render step, so for ids 1 and 2 both prepareRender and stopRender
        // do nothing.
        if (currentViewId == 1) {

        } else if (currentViewId == 2) {

        } else if (currentViewId == 3) {
            thirdView.prepareRender();
        }
    }

    @Override
    public void stopRender() {
        if (currentViewId == 1) {

        } else if (currentViewId == 2) {

        } else if (currentViewId == 3) {
            thirdView.stopRender();
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        SurfaceHolder holder = null;

        // Only ids 1 and 2 yield a holder. Id 3 gives null even when ready, while getSurface does
        // return that view's surface.
        if (currentViewId == 1 && firstReady) {
            holder = firstView.getHolder();
        }

        if (currentViewId == 2 && secondReady) {
            holder = secondView.getHolder();
        } else if (currentViewId == 3 && thirdReady) {
            // no holder is returned for the GL view
        }

        return holder;
    }

    @Override
    public Surface getSurface() {
        Surface surface = null;

        // Any ready current child, the GL view included, yields its holder's surface. Otherwise
        // the result is null.
        if (currentViewId == 1 && firstReady) {
            surface = firstView.getHolder().getSurface();
        }

        if (currentViewId == 2 && secondReady) {
            surface = secondView.getHolder().getSurface();
        } else if (currentViewId == 3 && thirdReady) {
            surface = thirdView.getHolder().getSurface();
        }

        return surface;
    }

    public void setXYaxis(int radio) {

        // All three children store the setting so a later switch keeps it. Only the current child
        // is re-laid out, ready or not.
        firstView.setXYaxis(radio);
        secondView.setXYaxis(radio);
        thirdView.setXYaxis(radio);

        if (currentViewId == 1) {
            firstView.requestLayout();
        } else if (currentViewId == 2) {
            secondView.requestLayout();
        } else if (currentViewId == 3) {
            thirdView.requestLayout();
        }

     }

    public void setScaleParam(int orientation,int flip, float scale) {

        // As with setXYaxis, every child stores the values, but only a ready current child is
        // re-laid out.
        firstView.setScaleParam(orientation,flip,scale);
        secondView.setScaleParam(orientation,flip,scale);
        thirdView.setScaleParam(orientation,flip,scale);

        if (currentViewId == 1 && firstReady) {
            firstView.requestLayout();
        } else if (currentViewId == 2 && secondReady) {
            secondView.requestLayout();
        } else if (currentViewId == 3 && thirdReady) {
            // When the current GL view is ready and orientation and flip are both 0, it gets a
            // second call with its own centre. A 1280 by 720 view gets 640 and 360 in place of the
            // two zeros, with the same scale.
            if(orientation == 0 && flip == 0)
                thirdView.setScaleParam(thirdView.getWidth()/2,thirdView.getHeight()/2, scale);
            thirdView.requestLayout();
        }

    }

    public void drawFrame(byte[] ydata, byte[] udata, byte[] vdata, int width, int height, int linesizeY, int linesizeUV, float scale, boolean doubleBuffer) {
        // Frames go only to the GL view. For ids 1 and 2 the call does nothing.
        if (currentViewId == 1) {

        } else if (currentViewId == 2) {

        } else if (currentViewId == 3) {
            thirdView.drawFrame(ydata, udata, vdata, width, height, linesizeY, linesizeUV, scale, doubleBuffer);
        }
    }

    /**
     * 根据ViewId返回视图的宽度
     */
    public int getViewWidth() {
        int viewWidth = 0;

        // Gives 0 when the current child is not ready or the id is unknown, the same as
        // getViewHeight.
        if (currentViewId == 1 && firstReady) {
            viewWidth = firstView.getWidth();
        } else if (currentViewId == 2 && secondReady) {
            viewWidth = secondView.getWidth();
        } else if (currentViewId == 3 && thirdReady) {
            viewWidth = thirdView.getWidth();
        }

        return viewWidth;
    }

    /**
     * 根据ViewId返回视图高度
     */
    public int getViewHeight() {
        int viewHeight = 0;

        if (currentViewId == 1 && firstReady) {
            viewHeight = firstView.getHeight();
        } else if (currentViewId == 2 && secondReady) {
            viewHeight = secondView.getHeight();
        } else if (currentViewId == 3 && thirdReady) {
            viewHeight = thirdView.getHeight();
        }

        return viewHeight;
    }

    @Override
    public int getViewGroupHeith() {
        // The container's own height, not the height of the current child.
        return getHeight();
    }

    @Override
    public int getViewGroupWidth() {
        return getWidth();
    }

    /**
     * 根据当前的View，切换到另外一个View
     */
    public void resetView() {

        // Switches 1 to 2 and 2 to 1, and from 3 it goes to 1, so resetView never selects the GL
        // view. The chosen holder gets the same TRANSPARENT format as in chooseDisplayView.
        if (currentViewId == 1) {

            currentViewId = 2;

            if (secondView.getHolder() != null){
                secondView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            secondView.setVisibility(View.VISIBLE);

            firstView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        } else if (currentViewId == 2) {

            currentViewId = 1;
            if (firstView.getHolder() != null){
                firstView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            firstView.setVisibility(View.VISIBLE);

            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        } else if (currentViewId == 3) {
            currentViewId = 1;
            if (firstView.getHolder() != null){
                firstView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            }
            firstView.setVisibility(View.VISIBLE);

            thirdView.setVisibility(View.GONE);

            secondView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initDanma(DanmaItem danmaItem) {
        // Returns without change when the feature flag is off or no item is given.
        if (!PlayerConfig.danmaEnabled || danmaItem == null){
            return;
        }

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The item's view fills the container and starts hidden. Being added after the video
        // children, it lies above them.
        danmaItem.getView().setVisibility(View.GONE);
        addView(danmaItem.getView(), lp);
    }

    @Override
    public View getTextureView(){
        // Always null: this container holds no TextureView.
        return null;
    }
}
