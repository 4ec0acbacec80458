package com.midavel.base.event

/** Posted when teenager mode is opened, closed or resumed. */
class TeenagerHandleEvent(val teenagerHandleType: TeenagerHandleType) {
    /** true opens teenager mode, false closes it. */
    constructor(open: Boolean) : this(if (open) TeenagerHandleType.OPEN else TeenagerHandleType.CLOSE)

    /** The verified teenager password a RESUME carries. */
    var pwd: String = ""
}
