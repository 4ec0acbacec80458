/*
 * Empty event class with no fields or methods; an instance holds no data.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji.bean;

public class ChatPagerSendButtonEvent {
}
