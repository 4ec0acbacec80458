/*
 * Each click posts the update-cancel event, built with flag true, carrying the held CheckVerRes
 * through DialogUtil.
 */
package com.tencent.nbagametime.utils;

import android.view.View;

import com.tencent.nbagametime.model.CheckVerRes;

class UpdateCancelClickListener implements View.OnClickListener {

  private CheckVerRes res;

  @Override
  public void onClick(View v) {
    DialogUtil.postUpdateCancelEvent(res, v);
  }
}
