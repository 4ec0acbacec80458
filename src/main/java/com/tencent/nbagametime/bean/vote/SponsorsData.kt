/*
 * Lists sponsors, each with an id, name, logo, description and colour.
 */
package com.tencent.nbagametime.bean.vote

class SponsorsData {

    var data: List<Sponsor>? = emptyList()

    class Sponsor {
        val id = -1
        val name = ""
        val logo = ""
        val desc = ""
        val color = ""
    }
}
