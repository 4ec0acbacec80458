package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.tencent.nbagametime.ui.base.BaseActivity;

/**
 * The legacy schedule calendar. The first commit names this screen in no file (only its ButterKnife
 * binding, which fills mBtToday); it is written from its callers: the legacy game tabs open it with
 * start/launch and read and reset needRefresh, which tells them a date was picked here.
 */
public class CalendarActivity extends BaseActivity {

    /** Set when the schedule must reload for the date the calendar handed back. */
    public static boolean needRefresh;

    Button mBtToday;

    public static void start(Context context, String date, String title, String teamIds, String type) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("title", title);
        intent.putExtra("teamIds", teamIds);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launch(Activity activity, String date, String title, String teamIds) {
        start(activity, date, title, teamIds, "");
    }

    @Override
    public void initViews() {
    }
}
