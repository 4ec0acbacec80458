/*
 * Keeps a fixed JSON payload in one string so that other code can read a realistic paged news
 * listing without a live source. At the top sit a pagination block with total, page_no and
 * page_size, an empty msg, a numeric code of 0 and a data array of seven sections whose type runs
 * from 0 to 6. Each section holds an items list whose entries carry title, subTitle, news_id,
 * atype and image. Entries with an empty news_id are the ones that add an h5 field, and feedType
 * appears only in the type 5 section. Nothing here parses or edits the text; callers read jsonStr
 * and pass it to their own deserializer.
 */
package com.midavel.apiservice.services

/**
 * As a Kotlin object, TestJson is a singleton created on first access, so jsonStr is built once
 * and every reader shares the same immutable string. Java callers reach it as
 * TestJson.INSTANCE.getJsonStr().
 */
object TestJson {
    /**
     * trimIndent first drops the blank first and last lines left by the triple quotes, then strips
     * the smallest common indent. Because the top-level brace starts at column zero, that indent
     * is 0, so the inner lines keep their spacing. The atype value is a number in most entries but
     * the quoted string "3" in every video entry, so a mapper must accept both forms. The lead
     * entries of types 0, 1, 3, 5 and 6 share one news_id, so that field does not pick out a
     * single entry across the whole payload.
     */
    val jsonStr = """
{
  "pagination": {
    "total": 1983,
    "page_no": 1,
    "page_size": 20
  },
  "msg": "",
  "code": 0,
  "data": [{
      "type": 0,
      "items": [{
          "title": "2222专题 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "news_id": "20220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "image": "https://picsum.photos/355/200?x=111"
        },
        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13232222"
        },
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13212312332"
        },
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=132312312"
        }
      ]
    },
    {
      "type": 1,
      "items": [{
          "title": "专题 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "news_id": "20220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "image": "https://picsum.photos/355/200?x=11121"
        },
        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13233122"
        }
      ]
    },
    {
      "type": 2,
      "items": [

        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=132232"
        }
        ,
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13234232"
        },
        // ,
        // {
        //   "title": "H5 常规赛：太阳131-115鹈鹕 图集",
        //   "news_id": "",
        //   "h5": "https://www.baidu.com/",
        //   "atype": 21,
        //   "subTitle": "湖人113-105掘金",
        //   "image": "https://picsum.photos/355/200?x=13232"
        // }
        // ,
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=1344232"
        }
      ]
    },
    {
      "type": 3,
      "items": [{
          "title": "专题 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "news_id": "20220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "image": "https://picsum.photos/355/200?x=111"
        },
        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=132342"
        },
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=134232"
        },
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=137232"
        }
      ]
    },
    {
      "type": 4,
      "items": [{
          "title": "////-----dd2222111223-- 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "news_id": "220220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老2211了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "image": "https://picsum.photos/355/200?x=111"
        },
        {
          "title": "视频222 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=136232"
        },
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=135232"
        },
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13132"
        }
      ]
    },
    {
      "type": 5,
      "items": [{
          "title": "专题 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "feedType": 1,
          "news_id": "20220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "feedType": 1,
          "image": "https://picsum.photos/355/200?x=111"
        },
        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "feedType": 3,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=132321"
        },
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "feedType": 2,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=132323"
        },
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "feedType": 2,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=133232"
        }
      ]
    },
    {
      "type": 6,
      "items": [{
          "title": "专题 唐斯爆砍60分森林狼胜马刺",
          "atype": 11,
          "news_id": "20220315130100",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=14"
        },
        {
          "title": "资讯 “我们老了，不会再为过去而介怀”",
          "subTitle": "湖人113-105掘金",
          "news_id": "20220316160900",
          "atype": 0,
          "image": "https://picsum.photos/355/200?x=111"
        },
        {
          "title": "视频 【球星集锦】杜兰特vs魔术 高效砍19分",
          "news_id": "20220316110700",
          "atype": "3",
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13232"
        },
        {
          "title": "图集 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "20220316102400",
          "atype": 1,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13232"
        },
        {
          "title": "H5 常规赛：太阳131-115鹈鹕 图集",
          "news_id": "",
          "h5": "https://www.baidu.com/",
          "atype": 21,
          "subTitle": "湖人113-105掘金",
          "image": "https://picsum.photos/355/200?x=13232"
        }
      ]
    }
  ]
}
""".trimIndent()

}
