/*
 * Shows a match's chat messages in a pull-to-refresh list. A TypeItemFactory turns TalkRes
 * comments into typed items and a MatchChatAdapter displays them. The presenter delivers batches
 * through showTalks; pull-down asks for older talk and pull-up refreshes. Scrolling to the last
 * row starts polling with scheduleRefresh, and any other settled scroll state stops it. Messages
 * from the EventSendChat bus event are appended locally and then published, and autoScroll decides
 * whether the next appended batch jumps to the bottom.
 */
package com.tencent.nbagametime.ui.tab.game.detail.chat;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.beans.EventSendChat;
import com.tencent.nbagametime.model.beans.PublishCommentRes;
import com.tencent.nbagametime.model.beans.TalkRes;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItem;
import com.tencent.nbagametime.ui.adapter.multitype.TypeItemFactory;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailContract;
import com.tencent.nbagametime.ui.tab.game.detail.MatchDetailFragment;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.KJChatKeyboard;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MatchDetailFragment_Talk extends MatchDetailFragment<MatchTalkPresenter,MatchTalkModel> implements MatchDetailContract.IMatchTalkView {


    @BindView(R.id.ptr_recyclerview)
    PtrRecyclerView mPtrRecyclerView;
    @BindView(R.id.nsv_match_detail_data)
    RelativeLayout mRelativeLayout;

    private HorizontalDividerItemDecoration dividerDecoration;
    private MatchChatAdapter chatAdapter;
    private TypeItemFactory typeItemFactory;
    private LinearLayoutManager layoutManager;
    /**
     * Holds only the latest batch built by showTalks, because each call clears it first. initData
     * treats an empty list as no data yet.
     */
    private List<TypeItem> items=new ArrayList<>();

    /**
     * When true, the next batch appended at the end scrolls to the last row once. It starts true,
     * so the first load lands at the bottom.
     */
    private boolean autoScroll=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeItemFactory=new TypeItemFactory.Builder().build();
        chatAdapter=new MatchChatAdapter();
        // Saves the current time under KEY_SEVER_TIME, and sendChatMsg uses it as the timestamp of
        // locally added messages.
        Prefs.with(mContext).putLong("KEY_SEVER_TIME",System.currentTimeMillis());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_detail_fragment__talk;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager=new LinearLayoutManager(mContext);
        mPtrRecyclerView.setLayoutManager(layoutManager);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setAdapter(chatAdapter);
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // animation.
        mPtrRecyclerView.getRefreshableView().setItemAnimator(null);
        mPtrRecyclerView.setOnRefreshListener(this);

        // The divider is added only once, even if the view is created again.
        if (dividerDecoration == null) {
            dividerDecoration = DividerUtils.createDivider(mContext, chatAdapter);
            mPtrRecyclerView.getRefreshableView().addItemDecoration(dividerDecoration);
        }

        // initData requires this flag before it asks the presenter for talk.
        isViewCreated=true;
        setupInputArea();

        mPtrRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastTime=layoutManager.findLastVisibleItemPosition();
                int firstTime=layoutManager.findFirstVisibleItemPosition();
                // lastTime is a 0-based index, so it is incremented before the comparison. With 10
                // rows and row 9 visible when scrolling settles, 10 == 10 and polling is
                // scheduled. Every other state change stops it.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&++lastTime==chatAdapter.getItemCount())
                {
                    mPresenter.scheduleRefresh(30);
                }else
                mPresenter.stopPolling();

            }
        });

    }

    /**
     * 配置输入区域
     */
    private void setupInputArea(){
        KJChatKeyboard mKeyboard= (KJChatKeyboard) getActivity().findViewById(R.id.talk_bottom_input);
        // The click handler is attached only if the keyboard layout is visible when the view is
        // created.
        boolean isPreGame=mKeyboard.isLayoutVisible();
        if(isPreGame)
        {
            mRelativeLayout.setOnClickListener(view -> onInputAreaClick(mKeyboard,view));
        }
    }

    /**
     * 点击输入区域
     * @param mKeyboard KJChatKeyboard
     * @param view View
     */
    private void onInputAreaClick(KJChatKeyboard mKeyboard,View view){
        mKeyboard.hideLayout();
        mKeyboard.hideKeyboard(getActivity());
    }

    @Override
    protected void initData() {
        // Requests talk only when the view exists, the tab is visible and no batch has been built
        // yet.
        if (isViewCreated && isVisibleToUser && items.isEmpty()) {
            mPresenter.refreshTalk();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void hideLoading() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showTalks(TalkRes talkRes,boolean refresh) {
        // Only comments whose picture is null become rows. Own messages are found by matching
        // userinfo.userid against the USERID stored in Prefs.
        items.clear();
        for(TalkRes.DataBean.CommentidBean bean:talkRes.data.commentid)
        {
            if(bean.picture==null)
            {
                //自己
                if(TextUtils.equals(bean.userinfo.userid, Prefs.with(mContext).getString("USERID","")))
                {
                    items.add(typeItemFactory.create(TalkRes.ChatItemMe.buildItem(bean)));
                }else {//他人
                    items.add(typeItemFactory.create(TalkRes.ChatItemOthers.buildItem(bean)));
                }
            }

        }
    // refresh true puts the batch above the existing rows and scrolls so that the row that was
    // first stays at the top. For example, with 15 new rows, position 15 is placed at offset 0.
    if (refresh) {
        chatAdapter.insertItems(0,items);
        chatAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) mPtrRecyclerView.getRefreshableView().getLayoutManager())
                .scrollToPositionWithOffset(items.size(), 0);
    }
    else {

        // Otherwise the batch is appended at the end, and the list may jump to the bottom once.
        chatAdapter.addItems(items);
        chatAdapter.notifyDataSetChanged();
        scrollToBottomIfNeeded();
    }

    }

    private void scrollToBottomIfNeeded() {
        // The scroll is one-shot: autoScroll is cleared until showLoading(true) or a pull-up sets
        // it again.
        if (autoScroll) {
            scrollToBottom();
            autoScroll=false;
        }
    }

    @Override
    public void showLoading(boolean hasData) {
        // The presenter's hasData flag decides whether the next appended batch scrolls to the
        // bottom.
        autoScroll = hasData;
    }

    private void scrollToBottom() {
        mPtrRecyclerView.getRefreshableView().scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * 展示发表结果
     * @param commentRes com.tencent.nbagametime.model.beans.PublishCommentRes
     */
    @Override
    public void showPublishResult(PublishCommentRes commentRes) {

    }

    @Override
    public void onLoadComplete() {
        // Removes every row from the adapter. The items list is left unchanged.
        chatAdapter.clearItems();
    }


    @Subscribe
    public void sendChatMsg(EventSendChat eventSendChat){

        TalkRes.ChatItemMe chatItemMe=new TalkRes.ChatItemMe();
        // The content gets a trailing space and the chatId stays empty. The time is the value
        // stored in onCreate, or the current time if the key is absent.
        chatItemMe.chatContent=eventSendChat.content+" ";
        chatItemMe.chatId="";
        chatItemMe.headUrl= LoginManager.getInstance(mContext).getLoginInfo().getIcon();
        chatItemMe.nickName=LoginManager.getInstance(mContext).getLoginInfo().getNick();
        chatItemMe.time=Prefs.with(mContext).getLong("KEY_SEVER_TIME",System.currentTimeMillis());

        // The message is shown with an empty chatId before publishComment is called.
        chatAdapter.addItem(typeItemFactory.create(chatItemMe));
        chatAdapter.notifyDataSetChanged();
        //向服务器发送消息
        mPresenter.publishComment(chatItemMe.chatContent);
        scrollToBottom();


    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
     // Pull-down asks the presenter for older talk.
     mPresenter.loadOlderTalk();
    }

    // 上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pull-up re-enables the bottom scroll before refreshing, so the reloaded batch ends at
        // the last row.
        autoScroll = true;
        mPresenter.refreshTalk();
    }
}
