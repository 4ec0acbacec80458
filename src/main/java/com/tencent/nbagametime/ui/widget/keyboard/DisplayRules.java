/*
 * Holds one table of emoticons in two forms: an array of strings that each join an image file name
 * and a bracketed text code with a comma, and a map from the bracketed code to the file name. The
 * map is filled by a static initializer when the class loads, so it is complete before any code
 * can read it. Neither form is built from the other, so the two lists are kept in step by hand.
 */
package com.tencent.nbagametime.ui.widget.keyboard;

import java.util.HashMap;

public class DisplayRules {

	/**
	 * Each entry is "file name,code", so splitting at the comma gives the image name first and the
	 * code second; for example "emo_kaixin.png,[开心]" gives "emo_kaixin.png" and "[开心]". No file
	 * name or code contains a comma, so one split per entry is enough. The array is public, static
	 * and not final, so any code can replace it or change its entries.
	 */
	public static String[] xhsEmoticonArray = new String[] { "emo_kaixin.png,[开心]","emo_keai.png,[可爱]",
			"emo_fanu.png,[发怒]", "emo_cahan.png,[擦汗]", "emo_huaixiao.png,[坏笑] " ,"emo_konghuang.png,[惊恐]",
			"emo_leiben.png,[泪奔]", "emo_touxiao.png,[偷笑]", "emo_tiaopi.png,[调皮]", "emo_zhouma.png,[咒骂]",
			"emo_weiqu.png,[委屈]", "emo_se.png,[色]", "emo_bishi.png,[鄙视]","emo_bizui.png,[闭嘴]",
			"emo_fadai.png,[发呆]", "emo_pibei.png,[疲惫]", "emo_koubi.png,[抠鼻]","emo_yinxian.png,[阴险]",
			"emo_yun.png,[晕]", "emo_zhuakuang.png,[抓狂]", "emo_tu.png,[吐]", "emo_fendou.png,[奋斗]",
			"emo_ganga.png,[尴尬]","emo_guzhang.png,[鼓掌]", "emo_dakeshui.png,[打瞌睡]","emo_daxiao.png,[大笑]",
			"emo_deyi.png,[得意]","emo_jingya.png,[惊讶]", "emo_lenghan.png,[冷汗]", "emo_yiwen.png,[疑问]",
			"emo_xu.png,[嘘]", "emo_qinqin.png,[亲亲]","emo_kun.png,[困]", "emo_heng.png,[哼]","emo_leng.png,[愣]",
			"emo_banku.png,[扮酷]", "emo_youhengheng.png,[右哼哼]", "emo_zuohengheng.png,[左哼哼]",
			"emo_kubi.png,[苦逼]", "emo_kuse.png,[苦涩]", "emo_kelian.png,[可怜]","emo_piao.png,[瞟]",
			"emo_lengku.png,[冷酷]", "emo_shuai.png,[衰]", "emo_kulou.png,[骷髅]","emo_tian.png,[舔]",
			"emo_ding.png,[顶]", "emo_cai.png,[踩]", "emo_qiaoda.png,[敲打]","emo_xinsui.png,[心碎]",
			"emo_woshou.png,[握手]","emo_shengli.png,[胜利]", "emo_xun.png,[逊]", "emo_dazhu.png,[打住]",
			"emo_caidao.png,[菜刀]", "emo_shoulei.png,[手雷]", "emo_bianbian.png,[便便]","emo_lanqiu.png,[篮球]",
			"emo_zuqiu.png,[足球]", "emo_shandian.png,[闪电]", "emo_liliang.png,[力量]","emo_zhutou.png,[猪头]",
			"emo_pingpangqiu.png,[乒乓球]"

	};
	/**
	 * Looks up an image file name from a code written exactly as typed, square brackets included;
	 * a code that is not a key makes get return null. The reference is final, but the HashMap
	 * itself is mutable and unsynchronized, so writes made after class loading are not guarded.
	 */
	public static final HashMap<String, String> sXhsEmoticonHashMap = new HashMap<>();

	static {
		// One put per emoticon, in the same order as the array above; a repeated key would replace
		// the earlier file name rather than add a second entry.
		sXhsEmoticonHashMap.put("[开心]", "emo_kaixin.png");
		sXhsEmoticonHashMap.put("[可爱]", "emo_keai.png");
		sXhsEmoticonHashMap.put("[发怒]", "emo_fanu.png");
		sXhsEmoticonHashMap.put("[擦汗]", "emo_cahan.png");
		sXhsEmoticonHashMap.put("[坏笑]", "emo_huaixiao.png");
		sXhsEmoticonHashMap.put("[惊恐]", "emo_konghuang.png");
		sXhsEmoticonHashMap.put("[泪奔]", "emo_leiben.png");
		sXhsEmoticonHashMap.put("[偷笑]", "emo_touxiao.png");
		sXhsEmoticonHashMap.put("[调皮]", "emo_tiaopi.png");
		sXhsEmoticonHashMap.put("[咒骂]", "emo_zhouma.png");
		sXhsEmoticonHashMap.put("[委屈]", "emo_weiqu.png");
		sXhsEmoticonHashMap.put("[色]", "emo_se.png");
		sXhsEmoticonHashMap.put("[鄙视]", "emo_bishi.png");
		sXhsEmoticonHashMap.put("[闭嘴]", "emo_bizui.png");
		sXhsEmoticonHashMap.put("[发呆]", "emo_fadai.png");
		sXhsEmoticonHashMap.put("[疲惫]", "emo_pibei.png");
		sXhsEmoticonHashMap.put("[抠鼻]", "emo_koubi.png");
		sXhsEmoticonHashMap.put("[阴险]", "emo_yinxian.png");
		sXhsEmoticonHashMap.put("[晕]", "emo_yun.png");
		sXhsEmoticonHashMap.put("[抓狂]", "emo_zhuakuang.png");
		sXhsEmoticonHashMap.put("[吐]", "emo_tu.png");
		sXhsEmoticonHashMap.put("[奋斗]", "emo_fendou.png");
		sXhsEmoticonHashMap.put("[尴尬]", "emo_ganga.png");
		sXhsEmoticonHashMap.put("[鼓掌]", "emo_guzhang.png");
		sXhsEmoticonHashMap.put("[打瞌睡]", "emo_dakeshui.png");
		sXhsEmoticonHashMap.put("[大笑]", "emo_daxiao.png");
		sXhsEmoticonHashMap.put("[得意]", "emo_deyi.png");
		sXhsEmoticonHashMap.put("[惊讶]", "emo_jingya.png");
		sXhsEmoticonHashMap.put("[冷汗]", "emo_lenghan.png");
		sXhsEmoticonHashMap.put("[疑问]", "emo_yiwen.png");
		sXhsEmoticonHashMap.put("[嘘]", "emo_xu.png");
		sXhsEmoticonHashMap.put("[亲亲]", "emo_qinqin.png");
		sXhsEmoticonHashMap.put("[困]", "emo_kun.png");
		sXhsEmoticonHashMap.put("[哼]", "emo_heng.png");
		sXhsEmoticonHashMap.put("[愣]", "emo_leng.png");
		sXhsEmoticonHashMap.put("[扮酷]", "emo_banku.png");
		sXhsEmoticonHashMap.put("[右哼哼]", "emo_youhengheng.png");
		sXhsEmoticonHashMap.put("[左哼哼]", "emo_zuohengheng.png");
		sXhsEmoticonHashMap.put("[苦逼]", "emo_kubi.png");
		sXhsEmoticonHashMap.put("[苦涩]", "emo_kuse.png");
		sXhsEmoticonHashMap.put("[可怜]", "emo_kelian.png");
		sXhsEmoticonHashMap.put("[瞟]", "emo_piao.png");
		sXhsEmoticonHashMap.put("[冷酷]", "emo_lengku.png");
		sXhsEmoticonHashMap.put("[衰]", "emo_shuai.png");
		sXhsEmoticonHashMap.put("[骷髅]", "emo_kulou.png");
		sXhsEmoticonHashMap.put("[舔]", "emo_tian.png");
		sXhsEmoticonHashMap.put("[顶]", "emo_ding.png");
		sXhsEmoticonHashMap.put("[踩]", "emo_cai.png");
		sXhsEmoticonHashMap.put("[敲打]", "emo_qiaoda.png");
		sXhsEmoticonHashMap.put("[心碎]", "emo_xinsui.png");
		sXhsEmoticonHashMap.put("[握手]", "emo_woshou.png");
		sXhsEmoticonHashMap.put("[胜利]", "emo_shengli.png");
		sXhsEmoticonHashMap.put("[逊]", "emo_xun.png");
		sXhsEmoticonHashMap.put("[打住]", "emo_dazhu.png");
		sXhsEmoticonHashMap.put("[菜刀]", "emo_caidao.png");
		sXhsEmoticonHashMap.put("[手雷]", "emo_shoulei.png");
		sXhsEmoticonHashMap.put("[便便]", "emo_bianbian.png");
		sXhsEmoticonHashMap.put("[篮球]", "emo_lanqiu.png");
		sXhsEmoticonHashMap.put("[足球]", "emo_zuqiu.png");
		sXhsEmoticonHashMap.put("[闪电]", "emo_shandian.png");
		sXhsEmoticonHashMap.put("[力量]", "emo_liliang.png");
		sXhsEmoticonHashMap.put("[猪头]", "emo_zhutou.png");
		// Adding an emoticon means adding it both here and to the array, since neither list is
		// read to build the other.
		sXhsEmoticonHashMap.put("[乒乓球]", "emo_pingpangqiu.png");
	}

}
