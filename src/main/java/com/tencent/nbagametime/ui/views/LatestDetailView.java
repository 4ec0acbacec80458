/*
 * Contract for the detail screen: it receives the list of content blocks to render and exposes its
 * Activity.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.LatestDetailData;

import java.util.List;

public interface LatestDetailView extends IView {

    void showContents(List<LatestDetailData.Content> contents);

    Activity getActivity();

}
