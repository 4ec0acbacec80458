package com.tencent.nbagametime.model.beans;

/**
 * Description : 评论页图片点击事件
 */
public class OnImgClickEvent {
}
