/*
 * Builds a full-size error overlay for the player: a top-left back button, a centered message with
 * the model and what codes, and an orange feedback link beneath it. Clicks go to the
 * UIControllerListener, which may be null: back sends BACK_CLICK in portrait and exitFullScreen in
 * landscape, and feedback sends FEEDBACK_CLICK. The context is held through a WeakReference and
 * the view is built once in the constructor, so nothing is added if the context is already gone.
 * Text sizes and button visibility follow the orientation at construction.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.ui.uicontroller.UIconfig.RESPANSESTATE;
import com.tencent.nbagametime.ui.uicontroller.Utils.DIRECTORY;

import java.lang.ref.WeakReference;
import java.util.List;

public class Playerror extends FrameLayout {
	private UIControllerListener mPlayerLis;
	private WeakReference<Context> WContext;
	private int mModel;
	private final List<Drawable> sDrawables;
	public Playerror(Context context, int model, int what, int extra,
			String message, Object object, UIControllerListener playerLis,List<Drawable> s) {
		super(context);
		sDrawables = s;
		this.mModel = model;
		// Must be set before initView, which prints it in the message text.
		this.mWhat = what;
		WContext = new WeakReference<Context>(context);
		this.mPlayerLis = playerLis;
		initView();
	}

	OnClickListener mBackListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Orientation is read at click time, not at construction.
			if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
				if (mPlayerLis != null)
					mPlayerLis.UIClickResponse(RESPANSESTATE.BACK_CLICK);
			} else {
				if (mPlayerLis != null)
					mPlayerLis.exitFullScreen();
			}
		}
	};
	OnClickListener mdetailis = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mPlayerLis != null) 
				mPlayerLis.UIClickResponse(RESPANSESTATE.FEEDBACK_CLICK);
		}
	};
	private int mWhat;

	private void initView() {
		if (WContext.get() != null) {
			LinearLayout container = new LinearLayout(WContext.get());
			container.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			container.setOrientation(LinearLayout.VERTICAL);

			TextView tvinfo = new TextView(WContext.get());
			tvinfo.setTextColor(Color.WHITE);

			ImageView fullBackBtn = new ImageView(WContext.get());
			fullBackBtn.setVisibility(View.GONE);
			// 16 dp of left padding and about 10 dp on top, e.g. density 3 gives 48 and 31 px.
			int padding = (int) (Utils.sDensity * 16);
			int pading1 =  (int) (padding*0.65);
			fullBackBtn.setPadding(padding, pading1, 0, 0);
			fullBackBtn.setImageDrawable(setbg("ic_back_bg_player.png",
					"ic_back_bg_player_s.png", Utils.DIRECTORY.COMMON));
			LinearLayout.LayoutParams back = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			back.gravity = Gravity.TOP | Gravity.LEFT;
			fullBackBtn.setScaleType(ImageView.ScaleType.CENTER);
			addView(fullBackBtn, back);
			// In portrait the button stays hidden whichever value mHaveBackLiteBtn holds; in
			// landscape it shows only when mHaveBackBtn is set.
			if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
				if (UIconfig.mCurrentConfig.mHaveBackLiteBtn)
					fullBackBtn.setVisibility(View.GONE);
				else
					fullBackBtn.setVisibility(View.GONE);
			} else {
				if (UIconfig.mCurrentConfig.mHaveBackBtn)
					fullBackBtn.setVisibility(View.VISIBLE);
				else
					fullBackBtn.setVisibility(View.GONE);
			}
			fullBackBtn.setOnClickListener(mBackListener);

			// Model 102 gets the not-available text and every other model the load-failure text;
			// e.g. model 101 with what 5 shows the failure text followed by (101,5).
			String txt = mModel == 101 ? "视频加载失败,请稍后重试" : mModel == 102 ? "节目暂时不提供播放" : "视频加载失败,请稍后重试";
			tvinfo.setText(txt + "(" + mModel+","+mWhat+")");

			container.addView(tvinfo, params);

			TextView feedback = new TextView(WContext.get());
			feedback.setTextColor(Color.rgb(0xff, 0x70, 0x00));
			feedback.setText("反馈问题");

			feedback.setOnClickListener(mdetailis);
			if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {
				feedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 14);
				tvinfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 13);
			} else {
				feedback.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,15);
				tvinfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,14);
			}
			
			// Puts the feedback link 5 dp below the message.
			params.topMargin = (int) (Utils.sDensity * 5);
			container.addView(feedback, params);

			LinearLayout.LayoutParams pareent = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			pareent.gravity = Gravity.CENTER;
			addView(container, pareent);
		}
	}

	

	public StateListDrawable setbg(String normal, String selected,
			DIRECTORY assetDir) {
		StateListDrawable bgselector = new StateListDrawable();
		// The starting 2.0 is always replaced: portrait uses density*2/5 and landscape
		// density*9/20, e.g. density 3 gives 1.2 and 1.35.
		float scale = 2.0f;
		if (Utils.getScreenOrientation(WContext.get()) == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			scale = (float) (Utils.sDensity * 2.0 / 5.0);
		} else {
			scale = (float) (Utils.sDensity * 9.0 / 20.0);
		}
		if (WContext.get() != null) {
			Drawable normal_bg = Utils.DRAWABLEFROMASSETS(normal, assetDir,
					WContext.get(), scale,sDrawables);
			Drawable pressed_bg = Utils.DRAWABLEFROMASSETS(selected, assetDir,
					WContext.get(), scale,sDrawables);
			Drawable focused_bg = Utils.DRAWABLEFROMASSETS(selected, assetDir,
					WContext.get(), scale,sDrawables);

			// StateListDrawable uses the first added state set that matches, so the pressed and
			// focused sets come before the plain enabled set; pressed or focused show the selected
			// image, anything else the normal one.
			bgselector.addState(View.PRESSED_ENABLED_STATE_SET, focused_bg);
			bgselector.addState(View.ENABLED_FOCUSED_STATE_SET, pressed_bg);
			bgselector.addState(View.ENABLED_STATE_SET, normal_bg);
			bgselector.addState(View.FOCUSED_STATE_SET, pressed_bg);
			bgselector.addState(View.EMPTY_STATE_SET, normal_bg);
		}
		return bgselector;
	}
}
