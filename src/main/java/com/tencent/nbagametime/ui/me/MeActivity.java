/*
 * Shows the user's page: avatar and nickname by login state, the local cache size, and rows that
 * open team, message, collection and settings screens or clear the cache. MePresenter, created in
 * initViews, loads and clears the cache off the main thread and calls back showCacheSize. The team
 * and collection rows first check LoginManager; when signed out they start LoginActivity with
 * request code 12580 or 10086, and onActivityResult uses that code to open the wanted screen once
 * the login screen returns without cancelling. onResume reloads user info and cache size each time
 * the page comes back.
 */
package com.tencent.nbagametime.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.koushikdutta.ion.Ion;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.ui.activity.PushMessageActivity;
import com.tencent.nbagametime.ui.activity.SettingActivity;
import com.tencent.nbagametime.ui.addfocus.EditFocusTeamActivity;
import com.tencent.nbagametime.ui.base.BaseActivity;
import com.tencent.nbagametime.ui.login.LoginActivity;
import com.tencent.nbagametime.ui.me.collection.CollectionActivity;

public class MeActivity extends BaseActivity implements MeView{
	@BindView(R.id.btn_back)
	TextView mBtnBack;
	@BindView(R.id.img_head)
	RoundedImageView mImgHead;
	@BindView(R.id.nickname)
    TextView mNickname;
	@BindView(R.id.ly_head)
    LinearLayout mLyHead;
	@BindView(R.id.ly_card)
    RelativeLayout mLyCard;
	@BindView(R.id.ly_team)
    RelativeLayout mLyTeam;
	@BindView(R.id.ly_msg)
    RelativeLayout mLyMsg;
	@BindView(R.id.ly_collection)
    RelativeLayout mLyCollection;
	@BindView(R.id.ly_yuyue)
    RelativeLayout mLyYuyue;
	@BindView(R.id.ly_setting)
    RelativeLayout mLySetting;
	@BindView(R.id.ly_clean)
    RelativeLayout mLyClean;
	@BindView(R.id.tv_cache_size)
	TextView mCacheSizeTv;

	private MePresenter presenter;

	/**
	 * Starts this screen from any Context with a plain explicit Intent.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MeActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legacy_me);
	}

	@Override
	public void initViews() {
		// presenter is assigned only here, and onResume dereferences it, so this must have run
		// before the first onResume.
		presenter = new MePresenter(this);
		// The back button's label is the name held in OneActivity.currentTab.
		mBtnBack.setText(OneActivity.currentTab);
		setClickListeners(mBtnBack,mLyHead,mLyCard,mLyTeam,mLyMsg,mLyCollection,mLyYuyue,mLySetting,mLyClean);

	}

	@Override
	public void onViewClick(View view) {
		// Stays empty unless a branch sets it; only a non-empty action is reported to MTA below,
		// so taps on head, team, collection or unlisted rows report nothing.
		String mtaAction = "";
		switch (view.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.ly_head:// 点击头像
				LoginManager.getInstance(this).requireLogin(this);
				break;
			case R.id.ly_team:// 关注球队
				if (!LoginManager.getInstance(this).isNbaLogin()) {
					// Signed out: open login and return early; onActivityResult maps 12580 back to
					// the team editor.
					LoginActivity.startForResult(this, 12580);
					return;
				}
				EditFocusTeamActivity.start(this, null);
				break;
			case R.id.ly_msg:// 通知消息
				mtaAction = MTAConstantPool.PUSH_MESSAGE;
				PushMessageActivity.start(this);
				break;
			case R.id.ly_collection:// 我的收藏
				if (!LoginManager.getInstance(this).isNbaLogin()) {
					LoginActivity.startForResult(this, 10086);
					return;
				}
				CollectionActivity.start(context);
				break;
			case R.id.ly_setting://设置
				mtaAction = MTAConstantPool.SETTING;
				SettingActivity.start(this);
				break;
			case R.id.ly_clean:// 一键清理
				mtaAction = MTAConstantPool.CLEAN_CACHE;
				// Passing the shown size text lets the presenter skip clearing at "0MB" and name
				// the cleared amount in its toast.
				presenter.clearCache(this, mCacheSizeTv.getText().toString());
				break;
			default:
				break;

		}

		// 统计MTA
		if (!TextUtils.isEmpty(mtaAction)) {
			MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_ID, MTAConstantPool.EVENT_PROPERTY, mtaAction);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Login state is re-read on every resume, so coming back from the login screen shows the
		// current avatar and name.
		refreshUserInfo();
        AdobeCount.getInstance().trackMePage();
		presenter.refreshCacheSize();
	}


	/**
	 * 刷新信息
	 */
	private void refreshUserInfo() {

		// Signed in: Ion loads the icon URL into the head view, showing the default user drawable
		// while loading and on failure.
		if (LoginManager.getInstance(this).isNbaLogin()) {
			Ion.with(mImgHead)
					.placeholder(R.drawable.latest_pic_social_user72px)
					.error(R.drawable.latest_pic_social_user72px)
					.centerInside()
					.load(LoginManager.getInstance(this).getLoginInfo().getIcon());
			mNickname.setText(LoginManager.getInstance(this).getLoginInfo().getNick());
		} else {
			mImgHead.setImageResource(R.drawable.mine_head);
			mNickname.setText(getString(R.string.clicklogin));
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void showCacheSize(String memorySize) {
		// The binding's unbind nulls this field, so a cache result that arrives after that is
		// dropped instead of crashing.
		if (mCacheSizeTv != null) {
			mCacheSizeTv.setText(memorySize);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result opens nothing, whichever row asked for login.
		if (resultCode == RESULT_CANCELED) {
			// 返回
			return;
		}
		if (requestCode == 12580) {
			EditFocusTeamActivity.start(this, null);
		} else if (requestCode == 10086) {
			CollectionActivity.start(this);
		}
	}
}
