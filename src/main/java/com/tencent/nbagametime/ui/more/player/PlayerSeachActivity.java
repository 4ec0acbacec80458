/*
 * Lets the user type a player name, run a search on Enter, and show the matching players in the
 * same sectioned list used by the main player screen, scoped by the team id received at start.
 * Text changes toggle the clear icon and hasSearchText, which gates whether Enter triggers
 * doSearch. doSearch swaps the search toolbar for the results title and hands the trimmed query to
 * PlayerSeachPresent. Results arrive through showPlayers, which empties the input and hides the
 * side bar, and touches outside an empty search field dismiss the soft keyboard.
 */
package com.tencent.nbagametime.ui.more.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.model.TeamList;
import com.tencent.nbagametime.ui.adapter.PlayerAdapter;
import com.tencent.nbagametime.ui.adapter.provider.PlayerLableViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.PlayerListViewProvider;
import com.tencent.nbagametime.ui.more.team.TeamActivity;
import com.tencent.nbagametime.ui.widget.SideBar;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.Items;

public class PlayerSeachActivity extends BaseActivity implements PlayerView {

    @BindView(R.id.v7_flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.ptr_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_search_title)
    TextView mTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_search)
    EditText mEditText;
    @BindView(R.id.lay_title)
    Toolbar mLayTitle;
    @BindView(R.id.lay_search)
    Toolbar mLaySeach;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.search_bar)
    LinearLayout mSearchBar;

    private PlayerAdapter adapter;
    private Items items = new Items();
    /**
     * Team filter passed to the search; replaced in onCreate by the "team_id" extra, which becomes
     * null if the extra is absent.
     */
    private String teamId = "";
    /**
     * Tracks whether the trimmed input is non-empty; Enter is ignored while it is false.
     */
    private boolean hasSearchText = false;
    private boolean keyboardHidden = false;

    @Override
    protected AbsPresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * teamId may be empty, which PlayerActivity passes when no team is selected.
     */
    public static void start(Context context, String backName, String teamId) {
        Intent intent = new Intent(context, PlayerSeachActivity.class);
        intent.putExtra(TeamActivity.KEY_BACK_BTN, backName);
        intent.putExtra("team_id", teamId);
        context.startActivity(intent);
    }

    private void applyTheme() {
        ThemeUtils.setSearchBarBackground(mSearchBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_seach);
        teamId = getIntent().getStringExtra("team_id");
        initViews();
        bindListeners();
        String backName = getIntent().getStringExtra(TeamActivity.KEY_BACK_BTN);
        mBack.setText(backName);
        setOnClickListeners(mBack, mEditText, mIvCancel, mTvCancel);
        applyTheme();

    }

    private void bindListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so it neither shows the clear icon nor
                // allows a search.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    hasSearchText = false;
                    mIvCancel.setVisibility(View.GONE);
                } else {
                    hasSearchText = true;
                    mIvCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN keeps one Enter press from searching twice, once on
                // press and once on release. Returning false leaves the key event to the
                // EditText's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN
                        && hasSearchText) {
                    hideKeyboard(getCurrentFocus().getWindowToken());
                    doSearch();
                }
                return false;
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((PlayerSeachPresent) getPresenter()).bindSideBar(mSideBar);
    }

    private void initViews() {
        mTitle.setText("查询结果");
        mTvCancel.setVisibility(View.VISIBLE);
        LayoutManager layoutManager = new LayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // ThemeUtils picks one of these two layouts as the view shown when no player matches.
        ThemeUtils.setFlowLayoutEmptyLayout(mFlowLayout, R.layout.empty_no_player_seach_cny,
                R.layout.empty_no_player_seach);
        adapter = new PlayerAdapter(items);
        adapter.register(TeamLableBean.class, new PlayerLableViewProvider(false));
        adapter.register(PlayerListBean.DataBean.class, new PlayerListViewProvider());
        mRecyclerView.setAdapter(adapter);
        // Side-bar touches scroll using the presenter's sectionPositions.
        mSideBar.setOnTouchingLetterChangedListener(this::scrollToLetter);
    }


    private void scrollToLetter(String letter) {
        int position = ((PlayerSeachPresent) getPresenter()).sectionPositions == null ? -1 :
                ((PlayerSeachPresent) getPresenter()).sectionPositions.get(letter.charAt(0));
        if (position != -1) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public void showPlayers(Items items, TeamList.TeamInfo teamInfo) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Showing results also clears the input and hides the side bar; teamInfo is not used here.
        mEditText.getText().clear();
        mSideBar.setVisibility(View.GONE);
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }


    protected PlayerSeachPresent createSearchPresenter() {
        return new PlayerSeachPresent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == mBack || v == mTvCancel) {
            onBackPressed();
        } else if (v == mEditText) {
            // doSearch and hideKeyboard hide the cursor, so tapping the field shows it again.
            mEditText.setCursorVisible(true);
        } else if (v == mIvCancel) {
            // Clearing also fires afterTextChanged, which resets hasSearchText.
            mEditText.getText().clear();
            mIvCancel.setVisibility(View.GONE);
        }
    }

    private void doSearch() {
        // Results replace the search bar with the title toolbar.
        mLayTitle.setVisibility(View.VISIBLE);
        mLaySeach.setVisibility(View.GONE);
        mEditText.setCursorVisible(false);
        ((PlayerSeachPresent) getPresenter()).loadPlayers(teamId,
                mEditText.getText().toString().trim());
        // Keeps the soft keyboard hidden for this window once the search has started.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false for a null focus, so v.getWindowToken() is reached only
            // with a focused EditText. Only an empty field drops the keyboard, so a typed query
            // keeps it open.
            if (isTouchOutside(v, ev) && TextUtils.isEmpty(mEditText.getText().toString()))
                hideKeyboard(v.getWindowToken());
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests a window-coordinate touch against the focused EditText's box widened on the right by
     * the clear icon's width. For a field at (40, 100) sized 200 by 50 with a 30-pixel icon, x
     * must fall strictly between 40 and 270 and y between 100 and 150, so a touch at (280, 120) is
     * outside. Points exactly on an edge count as outside, and a view that is not an EditText
     * returns false.
     */
    private boolean isTouchOutside(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth() + mIvCancel.getWidth();

            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token is ignored. HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        if (token != null) {
            mEditText.setCursorVisible(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            keyboardHidden = true;
        }
    }
}
