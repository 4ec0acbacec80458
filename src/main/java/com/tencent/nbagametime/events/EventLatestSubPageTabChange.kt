/*
 * Holds a single page type string that is fixed at construction.
 */
package com.tencent.nbagametime.events

class EventLatestSubPageTabChange(val pageType: String)
