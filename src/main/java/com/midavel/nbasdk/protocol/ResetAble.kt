/*
 * Declares a single reset() method for types that can be reset.
 */
package com.midavel.nbasdk.protocol

interface ResetAble {

    fun reset()

}
