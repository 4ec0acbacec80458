/*
 * Collects a feedback message and an optional email, keeps the submit button enabled only while
 * the message has non-blank text, and sends the message, email and device details through
 * FeedBackPresent. initViews wires focus listeners, two text watchers and click handlers once the
 * layout is set. onViewClick checks the email, gathers the device details and calls the presenter.
 * The presenter then calls showResult, which shows the server message and closes the screen.
 */
package com.tencent.nbagametime.ui.more.me.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.AppUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.impl.CleanHintFocusImpl;
import com.tencent.nbagametime.protocol.ui.FeedbackValidateTextWatcher;
import com.tencent.nbagametime.protocol.ui.TextCountWatcher;
import com.tencent.nbagametime.manager.PushManagers;
import com.tencent.nbagametime.model.FeedBackBean;
import com.tencent.nbagametime.utils.ThemeUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    /**
     * Both are read from the edit texts at click time; opinionText has its newlines replaced by
     * commas before it is sent.
     */
    private String opinionText, emailText;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_back)
    TextView mBackBtn;
    @BindView(R.id.edt_opinion)
    EditText mOpinionEdt;
    @BindView(R.id.edt_email)
    EditText mEmailEdt;
    @BindView(R.id.tv_hint_num)
    TextView mHintNumTv;
    @BindView(R.id.btn_submit)
    TextView mSubmitBtn;

    @BindView(R.id.submit_mask)
    View mSubmitMask;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @Override
    protected AbsPresenter createPresenter() {
        // onViewClick casts getPresenter() to FeedBackPresent, so any override of buildPresenter
        // must still return that type.
        return buildPresenter();
    }

    /**
     * backtxt becomes the back button label only when it is one or two characters long; otherwise
     * the layout's label stays.
     */
    public static void start(Context context, String backtxt) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        starter.putExtra("backtxt", backtxt);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // initViews uses the view fields, so it runs after the layout is set.
        initViews();
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter a Context for its connectivity check.
        return this;
    }

    private void initViews() {
        mTitleTv.setText(R.string.feedback);
        String backTxt = getIntent().getStringExtra("backtxt");
        // An empty or null extra, or one of three or more characters, leaves the back button as it
        // is.
        if (!TextUtils.isEmpty(backTxt) && backTxt.length() <= 2) {
            mBackBtn.setText(backTxt);
        }
        mOpinionEdt.setOnFocusChangeListener(new CleanHintFocusImpl(mOpinionEdt, mScrollView, View.FOCUS_UP));
        mEmailEdt.setOnFocusChangeListener(new CleanHintFocusImpl(mEmailEdt, mScrollView, View.FOCUS_DOWN));
        // One watcher receives both fields, the button and the mask, but it is registered only on
        // the opinion field.
        FeedbackValidateTextWatcher validateTextWatcher = new FeedbackValidateTextWatcher(mOpinionEdt, mEmailEdt, mSubmitBtn, mSubmitMask);
        mOpinionEdt.addTextChangedListener(validateTextWatcher);
        // Added after validateTextWatcher, so on each change this watcher runs second and its
        // enabled state is the one that stays.
        mOpinionEdt.addTextChangedListener(new TextCountWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // remaining characters out of 200
                String hint = 200 - mOpinionEdt.getText().toString().trim().length() + "";
                mHintNumTv.setText(hint);
                // Text made only of spaces counts as empty, giving the grey background and a
                // disabled button.
                if (TextUtils.isEmpty(mOpinionEdt.getText().toString().trim())) {
                    ThemeUtils.setThemedBackground(mSubmitBtn, R.color.nba_medium_grey, R.color.feed_back_normal);
                    if (mSubmitBtn.isEnabled()) {
                        mSubmitBtn.setEnabled(false);
                    }
                } else {
                    ThemeUtils.setFeedbackSubmitBackground(mSubmitBtn);
                    if (!mSubmitBtn.isEnabled()) {
                        mSubmitBtn.setEnabled(true);
                    }
                }
            }
        });
        // No text change has fired yet, so the button starts disabled until the first non-blank
        // input.
        mSubmitBtn.setEnabled(false);
        setOnClickListeners(mBackBtn,mSubmitBtn,mSubmitMask);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view == mBackBtn) {
            onBackPressed();
        } else if (view == mSubmitMask) {
            opinionText = mOpinionEdt.getText().toString();
        } else if (view == mSubmitBtn) {
            opinionText = mOpinionEdt.getText().toString();
            emailText = mEmailEdt.getText().toString();
            // An empty email is accepted; a non-empty one that fails StrUtil.isEmail shows a toast
            // and nothing is sent.
            if (!TextUtils.isEmpty(emailText) && !StrUtil.isEmail(emailText)) {
                ToastUtils.showToastRes(R.string.feed_back_ero_email_toast);
                return;
            }
            // Falls back to an empty id when getPushToken throws, so the submission still goes
            // ahead.
            String deviceId = "";
            try {
                deviceId = PushManagers.getInstance().getPushToken();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Turns "a\nb" into "a,b" before the presenter URL-encodes it; the email is sent
            // unchanged.
            opinionText = opinionText.replace("\n", ",");
            ((FeedBackPresent) getPresenter()).submitFeedback(opinionText,emailText,
                    deviceId,
                    AppUtil.getVersionName(activity),
                    "Android" + Build.VERSION.RELEASE,
                    Build.MODEL);
        }
    }

    protected FeedBackPresent buildPresenter() {
        return new FeedBackPresent();
    }

    /**
     * 用户反馈问题的返回状态
     */
    @Override
    public void showResult(FeedBackBean bean) {
        // A null bean leaves the form open with no message.
        if (bean == null) {
            return;
        }
        ToastUtils.showToast(bean.getMsg());
        // Closes the screen right after the toast, so nothing can be submitted twice from the same
        // screen.
        finish();
    }

    /**
     * This and the next two callbacks do nothing, so a failed or slow request leaves the form
     * exactly as it was.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
    }
}
