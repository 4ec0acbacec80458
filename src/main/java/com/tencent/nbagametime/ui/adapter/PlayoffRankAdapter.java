/*
 * Lists playoff teams in a RecyclerView and hands each row's drawing to a PRItemView, passing it
 * the whole team list and the row's position. The list lives in the base class: clear and addAll
 * change it in place, while isEmpty and getItemCount read it. A transparent 15 dp paint is
 * supplied for the dividers.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.ui.widget.PRItemView;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayoffRankAdapter extends BaseRvAdapter {

    public PlayoffRankAdapter(Context context, List<PlayOffVsRes.Data.Team> items) {
        super(context, items);
    }

    /** Holds its own team list (the ui/tab playoff screen fills it through addAll). */
    public PlayoffRankAdapter(Context context) {
        this(context, new ArrayList<PlayOffVsRes.Data.Team>());
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Neither clear nor addAll calls notify, so the RecyclerView shows a change only after the
     * caller notifies it.
     */
    public void clear() {
        items.clear();
    }

    /**
     * The cast is unchecked because the base class is used here as a raw type.
     */
    @SuppressWarnings("unchecked")
    public void addAll(List<PlayOffVsRes.Data.Team> teams) {
        items.addAll(teams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_playoff_rank,parent,false);
        return new PRHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bindTeam receives the full list plus the position, not a single team.
        if (holder instanceof PRHolder){
            ( (PRHolder) holder).rankItemView.bindTeam(items,position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // The paint is transparent, so only its 15 dp stroke width can affect the list.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(DensityUtil.dp2px(context,15));
        return paint;
    }

    class PRHolder extends  RecyclerView.ViewHolder{

        PRItemView rankItemView;
        public PRHolder(View itemView) {
            super(itemView);
            rankItemView = (PRItemView) itemView.findViewById(R.id.rank_item_view);
        }
    }
}
