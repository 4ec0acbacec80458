/*
 * Connects the news row's ViewHolder fields to views in its inflated layout, and later releases
 * them. The constructor looks up each view by id inside the given root and stores it on the
 * holder. unbind is the matching teardown, and it can run only once per binding.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.NBAImageView;

public class MDNewsItemProvider$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MDNewsItemProvider.ViewHolder target;

  @UiThread
  public MDNewsItemProvider$ViewHolder_ViewBinding(MDNewsItemProvider.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named class.
    // The quoted field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_md_new_item_thumbnail, "field 'image'", NBAImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_md_new_item_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_md_new_item_desc, "field 'tvTitle'", TextView.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.layout_fav, "field 'favLayout'", LinearLayout.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvAnimNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are nulled. A
    // second call therefore hits the null check and throws instead of passing silently.
    MDNewsItemProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder stops referencing views of the old layout.
    target.image = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.favLayout = null;
    target.tvFav = null;
    target.ivFav = null;
    target.tvComment = null;
    target.tvAnimNum = null;
  }
}
