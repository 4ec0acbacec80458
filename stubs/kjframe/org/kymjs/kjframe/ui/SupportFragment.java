// Stand-in for KJFrameForAndroid's SupportFragment (org.kymjs.kjframe.ui), which no registry serves: a
// fragment whose view comes from inflaterView, then initData and initWidget run on it; it listens to the
// clicks of the views it is set on and hands them to widgetClick.
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class SupportFragment extends Fragment implements View.OnClickListener {
    protected View fragmentRootView;

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    protected void initData() {
    }

    protected void initWidget(View parentView) {
    }

    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentRootView = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(fragmentRootView);
        return fragmentRootView;
    }
}
