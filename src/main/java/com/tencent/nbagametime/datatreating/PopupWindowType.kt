/*
 * Kinds of popup window, each with a Chinese description label.
 */
package com.tencent.nbagametime.datatreating

/**
 * 弹窗的类型
 */
enum class PopupWindowType(val des: String) {
    Operation("运营位"),
    Teenager("青少年模式"),
    Update("更新"),
    Alert("提示"),
    Edit("编辑");
}
