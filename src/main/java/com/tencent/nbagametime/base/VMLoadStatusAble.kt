/*
 * Gives a view model one observable integer holding its loading status.
 */
package com.tencent.nbagametime.base

import androidx.lifecycle.MutableLiveData

interface VMLoadStatusAble {

    var loadingStatus: MutableLiveData<Int>
}
