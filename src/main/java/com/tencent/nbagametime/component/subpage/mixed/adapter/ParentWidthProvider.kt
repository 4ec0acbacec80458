/*
 * Supplies the width that OperationAdapter splits among its item views.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

interface ParentWidthProvider {

    fun parentWith(): Int

}
