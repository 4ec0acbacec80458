/*
 * Shows a paged list of quiz guesses, with totals of participated, correct and wrong guesses, and
 * acts as the MyQuizView for a MyQuizPresenter. onCreate builds the views and an empty list that
 * the adapter shares by reference. onResume asks the presenter to refresh while that list is
 * empty, and pull-to-refresh, load-more and the error placeholder trigger further requests. The
 * presenter answers through showLoading, hideLoading, showError and showQuizList. These switch the
 * FlowLayout mode and move the title bar between a solid primary-colour background and a
 * transparent one over the header image.
 */
package com.tencent.nbagametime.ui.more.me.center.quiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.jalmetec.library.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jalmetec.library.widget.swipetoloadlayout.OnRefreshListener;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.QuizListBean;
import com.tencent.nbagametime.ui.more.me.center.integral.MyIntegralActivity;

import java.util.ArrayList;
import java.util.List;

public class MyQuizActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MyQuizView {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    TextView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.correct)
    TextView mCorrect;
    @BindView(R.id.wrong)
    TextView mWrong;
    @BindView(R.id.title_bar)
    View titleLayout;
    @BindView(R.id.title_background)
    ImageView mTitleBack;
    @BindView(R.id.tv_my_score)
    TextView tvScore;
    /**
     * Same list instance the adapter reads, so showQuizList edits it in place and then calls
     * notifyDataSetChanged. It is created in initView, which onCreate runs before onResume or
     * showLoading read it.
     */
    private List<QuizListBean.QuizBean> quizList;
    private MyQuizAdapter adapter;
    /**
     * Holds the "title" extra, which is shown as the back button's text; getStringExtra gives null
     * when the extra is absent.
     */
    private String title = "";


    @Override
    protected AbsPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply its own presenter;
        // the casts to MyQuizPresenter elsewhere in this class require that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quiz);
        mFlowLayout.setEmptyLayout(R.layout.my_quiz_empty);
        initView();
    }

    /**
     * Stores title as the "title" extra, which initView later puts on the back button.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, MyQuizActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        // Back closes the screen; the score label opens MyIntegralActivity with a null second
        // argument and the back-label string as its title.
        if (v == mBack) {
            finish();
        } else if(v == tvScore){
            MyIntegralActivity.start(this,null,getString(R.string.title_back));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //第一次进来没有列表，走这里
        if (quizList.isEmpty()) {
            ((MyQuizPresenter) getPresenter()).refresh();
        }
    }

    protected MyQuizPresenter newPresenter() {
        return new MyQuizPresenter();
    }

    /**
     * MODE_LOADING is used only while the list is empty, so a reload over shown items keeps them on
     * screen.
     */
    @Override
    public void showLoading() {
        if (ListUtil.isEmpty(quizList)) {
            resetTitleBar();
            mFlowLayout.setMode(FlowLayout.MODE_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        // Also called after a null response or a failed request, so it restores the solid title
        // bar and leaves the list contents untouched.
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
        resetTitleBar();
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
        resetTitleBar();
    }


    /**
     * Runs from onCreate after setContentView; it creates quizList and wires the refresh,
     * load-more and placeholder-retry callbacks.
     */
    private void initView() {
        title = getIntent().getStringExtra("title");
        quizList = new ArrayList<>();
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        mTitle.setText(getString(R.string.my_quiz));

        mBack.setText(title);

        adapter = new MyQuizAdapter(this, quizList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        setOnClickListeners(mBack, tvScore);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mFlowLayout.setPlaceHolderClickListener((v, status) -> onPlaceHolderClick(v, status));
    }

    private void onPlaceHolderClick(View v, int status) {
        // retry from the error placeholder
        if (status == FlowLayout.MODE_ERROR) {
            ((MyQuizPresenter) getPresenter()).refresh();
        }
    }

    @Override
    public void onRefresh() {
        // An offline pull ends here with a toast and stops the swipe spinner, leaving list and
        // placeholder as they were. Load-more has no such check; for that case the presenter rolls
        // its page back and calls showError.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show("网络不给力");
            mSwipeToLoadLayout.stopLoading();
            return;
        }
        ((MyQuizPresenter) getPresenter()).refresh();
    }

    @Override
    public void onLoadMore() {
        ((MyQuizPresenter) getPresenter()).loadMore();
    }

    @Override
    public void showQuizList(QuizListBean response, boolean isRefresh, boolean isLoadedAll) {
        // Each delivered page forces content mode and the transparent title, and ends any refresh
        // or load-more animation before the data changes.
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        setTransparentTitle();
        mSwipeToLoadLayout.stopLoading();
        showStatistics(response);
        // A refresh replaces the list with page one, while a load-more appends. For example, after
        // two pages of 20 the list holds 40 items, and a refresh brings it back to 20.
        if (isRefresh) {
            quizList.clear();
            quizList.addAll(response.guessedList);
        } else {
            quizList.addAll(response.guessedList);
        }
        adapter.notifyDataSetChanged();
        // isLoadedAll comes from the presenter's page count and stops further load-more once the
        // last page is shown.
        mSwipeToLoadLayout.setNoMore(isLoadedAll);
    }


    private void showStatistics(QuizListBean quizListBean) {
        // The empty-string prefix turns the int counts into text, because an int passed straight
        // to setText is taken as a string resource id.
        mTotal.setText("" + quizListBean.totalParticipate);
        mCorrect.setText("" + quizListBean.correct);
        mWrong.setText("" + quizListBean.wrong);
    }

    /**
     * Used while a placeholder is showing, so the bar is opaque and the header image is hidden.
     */
    private void resetTitleBar() {
        mTitleBack.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(ColorUtil.getColor(this, R.color.colorPrimary));
    }

    private void setTransparentTitle() {
        mTitleBack.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(ColorUtil.getColor(this, R.color.trans));
    }
}
