/*
 * Check-in screen showing progress toward the next badge, the current and next badge images, and a
 * timeline of earned badges. onCreate sets up the list and an initial progress bar, and reads
 * today's check-in flag from preferences. onStart asks the presenter to load until a first result
 * arrives, and showBadges then fills the progress bar, images and list. Tapping the check-in area
 * calls the presenter's checkIn.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.FullBadgeRes;

import me.drakeet.multitype.Items;

import org.joda.time.DateTime;

public class CheckinActivity extends BaseActivity implements CKView {
    @BindView(2131296433)
    TextView btnBack;
    @BindView(2131298123)
    TextView title;
    @BindView(R.id.line_progress)
    ImageView lineProgress;
    @BindView(R.id.line_bg)
    ImageView lineBg;
    @BindView(R.id.layout_days)
    LinearLayout layoutDays;
    @BindView(R.id.tv_days)
    TextView days;
    @BindView(R.id.layout_ck_bg)
    RelativeLayout layoutCK;
    @BindView(R.id.tv_ck_state)
    TextView tvCkState;
    @BindView(R.id.img_ck_state)
    ImageView imgCkState;
    @BindView(R.id.img_left_badge)
    NBAImageView leftBadge;
    @BindView(R.id.img_right_badge)
    NBAImageView rightBadge;
    @BindView(R.id.rv_badges)
    RecyclerView mRecyclerView;


    /**
     * Set by showBadges; while it is still null, each onStart starts another load.
     */
    private FullBadgeRes badgeData;
    private BadgesAdapter adapter;
    /**
     * Backing list shared with the adapter; showBadges appends to it.
     */
    private Items items = new Items();

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CheckinActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);

        adapter = new BadgesAdapter(items);
        adapter.register(FullBadgeRes.Badge.class, new BadgesProvider());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        title.setText(R.string.checkin);
        btnBack.setText(R.string.me);
        leftBadge.setOptions(19);
        rightBadge.setOptions(19);
        // The preference key joins the user's uin with today's date as MM/dd/yyyy, so the flag
        // applies to one user on one calendar day.
        final boolean checkIned = Prefs.getInstance(activity).getBoolean("pref_checkin" + LoginManager.getInstance().getUin()
                + DateTime.now().toString("MM/dd/yyyy"), false);
        // Initial progress of 20 out of 100, which showBadges replaces with the real counts.
        setProgress(20, 100);
        updateCheckinState(checkIned);
        setOnClickListeners(layoutCK);
    }

    @Override
    protected void onViewClick(View view) {
        // Only the check-in area is handled here.
        if (view == layoutCK) {
            ((CKPresenter) getPresenter()).checkIn();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once data has arrived, returning to the foreground does not request it again.
        if (badgeData == null) {
            ((CKPresenter) getPresenter()).loadBadges();
        }
    }

    /**
     * Sizes lineProgress to alreadyDays/totalDays of lineBg's layout-param width, and pads the
     * days label toward the end of the progress. totalDays must be non-zero. For example, width
     * 300 with 20 of 100 gives 60px, and since 60 < 150 the right padding is (150 - 60) * 2 = 180.
     */
    private void setProgress(int alreadyDays, int totalDays) {
        final int allWidth = lineBg.getLayoutParams().width;
        final ViewGroup.LayoutParams layoutParams = lineProgress.getLayoutParams();
        // Multiplying before the integer division keeps the fraction: 300 * 20 / 100 = 60, whereas
        // 20 / 100 alone would be 0.
        layoutParams.width = (int) (allWidth * alreadyDays / totalDays);
        lineProgress.setLayoutParams(layoutParams);
        if (layoutParams.width < allWidth * 0.5) {
            layoutDays.setPadding(0, 0, (int) ((allWidth * 0.5 - layoutParams.width) * 2), 0);
        } else {
            layoutDays.setPadding((int) ((layoutParams.width - allWidth * 0.5) * 2), 0, 0, 0);
        }

        // The label shows the days remaining, for example 100 - 20 = 80天.
        days.setText(String.format("%s天", (totalDays - alreadyDays)));
    }

    /**
     * Disabling layoutCK after check-in stops further taps from reaching onViewClick.
     */
    private void updateCheckinState(boolean checkIned) {
        if (checkIned) {
            layoutCK.setBackgroundResource(R.drawable.checkin_bg_yes);
            tvCkState.setText("今日已签到");
            imgCkState.setImageResource(R.drawable.my_icon_sign_ok);
            layoutCK.setEnabled(false);
        } else {
            layoutCK.setBackgroundResource(R.drawable.checkin_bg_not);
            tvCkState.setText("今日未签到");
            imgCkState.setImageResource(R.drawable.my_icon_sign_no);
            layoutCK.setEnabled(true);
        }
    }

    /**
     * createPresenter builds its presenter through this factory; a subclass can override it to
     * supply another presenter.
     */
    protected CKPresenter newPresenter() {
        return new CKPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBadges(FullBadgeRes badgeRes) {
        badgeData = badgeRes;
        setProgress(badgeRes.alreadyDays, badgeRes.totleDays);
        // Expects the presenter to have set both currentBadge and nextBadge before calling.
        setBadgeImages(badgeRes.currentBadge.badge_url, badgeRes.nextBadge.badge_url);
        // Rows are added to the existing items, then the whole list is redrawn.
        items.addAll(badgeRes.customerBadges);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {

    }

    private void setBadgeImages(String currentBadgeUrl, String nextBadgeUrl) {
        leftBadge.loadImage(currentBadgeUrl);
        rightBadge.loadImage(nextBadgeUrl);
    }
}
