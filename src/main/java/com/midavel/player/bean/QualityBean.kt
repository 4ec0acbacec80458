/*
 * Plain IProvideUrl implementation whose three properties start as empty strings.
 */
package com.midavel.player.bean

class QualityBean : IProvideUrl {
    override var name = ""
    override var sname = ""
    override var vid = ""
}
