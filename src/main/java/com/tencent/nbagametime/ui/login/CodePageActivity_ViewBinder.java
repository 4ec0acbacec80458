/*
 * Butter Knife entry point for the code page: bind returns a ViewBinding that fills the activity's
 * view fields from source.
 */
package com.tencent.nbagametime.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CodePageActivity_ViewBinder implements ViewBinder<CodePageActivity> {
  @Override
  public Unbinder bind(Finder finder, CodePageActivity target, Object source) {
    return new CodePageActivity_ViewBinding<>(target, finder, source);
  }
}
