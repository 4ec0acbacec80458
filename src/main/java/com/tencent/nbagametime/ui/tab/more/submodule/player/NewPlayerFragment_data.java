/*
 * Shows a player's statistics screen: five summary values taken from the fragment arguments, a
 * radio toggle between two containers, and four scrollable tables with fixed headers. The fragment
 * is the view of _NewPlayerDataPresenter, which is built in onCreate from the player id argument.
 * onViewCreated and each radio change call loadData with 1 or 2, and the presenter calls back into
 * the show methods, each of which wraps its bean in a new table adapter. The four adapters share
 * one scheme: they prepend a placeholder "0" to the header and to every row, map table column c to
 * list index c+1, collapse the row-header column to zero width, and size data columns from the
 * screen width in dp.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.views.NewPlayerDataView;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球员数据
 */

public class NewPlayerFragment_data extends BaseFragment implements NewPlayerDataView {

    /**
     * The two containers below are switched by showSeasonLayout, so exactly one of them is visible
     * at a time.
     */
    @BindView(R.id.careerDataLayout)
    LinearLayout careerDataLayout;
    @BindView(R.id.seasonDataLayout)
    LinearLayout seasonDataLayout;
    /**
     * Filled by showStats and showLastMatches, each time with a new adapter that replaces the
     * previous one.
     */
    @BindView(R.id.table_one)
    TableFixHeaders table_one;
    @BindView(R.id.table_two)
    TableFixHeaders table_two;
    /**
     * Filled by showRegularSeason and showPlayOffs. Their titles are only ever made visible by
     * this class, never hidden again.
     */
    @BindView(R.id.table_one2)
    TableFixHeaders table_one2;
    @BindView(R.id.table_two2)
    TableFixHeaders table_two2;
    @BindView(R.id.table_title_one)
    TextView table_title_one;
    @BindView(R.id.table_title_two)
    TextView table_title_two;
    /**
     * The checked button decides which container is shown and which argument loadData receives
     * (left 1, right 2).
     */
    @BindView(R.id.rb_group)
    RadioGroup rb_group;
    @BindView(R.id.rb_match_foresight_future_left)
    RadioButton rb_left;
    @BindView(R.id.rb_match_foresight_future_right)
    RadioButton rb_right;


    /**
     * These five views are filled, in order, from the first five entries of the "states" argument
     * in onViewCreated.
     */
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.assists)
    TextView assists;
    @BindView(R.id.blocks)
    TextView blocks;
    @BindView(R.id.steals)
    TextView steals;
    @BindView(R.id.rebounds)
    TextView rebounds;

    @BindView(R.id.title_tableOne)
    TextView title_tableOne;
    @BindView(R.id.title_tableTwo)
    TextView title_tableTwo;
    /**
     * Created in onCreate, which runs before onViewCreated first uses it to load data.
     */
    private _NewPlayerDataPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newplayer_data;
    }

    /**
     * Stores the states list and the player id under the keys that onCreate and onViewCreated read
     * back. Because they are fragment arguments, they are kept when the system recreates the
     * fragment.
     */
    public static NewPlayerFragment_data newInstance(Bundle bundle,ArrayList<String> states,String playerId) {
        NewPlayerFragment_data fragment = new NewPlayerFragment_data();
        Bundle args = new Bundle();
        args.putStringArrayList("states",states);
        args.putString("player_id",playerId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "player_id" argument set by newInstance. A fragment created without
        // arguments gets null from getArguments() and would throw here.
        presenter  = new _NewPlayerDataPresenter(this,getArguments().getString("player_id"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // May be null or empty, in which case the summary views keep their layout text.
        ArrayList<String> players = getArguments().getStringArrayList("states");
        // A non-empty list must hold at least five entries, in the order points, assists, blocks,
        // steals, rebounds. Fewer entries throw IndexOutOfBoundsException.
        if (!ListUtil.isEmpty(players)) {
            points.setText(players.get(0));
            assists.setText(players.get(1));
            blocks.setText(players.get(2));
            steals.setText(players.get(3));
            rebounds.setText(players.get(4));
        }
        // Starts in the state the left button selects: the season container is shown and
        // loadData(1) is called.
        showSeasonLayout(true);
        presenter.loadData(1);
        // Registered after the initial load, so only later changes of the checked button trigger
        // further loads.
        rb_group.setOnCheckedChangeListener((group, checkId) -> onRadioChanged(group,checkId));
    }

    private void onRadioChanged(RadioGroup group, int checkId) {
        // Switches on the group's current checked id rather than on checkId. An id that matches
        // neither button changes nothing. Each branch reloads data, so the show callbacks build
        // fresh adapters.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_match_foresight_future_left:
                showSeasonLayout(true);
                presenter.loadData(1);
                break;

            case R.id.rb_match_foresight_future_right:
                showSeasonLayout(false);
                presenter.loadData(2);
                break;
        }
    }

    /**
     * true shows the season container and hides the career one; false does the reverse. GONE also
     * removes the hidden container from layout.
     */
    private void showSeasonLayout(boolean show) {
        if (show) {
            seasonDataLayout.setVisibility(View.VISIBLE);
            careerDataLayout.setVisibility(View.GONE);
        } else {
            seasonDataLayout.setVisibility(View.GONE);
            careerDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStats(NewPlayerTableMatch.StatsBean statsBean) {
        // Building the adapter also inserts placeholders into statsBean's own lists, so the bean
        // is changed in place.
        table_one.setAdapter(new StatsTableAdapter(getActivity(), statsBean));
    }

    @Override
    public void showLastMatches(NewPlayerTableMatch.LastMatchesBean lastMatchesBean) {
        table_two.setAdapter(new LastMatchesTableAdapter(getActivity(), lastMatchesBean));
    }

    //球员数据 正赛

    @Override
    public void showRegularSeason(NewPlayerTableMatch.RegBean regBean) {
        // A null bean leaves both the table and its title as they were.
        if (regBean != null) {
            table_title_one.setVisibility(View.VISIBLE);
                table_one2.setAdapter(new RegTableAdapter(getActivity(),regBean));
        }

    }

    @Override
    public void showPlayOffs(NewPlayerTableMatch.PlayOffBean playOffBean) {
        // As with the regular-season table, null leaves the table and title untouched.
        if (playOffBean != null) {
            table_title_two.setVisibility(View.VISIBLE);
                 table_two2.setAdapter(new PlayOffTableAdapter(getActivity(),playOffBean));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    public void hideError() {

    }

    @Override
    public void showEmpty() {

    }
    /**
     * Adapts a PlayOffBean's head and rows to TableFixHeaders, where row -1 is the header row and
     * column -1 is the row-header column. After the constructor runs, every list is one entry
     * longer than the data. Column c therefore reads index c+1, and column -1 reads the
     * placeholder, which is drawn at zero width. The first data column is 90dp wide with a 30dp
     * right padding.
     */
    private class PlayOffTableAdapter extends TableFixHeaders.BaseTableAdapter {
        int paddingLeft;
        final float density;
        final int columnWidth;
        Context context;
        NewPlayerTableMatch.PlayOffBean bean;
        Drawable icon;

        PlayOffTableAdapter(Context context, NewPlayerTableMatch.PlayOffBean bean) {
            this.context = context;
            this.bean = bean;
            // placeholder first column in the header and every row
            this.bean.getHead().add(0, "0");
            // Each row gets the same shift as the head, keeping row cells aligned with head
            // labels. Rows must be mutable lists, or add throws UnsupportedOperationException.
            for (int i = 0; i < this.bean.getRows().size(); i++) {
                this.bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            icon = getResources().getDrawable(R.drawable.match_data_icon_first);
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            // Screen width in dp. For example, 1080 px at density 3.0 gives 360.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // grow the column count until a column would be narrower than 60dp, then step back one
            float count = 0.5f;
            // With width 360 the body raises count through 1.5, 2.5, 3.5, 4.5, 5.5, 6.5, while j
            // takes 240, 144, 102, 80, 65 and then 55, which ends the loop. The half step makes
            // each trial width width/(n+0.5).
            for (int j = 60; j >= 60; j = (int) (width / count)) {
                count++;
            }
            // count-1 goes back to the last trial width that was still at least 60. For 360 that
            // is 360/5.5 = 65.45, truncated to 65dp, the width of every data column after the
            // first.
            columnWidth = (int) (width / (count - 1f));
        }

        @Override
        public int getRowCount() {
            // Counts data rows only; the header row -1 is not included.
            return bean.getRows().size();
        }

        @Override
        public int getColumnCount() {
            // Leaves out the placeholder, so table columns 0..size-2 map to head indexes
            // 1..size-1.
            return bean.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // Type 0 covers any cell in row -1 or column -1, and type 1 every other cell. The
            // default branch cannot be reached with the types getItemViewType returns.
            switch (getItemViewType(row, column)) {
                case 0:
                    view = buildHeaderView(column, convertView, parent);
                    break;
                case 1:
                    view = buildContentView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        /**
         * Reads only the column, so every row-header cell (column -1) shows the placeholder
         * head.get(0) inside its zero-width column. Padding is set on both branches because a
         * recycled view may still carry padding from another column.
         */
        private View buildHeaderView(int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_top, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view).setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (30 * density), 0);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
            }
            return view;
        }

        /**
         * Every property is set on each call, because convertView may come from a cell with
         * different settings. The first data column gets the default typeface and a 30dp right
         * padding, while the other columns use the condensed light font.
         */
        private View buildContentView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_content, parent, false);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            } else {
                view = convertView;
            }
            List<String> rowDatas = bean.getRows().get(row);
            ((TextView) view).setText(rowDatas.get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (30 * density), 0);
                ((TextView) view).setTypeface(Typeface.DEFAULT);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            }
            // Data columns 1 and 2 (row indexes 2 and 3) get the smaller 13sp style, and every
            // other data column gets 14sp.
            switch (column + 1) {
                case 2:
                case 3:
                    ((TextView) view).setTextSize(13);
                    ((TextView) view).setTextColor(Color.parseColor("#4d4d4d"));
                    break;
                default:
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(Color.parseColor("#111111"));
                    break;
            }
            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            // Column -1 is collapsed to zero so its placeholder never shows. Column 0 is fixed at
            // 90dp, and the rest use columnWidth. Each value is a dp size converted to pixels, so
            // at density 3.0 a 65dp column becomes 195 px.
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getRowHeight(int row) {
            // The header row is 36dp and data rows are 30dp, both converted to pixels.
            if (row == -1) {
                return Math.round(36 * density);
            } else {
                return Math.round(30 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            return (row == -1 && column == -1) || row == -1 || column == -1 ? 0 : 1;
        }

        /**
         * Two view types let recycled header and content views stay within their own type.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Same scheme as PlayOffTableAdapter, applied to a RegBean. It uses a zero-width row-header
     * column, a 90dp first column with a 30dp right padding, the 13sp style on columns 1 and 2,
     * and a 36dp header row.
     */
    private class RegTableAdapter extends TableFixHeaders.BaseTableAdapter {
        int paddingLeft;
        final float density;
        final int columnWidth;
        Context context;
        NewPlayerTableMatch.RegBean bean;
        Drawable icon;

        RegTableAdapter(Context context, NewPlayerTableMatch.RegBean bean) {
            this.context = context;
            this.bean = bean;
            // placeholder first column in the header and every row
            this.bean.getHead().add(0, "0");
            // The shift is applied to the RegBean's own lists. Every cell lookup below adds 1 to
            // the column to skip the placeholder.
            for (int i = 0; i < this.bean.getRows().size(); i++) {
                this.bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            icon = getResources().getDrawable(R.drawable.match_data_icon_first);
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // grow the column count until a column would be narrower than 60dp, then step back one
            float count = 0.5f;
            // Same search as in the other adapters; at 360dp it stops with count 6.5.
            for (int j = 60; j >= 60; j = (int) (width / count)) {
                count++;
            }
            // Gives 65dp at a width of 360dp. Every data column except the first uses this width.
            columnWidth = (int) (width / (count - 1f));
        }

        @Override
        public int getRowCount() {
            return bean.getRows().size();
        }

        @Override
        public int getColumnCount() {
            return bean.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = buildHeaderView(column, convertView, parent);
                    break;
                case 1:
                    view = buildContentView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        private View buildHeaderView(int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_top, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view).setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (30 * density), 0);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View buildContentView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_content, parent, false);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            } else {
                view = convertView;
            }
            List<String> rowDatas = bean.getRows().get(row);
            ((TextView) view).setText(rowDatas.get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (30 * density), 0);
                ((TextView) view).setTypeface(Typeface.DEFAULT);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            }
            // Indexes 2 and 3 are table columns 1 and 2, which take the 13sp style.
            switch (column + 1) {
                case 2:
                case 3:
                    ((TextView) view).setTextSize(13);
                    ((TextView) view).setTextColor(Color.parseColor("#4d4d4d"));
                    break;
                default:
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(Color.parseColor("#111111"));
                    break;
            }
            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            // Width 0 hides the row-header column. Column 0 is 90dp, and the others use
            // columnWidth times density.
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getRowHeight(int row) {
            if (row == -1) {
                return Math.round(36 * density);
            } else {
                return Math.round(30 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            return (row == -1 && column == -1) || row == -1 || column == -1 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Same scheme applied to a LastMatchesBean, with two differences: the first column's right
     * padding is 10dp instead of 30dp, and only data column 1 takes the 13sp style.
     */
    private class LastMatchesTableAdapter extends TableFixHeaders.BaseTableAdapter {
        int paddingLeft;
        final float density;
        final int columnWidth;
        Context context;
        NewPlayerTableMatch.LastMatchesBean bean;
        Drawable icon;

        LastMatchesTableAdapter(Context context, NewPlayerTableMatch.LastMatchesBean bean) {
            this.context = context;
            this.bean = bean;
            // placeholder first column in the header and every row
            this.bean.getHead().add(0, "0");
            // Keeps every row aligned with the shifted head, so row index c+1 matches head index
            // c+1.
            for (int i = 0; i < this.bean.getRows().size(); i++) {
                this.bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            icon = getResources().getDrawable(R.drawable.match_data_icon_first);
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // grow the column count until a column would be narrower than 60dp, then step back one
            float count = 0.5f;
            for (int j = 60; j >= 60; j = (int) (width / count)) {
                count++;
            }
            // Same derivation as in the other adapters, for example 65dp on a 360dp-wide screen.
            columnWidth = (int) (width / (count - 1f));
        }

        @Override
        public int getRowCount() {
            return bean.getRows().size();
        }

        @Override
        public int getColumnCount() {
            return bean.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = buildHeaderView(column, convertView, parent);
                    break;
                case 1:
                    view = buildContentView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        private View buildHeaderView(int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_top, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view).setText(bean.getHead().get(column + 1));
            // 10dp right padding on the first data column, matching the content cells below.
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (10 * density), 0);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View buildContentView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_content, parent, false);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            } else {
                view = convertView;
            }
            List<String> rowDatas = bean.getRows().get(row);
            ((TextView) view).setText(rowDatas.get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (10 * density), 0);
                ((TextView) view).setTypeface(Typeface.DEFAULT);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            }
            // Only row index 2 (table column 1) gets the 13sp style here; column 2 stays at 14sp.
            switch (column + 1) {
                case 2:
                    ((TextView) view).setTextSize(13);
                    ((TextView) view).setTextColor(Color.parseColor("#4d4d4d"));
                    break;
                default:
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(Color.parseColor("#111111"));
                    break;
            }
            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            // Same sizing as the other adapters: 0 for the row-header column, 90dp for column 0,
            // columnWidth for the rest.
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getRowHeight(int row) {
            if (row == -1) {
                return Math.round(36 * density);
            } else {
                return Math.round(30 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            return (row == -1 && column == -1) || row == -1 || column == -1 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Same scheme applied to a StatsBean, with 10dp right padding on the first column, columns 1
     * and 2 in the 13sp style, and a 30dp header row, the same height as the data rows.
     */
    private class StatsTableAdapter extends TableFixHeaders.BaseTableAdapter {
        int paddingLeft;
        final float density;
        final int columnWidth;
        Context context;
        NewPlayerTableMatch.StatsBean bean;
        Drawable icon;

        StatsTableAdapter(Context context, NewPlayerTableMatch.StatsBean bean) {
            this.context = context;
            this.bean = bean;
            // placeholder first column in the header and every row
            this.bean.getHead().add(0, "0");
            // Shifts each row like the head, so the +1 column offset below reads real values.
            for (int i = 0; i < this.bean.getRows().size(); i++) {
                this.bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            icon = getResources().getDrawable(R.drawable.match_data_icon_first);
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // grow the column count until a column would be narrower than 60dp, then step back one
            float count = 0.5f;
            // Same search as the other adapters, for example count 6.5 at 360dp.
            for (int j = 60; j >= 60; j = (int) (width / count)) {
                count++;
            }
            columnWidth = (int) (width / (count - 1f));
        }

        @Override
        public int getRowCount() {
            return bean.getRows().size();
        }

        @Override
        public int getColumnCount() {
            return bean.getHead().size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = buildHeaderView(column, convertView, parent);
                    break;
                case 1:
                    view = buildContentView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }

        private View buildHeaderView(int column, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_top, parent, false);
            } else {
                view = convertView;
            }
            ((TextView) view).setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (10 * density), 0);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View buildContentView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // New content views get no typeface here; the branch below sets one on every bind.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_match_stats_content, parent, false);
            } else {
                view = convertView;
            }
            List<String> rowDatas = bean.getRows().get(row);
            ((TextView) view).setText(rowDatas.get(column + 1));
            // Column 0 switches to the default typeface, and all other columns are reset to
            // condensed light.
            if (column + 1 == 1) {
                ((TextView) view).setPadding(0, 0, (int) (10 * density), 0);
                ((TextView) view).setTypeface(Typeface.DEFAULT);
            } else {
                ((TextView) view).setPadding(0, 0, 0, 0);
                ((TextView) view).setTypeface(
                        FontUtil.loadTypefaceByType(context, FontUtil.FontType.CONDENSED_LIGHT));
            }
            // Row indexes 2 and 3 are table columns 1 and 2, drawn in the smaller 13sp style.
            switch (column + 1) {
                case 2:
                case 3:
                    ((TextView) view).setTextSize(13);
                    ((TextView) view).setTextColor(Color.parseColor("#4d4d4d"));
                    break;
                default:
                    ((TextView) view).setTextSize(14);
                    ((TextView) view).setTextColor(Color.parseColor("#111111"));
                    break;
            }
            return view;
        }

        @Override
        public int getColumnWidth(int column) {
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getRowHeight(int row) {
            // Header and data rows share one 30dp height, unlike the other adapters.
            if (row == -1) {
                return Math.round(30 * density);
            } else {
                return Math.round(30 * density);
            }
        }

        @Override
        public int getItemViewType(int row, int column) {
            return (row == -1 && column == -1) || row == -1 || column == -1 ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }
}
