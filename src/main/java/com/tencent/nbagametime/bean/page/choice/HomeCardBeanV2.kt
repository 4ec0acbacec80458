package com.tencent.nbagametime.bean.page.choice

/**
 * 首页组合卡片基类：赛程，视频，新闻，运营卡位
 */
open class HomeCardBeanV2 constructor()
