/*
 * Plain IDialogTask holder whose type, page type, show callback and optional check are all
 * supplied by the caller.
 */
package com.tencent.nbagametime.nba.manager.dialog

import android.content.Context

class CommonDialogTask(
  override var dialogType: DialogType,
  override val dialogPageType: DialogPageType,
  override val call: (Context, (Context) -> Unit) -> Unit,
  override val canDialogShow: ((Context) -> Unit)? = null
) : IDialogTask
