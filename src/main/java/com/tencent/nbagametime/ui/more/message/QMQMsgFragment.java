/*
 * Shows the QMQ message list with pull-to-refresh and swipe-up paging, backed by QMQMsgPresenter.
 * Lazy load, pull-down and taps on an error placeholder call loadData(true), swipe-up calls
 * loadData(false), and results come back through showMsgs, showError and hideLoading. The
 * presenter caches the full fetched list and hands it out in pages, while this fragment keeps in
 * items only the pages shown so far. Comparing the two counts decides when paging stops.
 */
package com.tencent.nbagametime.ui.more.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.QMQMsgItem;
import com.tencent.nbagametime.ui.adapter.MsgAdapter;
import com.tencent.nbagametime.ui.adapter.provider.QMQMsgHasPicMoreProvider;

import java.util.List;

import me.drakeet.multitype.Items;

public class QMQMsgFragment extends BaseFragment implements QMQMsgView {
    @BindView(R.id.swipe_target)
    RecyclerView mRvMsg;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Created in onCreate and kept across view recreation; QMQMsgItem is the only type registered
     * with it.
     */
    private MsgAdapter adapter;
    private Items items = new Items();

    private HorizontalDividerItemDecoration dividerDecoration;

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qmqmsg;
    }

    public static QMQMsgFragment reportPageView() {
        QMQMsgFragment fragment = new QMQMsgFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new MsgAdapter(items);

        this.registerProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMsg.setBackgroundColor(ColorUtil.getColor(mContext, R.color.colorWhite));
        if (dividerDecoration == null) {//分隔线
            dividerDecoration = DividerUtil.createDivider(mContext, adapter);
        }
        // Added to each new RecyclerView, while the decoration object itself is reused.
        mRvMsg.addItemDecoration(dividerDecoration);
        mRvMsg.setAdapter(adapter);
        mFlowLayout.setContentEmptyListener(this::isItemsEmpty);
        mFlowLayout.setEmptyLayout(R.layout.layout_msg_empty);
        mFlowLayout.setPlaceHolderClickListener((view1, state) -> onPlaceHolderClick(view1, state));

        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(() -> refresh()
        );
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> loadMore()
        );
    }

    private boolean isItemsEmpty() {
        return items.isEmpty();
    }

    private void onPlaceHolderClick(View view, int state) {
        // Taps on other placeholder states, such as the empty layout, do nothing; only the error
        // state retries with a refresh.
        if (state == FlowLayout.MODE_ERROR) {//数据加载失败时重新加载
            QMQMsgPresenter presenter = (QMQMsgPresenter) QMQMsgFragment.this.getPresenter();
            presenter.loadData(true);
        }
    }

    private void refresh() {
        QMQMsgPresenter presenter = (QMQMsgPresenter) QMQMsgFragment.this.getPresenter();
        presenter.loadData(true);
    }

    private void loadMore() {
        QMQMsgPresenter presenter = (QMQMsgPresenter) QMQMsgFragment.this.getPresenter();
        presenter.loadData(false);
    }

    @Override
    public void showLoading() {
        if (null != mFlowLayout) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.stopLoading();
        // With nothing on screen, the error placeholder appears, and tapping it retries. With
        // items already shown, they stay and only a long toast appears.
        if (items.isEmpty()) {
            //没有网并且之前没有数据展示
            mFlowLayout.setMode(FlowLayout.MODE_ERROR);
            return;
        }
        ToastUtils.showLongToast(R.string.no_net_work);
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner as well, because the presenter calls this instead of showMsgs
        // both for empty results and for refresh failures.
        mSwipeToLoadLayout.stopLoading();
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public boolean isPresenterRequired() {
        // True only while no messages are held.
        return ListUtil.isEmpty(items);
    }

    protected QMQMsgPresenter newPresenter() {
        return new QMQMsgPresenter();
    }

    /*
     * 加载最新消息
     * */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        QMQMsgPresenter presenter = (QMQMsgPresenter) QMQMsgFragment.this.getPresenter();
        // The first data load is a refresh, so it resets the presenter's paging to page 1.
        presenter.loadData(true);
    }

    private void registerProviders() {
        adapter.register(QMQMsgItem.class, new QMQMsgHasPicMoreProvider());
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void showMsgs(List<QMQMsgItem> qmqMsgItemList, boolean isRefresh) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.stopLoading();
        if (isRefresh) {
            // A refresh does not re-enable load-more directly here; setNoMore below recomputes the
            // paging state after every batch.
            items.clear();
        }
        items.addAll(qmqMsgItemList);
        adapter.notifyDataSetChanged();
        QMQMsgPresenter presenter = (QMQMsgPresenter) QMQMsgFragment.this.getPresenter();
        // Paging ends once the shown count reaches the presenter's total. With 45 fetched,
        // successive pages bring the count to 20, 40 and then 45, and no-more is set only at 45.
        mSwipeToLoadLayout.setNoMore(items.size() >= presenter.getItemCount());
    }

}
