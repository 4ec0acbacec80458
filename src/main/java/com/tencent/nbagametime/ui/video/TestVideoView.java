/*
 * View contract with no methods beyond those of IView.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.IView;

interface TestVideoView extends IView {

}
