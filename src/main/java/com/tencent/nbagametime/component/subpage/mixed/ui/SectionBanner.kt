/*
 * Banner carousel that posts EventNoScroll over EventBus while a finger is on it, so subscribers
 * can hold off other scrolling during the touch. All other touch handling falls through to the
 * Banner base class.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.events.EventNoScroll
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import org.greenrobot.eventbus.EventBus

class SectionBanner : Banner<Any, BannerAdapter<Any, BannerViewHolder>> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setDatas(datas: MutableList<Any>): Banner<*, out BannerAdapter<*, *>> {
        return super.setDatas(datas)
    }

    /**
     * A down posts true and an up or cancel posts false, so each gesture that reaches this view
     * ends with the flag cleared. Moves post nothing, and every event still goes on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN ->{
                EventBus.getDefault().post(EventNoScroll(true))
            }
            MotionEvent.ACTION_MOVE ->{
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->{
                EventBus.getDefault().post(EventNoScroll(false))
            }

        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * The null and non-null paths both return the base class's decision.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.let {


        }?: return super.onInterceptTouchEvent(event)
        return super.onInterceptTouchEvent(event)
    }

}
