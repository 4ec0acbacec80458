/*
 * Marker interface with no methods, implemented by AbsPresenter.
 */
package com.tencent.nbagametime.presenter;

public interface BasePresenter {
}
