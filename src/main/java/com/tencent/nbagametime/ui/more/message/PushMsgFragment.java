/*
 * Shows the push-message list in a pull-to-refresh RecyclerView and keeps a read-all button in
 * step with the messages' read state. Loading goes through MyMsgPresenter. Lazy load, pull-down
 * refresh and placeholder taps call loadMore(true), swipe-up calls loadMore(false), and results
 * come back through showMessages, onNoMoreData and onLoadComplete. The items list is the one
 * backing store shared by the adapter, the flow layout's emptiness check and every checkAllRead or
 * markAllRead call. Tapping a row stores a per-id read flag in preferences, tapping the button
 * posts EventAllReaded, and EventHasReaded events recolor the button.
 */
package com.tencent.nbagametime.ui.more.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DividerUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.manager.push.PushUtils;
import com.tencent.nbagametime.model.MsgItem;
import com.tencent.nbagametime.model.event.EventAllReaded;
import com.tencent.nbagametime.model.event.EventHasReaded;
import com.tencent.nbagametime.ui.adapter.MsgAdapter;
import com.tencent.nbagametime.ui.adapter.provider.PushMsgProvider;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送消息的fragment
 */

public class PushMsgFragment extends BaseFragment implements PushMsgProvider.OnItemClickListener, MyMsgView {
    /**
     * Set by PushMsgFragment_ViewBinding from the inflated layout; these four view fields hold
     * views only while a view is bound and are nulled again on unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mRvMsg;
    @BindView(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.tvReadAll)
    TextView mTvReadAll;

    /**
     * Created once in onCreate over items, so it outlives view recreation, and each new
     * RecyclerView is handed this same instance.
     */
    private MsgAdapter adapter;
    /**
     * Backing list for the adapter: a refresh clears it, a page load appends to it, and the same
     * list object is passed to the presenter's read-state calls.
     */
    private Items items = new Items();
    /**
     * Built on the first onViewCreated and reused afterwards, so a recreated view gets the same
     * decoration object rather than a new one.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    @Override
    public void showError() {

    }

    @Override
    protected AbsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymsg;
    }

    /**
     * Factory that returns a new instance with an empty argument Bundle.
     */
    public static PushMsgFragment reportPageView() {
        PushMsgFragment fragment = new PushMsgFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapter setup and provider registration run here rather than in onViewCreated, so the
        // adapter and its data stay in place when only the view is destroyed and rebuilt.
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
        // Each new view brings a fresh RecyclerView, so the decoration is added on every
        // onViewCreated call.
        mRvMsg.addItemDecoration(dividerDecoration);

        mRvMsg.setAdapter(adapter);

        // The flow layout gets a callback that reports whether items is empty, plus the layout to
        // use for the empty state.
        mFlowLayout.setContentEmptyListener(this::isItemsEmpty);

        mFlowLayout.setEmptyLayout(R.layout.layout_msg_empty);
        // Every placeholder tap triggers a refreshing load, whatever state is passed in.
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceHolderClick);

        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this::refresh);
        mSwipeToLoadLayout.setOnLoadMoreListener(this::loadMore);
        // Called directly with true, so the button starts grey and unclickable until an
        // EventHasReaded with false arrives.
        updateRightBtn(new EventHasReaded(true));//默认设置为全部已读
        setOnClickListeners(new View[]{mTvReadAll});
    }

    private boolean isItemsEmpty() {
        return items.isEmpty();
    }

    private void onPlaceHolderClick(View view, int state) {
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.loadMore(true);
    }

    private void refresh() {
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.loadMore(true);
    }

    private void loadMore() {
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.loadMore(false);
    }

    @Override
    public void showLoading() {
        // The null check lets this run even when no view is bound.
        if (null != mFlowLayout) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    protected void onViewClick(View v) {
        if (v == mTvReadAll) {
            // The event goes out on the bus, not as a direct call. allRead on this fragment
            // subscribes to it with the default posting thread mode, so it runs on the posting
            // thread, here the main thread from the click.
            EventBus.getDefault().post(new EventAllReaded(1));
        }
    }

    /**
     * Hook used by createPresenter; every cast to MyMsgPresenter in this class depends on it
     * returning that type.
     */
    protected MyMsgPresenter newPresenter() {
        return new MyMsgPresenter();
    }

    /*
     * 加载最新消息
     * */
    @Override
    protected void lazyLoad() {
        // The first data load is a refresh, so it replaces any items already held.
        super.lazyLoad();
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.loadMore(true);
    }

    private void registerProviders() {
        adapter.register(com.tencent.nbagametime.model.MsgItem.class, new PushMsgProvider(this));
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        // Re-runs the read-all check on the current items each time the fragment becomes visible.
        presenter.checkAllRead(items);
    }

    @Override
    public void showMessages(List<com.tencent.nbagametime.model.MsgItem> messages, boolean isRefresh) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.stopLoading();
        // A refresh replaces the list and re-enables load-more, while other pages are appended.
        // For example, 20 held items plus a 20-item page give 40, but a 20-item refresh leaves 20.
        if (isRefresh) {
            items.clear();
            mSwipeToLoadLayout.setLoadMoreEnabled(true);
        }
        items.addAll(messages);
        adapter.notifyDataSetChanged();
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        // Read state is checked against the whole held list after each batch, not just against the
        // new messages.
        presenter.checkAllRead(items);
    }

    @Override
    public void onNoMoreData() {
        ToastUtils.showTextToast("已经到底了");
        // Load-more stays enabled; only the spinner stops, so another swipe-up asks again.
        mSwipeToLoadLayout.stopLoading();
    }

    @Override
    public void onLoadComplete(boolean isEmpty) {
        mSwipeToLoadLayout.stopLoading();
        // Only an empty completion switches to the error placeholder; otherwise the current list
        // stays on screen.
        if (isEmpty) {
            mFlowLayout.setMode(FlowLayout.MODE_ERROR);
        }
    }


    @Override
    public void onItemClick(MsgItem item) {
        // The flag key is the prefix plus the item id, so id 42 gives "pref_msg_readed42". The
        // rows are rebound and read-all is rechecked before the detail screen opens.
        Prefs.with(Utils.getContext()).put("pref_msg_readed" + item.id, true);
        adapter.notifyDataSetChanged();

        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.checkAllRead(items);
        startActivity(PushUtils.buildMsgIntent(PushMsgFragment.this.getActivity(), item));
    }


    @Subscribe
    public void allRead(EventAllReaded readed) {
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        // Passes the whole held list, which means only the pages loaded so far, to the presenter.
        presenter.markAllRead(items);
    }

    @Override
    public boolean isPresenterRequired() {
        // True only while no messages are held.
        return ListUtil.isEmpty(items);
    }

    @Override
    public void onAllRead() {
        adapter.notifyDataSetChanged();
        ToastUtils.showToast(R.string.allmsgreadied);
        MyMsgPresenter presenter = (MyMsgPresenter) PushMsgFragment.this.getPresenter();
        presenter.checkAllRead(items);
    }

    /**
     * Delivered on the main thread because it changes a view. When all messages are read the
     * button turns grey and unclickable; otherwise it turns red and clickable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRightBtn(EventHasReaded readed) {
        if (readed.hasAllReaded) {
            mTvReadAll.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorLightGrey));
            mTvReadAll.setClickable(false);
        } else {
            mTvReadAll.setTextColor(ColorUtil.getColor(Utils.getContext(), R.color.colorNBARed));
            mTvReadAll.setClickable(true);
        }
    }
}
