/*
 * Maps bracketed emotion tokens used in comments to drawable resource ids. The map is filled once
 * by the static block when the class loads, and getEmotionResId turns a missing token into -1.
 */
package com.tencent.nbagametime.utils;

import com.tencent.nbagametime.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论表情工具类
 */
public class EmotionUtil {

  /**
   * Keys include the square brackets, so a lookup must pass the whole token, such as "[哈哈]", and
   * not just the inner word.
   */
  public static Map<String, Integer> emotionResIds = new HashMap<>();

  static {
    emotionResIds.put("[2B]", R.drawable.m2b);
    emotionResIds.put("[暴脾气]", R.drawable.mbaopiqi);
    emotionResIds.put("[悲伤篮球]", R.drawable.mbeishangianqiu);
    emotionResIds.put("[悲伤足球]", R.drawable.mbeishangzuqiu);
    emotionResIds.put("[憋屈]", R.drawable.mbiequ);
    emotionResIds.put("[谄媚]", R.drawable.mchanmei);
    emotionResIds.put("[抽脸]", R.drawable.mchoulian);
    emotionResIds.put("[淡定]", R.drawable.mdanding);
    emotionResIds.put("[罚下]", R.drawable.mfaxia);
    emotionResIds.put("[愤怒]", R.drawable.mfennu);
    emotionResIds.put("[哈哈]", R.drawable.mhaha);
    emotionResIds.put("[憨]", R.drawable.mhan);
    emotionResIds.put("[黑哨]", R.drawable.mheishao);
    emotionResIds.put("[红牌罚下]", R.drawable.mhongpaifaxia);
    emotionResIds.put("[坏笑啦]", R.drawable.mhuaixiaola);
    emotionResIds.put("[欢呼篮球]", R.drawable.mhuanhuanqiu);
    emotionResIds.put("[欢呼足球]", R.drawable.mhuanhuzuqiu);
    emotionResIds.put("[黄牌警告]", R.drawable.mhuangpaijinggao);
    emotionResIds.put("[狂喜]", R.drawable.mkuangxi);
    emotionResIds.put("[狂躁]", R.drawable.mkuangzao);
    emotionResIds.put("[泪流不止]", R.drawable.mleiliubuzhi);
    emotionResIds.put("[卖萌]", R.drawable.mmaimeng);
    emotionResIds.put("[瞧不上]", R.drawable.mqiaobushang);
    emotionResIds.put("[庆祝]", R.drawable.mqingzhu);
    emotionResIds.put("[石化]", R.drawable.mshihua);
    emotionResIds.put("[无语了]", R.drawable.mwuyule);
    emotionResIds.put("[羞涩]", R.drawable.mxiuse);
  }
  
  /**
   * Returns -1 for any token not in the map, including null, because HashMap.get returns null for
   * an absent key and that null becomes -1.
   */
  public static int getEmotionResId(String key) {
    Integer resId = emotionResIds.get(key);
    return resId == null ? -1 : resId;
  }
}
