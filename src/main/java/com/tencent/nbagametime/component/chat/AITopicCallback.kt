/*
 * Declares one callback that receives a Long id on back click.
 */
package com.tencent.nbagametime.component.chat

interface AITopicCallback {
     fun onClickBack(id: Long)
}
