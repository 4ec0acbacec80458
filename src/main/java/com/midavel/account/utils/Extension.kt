/*
 * Small helpers for collecting Rx disposables, creating ViewModels from a lambda, and shortening
 * large counts with 万 or 亿 units.
 */
package com.midavel.account.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

fun Disposable.addToCompositeDisposable(v: CompositeDisposable) {
    v.add(this)
}

/**
 * The factory ignores modelClass and casts the lambda's result to T. get returns the instance
 * already stored for T in this owner, so the lambda runs only on first creation.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.buildViewModel(crossinline viewModelFactory: () -> T) =
    ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.invoke() as T
        }
    }
    ).get(T::class.java)

fun Long.numberToFormatStr(whenZero: String): String =
    when {
        this == 0L -> whenZero
        this < 10000L -> this.toString()
        // "#.#" keeps at most one decimal and drops a trailing zero. For example, 12345 gives
        // "1.2万" and 20000 gives "2万".
        10000L <= this && this < 100000000L -> "%s万".format(DecimalFormat("#.#").format(this / 10000.toFloat()))
        else -> "%s亿".format(DecimalFormat("#.#").format(this / 100000000.toFloat()))
    }

/**
 * 处理点赞/浏览数量精度转换
 */
fun Int.numberToFormatStr(whenZero: String = "0"): String =
    when {
        this == 0 -> whenZero
        this < 10000 -> this.toString()
        10000 <= this && this < 100000000 -> "%s万".format(DecimalFormat("#.#").format(this / 10000.toFloat()))
        // An exact multiple prints as a whole number: 200000000 gives "2亿", and Int.MAX_VALUE
        // gives "21.5亿".
        this % 100000000 == 0 -> "%s亿".format(this / 100000000)
        else -> "%s亿".format(DecimalFormat("#.#").format(this / 100000000.toFloat()))
    }
