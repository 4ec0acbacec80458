/*
 * Marker view contract for CollectionActivity; adds nothing to IView.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.IView;

interface CollectionView extends IView {
}
