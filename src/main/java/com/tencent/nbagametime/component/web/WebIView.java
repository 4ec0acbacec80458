/*
 * Package-private, empty view contract for web screens; it only inherits IView.
 */
package com.tencent.nbagametime.component.web;

import com.midavel.base.mvp.IView;

interface WebIView extends IView {
}
