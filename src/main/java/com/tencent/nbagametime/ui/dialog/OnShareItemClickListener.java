/*
 * Callback that receives the ShareType picked in the share dialog.
 */
package com.tencent.nbagametime.ui.dialog;

import com.tencent.nbagametime.share.ShareType;

public interface OnShareItemClickListener {

    void onShareItemClick(ShareType shareType);
}
