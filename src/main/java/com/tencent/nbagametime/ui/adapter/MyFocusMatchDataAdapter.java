/*
 * Backs a sectioned layout of followed-team games grouped by date. buildSections walks dataList in
 * order and fills matchList, which is the list that actually backs the rows. It inserts a
 * synthetic date-header row wherever the date changes and stamps every row with its section's
 * first index. Because getItemCount and every bind read matchList, buildSections must run after
 * the data changes and before the list is refreshed. findSectionPosition maps a yyyy-MM-dd date to
 * the first index of the closest section, so callers can scroll there.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MyFocusMatchRes;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusMatchDataVH;
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusTeamNoneStickyHeaderVH;
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusTeamStickyHeaderVH;
import com.tencent.nbagametime.ui.widget.layoutmanger.GridSLM;
import com.tencent.nbagametime.ui.widget.layoutmanger.LinearSLM;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyFocusMatchDataAdapter extends BaseAdapter<MyFocusMatchRes.MatchInfo> {

    private View headerView;
    private List<MyFocusMatchRes.MatchInfo> matchList = new ArrayList<>();
    private List<MyFocusMatchRes.MatchInfo> sectionHeaders = new ArrayList<>();

    public MyFocusMatchDataAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the game rows with these games; the team strip row ("header", row 0) stays. The
     * sections are not rebuilt and nothing is notified.
     */
    public void setMatches(List<MyFocusMatchRes.MatchInfo> matches) {
        List<MyFocusMatchRes.MatchInfo> rows = new ArrayList<>();
        // Only rows whose matchDate is "header" survive. For example, [header, A, B] plus [C]
        // becomes [header, C].
        for (MyFocusMatchRes.MatchInfo row : items) {
            if ("header".equals(row.matchDate)) {
                rows.add(row);
            }
        }
        rows.addAll(matches);
        items.clear();
        items.addAll(rows);
    }

    /** Inserts these games at the row index (1: right after the team strip); nothing is notified. */
    public void insertMatches(int index, List<MyFocusMatchRes.MatchInfo> matches) {
        // An index past the end is clamped to the size, so the games are appended.
        items.addAll(Math.min(index, items.size()), matches);
    }

    /**
     * For example, dataList [header, A(d1), B(d1), C(d2)] becomes [header, H(d1), A, B, H(d2), C].
     * The "header" row keeps first index 0. H(d1), A and B get 1, and H(d2) and C get 4.
     */
    public void buildSections() {
        matchList = new ArrayList<>();
        sectionHeaders = new ArrayList<>();
        MyFocusMatchRes.MatchInfo temp;
        String sectionDate = "";
        int sectionPosition = 0;
        int headerCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            MyFocusMatchRes.MatchInfo currentData = dataList.get(i);
            // A date is compared only with the previous row's date. The same date appearing again
            // after a different one therefore opens a second section.
            if (!TextUtils.equals(currentData.matchDate, sectionDate) && !TextUtils.equals(currentData.matchDate, "header")) {
                sectionDate = currentData.matchDate;
                // i + headerCount is the index in matchList where the new synthetic header lands,
                // because each earlier section has added one extra row.
                sectionPosition = i + headerCount;
                headerCount += 1;
                temp = new MyFocusMatchRes.MatchInfo();
                temp.matchDate = currentData.matchDate;
                temp.isHeader = true;
                temp.sectionFirstPosition = sectionPosition;
                matchList.add(temp);
                sectionHeaders.add(temp);
            }

            // This writes into the data items themselves, clearing any isHeader flag left over
            // from an earlier build.
            currentData.isHeader = false;
            currentData.sectionFirstPosition = sectionPosition;
            matchList.add(currentData);
        }
    }

    private boolean isDateInRange(String date) {
        // With no sections built, every date counts as out of range, and findSectionPosition
        // returns -1.
        if (ListUtil.isEmpty(sectionHeaders)) return false;
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        // The first and last section dates serve as the bounds. That only matches the real range
        // when the sections run in ascending date order.
        String start = sectionHeaders.get(0).matchDate;
        String end = sectionHeaders.get(sectionHeaders.size() - 1).matchDate;
        DateTime target = DateTime.parse(date, dtf);
        DateTime startDt = DateTime.parse(start, dtf);
        DateTime endDt = DateTime.parse(end, dtf);
        // Both bounds are inclusive, because isBefore and isAfter are strict. A date string that
        // does not match yyyy-MM-dd makes the parse throw.
        if (target.isBefore(startDt.getMillis())) {
            return false;
        }
        if (target.isAfter(endDt.getMillis())) {
            return false;
        }
        return true;
    }

    public int findSectionPosition(String date) {
        int targetFirstPosition = -1;
        if (!isDateInRange(date)) {
            return targetFirstPosition;
        }
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime targetDate = DateTime.parse(date, dtf);
        // A value of 0 means no nearest distance has been recorded yet. An exact match returns
        // before it is ever used.
        long minus = 0;
        for (int i = 0; i < sectionHeaders.size(); i++) {
            MyFocusMatchRes.MatchInfo currentSection = sectionHeaders.get(i);
            DateTime current = DateTime.parse(currentSection.matchDate, dtf);
            long distance = Math.abs(targetDate.getMillis() - current.getMillis());
            if (distance == 0) {
                targetFirstPosition = currentSection.getSectionFirstPosition();
                return targetFirstPosition;
            }
            // the first section seeds the nearest distance
            if (minus == 0 || distance <= minus) {
                targetFirstPosition = currentSection.getSectionFirstPosition();
                minus = distance;
            }
        }
        return targetFirstPosition;
    }

    public List<MyFocusMatchRes.MatchInfo> getMatchList() {
        // Returns the live list, so a caller's changes affect the rows.
        return matchList;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the first data row, which is the team strip. Type 2 is a synthetic date
        // header, and type 1 is a game.
        return position == getHeaderCount() ? 0 :
                (isHeaderPosition(position) ? 2 : 1);
    }

    @Override
    public int getItemCount() {
        return matchList.size() + getHeaderCount();
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? new MyFocusTeamNoneStickyHeaderVH(this, parent) :
                (viewType == 2 ? new MyFocusTeamStickyHeaderVH(this, parent) :
                        new MyFocusMatchDataVH(this, parent)
                );
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {

        // The layout params are converted to GridSLM params on every bind. Each row gets the
        // linear section manager and its section's first index, which the layout manager needs to
        // group the sticky headers.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(viewHolder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);
        layoutParams.setFirstPosition(matchList.get(i - getHeaderCount()).sectionFirstPosition);
        if (viewHolder instanceof MyFocusMatchDataVH) {
            // At adapter position 0 the margins are left as they are.
            if (i - 1 >= 0) {
                // A game that follows another game gets a 15dp top gap. A game directly under a
                // date header or the team strip gets none.
                if (getItemViewType(i - 1) == 1) {
                    layoutParams.topMargin = DensityUtil.dp2px(context, 15);
                } else {
                    layoutParams.topMargin = 0;
                }
                // Only the final row gets a 15dp bottom margin. The value is reset to 0 elsewhere
                // because holders are recycled.
                if (i == getItemCount() - 1) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(context, 15);
                } else {
                    layoutParams.bottomMargin = 0;
                }
            }
        }
        viewHolder.itemView.setLayoutParams(layoutParams);
        viewHolder.bindData(matchList.get(i - getHeaderCount()), i - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int i, List<Object> bookStateList) {
        // An empty or absent payload list falls back to a full bind. Otherwise the first payload
        // must be a Boolean, and it toggles the booking button the same way as in the match list.
        if (ListUtil.isEmpty(bookStateList)) {
            onBindViewHolder(holder, i);
        } else {
            if (holder instanceof MyFocusMatchDataVH) {
                boolean isBooked = (boolean)bookStateList.get(0);
                if (isBooked) {
                    ((MyFocusMatchDataVH) holder).actionIcon.setImageResource(R.drawable.match_icon_yiyuyue);
                    ((MyFocusMatchDataVH) holder).actionText.setTextColor(ContextCompat.getColor(context, R.color.cl_match_book_bg));
                    ((MyFocusMatchDataVH) holder).actionLayout.setTag(Boolean.valueOf(true));
                    ((MyFocusMatchDataVH) holder).actionText.setText(R.string.lable_has_booked);
                } else {
                    ((MyFocusMatchDataVH) holder).actionIcon.setImageResource(R.drawable.match_icon_yuyue);
                    ((MyFocusMatchDataVH) holder).actionText.setTextColor(ContextCompat.getColor(context, R.color.cl_match_unbook_bg));
                    ((MyFocusMatchDataVH) holder).actionLayout.setTag(Boolean.valueOf(false));
                    ((MyFocusMatchDataVH) holder).actionText.setText(R.string.label_yuyue);
                }
            }
        }
    }

    public boolean isHeaderPosition(int position) {
        // The isHeader flag was set by buildSections, so this reads matchList, not the raw data.
        return matchList.get(position - getHeaderCount()).isHeader;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }
}
