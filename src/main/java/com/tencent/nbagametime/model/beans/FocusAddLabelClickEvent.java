package com.tencent.nbagametime.model.beans;

/**
 * Description : 关注页，添加标签按钮点击事件
 */
public class FocusAddLabelClickEvent {
}
