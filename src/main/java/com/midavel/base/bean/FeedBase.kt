/*
 * Treats a feed as video when atype is one of six fixed codes; a null atype gives false.
 */
package com.midavel.base.bean

fun  BaseFeed.isVideo():Boolean {
    return atype == "2" ||
        atype == "3" ||
        atype == "4" ||
        atype == "5" ||
        atype == "32" ||
        atype == "103"
}
