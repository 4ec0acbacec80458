/*
 * Shows a period-by-period score table for two teams, with a fixed header row of period titles and
 * a fixed first column of team badges, addressed as row -1 and column -1. Row 0 is the left team
 * and row 1 the right, and each takes its badge and link from the team info. Each score cell is
 * coloured by comparing it with the other team's value in the same column, except the last column
 * while the match is ongoing. Column width starts at a fixed default. updateColumnWidth recomputes
 * it from the host view's width and then notifies the table.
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
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.views.MatchDetailView;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.utils.FontUtil;

import rx.functions.Action1;

public class MatchDataScoresAdapter extends TableFixHeaders.BaseTableAdapter {

    Context context;
    private final float density;
    MatchTeamInfo teamInfo;
    MatchDetailDataBean.Scores.Score score;
    MatchDetailView.MatchPeriod period;
    /**
     * Width of each score column: 60dp until updateColumnWidth replaces it.
     */
    private int columnWidth;
    private int headerWidth;

    public MatchDataScoresAdapter(Context context, MatchTeamInfo teamInfo, MatchDetailDataBean.Scores.Score score) {
        this.context = context;
        this.teamInfo = teamInfo;
        this.score = score;
        density = this.context.getResources().getDisplayMetrics().density;
        headerWidth = Math.round(75 * density);
        columnWidth = Math.round(60 * density);
    }

    /**
     * The setters only store the new value; nothing here redraws the table.
     */
    public void setScore(MatchDetailDataBean.Scores.Score score) {
        this.score = score;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public void setPeriod(MatchDetailView.MatchPeriod period) {
        this.period = period;
    }

    @Override
    public int getRowCount() {
        // The row count comes from the score data, but createBadgeView accepts only rows 0 and 1,
        // so a third row fails when its badge is built.
        return score.getRows().size();
    }

    @Override
    public int getColumnCount() {
        return score.getHead().size();
    }

    /**
     * Must run after the view has been laid out, since getWidth returns 0 before then and the
     * computed width would be negative.
     */
    public void updateColumnWidth(View view) {
        int width = view.getWidth() - headerWidth;
        // Example at density 3 on a 1080 px view: headerWidth is 225, leaving 855; with six
        // columns each is (int)(855 / 5.5) = 155, and with five or fewer each is 855 / 5 = 171.
        if (getColumnCount() > 5) {
            columnWidth = (int) (width / 5.5);
        } else {
            columnWidth = width / 5;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {

        View view = null;

        switch (getItemViewType(row, column)) {
            case 0:
                view = createTeamHeaderView(convertView, parent);
                break;
            case 1:
                view = createColumnHeaderView(column, convertView, parent);
                break;
            case 2:
                view = createBadgeView(row, column, convertView, parent);
                break;
            case 3:
                view = createScoreView(row, column, convertView, parent);
                break;
        }

        return view;
    }

    private View createTeamHeaderView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_scores_header_team_column, parent, false);
        }
        ((TextView) view).setText("球队");
        return view;
    }

    private View createColumnHeaderView(int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_scores_header_column, parent, false);
        }
        TextView textView = (TextView) view;
        textView.setText(score.getHead().get(column));
        return view;
    }

    private View createBadgeView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.badge, parent, false);
        }

        // Row 0 binds the left team's badge and link, and row 1 the right team's; the placeholder
        // also stands in when loading fails.
        if (row == 0) {
            Ion.with((ImageView) view).placeholder(R.drawable.ic_badge_placeholder).error(R.drawable.ic_badge_placeholder)
                    .load(teamInfo.getLeftBadge());
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onLeftBadgeClick(aVoid);
                }
            });
        } else if (row == 1) {
            Ion.with((ImageView) view).placeholder(R.drawable.ic_badge_placeholder).error(R.drawable.ic_badge_placeholder).load(teamInfo.getRightBadge());
            RxView.clicks(view).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onRightBadgeClick(aVoid);
                }
            });
        } else {
            throw new AssertionError("row must be smaller than 2");
        }

        return view;
    }

    private void onLeftBadgeClick(Void aVoid) {
        String leftUrl = teamInfo.getLeftUrl();
        // An empty link makes the badge click do nothing.
        if (!TextUtils.isEmpty(leftUrl)) {
            WebActivity.start(context, leftUrl, teamInfo.getLeftName());
        }
    }

    private void onRightBadgeClick(Void aVoid) {
        if (!TextUtils.isEmpty(teamInfo.getRightUrl())) {
            WebActivity.start(context, teamInfo.getRightUrl(), teamInfo.getRightName());
        }
    }

    private View createScoreView(int row, int column, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.match_data_scores_item, parent, false);
        }

        int score1;
        try {
            // Non-numeric cell text lands in the catch and is shown as raw text in the highlight
            // colour. A non-numeric value in the other team's cell also lands there, leaving this
            // cell uncompared.
            score1 = Integer.valueOf(score.getRows().get(row).get(column));

            // The last column while the match is ongoing is highlighted without any comparison; a
            // period that was never set counts as not ongoing.
            if (column == getColumnCount() - 1 && period == MatchDetailView.MatchPeriod.ONGOING) {
                ((TextView) view).setTextColor(context.getResources().getColor(R.color.impact));
            } else {
                int score2;
                // The opponent's value is the same column in the other row: row 0 compares with
                // row 1, and any other row compares with row 0.
                if (row == 0) {
                    score2 = Integer.valueOf(score.getRows().get(1).get(column));
                } else {
                    score2 = Integer.valueOf(score.getRows().get(0).get(column));
                }
                // Only a strictly higher value gets the highlight colour, so a tie leaves both
                // cells secondary; 28 against 25 highlights the 28 and shows the 25 in the
                // secondary colour.
                if (score1 > score2) {
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.impact));
                } else {
                    ((TextView) view).setTextColor(context.getResources().getColor(R.color.secondary));
                }
            }

            ((TextView) view).setText(String.valueOf(score1));
        } catch (NumberFormatException ex) {
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.impact));
            ((TextView) view).setText(score.getRows().get(row).get(column));
        }
        ((TextView) view).setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
        return view;
    }

    @Override
    public int getColumnWidth(int column) {
        // team badge column
        if (column == -1) {
            return headerWidth;
        }
        return columnWidth;
    }

    @Override
    public int getRowHeight(int row) {
        // Header and body rows share the same 40dp height, which is 120 px at density 3.
        if (row == -1) {
            return Math.round(density * 40);
        }
        return Math.round(density * 40);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row -1 and column -1 mark the fixed header row and badge column; where they meet is the
        // corner cell built by createTeamHeaderView.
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
