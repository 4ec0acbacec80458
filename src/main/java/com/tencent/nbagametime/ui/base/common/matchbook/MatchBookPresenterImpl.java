/*
 * Declares no fields or methods.
 */
package com.tencent.nbagametime.ui.base.common.matchbook;

public class MatchBookPresenterImpl {
}
