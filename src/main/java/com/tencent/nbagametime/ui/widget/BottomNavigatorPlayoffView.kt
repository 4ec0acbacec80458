/*
 * Image view for the playoff bottom-navigation tab. It shows a bundled logo drawable, then loads
 * the image at the URL saved in preferences under the playoff theme icon key, if one is stored.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R

class BottomNavigatorPlayoffView @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1) : NBAImageView(context, attrs, defStyleAttr) {

    init {
        // Set first, so the tab has an icon before any remote image arrives, or without one.
        setImageResource(R.drawable.icon_tab_logoman)
        val url = Prefs.with(Utils.getContext()).getString("current_theme_playoff_icon_url", "")
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "")) loadImage(url)
    }

}
