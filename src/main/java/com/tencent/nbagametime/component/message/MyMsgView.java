/*
 * Empty view contract that adds nothing to IView beyond giving the presenter its own type.
 */
package com.tencent.nbagametime.component.message;

import com.midavel.base.mvp.IView;

public interface MyMsgView extends IView {
}
