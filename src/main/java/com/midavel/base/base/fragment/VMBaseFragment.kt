/*
 * Adds no behaviour to AbsFragment; onCreate only defers to it.
 */
package com.midavel.base.base.fragment

import android.os.Bundle

abstract class VMBaseFragment : AbsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
