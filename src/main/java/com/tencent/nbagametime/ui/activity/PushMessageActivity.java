/*
 * Keeps a page of push messages from the local store in `shownMessages`, lets the user open each
 * one, and dims the mark-all button once nothing unread is left. onCreate first fills the list
 * from the store through loadFromCache, then asks PublishMessagePresenter to refresh; the
 * presenter answers through showMessages or the loading, empty and error callbacks. Read state
 * lives in two places, the `isReaded` flag on rows in memory and the store behind the presenter,
 * and each marking path writes both. buildIntent maps a message's type code to the screen and
 * extras that open it.
 */
package com.tencent.nbagametime.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.database.PublishMessagePresenter;
import com.tencent.nbagametime.database.PublishViewI;
import com.tencent.nbagametime.model.beans.PushMessageTable;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.PushMessageAdapter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PtrRecyclerView;
import com.tencent.nbagametime.ui.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.nbagametime.ui.widget.rvdivider.DividerUtils;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Shows stored push messages, supports pulling in both directions, and opens the target screen for
 * each message. `shownMessages` is the list the adapter reads.
 */
public class PushMessageActivity extends BaseActivity implements PublishViewI,
        PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private Toolbar toolbar;
    private TextView titleText;
    private TextView backText, markAllButton;
    PushMessageAdapter adapter;
    private PtrRecyclerView recyclerView;
    private ImageView errorIcon, emptyIcon;
    private ProgressView progressView;

    private HorizontalDividerItemDecoration divider;
    /**
     * Log tag used by loadFromCache.
     */
    private final String tag  = "PUSHMESSAGEACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_push);
        // Both calls use `presenter` and `shownMessages`, which are field initializers and so
        // already exist when onCreate runs.
        loadFromCache();
        presenter.refresh();
    }


    @Override
    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) toolbar.findViewById(R.id.titleText);
        backText = (TextView) toolbar.findViewById(R.id.backText);
        markAllButton = (TextView) toolbar.findViewById(R.id.markAllButton);
        errorIcon = (ImageView) findViewById(R.id.errorIcon);
        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        // The adapter reads shownMessages directly, so the list is refilled in place rather than
        // reassigned.
        adapter = new PushMessageAdapter(this, shownMessages);
        // Lets the adapter hand row views back through updateItem, where their clicks are bound.
        adapter.setPublishView(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView = (PtrRecyclerView) findViewById(R.id.recyclerView);
        // BOTH enables pull-down and pull-up, answered by onPullDownToRefresh and
        // onPullUpToRefresh below.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(this);
        recyclerView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (divider == null) {
            divider = DividerUtils.createDivider(this, adapter);
        }

        progressView = (ProgressView) findViewById(R.id.progressView);


        setClickListeners(errorIcon, emptyIcon, backText, markAllButton);
    }

    @Override
    public void initData() {
        titleText.setText(getString(R.string.push_message));
        backText.setText(R.string.more);

    }

    /**
     * Binds a throttled click handler to a row view: only the first tap in each 800 ms window
     * passes, so a quick double tap opens the target screen once. Each call adds a new
     * subscription to the view it is given.
     */
    @Override
    public void updateItem(final View view, final int position) {
        // `position` is looked up when the click arrives, so it indexes `shownMessages` as it stands
        // at that moment.
        RxView.clicks(view).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                switch (view.getId()) {
                    case R.id.pushMessageLayout:

                        // The store is updated before updateMarkButtonFromDb runs, since that
                        // method reads unread rows back from the store and must see this row as
                        // read.
                        presenter.markAsRead(shownMessages.get(position).id);
                        android.util.Log.d("PUSHMESSAGEACTIVITY", "call: " + shownMessages.get(position).id);
                        shownMessages.get(position).isReaded = 1;
                        adapter.notifyDataSetChanged();
                        updateMarkButtonFromDb();
                        AdobeCount.getInstance().trackPushMessage();
                        // The target screen and its extras are chosen from the message's type code
                        // by buildIntent.
                        startActivity(buildIntent(PushMessageActivity.this, shownMessages.get(position)));
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * Filled by loadFromCache and showMessages; the adapter, isAllRead, markAllRead and the click
     * handlers all read this list.
     */
    List<PushMessageTable> shownMessages = new ArrayList<>();

    /**
     * Built as a field initializer with this activity as both arguments, so it exists before
     * onCreate.
     */
    PublishMessagePresenter presenter = new PublishMessagePresenter(this, this);

    @Override
    public void showMessages(List<PushMessageTable> messages) {
        // Ends any pull animation before the rows are replaced.
        recyclerView.onRefreshComplete();
        shownMessages.clear();
        shownMessages.addAll(messages);
        updateMarkButton();
        adapter.notifyDataSetChanged();
        //根据nextId 值做出判断
        if (presenter.nextId.equals("0")) {
            isNoMore = true;    // 下拉加载更多将不再显示
            // The no-more label is applied 200 ms later through the list's postDelayed.
            recyclerView.postDelayed(() -> showNoMoreLabel(), 200);
        } else {
            isNoMore = false;   // 还有更多的能够下载
            recyclerView.getLoadingLayoutProxy().resetLabel();
        }

    }

    /**
     * Set by showMessages from presenter.nextId; while true, pull-up ends at once without a
     * request.
     */
    private boolean isNoMore;

    /**
     * Replaces the loading layout text with the no-more string; the second argument is passed
     * through as it stands.
     */
    final void showNoMoreLabel() {
        recyclerView.getLoadingLayoutProxy().setOnlyOneLabel(getString(R.string.load_no_more), 2131624005);

    }


    /**
     * Every intent carries the message uid and isAutoFinish false. Type 101 opens the image detail
     * screen when atype is "1" and article detail otherwise; 102, 103, 104 and 106 open article
     * detail, with 102 using column "banner" and the rest "news"; types 1 to 4 open match detail;
     * any other type, 105 included, keeps OneActivity. setFlags replaces earlier flags, so each
     * branch leaves exactly one flag.
     */
    public Intent buildIntent(Context context, PushMessageTable push) {
        Class<?> cls = OneActivity.class;
        Intent intent = new Intent();
        intent.putExtra("msguid", push.getUid());
        if (push.type.equals("101")) {
            if (push.atype.equals("1")) {
                cls = com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity.class;
                intent.putExtra("column", "news");
                intent.putExtra("articleId", push.newsID);
            } else {
                cls = com.tencent.nbagametime.ui.latest.detail.LDetailActivity.class;
                intent.putExtra("column", "news");
                intent.putExtra("articleId", push.newsID);
            }
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("102")) {
            cls = com.tencent.nbagametime.ui.latest.detail.LDetailActivity.class;
            intent.putExtra("frompush", true);
            intent.putExtra("column", "banner");
            intent.putExtra("articleId", push.newsID);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("103")) {
            cls = com.tencent.nbagametime.ui.latest.detail.LDetailActivity.class;
            intent.putExtra("column", "news");
            intent.putExtra("articleId", push.newsID);
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("104")) {
            cls = com.tencent.nbagametime.ui.latest.detail.LDetailActivity.class;
            intent.putExtra("column", "news");
            intent.putExtra("articleId", push.newsID);
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("106")) {   // 详细
            cls = com.tencent.nbagametime.ui.latest.detail.LDetailActivity.class;
            intent.putExtra("column", "news");
            intent.putExtra("articleId", push.newsID);
            intent.putExtra("frompush", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("1") || push.type.equals("2") || push.type.equals("3") || push.type.equals("4")) {
            //比赛
            cls = com.tencent.nbagametime.ui.match.detail.MatchDetailActivity.class;
            // The match key joins two fields with a colon, e.g. competitionId "100" and matchId
            // "7" give "100:7".
            intent.putExtra("match_id", push.competitionId + ":" + push.matchId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (push.type.equals("105")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(context, cls);
        intent.putExtra("isAutoFinish", false);
        return intent;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, PushMessageActivity.class));
    }

    /**
     * Holds the last isAllRead result; it starts true and keeps its old value when the list is
     * empty.
     */
    private boolean allRead = true;

    /**
     * Marks the shown rows read in memory, then every stored row in the store one id at a time, so
     * stored rows outside the shown page are marked too. The button ends dimmed and not clickable.
     */
    public void markAllRead() {
        markAllButton.setTextColor(0xFFFFFFFF);
        markAllButton.setClickable(true);
        for (PushMessageTable p : shownMessages) {
            p.isReaded = 1;
        }
        adapter.notifyDataSetChanged();
        // A null or empty result from loadAll skips the store update; the in-memory rows are
        // already marked.
        List<PushMessageTable> messages = presenter.loadAll();
        if (messages != null && messages.size() > 0) {
            for (PushMessageTable push : messages) {
                presenter.markAsRead(push.id);
            }
        }
        markAllButton.setTextColor(Color.parseColor("#33FFFFFF"));
        markAllButton.setClickable(false);

        // Confirms with the custom centered toast built by showToast.
        showToast("所有消息都已标记为已读！");
    }

    /**
     * Scans shownMessages and stops at the first row whose isReaded is 0. Rows [1, 1, 0] give
     * false, rows [1, 1] give true, and with no rows the loop never runs, so the previous stored
     * value is returned.
     */
    public boolean isAllRead() {
        for (PushMessageTable p : shownMessages) {
            if (p.isReaded == 0) {
                allRead = false;
                break;
            } else {
                allRead = true;
            }
        }
        return allRead;
    }

    /**
     * Decides from the shown rows only; updateMarkButtonFromDb asks the store instead. The
     * 0x33-alpha white marks the button as having nothing to do.
     */
    public void updateMarkButton() {
        if (isAllRead()) {
            markAllButton.setTextColor(Color.parseColor("#33FFFFFF"));
            markAllButton.setClickable(false);
        } else {
            markAllButton.setTextColor(Color.parseColor("#FFFFFF"));
            markAllButton.setClickable(true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

        // After showMessages has seen nextId "0", pull-up just closes the pull indicator;
        // otherwise it issues the same refresh as pull-down.
        if (isNoMore) {
            refreshView.onRefreshComplete();
        } else {
            presenter.refresh();
        }
    }

    /**
     * Inflates a custom layout as the toast's view and centers it with a 10 px downward offset.
     */
    public void showToast(String text) {

        View view = getLayoutInflater().inflate(R.layout.mtoast_layout, null);
        TextView textView = (TextView) view.findViewById(R.id.mToastTextView);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 10);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        textView.setText(text);
        toast.show();
    }


    /**
     * Ends the pull indicator and hides the progress view, but does not show the empty icon;
     * hideLoading does that.
     */
    @Override
    public void showEmpty() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // The spinner only replaces content when no rows are shown, so a refresh over cached rows
        // keeps them visible.
        if (adapter.isListEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        // With no rows after loading the empty icon is shown; with rows the list stays.
        if (adapter.isListEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError() {
        if (recyclerView != null) {
            recyclerView.onRefreshComplete();
        }
        // Same rule as hideLoading: the error icon appears only when the list holds no rows.
        if (adapter.isListEmpty()) {
            progressView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
            errorIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Both icons act as retry and start a fresh load.
        if (view == emptyIcon || view == errorIcon) {
            presenter.refresh();
        } else if (view == backText) {
            finish();
        } else if (view == markAllButton) {
            markAllRead();
        }
    }

    /**
     * Shows at most the first 20 stored rows, in the order loadAll returns them. A null or empty
     * result leaves shownMessages as it was, and updateMarkButton runs either way.
     */
    public void loadFromCache() {
        List<PushMessageTable> messages = presenter.loadAll();
        if (messages != null && messages.size() > 0) {
            // The end index of subList is exclusive: 25 stored rows show indices 0 to 19, which is
            // 20 rows. Exactly 20 rows are all shown.
            if (messages.size() > 20) {
                shownMessages.clear();
                shownMessages.addAll(messages.subList(0, 20));
                android.util.Log.d(tag, "getDataBaseCatch: " + messages.size());
                adapter.notifyDataSetChanged();
            } else {
                shownMessages.clear();
                shownMessages.addAll(messages);
                adapter.notifyDataSetChanged();

            }

        }
        updateMarkButton();
    }


    /**
     * Counts unread rows in the store rather than the shown page, so it can differ from
     * updateMarkButton when the store holds rows that are not shown. A null result from loadUnread
     * leaves the button active.
     */
    public void updateMarkButtonFromDb() {
        if (presenter.loadUnread() != null && presenter.loadUnread().size() == 0) {
            markAllButton.setTextColor(Color.parseColor("#33FFFFFF"));
            markAllButton.setClickable(false);
        } else {
            markAllButton.setTextColor(Color.parseColor("#FFFFFF"));
            markAllButton.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking on every resume; opening a message in updateItem calls
        // trackPushMessage too.
        AdobeCount.getInstance().trackPushMessage();

    }


}
