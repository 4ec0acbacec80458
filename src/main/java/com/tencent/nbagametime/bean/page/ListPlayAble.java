/*
 * Contract for items played inside a list, each giving an optional vid and a non-null tag.
 */
package com.tencent.nbagametime.bean.page;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 列表播放接口
 */
public interface ListPlayAble {

    /**
     * 播放对应的唯一id
     *
     */
    @Nullable
    String getVid();

    @NotNull
    String getTag();

    final class DefaultImpls {
        /**
         * 默认以vid作为tag
         */
        @NotNull
        public static String getTag(@NotNull ListPlayAble able) {
            // String.valueOf keeps the tag non-null: a null vid becomes the four-letter string
            // "null" instead.
            return String.valueOf(able.getVid());
        }
    }
}
