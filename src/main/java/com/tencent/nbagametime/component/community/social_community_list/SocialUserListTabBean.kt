/*
 * Pairs a list type with whether its tab may show the list.
 */
package com.tencent.nbagametime.component.community.social_community_list

class SocialUserListTabBean(val type: SocialUserListType, val switch: Boolean)
