/*
 * Shows one month as a grid of reusable day cells with a title and previous, next and today
 * controls. init inflates card_view, wires the controls to EventBus events, inflates the item
 * layout into every cell, builds the default renderer, then fills the grid. updateCells gives each
 * cell in turn one of these: a leading day of the previous month, a day of the shown month, or a
 * trailing day that completes the last week. Each cell gets a CardGridItem tag and is drawn by the
 * custom OnItemRender if set, otherwise by the default one; unused cells are hidden. The data
 * setters only store values, so notifyChanges must follow them, and the month controls only post
 * events without changing the card.
 */
package com.tencent.nbagametime.ui.widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midavel.nbasdk.bean.CalendarMatchVs;
import com.jalmetec.library.utils.DensityUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventCalendarActionClick;
import com.tencent.nbagametime.events.EventCalendarPickerDone;
import com.tencent.nbagametime.ui.widget.picker.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * @description: 赛程日历
 */

public class CalendarCard extends RelativeLayout {
    /**
     * Year and month bounds for the month picker, shared by every card; both must be set before
     * the title is tapped, because showDataPicker reads them with no null check.
     */
    public static DateTime sMaxDate;
    public static DateTime sMinDate;
    private static final String EMPTY = "-1";
    /**
     * Every day cell of the card_view grid in row order, then column order, so index 0 is the
     * top-left cell; the fill steps index into it directly, so the grid must hold as many cells as
     * the month needs, up to 42 for six weeks, or cells.get throws IndexOutOfBoundsException.
     */
    private ArrayList<CheckableLayout> cells = new ArrayList<>();
    private LinearLayout cardGrid;

    private TextView cardTitle;

    /**
     * Only the year and month matter here, because each fill step sets the day of month on its own
     * clone.
     */
    private Calendar dateDisplay;

    /**
     * Compared with the Mode constants by the default renderer; any other value, including the
     * initial null, draws only the day number and background.
     */
    @Mode
    private String displayMode; // 日历显示模式

    /**
     * Entries are matched against each day formatted as yyyy-M-d, with month and day not zero
     * padded.
     */
    private List<String> importantDays = new ArrayList<>();// 重要日期

    private int itemLayout = R.layout.card_item_simple;

    private ImageView mNextMonth;
    private OnCellItemClick mOnCellItemClick;
    private OnItemRender mOnItemRender;
    private OnItemRender mOnItemRenderDefault;
    private ImageView mPreMonth;
    private Button mGoToday;
    /**
     * Keyed by day of month as an unpadded decimal string, from 1 up to the month's length; only
     * days of the shown month look it up.
     */
    private HashMap<String, CalendarMatchVs> matchInfoMap;// 赛程映射表

    /**
     * Uses the same day-number keys as matchInfoMap; a day with no entry yields null, which the
     * renderer treats as having no matches.
     */
    private HashMap<String, String> matchCountMap;// 赛事计数信息
    /**
     * Compared with days of the shown month formatted as yyyy-MM-dd, which is zero padded, unlike
     * the format used for importantDays.
     */
    private String defaultDateStr;


    /**
     * Plain annotation that only groups the two displayMode values; it does not restrict what
     * setDisplayMode accepts.
     */
    public @interface Mode {
        String COUNT = "1";//计数
        String SCHEDULE = "0";//显示赛程信息
    }

    public CalendarCard(Context context) {
        super(context);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int getDaySpacing(int parseInt) {
        if (7 == parseInt) {
            return 6;
        } else {
            return parseInt - 1;
        }
    }

    private int getDaySpacingEnd(int parseInt) {
        return 7 - parseInt;
    }


    /**
     * Builds the renderer used whenever no OnItemRender is set; it must exist before the first
     * updateCells call in init. Each render first hides both the count and schedule layouts, so a
     * reused cell never keeps content from an earlier fill.
     */
    private void createDefaultRender() {
        mOnItemRenderDefault = (view, data) -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(getContext(), 54);
            view.setLayoutParams(layoutParams);

            TextView mTextView = view.findViewById(R.id.calendar_day);
            LinearLayout countModelLayout = view.findViewById(R.id.count_mode_layout);
            LinearLayout scheduleLayout = view.findViewById(R.id.schedule_layout);

            countModelLayout.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.GONE);

            String dayString = data.getDayOfMonth().toString();
            // A day value of -1 marks an empty cell that shows no number.
            if (TextUtils.equals(EMPTY, dayString)) {
                mTextView.setVisibility(View.GONE);
            } else {
                // Leading and trailing days from neighbouring months get the plain white
                // background; days of the shown month get the calendar_item drawable.
                if (!data.isCurrentMonthDay()) {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_calendar_item_solid_this_day_white));
                } else {
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar_item));
                }
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(dayString);
                if (TextUtils.equals(displayMode, Mode.COUNT)) {//计数模式
                    scheduleLayout.setVisibility(View.GONE);

                    TextView mCountTextView = countModelLayout.findViewById(R.id.nums_tv);
                    // matchCount is null or empty when the count map is missing or has no entry
                    // for the day, so those days take the grey branch.
                    if (!TextUtils.isEmpty(data.matchCount)) {//有赛事
                        countModelLayout.setVisibility(View.VISIBLE);
                        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.calender_dark_grey));
                        mCountTextView.setText(data.matchCount);
                        mCountTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.calender_dark_grey));
                        ((TextView)countModelLayout.findViewById(R.id.aside_chang)).setTextColor(ContextCompat.getColor(getContext(), R.color.calender_dark_grey));
                    } else {
                        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.nba_medium_grey));
                    }

                    //高亮显示默认时间
                    if (data.getDate() != null) {
                        Date strDate = data.getDate().getTime();// 使用Date类型
                        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(strDate);
                        if (TextUtils.equals(dateString, defaultDateStr)) {
                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_calendar_item_solid_blue));
                            mTextView.setTextColor(getResources().getColor(R.color.white));
                            mCountTextView.setTextColor(getResources().getColor(R.color.white));
                            ((TextView)countModelLayout.findViewById(R.id.aside_chang)).setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    //有重要日历显示
                    view.isShowCardCallImport(false);
                    // The marker is cleared just before this check because the cell is reused;
                    // without that, a mark from an earlier month would remain. The loop scans the
                    // whole list, so duplicate entries do no harm.
                    if (!importantDays.isEmpty()&&data.getDate()!=null){
                        Date strDate = data.getDate().getTime();// 使用Date类型
                        String dateString = new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(strDate);
                        for (String importantDay : importantDays) {
                            if (TextUtils.equals(dateString,importantDay)){
                                view.isShowCardCallImport(true);
                            }
                        }
                    }

                } else if (TextUtils.equals(displayMode, Mode.SCHEDULE)) {//赛程模式
                    // The early return leaves both layouts hidden, as set at the top of the
                    // render.
                    if (data.match == null) {//今天没有比赛
                        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.nba_medium_grey));
                        return;
                    }
                    mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.calender_dark_grey));
                    countModelLayout.setVisibility(View.GONE);
                    scheduleLayout.setVisibility(View.VISIBLE);

                    TextView mAtTv = scheduleLayout.findViewById(R.id.at_tv);
                    TextView mTeamNameTV = scheduleLayout.findViewById(R.id.team_name_tv);
                    TextView mStartTimeTv = scheduleLayout.findViewById(R.id.start_time_tv);
                    View mScoreLinear = scheduleLayout.findViewById(R.id.score_layout);

                    // INVISIBLE keeps the view's space in the layout, unlike GONE.
                    mAtTv.setVisibility(TextUtils.equals(data.match.isMaster(), "0") ? View.VISIBLE : View.INVISIBLE);
                    mTeamNameTV.setText(data.match.getVsTeamName());

                    if (TextUtils.equals(data.match.getMatchPeriod(), "0")) {//未开始
                        mScoreLinear.setVisibility(View.GONE);
                        mStartTimeTv.setVisibility(View.VISIBLE);

                        // startTime is read as epoch seconds and multiplied by 1000 for the
                        // millisecond DateTime constructor. It is then shown in 12-hour h:mm form
                        // with no AM/PM marker. A non-numeric value throws NumberFormatException.
                        long matchTime = Long.parseLong(data.match.getStartTime());
                        DateTime mDatetime = new DateTime(matchTime * 1000);
                        mStartTimeTv.setText(mDatetime.toString("h:mm"));
                    } else {
                        mStartTimeTv.setVisibility(View.GONE);
                        mScoreLinear.setVisibility(View.VISIBLE);

                        TextView mScoreVsScoreTv = scheduleLayout.findViewById(R.id.score_vs_tv);
                        TextView mWinTv = scheduleLayout.findViewById(R.id.win_tv);

                        // The own score comes first, then the opponent's, for example 102-98.
                        String socreVsScoreString = data.match.getSelfGoal() + "-" + data.match.getRivalGoal();
                        mScoreVsScoreTv.setText(socreVsScoreString);

                        boolean isWin = TextUtils.equals(data.match.isWin(), "1");
                        // Period 1 shows only the score, in red. Any other started period is
                        // treated as finished and shows the result label, where isWin "1" means a
                        // win.
                        if (TextUtils.equals(data.match.getMatchPeriod(), "1")) {//比赛未结束
                            mWinTv.setVisibility(GONE);
                            mScoreVsScoreTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_md_live_nba_rose_madder));
                        } else {
                            mWinTv.setVisibility(VISIBLE);
                            mScoreVsScoreTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal_black));
                            if (isWin) {// 胜利
                                mWinTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_md_live_nba_rose_madder));
                                mWinTv.setText("胜");
                            } else {
                                mWinTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_normal_black));
                                mWinTv.setText("负");
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * The cells are collected and given the item layout before createDefaultRender and updateCells
     * run, because filling needs both the cell list and a renderer.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_view, this, false);

        if (dateDisplay == null) {
            dateDisplay = Calendar.getInstance(Locale.CHINA);
        }

        cardTitle = (TextView) view.findViewById(R.id.cardTitle);
        cardGrid = (LinearLayout) view.findViewById(R.id.cardGrid);

        mPreMonth = view.findViewById(R.id.img_calendar_prevmonth);
        mNextMonth = view.findViewById(R.id.img_calendar_nextmonth);
        mGoToday = view.findViewById(R.id.bt_today);
        // The three flags tell subscribers which control was tapped: the first for previous month,
        // the second for next month, the third for today.
        mPreMonth.setOnClickListener((view1) -> {
            EventBus.getDefault().post(new EventCalendarActionClick(true, false, false));
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        mNextMonth.setOnClickListener((view1) -> {
            EventBus.getDefault().post(new EventCalendarActionClick(false, true, false));
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        mGoToday.setOnClickListener(view1 -> {
            EventBus.getDefault().post(new EventCalendarActionClick(false, false, true));
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        String stringToday = new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(dateDisplay.getTime());
        cardTitle.setText(stringToday);
        cardTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDataPicker();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        LayoutInflater inflater = LayoutInflater.from(context);
        // Display with row||columns
        for (int i = 0; i < cardGrid.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) cardGrid.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                // Every grid child must be a CheckableLayout, or this cast throws
                // ClassCastException.
                final CheckableLayout l = (CheckableLayout) row.getChildAt(j);
                l.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Unchecking every cell before checking the tapped one keeps only one cell
                        // selected on the card.
                        for (CheckableLayout c : cells) {
                            c.setChecked(false);
                        }
                        // cell item click check
                        ((CheckableLayout) view).setChecked(true);
                        if (getOnCellItemClick() != null) {
                            // The tag is the CardGridItem from the most recent fill, so the
                            // listener receives that cell's day, date and match data.
                            getOnCellItemClick().onCellClick(view, (CardGridItem) view.getTag());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                });
                // The item layout is inflated once, using the itemLayout value at construction
                // time; calling setItemLayout later does not re-inflate these cells.
                inflater.inflate(itemLayout, l, true);

                cells.add(l);
            }
        }
        addView(view);
        createDefaultRender();
        updateCells();
    }

    /**
     * Fills trailing cells with the next month's first days until the last week reaches Saturday.
     * The count is 7 minus the weekday of the month's last day (Sunday 1 to Saturday 7). A month
     * ending on Friday (6) gets one cell; one ending on Saturday gets none. Returns the next free
     * index.
     */
    private Integer setAfterMonthDay(Calendar calendar, Integer index) {
        calendar = (Calendar) calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        int j = 7 - calendar.get(Calendar.DAY_OF_WEEK);

        for (int i = 0; i < j; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            CheckableLayout l = cells.get(index++);
            l.setTag(new CardGridItem(calendar.get(Calendar.DAY_OF_MONTH), null, "").setEnabled(false).setCurrentMonthDay(false));
            l.setEnabled(false);
            // Visibility is reset because an earlier fill may have hidden this cell through
            // setCellsVisibility.
            l.setVisibility(View.VISIBLE);

            OnItemRender render = this.mOnItemRender != null ? mOnItemRender : this.mOnItemRenderDefault;
            render.onRender(l, (CardGridItem) l.getTag());
        }


        return index;
    }

    /**
     * Hides every cell from startIndex onward, which removes weeks past the month's last row; an
     * index equal to the cell count hides nothing.
     */
    private void setCellsVisibility(Integer startIndex) {
        if (startIndex < cells.size()) {
            for (int i = startIndex; i < cells.size(); i++) {
                cells.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置当前月份的列表
     */

    private Integer setCurrentMonthDay(Calendar calendar, Integer index) {
        // Fills one enabled cell per day of the shown month, starting at day 1. The match and
        // count maps are looked up with the 1-based day as a string.
        calendar = (Calendar) calendar.clone();
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        for (int i = 0; i < maxDayOfMonth; i++) {
            // Each item gets its own clone, because calendar keeps advancing after the render.
            Calendar calendar2 = (Calendar) calendar.clone();
            CheckableLayout l = this.cells.get(index++);
            CalendarMatchVs match = matchInfoMap == null ? null : matchInfoMap.get((i + 1) + "");
            String matchCount = matchCountMap == null ? "" : matchCountMap.get((i + 1) + "");
            l.setTag(new CardGridItem(calendar.get(Calendar.DAY_OF_MONTH), match, matchCount).setEnabled(true).setDate(calendar2));
            l.setEnabled(true);
            l.setVisibility(View.VISIBLE);

            OnItemRender render = this.mOnItemRender != null ? mOnItemRender : this.mOnItemRenderDefault;
            render.onRender(l, (CardGridItem) l.getTag());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return index;
    }

    /**
     * 设置月份的天数,用来规整月尾部和月头部的空余日期,重用cells布局
     */
    private Integer setPreMonthDay(Calendar calendar, Integer index) {
        calendar = (Calendar) calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        Log.e("Calendar", "setPreMonthDay: = " + new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(calendar.getTime()));
        int preDaysOfMonth = i - 1;
        calendar.add(Calendar.DAY_OF_MONTH, -preDaysOfMonth);
        for (int j = 0; j < preDaysOfMonth; j++) {
            CheckableLayout l = cells.get(index++);
            l.setTag(new CardGridItem(calendar.get(Calendar.DAY_OF_MONTH), null, "").setEnabled(false).setCurrentMonthDay(false));
            l.setEnabled(false);

            OnItemRender render = this.mOnItemRender != null ? mOnItemRender : this.mOnItemRenderDefault;
            render.onRender(l, (CardGridItem) l.getTag());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return index;
    }

    /**
     * Opens a year-month picker limited by sMinDate and sMaxDate and starting on the shown month.
     * A selection is posted as EventCalendarPickerDone with a yyyy-M string and does not change
     * this card itself.
     */
    private void showDataPicker() {
        TimePickerView pvTime = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH);
        pvTime.setRange(CalendarCard.sMinDate.getYear(), CalendarCard.sMaxDate.getYear());
        pvTime.setMonthRange(CalendarCard.sMinDate.getMonthOfYear(), CalendarCard.sMaxDate.getMonthOfYear());
        pvTime.setTime(dateDisplay.getTime());
        pvTime.setCyclic(false);
        pvTime.show();
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                EventBus.getDefault().post(new EventCalendarPickerDone(new SimpleDateFormat("yyyy-M", Locale.getDefault()).format(date)));
            }
        });

    }

    /**
     * Refills the grid from cell 0. Each nested call uses the index returned by the call inside
     * it, so the order is leading days, month days, trailing days, then hiding the rest. For
     * example, a 31-day month starting on Wednesday uses 3 + 31 + 1 = 35 cells, which is five full
     * weeks, and hides every cell from index 35 onward.
     */
    private void updateCells() {
        // Cloning keeps the fill steps from touching the stored dateDisplay.
        Calendar dateDisplay = this.dateDisplay != null ? (Calendar) this.dateDisplay.clone()
                : Calendar.getInstance(Locale.CHINA);
        // update dynamic calendar display
        setCellsVisibility(setAfterMonthDay(dateDisplay,
                setCurrentMonthDay(dateDisplay,
                        setPreMonthDay(dateDisplay, 0)))
        );
    }

    /**
     * Returns the stored instance itself, so changing it changes what the next notifyChanges
     * draws.
     */
    public Calendar getDateDisplay() {
        return this.dateDisplay;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public OnCellItemClick getOnCellItemClick() {
        return mOnCellItemClick;
    }

    public OnItemRender getOnItemRender() {
        return mOnItemRender;
    }

    //隐藏今日按钮
    public void hideTodayButton() {
        if (mGoToday != null) {
            mGoToday.setVisibility(View.GONE);
        }
    }

    /**
     * Call this after any setter here, because the setters only store values.
     */
    public void notifyChanges() {
        updateCells();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the size has actually changed. Each cell's height becomes one seventh of
        // the card width; for example, 1080px wide gives 154px cells.
        if (changed && cells.size() > 0) {
            int newTop = (right - left) / 7;
            for (CheckableLayout item : cells) {
                item.getLayoutParams().height = newTop;
            }
        }
    }

    /**
     * Stores the given Calendar itself and updates only the title; the grid keeps showing the old
     * month until notifyChanges.
     */
    public void setDateDisplay(Calendar value) {
        this.dateDisplay = value;
        this.cardTitle.setText(new SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(this.dateDisplay.getTime()));
    }

    public void setDefaultDateStr(String defaultDateStr) {
        this.defaultDateStr = defaultDateStr;
    }

    public void setDisplayMode(@Mode String displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Must not be null, because the count-mode renderer calls isEmpty on this list.
     */
    public void setImportantDays(List<String> importantDays) {
        this.importantDays = importantDays;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setMatchCountMap(HashMap<String, String> matchCountMap) {
        this.matchCountMap = matchCountMap;
    }

    public void setMatchSchedules(HashMap<String, CalendarMatchVs> schedules) {
        this.matchInfoMap = schedules;
    }

    public void setOnCellItemClick(OnCellItemClick value) {
        this.mOnCellItemClick = value;
    }

    public void setOnItemRender(OnItemRender value) {
        this.mOnItemRender = value;
    }
}
