/*
 * Hosts a FeedDanmuView in the player's control layer. setDanmuData builds it and places it in
 * father_danmu_view. Seeks, player-state changes, visibility toggles, reset and destroy are then
 * relayed to it, and each relay is skipped while no data has been set.
 */
package com.midavel.video_player_ui.panel;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.iplayer.base.BaseControlWidget;
import com.android.iplayer.model.PlayerState;
import com.midavel.apiservice.bean.plyer.DanmuItem;
import com.midavel.video_player_ui.R;
import com.midavel.video_player_ui.panel.danmu.FeedDanmuView;

import java.util.List;

public class FeedDanmuWidgetView extends BaseControlWidget{


    private FeedDanmuView danmuView = null;

    public FeedDanmuWidgetView(Context context) {
        super(context);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_controller_feed_danmu;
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
     * Looks up the container on every call instead of in onCreate, and replaces the previous view
     * and its items with a new one.
     */
    public void setDanmuData(List<DanmuItem> danmuItemList){
        FrameLayout fatherDanmuView = findViewById(R.id.father_danmu_view);
        danmuView=new FeedDanmuView(getContext(),this.mControlWrapper);
        fatherDanmuView.removeAllViews();
        fatherDanmuView.addView(danmuView);
        danmuView
                .addDanmus(danmuItemList);
    }


    public void setDanmuVisible(boolean isVisible){
        if(danmuView!=null) {
            danmuView.setDanmuVisible(isVisible);
        }
    }

    /**
     * Unlike the protected override above, this also tells the view whether the player is playing
     * at the time of the seek.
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
}
