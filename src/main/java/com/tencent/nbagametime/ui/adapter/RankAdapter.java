/*
 * Shows standings as sections: buildSectionList turns the flat team list into displayItems,
 * inserting a header entry before each run of teams that share a section name. Counting, view
 * types, binding and divider visibility all read displayItems, so buildSectionList has to run
 * after the items change. Headers use view type 1 with RankHeaderVH and teams use view type 0 with
 * RankRowVH. onItemClick opens the clicked item's detail URL in WebActivity.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.RankHeaderVH;
import com.tencent.nbagametime.ui.adapter.viewholder.RankRowVH;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends BaseAdapter<RankingIndex.RankTeam> {


    /**
     * Starts empty, so the adapter reports no rows until buildSectionList has run.
     */
    private List<RankingIndex.RankTeam> displayItems = new ArrayList<>();


    @Override
    public void onItemClick(View view, int position, RankingIndex.RankTeam itemData) {
        // The base class handles the click first. The page then opens with the item's detailUrl
        // and name, the share label and the source tag "from_team".
        super.onItemClick(view,position,itemData);
        WebActivity.start(
                context,
                itemData.detailUrl,
                itemData.name,
                context.getString(R.string.share),
                "from_team");
    }

    public RankAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds the displayed list, inserting a header item before each new section.
     */
    public void buildSectionList() {

        displayItems = new ArrayList<>();
        String lastSectionName = "";
        int sectionHeaderCount = 0;
        int positionAdjust = 0;
        for (int i = 0; i < items.size(); i++) {
            RankingIndex.RankTeam rankTeam = items.get(i);
            final String sectionName = rankTeam.section;
            // A header is added only when the section name differs from the previous team's, so
            // teams with the same section must be adjacent in items to end up under one header.
            if (!TextUtils.equals(sectionName,lastSectionName)) {
                lastSectionName = sectionName;
                // positionAdjust is the new header's index in displayItems: the team index plus
                // the number of headers already added. For example, with sections East, East, West
                // the East header lands at 0 (0+0), its teams at 1 and 2, and the West header at 3
                // (2+1), with its team at 4.
                positionAdjust = i + sectionHeaderCount;
                sectionHeaderCount++;
                // A header is a synthetic RankTeam that carries only the section name in name, the
                // header flag and its own index.
                RankingIndex.RankTeam sectionItem = new RankingIndex.RankTeam();
                sectionItem.name = lastSectionName;
                sectionItem.isHeader = true;
                sectionItem.sectionFirstPostion = positionAdjust;
                displayItems.add(sectionItem);
            }

            // The original team objects are modified in place, so the flags from an earlier build
            // are overwritten. Each team's sectionFirstPostion is set to the index of its header.
            rankTeam.isHeader = false;
            rankTeam.sectionFirstPostion = positionAdjust;
            displayItems.add(rankTeam);
        }



    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a header and 0 a team row; onCreateViewHolder relies on the same values.
        return isHeader(position) ? 1 : 0;
    }


    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new RankHeaderVH(this, parent) : new RankRowVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        // Every item, header or team, gets LinearSLM.ID and the index of its section header in its
        // layout params, which are then set back on the view before binding.
        GridSLM.LayoutParams params = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        final RankingIndex.RankTeam rankTeam = displayItems.get(position);
        final int dura = LinearSLM.ID;
        params.setSlm(dura);
        params.setFirstPosition(rankTeam.sectionFirstPostion);
        holder.itemView.setLayoutParams(params);
        holder.bindPosition(displayItems.get(position), position);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(1);
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        final RankingIndex.RankTeam team = displayItems.get(position);
        final boolean header = team.isHeader;
        return !header;
    }


    public boolean isHeader(int position) {
        return displayItems.get(position).isHeader;
    }


}
