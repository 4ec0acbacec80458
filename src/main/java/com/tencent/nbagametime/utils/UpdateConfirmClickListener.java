/*
 * Holds the CheckVerRes passed in at construction and posts it through DialogUtil's confirm event,
 * built with flag false, on every click.
 */
package com.tencent.nbagametime.utils;

import android.view.View;

import com.tencent.nbagametime.model.CheckVerRes;

class UpdateConfirmClickListener implements View.OnClickListener {

  private CheckVerRes res;

  UpdateConfirmClickListener(CheckVerRes res) {
    this.res = res;
  }

  @Override
  public void onClick(View v) {
    DialogUtil.postUpdateConfirmEvent(res, v);
  }
}
