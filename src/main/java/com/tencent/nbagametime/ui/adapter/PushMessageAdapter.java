/*
 * Shows stored push messages in a RecyclerView with a 1 dp divider. The adapter only creates
 * PushMessageHolders; each bind is handed to the ProcessHolderData singleton together with the
 * list, the holder, the position, the current editMode and the publish view. editMode and the
 * publish view are read at bind time, so a change to either reaches a row only when that row is
 * bound again.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.database.ProcessHolderData;
import com.tencent.nbagametime.database.PublishViewI;
import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.List;

public class PushMessageAdapter extends BaseRvAdapter<PushMessageTable>{


    /**
     * 推送列表的 编辑模式
     */
    public  boolean editMode = false;
    /**
     * 发布View
     */

    private PublishViewI publishView;


    /**
     * The singleton is fetched once in the constructor and used for every bind.
     */
    private ProcessHolderData holderData;
    public PushMessageAdapter(Context context, List<PushMessageTable> items) {
        super(context, items);
        holderData = ProcessHolderData.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_push_message,parent,false);
        return new PushMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PushMessageHolder pushHolder = (PushMessageHolder) holder;
        // publishView is passed exactly as it is, so rows bound before setPublishView is called
        // receive null.
        holderData.bindHolder(items,pushHolder,position,editMode,publishView);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(238,238,238));
        // The 1 dp width is converted to pixels for the current screen density.
        paint.setStrokeWidth(DensityUtil.dp2px(context,1));
        return paint;
    }

    public boolean isListEmpty(){
        return ListUtil.isEmpty(items);
    }

    public void setPublishView(PublishViewI publishView) {
        this.publishView = publishView;
    }

    /**
     * The holder is handed whole to ProcessHolderData in another package, and only public members
     * are reachable from there.
     */
    public class PushMessageHolder extends RecyclerView.ViewHolder{

        public RelativeLayout contentLayout;
        public CheckBox checkBox;
        public ImageView iconImage;
        public TextView titleText;
        public TextView bodyText;
        public SwipeLayout swipeLayout;
        public TextView dateText;
        public ImageView actionIcon;
        public LinearLayout buttonLayout;
        public PushMessageHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleText = (TextView) itemView.findViewById(R.id.tv_content);
            bodyText = (TextView) itemView.findViewById(R.id.tv_result);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            actionIcon = (ImageView) itemView.findViewById(R.id.iv_action);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom_wrapper);
        }
    }
}
