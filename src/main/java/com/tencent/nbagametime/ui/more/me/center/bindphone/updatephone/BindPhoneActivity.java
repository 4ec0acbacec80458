/*
 * Screen where the user binds a phone number. They enter a number, request an SMS code through
 * BindPhonePresenter, type the code, tick the privacy checkbox and submit. Two Rx streams keep the
 * submit button's enabled state in step: one combines both text fields, and the other combines
 * that result with the checkbox. Click handling checks the input again before each presenter call,
 * and the presenter reports back through setSendButton and onBindSuccess. Leaving with any typed
 * input goes through an exit dialog instead of closing at once.
 */
package com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.component.bindphone.PhoneWatcher;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.event.EventCloseActivity;
import com.tencent.nbagametime.ui.widget.DialogUtil;
import com.tencent.nbagametime.utils.AppsFlyerUtil;
import com.tencent.nbagametime.utils.FacesUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Emitter;
import rx.Observable;

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {

    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phone_number_et)
    EditText mPhoneEt;
    @BindView(R.id.clear_img)
    ImageView mClearImg;
    @BindView(R.id.phone_verification_et)
    EditText mVerificationEt;
    @BindView(R.id.send_tv)
    TextView mSendBtn;
    @BindView(R.id.phone_number_send_tv)
    TextView mCommitTv;
    @BindView(R.id.verification_clear_img)
    ImageView mVerificationClear;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.tipscx)
    AppCompatCheckBox tipsCx;
    private Dialog dialog;

    private String phoneRegex = "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[0-9])\\d{8}$";

    @Override
    protected AbsPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initViews();
    }

    private void initViews() {
        mBack.setText("返回");
        mTitle.setText("绑定手机");

        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setHighlightColor(Color.TRANSPARENT);
        tips.setText(FacesUtil.getPhoneSpan(activity));

        // All five clickable views go through onViewClick, which tells them apart by reference.
        setOnClickListeners(mBack,mSendBtn,mClearImg,mCommitTv,mVerificationClear);
        //验证码
        mVerificationEt.addTextChangedListener(new PhoneWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The code-clear icon is visible only while the code field has text; super still
                // runs first.
                if (!TextUtils.isEmpty(s.toString())) {
                    mVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mVerificationClear.setVisibility(View.GONE);
                }
            }
        });
        //手机号
        mPhoneEt.addTextChangedListener(new PhoneWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Same rule for the phone field's clear icon.
                if (!TextUtils.isEmpty(s.toString())) {
                    mClearImg.setVisibility(View.VISIBLE);
                } else {
                    mClearImg.setVisibility(View.GONE);
                }
            }
        });

        // 监听两个输入框，都不为空时，按钮才变成可点击
        Observable<Boolean> editTextObservable = Observable.combineLatest(
                com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(mPhoneEt),
                com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(mVerificationEt),
                BindPhoneActivity::isFormFilled);

        // Reacts to text changes before the checkbox has ever emitted, reading its checked state
        // directly.
        editTextObservable.subscribe(this::refreshCommitButton);

        // 监听勾选框，勾选后提交按钮可点击
        Observable<Boolean> tipsCxObservable = Observable.create(
                this::bindCheckbox,
                Emitter.BackpressureMode.LATEST);

        // 合并查询
        Observable.combineLatest(
                editTextObservable,
                tipsCxObservable,
                BindPhoneActivity::bothTrue)
                .subscribe(this::setCommitEnabled);
    }

    /**
     * Only checks that both fields are non-empty, not their content; for example, a 3-digit phone
     * with any code counts as filled.
     */
    private static Boolean isFormFilled(TextViewAfterTextChangeEvent phone, TextViewAfterTextChangeEvent sms) {
        return !TextUtils.isEmpty(phone.editable()) && !TextUtils.isEmpty(sms.editable());
    }

    /**
     * For example, both fields filled with the box unchecked gives false, so the button stays
     * disabled.
     */
    private void refreshCommitButton(Boolean r) {
        this.mCommitTv.setEnabled(r && this.tipsCx.isChecked());
    }

    /**
     * Runs when tipsCxObservable is subscribed and installs the listener that feeds it. The
     * listener emits only on a change, so the combineLatest in initViews produces nothing until
     * the box is toggled once. Until then, refreshCommitButton alone sets the button; LATEST
     * backpressure keeps only the newest checked state.
     */
    private void bindCheckbox(Emitter<Boolean> emitter) {
        tipsCx.setOnCheckedChangeListener((buttonView, isChecked) -> emitCheckState(emitter, buttonView, isChecked));
    }

    private static void emitCheckState(Emitter<Boolean> emitter, CompoundButton buttonView, boolean isChecked) {
        emitter.onNext(isChecked);
    }

    private static Boolean bothTrue(Boolean b1, Boolean b2) {
        return b1 && b2;
    }

    /**
     * Driven by the combined stream; this and refreshCommitButton both write the same enabled
     * state.
     */
    private void setCommitEnabled(Boolean r) {
        mCommitTv.setEnabled(r);
    }

    /**
     * onViewClick and onResume cast the presenter to BindPhonePresenter, so an override must
     * return that type.
     */
    protected BindPhonePresenter buildPresenter() {
        return new BindPhonePresenter();
    }

    public static void start(Context act) {
        act.startActivity(new Intent(act, BindPhoneActivity.class));
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack) {
            onBackPressed();
            return;
        }
        if (v == mClearImg) {
            mPhoneEt.setText("");
            return;
        }
        //发送验证码
        if (v == mSendBtn) {
            // Sending needs a non-empty 11-character number, and length is the only check here.
            // For example, a 10-digit entry shows the invalid-number toast and sends nothing.
            if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                ToastUtils.showToast("请填写手机号");
                return;
            }
            if (mPhoneEt.getText().toString().length() != 11) {
                ToastUtils.showToast("当前输入号码无效");
                return;
            }
            ((BindPhonePresenter) getPresenter()).sendSMSk(mPhoneEt.getText().toString());
            return;
        }
        //提交按钮
        if (v == mCommitTv) {
            // Length is checked first, so an empty phone field shows the invalid-number toast. The
            // code and the privacy checkbox are then checked again, even though the button is
            // normally enabled only when all of them are set.
            if (mPhoneEt.getText().toString().length() != 11){
                ToastUtils.showToast("当前输入号码无效");
                return;
            }
            if (TextUtils.isEmpty(mVerificationEt.getText().toString())){
                ToastUtils.showToast("验证码不能为空");
                return;
            }
            if (!tipsCx.isChecked()) {
                ToastUtils.showToast("您未勾选隐私条款");
                return;
            }
            ((BindPhonePresenter) getPresenter()).submitBind(mPhoneEt.getText().toString(), mVerificationEt.getText().toString());
            return;
        }

        if (v == mVerificationClear){
            mVerificationEt.setText("");
            return;
        }

    }

    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showError() {

    }

    /**
     * Sets both the enabled state and the label of the send-code button.
     */
    @Override
    public void setSendButton(boolean enable, String text) {
        mSendBtn.setEnabled(enable);
        mSendBtn.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 仅当计数器为空闲状态时刷新按钮可输入
        if (((BindPhonePresenter) getPresenter()).isCountdownIdle()) {
            setSendButton(true, "发送");
        }
    }

    @Override
    public void onBindSuccess() {
        // Logs the registration with the entered number before closing the screen.
        AppsFlyerUtil.INSTANCE.logRegister(this,mPhoneEt.getText().toString());
        finish();
    }

    //订阅，用于接受消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(EventCloseActivity eventCloseActivity) {
        // Closes this screen when an EventCloseActivity is posted, with delivery on the main
        // thread.
        finish();
    }

    @Override
    public void onBackPressed() {
        String phone = mPhoneEt.getText().toString();
        String verificationCode = mVerificationEt.getText().toString();

        // Any text in either field counts as unsaved input. For example, an empty phone with code
        // "1234" still opens the exit dialog, while two empty fields finish directly.
        boolean showDialog = !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(verificationCode);
        if (showDialog) {
            // The dialog is created once and reused, and it is not shown again while already
            // visible.
            if (dialog == null){
                dialog = DialogUtil.createExitDialog((Context) this);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        else{
            finish();
        }
    }

    @Override
    public boolean isPresenterRequired() {
        return false;
    }

}
