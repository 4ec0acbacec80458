/*
 * Holds the query key that uniapp links carry their parameters under.
 */
package com.tencent.nbagametime.router

object RouterKey {
    const val uniSchemeRouterKey = "miniapp"
}
