/*
 * The texture-view counterpart of the surface-based container, with three centred children. Ids 4
 * and 5 are video textures, and id 6 is the YUV texture view fed by drawFrame. currentViewId
 * selects the child that gets size, surface, dimension and texture-view calls, most of them gated
 * by that child's ready flag. The children are created only on API 14 or later; below that every
 * child field stays null. No SurfaceHolder exists here, so surfaces are built from the child's
 * SurfaceTexture, and resetView, onPaused and onResume do nothing.
 */
package com.tencent.qqlive.mediaplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.danma.ui.DanmaItem;
import com.tencent.qqlive.mediaplayer.logic.PlayerConfig;
import com.tencent.qqlive.mediaplayer.renderview.TextureVideoView;
import com.tencent.qqlive.mediaplayer.renderview.YuvTextureView;

public class TVK_PlayerVideoView_Scroll extends FrameLayout implements IVideoViewBase {
    private TextureVideoView firstView = null;
    private TextureVideoView secondView = null;
    YuvTextureView thirdView = null;

    IVideoViewBase.ViewCallBack viewCallBack = null;
    /**
     * One ready flag per child, and nothing in this class sets them to true.
     */
    boolean firstReady = false;
    boolean secondReady = false;
    boolean thirdReady = false;

    /**
     * Ids here are 4, 5 and 6, starting at 4, separate from the 1 to 3 used by the surface-based
     * container.
     */
    int currentViewId = 4;  // 当前展示的View的id

    private Context context;

    public TVK_PlayerVideoView_Scroll(Context context) {
        super(context);
        this.context = context;

        // TextureView needs API 14. On older systems no children exist, so the methods that touch
        // them need API 14 or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            initViews();
        }
    }

    public TVK_PlayerVideoView_Scroll(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            initViews();
        }
    }

    public TVK_PlayerVideoView_Scroll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void  initViews(){
        LayoutParams lp     = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams gravity = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gravity.gravity = Gravity.CENTER;

        setLayoutParams(lp);


        firstView = new TextureVideoView(context);
        // The listener fields are initialized before any constructor body runs, so they are
        // already set when registered here.
        firstView.setSurfaceTextureListener(firstListener);
        secondView = new TextureVideoView(context);
        secondView.setSurfaceTextureListener(secondListener);
        thirdView = new YuvTextureView(context);
        thirdView.setSurfaceTextureListener(thirdListener);

        // All three children start visible, and chooseDisplayView later hides the other two.
        thirdView.setVisibility(VISIBLE);
        addView(firstView, gravity);
        addView(secondView, gravity);
        addView(thirdView, gravity);
    }

    /**
     * Nothing to pause or resume here, unlike the GL view in the surface-based container.
     */
    public void  onPaused(){
    }

    public void  onResume(){
    }

    private TextureView.SurfaceTextureListener firstListener = new FirstTextureListener(this);

    private TextureView.SurfaceTextureListener secondListener = new SecondTextureListener(this);

    private TextureView.SurfaceTextureListener thirdListener = new ThirdTextureListener(this);

    @Override
    public void setViewCallBack(IVideoViewBase.ViewCallBack callBack) {
        this.viewCallBack = callBack;
    }

    public boolean isSurfaceReady() {
        if ((currentViewId == 4 && firstReady)
                || (currentViewId == 5 && secondReady)
                || (currentViewId == 6 && thirdReady)) {
            return true;
        } else {
            return false;
        }
    }

    public void chooseDisplayView(int viewId) throws Exception {
        // The id is assigned before it is checked, so an unknown id still changes currentViewId
        // before the exception is thrown.
        currentViewId = viewId;

        if (viewId == 4) {
            firstView.setVisibility(View.VISIBLE);
            // The chosen child is marked opaque with alpha 1 before the other two are hidden.
            firstView.setOpaque(true);
            firstView.setAlpha(1f);

            secondView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        } else if (viewId == 5) {
            secondView.setVisibility(View.VISIBLE);
            secondView.setOpaque(true);
            secondView.setAlpha(1f);

            firstView.setVisibility(View.GONE);
            thirdView.setVisibility(View.GONE);
        } else if (viewId == 6) {

            thirdView.setVisibility(View.VISIBLE);
            thirdView.setOpaque(true);
            thirdView.setAlpha(1f);

            secondView.setVisibility(View.GONE);
            firstView.setVisibility(View.GONE);
        } else {
            throw new Exception("chooseView failed, not contain this view");
        }
    }

    public void setFixedSize(int width, int height) {
        // Unready children are left alone. Unlike the surface-based container, the YUV view is
        // also re-laid out after resizing.
        if (this.currentViewId == 4 && firstReady) {
            firstView.setVideoSize(width, height);
            firstView.requestLayout();
        } else if (this.currentViewId == 5 && secondReady) {
            secondView.setVideoSize(width, height);
            secondView.requestLayout();
        } else if (this.currentViewId == 6 && thirdReady) {
            thirdView.setVideoSize(width, height);
            thirdView.requestLayout();
        }
    }

    @Override
    public void prepareRender() {
        // Only the YUV view has a render step, so ids 4 and 5 ignore prepareRender and stopRender.
        if (currentViewId == 4){

        }else if (currentViewId == 5){

        }else if (currentViewId == 6){
            thirdView.prepareRender();
        }
    }

    @Override
    public void stopRender() {
        if (currentViewId == 4){

        }else if (currentViewId == 5){

        }else if (currentViewId == 6){
            thirdView.stopRender();
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        // Texture views have no SurfaceHolder, so this is always null, and getSurface is the only
        // route to a render target here.
        return null;
    }

    @Override
    public Surface getSurface() {
        Surface surface = null;
        if (currentViewId == 4 && firstReady) {
            // Each call wraps the child's SurfaceTexture in a new Surface, so callers get a
            // distinct object every time. Unready or unknown ids give null.
            surface = new Surface(firstView.getSurfaceTexture());
        } else if(currentViewId == 5 && secondReady) {
            surface = new Surface(secondView.getSurfaceTexture());
        }else if(currentViewId == 6 && thirdReady){
            surface = new Surface(thirdView.getSurfaceTexture());
        }

        return surface;
    }

    @Override
    public int getViewWidth() {
        int viewWidth = 0;

        // Gives 0 when the current child is not ready or the id is unknown, the same as
        // getViewHeight.
        if (this.currentViewId == 4 && firstReady) {
            viewWidth = firstView.getWidth();
        } else if (this.currentViewId == 5 && secondReady) {
            viewWidth = secondView.getWidth();
        } else if (this.currentViewId == 6 && thirdReady) {
            viewWidth = thirdView.getWidth();
        }

        return viewWidth;
    }

    @Override
    public int getViewHeight() {
        int viewHeight = 0;

        if (this.currentViewId == 4 && firstReady) {
            viewHeight = firstView.getHeight();
        } else if (this.currentViewId == 5 && secondReady) {
            viewHeight = secondView.getHeight();
        }else if (this.currentViewId == 6 && thirdReady) {
            viewHeight = thirdView.getHeight();
        }

        return viewHeight;
    }

    @Override
    public int getViewGroupHeith() {
        return getHeight();
    }

    @Override
    public int getViewGroupWidth() {
        return getWidth();
    }

    @Override
    public void setXYaxis(int radio) {

        // Every child stores the setting so a later switch keeps it. Only the current child is
        // re-laid out, ready or not.
        firstView.setXYaxis(radio);
        secondView.setXYaxis(radio);
        thirdView.setXYaxis(radio);

        if (this.currentViewId == 4) {
            firstView.requestLayout();
        } else if (this.currentViewId == 5) {
            secondView.requestLayout();
        }else if (this.currentViewId == 6) {
            thirdView.requestLayout();
        }
    }

    @Override
    public void setScaleParam(int  m_horizontal_percent, int m_vertical_percent,float scale){
        // Stored on all three children, with no layout request and no check of the current id,
        // unlike the surface-based version.
        firstView.setScaleParam(m_horizontal_percent,m_vertical_percent, scale );
        secondView.setScaleParam(m_horizontal_percent,m_vertical_percent, scale);
        thirdView.setScaleParam(m_horizontal_percent,m_vertical_percent, scale);
    }

    @Override
    public void drawFrame(byte[] ydata, byte[] udata, byte[] vdata, int width, int height, int linesizeY, int linesizeUV, float scale, boolean needSmooth) {
        // Frames go only to the YUV view. For ids 4 and 5 the call does nothing.
        if (currentViewId == 4){

        }else if (currentViewId == 5){

        }else if (currentViewId == 6){
            thirdView.drawFrame(ydata, udata, vdata, width, height, linesizeY, linesizeUV, scale, needSmooth);
        }
    }

    /**
     * There is no switching between children in this container.
     */
    @Override
    public void resetView() {

    }

    @Override
    public void initDanma(DanmaItem danmaItem){
        // Returns when the feature flag is off or no item is given. Otherwise the item's view is
        // added hidden, above the video children.
        if (!PlayerConfig.danmaEnabled || danmaItem == null){
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        danmaItem.getView().setVisibility(View.GONE);
        addView(danmaItem.getView(), lp);
    }

    @Override
    public View getTextureView(){
        // Returns the current child even before it is ready, or null for an id outside 4 to 6.
        View view = null;
        if (currentViewId == 4){
            view =  firstView;
        }else if (currentViewId == 5){
            view =  secondView;
        }else if (currentViewId == 6){
            view =  thirdView;
        }
        return view;
    }
}
