/*
 * View contract for the followed-teams screen; teams arrive as multitype Items.
 */
package com.tencent.nbagametime.ui.more.me.myfocus;

import com.jalmetec.library.mvp.IView;

import me.drakeet.multitype.Items;

public interface FView extends IView {

    void showTeams(Items teams);

}
