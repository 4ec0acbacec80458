/*
 * Theme-driven UI helpers: cached asset typefaces, theme attribute lookups that yield colors or
 * resource ids, status bar and indicator coloring, a grayscale filter for a whole window, and
 * image toggles for collected and empty states. Each font getter fills its own nullable field on
 * the first call and returns the same Typeface afterward. getThemeColor and getThemeResource are
 * the lookups that homeStatusBar, titleBarColor and focusTeamItemImg build on.
 */
package com.midavel.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.LayoutInflaterCompat
import com.google.android.material.color.MaterialColors
import com.midavel.base.R
import com.jalmetec.library.themes.ThemeConstant
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import kotlin.jvm.JvmStatic

object ThemeUtils {
    private var fontKnockout_HTF67: Typeface? = null
    private var fontKnockout_c5: Typeface? = null
    private var fontKnockout_c67: Typeface? = null
    private var fontKnockout_c10: Typeface? = null

    fun getKnockout_HTF67(context: Context): Typeface {
        if (fontKnockout_HTF67 == null) {
            // createFromAsset throws if the asset cannot be loaded; the field then stays null, and
            // the next call tries again.
            fontKnockout_HTF67 = Typeface.createFromAsset(context.assets, "fonts/Knockout_HTF67FullBantamwt_Regular.otf")
        }
        return fontKnockout_HTF67!!
    }

    fun getFontKnockout_C5(context: Context): Typeface {
        if (fontKnockout_c5 == null) {
            fontKnockout_c5 = Typeface.createFromAsset(context.assets, "fonts/Knockout_c5.ttf")
        }

        return fontKnockout_c5!!
    }

    fun getFontKnockout_C67(context: Context): Typeface {
        if (fontKnockout_c67 == null) {
            fontKnockout_c67 = Typeface.createFromAsset(context.assets, "fonts/Knockout_c67.ttf")
        }
        return fontKnockout_c67!!
    }

    fun getFontKnockout_C10(context: Context): Typeface {
        if (fontKnockout_c10 == null) {
            fontKnockout_c10 = Typeface.createFromAsset(context.assets, "fonts/Knockout_c10.ttf")
        }
        return fontKnockout_c10!!
    }

    @JvmStatic
    fun setThemeStyle(context: Context?, themeId: Int? = null) {
        // The context always gets AppTheme_Home whatever themeId is passed, and a null context
        // makes the call do nothing.
        context?.setTheme(R.style.AppTheme_Home)
    }

    /**
     * get theme color with a attr
     *
     * @param attrId color attr id from R.attr
     * @return a color
     */
    fun getThemeColor(context: Context, attrId: Int): Int {
        val value = TypedValue()
        // With resolveRefs set to true, references are followed, so an attribute that points to a
        // color resource yields the final color in data. If the theme lacks the attribute, value
        // keeps its default and 0 is returned.
        context.theme?.resolveAttribute(attrId, value, true)
        return value.data
    }

    fun getThemeResource(context: Context, attrId: Int): Int {
        val value = TypedValue()
        context.theme?.resolveAttribute(attrId, value, true)
        // This is the same lookup as getThemeColor, but it returns resourceId, which is 0 when the
        // attribute is missing or resolves to a literal value rather than a resource.
        return value.resourceId
    }

    /**
     * get application status bar color from theme: status_bar_color
     */
    @JvmStatic
    fun homeStatusBar(context: Activity) {
        StatusBarCompat.setStatusBarColor(
                context,
                getThemeColor(context, R.attr.status_bar_color)
        )
    }

    @JvmStatic
    fun indicatorColor(context: Context): Int {
        // The color is resolved against ThemeConstant.DEFAULT_THEME, not the caller's own theme,
        // and falls back to the white color resource when the attribute is not set there.
        return MaterialColors.getColor(
                ContextThemeWrapper(context, ThemeConstant.DEFAULT_THEME),
                R.attr.app_indicator_color,
                ContextCompat.getColor(context, R.color.colorWhite)
        )
    }

    @JvmStatic
    fun focusTeamItemImg(view: ImageView) {
        view.setImageResource(
                getThemeResource(
                        view.context,
                        R.attr.team_attention_tag_bg
                )
        )
    }

    fun displayGrayTheme(activity: Activity) {
        val paint = Paint()
        val cm = ColorMatrix()

        // In each of the first three rows, R, G and B get the same weighted sum of the input
        // channels, so every pixel becomes a gray of its luminance, and alpha passes through. For
        // example, pure red (255, 0, 0) becomes about 54 in all three channels.
        val array = floatArrayOf(
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0.213f, 0.715f, 0.072f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        )
        cm.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(array)
        // The paint's filter applies to everything drawn into the hardware layer, so every child
        // view of the window is grayed at once.
        activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    fun displayGrayThemeForInflater(activity: Activity, inflater: LayoutInflater.Factory2) {
        // LayoutInflater throws IllegalStateException if a factory is already set, so this call
        // has to come before any other factory is installed on this inflater.
        LayoutInflaterCompat.setFactory2(activity.layoutInflater, inflater)
    }

    @JvmStatic
    fun displayCollectionNews(isColleted: Boolean, btCare: View) {
        if (isColleted) {
            btCare.setBackgroundResource(R.drawable.navbar_team_star_focus)
        } else {
            btCare.setBackgroundResource(R.drawable.ic_empty_nocollection)
        }
    }

    /**
     * This toggle works like displayCollectionNews, but callers can override both drawables; the
     * defaults are the related-collection icons.
     */
    @JvmStatic
    fun CollectionRelatedVideofoucs(isColleted: Boolean, btCare: View,
        collectedResId:Int = R.drawable.related_collection_icon_focus,
        unCollectedResId:Int = R.drawable.related_collection_icon_default
    ) {

        if (isColleted) {
            btCare.setBackgroundResource(collectedResId)
        } else {
            btCare.setBackgroundResource(unCollectedResId)
        }
    }

    @JvmStatic
    fun titleBarColor(context: Context): Int{
        // Reads colorPrimary from the context's theme through getThemeColor, so an unset attribute
        // gives 0.
        return getThemeColor(context, R.attr.colorPrimary)}

    @JvmStatic
    fun LDCommentState(emptyText: TextView,emptyWifi:ImageView) {
        // The bitmap is decoded with resources from Utils.getContext(), not from the views' own
        // context.
        val bitmap: Bitmap = BitmapFactory.decodeResource(Utils.getContext().resources, R.drawable.ic_empty_nocomment)
        val emptyCommentDrawable: Drawable = BitmapDrawable(bitmap)
        // setCompoundDrawables does not size the drawable, so its bounds are set to the bitmap's
        // pixel size; with empty bounds, nothing would be drawn.
        emptyCommentDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
        emptyText.setCompoundDrawables(null,emptyCommentDrawable,null,null)
        emptyWifi.setImageResource(R.drawable.ic_empty_wifi)
    }

}
