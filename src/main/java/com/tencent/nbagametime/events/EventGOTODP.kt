/*
 * Declares an empty class with no state or members.
 */
package com.tencent.nbagametime.events

class EventGOTODP{


}
