/*
 * Contract for the more screen, outside IView: it receives MoreRes data, shows a message string
 * and exposes its Fragment.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.MoreRes;

public interface MoreView {

    void showMore(MoreRes teams);

    void showMessage(String message);

    Fragment getFragment();

}
