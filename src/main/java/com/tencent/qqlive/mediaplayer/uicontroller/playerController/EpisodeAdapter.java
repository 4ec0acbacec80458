/*
 * Renders each entry of the episode's video list as one cell of a three-column grid. Each cell
 * shows the episode index plus one, padded to two digits, with a right divider and a bottom
 * divider, and the selected episode is drawn in orange. A cell's views are built only when the
 * list has none to recycle. They are cached in an EpisodeViewHolder stored as the row's tag, so
 * every later call only rebinds text, divider visibility and selection state.
 */
package com.tencent.qqlive.mediaplayer.uicontroller.playerController;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaplayer.episode.EpisodeInfo;
import com.tencent.qqlive.mediaplayer.uicontroller.Utils;

/**
 * @ClassName:EpisodeAdapter 
 * @Description: EpisodeAdapter是剧集信息的适配器，负责剧集列表项的展示
 */
class EpisodeAdapter extends BaseAdapter {
	
	private int selectedPosition = 0;
	private Context context;
	private  EpisodeInfo episodeInfo;
	public EpisodeAdapter(Context context,EpisodeInfo episodeInfo)
	{
		this.context = context;
		this.episodeInfo = episodeInfo;
	}

	public int getCount() {
		return episodeInfo.getVideoList().size();
	}

	public Object getItem(int position) {
		return episodeInfo.getVideoList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder evh = null;
		// A null convertView means the list has no recycled row, so the whole row is built here.
		// Otherwise the views cached on the row's tag are reused.
		if (convertView == null) {
			evh = new EpisodeViewHolder();
			LinearLayout episodeView = new LinearLayout(context);
			convertView = episodeView;
			episodeView.setOrientation(LinearLayout.VERTICAL);
			episodeView.setBackgroundColor(Color.TRANSPARENT);
			RelativeLayout itemLayout = new RelativeLayout(context);
			
			//绘制出竖线分割线
			TextView episodeShuView = new TextView(context);
			// The vertical divider is 1 dp wide, pinned to the right edge, and spans the full row
			// height.
			RelativeLayout.LayoutParams shuLineLP = new RelativeLayout.LayoutParams(
					(int) (1 * Utils.density), RelativeLayout.LayoutParams.FILL_PARENT);
			episodeShuView.setBackgroundDrawable(Utils.loadDrawable("control_line_shu.png",
							Utils.DIRECTORY.CONTROLLERBASE, context,
							Utils.density));
			shuLineLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			itemLayout.addView(episodeShuView, shuLineLP);
			
			TextView episodeTextView = new TextView(context);
			RelativeLayout.LayoutParams RLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			RLP.addRule(RelativeLayout.LEFT_OF, episodeShuView.getId());
			episodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			episodeTextView.setTextColor(Color.WHITE);
			episodeTextView.setGravity(Gravity.CENTER);
			itemLayout.addView(episodeTextView, RLP);
			
			//绘制出横线分割线
			TextView episodeHengView = new TextView(context);
			episodeHengView
					.setBackgroundDrawable(Utils.loadDrawable("control_line_heng.png",
							Utils.DIRECTORY.CONTROLLERBASE, context,
							Utils.density));
			// The cell body is 60 dp tall, followed by a 1 dp horizontal divider, so each row is
			// 61 dp in total.
			LinearLayout.LayoutParams LLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, (int) (60 * Utils.density));
			episodeView.addView(itemLayout,LLP);
			episodeView.addView(episodeHengView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, (int)(1 * Utils.density)));
			evh.titleView = episodeTextView;
			evh.leftDividerView = episodeShuView;
			evh.bottomDividerView = episodeHengView;
			// Stores the holder on the row so a recycled row can be rebound through getTag without
			// searching its children.
			convertView.setTag(evh);
		} else {
			evh = (EpisodeViewHolder) convertView.getTag();
		}
		// Shows index+1, adding a leading zero while index is below 9. Index 0 shows "01", 8 shows
		// "09" and 9 shows "10". Every cast assumes the list holds VideoDataItem objects.
		evh.titleView.setText(((EpisodeInfo.VideoDataItem) episodeInfo.getVideoList().get(
				position)).getEpisodeIndex() < 9 ? "0"
				+ (((EpisodeInfo.VideoDataItem) episodeInfo.getVideoList().get(position)).getEpisodeIndex() + 1) : ""
				+ (((EpisodeInfo.VideoDataItem) episodeInfo.getVideoList().get(position)).getEpisodeIndex() + 1));
		// Records the adapter position on the title view so code holding only the view can find
		// its episode.
		evh.titleView.setTag(position);
		// The grid has three columns, so position % 3 == 2 is the last column, which has no right
		// divider. Position 5 is in column 2, so its divider is hidden.
		if (position % 3 == 2) {
			evh.leftDividerView.setVisibility(View.INVISIBLE);
		} else {
			evh.leftDividerView.setVisibility(View.VISIBLE);
		}
		// ((count-1)/3)*3 is the first position of the last row. With 7 items that is 6, so only
		// position 6 loses its bottom line. With 9 items it is also 6, so positions 6, 7 and 8
		// lose it.
		if (position >= ((getCount()-1) / 3) * 3) {
			evh.bottomDividerView.setVisibility(View.INVISIBLE);
		} else {
			evh.bottomDividerView.setVisibility(View.VISIBLE);
		}
		// Selection comes from EpisodeInfo, not from this adapter. Both branches set colour and
		// selected state, so a recycled row never keeps the previous episode's highlight.
		if(episodeInfo.getSelectedIndex() == position)
		{
			
			evh.titleView.setSelected(true);
			evh.titleView.setTextColor(Color.rgb(255, 112, 0));
		}else{
			evh.titleView.setSelected(false);
			evh.titleView.setTextColor(Color.WHITE);
		}
		return convertView;
	}
}
