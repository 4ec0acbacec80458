/*
 * Holds an image's name, url, width and height, starting empty or zero.
 */
package com.tencent.nbagametime.bean.page

class ImageData {

    var height: Int = 0
        private set
    var width: Int = 0
        private set
    val name: String = ""
    val url: String = ""


}
