/*
 * View contract for the check-in screen, which receives the fully assembled badge data.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FullBadgeRes;

public interface CKView extends IView {
    void showBadges(FullBadgeRes badgeRes);
}
