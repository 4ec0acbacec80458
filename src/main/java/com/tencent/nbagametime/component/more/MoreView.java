package com.tencent.nbagametime.component.more;

import com.midavel.base.mvp.IView;

/**
 * 发现
 */

public interface MoreView extends IView{
}
