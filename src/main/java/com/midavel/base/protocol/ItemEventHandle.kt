/*
 * Marks a type that holds a settable, nullable item event listener.
 */
package com.midavel.base.protocol

interface ItemEventHandle {
    var itemEventListener : OnItemEventListener?
}
