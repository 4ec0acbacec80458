/*
 * Shows one team's playoff matchup table inside a fixed-header table widget. bind builds a fresh
 * StatsTableAdapter from the Team each time. The widget then asks the adapter for counts, sizes
 * and cells, where row -1 or column -1 means the header row or header column. Headers come from
 * getHeader, and the left column shows a row's config of two badges and two names. Each content
 * cell pairs two scores taken from that row's two score lists at the same column index.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayOffVsRes;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.widget.PlayoffRankTableFixHeaders;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.ViewUtil;

public class PlayOffVsVH extends BaseRvViewHolder<PlayOffVsRes.Data.Team> {

    private PlayoffRankTableFixHeaders headersTable;

    public PlayOffVsVH(BaseAdapter adapter, ViewGroup root) {
        super(adapter.getInflater(), root, R.layout.item_playoff_vs);
        headersTable = (PlayoffRankTableFixHeaders) findView(R.id.table_headers);
    }

    @Override
    public void bind(PlayOffVsRes.Data.Team data, int position) {
        super.setData(data);
        // A new adapter per bind keeps cell data tied to the current team, with no state carried
        // over from an earlier one.
        headersTable.setAdapter(new StatsTableAdapter(getContext(), data));
    }

    private static class StatsTableAdapter extends PlayoffRankTableFixHeaders.BaseTableAdapter {
        Context context;
        PlayOffVsRes.Data.Team team;

        /**
         * Read once here; the width and height methods multiply dp values by it.
         */
        private final float density;

        StatsTableAdapter(Context context, final PlayOffVsRes.Data.Team team) {
            this.context = context;
            this.team = team;
            density = context.getResources().getDisplayMetrics().density;
        }

        @Override
        public int getRowCount() {
            // One table row per entry of getRows; row indexes from 0 upward select that entry.
            return team.getRows().size();
        }

        @Override
        public int getColumnCount() {
            // The first header entry labels the top-left corner, so five header entries yield four
            // data columns, indexed 0 to 3.
            return team.getHeader().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            View view;
            // getItemViewType sends each coordinate to exactly one branch: top-left, header row,
            // header column or content.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = getTopLeftView(convertView, parent);
                    break;
                case 1:
                    view = getTopView(column, convertView, parent);
                    break;
                case 2:
                    view = getLeftView(row, column, convertView, parent);
                    break;
                case 3:
                    view = getContentView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        private View getTopLeftView(View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_pr_top_left, parent, false);
            }
            TextView titleView = (TextView) view;
            titleView.setText(team.getHeader().get(0));
            return view;
        }

        private View getTopView(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_pr_top, parent, false);
            }
            TextView titleView = (TextView) view;
            // header 0 is the top-left cell, so columns start at 1
            titleView.setText(team.getHeader().get(column + 1));
            return view;
        }

        /**
         * Caches the two score texts of a content cell in the view's tag.
         */
        public class Holder {
            public TextView firstText;
            public TextView secondText;
        }

        /**
         * Caches the badge and name views of a header-column cell in the view's tag.
         */
        public class ViewHolder {
            public ImageView leftBadge;

            public ImageView rightBadge;

            public TextView leftName;

            public TextView rightName;
        }

        /**
         * Shows the row's config as a badge and a name for each side. The tag cast on reuse
         * requires convertView to have come from this method.
         */
        private View getLeftView(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.rp_stats_left, parent, false);

                holder = new ViewHolder();
                holder.leftBadge = (ImageView) view.findViewById(R.id.img_left_badge);
                holder.leftName = (TextView) view.findViewById(R.id.tv_left_name);
                holder.rightBadge = (ImageView) view.findViewById(R.id.img_right_badge);
                holder.rightName = (TextView) view.findViewById(R.id.tv_right_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ViewUtil.loadImage(holder.leftBadge, team.getRows().get(row).getConfig().getLeftBadge(), R.drawable.data_team_logo_loading_76px);
            ViewUtil.loadImage(holder.rightBadge, team.getRows().get(row).getConfig().getRightBadge(), R.drawable.data_team_logo_loading_76px);
            holder.leftName.setText(team.getRows().get(row).getConfig().getLeftName());
            holder.rightName.setText(team.getRows().get(row).getConfig().getRightName());

            return view;
        }

        /**
         * Column c puts scores.get(0).get(c) in the first text and scores.get(1).get(c) in the
         * second, so both score lists need more than c entries for every data column.
         */
        private View getContentView(int row, int column, View convertView, ViewGroup parent) {
            Holder holder;
            View view = convertView;
            if (convertView == null) {
                holder = new Holder();
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.rp_stats_content, parent, false);
                holder.firstText = (TextView) view.findViewById(R.id.tv_column);
                holder.secondText = (TextView) view.findViewById(R.id.tv_other_column);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.firstText.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            holder.secondText.setTypeface(FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));

            holder.firstText.setText(team.getRows().get(row).getScores().get(0).get(column));
            holder.secondText.setText(team.getRows().get(row).getScores().get(1).get(column));
            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            // Column -1 is the header column at 120 dp and every other column is 50 dp; at density
            // 2.0 that gives 240 px and 100 px.
            switch (column) {
                case -1:
                    return Math.round(120 * density);
                default:
                    return Math.round(50 * density);
            }
        }

        @Override
        public int getRowHeight(int row) {
            // Row -1 is the header row at 40 dp and every data row is 90 dp; at density 1.5 that
            // gives 60 px and 135 px.
            switch (row) {
                case -1:
                    return Math.round(40 * density);
                default:
                    return Math.round(90 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            // Top-left (0) is checked first because it matches both header tests; then come header
            // row (1), header column (2) and content (3).
            if (row == -1 && column == -1) {
                return 0;
            }
            if (row == -1) {
                return 1;
            }
            if (column == -1) {
                return 2;
            }
            return 3;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the four kinds getItemViewType returns.
            return 4;
        }
    }
}
