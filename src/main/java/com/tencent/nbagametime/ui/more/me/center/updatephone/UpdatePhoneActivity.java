/*
 * Lets the user replace the phone number bound to the account, showing the current number masked
 * and passing code and bind requests to UpdatePhonePresenter. The presenter reports back through
 * the UpdatePhoneView callbacks: setSendButton drives the send button during the resend countdown,
 * and showSuccess reveals the success view. Text watchers show or hide each field's clear icon. An
 * Rx stream over both fields enables the commit button. Back navigation closes at once when
 * nothing is typed or the bind succeeded; otherwise it shows an exit dialog. The starting number
 * comes from the "oldPhone" extra that start() puts into the intent.
 */
package com.tencent.nbagametime.ui.more.me.center.updatephone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.component.bindphone.PhoneWatcher;
import com.tencent.nbagametime.model.event.EventCloseActivity;
import com.tencent.nbagametime.ui.widget.DialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class UpdatePhoneActivity extends BaseActivity implements UpdatePhoneView {
    @BindView(R.id.text_back)
    TextView mBack;
    @BindView(R.id.tv_title)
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
    @BindView(R.id.oldPhone)
    TextView mOldPhone;
    @BindView(R.id.phont_prompt)
    TextView mPrompt;
    @BindView(R.id.phone_number_success)
    View mSuccessView;
    private Dialog dialog;
    private String oldPhone;

    private String phonePattern =
            "^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])"
                    + "\\d{8}$";

    @Override
    protected AbsPresenter createPresenter() {
        return createUpdatePhonePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        // May be null when the activity is launched without start(); maskPhone handles that case.
        oldPhone = getIntent().getStringExtra("oldPhone");
        initViews();
    }

    private void initViews() {
        mBack.setText("我的");
        mTitle.setText(getString(R.string.update_phone));
        mOldPhone.setText(maskPhone(oldPhone));
        // These are the views whose clicks onViewClick tells apart by identity.
        setOnClickListeners(mBack, mSendBtn, mClearImg, mCommitTv, mVerificationClear);
        mVerificationEt.addTextChangedListener(new PhoneWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    mVerificationClear.setVisibility(View.VISIBLE);
                } else {
                    mVerificationClear.setVisibility(View.GONE);
                }
            }
        });
        mPhoneEt.addTextChangedListener(new PhoneWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    mClearImg.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the number also resets the prompt, undoing the "code sent" text
                    // that onViewClick sets after a send.
                    mPrompt.setText(getString(R.string.update_phone_prompt));
                    mClearImg.setVisibility(View.GONE);
                }
            }
        });
        // combineLatest emits only after each field has produced at least one event, then
        // re-evaluates on every later change to either field.
        Observable.combineLatest(RxTextView.afterTextChangeEvents(mPhoneEt), RxTextView.afterTextChangeEvents(mVerificationEt),
                (phone, code) ->
                        isInputValid(phone, code))
                .subscribe(valid -> {
                    setCommitEnabled(valid);
                });
    }

    /**
     * Only checks that both fields are non-empty, so the commit button can be enabled for a number
     * of the wrong length; onViewClick checks the length again before binding.
     */
    private static Boolean isInputValid(TextViewAfterTextChangeEvent phoneNumber,
                                        TextViewAfterTextChangeEvent code) {
        return !TextUtils.isEmpty(phoneNumber.editable()) && !TextUtils.isEmpty(code.editable());
    }

    private void setCommitEnabled(Boolean valid) {
        mCommitTv.setEnabled(valid);
    }

    // Hides the middle four digits of an 11-digit number
    private String maskPhone(String mPhone) {
        // The label is always kept; only the suffix depends on the input.
        StringBuffer phone = new StringBuffer("当前绑定手机 ");
        if (TextUtils.isEmpty(mPhone)) {
            return phone.append("无").toString();
        } else {
            // Any length other than 11 is shown the same as no number, e.g. "13812345678" becomes
            // "138****5678" but a 10-digit value shows "无".
            if (mPhone.length() == 11) {
                return phone.append(mPhone.substring(0, 3)).append("****")
                        .append(mPhone.substring(7, 11)).toString();
            } else {
                return phone.append("无").toString();
            }
        }
    }

    protected UpdatePhonePresenter createUpdatePhonePresenter() {
        return new UpdatePhonePresenter();
    }

    /**
     * Puts the number under the same "oldPhone" key that onCreate reads back.
     */
    public static void start(Context context, String mPhone) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra("oldPhone", mPhone);
        context.startActivity(intent);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack) {
            onBackPressed();
        } else if (v == mClearImg) {
            mPhoneEt.setText("");
        } else if (v == mSendBtn) {
            // Only the length is checked here, not the digits, before the code request goes out.
            if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                ToastUtils.showMessage("请填写手机号");
            } else if (mPhoneEt.getText().toString().length() == 11) {
                ((UpdatePhonePresenter) getPresenter()).requestVerificationCode(mPhoneEt.getText().toString());
                // The prompt changes as soon as the request is issued, before the presenter knows
                // whether it succeeded.
                mPrompt.setText(getString(R.string.varification_send));
            } else {
                ToastUtils.showMessage("当前输入号码无效");
            }
        } else if (v == mCommitTv) {
            // Repeats the length rule because the commit button is enabled for any non-empty
            // input.
            if (mPhoneEt.getText().toString().length() == 11) {
                if (!TextUtils.isEmpty(mVerificationEt.getText().toString())) {
                    ((UpdatePhonePresenter) getPresenter()).bindPhone(mPhoneEt.getText().toString(),
                            mVerificationEt.getText().toString());
                } else {
                    ToastUtils.showMessage("验证码不能为空");
                }
            } else {
                ToastUtils.showMessage("当前输入号码无效");
            }
        } else if (v == mVerificationClear) {
            mVerificationEt.setText("");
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

    @Override
    public void setSendButton(boolean enabled, String text) {
        mSendBtn.setEnabled(enabled);
        mSendBtn.setText(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no countdown is running, the button is restored on return to the screen, so it does
        // not stay stuck on an old seconds label.
        if (((UpdatePhonePresenter) getPresenter()).canResend()) {
            setSendButton(true, "发送");
        }
    }

    @Override
    public void showSuccess() {
        mSuccessView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread whenever an EventCloseActivity is posted on the EventBus, so another
     * screen can close this one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(EventCloseActivity event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        String phone = mPhoneEt.getText().toString();
        String code = mVerificationEt.getText().toString();
        boolean empty = TextUtils.isEmpty(phone) && TextUtils.isEmpty(code);
        // A visible success view takes precedence: after a successful bind the screen closes
        // without asking, even if the fields still hold text.
        if (mSuccessView.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            if (empty) {
                finish();
            } else {
                // The dialog is created once and reused; the isShowing check keeps repeated back
                // presses from showing it twice.
                if (dialog == null) {
                    dialog = DialogUtil.createExitDialog((Context) this);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }
}
