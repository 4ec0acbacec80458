/*
 * Callbacks the presenter uses to push category lists, video pages and panel states to the screen.
 */
package com.tencent.nbagametime.ui.video;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.DaPianTypeRes;

import java.util.List;

import me.drakeet.multitype.Items;

interface DaPianView extends IView {

    void showTypes(List<DaPianTypeRes> res, boolean typeMain);

    void showVideos(Items videos, boolean firstPage);

    void showPopEmpty();

    void showPopError();

    void showPopOffline();

}
