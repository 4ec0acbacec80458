/*
 * The chat tab keeps one list of comments, items, that backs the adapter, answers FlowLayout's
 * empty check and decides isPresenterRequired. The match id comes from the arguments newInstance
 * stores and is handed to the presenter through getMatchId. The first load, a pull to refresh and
 * a tap on the placeholder all call reload(false), and reaching the end of the list calls
 * loadMoreTalk. The presenter reports back through showLoading, showTalk, hideLoading and
 * showError. onViewCreated uses the three view fields directly, so they must already be set when
 * it runs.
 */
package com.tencent.nbagametime.ui.match.detail.talktab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.TalkRes;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The match detail's chat tab: the match's comment timeline (MDChatPresenter), newest page
 * first. A pull reloads it, the end of the list loads the next page and, while the tab is shown,
 * the presenter polls for new comments. The views are bound by MDFragment_Chat_ViewBinding.
 */
public class MDFragment_Chat extends BaseFragment implements MDChartView {
    /**
     * Argument keys for the four values newInstance stores; onCreate reads the target id back as
     * the match id.
     */
    private static final String KEY_GAME_ID = "gameID";
    private static final String KEY_TARGET_ID = "target_id";
    private static final String KEY_TAB_NAME = "match_detail_tab_name";
    private static final String KEY_PERIOD = "match_period";

    FlowLayout mFlowLayout;
    RecyclerView mRecyclerView;
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The only data store: the adapter draws these rows, FlowLayout asks whether it is empty, and
     * isPresenterRequired looks at it.
     */
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private String matchId;

    /**
     * Builds the tab with its arguments in a Bundle, so they are still there when the system
     * recreates the fragment.
     */
    public static MDFragment_Chat newInstance(String gameId, String targetId, String tabName, String matchPeriod) {
        Bundle args = new Bundle();
        args.putString(KEY_GAME_ID, gameId);
        args.putString(KEY_TARGET_ID, targetId);
        args.putString(KEY_TAB_NAME, tabName);
        args.putString(KEY_PERIOD, matchPeriod);
        MDFragment_Chat fragment = new MDFragment_Chat();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_detail_chat;
    }

    @Override
    protected AbsPresenter createPresenter() {
        return new MDChatPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no target id, matchId is the empty string. getString with a
        // default also returns "" when null was stored, so getMatchId never returns null.
        matchId = getArguments() == null ? "" : getArguments().getString(KEY_TARGET_ID, "");
        adapter = new MultiTypeAdapter(items);
        // Only comment beans have a binder, so showTalk must only add beans of this type to items.
        adapter.register(TalkRes.DataBean.CommentidBean.class, new CommentBinder());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // FlowLayout asks items itself each time, so it always sees the current count instead of a
        // copy.
        mFlowLayout.setContentEmptyListener(items::isEmpty);
        // A tap on the placeholder, a pull and the first load all use the same reload(false). Only
        // reaching the end of the list pages forward.
        mFlowLayout.setPlaceHolderClickListener((v, mode) -> chat().reload(false));
        mSwipeToLoadLayout.setOnRefreshListener(() -> chat().reload(false));
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> chat().loadMoreTalk());
    }

    private MDChatPresenter chat() {
        return (MDChatPresenter) getPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first data load is a full reload, just like a pull to refresh.
        chat().reload(false);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Polling runs only while the tab is visible. onFragmentInvisible stops it.
        chat().startPolling();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        chat().stopPolling();
    }

    @Override
    public boolean isPresenterRequired() {
        // Returns true only while no comment has been loaded.
        return items.isEmpty();
    }

    @Override
    public void showTalk(TalkRes.DataBean talkData, Boolean refresh, boolean keepScroll) {
        // Ends any pull-to-refresh or load-more spinner before the list changes.
        mSwipeToLoadLayout.stopLoading();
        // refresh is a Boolean that may be null. Boolean.TRUE.equals treats null as false, so a
        // null refresh appends like a page load.
        if (Boolean.TRUE.equals(refresh)) {
            items.clear();
        }
        // Null data, or data without a comment list, adds nothing, but the mode below still
        // switches to content.
        if (talkData != null && talkData.commentid != null) {
            items.addAll(talkData.commentid);
        }
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        // The whole list is redrawn because a refresh may have removed every earlier row.
        adapter.notifyDataSetChanged();
        // The list jumps to the top only on a refresh with keepScroll false. A refresh with
        // keepScroll true keeps the reader's position.
        if (Boolean.TRUE.equals(refresh) && !keepScroll) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public String getMatchId() {
        return matchId;
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner as well, since hiding the loading state alone would leave it
        // turning.
        mSwipeToLoadLayout.stopLoading();
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
    }

    @Override
    public void showError() {
        mSwipeToLoadLayout.stopLoading();
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    /** One comment: who wrote it and what. */
    static class CommentBinder extends ItemViewBinder<TalkRes.DataBean.CommentidBean, CommentBinder.Holder> {
        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull TalkRes.DataBean.CommentidBean item) {
            // The name is blank when the comment has no user info or an empty nick.
            holder.name.setText(item.userinfo == null || TextUtils.isEmpty(item.userinfo.nick) ? "" : item.userinfo.nick);
            holder.content.setText(item.content);
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView content;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
                content = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
