/*
 * Shows a pull-to-refresh list of MsgItem rows in a RecyclerView inside a FlowLayout that switches
 * among loading, content, empty and error views. The presenter fetches messages on lazy load, on
 * pull to refresh and on a placeholder click, then calls back through showMessages, onLoadComplete
 * and the other MyMsgView methods. Read state lives in Prefs under "pref_msg_readed" plus the item
 * id, and after each change the fragment asks the presenter to check again whether every row is
 * read. EventBus events close open swipe rows or mark the whole list read.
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
import com.tencent.nbagametime.model.event.EventMsgCloseItem;
import com.tencent.nbagametime.ui.adapter.MsgAdapter;
import com.tencent.nbagametime.ui.adapter.provider.MsgProvider;
import com.tencent.nbagametime.ui.widget.SwipeItemLayout;
import com.tencent.nbagametime.utils.ThemeUtils;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.Subscribe;

public class MyMsgFragment extends BaseFragment implements MsgProvider.OnItemClickListener, MyMsgView {

    @BindView(R.id.swipe_target)
    RecyclerView mRvMsg;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The one list the adapter renders; presenter results are copied into it rather than replacing
     * it, so the adapter stays bound to the same object.
     */
    private Items items = new Items();
    private MsgAdapter adapter;
    /**
     * Created once per fragment and reused when the view is created again.
     */
    private HorizontalDividerItemDecoration dividerDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymsg;
    }

    protected MyMsgPresenter createMyMsgPresenter() {
        return new MyMsgPresenter();
    }

    @Override
    protected AbsPresenter createPresenter() {
        return createMyMsgPresenter();
    }

    @Override
    public boolean isPresenterRequired() {
        // Returns true only while no items have been loaded.
        return ListUtil.isEmpty(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before onViewCreated attaches it to the RecyclerView.
        adapter = new MsgAdapter(items);
        registerItemProvider();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvMsg.setLayoutManager(new LinearLayoutManager(context));
        mRvMsg.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtil.createHorizontalDivider(context, adapter);
        }
        mRvMsg.addItemDecoration(dividerDecoration);
        // Lets rows be swiped open; closeAllItem closes them again.
        mRvMsg.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));

        mRvMsg.setAdapter(adapter);

        // The FlowLayout calls this to decide whether to show the empty layout.
        mFlowLayout.setContentEmptyListener(this::isListEmpty);
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.layout_msg_empty_cny, R.layout.layout_msg_empty);
        mFlowLayout.setPlaceHolderClickListener(this::onPlaceholderClick);
        mSwipeToLoadLayout.setRefreshEnabled(true);
        mSwipeToLoadLayout.setOnRefreshListener(this::onRefresh);
        // Only pull to refresh is enabled; no load-more gesture is wired here.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private boolean isListEmpty() {
        return items.isEmpty();
    }

    private void onPlaceholderClick(View view, int id) {
        ((MyMsgPresenter) getPresenter()).loadMessages(true);
    }

    private void onRefresh() {
        ((MyMsgPresenter) getPresenter()).loadMessages(true);
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before the view is bound or after it is released.
        if (mFlowLayout != null) {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {

    }


    @Subscribe
    public void closeAllItem(EventMsgCloseItem item) {
        if (mRvMsg != null) {
            SwipeItemLayout.closeAllItems(mRvMsg);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        ((MyMsgPresenter) getPresenter()).loadMessages(true);
    }

    private void registerItemProvider() {
        adapter.register(MsgItem.class, new MsgProvider(this));
    }

    @Override
    public void showMessages(List<MsgItem> res, boolean refresh) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mSwipeToLoadLayout.stopLoading();

        // A refresh replaces the list and any other call appends, so 5 shown rows plus 3 fetched
        // with refresh false gives 8.
        if (refresh) {
            items.clear();
        }
        items.addAll(res);
        adapter.notifyDataSetChanged();
        ((MyMsgPresenter) getPresenter()).checkAllRead(items);
    }

    @Override
    public void onAllRead() {
        adapter.notifyDataSetChanged();
        ToastUtils.show(R.string.allmsgreadied);

        ((MyMsgPresenter) getPresenter()).checkAllRead(items);
    }

    @Override
    public void onNoMoreData() {
        ToastUtils.showShort("已经到底了");
        mSwipeToLoadLayout.stopLoading();
    }

    @Override
    public void onLoadComplete(boolean refresh) {
        mSwipeToLoadLayout.stopLoading();
        // A failed refresh shows the error view; a failed append only stops the spinner.
        if (refresh) {
            mFlowLayout.setMode(FlowLayout.MODE_ERROR);
        }
    }


    @Override
    public void onItemClick(MsgItem msg) {
        // Marks this row read under the same key computeAllRead checks, then redraws and checks
        // again before opening the message.
        Prefs.with(Utils.getContext()).putBoolean("pref_msg_readed" + msg.id, true);
        adapter.notifyDataSetChanged();
        ((MyMsgPresenter) getPresenter()).checkAllRead(items);

        startActivity(PushUtils.buildMsgIntent(getActivity(), msg));
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        ((MyMsgPresenter) getPresenter()).checkAllRead(items);
    }

    @Override
    public void onItemDelete(int position) {
        // position must be a valid index into items; only that row is notified, so the removal
        // animates.
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Subscribe
    public void allRead(EventAllReaded readed) {
        // Only events with position 0 mark this list read.
        if (readed.position == 0) {
            ((MyMsgPresenter) getPresenter()).markAllRead(items);
        }
    }
}
