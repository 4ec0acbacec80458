/*
 * Contract for a selectable entry exposing name, vid and sname as mutable strings.
 */
package com.midavel.player.bean

interface IProvideUrl {
    var name: String
    var vid: String
    var sname: String
}
