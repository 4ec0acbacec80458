/*
 * Base fragment that derives a single "visible to the user" state from three sources: lifecycle
 * callbacks, the user-visible hint set by pagers, and the hidden flag used by show and hide. Every
 * change goes through dispatchVisibleChange, which calls onFirstVisible once, then onVisible or
 * onInvisible, stops any refresh in progress when hidden, and passes the change on to visible
 * child AbsFragments. The inflated root view is kept across view recreation and bound again with
 * ButterKnife each time. The fragment is registered with EventBus for its whole lifetime.
 */
package com.jalmetec.library.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmetec.library.R;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AbsFragment extends Fragment {

    /**
     * One-shot flag: a lifecycle-triggered change clears it so children, which receive their own
     * lifecycle callbacks, are not notified twice; dispatchVisibleChange sets it back to true.
     */
    private boolean notifyChildren = true;
    private boolean firstLoad = true;
    /**
     * The last visibility passed to dispatchVisibleChange.
     */
    public boolean visible;
    /**
     * Set when the fragment pauses while not visible; while it is set, onStart and onResume do not
     * report visibility. It is cleared when the hint turns true before the fragment is resumed.
     */
    protected boolean paused;

    protected Context context;
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once; later calls reuse the same root view, which
        // onDestroyView detaches from its old parent.
        if (null == rootView) {
            getLayoutId();
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!paused && !isHidden() && getUserVisibleHint()) {
            // A hidden parent keeps this fragment invisible even if it is itself shown.
            if ((getParentFragment() != null && !getParentFragment().isHidden()) || getParentFragment() == null) {
                notifyChildren = false;
                dispatchVisibleChange(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first visibility comes from onStart, so onResume only reports returning to view
        // after at least one earlier visible event.
        if (!firstLoad && !visible && !paused && !isHidden() && getUserVisibleHint()) {
            notifyChildren = false;
            dispatchVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible && !isHidden() && getUserVisibleHint()) {
            notifyChildren = false;
            paused = false;
            dispatchVisibleChange(false);
        } else {
            paused = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume only the paused flag is cleared; the actual dispatch then happens in
        // onStart or onResume.
        if (isResumed()) {
            if (!visible && isVisibleToUser) {
                dispatchVisibleChange(true);
            } else if (visible && !isVisibleToUser) {
                dispatchVisibleChange(false);
            }
        } else if (isVisibleToUser) {
            paused = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide only dispatch while resumed; otherwise the next onStart or onResume
        // decides.
        if (isResumed()) {
            dispatchVisibleChange(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void dispatchVisibleChange(boolean visible) {
        this.visible = visible;

        // Children are notified unless this change was started by a lifecycle callback
        if (!notifyChildren) {
            notifyChildren = true;
        } else {
            FragmentManager fm = getChildFragmentManager();
            if (fm != null) {
                List<Fragment> list = fm.getFragments();
                if (list != null) {
                    for (Fragment fragment : list) {
                        if (fragment instanceof AbsFragment) {
                            if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
                                ((AbsFragment) fragment).dispatchVisibleChange(visible);
                            }
                        }
                    }
                }
            }
        }

        // For example, the first true calls onFirstVisible and clears firstLoad; every later true
        // calls onVisible.
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onFirstVisible();
            } else {
                onVisible();
            }
        } else {
            onInvisible();
            stopSwipeRefresh();
        }
    }

    /**
     * Finds the view with id swipe_target and, if its direct parent is a SwipeToLoadLayout, stops
     * its refresh so no spinner is left running while the fragment is out of view.
     */
    private void stopSwipeRefresh() {
        if (getView() != null) {
            View swipeTarget = getView().findViewById(R.id.swipe_target);
            if (swipeTarget != null) {
                ViewGroup parent = (ViewGroup) swipeTarget.getParent();
                if (parent instanceof SwipeToLoadLayout) {
                    ((SwipeToLoadLayout) parent).stopRefreshing();
                }
            }
        }
    }

    /**
     * Routes each view's click through a ThrottleFirstClickListener to onViewClick.
     */
    protected void setOnClickListeners(View... views) {
        for (View v : views) {
            v.setOnClickListener(new ThrottleFirstClickListener() {
                @Override
                public void onThrottleClick(View view) {
                    onViewClick(view);
                }
            });
        }
    }

    protected abstract void onFirstVisible();

    protected void onVisible() {
        Log.d("FragmentVisibility", "onFragmentVisible: " + getClass().getSimpleName());
    }

    protected void onInvisible() {
        Log.d("FragmentVisibility", "onFragmentInvisible: " + getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    protected void onViewClick(View view) {
    }

    @Subscribe
    public void onEvent(String event) {
    }
}
