/*
 * Empty marker interface with no methods, and neither presenter here implements it.
 */
package com.tencent.nbagametime.presenter;

public interface IPresenter {
}
