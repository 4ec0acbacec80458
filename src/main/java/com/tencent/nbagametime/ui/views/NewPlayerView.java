/*
 * Requires implementers to render one NewPlayerBean and expose their host Activity.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.NewPlayerBean;

public interface NewPlayerView extends IView{

    void showPlayer(NewPlayerBean player);

    Activity getActivity();

}
