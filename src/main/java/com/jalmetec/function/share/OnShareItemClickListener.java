/*
 * Callback that receives the label text of the share platform cell the user tapped.
 */
package com.jalmetec.function.share;

public interface OnShareItemClickListener {
  void onShareItemClick(String platformname);
}
