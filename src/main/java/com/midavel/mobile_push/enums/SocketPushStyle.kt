package com.midavel.mobile_push.enums

/**
 * How an in-app push is shown, by the notification's style number. Alert pushes (style 3) are the
 * ones kept across launches.
 */
enum class SocketPushStyle(val style: Int) {
    SnackBar(1),
    Alert(3),
    AI(4);

    companion object {
        fun typeOf(style: Int?): SocketPushStyle? = entries.firstOrNull { it.style == style }
    }
}
