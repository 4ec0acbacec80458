/*
 * Maps an integer type code to its enum constant; a null or unmatched code yields Unknow.
 */
package com.midavel.account.bean.community

/*
    用户类型
*/
enum class CommunityUserType(val type: Int, val des: String) {
    Simple(0, ""),
    PGC(1, "PGC"), // 专业认证
    UGC(2, "UGC"),  // 初级认证
    Unknow(-1, "unknow")

    ;

    companion object {
        fun typeOf(type: Int?): CommunityUserType {
            return values().firstOrNull { it.type == type } ?: Unknow
        }
    }
}
