/*
 * Adds nothing to ViewModel, so subclasses get only the standard lifecycle-scoped ViewModel
 * behavior from it.
 */
package com.tencent.nbagametime.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
