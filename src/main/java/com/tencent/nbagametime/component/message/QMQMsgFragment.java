/*
 * Message-list fragment that shows items in a RecyclerView wrapped by a ContentStateLayout and a
 * swipe layout with both refresh and load-more. The items list is created once and shared with the
 * adapter, and its emptiness decides the behaviour. An empty list on resume triggers a load, and
 * an error shows a full-screen placeholder only when nothing is listed yet. Refresh, the error
 * placeholder and resume call the presenter's showEmptyState with true, while load-more passes
 * false. The presenter comes from newPresenter, which subclasses may override.
 */
package com.tencent.nbagametime.component.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.midavel.base.base.fragment.BaseFragment;
import com.midavel.base.mvp.AbsPresenter;
import com.midavel.base.utils.DividerUtil;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.ui.binder.QMQMsgHasPicMoreProvider;

import me.drakeet.multitype.Items;

public class QMQMsgFragment extends BaseFragment implements QMQMsgView {
    @BindView
    RecyclerView mRvMsg;
    @BindView
    ContentStateLayout mFlowLayout;
    @BindView
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Same instance the adapter wraps, so it must be mutated in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private Items items = new Items();
    /**
     * Built in onCreate rather than onViewCreated so the adapter and its registered binders
     * survive view recreation.
     */
    private MsgAdapter adapter;
    /**
     * Cached across view recreation so the same decoration object is reused instead of rebuilt.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    public static QMQMsgFragment newInstance() {
        QMQMsgFragment fragment = new QMQMsgFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Must run before registerBinders, which registers on this adapter.
        adapter = new MsgAdapter(items);
        registerBinders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list reloads on resume; returning to a populated list keeps what is shown.
        if (items.isEmpty()) {
            ((QMQMsgPresenter) getPresenter()).showEmptyState(true);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMsg.setBackgroundColor(ColorUtil.getColor(mActivity, R.color.colorWhite));
        // The guard keeps one decoration per fragment, since adapter and divider both outlive the
        // view.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(mActivity, adapter);
        }
        // Each new view gets a new RecyclerView, so adding the cached decoration here does not
        // stack it twice on one list.
        mRvMsg.addItemDecoration(dividerDecoration);
        mRvMsg.setAdapter(adapter);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);
        // Refresh is switched on explicitly; load-more only needs its listener below.
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this::onRefresh);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onPlaceHolderClick(View view, int placeholder) {
        // Only the error placeholder reloads; every other state is ignored.
        if (placeholder == ContentStateLayout.ERROR) {
            ((QMQMsgPresenter) getPresenter()).showEmptyState(true);
        }
    }

    private void onRefresh() {
        ((QMQMsgPresenter) getPresenter()).showEmptyState(true);

    }

    private void onLoadMore() {
        ((QMQMsgPresenter) getPresenter()).showEmptyState(false);
    }

    @Override
    protected int generateLayoutRes() {
        return R.layout.fragment_qmqmsg;
    }


    @Override
    public void showProgress() {
        // Guarded because the presenter may call this before the view is bound or after unbind has
        // nulled the field.
        if (mFlowLayout != null) {
            mFlowLayout.setMode(ContentStateLayout.PROGRESS, true);
        }
    }

    @Override
    public void showEmpty() {
        // Stops any running refresh or load-more spinner before the empty placeholder replaces the
        // content.
        mSwipeToLoadLayout.finishLoading();
        mFlowLayout.setMode(ContentStateLayout.EMPTY, true);

    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.finishLoading();
        // With zero items the whole area switches to the error placeholder, whose tap retries;
        // with, say, 20 items already listed they stay visible and only a no-network toast
        // appears.
        if (items.isEmpty()) {
            mFlowLayout.setMode(ContentStateLayout.ERROR, true);
        } else {
            ToastUtils.showToast(R.string.no_net_work);
        }
    }

    /**
     * Protected factory behind createPresenter, so a subclass can supply a different
     * QMQMsgPresenter without touching the lifecycle code.
     */
    protected QMQMsgPresenter newPresenter() {
        return new QMQMsgPresenter();
    }

    private void registerBinders() {
        // Maps QMQMsgItem entries in items to the has-pic provider; this is the only type
        // registered here.
        adapter.register(QMQMsgItem.class, new QMQMsgHasPicMoreProvider());
    }
}
