/*
 * A full-width popup shown beneath positionView that lets the user choose between a monthly and a
 * season view. onCreate colours the two tabs for the starting choice and places the window.
 * Tapping either tab stores 0 or 1, recolours the tabs, posts an EventSeasonMonthSwitch carrying
 * that index on the default EventBus, and dismisses the dialog.
 */
package com.tencent.nbagametime.ui.more.me.center.leaderboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.event.EventSeasonMonthSwitch;
import com.tencent.nbagametime.utils.AnimUtil;

import org.greenrobot.eventbus.EventBus;

public class LeaderbordDialog extends Dialog {
    private LinearLayout dialogLayout;
    private TextView monthText;
    private TextView seasonText;
    private Context context;
    private View anchorView;
    private View positionView;
    //0代表当前选中的是按月查看，1代表当前选中的是按赛季查看
    private int selectedIndex = 0;

    /**
     * Any selectedIndex other than 0 marks the season tab as selected. positionView should already
     * be laid out, because onCreate reads its bottom edge.
     */
    public LeaderbordDialog(Context context, int selectedIndex, View anchorView, View positionView) {
        super(context, R.style.LeaderbordDialog);
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.anchorView = anchorView;
        this.positionView = positionView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.leaderbord_dialog, null);
        setContentView(dialogLayout);
        monthText = (TextView) dialogLayout.findViewById(R.id.leaderbord_month);
        seasonText = (TextView) dialogLayout.findViewById(R.id.leaderbord_season);
        updateTabColors(selectedIndex);
        // The window spans the screen width and is pinned to the top, shifted down by
        // positionView's bottom edge. getBottom is measured in the parent's coordinates, not the
        // screen's.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.gravity = Gravity.TOP;
        lp.y = positionView.getBottom();
        getWindow().setAttributes(lp);
        monthText.setOnClickListener(this::onMonthClick);

        seasonText.setOnClickListener(this::onSeasonClick);
    }

    private void onMonthClick(View v) {
        // The index is set before posting, so the event carries 0 here and 1 in onSeasonClick.
        selectedIndex = 0;
        updateTabColors(selectedIndex);
        EventBus.getDefault().post(new EventSeasonMonthSwitch(selectedIndex));
        this.dismiss();
    }

    private void onSeasonClick(View v) {
        selectedIndex = 1;
        updateTabColors(selectedIndex);
        EventBus.getDefault().post(new EventSeasonMonthSwitch(selectedIndex));
        this.dismiss();
    }

    /**
     * Index 0 makes the month tab full white and the season tab half-transparent white; any other
     * index swaps the two.
     */
    private void updateTabColors(int index) {
        if (index == 0) {
            monthText.setTextColor(ColorUtil.getColor(context, R.color.white));
            seasonText.setTextColor(ColorUtil.getColor(context, R.color.alpha_50_white));
        } else {
            monthText.setTextColor(ColorUtil.getColor(context, R.color.alpha_50_white));
            seasonText.setTextColor(ColorUtil.getColor(context, R.color.white));
        }
    }

    @Override
    public void dismiss() {
        // Back presses and outside taps cancel the dialog, and cancel ends in dismiss. So the
        // arrow on anchorView is rotated with the false flag however the dialog closes.
        super.dismiss();

        AnimUtil.rotateArrow(false, anchorView);
    }
}
