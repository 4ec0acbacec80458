/*
 * Sources of a login request, matched in LoginHelperActivity after success.
 */
package com.tencent.nbagametime.ui.more.login;

public enum LoginOptions {
    MSADSPOPUP,
    MATCHBOOK,
    SENDMSG,
    SHAKE,
    P_VALUE
}
