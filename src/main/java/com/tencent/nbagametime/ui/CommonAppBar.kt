/*
 * A title bar view that inflates one shared layout into itself and exposes its back, close, title
 * and right-side controls as fields for callers to configure. Each of the three constructors
 * passes its arguments to the matching FrameLayout constructor, then inflates the layout and looks
 * up the same seven views. No listeners or text are set here; callers work directly on the exposed
 * views.
 */
package com.tencent.nbagametime.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.nbagametime.R

class CommonAppBar : FrameLayout {

  /**
   * Inflating with this as root and attachToRoot set to true adds the layout as a child and
   * returns this view, so each lookup searches the bar's own children. The same steps repeat in
   * all three constructors, so a new child view must be added to each of them.
   */
  constructor(context: Context) : super(context) {
    val inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_common_title_bar, this, true)
    backBtn = inflate.findViewById(R.id.btn_back_ly)
    backText = inflate.findViewById(R.id.btn_back_text)
    btnClose = inflate.findViewById(R.id.btn_close)
    tvTitle = inflate.findViewById(R.id.tv_title)
    btn_tv_right = inflate.findViewById(R.id.btn_tv_right)
    btn_img_right = inflate.findViewById(R.id.btn_img_right)
    btn_img_right2 = inflate.findViewById(R.id.btn_img_right2)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_common_title_bar, this, true)
    backBtn = inflate.findViewById(R.id.btn_back_ly)
    backText = inflate.findViewById(R.id.btn_back_text)
    btnClose = inflate.findViewById(R.id.btn_close)
    tvTitle = inflate.findViewById(R.id.tv_title)
    btn_tv_right = inflate.findViewById(R.id.btn_tv_right)
    btn_img_right = inflate.findViewById(R.id.btn_img_right)
    btn_img_right2 = inflate.findViewById(R.id.btn_img_right2)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    val inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_common_title_bar, this, true)
    backBtn = inflate.findViewById(R.id.btn_back_ly)
    backText = inflate.findViewById(R.id.btn_back_text)
    btnClose = inflate.findViewById(R.id.btn_close)
    tvTitle = inflate.findViewById(R.id.tv_title)
    btn_tv_right = inflate.findViewById(R.id.btn_tv_right)
    btn_img_right = inflate.findViewById(R.id.btn_img_right)
    btn_img_right2 = inflate.findViewById(R.id.btn_img_right2)
  }

  /**
   * These properties are assigned only inside the constructors and have non-null types, so the
   * inflated layout must contain every id looked up above. backText is a var, so callers may swap
   * in another TextView.
   */
  val backBtn: LinearLayout
  var backText: TextView
  val btnClose: TextView
  val tvTitle: TextView
  val btn_tv_right: TextView
  val btn_img_right: ImageView
  val btn_img_right2: ImageView

}
