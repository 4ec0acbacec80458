/*
 * Screen titled with a fixed string that hosts `DataFragment` in the library container. Its back
 * button can carry a label from the intent that launched it. The loading and error callbacks do
 * nothing here.
 */
package com.tencent.nbagametime.ui.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;

public class DataActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        mTitle.setText("数据");
        // The caller may pass its own back label under `args_back`. A null or empty value falls
        // back to the default text.
        String str = getIntent().getStringExtra("args_back");
        if (TextUtils.isEmpty(str)) {
            str = "返回";
        }
        mBtnBack.setText(str);
        // Clicks on the back button are sent to `onViewClick`, which calls `onBackPressed`.
        setOnClickListeners(new View[]{mBtnBack});

        // Adds `DataFragment` with the tag `data`. The container id comes from the library's
        // resources and must exist in the inflated layout, or the transaction fails.
        getSupportFragmentManager()
                .beginTransaction()
                .add(com.jalmetec.library.R.id.container, DataFragment.newInstance(), "data")
                .commit();
    }

    @Override
    protected void onViewClick(View view) {
        if (view == mBtnBack) {
            onBackPressed();
        }
    }

    protected DataPresenter newPresenter() {
        return new DataPresenter();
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
}
