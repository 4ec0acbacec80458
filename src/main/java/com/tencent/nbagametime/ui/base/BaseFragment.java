/*
 * Base for the app's fragments. onCreate builds the presenter and model from the type arguments,
 * and onViewCreated binds views, attaches the presenter and calls initData(view). The root view is
 * inflated once and reused whenever the view is recreated, so onDestroyView detaches it from its
 * old parent. setUserVisibleHint drives data loading, page tracking, stat reports and onPageShow,
 * and onResume fires onPageShow again for a visible fragment after its first resume. The
 * reflection helpers for type arguments and @Subscribe lookup are shared with BaseActivity.
 */
package com.tencent.nbagametime.ui.base;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.widget.ACProgressFlower;
import com.tencent.stat.StatService;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;

public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    // Members of the generic generation (ui/tab screens): the presenter and model named by the
    // type arguments, the bound error/no-data/placeholder views, and the view-created flag.
    protected Context mContext;
    protected P mPresenter;
    protected M mModel;
    public ImageView mNetErrorView;
    public ImageView mNoDataView;
    public View mPlaceHolderView;
    protected boolean isViewCreated = false;
    // Set by subclasses that reload on the next resume after a login change.
    protected boolean mNeedRefresh = false;
    protected boolean mIsLogin = false;
    protected boolean isPendingLoad = false;
    protected boolean isVisibleToUser = false;
    protected View rootView;
    protected View emptyView;
    protected ImageView errorImage;
    protected ImageView emptyImage;
    /**
     * Skips onPageShow on the first onResume, when the visibility hint has already reported the
     * page as shown.
     */
    protected boolean firstResume = true;
    protected boolean needRefresh = true;
    private ACProgressFlower progressFlower;

    protected static final Long DURATION = 400L;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it. The visible path loads data through
        // onUserVisible, then starts page tracking, reports stats and calls onPageShow. The hidden
        // path ends tracking for the same page name.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onUserVisible();

            StatService.trackBeginPage(getActivity(), getPageName());
            reportStat();
            onPageShow();
        } else {
            this.isVisibleToUser = false;
            onUserInvisible();

            StatService.trackEndPage(getActivity(), getPageName());
        }
    }

    /**
     * 加载数据的入口
     */
    protected void onUserVisible() {
        // Runs each time the fragment becomes visible, so an override that loads data reloads on
        // every tab switch unless it guards itself.
        initData();
    }

    protected void onUserInvisible() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates only once and returns the same view when the fragment's view is recreated. The
        // lookups below run every time and give null when the layout lacks those ids.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        errorImage = (ImageView) rootView.findViewById(R.id.layout_error_bg);
        emptyImage = (ImageView) rootView.findViewById(R.id.layout_empty_icon);
        emptyView = rootView.findViewById(R.id.layout_empty_view);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Index 0 is P and index 1 is M, and both are null for raw subclasses. The presenter is
        // attached later, once the view exists.
        mPresenter = newTypeArgument(getClass(), BaseFragment.class, 0);
        mModel = newTypeArgument(getClass(), BaseFragment.class, 1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before attachView and initData(view), so both can use the injected
        // views. isViewCreated is true by the time initData(view) runs.
        ButterKnife.bind(this, view);
        if (mPresenter != null) {
            mPresenter.attachView(this, mModel);
        }
        isViewCreated = true;
        initData(view);
    }

    @Override
    public void onDestroy() {
        // Ends the presenter's subscriptions before the fragment is destroyed.
        if (mPresenter != null) {
            mPresenter.unsubscribeAll();
        }
        super.onDestroy();
    }

    /**
     * An instance of the class given as type argument index to the nearest generic superclass of
     * [base]'s kind (this class, or BaseActivity for the legacy screens), walking up from [of]; null
     * for raw subclasses, which make their own presenters.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Class<?> of, Class<?> base, int index) {
        // Walks up from of toward base, and the first parameterized generic superclass decides the
        // result. For example, with A extends BaseFragment<XPresenter, XModel> and index 0, A's
        // superclass yields XPresenter, and a new XPresenter is returned. A type variable in that
        // slot gives null, and a class without an accessible no-arg constructor causes an
        // IllegalStateException.
        for (Class<?> c = of; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
                if (!(arg instanceof Class)) {
                    return null;
                }
                try {
                    return (T) ((Class<?>) arg).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + arg, e);
                }
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (hasSubscribeMethods(getClass(), BaseFragment.class)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Whether a screen of this generation takes events on the EventBus 3 bus ({@code @Subscribe}
     * methods, declared between [of] and [base]), where the rows and detail screens post them; the
     * base itself registers on the EventBus 2 bus, which delivers only {@code onEvent} methods.
     */
    static boolean hasSubscribeMethods(Class<?> of, Class<?> base) {
        // Stops before base, so the base's own unannotated onEvent never counts, and the null
        // check ends the walk at the top of the hierarchy.
        for (Class<?> c = of; c != null && c != base; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The reused root view still belongs to the old container. Detaching it here lets the next
        // onCreateView return it, since adding a view that already has a parent throws.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }


    /**
     * 设置View的点击
     */
    protected void setClickListeners(View... views) {
        // Same as the activity version: per view, only the first tap in an 800 ms window reaches
        // onViewClick.
        for (View v : views) {
            RxView.clicks(v).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(
                    aVoid -> dispatchViewClick(v, aVoid));
        }
    }

    private void dispatchViewClick(View v, Void aVoid) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }

    /**
     * Default no-op, so the EventBus 2 registration in onStart always finds an onEvent method.
     */
    public void onEvent(Object object) {

    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called when none was
     * opened.
     */
    protected void dismissProgress() {
        if (progressFlower != null && progressFlower.isShowing()) {
            progressFlower.dismiss();
        }
    }

    protected void initData() {

    }

    /**
     * {@link #getPageName()}
     * MTA获取页面名称
     */
    protected String getPageName() {
        // Used as the page key for both trackBeginPage and trackEndPage, so begin and end always
        // match.
        return getClass().getSimpleName();
    }

    /**
     * MTA页面上报数据
     */
    protected void reportStat() {
        // Reports only when both name and value are non-empty. With the "" defaults, nothing is
        // sent.
        if (!TextUtils.isEmpty(getStatName()) && !TextUtils.isEmpty(getStatValue())) {
            MTAPropty.getInstance().reportEvent(MTAConstantPool.PAGE_PROPERTY, getStatName(), getStatValue());
        }
    }

    /**
     * 显示
     */
    protected void onPageShow() {

    }

    /**
     * MTA上报的Property Name字段
     */
    protected String getStatName(){
        return "";
    }

    /**
     * MTA上报的Property Value字段
     */
    protected String getStatValue(){
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reports the page when a visible fragment resumes, for example on return from another
        // activity. The first resume is skipped because setUserVisibleHint already called
        // onPageShow.
        if (isVisibleToUser && !firstResume) {
            onPageShow();
        }
        firstResume = false;
    }

    /**
     * Older hooks of this generation (legacy ui/tab/data fragments): initData(View) runs once at the
     * end of onViewCreated; the page/event id and fragment tag default to empty.
     */
    public void initData(View view) {
    }

    protected String getPageId() {
        return "";
    }

    protected String getEventId() {
        return "";
    }

    protected String getFragmentTag() {
        return "";
    }

}
