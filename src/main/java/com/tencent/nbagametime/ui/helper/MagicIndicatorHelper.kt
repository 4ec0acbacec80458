/*
 * Builds and styles the tab title views and the line indicator used with MagicIndicator's common
 * navigator. Each title factory sets a normal colour, a selected colour, text size 14 and a
 * minimum width. Colours come from the theme's secondary and primary text attributes unless the
 * caller passes them in. The width-splitting variants share the parent width evenly among the
 * tabs. simpleIndicatorLine builds the underline for the selected tab, and TabInfoProvider
 * describes the tab count and titles a caller supplies.
 */
package com.tencent.nbagametime.ui.helper

import android.content.Context
import android.graphics.Color

import com.midavel.base.utils.ThemeUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.viewpager.IconPageTabTextView
import com.tencent.nbagametime.ui.viewpager.PageTitleView
import com.tencent.nbagametime.ui.viewpager.SimplePageTabTextView

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

object MagicIndicatorHelper {

    /**
     * Styles an existing title in place and returns the same instance for chaining; unlike the
     * other factories, its selected colour is a fixed white rather than a theme colour.
     */
    fun configIndicatorTitle(
        context: Context,
        title: PageTitleView,
        parentWidth: Int,
        size: Int
    ): PageTitleView {
        //常态颜色
        title.normalColor = ThemeUtils.getThemeColor(context, R.attr.app_second_text_color)
        //选中颜色
        title.selectedColor = Color.WHITE

        title.textSize = 14f
        // The size check avoids division by zero: with parentWidth 1080 and size 4 each tab gets a
        // minWidth of 270, while size 0 leaves minWidth unchanged.
        if (size > 0) {
            title.minWidth = parentWidth / size
        }
        return title
    }

    /**
     * Takes an absolute minimum width instead of splitting a parent width among tabs.
     */
    fun simpleIndicatorTitle(
        context: Context,
        width: Int
    ): SimplePageTabTextView {
        val title = SimplePageTabTextView(context)
        title.normalColor = ThemeUtils.getThemeColor(context, R.attr.app_second_text_color)
        title.selectedColor = ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color)
        title.textSize = 14f
        title.minWidth = width
        return title
    }

    /**
     * Same width split as the simple title, but builds an IconPageTabTextView.
     */
    fun iconIndicatorTitle(
        context: Context,
        parentWidth: Int,
        size: Int
    ): IconPageTabTextView {
        val title = IconPageTabTextView(context)
        title.selectedColor = ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color)
        title.normalColor = ThemeUtils.getThemeColor(context, R.attr.app_second_text_color)
        title.textSize = 14f
        if (size > 0) {
            title.minWidth = parentWidth / size
        }
        return title
    }

    /**
     * Fills in the themed secondary and primary text colours and delegates to the five-argument
     * overload below.
     */
    fun simpleIndicatorTitle(
        context: Context,
        parentWidth: Int,
        size: Int
    ) = simpleIndicatorTitle(
        context,
        parentWidth,
        size,
        ThemeUtils.getThemeColor(context, R.attr.app_second_text_color),
        ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color)
    )

    fun simpleIndicatorTitle(
        context: Context,
        parentWidth: Int,
        size: Int,
        normalColor: Int,
        selectColor: Int
    ): SimplePageTabTextView {
        val title = SimplePageTabTextView(context)
        title.normalColor = normalColor
        title.selectedColor = selectColor
        title.textSize = 14f
        if (size > 0) {
            title.minWidth = parentWidth / size
        }
        return title
    }

    /**
     * xOffset is given in dp and converted to pixels, as is the 3 dp line height, while the y
     * offset of 6 is passed on unconverted. MODE_WRAP_CONTENT sizes the line to the title content
     * rather than to the full tab width.
     */
    fun simpleIndicatorLine(context: Context, xOffset: Int = 0): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.xOffset = UIUtil.dip2px(context, xOffset.toDouble()).toFloat()
        indicator.setYOffset(6f)
        indicator.setColors(ThemeUtils.indicatorColor(context))
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        return indicator
    }

    /**
     * Lets a caller supply the tab count and the title for each index from 0 to getSize() - 1.
     */
    interface TabInfoProvider {
        fun getSize(): Int

        fun getTitle(index: Int): String
    }
}
