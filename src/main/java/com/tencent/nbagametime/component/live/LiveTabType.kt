/*
 * Maps each kind of live tab to its integer type code.
 */
package com.tencent.nbagametime.component.live

enum class LiveTabType (val type:Int){
    collection(5),
    h5(21),
    blurb(0)
}
