package com.tencent.nbagametime.nba.dataviewmodel.detial

/**
 * type is the itype code compared against content entries; 7 and 8 have no entry.
 */
enum class NewsInfoItemIType(val type: Int) {
    //文本
    Text(1),

    //图片
    Image(2),

    //视频
    Video(3),

    //链接
    Link(4),

    //相关新闻
    News(5),

    //连播
    Episode(6),

    //富文本
    Rich(9),

}
