package com.tencent.nbagametime.component.detail.dys.enums;

import org.jetbrains.annotations.Nullable;

/**
 * 外部可能设置推荐位
 */
public interface RecommendPositionSetter {

    /**
     * 设置不同的推荐位
     */
    void setPositionForRecommend(@Nullable String position);

    /**
     * 和RecommendPositionGetter 一样  用于外部赋值 returnNullable
     */
    @Nullable
    String getPositionForRecommend();
}
