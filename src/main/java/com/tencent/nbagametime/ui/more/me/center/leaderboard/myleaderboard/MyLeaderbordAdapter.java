/*
 * Renders the per-month history rows. Each row shows a month label, a rank, a score value and a
 * shared score label, between timeline lines above and below that are hidden at the list's ends.
 * The list is held by reference, so the owner changes its contents and then calls
 * notifyDataSetChanged. setScoreLabel affects only rows bound after it is called.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard.myleaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LeaderboardRes;
import com.tencent.nbagametime.ui.more.me.center.leaderboard.LeadBoarderUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLeaderbordAdapter extends RecyclerView.Adapter<MyLeaderbordAdapter.MyLeadbordHolder>{
    private final LayoutInflater inflater;
    private Context context;
    private List<LeaderboardRes.CustomerItem> items;
    /**
     * The score label for every row; its default matches the activity list, which is the first one
     * shown.
     */
    private String scoreLabel = "活跃指数";

    public MyLeaderbordAdapter(Context context, List<LeaderboardRes.CustomerItem> item){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list object rather than a copy, so the caller's clear and addAll
        // calls appear after a notify; null gives the adapter its own empty list.
        if(null != item){
            this.items = item;
        }else{
            this.items = new ArrayList<>();
        }

    }

    @Override
    public MyLeadbordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.my_leaderbord_item,parent,false);
        return new MyLeadbordHolder(item);
    }

    @Override
    public void onBindViewHolder(MyLeadbordHolder holder, int position) {
        if(!items.isEmpty()){
            holder.mActiveScore.setText(scoreLabel);
            holder.mIntegralName.setText(items.get(position).month);
            holder.mIntegralNum.setText(items.get(position).rank);
            holder.mIntergralScore.setText(LeadBoarderUtils.toIntegerString(items.get(position).value));
            // The first row hides its top line and the last row hides its bottom line, so a
            // one-row list shows neither.
            if(position == 0){
                holder.mTopLine.setVisibility(View.INVISIBLE);
            }else{
                holder.mTopLine.setVisibility(View.VISIBLE);
            }
            if(position == (items.size() - 1)){
                holder.mBottomLine.setVisibility(View.INVISIBLE);
            }else{
                holder.mBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() ;
    }

    public void setScoreLabel(String scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    class MyLeadbordHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.integral_name)
        TextView mIntegralName;
        @BindView(R.id.my_integral_tv_num)
        TextView mIntegralNum;
        @BindView(R.id.active_score_num)
        TextView mIntergralScore;
        @BindView(R.id.integral_timeline_top)
        TextView mTopLine;
        @BindView(R.id.integral_timeline_bottom)
        TextView mBottomLine;
        @BindView(R.id.active_score)
        TextView mActiveScore;


        public MyLeadbordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
