package com.midavel.account.bean.community

interface CommunityAuthorInfo {

    val authorName: String      //作者姓名 昵称

    val authorIp: String     //作者IP地址

    val authorAvatar: String     //作者头像

    val authorBeLikeNum: Int    //作者被点赞数

    val authorBeCollectNum: Int //作者被收藏数

    val authorNumberOfFans: Int //作者粉丝数

    val authorAttentionCount: Int           //作者的关注数

    /**
     * Uses the same 0 to 3 codes as CommunityAttentionType.
     */
    val authorAttentionStatus: Int       //是否关注作者

    val authorId: Int?                  //作者Id
    val authorType: Int?                  //作者角色

    val fansSwitch: Boolean //是否展示粉丝菜单

    val briefIntro: String  //作者签名

    val followSwitch: Boolean //是否展示关注菜单

    /**
     * Nullable, unlike the other strings, so callers must handle a missing image.
     */
    val bgImage: String?//用户自定义主页背景图片

    var bgColor: Int?
}
