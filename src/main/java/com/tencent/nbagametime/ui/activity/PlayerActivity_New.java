/*
 * Shows one player's profile. start passes a player id, initData builds a NewPlayerPresenter for
 * it, and onResume triggers a load until stats have been received. The presenter answers through
 * the NewPlayerView callbacks. showPlayer fills the header texts and images and places a
 * NewPlayerFragment_data holding five stat values in a container. showLoading and hideLoading
 * manage a lazily created dialog, and showError hides the content in favour of an error image.
 * Tapping that image shows the content again and reloads; onDestroy unsubscribes the presenter.
 */
package com.tencent.nbagametime.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.NewPlayerBean;
import com.tencent.nbagametime.presenter.NewPlayerPresenter;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.tab.more.submodule.player.NewPlayerFragment_data;
import com.tencent.nbagametime.ui.views.NewPlayerView;
import com.tencent.nbagametime.ui.widget.PagerSlidingTabStrip;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;
import com.tencent.nbagametime.utils.DialogUtil;
import com.tencent.nbagametime.utils.ListUtil;

import java.util.ArrayList;

public class PlayerActivity_New extends BaseActivity implements NewPlayerView {

    @BindView(R.id.new_player_tab_layout)
    PagerSlidingTabStrip mPagerSlidingTab;
    @BindView(R.id.new_player_rl)
    RelativeLayout mAllLayout;
    @BindView(R.id.new_player_pager_tab)
    ViewPager mViewPager;
    @BindView(R.id.new_player_title)
    FrameLayout mtitle;
    @BindView(R.id.btn_back)
    TextView mBackBt;
    @BindView(R.id.new_player_logo)
    ImageView mPlayerLogo;
    @BindView(R.id.new_player_team)
    ImageView mTeamLogo;
    @BindView(R.id.new_player_name)
    TextView mPlayerName;
    @BindView(R.id.new_player_jerseyNum)
    TextView mJerseyNum;
    @BindView(R.id.new_player_english_name)
    TextView mPlayerEngName;
    @BindView(R.id.new_player_TeamName)
    TextView mTeamName;
    @BindView(R.id.new_player_TeamPosition)
    TextView mTeamPosition;
    @BindView(R.id.new_player_height)
    TextView mHeight;
    @BindView(R.id.new_player_weight)
    TextView mWeight;
    @BindView(R.id.new_player_birthDate)
    TextView mBirthDate;
    @BindView(R.id.new_player_draftYear)
    TextView mDraftYear;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    @BindView(R.id.view_network_error)
    ImageView mNetErrorView;
    /**
     * Null until showPlayer receives data, then five stat strings; onResume uses it to decide
     * whether to load.
     */
    private ArrayList<String> stats;
    /**
     * Created on the first showLoading and reused after that.
     */
    private Dialog loadingDialog;
    private NewPlayerPresenter presenter;
    private String playerId;


    public static void start(Context context,String playerId){
        Intent intent = new Intent(context,PlayerActivity_New.class);
        // The key 'playerId' must match the one initData reads; a missing extra yields a null id
        // for the presenter.
        intent.putExtra("playerId",playerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_activity__new);

    }

    @Override
    public void initData() {
        //初始化 presenter
        Intent intent = getIntent();
        playerId =  intent.getStringExtra("playerId");
        presenter = new NewPlayerPresenter(this,playerId);
        // Click listeners are set here, as initViews is empty.
        setClickListeners(mNetErrorView);
        setClickListeners(mBackBt);

    }

    @Override
    public void onViewClick(View v) {
        // Retry: showContent reverses what showError hid, then the presenter loads again.
        if(v==mNetErrorView){
            showContent();
            presenter.load();
        }else if(v==mBackBt){
            finish();
        }
    }

    /**
     * 隐藏网络错误，显示内容
     */
    private void showContent() {
        mNetErrorView.setVisibility(View.GONE);
        mAllLayout.setVisibility(View.VISIBLE);
        mPagerSlidingTab.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPlayer(NewPlayerBean newPlayerBean) {
        // getData is checked inline, so the log line itself cannot fail on a response without
        // data.
        Log.d("NewPlayerActivity","updateView(NewPlayerBean)-- CnName=="+(newPlayerBean.getData()==null?null:newPlayerBean.getData().getCnName()));

        // A response clears both the error image and the progress view before anything else is
        // checked.
        mNetErrorView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);

        NewPlayerBean.DataBean dataBean = newPlayerBean.getData();
        if(newPlayerBean.getData()!=null){
            // Ion loads the logo asynchronously from the given address, showing data_pic_player
            // until it arrives.
            Ion.with(mPlayerLogo)
                    .placeholder(R.drawable.data_pic_player)
                    .load(dataBean.getLogo());
            Ion.with(mTeamLogo)
                    .load(dataBean.getTeamLogo());
            mJerseyNum.setText(dataBean.getJerseyNum());
            mPlayerName.setText(dataBean.getCnName());
            mPlayerEngName.setText(dataBean.getEnName());

            mTeamName.setText(dataBean.getTeamName());
            mTeamPosition.setText(dataBean.getPosition());

            mHeight.setText(dataBean.getHeight());
            mWeight.setText(dataBean.getWeight());

            mBirthDate.setText(dataBean.getBirthDate());
            mDraftYear.setText(dataBean.getDraftYear());

        }
        // Without data, the stat fragment is not built and stats is left as it was, so while it is
        // still empty the next onResume loads again.
        if(dataBean==null){
            return;
        }
        // The order is fixed: points, rebounds, assists, blocks, steals; the fragment receives the
        // list in this order.
        stats = new ArrayList<>();
        stats.add(newPlayerBean.getData().getStats().getPoints());
        stats.add(newPlayerBean.getData().getStats().getRebounds());
        stats.add(newPlayerBean.getData().getStats().getAssists());
        stats.add(newPlayerBean.getData().getStats().getBlocks());
        stats.add(newPlayerBean.getData().getStats().getSteals());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(!ListUtil.isEmpty(stats)){
            Log.d("playerActivity","stats.size()="+stats.size());

            // replace swaps out any fragment from an earlier response, so repeated loads do not
            // stack fragments in the container.
            ft.replace(R.id.temporary_container_fragment_data,
                    NewPlayerFragment_data.newInstance(null,stats,playerId));
            // commitAllowingStateLoss lets the commit go through even if the response arrives
            // after the activity saved its state, where commit would throw.
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling it before showLoading
        // does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(this, "请稍等...");
        }

        // The isShowing check keeps repeated showLoading calls from showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showError() {
        // Hides the progress, header, tabs, pager and title, leaving only the error image, which
        // doubles as the retry button.
        mProgressView.setVisibility(View.GONE);
        mNetErrorView.setVisibility(View.VISIBLE);
        mAllLayout.setVisibility(View.GONE);
        mPagerSlidingTab.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mtitle.setVisibility(View.GONE);

    }

    /** The presenter's base calls it when a load completes: the progress goes. */
    @Override
    public void showEmpty() {
        mProgressView.setVisibility(View.GONE);
    }

    public void hideError() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while no stats were received, so coming back after a successful load keeps
        // the shown data.
        if(ListUtil.isEmpty(stats)){
            presenter.load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscription when the screen is destroyed.
        presenter.unsubscribe();
    }
}
