package com.tencent.nbagametime.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     @desc 我的消息条目消息类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MyMessageType {
}
