/*
 * Extensions for Activity, RecyclerView, View and TextView. The Activity helpers use reflection to
 * read window flags and to change the declared orientation. The view helpers report visible item
 * ranges, call a load-more hook at the end of a list, pad for the status bar, test how much of a
 * view is on screen, and cut text to a length. Both reflection helpers catch every exception and
 * return false on failure. currentVisibleItemPositions feeds autoLoadMode.
 */
package com.midavel.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.jalmetec.library.utils.statusbar.StatusBarCompatKitKat
import java.lang.reflect.Method

/**
 * 是否透明或悬浮
 *
 * @return true：是透明或悬浮的Activity；false：不是
 */
fun Activity.isTranslucentOrFloating(): Boolean {
    // 是否透明或悬浮
    var isTranslucent = false
    // Reads the internal Window styleable array and resolves it against this activity's theme. It
    // then hands the TypedArray to the static ActivityInfo.isTranslucentOrFloating. Any failure is
    // printed and leaves the result false.
    try {
        val styleableRClass = Class.forName("com.android.internal.R\$styleable")
        val windowField = styleableRClass.getField("Window")
        val windows = windowField.get(null) as IntArray
        val typedArray = obtainStyledAttributes(windows)
        try {
            val isTranslucentOrFloatingMethod: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            isTranslucentOrFloatingMethod.isAccessible = true
            // The receiver is null because the invoked method is static.
            isTranslucent = isTranslucentOrFloatingMethod.invoke(null, typedArray) as Boolean
            isTranslucentOrFloatingMethod.isAccessible = false
        } finally {
            // The recycle sits in finally, so the TypedArray is released even when the method
            // lookup or the invoke throws.
            typedArray.recycle()
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
    return isTranslucent
}

/**
 * 更改Activity中的ActivityInfo，使屏幕方向不受限制
 *
 * @return true表示更改成功，否则失败
 */
fun Activity.fixOrientation(): Boolean {
    try {
        // mActivityInfo is a private field of Activity, so it is read through getDeclaredField.
        // The function returns true only when the write completes without an exception.
        val field = Activity::class.java.getDeclaredField("mActivityInfo")
        field.isAccessible = true
        val activityInfo = field.get(this) as ActivityInfo
        // Lifts the orientation lock declared for this Activity.
        activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        field.isAccessible = false
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

//--------------------UI工具--------------------
fun RecyclerView.currentVisibleItemPositions(): IntRange {
    // GridLayoutManager extends LinearLayoutManager and takes the first branch. A null or any
    // other layout manager yields an empty range.
    when (layoutManager) {
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager).apply {
                return findFirstVisibleItemPosition()..findLastVisibleItemPosition()
            }
        }
        is StaggeredGridLayoutManager -> {
            (layoutManager as StaggeredGridLayoutManager).apply {
                // Each array holds one position per span. The range runs from the first span's
                // first item to the last span's last item, and a failed index yields an empty
                // range. For example, firsts [4,5] and lasts [10,11] give 4..11.
                val firstPositions = findFirstVisibleItemPositions(null)
                val lastPositions = findLastVisibleItemPositions(null)
                return try {
                    firstPositions[0]..lastPositions[lastPositions.size - 1]
                } catch (e: Exception) {
                    IntRange.EMPTY
                }
            }
        }
        else -> return IntRange.EMPTY
    }
}

/**
 * Uses the same rules as currentVisibleItemPositions but counts only fully visible items.
 */
fun RecyclerView.currentCompleteItemPositions(): IntRange {
    when (layoutManager) {
        is LinearLayoutManager -> {
            (layoutManager as LinearLayoutManager).apply {
                return findFirstCompletelyVisibleItemPosition()..findLastCompletelyVisibleItemPosition()
            }
        }
        is StaggeredGridLayoutManager -> {
            (layoutManager as StaggeredGridLayoutManager).apply {
                val firstPositions = findFirstCompletelyVisibleItemPositions(null)
                val lastPositions = findLastCompletelyVisibleItemPositions(null)
                return try {
                    firstPositions[0]..lastPositions[lastPositions.size - 1]
                } catch (e: Exception) {
                    IntRange.EMPTY
                }
            }
        }
        else -> return IntRange.EMPTY
    }
}

fun RecyclerView.autoLoadMode(onLoadMore: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The check runs only when scrolling comes to rest. For example, with 20 items, a last
            // visible position of 19 gives 20-1-19=0 and calls onLoadMore, while 18 does not.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //拿到最后一条显示在屏幕上的下标
                val lastVisibleItemPosition = recyclerView.currentVisibleItemPositions().last
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0 && itemCount - 1 - lastVisibleItemPosition == 0) {
                    Log.e("autoLoadMode", "autoLoadMore = $lastVisibleItemPosition")
                    onLoadMore()
                }
            }
        }
    })
}

/**
 * 获取状态栏高度
 *
 * @return 状态栏高度
 */
fun Context.statusBarHeight(): Int {
    // A result of zero or less counts as failure. The fallback converts 28dp to pixels, so density
    // 3.0 gives 84.
    var result = StatusBarCompatKitKat.getStatusBarHeight(this)
    if (result <= 0) {
        //获取失败时按28dp估算
        result = (28 * resources.displayMetrics.density).toInt()
    }
    return result
}

/**
 * 自动填充状态栏的高度
 */
fun ViewGroup.fitsStatusBarHeight(isFit: Boolean) {
    // Only the top padding changes. Passing false sets it to 0 and does not restore any earlier
    // value.
    setPadding(
        paddingLeft,
        if (isFit) context.statusBarHeight() else 0,
        paddingRight,
        paddingBottom
    )
}

/**
 * 此View是否可以在Recycler中自动播放
 */
fun View.isCanAutoPlayInRecyclerView(recyclerView: RecyclerView): Boolean {
    // Works in screen coordinates and is true only when the view lies fully inside the list's
    // vertical bounds. With the list at 100..1100, an item at 200..700 passes and an item at
    // 900..1300 fails.
    val loc = IntArray(2)
    recyclerView.getLocationOnScreen(loc)
    val rvTop = loc[1]
    val rvBottom = loc[1] + recyclerView.height
    val rvLocations = Pair(rvTop, rvBottom)
    if (!this.isShown || parent == null) return false // 创建失败或删掉了
    val itemLoc = IntArray(2)
    this.getLocationOnScreen(itemLoc)
    val itemTop = itemLoc[1]
    val itemBottom = itemLoc[1] + this.height
    return itemTop >= rvLocations.first && itemBottom <= rvLocations.second
}

/**
 * 根据可见比例，决定当前View是否可以曝光
 */
fun View.isCanExposeInRecyclerView(exposePercent: Float): Boolean {
    // The visible share is the visible rect's height over measuredHeight. For example, 300 of 400
    // gives 0.75, which passes a threshold of 0.5.
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)
    val height = measuredHeight
    return visibleRect.bottom > 0 && visibleRect.top >= 0 && visibleRect.height()
        .toFloat() / height >= exposePercent
}

/**
 * Performs the same vertical test as isCanExposeInRecyclerView.
 */
fun View.isCanExposeInView(exposePercent: Float): Boolean {
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)
    val height = measuredHeight
    return visibleRect.bottom > 0 && visibleRect.top >= 0 && visibleRect.height()
        .toFloat() / height >= exposePercent
}

/**
 * Performs the horizontal variant, dividing the visible width by measuredWidth. The rect must
 * start at or right of 0.
 */
fun View.isCanExposeInHorizontalRecyclerView(exposePercent: Float): Boolean {
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)
    val width = measuredWidth
    Log.i("ActiveTag","show size: Active viewW $width visibleW ${visibleRect.width().toFloat()}")
    Log.i("ActiveTag","show size: Active right ${visibleRect.right} left ${visibleRect.left}")
    if (visibleRect.right > 0 && visibleRect.left >= 0) {
        val percent = visibleRect.width()
            .toFloat() / width
        Log.i("ActiveTag","show size: Active percent $percent exposePercent $exposePercent")
        return percent >= exposePercent
    }
    return false
}

/**
 * ViewPager2内部第一个孩子就是RV
 */
fun ViewPager2.recyclerView(): RecyclerView? {
    // Returns the first child only when it is a RecyclerView. Having no child or a child of
    // another type gives null.
    return if (this.getChildAt(0) is RecyclerView) {
        this.getChildAt(0) as? RecyclerView
    } else {
        null
    }
}

/**
 * For example, "abcdef" with a limit of 4 shows "abcd…", while strings within the limit are shown
 * unchanged.
 */
fun TextView.setMaxLengthText(string: String, maxLength: Int) {
    if (string.length > maxLength) {
        this.text = "${string.substring(0, maxLength)}…"
    } else {
        this.text = string
    }
}
