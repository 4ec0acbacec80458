/*
 * Serializable holder of five nullable strings describing one user: id, type, nickname, avatar and
 * relation.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

 @Serializable
 data class NewsUser(
     val id: String?,
     val type: String?,
     val nickname: String?,
     val avatar: String?,
     val userRelation: String?,
 )
