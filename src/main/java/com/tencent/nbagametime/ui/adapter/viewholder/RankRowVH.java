/*
 * Fills one standings row from a RankTeam with the rank number, the badge image, the name and four
 * record columns in a condensed light font. The adapter supplies the inflater and receives row
 * clicks, throttled, with the position and team. Each bind passes the team to the base class
 * before filling the views.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.RankingIndex;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.FontUtil.FontType;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.concurrent.TimeUnit;

public class RankRowVH extends BaseRvViewHolder<RankingIndex.RankTeam> {

    private TextView serialView, nameView;
    private TextView winView, loseView, winRateView, winDiffView;
    private ImageView badge;
    private BaseAdapter adapter;

    public RankRowVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_rank_row);
        this.adapter = adapter;

        serialView = findView(R.id.serial);
        badge = findView(R.id.badge);
        nameView = findView(R.id.name);
        winView = findView(R.id.win);
        loseView = findView(R.id.lose);
        winRateView = findView(R.id.win_rate);
        winDiffView = findView(R.id.win_diff);
    }

    @Override
    public void bindPosition(RankingIndex.RankTeam team, int position) {
        super.bind(team);
        serialView.setText(team.serial);
        // The badge is loaded cropped, and the NBA logo drawable serves as the fallback image.
        ViewUtil.loadImageCrop(badge, team.badge, R.drawable.ic_logo_nba);

        // The typeface is set on every bind. The four stat columns share the condensed light face,
        // while the rank and name keep the layout's font.
        winView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontType.CONDENSED_LIGHT));
        loseView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontType.CONDENSED_LIGHT));
        winRateView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontType.CONDENSED_LIGHT));
        winDiffView.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontType.CONDENSED_LIGHT));

        nameView.setText(team.name);
        // The values are shown exactly as the team bean holds them, with no formatting here.
        winView.setText(team.win);
        loseView.setText(team.lose);
        winRateView.setText(team.winRate);
        winDiffView.setText(team.winDiff);

        // Repeat taps within 800 ms of the first are ignored.
        RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> onItemClicked(position, team, aVoid));
    }

    final void onItemClicked(int datPo, RankingIndex.RankTeam team, Void aVoid) {
        adapter.onItemClick(itemView, datPo, team);
    }
}
