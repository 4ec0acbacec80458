/*
 * Empty view contract; presenters can target it, but it declares no callbacks of its own.
 */
package com.tencent.nbagametime.component.message;

import com.midavel.base.mvp.IView;

public interface QMQMsgView extends IView {
}
