/*
 * Shows a player's statistics in two panes, season and career, which the radio group switches
 * between. lazyLoad asks PDDataPresenter for data twice, with request codes 1 and 2. Results come
 * back through the PDDataView callbacks, which wrap each bean in one of four adapters and attach
 * it to a TableFixHeaders. The callbacks also drive the FlowLayout through its loading, error and
 * content modes. Every adapter first inserts a "0" at index 0 of the head and of each row, so grid
 * column c reads list index c+1. The fixed header column -1 then reads that placeholder and is
 * drawn with zero width.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.NewPlayerTableMatch;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's PDDataView, so the presenter reaches the screen only through the show*,
 * loading and error callbacks below.
 */
public class PlayerDetailFragment_data extends BaseFragment implements PDDataView {
    /**
     * Used only to tag the date log in LastMatchesTableAdapter.
     */
    private static final String TAG = PlayerDetailFragment_data.class.getSimpleName();

    /**
     * The career and season containers are never visible at the same time; setSeasonDataVisible
     * always shows one and hides the other.
     */
    @BindView(R.id.career_data)
    LinearLayout careerDataLayout;
    @BindView(R.id.season_data)
    LinearLayout seasonDataLayout;
    /**
     * Shown and hidden together with title_tableTwo, depending on whether the last-matches data
     * has both a head and rows.
     */
    @BindView(R.id.table_one_shadow_bottom)
    TextView mTableLineTwo;

    /**
     * Its checked-change listener is set in onViewCreated and switches the panes and the analytics
     * event.
     */
    @BindView(R.id.rb_group)
    RadioGroup rb_group;
    @BindView(R.id.rb_match_foresight_future_left)
    RadioButton rb_left;
    @BindView(R.id.rb_match_foresight_future_right)
    RadioButton rb_right;
    /**
     * Its mode reflects the request state: showLoading, hideLoading, showError and showStats each
     * set one mode, and a tap on its placeholder triggers a reload.
     */
    @BindView(R.id.widget_flow_layout)
    FlowLayout mFlowLayout;
    /**
     * Receives a StatsTableAdapter in showStats, while table_two receives a
     * LastMatchesTableAdapter in showLastMatches.
     */
    @BindView(R.id.table_one)
    TableFixHeaders table_one;
    @BindView(R.id.table_two)
    TableFixHeaders table_two;
    /**
     * table_one2 is filled by showReg with a RegTableAdapter, and table_two2 by showPlayOff with a
     * PlayOffTableAdapter.
     */
    @BindView(R.id.table_one2)
    TableFixHeaders table_one2;  // 常规赛
    @BindView(R.id.table_two2)
    TableFixHeaders table_two2;  // 季后赛


    /**
     * Made visible only when showReg gets a non-null bean and is never hidden again by this class.
     */
    @BindView(R.id.table_title_one)
    TextView table_title_one; // 常规赛表格标题
    @BindView(R.id.table_title_two)
    TextView table_title_two; // 季后赛表格标题


    /**
     * Shown together with table_title_two when showPlayOff receives a non-null bean.
     */
    @BindView(R.id.table_two_partition)
    TextView table_two_partition; // 季后赛表格分隔符
    @BindView(R.id.title_tableOne)
    TextView title_tableOne;
    @BindView(R.id.title_tableTwo)
    TextView title_tableTwo;

    /**
     * The five stat labels are filled in onViewCreated from the "states" argument, in the order
     * points, assists, blocks, steals, rebounds.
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


    /**
     * Stays null until showStats runs, and isPresenterRequired reads it to decide whether a
     * presenter is still needed.
     */
    private NewPlayerTableMatch.StatsBean statsBean;

    /**
     * Read from the arguments in lazyLoad, and reused by onPlaceHolderClick for reloads.
     */
    private String playerId;

    /**
     * The keys "states" and "playerId" must match the keys read in onViewCreated and lazyLoad. The
     * states list should hold five entries when it is not empty.
     */
    public static PlayerDetailFragment_data newInstance(ArrayList<String> states, String playerId) {
        PlayerDetailFragment_data fragment = new PlayerDetailFragment_data();
        Bundle args = new Bundle();
        args.putStringArrayList("states", states);
        args.putString("playerId", playerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new presenter on each call; lazyLoad and onPlaceHolderClick cast getPresenter()
     * back to this type.
     */
    @NonNull
    protected PDDataPresenter createPresenter() {
        return new PDDataPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_detail_data;
    }

    /**
     * Sends both load requests, codes 1 and 2, for the same player id. It logs the season-data
     * event because the season pane is the default.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // playerId is set here and not in onViewCreated, so a placeholder reload only has an id
        // after this method has run.
        playerId = getArguments().getString("playerId");
        AdobeCount.getInstance().trackPlayerSeasonData();
        ((PDDataPresenter) getPresenter()).loadPlayerData(playerId, 1);
        ((PDDataPresenter) getPresenter()).loadPlayerData(playerId, 2);
    }

    /**
     * Fills the summary labels, selects the season pane and registers the tab and placeholder
     * listeners before the theme is applied.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> states = getArguments().getStringArrayList("states");
        // A non-empty list is read at indices 0 to 4 with no size check, so it must hold at least
        // five entries. An empty or null list leaves the labels as inflated.
        if (!ListUtil.isEmpty(states)) {
            points.setText(states.get(0));
            assists.setText(states.get(1));
            blocks.setText(states.get(2));
            steals.setText(states.get(3));
            rebounds.setText(states.get(4));
        }

        // The season pane is selected here by default, which matches the season event logged in
        // lazyLoad.
        setSeasonDataVisible(true);

        // Both lambdas forward to package-private methods, so the switching and reload logic stays
        // in named methods.
        rb_group.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(group, checkedId));
        mFlowLayout.setPlaceHolderClickListener((clickedView, mode) -> onPlaceHolderClick(clickedView, mode));

        applyRadioTheme();
    }

    /**
     * Switches on the group's current checked id, not on the checkedId parameter. It shows the
     * matching pane and logs a season or career analytics event. Any other id falls through the
     * switch and does nothing.
     */
    void onTabChanged(RadioGroup radioGroup, int checkedId) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_match_foresight_future_left:
                setSeasonDataVisible(true);
                AdobeCount.getInstance().trackPlayerSeasonData();
                break;
            case R.id.rb_match_foresight_future_right:
                setSeasonDataVisible(false);
                AdobeCount.getInstance().trackPlayerCareerData();
                break;
        }
    }

    /**
     * Reloads only request code 1, whatever the placeholder mode passed in, using the playerId
     * stored by lazyLoad.
     */
    void onPlaceHolderClick(View view, int state) {
        ((PDDataPresenter) getPresenter()).loadPlayerData(playerId, 1);
    }

    // 应用radioTab主题
    private void applyRadioTheme() {
        ThemeUtils.setDataTabColors(rb_left, rb_right);
    }

    /**
     * Delegates to createPresenter, so both hooks return the same kind of presenter.
     */
    @NonNull
    protected AbsPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * true shows the season layout and hides the career one; false does the reverse.
     */
    private void setSeasonDataVisible(boolean isSeason) {
        if (isSeason) {
            seasonDataLayout.setVisibility(View.VISIBLE);
            careerDataLayout.setVisibility(View.GONE);
        } else {
            seasonDataLayout.setVisibility(View.GONE);
            careerDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true until showStats has stored a stats bean, and false from then on.
     */
    @Override
    public boolean isPresenterRequired() {
        return statsBean == null;
    }

    @Override
    public void showStats(NewPlayerTableMatch.StatsBean statsBean) {
        // MODE_CONTENT is set whenever stats arrive.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // The stored bean is the same one the adapter then modifies in place by adding the "0"
        // placeholders.
        this.statsBean = statsBean;
        // Only this callback switches the FlowLayout to content mode, so the other tables can fill
        // in while a loading or error mode is still showing.
        table_one.setAdapter(new StatsTableAdapter(getActivity(), statsBean));
    }

    @Override
    public void showLastMatches(NewPlayerTableMatch.LastMatchesBean lastMatchesBean) {
        // The table is attached only when both the head and the rows are non-empty. Otherwise the
        // title and its line are hidden, and the table keeps whatever adapter it had.
        if (lastMatchesBean.getHead().size() > 0 && lastMatchesBean.getRows().size() > 0) {
            title_tableTwo.setVisibility(View.VISIBLE);
            mTableLineTwo.setVisibility(View.VISIBLE);
            table_two.setAdapter(new LastMatchesTableAdapter(getActivity(), lastMatchesBean));
        } else {
            title_tableTwo.setVisibility(View.GONE);
            mTableLineTwo.setVisibility(View.GONE);
        }
    }

    /**
     * A null bean changes nothing, so the title stays in its inflated visibility state.
     */
    @Override
    public void showReg(NewPlayerTableMatch.RegBean regBean) {
        if (regBean != null) {
            table_title_one.setVisibility(View.VISIBLE);
            table_one2.setAdapter(new RegTableAdapter(getActivity(), regBean));
        }
    }

    /**
     * A null bean changes nothing; a non-null one shows the play-off title and separator and
     * attaches the table.
     */
    @Override
    public void showPlayOff(NewPlayerTableMatch.PlayOffBean playOffBean) {
        if (playOffBean != null) {
            table_title_two.setVisibility(View.VISIBLE);
            table_two_partition.setVisibility(View.VISIBLE);
            table_two2.setAdapter(new PlayOffTableAdapter(getActivity(), playOffBean));
        }
    }

    /**
     * The FlowLayout modes set by these three callbacks are separate from MODE_CONTENT, which only
     * showStats sets.
     */
    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /**
     * Adapts the stats bean to the grid. Cell (row, column) reads rows[row][column+1], and header
     * cells read head[column+1] because of the "0" inserted at index 0.
     */
    class StatsTableAdapter extends TableFixHeaders.BaseTableAdapter {
        Context context;
        final float density;
        NewPlayerTableMatch.StatsBean bean;
        int paddingLeft;
        /**
         * Width in dp of every data column after the first one. getWidth turns it into pixels.
         */
        final int columnWidth;

        StatsTableAdapter(Context context, NewPlayerTableMatch.StatsBean statsBean) {
            this.context = context;
            bean = statsBean;
            // Modifies the bean's own lists in place, so each head and row grows by one element.
            // getColumnCount subtracts that one again.
            bean.getHead().add(0, "0");
            for (int i = 0; i < bean.getRows().size(); i++) {
                bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            // Screen width converted to dp. For example, 1080 px at density 3.0 gives 360.
            int totalWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // Finds the largest n for which totalWidth/(n+0.5) is still at least 60. For 360 dp
            // the trial divisors give 240, 144, 102, 80, 65 and then 55, so the loop stops at 6.5.
            // A screen narrower than 60 dp stops at 1.5.
            float remainCol = 0.5f;
            int remainColWidth = 60;
            while (remainColWidth >= 60) {
                remainCol += 1;
                remainColWidth = (int) (totalWidth / remainCol);
            }
            // Steps back to the last divisor that passed. For 360 dp that is 5.5, giving
            // columnWidth 65. In the narrow case it is 0.5, which doubles totalWidth.
            remainCol -= 1;
            columnWidth = (int) (totalWidth / remainCol);
        }

        @Override
        public int getRowCount() {
            return bean.getRows().size();
        }

        /**
         * Equals the number of real headers, because the inserted "0" is subtracted.
         */
        @Override
        public int getColumnCount() {
            return bean.getHead().size() - 1;
        }

        /**
         * Type 0 (header row, header column or corner) is drawn from the head list, and type 1
         * from the row lists.
         */
        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            View view = null;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = bindTopCell(column, convertView, parent);
                    break;
                case 1:
                    view = bindContentCell(row, column, convertView, parent);
                    break;
            }
            return view;
        }

        /**
         * Serves the header row and also the fixed column -1. For column -1 the index column+1 is
         * 0, so it shows the placeholder "0" in a zero-width cell.
         */
        private View bindTopCell(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_top, parent, false);
            }
            TextView tv = (TextView) view;
            tv.setText(bean.getHead().get(column + 1));
            // List index 1 is the first real column. It gets 30 dp of right padding, and every
            // other cell resets the padding to zero so a recycled convertView does not keep it.
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            return view;
        }

        /**
         * Recycles convertView when given one. Padding, size and color are set in both branches so
         * no style stays behind from an earlier cell.
         */
        private View bindContentCell(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_content, parent, false);
            }
            List<String> rowData = bean.getRows().get(row);
            TextView tv = (TextView) view;
            tv.setText(rowData.get(column + 1));
            // The first real column gets 30 dp right padding and the default typeface.
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
                tv.setTypeface(Typeface.DEFAULT);
            } else {
                view.setPadding(0, 0, 0, 0);
                tv.setText(rowData.get(column + 1));
            }
            // List indices 2 and 3 are drawn at 13 sp in grey, and every other column at 14 sp in
            // near-black.
            if (column + 1 == 2 || column + 1 == 3) {
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#4d4d4d"));
            } else {
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#111111"));
            }

            return view;
        }

        /**
         * Column -1, the fixed column, has zero width and so hides the "0" placeholders. The first
         * real column is 90 dp and the others are columnWidth dp, all converted to pixels.
         */
        @Override
        public int getWidth(int column) {
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        /**
         * The header row and the body rows are both 40 dp high.
         */
        @Override
        public int getHeight(int row) {
            if (row == -1)
                return Math.round(40 * density);
            return Math.round(40 * density);
        }

        /**
         * Any cell in header row -1 or header column -1, corner included, is type 0; all other
         * cells are type 1.
         */
        @Override
        public int getItemViewType(int row, int column) {
            if ((row == -1 && column == -1) || row == -1 || column == -1) {
                return 0; // We have two different layouts
            }
            return 1;
        }

        /**
         * Matches the two types that getItemViewType returns, so recycling keeps top and content
         * views apart.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Works like StatsTableAdapter but with a 65 dp minimum column width, a 125 dp first column
     * that holds dates, and only list index 2 drawn in grey.
     */
    class LastMatchesTableAdapter extends TableFixHeaders.BaseTableAdapter {
        Context context;
        final float density;
        NewPlayerTableMatch.LastMatchesBean bean;
        int paddingLeft;
        final int columnWidth;

        LastMatchesTableAdapter(Context context, NewPlayerTableMatch.LastMatchesBean lastMatchesBean) {
            this.context = context;
            bean = lastMatchesBean;
            // The same in-place "0" insertion as in StatsTableAdapter, so column c again reads
            // list index c+1.
            bean.getHead().add(0, "0");
            for (int i = 0; i < bean.getRows().size(); i++) {
                bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            // Same search as in StatsTableAdapter, with a threshold of 65. For 360 dp, 5.5 gives
            // exactly 65 and passes, 6.5 gives 55 and stops, so columnWidth is 65.
            int totalWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            float remainCol = 0.5f;
            int remainColWidth = 65;
            while (remainColWidth >= 65) {
                remainCol += 1;
                remainColWidth = (int) (totalWidth / remainCol);
            }
            remainCol -= 1;
            columnWidth = (int) (totalWidth / remainCol);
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
            View view = null;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = bindTopCell(column, convertView, parent);
                    break;
                case 1:
                    view = bindContentCell(row, column, convertView, parent);
                    break;
            }
            return view;
        }

        private View bindTopCell(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_top, parent, false);
            }
            TextView tv = (TextView) view;
            tv.setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View bindContentCell(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_content, parent, false);
            }
            List<String> rowData = bean.getRows().get(row);
            TextView tv = (TextView) view;
            tv.setText(rowData.get(column + 1));
            // The date column gets only 10 dp of right padding, because its width is 125 dp and
            // not 90.
            if (column + 1 == 1) {   // 日期
                view.setPadding(0, 0, (int) (10 * density), 0);
                tv.setTypeface(Typeface.DEFAULT);
                String dateStr = rowData.get(column + 1);
                Log.d(TAG, "dateStr=" + dateStr);
                // Strings containing "-" are formatted with mode 1 and strings containing "/" with
                // mode 2. A string with neither is shown unchanged, as is already set above.
                if (dateStr.contains("-")) {
                    tv.setText(TimeUtil.formatDate(dateStr, 1));
                } else if (dateStr.contains("/")) {
                    tv.setText(TimeUtil.formatDate(dateStr, 2));
                } else {
                    tv.setText(dateStr);
                }

            } else {
                view.setPadding(0, 0, 0, 0);
            }
            // Only list index 2 is grey at 13 sp here; index 3 uses the 14 sp default style.
            if (column + 1 == 2) {
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#4d4d4d"));
            } else {
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#111111"));
            }

            return view;
        }

        /**
         * The first column is 125 dp wide so the formatted date fits, while column -1 stays at
         * zero.
         */
        @Override
        public int getWidth(int column) {
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(125 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getHeight(int row) {
            if (row == -1)
                return Math.round(40 * density);
            return Math.round(40 * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            if ((row == -1 && column == -1) || row == -1 || column == -1) {
                return 0; // We have two different layouts
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }


    /**
     * Same layout and styling rules as StatsTableAdapter, applied to the play-off bean, with a 60
     * dp minimum column width.
     */
    class PlayOffTableAdapter extends TableFixHeaders.BaseTableAdapter {
        Context context;
        final float density;
        NewPlayerTableMatch.PlayOffBean bean;
        int paddingLeft;
        final int columnWidth;

        PlayOffTableAdapter(Context context, NewPlayerTableMatch.PlayOffBean regBean) {
            this.context = context;
            bean = regBean;
            // The play-off lists gain the "0" placeholder in place, matching the column+1 indexing
            // used below.
            bean.getHead().add(0, "0");
            for (int i = 0; i < bean.getRows().size(); i++) {
                bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            int totalWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // Same column-count search as in StatsTableAdapter: 360 dp gives 5.5 columns and 65 dp
            // each.
            float remainCol = 0.5f;
            int remainColWidth = 60;
            while (remainColWidth >= 60) {
                remainCol += 1;
                remainColWidth = (int) (totalWidth / remainCol);
            }
            remainCol -= 1;
            columnWidth = (int) (totalWidth / remainCol);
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
            View view = null;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = bindTopCell(column, convertView, parent);
                    break;
                case 1:
                    view = bindContentCell(row, column, convertView, parent);
                    break;
            }
            return view;
        }

        private View bindTopCell(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_top, parent, false);
            }
            TextView tv = (TextView) view;
            tv.setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View bindContentCell(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_content, parent, false);
            }
            List<String> rowData = bean.getRows().get(row);
            TextView tv = (TextView) view;
            tv.setText(rowData.get(column + 1));
            // The first real column gets 30 dp padding and the default typeface. List indices 2
            // and 3 then get the smaller grey text.
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
                tv.setTypeface(Typeface.DEFAULT);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            if (column + 1 == 2 || column + 1 == 3) {
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#4d4d4d"));
            } else {
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#111111"));
            }

            return view;
        }

        /**
         * Widths are zero for the fixed column, 90 dp for the first real column and columnWidth dp
         * for the rest.
         */
        @Override
        public int getWidth(int column) {
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getHeight(int row) {
            if (row == -1)
                return Math.round(40 * density);
            return Math.round(40 * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            if ((row == -1 && column == -1) || row == -1 || column == -1) {
                return 0; // We have two different layouts
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }


    /**
     * Same layout and styling rules as PlayOffTableAdapter, applied to the regular-season bean for
     * table_one2.
     */
    class RegTableAdapter extends TableFixHeaders.BaseTableAdapter {
        Context context;
        final float density;
        NewPlayerTableMatch.RegBean bean;
        int paddingLeft;
        final int columnWidth;

        RegTableAdapter(Context context, NewPlayerTableMatch.RegBean regBean) {
            this.context = context;
            bean = regBean;
            // The placeholder is inserted in place here too, so each head and row grows by one and
            // getColumnCount subtracts it.
            bean.getHead().add(0, "0");
            for (int i = 0; i < bean.getRows().size(); i++) {
                bean.getRows().get(i).add(0, "0");
            }
            density = context.getResources().getDisplayMetrics().density;
            paddingLeft = getResources().getDimensionPixelSize(R.dimen.padding_item_match_stats_left);
            int totalWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / density);
            // The 60 dp threshold search runs here as well. A 411 dp screen passes 6.5 (63) and
            // stops at 7.5 (54), so columnWidth is 411/6.5 = 63.
            float remainCol = 0.5f;
            int remainColWidth = 60;
            while (remainColWidth >= 60) {
                remainCol += 1;
                remainColWidth = (int) (totalWidth / remainCol);
            }
            remainCol -= 1;
            columnWidth = (int) (totalWidth / remainCol);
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
            View view = null;
            switch (getItemViewType(row, column)) {
                case 0:
                    view = bindTopCell(column, convertView, parent);
                    break;
                case 1:
                    view = bindContentCell(row, column, convertView, parent);
                    break;
            }
            return view;
        }

        private View bindTopCell(int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_top, parent, false);
            }
            TextView tv = (TextView) view;
            tv.setText(bean.getHead().get(column + 1));
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            return view;
        }

        private View bindContentCell(int row, int column, View convertView, ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_match_stats_content, parent, false);
            }
            List<String> rowData = bean.getRows().get(row);
            TextView tv = (TextView) view;
            tv.setText(rowData.get(column + 1));
            if (column + 1 == 1) {
                view.setPadding(0, 0, (int) (30 * density), 0);
                tv.setTypeface(Typeface.DEFAULT);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
            // List indices 2 and 3 use 13 sp grey and every other column 14 sp near-black. Both
            // branches set size and color, so recycled views are fully restyled.
            if (column + 1 == 2 || column + 1 == 3) {
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#4d4d4d"));
            } else {
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#111111"));
            }

            return view;
        }

        /**
         * The fixed column is zero-width, the first real column 90 dp and the remaining columns
         * columnWidth dp.
         */
        @Override
        public int getWidth(int column) {
            if (column == -1) {
                return Math.round(0 * density);
            } else if (column + 1 == 1) {
                return Math.round(90 * density);
            } else {
                return Math.round(columnWidth * density);
            }
        }

        @Override
        public int getHeight(int row) {
            if (row == -1)
                return Math.round(40 * density);
            return Math.round(40 * density);
        }

        /**
         * Header row or header column cells are type 0 and are drawn by bindTopCell. All body
         * cells are type 1.
         */
        @Override
        public int getItemViewType(int row, int column) {
            if ((row == -1 && column == -1) || row == -1 || column == -1) {
                return 0; // We have two different layouts
            }
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    }
}
