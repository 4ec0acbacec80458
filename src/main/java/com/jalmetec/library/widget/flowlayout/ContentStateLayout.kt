/*
 * Hosts a content area and three placeholder frames (empty, error, progress), and shows one of
 * them at a time. Init inflates a shell layout and fills each placeholder with a layout named by
 * an attribute, or with the built-in default. Once the content frame exists, children added later
 * are redirected into it. setMode posts a state switch that sets visibility, can size the
 * placeholder to the on-screen height, and then notifies stateChangeListener. Taps on placeholder
 * click targets are passed to the PlaceHolderClickListener together with currentState.
 */
package com.jalmetec.library.widget.flowlayout

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalmetec.library.R

class ContentStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Stays null until initView has inflated the shell; addView checks this to decide where
     * children go.
     */
    var contentLayout: FrameLayout? = null
    var emptyPlaceholderLayout: FrameLayout? = null
    var errorPlaceholderLayout: FrameLayout? = null
    var progressPlaceholderLayout: FrameLayout? = null
    var emptyView: View? = null
    var errView: View? = null
    var progressView: View? = null
    /**
     * Cached on-screen height, where 0 means not yet measured; onConfigurationChanged resets it.
     */
    private var visibleHeight = 0
    private var placeHolderClickListener: PlaceHolderClickListener? = null
    var stateChangeListener: StateChangeListener? = null

    /**
     * Assigned only inside setMode's posted runnable, so right after setMode returns it still
     * holds the previous state; onClick reports this value.
     */
    var currentState = CONTENT

    var layoutInflater: LayoutInflater? = null

    /**
     * Fallback layouts for when the matching styleable attribute is absent or cannot be read.
     */
    private val defaultEmptyViewId = R.layout.layout_empty
    private val defaultErrorViewId = R.layout.layout_error
    private val defaultProgressViewId = R.layout.layout_loading

    init {
        initView(context, attrs)
    }

    /**
     * Inflates each placeholder layout with its frame as parent but not attached, then adds it
     * explicitly. Only the error and empty views get this layout as their click listener; the
     * progress view does not.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        layoutInflater = LayoutInflater.from(context)
        var defEmptyViewId = defaultEmptyViewId
        var defErrViewId = defaultErrorViewId
        var defProgressViewId = defaultProgressViewId
        // If reading the attributes throws, the default layout ids assigned above stay in effect.
        try {
            val array = getContext().obtainStyledAttributes(attrs, R.styleable.ContentStateLayout)
            defEmptyViewId =
                array.getResourceId(
                    R.styleable.ContentStateLayout_default_empty_layout_id, defaultEmptyViewId
                )
            defErrViewId =
                array.getResourceId(
                    R.styleable.ContentStateLayout_default_err_layout_id, defaultErrorViewId
                )
            defProgressViewId =
                array.getResourceId(
                    R.styleable.ContentStateLayout_default_progress_layout_id,
                    defaultProgressViewId
                )
            array.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val layoutInflater = LayoutInflater.from(context)
        // Inflating into this runs while contentLayout is still null, so addView hands the shell's
        // children to FrameLayout itself. After the next line assigns contentLayout, every later
        // child goes into the content frame.
        val view = layoutInflater.inflate(R.layout.layout_state_content, this)
        contentLayout = view.findViewById(R.id.content)
        emptyPlaceholderLayout = view.findViewById(R.id.empty_place_holder)
        errorPlaceholderLayout = view.findViewById(R.id.error_place_holder)
        progressPlaceholderLayout = view.findViewById(R.id.progress_place_holder)

        emptyView = layoutInflater.inflate(defEmptyViewId, emptyPlaceholderLayout, false)
        errView = layoutInflater.inflate(defErrViewId, errorPlaceholderLayout, false)
        progressView = layoutInflater.inflate(defProgressViewId, progressPlaceholderLayout, false)

        emptyPlaceholderLayout?.addView(emptyView)
        errorPlaceholderLayout?.addView(errView)
        progressPlaceholderLayout?.addView(progressView)
        errView?.setOnClickListener(this)
        emptyView?.setOnClickListener(this)
    }

    fun hideProgress() {
        progressPlaceholderLayout?.visibility = View.GONE
    }

    /**
     * The ViewGroup addView overloads funnel into this one, so any child added after init,
     * including children declared in XML, lands in the content frame at the given index.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (contentLayout == null) {
            super.addView(child, index, params)
        } else {
            contentLayout?.addView(child, index, params)
        }
    }

    /**
     * Clears the frame and adds the new view at full size. The matching view field is updated only
     * when root is one of the three placeholder frames. The click targets are wired even when root
     * is null.
     */
    fun changePlaceHolder(root: FrameLayout?, view: PlaceHolderView) {
        root?.removeAllViews()
        root?.addView(view.view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        when (root) {
            errorPlaceholderLayout -> errView = view.view
            emptyPlaceholderLayout -> emptyView = view.view
            progressPlaceholderLayout -> progressView = view.view
        }
        view.clickViews.forEach {
            it.setOnClickListener(this)
        }
    }

    fun setPlaceHolderClickListener(listener: PlaceHolderClickListener?) {
        placeHolderClickListener = listener
    }

    /**
     * Any other state, such as CONTENT, is ignored.
     */
    fun setPlaceHolderView(view: PlaceHolderView, viewState: Int) {
        when (viewState) {
            ERROR -> changePlaceHolder(this.errorPlaceholderLayout, view)
            EMPTY -> changePlaceHolder(emptyPlaceholderLayout, view)
            PROGRESS -> changePlaceHolder(progressPlaceholderLayout, view)
        }
    }

    /**
     * Measures once from the global visible rect, which is clipped by parents and the screen. For
     * example, a view 2000px tall with only 1200px on screen yields 1200. A result of 0 is not
     * cached, so the next call measures again.
     */
    private fun getVisibleHeight(): Int {
        if (visibleHeight == 0) {
            val rect = Rect()
            getGlobalVisibleRect(rect)
            visibleHeight = rect.height()
        }
        return visibleHeight
    }

    @JvmOverloads
    fun setMode(viewState: Int, useVisibleSize: Boolean = true) {
        this.post {
            currentState = viewState

            when (viewState) {
                ERROR -> {
                    contentLayout?.visibility = View.GONE
                    emptyPlaceholderLayout?.visibility = View.GONE
                    progressPlaceholderLayout?.visibility = View.GONE
                    errorPlaceholderLayout?.visibility = View.VISIBLE
                    // When true, the placeholder is as tall as the visible part from
                    // getVisibleHeight; when false, it fills the parent.
                    if (useVisibleSize) {
                        val params = errorPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = getVisibleHeight()
                        }
                    } else {
                        val params = errorPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = LayoutParams.MATCH_PARENT
                        }
                    }
                }
                // The content state leaves placeholder heights as they were.
                CONTENT -> {
                    contentLayout?.visibility = View.VISIBLE
                    emptyPlaceholderLayout?.visibility = View.GONE
                    errorPlaceholderLayout?.visibility = View.GONE
                    progressPlaceholderLayout?.visibility = View.GONE
                }
                EMPTY -> {
                    progressPlaceholderLayout?.visibility = View.GONE
                    contentLayout?.visibility = View.GONE
                    errorPlaceholderLayout?.visibility = View.GONE
                    emptyPlaceholderLayout?.visibility = View.VISIBLE
                    if (useVisibleSize) {
                        val params = emptyPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = getVisibleHeight()
                        }
                    } else {
                        val params = emptyPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = LayoutParams.MATCH_PARENT
                        }
                    }
                    this@ContentStateLayout.requestLayout()
                }
                PROGRESS -> {
                    contentLayout?.visibility = View.GONE
                    emptyPlaceholderLayout?.visibility = View.GONE
                    errorPlaceholderLayout?.visibility = View.GONE
                    progressPlaceholderLayout?.visibility = View.VISIBLE
                    if (useVisibleSize) {
                        val params = progressPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = getVisibleHeight()
                        }
                    } else {
                        val params = progressPlaceholderLayout?.layoutParams
                        if (params != null) {
                            params.height = LayoutParams.MATCH_PARENT
                        }
                    }
                }
            }
            // The heights were changed on the existing params objects without setLayoutParams, so
            // this request is what applies them.
            requestLayout()
            // Runs after the visibility changes, with the state that was just applied.
            stateChangeListener?.afterStateChange(currentState)
        }
    }

    /**
     * Unknown states fall back to the content frame; for CONTENT this returns the frame itself,
     * not a child of it.
     */
    fun getStateView(viewState: Int): View? {
        return when (viewState) {
            ERROR -> errView
            EMPTY -> emptyView
            CONTENT -> contentLayout
            PROGRESS -> progressView
            else -> contentLayout
        }
    }

    /**
     * Clearing the cache makes the next sized setMode measure again under the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        visibleHeight = 0
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            placeHolderClickListener?.onClick(v, currentState)
        }
    }

    companion object {
        const val ErrorTextDesTag = "ErrorTextDesTag"
        /**
         * Plain int state codes shared by setMode, setPlaceHolderView and getStateView.
         */
        const val ERROR = 1
        const val CONTENT = 2
        const val EMPTY = 3
        const val PROGRESS = 4
    }
}
