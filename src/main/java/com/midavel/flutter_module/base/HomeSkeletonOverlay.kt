/*
 * Builds a full-screen loading placeholder out of plain views: a scrollable vertical column of
 * rounded blocks laid out like a top bar, tabs, four circles, a large card and a news list, with a
 * translucent gradient band sweeping over it. Every block takes its color from the getters, which
 * read the dark flag stored when the view was built. A theme change only shows after refreshTheme
 * tears down and rebuilds all children. A ValueAnimator moves the band by pushing progress values
 * into the last child, which build always adds as the ShimmerView.
 */
package com.midavel.flutter_module.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * Home 页加载骨架屏 Overlay。
 *
 * 自上而下：状态栏占位 → 顶栏占位 → 分割线 → Tab 占位 → 四列圆形占位 → 大卡片占位 → 新闻列表卡片占位，
 * 最上层叠加一条横向扫过的流光效果。颜色跟随深色模式。
 */
class HomeSkeletonOverlay(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * These match ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
         */
        private const val MATCH = -1
        private const val WRAP = -2
    }

    /**
     * density and _isDark sit above init because property initializers and init blocks run in
     * source order; if they came after it, build() would read 0f density and a false flag.
     */
    private val density = context.resources.displayMetrics.density
    private var _isDark = checkDarkMode()
    /**
     * Kept so the running animation can be cancelled on rebuild and on detach; it is null while
     * stopped.
     */
    private var shimmerAnimator: ValueAnimator? = null

    init {
        build()
        startShimmer()
    }

    // region 颜色 Token（跟随深色模式）
    private val pageBg get() = if (_isDark) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
    /**
     * These are getters with no backing field, so each read follows the current _isDark, but
     * drawables that already exist keep the color they were given.
     */
    private val navBarBg get() = if (_isDark) 0xFF131316.toInt() else 0xFFFFFFFF.toInt()
    private val block get() = if (_isDark) 0xFF2C2C2E.toInt() else 0xFFE8E8EC.toInt()
    private val cardBg get() = if (_isDark) 0xFF1E1E22.toInt() else 0xFFFFFFFF.toInt()
    /**
     * Used as the alpha byte of the band's center color in ShimmerView.onDraw.
     */
    private val shimmerAlpha get() = if (_isDark) 20 else 48
    // endregion

    private fun dp(v: Int) = (v * density).toInt()
    /**
     * Both overloads multiply by density and truncate with toInt; at density 2.75, dp(16) = 44 and
     * dp(0.5f) = 1.
     */
    private fun dp(v: Float) = (v * density).toInt()

    /**
     * Rebuilds only when the flag actually changed; stopShimmer runs first so the old animator,
     * bound to the removed ShimmerView, does not keep running next to the new one.
     */
    fun refreshTheme() {
        val nextDark = checkDarkMode()
        if (_isDark != nextDark) {
            _isDark = nextDark
            stopShimmer()
            removeAllViews()
            build()
            startShimmer()
        }
    }

    /**
     * Reads only the AppCompat app-wide default night mode, so follow-system or unset modes count
     * as light, and any exception also gives false.
     */
    private fun checkDarkMode(): Boolean {
        return try {
            androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
        } catch (_: Exception) { false }
    }

    /** 组装整个骨架层 */
    private fun build() {
        setBackgroundColor(pageBg) // 底色随深浅色模式铺黑/白

        val scroll = ScrollView(context).apply {
            isVerticalScrollBarEnabled = false
            // Stretches the content column to at least the scroll view's height.
            isFillViewport = true
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // 1. 状态栏高度占位
        content.addView(View(context), lp(MATCH, statusBarHeight()))
        // 2. 顶部栏占位
        content.addView(buildTopBarPlaceholder())
        // 3. 顶栏底部 0.5dp 分割线
        content.addView(View(context).apply {
            background = GradientDrawable().apply {
                setColor(if (_isDark) 0xFF2C2C2E.toInt() else 0xFFF0F0F2.toInt())
            }
            layoutParams = LinearLayout.LayoutParams(MATCH, dp(0.5f))
        })
        // 4. Tab bar 占位
        content.addView(buildTabBarPlaceholder())
        // 5. 四列圆形 + 短条占位

        content.addView(buildPositionSkeleton())
        // 6. 大卡片 + 指示条占位
        content.addView(buildGameCardSkeleton())
        // 7. 新闻列表卡片占位
        content.addView(buildTextListSkeleton())

        scroll.addView(content)
        // The scroll view goes in first and the ShimmerView last, so the band draws over the
        // blocks and getChildAt(childCount - 1) in startShimmer finds it.
        addView(scroll, FrameLayout.LayoutParams(MATCH, MATCH))

        // 流光扫过效果层（叠加在最顶层）
        addView(ShimmerView(context), FrameLayout.LayoutParams(MATCH, MATCH))
    }

    // ── 组件 1：顶部栏占位（左块 | 中块 | 右侧圆形 icon）──
    private fun buildTopBarPlaceholder() = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = lp(MATCH, dp(56))
        setBackgroundColor(navBarBg)
        setPadding(dp(16), 0, dp(16), 0)
        gravity = android.view.Gravity.CENTER_VERTICAL
        // 左：55×32 占位块
        addView(skelBlock(dp(55), dp(32), block, 4f))
        addView(View(context), lp(dp(12), 1))
        // 中：145×32 占位块，其后留白填充剩余空间
        addView(skelBlock(dp(145), dp(32), block, 4f))
        // A zero-width, weight-1 spacer takes all leftover width, pushing the round icon against
        // the right padding.
        addView(View(context), lp(0, 1, 1f))
        // 右：圆形 icon 占位
        addView(skelBlock(dp(24), dp(24), block, 12f))
    }

    // ── 组件 2：Tab bar 占位（首个深色块 + 6 个 tab 均分间距）──
    private fun buildTabBarPlaceholder() = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = lp(MATCH, dp(48))
        setBackgroundColor(navBarBg)
        setPadding(dp(16), 0, dp(48), 0) // 右侧预留 48dp
        gravity = android.view.Gravity.CENTER_VERTICAL
        // 首个占位块使用更深的颜色
        addView(skelBlock(dp(32), dp(22), if (_isDark) 0xFF3A3A3C.toInt() else 0xFFD4D4D8.toInt(), 6f))
        // 6 个 tab，按 7 个块宽计算剩余空间，通过 leftMargin 均分间距（至少 10dp）
        val totalTabW = dp(32) * 7
        // The width counts seven 32dp blocks (the first plus six tabs) and subtracts both paddings
        // from the screen width, not this view's width; at density 1, a 360px screen gives 360 -
        // 16 - 48 - 224 = 72, so 72 / 6 = 12px gaps, while 320px gives 32 / 6 = 5, raised to 10.
        val roomForTabs = context.resources.displayMetrics.widthPixels - dp(16) - dp(48) - totalTabW
        val gapW = (roomForTabs / 6).coerceAtLeast(dp(10))
        for (i in 0..5) {
            addView(skelBlock(dp(32), dp(22), block, 6f),
                lp(dp(32), dp(22)).apply { leftMargin = gapW })
        }
    }

    // ── 组件 3：四列圆形占位 ──
    private fun buildPositionSkeleton(): LinearLayout {
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = lp(MATCH, dp(92)).apply { setMargins(dp(16), dp(16), dp(16), dp(16)) }
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        repeat(4) { idx ->
            if (idx > 0) card.addView(View(context), LinearLayout.LayoutParams(dp(16), 1))
            card.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = android.view.Gravity.CENTER_HORIZONTAL
                // 圆形占位
                addView(skelBlock(dp(64), dp(64), block, 32f))
                // 文字占位
                addView(skelBlock(dp(40), dp(10), block, 3f), LinearLayout.LayoutParams(dp(40), dp(10)).apply { topMargin = dp(4) })
            })
        }
        return card
    }

    // ── 组件 4：大卡片骨架 ──
    private fun buildGameCardSkeleton(): LinearLayout {
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 328×180 圆角卡片占位
            addView(skelBlock(dp(328), dp(180), block, 12f), LinearLayout.LayoutParams(dp(328), dp(180)).apply { leftMargin = dp(16) })
            // 底部居中的指示条占位
            addView(FrameLayout(context).apply {
                // A full-width row lets the 56dp bar be centered by FrameLayout gravity.
                layoutParams = LinearLayout.LayoutParams(MATCH, dp(4)).apply { topMargin = dp(16) }
                addView(View(context).apply {
                    background = roundedDrawable(if (_isDark) 0xFF2C2C2E.toInt() else 0xFFE0E0E0.toInt(), 2f)
                    layoutParams = FrameLayout.LayoutParams(dp(56), dp(4), android.view.Gravity.CENTER_HORIZONTAL)
                })
            })
        }
        return card
    }

    // ── 组件 5：新闻列表骨架（一个大卡片）──
    private fun buildTextListSkeleton(): LinearLayout {
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = lp(MATCH, WRAP).apply { topMargin = dp(24); leftMargin = dp(16); rightMargin = dp(16) }
            background = textListCardDrawable()
            // Reused as the left and right margin of each news row.
            val cardPad = dp(16)
            // 列表头：圆形图标 + 标题条
            addView(View(context), lp(MATCH, dp(16)))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = lp(MATCH, WRAP).apply { leftMargin = dp(6) }
                gravity = android.view.Gravity.CENTER_VERTICAL
                addView(skelBlock(dp(32), dp(32), block, 16f))
                addView(skelBlock(dp(80), dp(16), block, 4f), LinearLayout.LayoutParams(dp(80), dp(16)).apply { leftMargin = dp(6) })
            })
            addView(View(context), lp(MATCH, dp(8)))
            // 3 条新闻：图片左 | 文字右
            repeat(3) { addView(buildNewsItemSkeleton(cardPad)) }
            // 底部居中短条占位
            addView(View(context), lp(MATCH, dp(8)))
            addView(View(context).apply {
                background = roundedDrawable(block, 4f)
                layoutParams = LinearLayout.LayoutParams(dp(56), dp(12)).apply { gravity = android.view.Gravity.CENTER_HORIZONTAL }
            })
            // 卡片底部留白
            addView(View(context), lp(MATCH, dp(48) - dp(12)))
        }
        return card
    }

    /**
     * Each row is 76dp tall with 8dp margins above and below; the 60dp image and text column are
     * centered inside it.
     */
    private fun buildNewsItemSkeleton(cardPad: Int) = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = lp(MATCH, dp(76)).apply { setMargins(cardPad, dp(8), cardPad, dp(8)) }
        gravity = android.view.Gravity.CENTER_VERTICAL
        // 左：图片占位 104×60
        addView(skelBlock(dp(104), dp(60), block, 8f))
        addView(View(context), LinearLayout.LayoutParams(dp(12), 1))
        // 右：三行文字区
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, dp(60), 1f)
            gravity = android.view.Gravity.CENTER_VERTICAL
            // 第一行（整行宽）
            addView(View(context).apply { background = roundedDrawable(block, 4f) }, LinearLayout.LayoutParams(MATCH, dp(14)))
            // This spacer and the one below share the leftover height equally, pinning the first
            // line to the top and the third to the bottom of the 60dp column.
            addView(View(context), LinearLayout.LayoutParams(MATCH, 0, 1f))
            // 第二行（至少 100dp）
            addView(View(context).apply {
                background = roundedDrawable(block, 4f)
                layoutParams = LinearLayout.LayoutParams((width * 0.6f).toInt().coerceAtLeast(dp(100)), dp(14))
            })
            addView(View(context), LinearLayout.LayoutParams(MATCH, 0, 1f))
            // 第三行短条（至少 60dp）
            addView(View(context).apply {
                background = roundedDrawable(block, 3f)
                layoutParams = LinearLayout.LayoutParams((width * 0.4f).toInt().coerceAtLeast(dp(60)), dp(10))
            })
        })
    }

    // ── 通用形状 ──
    private fun skelBlock(w: Int, h: Int, color: Int = block, radiusDp: Float = 4f) = View(context).apply {
        // The default color argument reads block at call time, so it follows the flag current
        // during build.
        background = roundedDrawable(color, radiusDp)
        layoutParams = lp(w, h)
    }

    private fun roundedDrawable(color: Int, radiusDp: Float): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            // The radius is given in dp and truncated by dp() before becoming a float.
            cornerRadius = dp(radiusDp).toFloat()
        }
    }

    private fun textListCardDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(if (_isDark) cardBg else 0xFFFFFFFF.toInt())
            cornerRadius = dp(12f).toFloat()
        }
    }

    /**
     * Returns LinearLayout params; children of the outer FrameLayout get FrameLayout params passed
     * explicitly instead.
     */
    private fun lp(w: Int, h: Int, weight: Float = 0f) = LinearLayout.LayoutParams(w, h, weight)

    private fun statusBarHeight(): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimen is absent, in which case 24dp is used.
        return if (id > 0) res.getDimensionPixelSize(id) else dp(24)
    }

    private fun startShimmer() {
        // Does nothing if the last child is not a ShimmerView, so it must run after build.
        val shimmerView = getChildAt(childCount - 1) as? ShimmerView ?: return
        // The range -1.5..1.5 starts and ends with the band fully off-screen (see onDraw), so the
        // infinite repeat loops without a visible jump.
        val animator = ValueAnimator.ofFloat(-1.5f, 1.5f).apply {
            duration = 1800L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { shimmerView.updateProgress(it.animatedValue as Float) }
        }
        animator.start()
        shimmerAnimator = animator
    }

    private fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animator so it stops invalidating a view that is no longer
        // attached.
        stopShimmer()
    }

    /**
     * 流光扫过效果层：一条半透明渐变光带随 progress 横向移动
     */
    private inner class ShimmerView(context: Context) : View(context) {
        private val paint = Paint()
        /**
         * Before the first update, centerX = 0.5w - 2 × 0.95w = -1.4w, so the band starts hidden
         * left of the view.
         */
        private var progress = -2f
        fun updateProgress(p: Float) {
            // Skips invalidate when the value has not changed.
            if (progress != p) { progress = p; invalidate() }
        }
        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat(); val h = height.toFloat()
            // Width and height are 0 before layout, leaving nothing to draw.
            if (w <= 0 || h <= 0) return
            val bandWidth = w * 0.35f
            // Each unit of progress shifts the center by 0.95w; at -1.5 the center is -0.925w and
            // the right edge is -0.575w, and at 1.5 the left edge is 1.575w.
            val centerX = w * 0.5f + progress * (w * 0.6f + bandWidth)
            // Gives an RGB-zero color whose alpha is shimmerAlpha, e.g. 48 shl 24 = 0x30000000.
            val alpha = shimmerAlpha shl 24
            // A new gradient is built each frame because its endpoints move; CLAMP extends the
            // transparent end colors over the rest of the rect.
            paint.shader = LinearGradient(
                centerX - bandWidth, 0f, centerX + bandWidth, 0f,
                intArrayOf(0x00000000, alpha, 0x00000000), null, Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, w, h, paint)
        }
    }
}
