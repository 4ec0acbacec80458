package com.tencent.nbagametime.ui.adapter.multitype;

/**
 * Marker interface for items whose state can be saved.
 */
public interface Savable {
   
}
