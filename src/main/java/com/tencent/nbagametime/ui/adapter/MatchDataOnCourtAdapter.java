/*
 * Renders a grid of on-court player statistics for a table widget with a fixed header row and a
 * fixed first column, addressed as row -1 and column -1. The stats list holds its column titles in
 * the first entry's head and one player per following entry, so every body row r reads entry r +
 * 1. getItemViewType sorts each cell into one of four kinds, and getView sends it to the matching
 * builder. Player-column views are kept in a per-row cache, which setStats resizes when the player
 * count changes.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailDataBean;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.utils.FontUtil;

import java.util.List;

import rx.functions.Action1;

public class MatchDataOnCourtAdapter extends TableFixHeaders.BaseTableAdapter {
    private final float density;
    Context context;
    /**
     * One slot per body row holding the player-column view built for that row, so a row with no
     * recycled view gets back the one already inflated for it.
     */
    private View[] cachedViews;
    List<MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat> stats;

    public MatchDataOnCourtAdapter(Context context, List<MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat> stats) {
        this.context = context;
        this.stats = stats;
        density = this.context.getResources().getDisplayMetrics().density;
        // Sized by getRowCount, which is the list size minus one; an empty list gives -1, and new
        // View[-1] throws NegativeArraySizeException.
        cachedViews = new View[getRowCount()];
    }

    public void setStats(List<MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat> stats) {
        this.stats = stats;
        // maxIndex(stats) equals the new getRowCount, so the cache is rebuilt, dropping every held
        // view, only when the row count changes; going from 6 to 8 entries grows it from 5 slots
        // to 7.
        if (cachedViews != null && cachedViews.length != maxIndex(stats)) {
            cachedViews = new View[getRowCount()];
        }
    }

    private int maxIndex(List<MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat> stats) {
        return stats.size() - 1;
    }

    @Override
    public int getRowCount() {
        // minus 1 since there's one row for headers
        return maxIndex(stats);
    }

    @Override
    public int getColumnCount() {
        // The column count comes from entry 0's head, so an empty stats list throws here.
        return stats.get(0).getHead().size();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        View view = null;
        switch (getItemViewType(row, column)) {
            case 0:
                view = createPlayerHeaderView(convertView, parent);
                break;
            case 1:
                view = createColumnHeaderView(column, convertView, parent);
                break;
            case 2:
                view = createPlayerView(row, convertView, parent);
                break;
            case 3:
                view = createStatView(row, column, convertView, parent);
                break;
        }
        return view;
    }

    private View createPlayerHeaderView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_player_header_column, parent, false);
        }
        ((TextView) view).setText("球员");

        return view;
    }

    private View createColumnHeaderView(int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_header_column, parent, false);
        }
        TextView textView = (TextView) view;
        MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat firstItem = stats.get(0);
        List<String> header = firstItem.getHead();
        textView.setText(header.get(column));
        return view;
    }

    private View createPlayerView(final int row, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is about to show this row, so any slot still pointing at it is cleared;
        // otherwise its old row could later take back a view now showing another player.
        if (view != null) {
            for (int i = 0; i < cachedViews.length; i++) {
                if (cachedViews[i] == view) {
                    cachedViews[i] = null;
                }
            }
        }
        if (view == null) {
            // With nothing to recycle, this row's cached view is reused, or a new one is inflated
            // and stored; a row outside the cache's range fails with AssertionError.
            if (row >= 0 && row < cachedViews.length && cachedViews[row] != null) {
                view = cachedViews[row];
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.match_data_player_column, parent, false);
                if (row >= 0 && row < cachedViews.length) {
                    cachedViews[row] = view;
                } else {
                    throw new AssertionError("Illegal Stat: " + row + " cacheLength: " + cachedViews.length);
                }
            }
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        TextView numView = (TextView) view.findViewById(R.id.text);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        final MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat stat = stats.get(row + 1);
        // The icon's tag records the URL last requested for it, so an unchanged URL skips a
        // reload, and an empty URL leaves the current image as it is.
        if (!TextUtils.isEmpty(stat.getPlayerIcon()) && !stat.getPlayerIcon().equals(iconView.getTag())) {
            iconView.setTag(stat.getPlayerIcon());
            // 36dp is converted to pixels, rounding to the nearest; at density 1.33 that is
            // (int)(47.88 + 0.5) = 48.
            Ion.with(iconView).centerCrop().resize((int) (36 * density + 0.5f), (int) (36 * density + 0.5f)).error(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).load(stat.getPlayerIcon());
        }
        RxView.clicks(iconView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                openPlayerDetail(stat, aVoid);
            }
        });
        numView.setText(stat.getPlayerJerseyNum());
        nameView.setText(stat.getPlayerName());

        return view;
    }

    private void openPlayerDetail(MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat stat, Void aVoid) {
        WebActivity.start(context, stat.getDetailUrl(), stat.getPlayerName());
    }

    private View createStatView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_item, parent, false);
        }
        // Column c reads the c-th value of the player's row list, which lines up with title c of
        // entry 0's head.
        MatchDetailDataBean.OnCourtPlayers.PlayerStats.OnCourtStat result = stats.get(row + 1);
        List<String> rows = result.getRow();

        ((TextView) view).setText(rows.get(column));
        ((TextView) view).setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
        return view;
    }

    @Override
    public int getColumnWidth(int column) {
        // icons and names
        if (column == -1) {
            // Column -1 is the fixed player column; at density 2 it is 330 px wide and each stat
            // column is 100 px.
            return Math.round(165 * density);
        }
        return Math.round(50 * density);
    }

    @Override
    public int getRowHeight(int row) {
        // player rows need more height to fit the avatar
        if (row == -1) {
            return Math.round(40 * density);
        }
        return Math.round(50 * density);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row -1 and column -1 mark the fixed header row and column; where they meet is the corner
        // cell, and everything else is a body cell.
        if (row == -1 && column == -1) {
            return 0;
        } else if (row == -1) {
            return 1;
        } else if (column == -1) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
