/*
 * Defines two constants, P with ordinal 0 and Normal with ordinal 1, used as the source in
 * EventPValue.
 */
package com.tencent.nbagametime.model.event

enum class PSource {
    P,
    Normal
}
