package com.tencent.nbagametime.ui.adapter.multitype;

/**
 * Marker interface for the strongly typed content object to be used with {@link MultiTypeAdapter}.
 */
public interface ItemContent {
}
