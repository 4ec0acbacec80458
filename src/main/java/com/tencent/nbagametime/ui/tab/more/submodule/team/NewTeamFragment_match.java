/*
 * Shows one month of matches in a ViewFlipper, either per-day match entries or per-day match
 * counts, chosen by the needNum argument. onViewCreated parses the yyyy-MM-dd argument into a base
 * date, and setupCalendar builds a CalendarAdapter and a grid. Every month change (arrow, fling,
 * today button, date picker) ends in updateMonthTitle, which refreshes the arrows and asks the
 * presenter for that month. Results arrive through showMatches, which stores the allowed start and
 * end timestamps and the month maps, then updates the adapter only if the reply is for the month
 * on screen. Tapping a day either opens match detail or posts the picked date over EventBus and
 * closes the activity.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.team;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.CalendarMatchBeans;
import com.midavel.nbasdk.bean.CalendarMatchVs;
import com.tencent.nbagametime.model.beans.CalenderDate;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.CalendarAdapter;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.views.CalendarView;
import com.tencent.nbagametime.ui.widget.CalendarGridView;
import com.tencent.nbagametime.ui.widget.DoubleDatePickerDialog;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.StrUtil;
import com.tencent.nbagametime.utils.Toastor;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 球队日历页
 */

public class NewTeamFragment_match extends
        BaseFragment implements CalendarView {

    private static final String TAG = NewTeamFragment_match.class.getSimpleName();
    public static boolean sNeedRefresh = false;

    @BindView(R.id.vf_calendar_flipper)
    ViewFlipper mViewFlipperFlipper;
    @BindView(R.id.bt_today)
    Button mBtToday;
    @BindView(R.id.tv_calendar_currentmonth)
    TextView mTextViewCurrentMonth;
    @BindView(R.id.img_calendar_prevmonth)
    ImageView mImageViewPrevMonth;
    @BindView(R.id.img_calendar_nextmonth)
    ImageView mImagenNextMonth;
    @BindView(R.id.pv_calendar_view)
    ProgressView mProgressViewView;
    @BindView(R.id.tv_calendar_prompt)
    TextView mCalendarTextPrompt;

    private GestureDetector gestureDetector = null;
    private CalendarAdapter adapter;
    private NewTeamCalendarmatchPresenter presenter;
    /**
     * Month offset from the base year/month, passed to each adapter that nextMonth and prevMonth
     * build; the today button and a picked date reset it to 0.
     */
    private int monthOffset = 0;
    private int weekOffset = 0;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private CalendarGridView gridView;
    /**
     * Never reassigned in this class, so arrow clicks pass 0, the same value flings pass.
     */
    private int flipperIndex = 0;
    /**
     * Per-day count map for count mode; showMatches sets it and nulls it in vs mode, and a month
     * change clears it before the next grid is built.
     */
    private Map<String, String> matchNumMap = null;
    private Map<String, CalendarMatchVs> matchVsMap;
    private boolean canGoPrevMonth;
    private boolean canGoNextMonth;
    private String teamId = "";
    private String teamDate = "";
    private String dateText = "";
    private String startMonth;
    private String endMonth;
    /**
     * Millisecond timestamps kept as strings (parsed with Long.parseLong). They stay empty until
     * the first showMatches, and until then updateMonthArrows and the month-title picker do
     * nothing.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Only the first reply is kept here; later replies never replace it.
     */
    private CalendarMatchBeans cachedBeans;
    /**
     * Compared with TextUtils.equals against "1", so any other value, null included, takes the vs
     * path.
     */
    private String needNum = "0";//0是需要vs， 1是需要num

    /**
     * The date text is stored under "teamData", the same key onViewCreated reads back. It must be
     * yyyy-MM-dd, since it is split on "-" and each part parsed as an int.
     */
    public static NewTeamFragment_match newInstance(String dateText, String id,String needNum) {
        NewTeamFragment_match fragment = new NewTeamFragment_match();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", id);
        bundle.putString("teamData", dateText);
        bundle.putString("needNum", needNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewTeamFragment_match() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_team_match;
    }

    /**
     * The presenter has to exist before setupCalendar runs, because setupCalendar ends in a load
     * request through updateMonthTitle.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new NewTeamCalendarmatchPresenter(this);

        teamId = getArguments().getString("teamId");
        needNum = getArguments().getString("needNum");
        teamDate = getArguments().getString("teamData");
        // A missing part or non-digit text throws here. Parsing drops leading zeros, so a month
        // part "03" becomes 3.
        year = Integer.parseInt(teamDate.split("-")[0]);
        month = Integer.parseInt(teamDate.split("-")[1]);
        day = Integer.parseInt((teamDate.split("-")[2]));
        // The current fields keep the date given in the arguments; the today button and the picker
        // change only year, month and day.
        currentYear = year;
        currentMonth = month;
        currentDay = day;

        setupCalendar();

        setClickListeners(mBtToday);
    }

    /**
     * Rebuilds from scratch: empties the flipper and creates a fresh adapter from year, month and
     * day only, with no offsets or maps. It puts one grid at index 0 and calls updateMonthTitle,
     * which also starts the load. It runs on first show, on the today button and after a valid
     * picked date.
     */
    private void setupCalendar() {

        // 没有球队ID或需要场次时隐藏提示
        if(StrUtil.isEmpty(teamId) || TextUtils.equals(needNum, "1")){
            // Count mode and an empty id both load with "-1" as the id from here on.
            teamId = "-1";
            mCalendarTextPrompt.setVisibility(View.GONE);
        }else {
            mCalendarTextPrompt.setVisibility(View.VISIBLE);
        }
            setClickListeners(mImageViewPrevMonth, mImagenNextMonth, mTextViewCurrentMonth);
            gestureDetector = new GestureDetector(this.getContext(), new MyGestureListener());
            // Leaves the flipper with exactly one child, which nextMonth and prevMonth rely on
            // when they insert at index gvFlag + 1.
            mViewFlipperFlipper.removeAllViews();
            adapter = new CalendarAdapter(getActivity(), this.getResources(),
                    year,
                    month,
                    day,
                    currentYear,
                    currentMonth,
                    currentDay);
            createGridView();
            gridView.setAdapter(adapter);
            mViewFlipperFlipper.addView(gridView, 0);
            updateMonthTitle(mTextViewCurrentMonth);


    }

    /**
     * 获取指定年月的赛事数据
     */
    private void loadMatchData(String id, String y, String m,String needNum) {
        // Both presenter calls get the same arguments. Any reply is shown only if its yearMonth
        // still matches the month on screen, a check made in showMatches.
        presenter.loadCachedMatches(id, y, m,needNum);
        presenter.loadMatches(id, y, m,needNum);
    }

    /**
     * Sets both arrows and the canGo flags that flings check. The shown month is compared as
     * "yyyy-MM" with the first and last months of the allowed range. This returns early until a
     * reply has supplied the range.
     */
    private void updateMonthArrows() {

        if (StrUtil.isEmpty(startTime) || StrUtil.isEmpty(this.endTime)) {
            return;
        }

        // 当前显示的月份
        String current = adapter.getHeaderText() + "-" + adapter.getFooterText();

        // 可显示的开始月份
        startMonth = DateUtil.formatMillis(Long.parseLong(this.startTime),
                "yyyy-MM");

        // 可显示的结束月份
        endMonth = DateUtil.formatMillis(Long.parseLong(this.endTime),
                "yyyy-MM");

        // When the start month is not earlier than the shown month, the shown month is the first
        // allowed one, so the back arrow is greyed and made unclickable.
        if (DateUtil.isNotEarlier(startMonth, current, "yyyy-MM")) {
            this.canGoPrevMonth = false;
            mImageViewPrevMonth.setImageResource(R.drawable.data_icon_arrow_left_down);
            mImageViewPrevMonth.setClickable(false);
        } else {
            this.canGoPrevMonth = true;
            mImageViewPrevMonth.setImageResource(R.drawable.data_icon_arrow_left);
            mImageViewPrevMonth.setClickable(true);
        }

        // Same test against the end month: on the last allowed month the forward arrow is
        // disabled.
        if (DateUtil.isNotEarlier(current, endMonth, "yyyy-MM")) {
            this.canGoNextMonth = false;
            mImagenNextMonth.setImageResource(R.drawable.data_icon_arrow_right_down);
            mImagenNextMonth.setClickable(false);
        } else {
            this.canGoNextMonth = true;
            mImagenNextMonth.setImageResource(R.drawable.data_icon_arrow_right);
            mImagenNextMonth.setClickable(true);
        }
    }

    /**
     * 切换到下一个月
     */
    private void nextMonth(int gvFlag) {

        // The map for the active mode is cleared so the new month starts empty until showMatches
        // fills it. If the map is still null (before the first reply, or nulled by showMatches),
        // clear() throws and the catch swallows it.
        if(TextUtils.equals(needNum, "1")){
            try {
                matchNumMap.clear();
            } catch (Exception e) {
            }
        }else {
            try {
                matchVsMap.clear();
            } catch (Exception e) {
            }
        }
        // Replaces the gridView field; the new adapter is set on it below.
        createGridView();

        // Incremented before the adapter is built, so the adapter gets the new month's offset.
        this.monthOffset++;
        adapter = new CalendarAdapter(getActivity(),
                this.getResources(),
                monthOffset,
                weekOffset,
                year,
                month,
                day,
                matchNumMap, matchVsMap,
                currentYear, currentMonth,
                currentDay);

        gridView.setAdapter(adapter);
        // Also requests the new month's data and recomputes the arrows.
        updateMonthTitle(mTextViewCurrentMonth);

        // With one child at index 0 and gvFlag 0, the new grid goes to index 1, and showNext moves
        // to it with a push-left animation.
        mViewFlipperFlipper.addView(gridView, gvFlag + 1);
        mViewFlipperFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_left_in));
        mViewFlipperFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_left_out));
        this.mViewFlipperFlipper.showNext();
        // Drops the old grid so the flipper again holds a single child at index 0.
        mViewFlipperFlipper.removeViewAt(0);
    }


    /**
     * 切换到上一个月
     */
    private void prevMonth(int gvFlag) {

        // Mirror of nextMonth: it clears the active map, builds a grid and adapter with the offset
        // reduced by one, and slides it in from the left.
        if(TextUtils.equals(needNum, "1")){
            try {
                matchNumMap.clear();
            } catch (Exception e) {
            }
        }else {
            try {
                matchVsMap.clear();
            } catch (Exception e) {
            }
        }
        createGridView();

        this.monthOffset--;
        adapter = new CalendarAdapter(this.getContext(),
                this.getResources(),
                monthOffset,
                weekOffset,
                year,
                month,
                day,
                matchNumMap, matchVsMap,
                currentYear, currentMonth,
                currentDay);


        gridView.setAdapter(adapter);
        updateMonthTitle(mTextViewCurrentMonth);

        mViewFlipperFlipper.addView(gridView, gvFlag + 1);
        mViewFlipperFlipper.setInAnimation(AnimationUtils.loadAnimation(this.getContext()
                , R.anim.push_right_in));
        mViewFlipperFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.getContext(),
                R.anim.push_right_out));
        // Displayed index is 0, so showPrevious wraps to the last child, index 1, which is the
        // grid just added.
        this.mViewFlipperFlipper.showPrevious();
        mViewFlipperFlipper.removeViewAt(0);
    }

    /**
     * 刷新日历标题
     */
    public void updateMonthTitle(TextView textView) {
        // The title is year text, the calendar_year string, month text, the calendar_month string,
        // then a tab. Every month change comes through here, so it also refreshes the arrows and
        // loads the month.
        StringBuffer textDate = new StringBuffer();

        textDate.append(adapter.getHeaderText())
                .append(this.getString(R.string.calendar_year))
                .append(adapter.getFooterText())
                .append(this.getString(R.string.calendar_month))
                .append("\t");
        textView.setText(textDate);
        updateMonthArrows();
        loadMatchData(teamId, String.valueOf(adapter.getHeaderText()), String.valueOf(adapter.getFooterText()),needNum);
    }

    /**
     * 创建GridView
     */
    private void createGridView() {

        // Each month gets a new grid with 7 columns, zero spacing and full-size layout params.
        // Touches go to gestureDetector, which setupCalendar must have created first, and item
        // clicks go to onDayItemClick.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        gridView = new CalendarGridView(this.getContext());

        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // 去除GridView边框
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);

        // 为GridView设置手势识别器
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reads the field at touch time, so the detector that setupCalendar created most
                // recently is the one used.
                return NewTeamFragment_match.this.gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDayItemClick(parent, view, position, id);
            }
        });

        gridView.setLayoutParams(params);
    }


    /*
    * calender点击
    * */
    private void onDayItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 取得当前元素的文本信息
        TextView text0 = (TextView) view.findViewById(R.id.Calendar_Text_Button);
        // Both text views are children of the tapped cell. The adapter item is split on "." and
        // its first part is used as the day number.
        TextView text = (TextView) view.findViewById(R.id.Calendar_Text_Mid);

        // 日期
        String sign = adapter.getItemAt(position).split("\\.")[0];

        // 当前月份
        String monthText = adapter.getFooterText();

        // 两位数月份
        String kbMonth;
        // 两位数日期
        String kbDay;


        // 当前年份
        String yearText = adapter.getHeaderText();


        // Vs mode passes the cell's middle text to MatchDetailActivity; an empty cell does
        // nothing.
        if (!TextUtils.equals(needNum, "1")) {
            // 获取当前文本信息，如果为空无响应事件
            if (!StrUtil.isEmpty(text.getText().toString())) {
                // 跳转到比赛详情
                MatchDetailActivity.start(getActivity(), text.getText().toString());
            }
        } else {

            // 获取当前文本信息，如果为空无响应事件
            if (!StrUtil.isEmpty(text0.getText().toString())) {
                // 月份补零
                if (Integer.valueOf(monthText) < 10) {
                    // Zero-padding builds yyyy-MM-dd: month text "3" and day "7" become "03" and
                    // "07", while "11" stays "11".
                    kbMonth = "0" + monthText;
                } else {
                    kbMonth = monthText;
                }

                // 日期补零
                if (Integer.valueOf(sign) < 10) {
                    kbDay = "0" + sign;
                } else {
                    kbDay = sign;
                }

                // 拼装成yyyy-MM-dd格式并发送
                final String teamCalendarSign = yearText + "-" + kbMonth + "-" +kbDay;
                // The date is posted before the activity is finished, and only when the cell's
                // button text is non-empty.
                EventBus.getDefault().post(new CalenderDate(teamCalendarSign));
                getActivity().finish();
            }

        }

    }

    /**
     * The base handler runs first, then the id decides the action.
     */
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_calendar_prevmonth:
                prevMonth(flipperIndex);
                break;

            case R.id.img_calendar_nextmonth:
                nextMonth(flipperIndex);
                break;

            case R.id.tv_calendar_currentmonth:

                // The picker needs the allowed range, so the month title does nothing before the
                // first reply.
                if (StrUtil.isEmpty(this.startTime) || StrUtil.isEmpty(this.endTime)) {
                    break;
                }
                int month = Integer.valueOf(adapter.getFooterText());
                if (month < 10) {
                    month += 0;
                }

                // The range is given to the dialog as yyyy-MM-dd strings taken from the same
                // timestamps the arrows use.
                String minDate = DateUtil.formatMillis(Long.parseLong(this.startTime),
                        "yyyy-MM-dd");
                String maxDate = DateUtil.formatMillis(Long.parseLong(this.endTime),
                        "yyyy-MM-dd");

                // 新建日期选择器
                DoubleDatePickerDialog dlg = new DoubleDatePickerDialog(
                        getActivity(),
                        3,
                        new DoubleDatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                // The chosen date goes to onDateSet, which checks it against the
                                // range before rebuilding.
                                NewTeamFragment_match.this.onDateSet(view, year, month, dayOfMonth);
                            }
                        },
                        Integer.valueOf(adapter.getHeaderText()),
                        month, 0, false,
                        minDate,
                        maxDate);
                dlg.show();
                // Called after show() so the dialog's decor view already holds the DatePicker to
                // search.
                hideDayPicker(dlg);
                break;

            case R.id.bt_today:
                // 获取当前时间
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month the
                // adapter is given.
                this.month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                // Offsets are reset so the rebuilt calendar starts on today's month; the current
                // fields keep the argument date.
                monthOffset = 0;
                weekOffset = 0;
                Log.e(TAG, " -> onViewClick: month = " + this.month);

                setupCalendar();
                break;


            case R.id.btn_back:
                getActivity().finish();
                break;
        }

    }

    /**
     * The month argument is treated as zero-based and raised by one. The unpadded "year-month"
     * text, for example year then "-3", is checked against the allowed months. Out-of-range picks
     * show a toast and change nothing; valid ones reset the base date and offsets and rebuild.
     */
    private void onDateSet(DatePicker datePicker, int year, int month, int day) {

        String showYearMonth = String.valueOf(year) + "-"+ String.valueOf(month + 1);

        String eyearMin = DateUtil.formatMillis(Long.parseLong(this.startTime),
                "yyyy-MM");
        String eyearMax = DateUtil.formatMillis(Long.parseLong(this.endTime),
                "yyyy-MM");

        // Rejected when the pick is earlier than the first allowed month or later than the last
        // allowed month.
        if ((!DateUtil.isNotEarlier(showYearMonth, eyearMin, "yyyy-MM"))
                || (!DateUtil.isNotEarlier(eyearMax, showYearMonth, "yyyy-MM"))) {
            Toastor.showShort(getActivity().getString(R.string.calendar_prompt_toast));
            return;
        }
        this.year = year;
        this.month = month + 1;
        this.day = day;
        this.monthOffset = 0;
        this.weekOffset = 0;

        setupCalendar();
    }

    /**
     * The SDK level comes from the string Build.VERSION.SDK and becomes 0 if it does not parse.
     * The first DatePicker in the dialog is found, and a child at a fixed position in its layout
     * tree is hidden.
     */
    private void hideDayPicker(Dialog dialog) {
        int nCurrentDeviceSDK = 0;
        try {
            nCurrentDeviceSDK = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            nCurrentDeviceSDK = 0;
        }

        ViewGroup rootViewGroup = (ViewGroup) dialog.getWindow().getDecorView();
        DatePicker datePicker = findDatePicker(rootViewGroup);
        ViewGroup monthSpinnerTemp = null;
        if (null != datePicker) {
            // Levels below 11 use one nesting depth and levels above 14 use a deeper one; levels
            // 11 to 14 are left unchanged.
            if (nCurrentDeviceSDK < 11) {
                // 3.0之前
                monthSpinnerTemp = (ViewGroup) datePicker.getChildAt(0);
                ((View) monthSpinnerTemp.getChildAt(2)).setVisibility(View.GONE);
            } else if (nCurrentDeviceSDK > 14) {
                // 4.0之后
                ViewGroup yearSpinnerTemp = (ViewGroup) datePicker.getChildAt(0);
                ViewGroup monthSpinner = (ViewGroup) yearSpinnerTemp.getChildAt(0);
                ((View) monthSpinner.getChildAt(2)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Depth-first, pre-order search: returns the first DatePicker met, or null if there is none or
     * the group is null.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (null != group) {
            DatePicker datePicker = null;
            View child;
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    datePicker = (DatePicker) child;
                    break;
                } else if (child instanceof ViewGroup) {
                    datePicker = findDatePicker((ViewGroup) child);
                    if (null != datePicker) {
                        break;
                    }
                }
            }
            return datePicker;
        }
        return null;
    }

    public Context getHostContext() {
        return this.getContext();
    }

    @Override
    public void showProgress() {
        mProgressViewView.setVisibility(View.VISIBLE);
    }

    /**
     * Every reply overwrites the range and the active mode's map, even a reply for a month no
     * longer shown. The arrows are then recomputed.
     */
    @Override
    public void showMatches(CalendarMatchBeans beans, String yearMonth) {

        if (this.cachedBeans == null) {
            this.cachedBeans = beans;
        }

        mProgressViewView.setVisibility(View.GONE);
        // 开始时间戳
        startTime = beans.getData().getStartTime();
        // 结束时间戳
        endTime = beans.getData().getEndTime();

        // The map for the other mode is nulled, so only the active mode's map is ever non-null
        // after a reply.
        if(TextUtils.equals(needNum, "1")){
            // 某月比赛场次映射表
            matchNumMap = beans.getData().getMatchNum();
            // A reply without the map shows a toast; the null map is still stored and later handed
            // to the adapter.
            if(matchNumMap == null){
                Toastor.showShort(getActivity().getString(R.string.calendar_ng));
            }
            matchVsMap = null;
        }else {
            //某月所有比赛映射表
            matchVsMap = beans.getData().getMatchVs();
            if (matchVsMap == null) {
                Toastor.showShort(getActivity().getString(R.string.calendar_ng));
            }
            matchNumMap = null;
        }
        // 更新前后月份的按钮是否可用
        updateMonthArrows();
        // Year text followed by month text with no separator; the presenter's yearMonth must use
        // the same form to be applied.
        String curYm = adapter.getHeaderText() + adapter.getFooterText();
        // Skips replies for a month the user has already flipped away from.
        if (yearMonth.equals(curYm)) {
            if (TextUtils.equals(needNum, "1")) {
                adapter.setData(beans.getData().getMatchNum(),null);
            } else {
                adapter.setData(null, beans.getData().getMatchVs());
            }
        }
    }

    @Override
    public void hideProgress() {
        mProgressViewView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideLoading() {
        mProgressViewView.setVisibility(View.GONE);
    }


    /**
     * 手势滑动
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * A fling counts only if the horizontal distance between down and up events passes 120 px;
         * speed and vertical movement are ignored. For example, down at x 400 and up at x 250
         * gives 150 and goes forward. The canGo flags start false, so flings before the first
         * reply only show the toast.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
                // 向左滑动
                if (NewTeamFragment_match.this.canGoNextMonth) {
                    nextMonth(0);
                } else {
                    Toastor.createShortToast(getActivity().getString(R.string.calendar_title_msg)).show();
                }
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                // 向右滑动
                if (NewTeamFragment_match.this.canGoPrevMonth) {
                    prevMonth(0);
                } else {
                    Toastor.createShortToast(getActivity().getString(R.string.calendar_title_msg)).show();
                }

                return true;
            }
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking follows the mode: vs mode records the team schedule page and count mode
        // records the calendar page.
        if(!TextUtils.equals(needNum, "1")){
            AdobeCount.getInstance().trackTeamSchedulePage();
        }else {
            AdobeCount.getInstance().trackCalendarPage();
        }

    }
}
