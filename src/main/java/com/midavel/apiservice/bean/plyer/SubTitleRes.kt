/*
 * Wraps a list of subtitle cues, which stays empty until one is assigned.
 */
package com.midavel.apiservice.bean.plyer

class SubTitleRes {
    var subtitle: List<SubTitleItem> = emptyList()
}
