/*
 * Cuts a nullable URL at its first "?", so "a/b?x=1" gives "a/b", and null stays null.
 */
@file:JvmName("HomeTabKt")

package com.midavel.apiservice.bean.home

import kotlin.text.indexOf

fun String?.subStringH5Url() =
    if (this == null) null else { if (this.indexOf("?") != -1) this.substring(0, this.indexOf("?")) else this }
