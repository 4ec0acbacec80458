/*
 * Declares an empty public class; it holds no fields or methods.
 */
package com.tencent.nbagametime.ui.login;

public class LoginUtils {
}
