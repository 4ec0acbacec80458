/*
 * Empty view contract for the data screen. It adds nothing to `IView`.
 */
package com.tencent.nbagametime.ui.data;

import com.jalmetec.library.mvp.IView;

interface DataIView extends IView {
}
