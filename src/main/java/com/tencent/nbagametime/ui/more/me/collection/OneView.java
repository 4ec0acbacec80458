/*
 * Marker view contract with no methods beyond IView; CollectionActivity implements it.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.IView;

public interface OneView extends IView {
}
