package com.midavel.account.manager.cache

import com.midavel.account.manager.UserHandleManager

/**
 * 点赞功能操作仓库
 */

interface ItemLikeHandleCache {

    /**
     * 获取点赞列表的所有信息
     */
    fun getHandleItems(newId: String):Pair<Boolean, Long>?

    /**
     * 处理点赞
     * isTag 点赞的状态
     * tagCount tag 对应的数量
     */
    fun handleItem(isTag : Boolean, tagCount : Long , newId: String, tagCallBack: UserHandleManager.HandleCallBack<Pair<Boolean, Long>>)

    /**
     * 初始化数据
     * needRefreshCache : 需要从新刷新缓存，true 缓存的数据全部从新刷新
     */
    fun refreshCacheItems(needRefreshCache : Boolean = false, onFinish : ((List<String>?)-> Unit)? = null)

}
