package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * The season stat of a player search result (RosPlayerDetail.stat); no field of it is read.
 */
@Serializable
class Stat
