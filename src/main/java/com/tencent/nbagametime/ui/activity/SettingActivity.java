/*
 * Settings screen with a push switch and entries for feedback and about. initData fills the title
 * bar, makes this activity the click listener for back, feedback and about, and shows the push
 * state inverted on the switch, so checked means push is off. onClick reports a click event for
 * feedback and about before opening their screens, and back closes this one.
 */
package com.tencent.nbagametime.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.SlideSwitch;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private TextView backText;
    private ImageView rightIcon;
    private TextView titleText;
    private LinearLayout feedbackItem;
    private LinearLayout aboutItem;
    private SlideSwitch pushSwitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        backText = (TextView) findViewById(R.id.backText);
        rightIcon = (ImageView) findViewById(R.id.rightIcon);
        titleText = (TextView) findViewById(R.id.titleText);
        pushSwitch = (SlideSwitch) findViewById(R.id.pushSwitch);
        feedbackItem = (LinearLayout) findViewById(R.id.feedbackItem);
        aboutItem = (LinearLayout) findViewById(R.id.aboutItem);
    }

    @Override
    public void initData() {
        titleText.setText(R.string.action_setting);
        backText.setText(R.string.football);
        rightIcon.setVisibility(View.GONE);
        backText.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        // The switch shows the opposite of isPushEnabled, e.g. push enabled gives an unchecked
        // switch. It is set before the listener is attached, so this initial state reports no
        // event and writes nothing.
        pushSwitch.setChecked(!PushManagers.isPushEnabled(this));
        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.PAGE_CATEGORY, MTAConstantPool.PUSH_SWITCH);
                // Writes the inverse of the switch: turning it on disables push, turning it off
                // enables it. Each toggle also reports a click event.
                PushManagers.setPushEnabled(context, !isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; only backText, feedbackItem and aboutItem have this listener.
        switch (v.getId()) {
            case R.id.backText:
                finish();
                break;
            case R.id.feedbackItem:
                MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.PAGE_CATEGORY, MTAConstantPool.FEEDBACK);
                Intent intent = new Intent();
                intent.setClass(context, com.tencent.nbagametime.component.feedback.FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutItem:
                MTAPropty.getInstance().reportEvent(MTAConstantPool.CLICK_EVENT, MTAConstantPool.PAGE_CATEGORY, MTAConstantPool.ABOUT);
                Intent intent2 = new Intent();
                intent2.setClass(context, AboutActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking on each resume.
        AdobeCount.getInstance().trackSetting();
    }
}
