/*
 * Presenter with no members of its own, typed to OneView.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.rx.RxPresenter;

public class OnePresent extends RxPresenter<OneView> {
}
