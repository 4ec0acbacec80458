/*
 * Holds five nullable string stats, each null until set; as a plain class, it has no generated
 * equals or copy.
 */
package com.tencent.nbagametime.model

class MaxStats {
    var points: String? = null
    var assists: String? = null
    var blocks: String? = null
    var steals: String? = null
    var rebounds: String? = null
}
