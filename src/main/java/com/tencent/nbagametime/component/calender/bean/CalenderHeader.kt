/*
 * Holds the label text for a calendar header.
 */
package com.tencent.nbagametime.component.calender.bean

class CalenderHeader {
    var text: String = ""
}
