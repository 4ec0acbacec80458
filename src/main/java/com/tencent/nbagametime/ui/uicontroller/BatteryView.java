/*
 * Shows a battery icon that follows the system battery broadcast. Every constructor stores the
 * context and registers a receiver for ACTION_BATTERY_CHANGED. Each broadcast sets status and a
 * 0–100 level, and updateBattery picks one of seven asset images from them. The receiver is
 * unregistered when the view leaves its window.
 */
package com.tencent.nbagametime.ui.uicontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

public class BatteryView extends ImageView{
	private Context mContext;
	/**
	 * Passed to Utils.DRAWABLEFROMASSETS with every image load; the two XML-style constructors
	 * leave it null.
	 */
	private List<Drawable> sDrawables;
	public BatteryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	/**
	 * Both stay -1 until the first broadcast arrives; level is also -1 after a broadcast without a
	 * usable level or scale.
	 */
	private int status = -1;
	private int level = -1;
	private BroadcastReceiver receiver;
	public BatteryView(Context context,List<Drawable> sDrawables) {
		super(context);
		this.sDrawables = sDrawables;
		initView(context);
	}
	

    /**
     * A charging or full status wins over the level; otherwise the level picks a band, e.g. 70
     * gives battery_80 and 14 gives battery_10. While the view is not VISIBLE the current image is
     * kept until a later broadcast.
     */
    private void updateBattery(int status, int level) {
    	if(getVisibility()==VISIBLE){
	        if(BatteryManager.BATTERY_STATUS_CHARGING==status){
	        	 setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_charging.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	        }else if(BatteryManager.BATTERY_STATUS_FULL==status){
	        	 setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_full.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	        }else{//非充电
	            if(level>=90){
	            	 setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_100.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	            }else if(level>=65){
	            	 setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_80.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	            }else if(level>=35){
	            	setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_50.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	            }else if(level>=15){
	            	setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_20.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	            }else{
	            	setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_10.png", Utils.DIRECTORY.COMMON, mContext, Utils.sDensity/2,sDrawables));
	            }
	        }
    	}
    }

	private void initView(Context context) {
		mContext = context;

		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				status = intent.getIntExtra("status", -1);
				int temp = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);

				// Reset first so a broadcast lacking level or scale never keeps an old percentage;
				// e.g. level 45 of scale 50 gives 90, the battery_100 band.
				level = -1;
				if (temp >= 0&&scale > 0) {
					level = (temp * 100) / scale;
				}
				updateBattery(status,level);
			}
		};
		mContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	@Override
	protected void onDetachedFromWindow() {
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}
}
