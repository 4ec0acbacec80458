package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Faceicon;

/**
 * What the chat keyboard's panels report to the screen: a message to send, a face or an emoji
 * picked, a function menu item picked (0 pictures, 1 camera) and the emoji panel's delete key.
 */
public interface OnOperationListener {

    void send(String content);

    void selectedFace(Faceicon faceicon);

    void selectedEmoji(Emojicon emojicon);

    void selectedBackSpace(Emojicon emojicon);

    void selectedFunction(int index);
}
