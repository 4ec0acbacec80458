/*
 * Contract TeamPresent uses to hand sectioned items to the screen and to reach its Activity for
 * resources.
 */
package com.tencent.nbagametime.ui.more.team;

import android.app.Activity;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface TeamView extends IView {

    void showItems(Items messageList);

    Activity getActivity();
}
