package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midavel.nbasdk.bean.CalendarMatchVs;
import com.tencent.nbagametime.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * One month of the team schedule as a 7-column grid (Sunday first, 42 cells): the days of the
 * shown month plus the neighbouring months' days that fill the first and last week. Each day of
 * the shown month shows its game from the maps keyed by date ("yyyy-MM-dd"): the number of games,
 * or the opponent with the start time, the game id and its period (the cell's hidden texts that a
 * tap reads).
 */
public class CalendarAdapter extends BaseAdapter {

    private static final int CELLS = 42;

    private final Context context;
    private final int shownYear;
    private final int shownMonth;
    private final int selectedYear;
    private final int selectedMonth;
    private final int selectedDay;
    private final int[] days = new int[CELLS];
    private final boolean[] inMonth = new boolean[CELLS];
    private Map<String, String> matchNum;
    private Map<String, CalendarMatchVs> matchVs;

    public CalendarAdapter(Context context, Resources resources, int year, int month, int day,
                           int firstYear, int firstMonth, int firstDay) {
        this(context, resources, 0, 0, year, month, day, null, null, firstYear, firstMonth, firstDay);
    }

    /**
     * Shows the month monthOffset months after year/month (month 1-12); baseMonthOffset is where the
     * offset counting started.
     */
    public CalendarAdapter(Context context, Resources resources, int monthOffset, int baseMonthOffset,
                           int year, int month, int day,
                           Map<String, String> matchNum, Map<String, CalendarMatchVs> matchVs,
                           int firstYear, int firstMonth, int firstDay) {
        this.context = context;
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
        this.matchNum = matchNum;
        this.matchVs = matchVs;
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        cal.add(Calendar.MONTH, monthOffset);
        shownYear = cal.get(Calendar.YEAR);
        shownMonth = cal.get(Calendar.MONTH) + 1;
        int leading = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int monthDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.add(Calendar.MONTH, -1);
        int prevMonthDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < CELLS; i++) {
            if (i < leading) {
                days[i] = prevMonthDays - leading + 1 + i;
            } else if (i < leading + monthDays) {
                days[i] = i - leading + 1;
                inMonth[i] = true;
            } else {
                days[i] = i - leading - monthDays + 1;
            }
        }
    }

    /** The shown year, e.g. "2019". */
    public String getHeaderText() {
        return String.valueOf(shownYear);
    }

    /** The shown month without padding, e.g. "3". */
    public String getFooterText() {
        return String.valueOf(shownMonth);
    }

    /** The cell as "day.inMonth", e.g. "5.1" for the 5th of the shown month, "30.0" for a neighbour's. */
    public String getItemAt(int position) {
        return days[position] + "." + (inMonth[position] ? 1 : 0);
    }

    /** Whether the team plays the cell's game at home. */
    public boolean isHostAt(int position) {
        CalendarMatchVs vs = vsAt(position);
        return vs != null && "1".equals(vs.isMaster());
    }

    /** The opponent of the cell's game, or "" when the day has none. */
    public String getTeamNameAt(int position) {
        CalendarMatchVs vs = vsAt(position);
        return vs == null || vs.getVsTeamName() == null ? "" : vs.getVsTeamName();
    }

    public void setData(Map<String, String> matchNum, Map<String, CalendarMatchVs> matchVs) {
        this.matchNum = matchNum;
        this.matchVs = matchVs;
        notifyDataSetChanged();
    }

    private String dateAt(int position) {
        return String.format(Locale.US, "%d-%02d-%02d", shownYear, shownMonth, days[position]);
    }

    private CalendarMatchVs vsAt(int position) {
        if (!inMonth[position] || matchVs == null) return null;
        return matchVs.get(dateAt(position));
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
        }
        TextView dayText = view.findViewById(R.id.Calendar_Text_Yang);
        TextView numText = view.findViewById(R.id.Calendar_Text_Button);
        TextView awayMark = view.findViewById(R.id.Calendar_Text_InThe_Team);
        TextView rivalText = view.findViewById(R.id.Calendar_Text_Button_Team);
        TextView timeText = view.findViewById(R.id.Calendar_Text_Time_Team);
        TextView midText = view.findViewById(R.id.Calendar_Text_Mid);
        TextView periodText = view.findViewById(R.id.Calendar_Text_Period);

        dayText.setText(String.valueOf(days[position]));
        dayText.setVisibility(inMonth[position] ? View.VISIBLE : View.INVISIBLE);
        String num = inMonth[position] && matchNum != null ? matchNum.get(dateAt(position)) : null;
        numText.setText(num == null ? "" : num);
        CalendarMatchVs vs = vsAt(position);
        awayMark.setText(vs != null && "0".equals(vs.isMaster()) ? "＠" : "");
        rivalText.setText(vs == null || vs.getVsTeamName() == null ? "" : vs.getVsTeamName());
        timeText.setText(vs == null ? "" : scoreOrTime(vs));
        midText.setText(vs == null || vs.getMid() == null ? "" : vs.getMid());
        periodText.setText(vs == null || vs.getMatchPeriod() == null ? "" : vs.getMatchPeriod());

        boolean selected = inMonth[position] && shownYear == selectedYear
                && shownMonth == selectedMonth && days[position] == selectedDay;
        view.setBackgroundColor(selected ? Color.parseColor("#eeeeee") : Color.TRANSPARENT);
        return view;
    }

    /** "102:98" once both scores are known, else the start time. */
    private static String scoreOrTime(CalendarMatchVs vs) {
        if (vs.getSelfGoal() != null && vs.getRivalGoal() != null) {
            return vs.getSelfGoal() + ":" + vs.getRivalGoal();
        }
        return vs.getStartTime() == null ? "" : vs.getStartTime();
    }
}
