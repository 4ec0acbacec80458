/*
 * Test screen that inflates one layout and supplies a TestVideoPresenter through the base
 * activity's presenter hook; its loading and error callbacks do nothing.
 */
package com.tencent.nbagametime.ui.video;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.jalmetec.library.mvp.AbsPresenter;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected AbsPresenter createPresenter() {
        // Delegates to createVideoPresenter, so a subclass can swap the presenter by overriding
        // that one method.
        return createVideoPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_video_test);
    }

    protected TestVideoPresenter createVideoPresenter() {
        return new TestVideoPresenter();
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
