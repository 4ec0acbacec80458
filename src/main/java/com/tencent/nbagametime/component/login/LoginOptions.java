/*
 * Five enum constants; reordering them changes ordinal() values and the order returned by
 * values().
 */
package com.tencent.nbagametime.component.login;

public enum LoginOptions {
    MSADSPOPUP,
    MATCHBOOK, // 赛程预约
    SENDMSG, // 发送消息
    SHAKE, // 摇一摇
    P_VALUE
}
