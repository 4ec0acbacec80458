/*
 * Screen contract that receives a list of assist entries and exposes its Fragment, with IView's
 * loading, error and empty calls.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.DataRes;

import java.util.List;

public interface DataView extends IView {

    void showAssists(List<DataRes.Assist> teams);

    Fragment getFragment();

}
