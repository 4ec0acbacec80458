package com.tencent.oma.push;

/**
 * 推送相关的常数定义
 */
public class PushConstants {
}
