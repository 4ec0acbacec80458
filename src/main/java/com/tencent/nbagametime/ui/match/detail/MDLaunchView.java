package com.tencent.nbagametime.ui.match.detail;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDHeadInfo;

/**
 * showHeadInfo only receives heads that have a left id or a left badge.
 */
public interface MDLaunchView extends IView {
    void showHeadInfo(MDHeadInfo headInfo);
}
