/*
 * Shows a team's schedule as a month calendar inside a ViewFlipper and loads each month's data
 * through TDMatchPresenter. The start date, team id and mode come from the fragment arguments.
 * setupCalendar builds the first grid. Arrow clicks, horizontal flings, the month picker and the
 * today button each build a new CalendarGridView and adapter and request that month. showMatches
 * stores the season start and end times, which gate the arrows and the picker, and passes data to
 * the adapter only if the reply is for the month still shown. A day tap posts a CalenderDate event
 * in count mode ("1") and opens MatchDetailActivity otherwise.
 */
package com.tencent.nbagametime.ui.more.teamdetail.matchtab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.CalendarMatchBeans;
import com.midavel.nbasdk.bean.CalendarMatchVs;
import com.tencent.nbagametime.model.event.CalenderDate;
import com.tencent.nbagametime.model.event.EventGetTeamDetailTeamName;
import com.tencent.nbagametime.model.event.EventTeamDetailRefresh;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.CalendarAdapter;
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity;
import com.tencent.nbagametime.ui.more.teamdetail.TeamDetailActivity;
import com.tencent.nbagametime.ui.widget.CalendarGridView;
import com.tencent.nbagametime.ui.widget.DoubleDatePickerDialog;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TDFragment_match extends BaseFragment implements
        TDMatchView {
    private static final String TAG = "TDFragment_match";
    @BindView(R.id.vf_calendar_flipper)
    ViewFlipper mViewFlipperFlipper;//手势切换容器
    @BindView(R.id.bt_today)
    TextView mBtToday;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    private CalendarAdapter calendarAdapter;// 日历gridview中的每一个item每一个gridview的每一个Item
    private CalendarGridView gridView;// 滑动的GridView
    @BindView(R.id.tv_calendar_currentmonth)
    TextView mTextViewCurrentMonth;// 显示年月
    @BindView(R.id.img_calendar_prevmonth)
    ImageView mImageViewPrevMonth;// 上一个月
    @BindView(R.id.img_calendar_nextmonth)
    ImageView mImagenNextMonth;// 下一个月
    @BindView(R.id.tv_calendar_prompt)
    TextView mCalendarTextPrompt;
    /**
     * Number of months stepped away from the selected month; showNextMonth and showPrevMonth
     * change it, and the today button and the month picker reset it to 0 before rebuilding.
     */
    private int monthOffset = 0;//用来对当前月份 进行偏移
    private int baseMonthOffset = 0;
    /**
     * Set once from the argument date; updateTodayButton compares the displayed month against
     * these two, and the today button does not change them.
     */
    private int baseYear;// 初始年份
    private int baseMonth;// 初始月份
    private int selectedYear = 0; //选择日期
    private int selectedMonth = 0;
    private int selectedDay = 0;
    /**
     * Also set once from the argument date and passed unchanged to every CalendarAdapter that is
     * built.
     */
    private int firstYear = 0; //用于比较
    private int firstMonth = 0;
    private int firstDay = 0;
    /**
     * Never reassigned in this class, so arrow clicks pass 0 to the month switchers, just as
     * flings do.
     */
    private int flipIndex = 0;
    /**
     * After each reply, only the map for the current mode is kept: matchNumMap in count mode and
     * matchVsMap otherwise. The other map is set to null.
     */
    private Map<String, CalendarMatchVs> matchVsMap;
    private Map<String, String> matchNumMap = null;
    private String teamId = "";
    private String teamData = "";
    private String teamName = "";
    /**
     * Time values held as decimal strings, parsed with Long.parseLong and formatted to yyyy-MM.
     * They stay empty until the first reply, and while empty, updateNavArrows and the month-title
     * picker do nothing.
     */
    private String startTime = "";
    private String endTime = "";
    private String startMonth;
    private String endMonth;
    /**
     * Holds the first non-null reply only; isPresenterRequired returns true until it is set.
     */
    private CalendarMatchBeans matchBeans;
    /**
     * Set by updateNavArrows and read only by the fling handler; the arrow views get their
     * clickable state set at the same time.
     */
    private boolean prevMonthEnabled;
    private boolean nextMonthEnabled;
    private GestureDetector gestureDetector = null;
    /**
     * Always compared as text with "1"; any other value, null included, means detail mode.
     */
    private String needNum = "0";                //1只返回个数, 0返回具体信息

    /**
     * date is read back as three dash-separated integers, year then month then day, e.g. "Y-3-7",
     * under the keys that onViewCreated reads.
     */
    public static TDFragment_match newInstance(String date, String teamId, String needNum) {
        TDFragment_match fragmentTDMatch = new TDFragment_match();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("teamData", date);
        bundle.putString("needNum", needNum);
        fragmentTDMatch.setArguments(bundle);
        return fragmentTDMatch;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamId = getArguments().getString("teamId");
        needNum = getArguments().getString("needNum");
        teamData = getArguments().getString("teamData");
        // teamData must split on '-' into at least three integer parts; otherwise parseInt or the
        // array index throws here.
        selectedYear = Integer.parseInt(teamData.split("-")[0]);
        selectedMonth = Integer.parseInt(teamData.split("-")[1]);
        selectedDay = Integer.parseInt(teamData.split("-")[2]);
        baseYear = selectedYear;
        baseMonth = selectedMonth;
        firstYear = baseYear;
        firstMonth = baseMonth;
        firstDay = selectedDay;
        setOnClickListeners(new View[]{mBtToday});
        // setupCalendar may replace teamId with "-1", so it must run before anything else sends
        // teamId to the presenter.
        setupCalendar();
        // A tap on the flow layout's placeholder, for example after showError, fetches the month
        // that is on screen again.
        mFlowLayout.setPlaceHolderClickListener(this::refreshMatches);
        mFlowLayout.setChildInSwipingListener(TDFragment_match::isChildInSwiping);
        applyTheme();
    }

    private static boolean isChildInSwiping() {
        return false;
    }

    /**
     * Uses the adapter's header (year) and footer (month) text, so it fetches the displayed month;
     * view and position are ignored.
     */
    private void refreshMatches(View view, int position) {
        fetchMatches(teamId, String.valueOf(calendarAdapter.getHeaderText()),
                String.valueOf(calendarAdapter.getFooterText()), needNum);
    }

    private void applyTheme() {
        ThemeUtils.setBackToMonthBackground(mBtToday);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_detail_match;
    }

    @Override
    public boolean isPresenterRequired() {
        return matchBeans == null;
    }

    /**
     * Reloads selectedYear/selectedMonth through loadData, which is not always the month currently
     * displayed.
     */
    @Subscribe
    public void onEventParentRefresh(EventTeamDetailRefresh event) {
        loadData();
    }

    /**
     * Stored for onDayClick to fill the home or guest side; it stays empty until this event
     * arrives.
     */
    @Subscribe
    public void onEventGetTeamName(EventGetTeamDetailTeamName event) {
        teamName = event.teamName;
    }

    /**
     * Rebuilds the flipper for selectedYear/Month/Day: clears all pages, adds one grid with a
     * fresh adapter at index 0, writes the title, and refreshes the arrows and the today button.
     * The today and picker paths reset monthOffset to 0 before calling it.
     */
    private void setupCalendar() {
        // In count mode, or with no team id, the id becomes "-1" and the prompt is hidden.
        if (StrUtil.isEmpty(teamId) || TextUtils.equals(needNum, "1")) {
            teamId = "-1";
            mCalendarTextPrompt.setVisibility(View.GONE);
        } else {
            mCalendarTextPrompt.setVisibility(View.VISIBLE);
        }
        // 新建适配器
        setOnClickListeners(mImageViewPrevMonth, mImagenNextMonth, mTextViewCurrentMonth);
        // The grid's touch listener reads this field at touch time, so it must be set before any
        // grid can receive touches.
        gestureDetector = new GestureDetector(getContext(), new MyGestureListener());
        mViewFlipperFlipper.removeAllViews();
        // This constructor takes no offset or match maps, so the first page shows no matches until
        // showMatches calls setData.
        calendarAdapter = new CalendarAdapter(context, getResources(), selectedYear, selectedMonth, selectedDay,
                firstYear, firstMonth, firstDay);
        createGridView();
        // 设置gridview的adapter
        gridView.setAdapter(calendarAdapter);
        //flipper添加 gridView,索引为0
        mViewFlipperFlipper.addView(gridView, 0);
        StringBuffer textDate = new StringBuffer();
        String headerText = calendarAdapter.getHeaderText();// 当选日期中的年份
        String footText = calendarAdapter.getFooterText();// 当选月底中的份
        // Title is year text, the year-suffix string, month text, the month-suffix string, then a
        // tab.
        mTextViewCurrentMonth.setText(textDate.append(headerText)
                .append(getString(R.string.calendar_year))
                .append(footText)
                .append(getString(R.string.calendar_month))
                .append("\t"));
        updateNavArrows();
        updateTodayButton(headerText, footText);
    }

    private void fetchMatches(String tid, String year, String month, String needNum) {
        ((TDMatchPresenter) getPresenter()).loadMatches(tid, year, month, needNum);
    }

    /**
     * Compares the displayed month, built as header + "-" + footer, with the season's first and
     * last months. If the season starts in the displayed month, going back is blocked. If the
     * displayed month is not before the season's last month, going forward is blocked. Returns
     * early until a reply has supplied startTime and endTime.
     */
    private void updateNavArrows() {
        if (StrUtil.isEmpty(startTime) || StrUtil.isEmpty(endTime)) {
            return;
        }
        String headerText = calendarAdapter.getHeaderText();// 当选日期中的年份
        String footText = calendarAdapter.getFooterText();// 当选月底中的份
        String checkTime = headerText + "-" + footText;
        startMonth = TimeUtil.format(Long.parseLong(startTime), "yyyy-MM");
        endMonth = TimeUtil.format(Long.parseLong(endTime), "yyyy-MM");
        if (TimeUtil.isNotBefore(startMonth, checkTime, "yyyy-MM")) {
            prevMonthEnabled = false;
            mImageViewPrevMonth.setImageResource(R.drawable.arrow_datepicker_left);
            mImageViewPrevMonth.setClickable(false);
            mImageViewPrevMonth.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_datepicker_left));
        } else {
            prevMonthEnabled = true;
            mImageViewPrevMonth.setImageResource(R.drawable.arrow_datepicker_left);
            mImageViewPrevMonth.setClickable(true);
            mImageViewPrevMonth.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_datepicker_left));
        }
        if (TimeUtil.isNotBefore(checkTime, endMonth, "yyyy-MM")) {
            nextMonthEnabled = false;
            mImagenNextMonth.setImageResource(R.drawable.arrow_datepicker_right);
            mImagenNextMonth.setClickable(false);
            mImagenNextMonth.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_datepicker_right));
            // Only the right arrow changes opacity: 0.3 when disabled, back to 1 when enabled.
            ViewCompat.setAlpha(mImagenNextMonth, 0.3f);
        } else {
            nextMonthEnabled = true;
            mImagenNextMonth.setImageResource(R.drawable.arrow_datepicker_right);
            mImagenNextMonth.setClickable(true);
            mImagenNextMonth.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.arrow_datepicker_right));
            ViewCompat.setAlpha(mImagenNextMonth, 1f);
        }
    }

    /**
     * 显示下一个月
     **/
    private void showNextMonth(int index) {
        // The current mode's map is emptied before it is handed to the new adapter, so the new
        // page shows nothing until its own reply arrives. A null map, present before the first
        // reply, throws here, and the exception is caught.
        boolean isNeedNum = TextUtils.equals(needNum, "1");
        try {
            if (isNeedNum) {
                matchNumMap.clear();
            } else {
                matchVsMap.clear();
            }
        } catch (Exception e) {
        }
        // Replaces the gridView field; the old grid stays in the flipper until removeViewAt(0)
        // below.
        createGridView();
        // baseMonthOffset is still 0, so the adapter receives the selected date plus this offset.
        monthOffset += 1;
        calendarAdapter = new CalendarAdapter(this.context, getResources(),
                monthOffset, baseMonthOffset,
                selectedYear, selectedMonth, selectedDay,
                matchNumMap,
                matchVsMap,
                firstYear, firstMonth, firstDay);

        gridView.setAdapter(calendarAdapter);

        // Must run after calendarAdapter is replaced, because the title, arrows, fetch and today
        // button all read the new adapter.
        updateMonthTitle(mTextViewCurrentMonth);
        // With index 0, the new grid goes to index 1. showNext animates to it, then
        // removeViewAt(0) drops the old page, so the flipper again holds a single child.
        mViewFlipperFlipper.addView(gridView, index + 1);
        mViewFlipperFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
        mViewFlipperFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
        mViewFlipperFlipper.showNext();
        mViewFlipperFlipper.removeViewAt(0);
    }

    /**
     * 显示上一个月
     **/
    private void showPrevMonth(int index) {
        boolean isNeedNum = TextUtils.equals(needNum, "1");
        try {
            if (isNeedNum) {
                matchNumMap.clear();
            } else {
                matchVsMap.clear();
            }
        } catch (Exception e) {
        }
        createGridView();
        monthOffset -= 1;
        // Same rebuild as showNextMonth, one month earlier and with right-push animations.
        calendarAdapter = new CalendarAdapter(getContext(), getResources(),
                monthOffset, baseMonthOffset,
                selectedYear, selectedMonth, selectedDay,
                matchNumMap,
                matchVsMap,
                firstYear, firstMonth, firstDay);

        gridView.setAdapter(calendarAdapter);
        updateMonthTitle(mTextViewCurrentMonth);
        mViewFlipperFlipper.addView(gridView, index + 1);
        mViewFlipperFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
        mViewFlipperFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
        // On a two-child flipper showing index 0, showPrevious wraps to index 1, which is the new
        // grid; the old page at 0 is then removed.
        mViewFlipperFlipper.showPrevious();
        mViewFlipperFlipper.removeViewAt(0);
    }


    /**
     * Also requests the newly displayed month, so every month switch triggers a fetch.
     */
    public void updateMonthTitle(TextView mTextViewCurrentMonth) {
        StringBuffer textDate = new StringBuffer();
        String headerText = calendarAdapter.getHeaderText();// 年份
        String footText = calendarAdapter.getFooterText();// 月份
        mTextViewCurrentMonth.setText(textDate.append(headerText)
                .append(getString(R.string.calendar_year))
                .append(footText)
                .append(getString(R.string.calendar_month))
                .append("\t"));
        updateNavArrows();
        fetchMatches(teamId, String.valueOf(calendarAdapter.getHeaderText()),
                String.valueOf(calendarAdapter.getFooterText()), needNum);
        updateTodayButton(headerText, footText);
    }

    /**
     * Hides the button when the displayed month is the base month. It shows a left-arrow icon when
     * the displayed month is later and a right-arrow icon when it is earlier. Example: base month
     * 5 and displayed month 7 of the same year gives the left icon. The month text is compared
     * with String.valueOf(baseMonth), so it must be unpadded, "5" not "05".
     */
    private void updateTodayButton(String headerText, String footText) {
        if (headerText.equals(String.valueOf(baseYear)) && footText.equals(String.valueOf(baseMonth))) {
            mBtToday.setVisibility(View.GONE);
        } else {
            if ((Integer.valueOf(headerText) == baseYear && Integer.valueOf(footText) > baseMonth)
                    || Integer.valueOf(headerText) > baseYear) {
                mBtToday.setVisibility(View.VISIBLE);
                Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_arrow_backtomonth_left);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mBtToday.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                if ((Integer.valueOf(headerText) == baseYear && Integer.valueOf(footText) < baseMonth)
                        || Integer.valueOf(headerText) < baseYear) {
                    mBtToday.setVisibility(View.VISIBLE);
                    Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_arrow_backtomonth_right);
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    mBtToday.setCompoundDrawables(leftDrawable, null, null, null);
                }
            }
        }
    }

    /**
     * 创建gridview
     */
    private void createGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Seven columns give one row per week; the fixed column width and zero spacing lay the
        // grid out.
        gridView = new CalendarGridView(getContext());
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);
        // Every touch goes to the shared gesture detector, and its result is returned, so a
        // recognised fling consumes the event and other touches still reach item clicks.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
                //触摸gridview时,直接调用手势处理
            }
        });

        gridView.setOnItemClickListener((parent, view, position, id) -> onDayClick(parent, view, position, id));
        gridView.setLayoutParams(params);
    }

    /**
     * The day number is the adapter item's text before the first '.', e.g. "7.x" gives "7".
     */
    private void onDayClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tvButton = (TextView) view.findViewById(R.id.Calendar_Text_Button);
        TextView tvMid = (TextView) view.findViewById(R.id.Calendar_Text_Mid);
        TextView tvPeriod = (TextView) view.findViewById(R.id.Calendar_Text_Period);
        String day = calendarAdapter.getItemAt(position).split("\\.")[0];
        String headerText = calendarAdapter.getHeaderText(); //年
        String footText = calendarAdapter.getFooterText(); //月
        boolean isNeedNum = TextUtils.equals(needNum, "1");
        if (!isNeedNum) {
            // In detail mode, a cell without both the middle text and the period text has no
            // match, so the tap does nothing.
            if (StrUtil.isEmpty(tvMid.getText().toString()) || StrUtil.isEmpty(tvPeriod.getText().toString())) {
                return;
            }
            String homeTeam, guestTeam;
            // isHostAt decides which side gets this team's name; the adapter supplies the
            // opponent's name. The date passed on uses unpadded month and day.
            if (calendarAdapter.isHostAt(position)) {
                homeTeam = teamName;
                guestTeam = calendarAdapter.getTeamNameAt(position);
            } else {
                homeTeam = calendarAdapter.getTeamNameAt(position);
                guestTeam = teamName;
            }
            MatchDetailActivity.start(getActivity(), tvMid.getText().toString(), tvPeriod.getText().toString(),
                    headerText + "-" + footText + "-" + day, homeTeam, guestTeam, "schedule");
        } else {
            // In count mode, a cell with empty button text has no count, so the tap is ignored.
            if (StrUtil.isEmpty(tvButton.getText().toString())) {
                return;
            }
            // Month and day are padded to two digits for the event, e.g. month "3" and day "7"
            // become "03" and "07".
            if (Integer.valueOf(footText) < 10) {
                footText = "0" + footText;
            }
            if (Integer.valueOf(day) < 10) {
                day = "0" + day;
            }
            String date = headerText + "-" + footText + "-" + day;
            EventBus.getDefault().post(new CalenderDate(date));
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.img_calendar_prevmonth:
                // Arrow clicks rebuild unconditionally; the arrow's clickable state, set in
                // updateNavArrows, is what blocks them at the season bounds.
                showPrevMonth(flipIndex);
                break;
            case R.id.img_calendar_nextmonth:
                showNextMonth(flipIndex);
                break;
            case R.id.bt_today:
                // Calendar.MONTH is zero-based, hence the +1 below.
                Calendar newCal = Calendar.getInstance();
                int year = newCal.get(Calendar.YEAR);
                int month = newCal.get(Calendar.MONTH);
                int day = newCal.get(Calendar.DAY_OF_MONTH);
                selectedYear = year;
                selectedMonth = month + 1;
                selectedDay = day;
                monthOffset = 0;
                baseMonthOffset = 0;
                setupCalendar();
                // setupCalendar builds an adapter with no data, so this fetch fills the new month.
                fetchMatches(teamId, String.valueOf(selectedYear), String.valueOf(selectedMonth), needNum);
                break;
            case R.id.bt_question:
                ((Activity) context).finish();
                break;
            case R.id.tv_calendar_currentmonth:
                // The picker needs the season range, so it opens only after a reply has arrived.
                if (StrUtil.isEmpty(startTime) || StrUtil.isEmpty(endTime)) {
                    return;
                }
                int currentMonth = Integer.valueOf(calendarAdapter.getFooterText());
                if (currentMonth < 10) {
                    currentMonth += 0;
                }
                final String startDate = TimeUtil.format(Long.parseLong(startTime), "yyyy-MM-dd");
                final String endDate = TimeUtil.format(Long.parseLong(endTime), "yyyy-MM-dd");
                DoubleDatePickerDialog picker = new DoubleDatePickerDialog(context,
                        AlertDialog.THEME_HOLO_LIGHT,
                        this::onDatePicked,
                        Integer.valueOf(calendarAdapter.getHeaderText()),
                        currentMonth,
                        0,
                        false, startDate, endDate);
                // hideDatePickerDays runs after show because the dialog's content views exist only
                // once it is shown.
                picker.show();
                hideDatePickerDays(picker);
                break;
        }
    }

    /**
     * month from the picker is zero-based, so month index 2 becomes "Y-3". The date is accepted
     * only if its month lies within the season's first and last months inclusive; otherwise a
     * toast is shown and nothing changes.
     */
    private void onDatePicked(DatePicker view, int year, int month, int day) {
        String s = String.valueOf(year) + "-" + String.valueOf(month + 1);
        String start = TimeUtil.format(Long.parseLong(startTime), "yyyy-MM");
        String end = TimeUtil.format(Long.parseLong(endTime), "yyyy-MM");
        if (TimeUtil.isNotBefore(s, start, "yyyy-MM")
                && TimeUtil.isNotBefore(end, s, "yyyy-MM")) {
            selectedYear = year;
            selectedMonth = month + 1;
            selectedDay = day;
            monthOffset = 0;
            baseMonthOffset = 0;
            setupCalendar();
            fetchMatches(teamId, String.valueOf(selectedYear), String.valueOf(selectedMonth), needNum);
        } else {
            ToastUtils.showToast(context.getString(R.string.calendar_prompt_toast));
        }
    }

    /**
     * The API level is parsed from Build.VERSION.SDK and stays 0 if parsing fails, which takes the
     * below-11 branch. It then hides the third child of the picker's first container (below 11) or
     * one level deeper (above 14); levels 11 to 14 are left as they are.
     */
    private void hideDatePickerDays(Dialog datePickerDialog) {

        int apiVersion = 0;
        try {
            apiVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
        }

        DatePicker datePicker = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
        if (datePicker != null) {

            if (apiVersion < 11) {
                ((ViewGroup) datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            } else if (apiVersion > 14) {
                ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Depth-first search in child order. It returns the first DatePicker found, or null when group
     * is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);

                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    @Override
    protected TDMatchPresenter createPresenter() {
        return new TDMatchPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches the selected month, not the offset month on screen.
        fetchMatches(teamId, String.valueOf(selectedYear), String.valueOf(selectedMonth), needNum);
    }

    @Override
    public void showMatches(CalendarMatchBeans beans, String searchTime) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Only the first non-null reply is kept in matchBeans; later replies still update the
        // fields below.
        if (matchBeans == null && beans != null) {
            matchBeans = beans;
        }
        // The season bounds are refreshed on every reply, so the arrows and the picker follow the
        // latest reply.
        startTime = beans.getStartTime();
        endTime = beans.getEndTime();
        boolean isNeedNum = TextUtils.equals(needNum, "1");
        if (isNeedNum) {
            matchNumMap = beans.getMatchNum();
            if (matchNumMap == null) {
                ToastUtils.showToast(context.getString(R.string.calendar_ng));
            }
            matchVsMap = null;
        } else {
            matchVsMap = beans.getMatchVs();
            // The empty-data toast shows only when the host TeamDetailActivity reports position 3;
            // the cast requires that host.
            if (matchVsMap == null && ((TeamDetailActivity) getActivity()).getCurrentPosition() == 3) {
                ToastUtils.showToast(context.getString(R.string.calendar_ng));
            }
            matchNumMap = null;
        }

        // Before setupCalendar has run there is no adapter, so only the fields above are updated.
        if (calendarAdapter == null) {
            return;
        }
        updateNavArrows();

        // searchTime is the requested year and month joined with no separator, e.g. year text plus
        // "3". A reply for a month the user has already left does not match and is not shown.
        String currTime = calendarAdapter.getHeaderText()
                + calendarAdapter.getFooterText();
        if (searchTime.equals(currTime)) {
            if (TextUtils.equals(needNum, "1")) {
                calendarAdapter.setData(beans.getMatchNum(), null);
            } else {
                calendarAdapter.setData(null, beans.getMatchVs());
            }
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        AdobeCount.sharedInstance().reportPageView();
    }

    /**
     * A fling with more than 120 horizontal pixels of travel to the left goes to the next month,
     * and to the right goes to the previous month, each only while that direction is enabled.
     * Either such fling returns true even when the month does not change; velocity is not used.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
                if (nextMonthEnabled) {
                    showNextMonth(0);
                }
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                if (prevMonthEnabled) {
                    showPrevMonth(0);
                }
                return true;
            }
            return false;
        }
    }


    public static boolean sFirstLoad;

}
