/*
 * Shows an episode list in a full-height dialog docked to the right edge, 45% of the screen wide,
 * which slides in and out horizontally. The caller sets the list and the listener, then calls
 * show(). show() builds a new Dialog and view on every call, copies the episodes into the
 * adapter's list, and scrolls to the selected index once the list can lay out. When the item
 * binder's first callback fires with a position, the listener gets that item and index, and the
 * dialog closes with the same animation the close button uses.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.adapter.BottomSheetAdapter
import com.midavel.video_player_ui.binder.DYSEpisodeSelectionItemBinder
import com.midavel.video_player_ui.model.ICollectionVideoItem

import me.drakeet.multitype.Items

/**
 * dismiss() and the binder callbacks use lateinit fields that only show() assigns, so show() must
 * run first.
 */
class DYSEpisodeSelectionDialog(private val context: Context) {
    
    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(episode: Any, index: Int)
    }
    
    private lateinit var dialog: Dialog
    private lateinit var recyclerView: RecyclerView
    private lateinit var sheetLoading: FrameLayout
    private lateinit var listTitle: TextView
    private lateinit var videoNo: TextView
    private lateinit var sheetClose: ImageView
    private lateinit var container: LinearLayout
    
    /**
     * This holds what the caller set, while dataList is the copy given to the adapter. dataList is
     * refilled only in show(), so calling setEpisodeList changes an open dialog's rows only on the
     * next show().
     */
    private val episodeList: Items = Items()
    private var listener: OnEpisodeSelectedListener? = null
    /**
     * This is read again for each scroll and each binder query, so it can follow the player's
     * current index. A null value counts as 0.
     */
    var currentSelection: (() -> Int)? = null
    private val listAdapter = BottomSheetAdapter()
    private val dataList = Items()
    
    fun setEpisodeList(episodeList: List<*>) {
        this.episodeList.clear()
        this.episodeList.addAll(episodeList)
    }
    
    fun setOnEpisodeSelectedListener(listener: OnEpisodeSelectedListener) {
        this.listener = listener
    }
    
    fun show() {
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener { dialog.dismiss() }
        
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_dsy_bottom_sheet_list, null)
        
        // If the layout has no view with this id, the root is used instead, and it must then be a
        // LinearLayout or the cast throws.
        container = view.findViewById(R.id.container) ?: view as LinearLayout
        recyclerView = view.findViewById(R.id.sheet_list)
        sheetLoading = view.findViewById(R.id.sheet_loading)
        listTitle = view.findViewById(R.id.list_title)
        videoNo = view.findViewById(R.id.video_no)
        sheetClose = view.findViewById(R.id.sheet_close)
        
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.alpha = 0.9f
        // The width-limited setLayout below replaces this full-screen size.
        dialog.window?.setLayout(-1, -1)
        dialog.window?.setGravity(Gravity.END)
        
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a display 2400 pixels wide gives a dialog 1080 pixels wide.
        val screenWidth = (displayMetrics.widthPixels * 0.45).toInt()
        dialog.window?.setLayout(screenWidth, -1)
        dialog.window?.decorView?.systemUiVisibility = 
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        
        dialog.setContentView(view)
        container.setBackgroundColor(0xFF000000.toInt())
        
        listTitle.text = "选集列表"
        // The count is the list size, so 24 items give 更新至24集.
        videoNo.text = "更新至${episodeList.size}集"
        
        sheetClose.setOnClickListener { dismiss() }
        
        dataList.clear()
        dataList.addAll(episodeList)
        listAdapter.setItems(dataList)
        
        listAdapter.register(ICollectionVideoItem::class.java, 
            DYSEpisodeSelectionItemBinder(
                { position: Int ->
                    listener?.onEpisodeSelected(dataList[position], position)
                    dismiss()
                },
                {
                    val current = currentSelection?.invoke() ?: 0
                    // An index outside the list, such as 30 with 24 episodes or any negative
                    // value, falls back to row 0.
                    if (current in 0 until episodeList.size) current else 0
                }
            )
        )
        
        recyclerView.adapter = listAdapter
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        
        // An empty list shows the loading view instead of the list.
        sheetLoading.visibility = if(episodeList.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if(episodeList.isNotEmpty()) View.VISIBLE else View.GONE
        
        dialog.show()
        
        // The scroll is posted so it runs after the dialog is shown. An offset of 0 puts the
        // selected row at the top.
        recyclerView.post {
            val current = currentSelection?.invoke() ?: 0
            layoutManager.scrollToPositionWithOffset(
                if (current in 0 until episodeList.size) current else 0, 
                0
            )
        }
        
        // The slide waits for layout because the width is 0 until then. Starting at the
        // container's width places it just past the right edge.
        container.doOnLayout {
            val animator = ObjectAnimator.ofFloat(container, "translationX", 
                container.width.toFloat(), 0f)
            animator.duration = 300
            animator.start()
        }
    }
    
    /**
     * This plays the slide-in in reverse. The window closes only when the animation ends, so it
     * stays open for the 300 ms.
     */
    private fun dismiss() {
        val animator = ObjectAnimator.ofFloat(container, "translationX", 
            0f, container.width.toFloat())
        animator.duration = 300
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dialog.dismiss()
            }
        })
        animator.start()
    }
}
