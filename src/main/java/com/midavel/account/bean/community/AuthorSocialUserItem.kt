package com.midavel.account.bean.community

/**
 * description 作者关注与粉丝列表条目
 */
interface AuthorSocialUserItem {
    val userName: String           //昵称
    val userAvatar: String           //头像
    val userType: Int?    // 用户角色
    val userAttentionCount: String   //关注量
    /**
     * Codes match CommunityAttentionType; only 1 and 3 count as following.
     */
    val attentionStatus: Int   //0: 关注 1：已关注 2：被关注 3：互相关注
    val userFansCount: String      //粉丝量
    fun canAttention(): Boolean    //用以判断粉丝列表条目中是否可以关注 你自己的账号也显示但再次隐藏即可
    fun getUserId(): Int?    //用以判断是关注你的人的id 还是 你关注的人的id
}
