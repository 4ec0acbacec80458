package com.midavel.base.event

/** Posted when the Flutter side asks to reload the user info. */
class EventFlutterRefreshUserInfo
