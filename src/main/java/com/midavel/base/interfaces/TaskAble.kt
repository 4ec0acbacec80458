/*
 * Declares one trigger with no arguments and no result, which implementers define.
 */
package com.midavel.base.interfaces

interface TaskAble {

    fun taskTrigger()
}
