/*
 * Holds the quality list and the current choice. clone is shallow, so copies share the same list
 * and entries.
 */
package com.midavel.player.bean

import java.io.Serializable

class PlayerQualityHeadInfo(val definitionList: List<IProvideUrl>, val curDefinition: IProvideUrl?) : Serializable,
        Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
