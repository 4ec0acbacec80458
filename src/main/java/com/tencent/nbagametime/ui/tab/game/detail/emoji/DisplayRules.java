/*
 * Maps each chat emoji text tag to its drawable and, once at class load, builds the list of
 * Emojicon cells that the picker pages through 24 at a time. Declaration order is the layout: each
 * block of 24 constants is one page, with a delete entry in its last cell and placeholder entries
 * padding short sections. isDeleteButton lets click handling tell delete cells apart from emoji
 * cells.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示规则,自定义表情(NBAEmoji, QQEmoji)：表情文本与对应的表情图片
 */
public enum DisplayRules {

    /*-------------------------------- 下面是 NBA Emoji 表情 --------------------------------*/

    // DisplayRules规则：表情文本，和对应的表情图片资源
    NBAEMOJI1("[悲伤篮球]", R.drawable.ex_beishanglanqiu),
    /**
     * The NBA section starts at ordinal 0, so it fills pages 0 and 1 of the picker.
     */
    NBAEMOJI2("[悲伤足球]", R.drawable.ex_beishangzuqiu),
    NBAEMOJI3("[罚下]", R.drawable.ex_faxia),
    NBAEMOJI4("[愤怒]", R.drawable.ex_fennu),
    NBAEMOJI5("[黑哨]", R.drawable.ex_heishao),
    NBAEMOJI6("[欢呼篮球]", R.drawable.ex_huanhulanqiu),
    NBAEMOJI7("[欢呼足球]", R.drawable.ex_huanhuzuqiu),
    NBAEMOJI8("[庆祝]", R.drawable.ex_qingzhu),
    NBAEMOJI9("[2B]",R.drawable.ex_2b),
    NBAEMOJI10("[暴脾气]",R.drawable.ex_baopiqi),
    NBAEMOJI11("[憋屈]",R.drawable.ex_biequ),
    NBAEMOJI12("[谄媚]",R.drawable.ex_chanmei),
    NBAEMOJI13("[抽脸]",R.drawable.ex_choulian),
    NBAEMOJI14("[淡定]",R.drawable.ex_danding),
    NBAEMOJI15("[哈哈]",R.drawable.ex_haha),
    NBAEMOJI16("[憨]",R.drawable.ex_han),
    NBAEMOJI17("[红牌罚下]",R.drawable.ex_hongpaifaxia),
    NBAEMOJI18("[坏笑啦]",R.drawable.ex_huaixiaola),
    NBAEMOJI19("[黄牌警告]",R.drawable.ex_huangpeijinggao),
    NBAEMOJI20("[狂喜]",R.drawable.ex_kuangxi),
    NBAEMOJI21("[狂躁]",R.drawable.ex_kuangzao),
    NBAEMOJI22("[泪流不止]",R.drawable.ex_leiliubuzhi),
    NBAEMOJI23("[卖萌]",R.drawable.ex_maimeng),
    /**
     * Ordinal 23 is the last cell of page 0 (24 cells per page); adding or moving a constant above
     * it shifts the delete key off the end of the page.
     */
    BACK1("[删除]",R.drawable.icon_match_chat_delete),
    NBAEMOJI24("[瞧不上]",R.drawable.ex_qiaobushang),
    NBAEMOJI25("[石化]",R.drawable.ex_shihua),
    NBAEMOJI26("[无语了]",R.drawable.ex_wuyule),
    NBAEMOJI27("[羞涩]",R.drawable.ex_xiuse),

    // 占位图片,效果空图,没有任何意义
    NULLEMOJI1("占位", R.drawable.emo_face_null),
    /**
     * The 19 placeholders plus NBAEMOJI24–27 make 23 cells, so the following BACK2 falls at
     * ordinal 47, the last cell of page 1, and the QQ section starts on a fresh page.
     */
    NULLEMOJI2("占位", R.drawable.emo_face_null),
    NULLEMOJI3("占位", R.drawable.emo_face_null),
    NULLEMOJI4("占位", R.drawable.emo_face_null),
    NULLEMOJI5("占位", R.drawable.emo_face_null),
    NULLEMOJI6("占位", R.drawable.emo_face_null),
    NULLEMOJI7("占位", R.drawable.emo_face_null),
    NULLEMOJI8("占位", R.drawable.emo_face_null),
    NULLEMOJI9("占位", R.drawable.emo_face_null),
    NULLEMOJI10("占位", R.drawable.emo_face_null),
    NULLEMOJI11("占位", R.drawable.emo_face_null),
    NULLEMOJI12("占位", R.drawable.emo_face_null),
    NULLEMOJI13("占位", R.drawable.emo_face_null),
    NULLEMOJI14("占位", R.drawable.emo_face_null),
    NULLEMOJI15("占位", R.drawable.emo_face_null),
    NULLEMOJI16("占位", R.drawable.emo_face_null),
    NULLEMOJI17("占位", R.drawable.emo_face_null),
    NULLEMOJI18("占位", R.drawable.emo_face_null),
    NULLEMOJI19("占位", R.drawable.emo_face_null),

    // 删除按钮，效果：点击后能删除表情
    BACK2("[删除]",R.drawable.icon_match_chat_delete),

    /*-------------------------------- 下面是 QQ Emoji 表情 --------------------------------*/
    QQEMOJI1("[开心]", R.drawable.emo_kaixin),
    /**
     * The QQ section starts at ordinal 48, the first cell of page 2, which is the page the
     * picker's QQ tab jumps to.
     */
    QQEMOJI2("[可爱]", R.drawable.emo_keai),
    QQEMOJI3("[发怒]", R.drawable.emo_fanu),
    QQEMOJI4("[擦汗]", R.drawable.emo_cahan),
    QQEMOJI5("[坏笑]", R.drawable.emo_huaixiao),
    QQEMOJI6("[惊恐]", R.drawable.emo_konghuang),
    QQEMOJI7("[泪奔]", R.drawable.emo_leiben),
    QQEMOJI8("[偷笑]", R.drawable.emo_touxiao),
    QQEMOJI9("[调皮]", R.drawable.emo_tiaopi),
    QQEMOJI10("[咒骂]", R.drawable.emo_zhouma),
    QQEMOJI11("[委屈]", R.drawable.emo_weiqu),
    QQEMOJI12("[色]", R.drawable.emo_se),
    QQEMOJI13("[鄙视]", R.drawable.emo_bishi),
    QQEMOJI14("[闭嘴]", R.drawable.emo_bizui),
    QQEMOJI15("[发呆]", R.drawable.emo_fadai),
    QQEMOJI16("[疲惫]", R.drawable.emo_pibei),
    QQEMOJI17("[抠鼻]", R.drawable.emo_koubi),
    QQEMOJI18("[阴险]", R.drawable.emo_yinxian),
    QQEMOJI19("[晕]", R.drawable.emo_yun),
    QQEMOJI20("[抓狂]", R.drawable.emo_zhuakuang),
    QQEMOJI21("[吐]", R.drawable.emo_tu),
    QQEMOJI22("[奋斗]", R.drawable.emo_fendou),
    QQEMOJI23("[尴尬]", R.drawable.emo_ganga),
    /**
     * Ordinal 71, the last cell of page 2.
     */
    BACK3("[删除]",R.drawable.icon_match_chat_delete),
    QQEMOJI24("[鼓掌]", R.drawable.emo_guzhang),
    QQEMOJI25("[打瞌睡]", R.drawable.emo_dakeshui),
    QQEMOJI26("[大笑]", R.drawable.emo_daxiao),
    QQEMOJI27("[得意]", R.drawable.emo_deyi),
    QQEMOJI28("[惊讶]", R.drawable.emo_jingya),
    QQEMOJI29("[冷汗]", R.drawable.emo_lenghan),
    QQEMOJI30("[疑问]", R.drawable.emo_yiwen),
    QQEMOJI31("[嘘]", R.drawable.emo_xu),
    QQEMOJI32("[亲亲]", R.drawable.emo_qinqin),
    QQEMOJI33("[困]", R.drawable.emo_kun),
    QQEMOJI34("[哼]", R.drawable.emo_heng),
    QQEMOJI35("[愣]", R.drawable.emo_leng),
    QQEMOJI36("[扮酷]", R.drawable.emo_banku),
    QQEMOJI37("[右哼哼]", R.drawable.emo_youhengheng),
    QQEMOJI38("[左哼哼]", R.drawable.emo_zuohengheng),
    QQEMOJI39("[苦逼]", R.drawable.emo_kubi),
    QQEMOJI40("[苦涩]", R.drawable.emo_kuse),
    QQEMOJI41("[可怜]", R.drawable.emo_kelian),
    QQEMOJI42("[瞟]", R.drawable.emo_piao),
    QQEMOJI43("[冷酷]", R.drawable.emo_lengku),
    QQEMOJI44("[衰]", R.drawable.emo_shuai),
    QQEMOJI45("[骷髅]", R.drawable.emo_kulou),
    QQEMOJI46("[舔]", R.drawable.emo_tian),
    /**
     * Ordinal 95, the last cell of page 3.
     */
    BACK4("[删除]",R.drawable.icon_match_chat_delete),
    QQEMOJI47("[顶]", R.drawable.emo_ding),
    QQEMOJI48("[踩]", R.drawable.emo_cai),
    QQEMOJI49("[敲打]", R.drawable.emo_qiaoda),
    QQEMOJI50("[心碎]", R.drawable.emo_xinsui),
    QQEMOJI51("[握手]", R.drawable.emo_woshou),
    QQEMOJI52("[胜利]", R.drawable.emo_shengli),
    QQEMOJI53("[逊]", R.drawable.emo_xun),
    QQEMOJI54("[打住]", R.drawable.emo_dazhu),
    QQEMOJI55("[菜刀]", R.drawable.emo_caidao),
    QQEMOJI56("[手雷]", R.drawable.emo_shoulei),
    QQEMOJI57("[便便]", R.drawable.emo_bianbian),
    QQEMOJI58("[篮球]", R.drawable.emo_lanqiu),
    QQEMOJI59("[足球]", R.drawable.emo_zuqiu),
    QQEMOJI60("[闪电]", R.drawable.emo_shandian),
    QQEMOJI61("[力量]", R.drawable.emo_liliang),
    QQEMOJI62("[猪头]", R.drawable.emo_zhutou),
    QQEMOJI63("[乒乓球]", R.drawable.emo_pingpangqiu),
    /**
     * The 17 QQ emojis (47–63) plus these 6 placeholders make 23 cells on page 4, leaving BACK5 at
     * ordinal 119.
     */
    NULLEMOJI20("占位", R.drawable.emo_face_null),
    NULLEMOJI21("占位", R.drawable.emo_face_null),
    NULLEMOJI22("占位", R.drawable.emo_face_null),
    NULLEMOJI23("占位", R.drawable.emo_face_null),
    NULLEMOJI24("占位", R.drawable.emo_face_null),
    NULLEMOJI25("占位", R.drawable.emo_face_null),
    /**
     * This is the last constant: 120 entries in all, exactly 5 pages of 24.
     */
    BACK5("[删除]",R.drawable.icon_match_chat_delete);

    // 获取Emoji显示字符
    public String emojiStr;

    // 获取Emoji图片资源
    public int value;

    // Emoji的集合
    private static List<Emojicon> emojis = new ArrayList<>(values().length);

    // 类加载时填充Emoji集合
    static {
        // Runs after every constant and the emojis field are initialized, so values() is complete
        // here; each Emojicon stores the tag as text and the drawable id as type, in declaration
        // order.
        for (DisplayRules rule : DisplayRules.values()) {
            Emojicon emojicon = new Emojicon();
            emojicon.setText(rule.emojiStr);
            emojicon.setType(rule.value);
            emojis.add(emojicon);
        }
    }

    /**
     * All placeholders share the tag "占位" and all delete entries share "[删除]", so the tag alone
     * does not identify a constant.
     */
    DisplayRules(String emojiStr, int value) {
        this.emojiStr = emojiStr;
        this.value = value;
    }

    // 判断 Emojicon 对象是否为删除按钮
    public static boolean isDeleteButton(Emojicon emojicon) {
        // A cell counts as delete only with a non-zero drawable id and the exact text "[删除]".
        // BACK1's Emojicon returns true, while "[愤怒]", a "占位" placeholder or null return false.
        if (emojicon != null && emojicon.getType() != 0) {
            return emojicon.getText().equals("[删除]");
        }
        return false;
    }

    /**
     * 获取所有表情图片集合
     *
     * @return Emoji表情集合
     */
    public static List<Emojicon> getEmojis() {
        // The list is filled in the static block, so this normally returns that same shared list.
        // Callers get the live instance, and EmojiPageFragment takes subList views of it.
        if (null == emojis) {
            emojis = new ArrayList<>(DisplayRules.values().length);
            for (DisplayRules rule : DisplayRules.values()) {
                Emojicon emojicon = new Emojicon();
                emojicon.setText(rule.emojiStr);
                emojicon.setType(rule.value);
                emojis.add(emojicon);
            }
        }
        return emojis;
    }

}
