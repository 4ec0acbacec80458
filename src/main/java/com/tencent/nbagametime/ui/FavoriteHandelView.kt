/*
 * A favourite ("like") control that shows an icon, a label and a count, and switches them between
 * a favourited and a normal look. The init block inflates the layout and caches the three child
 * views. setHasFav applies the chosen icon and text colour. clickFav runs a scale animation on the
 * icon and applies the new state and count only when that animation calls back.
 */
package com.tencent.nbagametime.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.midavel.base.utils.ArithUtil
import com.midavel.base.utils.ThemeUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.helper.AnimationCallBack
import com.tencent.nbagametime.ui.helper.ViewHelper

class FavoriteHandelView : ConstraintLayout {

  var tvFav: TextView? = null
  var ivFav: ImageView? = null
  var tvFavNum: TextView? = null

  var favImageResource: Int = R.mipmap.icon_new_like_b
  /**
   * By default both text colours read the same theme attribute, so only the icon differs between
   * states until callers change these fields. Any change must happen before setHasFav or clickFav
   * runs.
   */
  var favTextColor: Int = ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color)

  var normalImageResource: Int = R.mipmap.icon_new_like
  var normalTextColor: Int = ThemeUtils.getThemeColor(context, R.attr.app_primary_text_color)

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  )

  /**
   * This block runs after the superclass constructor for every constructor, so context is usable
   * here and in the colour initializers above.
   */
  init {

    LayoutInflater.from(getContext()).inflate(R.layout.layout_favorite_handel, this, true).apply {
      ivFav = findViewById(R.id.iv_fav)
      tvFav = findViewById(R.id.tv_fav)
      tvFavNum = findViewById(R.id.tv_fav_num)
    }
  }

  fun setHasFav(hasFav: Boolean) {
    if (hasFav) {
      ivFav?.setBackgroundResource(favImageResource)
      tvFav?.setTextColor(favTextColor)
      tvFavNum?.setTextColor(favTextColor)
    } else {
      ivFav?.setBackgroundResource(normalImageResource)
      ivFav?.backgroundTintList
      tvFav?.setTextColor(normalTextColor)
      tvFavNum?.setTextColor(normalTextColor)
    }
  }

  /**
   * Any running icon animation is cleared first. Nothing changes until the animation's onEnd
   * callback runs, which then sets the state, writes the formatted count into tvFav and fades
   * tvFavNum to alpha 0 over 300 ms. If ivFav is null, none of this happens.
   */
  fun clickFav(favNum: Long, isFav: Boolean) {
    ivFav?.clearAnimation()
    ivFav?.let {
      ViewHelper.startScaleAnimator(it, object : AnimationCallBack {
        override fun onEnd() {
          setHasFav(isFav)
          tvFav?.text = ArithUtil.num2String(favNum)
          tvFavNum?.animate()?.alpha(0f)?.setDuration(300)?.start()
        }
      })
    }
  }
}
