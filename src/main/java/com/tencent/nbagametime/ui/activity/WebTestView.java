/*
 * View contract for the web test screen, adding nothing to IView.
 */
package com.tencent.nbagametime.ui.activity;

import com.jalmetec.library.mvp.IView;

interface WebTestView extends IView {
}
