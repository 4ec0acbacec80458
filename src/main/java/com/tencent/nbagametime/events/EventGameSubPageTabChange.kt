/*
 * Event carrying the page type of a newly selected game sub-page tab.
 */
package com.tencent.nbagametime.events

class EventGameSubPageTabChange(val pageType : String) {
}
