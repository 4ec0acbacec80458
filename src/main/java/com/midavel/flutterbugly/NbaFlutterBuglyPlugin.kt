package com.midavel.flutterbugly

const val FlutterBugglyTag = "CrashBuggly"
