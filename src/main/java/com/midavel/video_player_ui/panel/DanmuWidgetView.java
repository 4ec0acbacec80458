/*
 * Hosts a danmu overlay in the player's control layer. setDanmuData builds a DanmuView from a list
 * of items and places it in the father_danmu_view container. After that, seeks, player-state
 * changes, reset and destroy are passed on to it. The container's top margin is set from a dp
 * offset plus, in full screen only, the system status bar height.
 */
package com.midavel.video_player_ui.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.iplayer.base.BaseControlWidget;
import com.android.iplayer.model.PlayerState;
import com.midavel.apiservice.bean.plyer.DanmuItem;
import com.midavel.video_player_ui.R;
import com.midavel.video_player_ui.panel.danmu.DanmuView;
import com.jalmetec.library.utils.DensityUtil;

import java.util.List;

public class DanmuWidgetView extends BaseControlWidget{

    public static final int PORTAIT_DIP = 74;//竖屏弹幕起始位置
    public static final int LANDSCAPE_DIP = 8;//横屏弹幕起始位置

    /**
     * Null until setDanmuData runs, and each later call replaces it, so the null checks below
     * cover events that arrive before any data.
     */
    private DanmuView danmuView = null;

    /**
     * Found in onCreate, so setDanmuData must run after onCreate or removeAllViews throws a
     * NullPointerException.
     */
    FrameLayout fatherDanmuView =null;
    public DanmuWidgetView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_controller_danmu;
    }

    @Override
    public void onCreate() {
        super.onCreate();
         fatherDanmuView = findViewById(R.id.father_danmu_view);

    }

    @Override
    protected void seekTo(long outPosition) {
        if(danmuView!=null) {
            danmuView.seekTo(Long.valueOf(outPosition));
        }
    }

    @Override
    public void onPlayerState(PlayerState playerState, String from) {
        if(danmuView!=null) {
            danmuView.onPlayStateChanged(playerState);
        }
    }


    /**
     * Each call drops the previous view from the container and builds a new one, so the data is
     * replaced rather than appended.
     */
    public void setDanmuData(List<DanmuItem> danmuItemList){
        danmuView=new DanmuView(getContext(),this.mControlWrapper);
        fatherDanmuView.removeAllViews();
        fatherDanmuView.addView(danmuView);
        danmuView
                .addDanmus(danmuItemList);

    }


    /**
     * Unlike the protected override, this also passes whether the player is playing at the time of
     * the seek.
     */
    public void seekTo(Long outPosition){
        if(danmuView!=null){
            danmuView.seekTo(outPosition,mControlWrapper.isPlaying());
        }
    }

    @Override
    public void onReset() {
        if(danmuView!=null){
            danmuView.release();
        }
    }

    @Override
    public void onDestroy() {
        if(danmuView!=null){
            danmuView.release();
        }
    }

    public DanmuView getDanmuView() {
        return danmuView;
    }


    /**
     * offsetHeight is in dp, while the added status bar height is already in pixels.
     */
    public void configTitleHeight(int offsetHeight, boolean isFullScreen) {
        if (fatherDanmuView != null) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fatherDanmuView.getLayoutParams();
            mlp.topMargin = DensityUtil.dp2px(fatherDanmuView.getContext(), offsetHeight) + DanmuWidgetView.getStatusBarHeight(fatherDanmuView.getContext(), isFullScreen);
            fatherDanmuView.setLayoutParams(mlp);
        }
    }

    /**
     * Returns 0 when not in full screen, when the lookup gives 0 for a missing resource, or when
     * any exception is thrown.
     */
    public static int getStatusBarHeight(Context context, boolean isFullScreen) {
        if (!isFullScreen) return 0;
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelOffset(resourceId);
            }
        } catch (Exception e) {
        }
        return result;
    }


    public boolean isPortrait(){
        return getContext().getResources().getConfiguration().orientation ==Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Full screen gives 74dp plus the status bar height; otherwise the offset is 8dp with no
     * status bar term.
     */
    public void setDanmuHeight(boolean isFullScreen){
        if(isFullScreen){
            configTitleHeight(DanmuWidgetView.PORTAIT_DIP,true);
        }else{
            configTitleHeight(DanmuWidgetView.LANDSCAPE_DIP,false);
        }
    }

    /**
     * There is no null check here, so this throws if setDanmuData has not been called yet.
     */
    public void addDanmuToView(String text) {
        danmuView.addDanmuToView(text);
    }
}
