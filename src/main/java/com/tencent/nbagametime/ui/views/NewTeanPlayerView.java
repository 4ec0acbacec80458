/*
 * Requires implementers to render a NewTeamPlayerBean and hand back the Fragment hosting them.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.NewTeamPlayerBean;

public interface NewTeanPlayerView extends IView {

    void showTeamPlayer(NewTeamPlayerBean player);

    Fragment getFragment();
}
