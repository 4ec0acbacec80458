package com.midavel.base.event

/**
 * Posted when a player follow changes; followStatus may be null.
 */
class UserFollowPlayerEvent(var followId: String, var followStatus: Int?)
