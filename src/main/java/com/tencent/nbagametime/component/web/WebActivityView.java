/*
 * Empty view contract for the web activity; it adds nothing to IView.
 */
package com.tencent.nbagametime.component.web;

import com.midavel.base.mvp.IView;

public interface WebActivityView extends IView {
}
