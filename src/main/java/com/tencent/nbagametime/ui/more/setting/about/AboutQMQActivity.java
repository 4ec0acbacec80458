/*
 * Shows a fixed about page with four rows, each opening a fixed ConstantsUrl address in a web
 * screen with its own title and a 返回 back label, while the back button closes the page. Clicks on
 * all five views go through onViewClick. It implements the same view contract and creates the same
 * presenter type as the NBA about screen, though nothing here calls the presenter.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.more.team.TeamActivity;
import com.midavel.thrid_functions.utils.ConstantsUrl;

import java.util.List;

public class AboutQMQActivity extends BaseActivity implements AboutNBAView {
    @BindView(R.id.lbtn_back)
    TextView mBackBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_new)
    View mNewRule;
    @BindView(R.id.rly_use)
    View mUseRule;
    @BindView(R.id.rly_secret)
    View mSecretRule;
    @BindView(R.id.rly_qa)
    View mCommonQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about_qmq);
        initView();
    }

    public static void start (Context context,String backText){
        Intent intent = new Intent(context,AboutQMQActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN,backText);
        context.startActivity(intent);
    }

    private void initView() {
        mTitleTv.setText(getString(R.string.aboutqmq));
        // Every row and the back button route to onViewClick, which tells them apart by comparing
        // view identity.
        setOnClickListeners(mBackBtn,mNewRule,mUseRule,mSecretRule,mCommonQuestion);

        getIntent().getStringExtra(TeamActivity.KEY_BACK_BTN);
        mBackBtn.setText("设置");
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBackBtn){
            finish();
        }else if(v == mNewRule){
            // The four branches differ only in URL and title; the back label, the from_others
            // source and the boolean flags are the same for all.
            WebActivity.start(this, ConstantsUrl.URL_NEW_GUIDE, "新手指南", "返回", "from_others", true, false, false);
        }else if (v == mUseRule){
            WebActivity.start(this, ConstantsUrl.URL_TERMS_OF_USE, "使用条款", "返回", "from_others", true, false, false);
        }else if (v == mSecretRule){
            WebActivity.start(this, ConstantsUrl.URL_PRIVACY_POLICY, "隐私政策", "返回", "from_others", true, false, false);
        }else if (v == mCommonQuestion){
            WebActivity.start(this, ConstantsUrl.URL_FAQ, "常见问题", "返回", "from_others", true, false, false);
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
    public void showCheckVersionResult(CheckVerRes.CheckVer checkVerRes) {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected AbsPresenter createPresenter() {
        // Same presenter type as AboutNBAActivity, built through an overridable factory.
        return createAboutPresenter();
    }

    @Override
    public void showAboutList(List<AboutBean.About> aboutList) {

    }

    protected AboutNBAPresenter createAboutPresenter() {
        return new AboutNBAPresenter();
    }
}
