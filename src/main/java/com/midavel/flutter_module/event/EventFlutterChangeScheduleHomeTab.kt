/*
 * Event carrying a page type and string parameters, which default to an empty map.
 */
package com.midavel.flutter_module.event

class EventFlutterChangeScheduleHomeTab(val pageType:String,val params:Map<String,String> = mapOf())
