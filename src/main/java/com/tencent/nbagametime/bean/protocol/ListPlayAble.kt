package com.tencent.nbagametime.bean.protocol

/**
 * 可以单列循环的协议
 */
interface ListPlayAble {
    fun getVid(): String
    /**
     * The default tag is the vid itself, so items with the same vid share a tag unless this is
     * overridden.
     */
    fun getTag(): String {
        return getVid().toString()
    }
}
