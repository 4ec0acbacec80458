/*
 * Gives the account dialog list binders one shared abstract base over MixItemViewBinder, adding no
 * members.
 */
package com.midavel.account.ui.dialog

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.protocol.MixItemViewBinder

abstract class BaseItemViewBinder<T, VH : RecyclerView.ViewHolder> : MixItemViewBinder<T, VH>()
