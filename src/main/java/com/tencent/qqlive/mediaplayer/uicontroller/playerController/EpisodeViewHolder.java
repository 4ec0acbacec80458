/*
 * Caches the title and both divider views of one episode cell so EpisodeAdapter can rebind a
 * recycled row.
 */
package com.tencent.qqlive.mediaplayer.uicontroller.playerController;

import android.view.View;
import android.widget.TextView;

/**
 * @ClassName:EpisodeViewHolder 
 * @Description: EpisodeViewHolder是剧集信息的载体。
 */
class EpisodeViewHolder
{
	public TextView titleView;// 标题
	public View leftDividerView; // 右侧竖分隔线
	public View bottomDividerView; // 底部分隔线
	
}
