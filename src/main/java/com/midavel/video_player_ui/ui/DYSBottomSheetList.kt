/*
 * Builds a sheet holding a titled episode list and a loading frame, and opens or closes it with a
 * 300 ms resize animation. It can grow upward to two thirds of the screen height, or in from the
 * right to 45% of the parent width. Callers fill rows through setData, which always appends an
 * empty-string footer row, and supply currentSelection, which the row binder and scrollToCurrent
 * both read. Both toggle methods share one open flag, so a sheet opened by one is closed by the
 * other. A row click reports through onItemSelected and then toggles the sheet, and animation
 * progress and start/end are passed out through the onAnimate callbacks.
 */
package com.midavel.video_player_ui.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.adapter.BottomSheetAdapter
import com.midavel.video_player_ui.binder.DYSBottomSheetListItemBinder
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.midavel.video_player_ui.utils.animateResize
import com.midavel.video_player_ui.utils.animateResizeWidth

import me.drakeet.multitype.Items

/**
 * 视频播放 底部弹窗
 */
class DYSBottomSheetList : LinearLayout {

    private val listLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    private val listAdapter = BottomSheetAdapter()
    /**
     * Backing list handed to the adapter by setItems; setData changes it in place and then only
     * has to notify the adapter.
     */
    private val dataList = Items()
    val sheetList : androidx.recyclerview.widget.RecyclerView
    val sheetLoading : FrameLayout

    // 当前的播放 返回下标
    var currentSelection : (()->Int)? = null

    /**
     * Receives the Int the row binder reports on a click; the sheet toggles right after, so an
     * open sheet closes.
     */
    var onItemSelected : ((Int)->Unit)? = null

    //底部弹窗已经打开
    private var isBottomSheetShow = false;

    /**
     * Receives each Int value produced by whichever toggle animation is running.
     */
    var onAnimateUpdate:((Int)->Unit)? = null
    //底部弹窗 动画 开始
    var onAnimateStart:((Boolean)->Unit)? = null
        //底部弹窗 动画结束
    var onAnimateEnd:((Boolean)->Unit)? = null

    /**
     * Inflates the sheet and sizes bottom_sheet_id to two thirds of the screen height, so a 1920
     * px tall screen gives 1280 px. It registers a row binder for ICollectionVideoItem and the
     * footer binder for String, and wires the close button.
     */
    constructor(context: Context) : super(context) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dsy_bottom_sheet_list, this, true)
        sheetList = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sheet_list)
        sheetLoading = sheet.findViewById<FrameLayout>(R.id.sheet_loading)
        val bottomSheetBackSheet = findViewById<View>(R.id.bottom_sheet_id)
        val bottomSheetHeight = (getContext().resources.displayMetrics.heightPixels * (2.0f / 3.0f)).toInt()
        val bottomSheetLayoutParams = bottomSheetBackSheet.layoutParams
        bottomSheetLayoutParams.height = bottomSheetHeight
        bottomSheetBackSheet.layoutParams = bottomSheetLayoutParams
        // The adapter keeps a reference to dataList, so setData can refill it without calling
        // setItems again.
        listAdapter.setItems(dataList)
        listAdapter.register(
            ICollectionVideoItem::class.java,
            DYSBottomSheetListItemBinder({
                onItemSelected?.invoke(it)
                toggleBottomSheet()
            },{
                // Falls back to index 0 when no currentSelection provider is set.
                currentSelection?.invoke() ?: 0
            })
        )
        // Matches the empty string that setData appends as the last row.
        val footerBinder = DysBottomFooterBinder(textSize = 12f)
        listAdapter.register(String::class.java,footerBinder)
        sheetList.adapter = listAdapter
        sheetList.layoutManager = listLayoutManager
        sheet.findViewById<ImageView>(R.id.sheet_close).setOnClickListener {
            toggleBottomSheet()
        }
        // Runs while the view is still being built, before it has been added to any parent.
        requestDisallowInterceptTouchEvent (true)
    }

    /**
     * Same setup as the one-argument constructor, for inflation with XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dsy_bottom_sheet_list, this, true)
        sheetList = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sheet_list)
        sheetLoading = sheet.findViewById<FrameLayout>(R.id.sheet_loading)
        val bottomSheetBackSheet = findViewById<View>(R.id.bottom_sheet_id)
        val bottomSheetHeight = (getContext().resources.displayMetrics.heightPixels * (2.0f / 3.0f)).toInt()
        val bottomSheetLayoutParams = bottomSheetBackSheet.layoutParams
        bottomSheetLayoutParams.height = bottomSheetHeight
        bottomSheetBackSheet.layoutParams = bottomSheetLayoutParams
        listAdapter.setItems(dataList)
        listAdapter.register(
            ICollectionVideoItem::class.java,
            DYSBottomSheetListItemBinder({
                onItemSelected?.invoke(it)
                toggleBottomSheet()
            },{
                currentSelection?.invoke() ?: 0
            })
        )
        val footerBinder = DysBottomFooterBinder(textSize = 12f)
        listAdapter.register(String::class.java,footerBinder)
        sheetList.adapter = listAdapter
        sheetList.layoutManager = listLayoutManager
        sheet.findViewById<ImageView>(R.id.sheet_close).setOnClickListener {
            toggleBottomSheet()
        }
        requestDisallowInterceptTouchEvent (true)
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val sheet = LayoutInflater.from(getContext()).inflate(R.layout.layout_dsy_bottom_sheet_list, this, true)
        sheetList = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sheet_list)
        sheetLoading = sheet.findViewById<FrameLayout>(R.id.sheet_loading)
        val bottomSheetBackSheet = findViewById<View>(R.id.bottom_sheet_id)
        val bottomSheetHeight = (getContext().resources.displayMetrics.heightPixels * (2.0f / 3.0f)).toInt()
        val bottomSheetLayoutParams = bottomSheetBackSheet.layoutParams
        bottomSheetLayoutParams.height = bottomSheetHeight
        bottomSheetBackSheet.layoutParams = bottomSheetLayoutParams
        listAdapter.setItems(dataList)
        listAdapter.register(
            ICollectionVideoItem::class.java,
            DYSBottomSheetListItemBinder({
                onItemSelected?.invoke(it)
                toggleBottomSheet()
            },{
                currentSelection?.invoke() ?: 0
            })
        )
        val footerBinder = DysBottomFooterBinder(textSize = 12f)
        listAdapter.register(String::class.java,footerBinder)
        sheetList.adapter = listAdapter
        sheetList.layoutManager = listLayoutManager
        sheet.findViewById<ImageView>(R.id.sheet_close).setOnClickListener {
            toggleBottomSheet()
        }
        requestDisallowInterceptTouchEvent (true)
    }

    fun isSheetOpen() = isBottomSheetShow

    /**
     * A null argument always flips the state, while true or false returns early when the sheet is
     * already in that state. Nothing happens, not even a state change, while the view has no
     * ViewGroup parent.
     */
    fun toggleBottomSheet(isOpen : Boolean? = null) {
        //拦截重复打开
        if(isOpen == isBottomSheetShow) return
        val parent = parent
        if(parent == null || parent !is ViewGroup){
            return
        }
        // The flag flips before the animation starts, so a call made during the 300 ms run already
        // sees the new state.
        isBottomSheetShow = !isBottomSheetShow
        moveContainerToTop(parent,isBottomSheetShow)
    }

    /**
     * Marks the sheet closed and zeroes the height directly, with no animation and no onAnimate
     * callbacks. layoutParams must already be set, as it is once the view sits in a parent.
     */
    fun reset(){
        isBottomSheetShow = false
        layoutParams.height = 0
    }


    /**
     * Works like toggleBottomSheet but animates width, and it uses the same isBottomSheetShow
     * flag.
     */
    fun toggleRightSheet(isOpen: Boolean? = null){
        if(isOpen == isBottomSheetShow) return
        val parent = parent
        if(parent == null || parent !is ViewGroup){
            return
        }
        isBottomSheetShow = !isBottomSheetShow

        //按父布局的宽度 做动画
        moveContainerFromRight(parent,isBottomSheetShow)
    }

    private fun moveContainerFromRight(viewParent: ViewGroup, isOpen : Boolean) {
        val width = 0.45f
        // Target width is 45% of the parent's current width: 1080 px gives 486, so opening runs 0
        // to 486 and closing runs 486 to 0.
        val bottomSheetHeight = (viewParent.width * width).toInt()
        val startOffset:Int
        val endOffset:Int
        if(isOpen){
            startOffset = 0
            endOffset = bottomSheetHeight
        }else{
            startOffset = bottomSheetHeight
            endOffset = 0
        }
        // The third argument is true when closing.
        val animate: ObjectAnimator = animateResizeWidth(startOffset.toFloat(), endOffset.toFloat(), !isOpen)
        animate.duration = 300
        animate.addUpdateListener {
            val value = it.animatedValue
            (value as? Int)?.let {
                onAnimateUpdate?.invoke(it)
            }
        }
        animate.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                onAnimateStart?.invoke(isOpen)
            }

            // Android also calls onAnimationEnd after a cancel, so onAnimateEnd fires in that case
            // too, with the isOpen value captured when the animation started.
            override fun onAnimationEnd(animation: Animator) {
                onAnimateEnd?.invoke(isOpen)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animate.start()
    }



    private fun moveContainerToTop(viewParent: ViewGroup ,isOpen : Boolean) {
        val height = 2.0f / 3.0f
        // The height comes from the display metrics, not from the parent, so it matches the height
        // set on bottom_sheet_id in the constructors.
        val bottomSheetHeight = (getContext().resources.displayMetrics.heightPixels * height).toInt()
        val startOffset = 0f
        // Opening animates from 0 up to the two-thirds height.
        val endOffset = if(isOpen) bottomSheetHeight.toFloat() else 0f
        val animate = animateResize(startOffset, endOffset, !isOpen)
        animate.duration = 300
        animate.addUpdateListener {
            val value = it.animatedValue
            (value as? Int)?.let {
                onAnimateUpdate?.invoke(it)
            }
        }
        animate.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                onAnimateStart?.invoke(isOpen)
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimateEnd?.invoke(isOpen)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animate.start()
    }


    fun setCollectionTitle(string: String){
        // Looks up list_title inside the inflated layout on each call.
        findViewById<TextView>(R.id.list_title).text = string
    }

    fun setData(list : List<Any>){
        dataList.clear()
        // The count uses the caller's list size before the footer is added: a 12-item list shows
        // 更新至12集 while dataList then holds 13 entries.
        findViewById<TextView>(R.id.video_no).text = "更新至${list.size}集"
        dataList.addAll(list)
        // Footer row, drawn by DysBottomFooterBinder.
        dataList.add("")
        listAdapter.notifyDataSetChanged()
        // An empty list shows only the loading frame and hides the list, although dataList still
        // holds the footer.
        sheetLoading.visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
        sheetList.visibility = if(list.isEmpty()) View.GONE else View.VISIBLE
    }


    fun scrollToCurrent(){
        // dataList is empty only before the first setData, because setData always leaves at least
        // the footer in it.
        if(dataList.isEmpty()) {
            return
        }
        // Posted so the scroll runs after the list's pending layout, and it goes to position 0
        // when no provider is set.
        sheetList.post {
            sheetList.scrollToPosition(currentSelection?.invoke() ?: 0)
        }
    }
}
