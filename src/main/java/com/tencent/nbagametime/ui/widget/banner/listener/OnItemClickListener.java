package com.tencent.nbagametime.ui.widget.banner.listener;

/**
 * A tap on a banner page; position indexes the banner's data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
