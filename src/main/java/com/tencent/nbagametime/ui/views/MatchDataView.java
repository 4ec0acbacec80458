/*
 * Extends IView without declaring any further methods.
 */
package com.tencent.nbagametime.ui.views;

public interface MatchDataView extends IView{
}
