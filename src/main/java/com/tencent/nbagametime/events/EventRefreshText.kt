/*
 * An empty class with no fields, so every instance carries the same content.
 */
package com.tencent.nbagametime.events

class EventRefreshText
