/*
 * Base screen contract: four calls that start and end loading and show the error or empty state.
 */
package com.tencent.nbagametime.ui.views;

public interface IView{


    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

}
