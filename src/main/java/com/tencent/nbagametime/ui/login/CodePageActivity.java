/*
 * Shows an image verification challenge during login and returns its outcome to the calling
 * activity. start packs the account, prompt and image bytes into the launch Intent, and initViews
 * unpacks them and draws the image. Clicks ask LoginManager to refresh the image or check the
 * typed code. Event-bus callbacks then either redraw a new image or put the finished check's data
 * into the activity result and close the page.
 */
package com.tencent.nbagametime.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.login.eventbean.EventCheckFinish;
import com.tencent.nbagametime.ui.login.eventbean.EventCodeCheck;
import com.tencent.nbagametime.utils.Toastor;

import org.greenrobot.eventbus.Subscribe;

public class CodePageActivity extends BaseActivity {
    @BindView(R.id.image_prompt)  TextView  promptView;
    @BindView(R.id.code)          RoundedImageView code;
    @BindView(R.id.refresh)       TextView  refresh;
    @BindView(R.id.inputCode)     EditText inputCode;
    @BindView(R.id.btnCode)       TextView  btnCode;
    @BindView(R.id.btn_back)      TextView  mBtnBack;
    @BindView(R.id.tv_toolbar_title) TextView  mTvToolbarTitle;
    @BindView(R.id.btn_share)  ImageView  mBtnShare;

    /**
     * Read from the launch Intent in initViews and never null after that; it is sent with every
     * refresh and check request.
     */
    private String account;

    /**
     * The context must be an Activity because it is cast to start for a result; the extras keys
     * used here must match the ones initViews reads.
     */
    public static void start(Context context, String account, String prompt, byte[] code, int
            requestCode) {
        Intent i = new Intent();
        i.setClass(context, CodePageActivity.class);
        i.putExtra("ACCOUNT", account);
        i.putExtra("CODE", code);
        i.putExtra("PROMPT", prompt);
        ((Activity)context).startActivityForResult(i, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codepage);
    }

    @Override
    public void initViews() {
        setClickListeners(btnCode, refresh, mBtnBack);
        mTvToolbarTitle.setText("验证码");

        // Underlines the refresh text so that it reads as a link.
        refresh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBtnShare.setVisibility(View.GONE);
        mBtnBack.setText(getString(R.string.login));

        Bundle b = getIntent().getExtras();
        account = b.getString("ACCOUNT");
        if (account == null) account = "";
        String prompt = b.getString("PROMPT");
        // A non-empty prompt only switches on a fixed tip string from resources; the prompt text
        // itself is not shown.
        if (prompt != null && prompt.length() > 0) {
            promptView.setText(getString(R.string.qq_safe_tips));
        }
        byte[] cp = b.getByteArray("CODE");
        // With no image bytes, decodeByteArray gets an empty array and returns null, so the image
        // view is cleared instead of the call failing.
        if (cp == null) cp = new byte[0];
        Bitmap bm = BitmapFactory.decodeByteArray(cp, 0, cp.length);
        code.setImageBitmap(bm);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                LoginManager.getInstance(this).refreshPictureData(account);
                break;
            case R.id.btnCode:
                // The typed code is sent as bytes in the platform default charset.
                LoginManager.getInstance(this).checkPictureCode(account, inputCode.getText().toString().getBytes());
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * No threadMode is set, so EventBus calls this on the posting thread. It replaces the prompt
     * only when the event carries one, redraws the new image, and clears the input so the next try
     * starts empty.
     */
    @Subscribe
    public void onEventCodeCheck(EventCodeCheck ecc) {
        if (!TextUtils.isEmpty(ecc.getPrompt()))
            promptView.setText(ecc.getPrompt());
        Bitmap bm = BitmapFactory.decodeByteArray(ecc.getImageData(), 0, ecc.getImageData().length);
        code.setImageBitmap(bm);
        // Only a wrong code produces the toast; a plain refresh just swaps the image.
        if (ecc.isWrongCode()) Toastor.showToast("验证码有误，请尝试重新输入。");
        inputCode.setText("");
    }

    /**
     * The bundle keys and the event's result code are exactly what LoginActivity.onActivityResult
     * reads under its code request code, so the two must change together.
     */
    @Subscribe
    public void onEventCheckFinished(EventCheckFinish ecf) {
        hideKeyboard(inputCode);
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("ACCOUNT", ecf.getAccount());
        b.putParcelable("ERRMSG", ecf.getErrMsg());
        b.putParcelable("USERSIG", ecf.getUserSigInfo());
        i.putExtras(b);
        setResult(ecf.getResultCode(), i);
        finish();
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    private void hideKeyboard(View edt) {
        if (edt != null) {
            InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
