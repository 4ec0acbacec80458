/*
 * Builds styled, clickable SpannableStrings for text views. Article and feed bodies get link spans
 * from server rich-text attributes (a start index plus a length), or from a regex over @names,
 * #topics#, emoji codes and https links. Agreement and privacy lines get fixed links to terms
 * pages. Each link is a ClickableSpan subclass whose updateDrawState sets color and underline and
 * whose onClick opens WebActivity. formatFaces converts legacy attributes into the NBARichAttr map
 * that getLDNews reads, and every span keeps the Context it was given for as long as the text
 * holds it.
 */
package com.tencent.nbagametime.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.midavel.base.bean.NBARichAttr;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.WebJumpBean;
import com.tencent.nbagametime.component.web.WebActivity;
import com.tencent.nbagametime.nba.manager.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class FacesUtil {
    private static final String AT = "(@[\u4E00-\u9FA5\\w]+)";

    private static final String TOPIC = "(#[\u4E00-\u9FA5\\w]+#)";

    /**
     * A bracketed code such as "[smile]"; it is capture group 3 of REGEX, which parseFaces checks
     * by number.
     */
    private static final String EMOJI = "(\\[[\u4E00-\u9FA5\\w]+\\])";

    private static final String URL = "(https://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])";

    /**
     * Four alternatives, each one capture group. Group numbers 1 to 4 follow this order, so
     * reordering them breaks the group(3) test in parseFaces.
     */
    private static final String REGEX =
            AT + "|" + TOPIC + "|" + EMOJI + "|" + URL;

    public static class MyClickableSpan extends ClickableSpan {

        private Context mContext;

        public MyClickableSpan(Context context) {
            mContext = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The color is resolved on each draw from mContext, so the Context must still be valid
            // while the text is shown.
            ds.setColor(ContextCompat.getColor(mContext, R.color.colorBlueHighLight));
            // Clears the underline that the ClickableSpan default draw state adds.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    public static class UrlClickableSpan extends ClickableSpan {
        protected final NBARichAttr item;
        protected final Context mContext;

        public UrlClickableSpan(Context context, NBARichAttr item) {
            this.item = item;
            this.mContext = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(mContext, R.color.colorBlueHighLight));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Null or empty URLs do nothing, so a tap on such a span is ignored.
            if (!TextUtils.isEmpty(item.getUrl())) {
                WebActivity.start(mContext, item.getUrl(), "内容详情", "返回", false, false);
            }
        }
    }

    public static class LDNewsUrlSpan extends UrlClickableSpan {

        public LDNewsUrlSpan(Context context, NBARichAttr item) {
            super(context, item);
        }

        @Override
        public void onClick(View widget) {
            if ((!TextUtils.isEmpty(item.getUrl()))) {
                // uri.isHierarchical() guards both query lookups, because getQueryParameter throws
                // on opaque URIs such as "mailto:x".
                Uri uri = Uri.parse(item.getUrl());
                String linkType = uri.isHierarchical() ? uri.getQueryParameter("linktype") : null;
                if (uri.isHierarchical() && TextUtils.equals(uri.getQueryParameter("needlogin"), "1")) {
                    if (!LoginManager.checkAndLogin(mContext, "活动调起", "")) {
                        return;
                    }
                }

                if (TextUtils.equals(linkType, "vote")) {
                    Intent intent = new Intent();
                    intent.putExtra("web_url", uri.toString());
                    intent.putExtra("web_back", "返回");
                    intent.putExtra("web_title", "内容详情");
                    intent.putExtra("web_needshare", true);
                    intent.putExtra("web_showtitle", false);
                    // Vote links open with the widget's own context and with sharing on (the fifth
                    // argument true); every other link opens without sharing.
                    WebActivity.start(widget.getContext(), uri.toString(), "内容详情", "返回", true, false);
                } else {
                    WebActivity.start(mContext, item.getUrl(), "内容详情", "返回", false, false);
                }

            }
        }
    }


    /**
     * Map keys are ignored; only each value's startIndex, textLen and url are used. An empty
     * content gives an empty string, and a null or empty map gives the plain text.
     */
    public static SpannableString getLDNews(Context context, String content, Map<String, NBARichAttr> richText) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(content);
        if (null != richText && richText.size() != 0) {
            for (NBARichAttr item : richText.values()) {
                int start = item.getStartIndex();
                // end = start + textLen, so startIndex 4 with textLen 3 links characters 4, 5 and
                // 6. An index past the content length makes setSpan throw an
                // IndexOutOfBoundsException.
                int end = start + item.getTextLen();
                // Attributes with zero length or no URL add no span.
                if (item.getTextLen() != 0 && !TextUtils.isEmpty(item.getUrl())) {
                    // INCLUSIVE_INCLUSIVE makes text later inserted at either edge join the link.
                    spannableString.setSpan(new LDNewsUrlSpan(context, item), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * The legacy article body's form of getLDNews: the same links, read from the content's own
     * attributes (url, startIndex, textLen).
     */
    public static SpannableString formatFaces(Context context, String content, Map<String, LItem.Content.Attrs> attrs) {
        // Keys are copied through unchanged. A null attrs map, or null entries, just give fewer
        // links rather than failing.
        Map<String, NBARichAttr> richText = new HashMap<>();
        if (attrs != null) {
            for (Map.Entry<String, LItem.Content.Attrs> entry : attrs.entrySet()) {
                LItem.Content.Attrs attr = entry.getValue();
                if (attr == null) continue;
                NBARichAttr rich = new NBARichAttr();
                rich.setUrl(attr.url);
                rich.setStartIndex(attr.startIndex);
                rich.setTextLen(attr.textLen);
                richText.put(entry.getKey(), rich);
            }
        }
        return getLDNews(context, content, richText);
    }

    /**
     * Highlights the @names, #topics# and https links of a post (REGEX). Emoji codes such as
     * [smile] are found too, but stay as text: the tree holds no emoji picture table. Null content
     * gives an empty SpannableString.
     */
    public static SpannableString parseFaces(Context context, String content, TextView tv) {
        SpannableString spannableString = new SpannableString(content == null ? "" : content);
        // The pattern is compiled again on every call.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(REGEX).matcher(spannableString);
        while (matcher.find()) {
            // Group 3 is the emoji alternative. For "@a #b# [c]", "@a" and "#b#" get spans and
            // "[c]" is passed over.
            if (matcher.group(3) != null) {
                continue;
            }
            // EXCLUSIVE_EXCLUSIVE keeps text typed at a match's edges outside the highlight.
            spannableString.setSpan(new MyClickableSpan(context), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static int getTextSize(TextView tv) {
        Paint paint = new Paint();
        paint.setTextSize(tv.getTextSize());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(metrics.bottom - metrics.top);
    }


    // 注册登录协议 span
    public static SpannableString getPhoneSpan(Context context) {
        SpannableString spannableString =
                new SpannableString("我同意QBL会员活动条款及QBL会员隐私条款");

        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/terms.html";
        webJumpBean.title = "活动条款";
        webJumpBean.linkColorRes = R.color.colorGreyBlue;
        webJumpBean.hasUnderline = true;
        // The offsets come from prefix lengths, so they follow the literal: 3 to 12 covers
        // "QBL会员活动条款".
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, false),
                "我同意".length(),
                "我同意QBL会员活动条款".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        WebJumpBean bean = new WebJumpBean();
        bean.jumpUrl = "https://res.league.example/static/client_static/privacy-wap.html";
        bean.title = "隐私条款";
        bean.linkColorRes = R.color.colorGreyBlue;
        bean.hasUnderline = true;
        // 13 to 22 covers the second "QBL会员隐私条款" to the end of the text. Any edit to the literal
        // must also be made in these prefix strings.
        spannableString.setSpan(new WebJumpSpan(context, bean, false),
                "我同意QBL会员活动条款及".length(),
                "我同意QBL会员活动条款及QBL会员隐私条款".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPolicySpan(Context context, boolean fromSplash) {
        SpannableString spannableString =
                new SpannableString("您无需登录即可浏览QBL资讯和视频，但是如您需要发布互动信息、参加活动、使用和管理会员资格时，您需要注册和登录QBL APP账户。当您首次注册QBL APP账户时，您亦成为QBL会员，QBL APP账户即为您的QBL会员账户，您需要遵守《QBL会员活动适用条款》。\n");
        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/use-wap.html";
        webJumpBean.title = "使用条款";
        webJumpBean.linkColorRes = R.color.feed_back_submit;
        webJumpBean.hasUnderline = false;
        // 链接覆盖《…会员活动适用条款》及其后的句号
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, fromSplash),
                118,
                132,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /** The account-deletion agreement line, its agreement name linking to the agreement page. */
    public static SpannableString getSectionText(Context context) {
        String text = context.getString(R.string.logoff_proxy);
        String name = context.getString(R.string.logoff_proxy_name);
        SpannableString spannableString = new SpannableString(text);
        // Only the first occurrence of the name is linked. If the localized text lacks the name,
        // the string is returned with no link.
        int start = text.indexOf(name);
        if (start >= 0) {
            WebJumpBean webJumpBean = new WebJumpBean();
            webJumpBean.jumpUrl = "https://res.example/static/client_static/privacy-new.html";
            webJumpBean.title = "协议详情";
            webJumpBean.linkColorRes = R.color.feed_back_submit;
            webJumpBean.hasUnderline = false;
            spannableString.setSpan(new WebJumpSpan(context, webJumpBean, false),
                    start, start + name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getPolicySpanNext(Context context, boolean fromSplash) {
        SpannableString spannableString =
                new SpannableString("详细隐私政策，请您阅读《隐私政策》。\n");
        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/privacy-wap.html";
        webJumpBean.title = "隐私政策";
        webJumpBean.linkColorRes = R.color.feed_back_submit;
        webJumpBean.hasUnderline = false;
        // 11 to 18 takes in the closing "。" after "《隐私政策》", while the trailing newline stays
        // unlinked.
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, fromSplash),
                "详细隐私政策，请您阅读".length(),
                "详细隐私政策，请您阅读《隐私政策》。".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPolicySpanNext1(Context context, boolean fromSplash) {
        SpannableString spannableString =
                new SpannableString("请您阅读《隐私政策》。");

        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/privacy-wap.html";
        webJumpBean.title = "隐私政策";
        webJumpBean.linkColorRes = R.color.feed_back_submit;
        webJumpBean.hasUnderline = false;
        // 4 to 10 stops before "。", unlike getPolicySpanNext.
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, fromSplash),
                "请您阅读".length(),
                "请您阅读《隐私政策》".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPolicySpanYoung(Context context, boolean fromSplash) {
        SpannableString spannableString =
                new SpannableString("《儿童/青少年使用须知》");

        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/childNotice.html";
        webJumpBean.title = "儿童/青少年使用须知";
        webJumpBean.linkColorRes = R.color.feed_back_submit;
        webJumpBean.hasUnderline = false;
        // The whole string, brackets included, is the link.
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, fromSplash),
                0,
                "《儿童/青少年使用须知》".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static SpannableString getPolicySpanChildRule(Context context, boolean fromSplash) {
        SpannableString spannableString =
                new SpannableString("《儿童个人信息保护规则》");
        WebJumpBean webJumpBean = new WebJumpBean();
        webJumpBean.jumpUrl = "https://res.league.example/static/client_static/childRule.html";
        webJumpBean.title = "儿童个人信息保护规则";
        webJumpBean.linkColorRes = R.color.feed_back_submit;
        webJumpBean.hasUnderline = false;
        // As with getPolicySpanYoung, the span covers the full text from offset 0.
        spannableString.setSpan(new WebJumpSpan(context, webJumpBean, fromSplash),
                0,
                "《儿童个人信息保护规则》".length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    // 账号注销协议
    public static SpannableString getLogoffSpan(Context context) {
        SpannableString spannableString = new SpannableString("点击下方“确认注销”，即表示你已阅读并同意《账号注销协议》");
        WebJumpBean bean = new WebJumpBean();
        bean.jumpUrl = "https://res.league.example/static/client_static/privacy-new.html";
        bean.title = "账号注销协议";
        bean.linkColorRes = R.color.feed_back_submit;
        bean.hasUnderline = false;
        // 21 and 29 are fixed offsets into the literal; they must be recounted if the wording
        // changes.
        spannableString.setSpan(new WebJumpSpan(context, bean, false), 21, 29, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    /**
     * Drawing and opening are both driven by the WebJumpBean. fromSplash is passed unchanged to
     * WebActivity.start, and the builders above set it only from their own parameter or false.
     */
    public static class WebJumpSpan extends ClickableSpan {
        private final WebJumpBean bean;
        private final Context mContext;
        private final boolean fromSplash;

        public WebJumpSpan(Context context, WebJumpBean bean, boolean fromSplash) {
            this.bean = bean;
            this.mContext = context;
            this.fromSplash = fromSplash;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // linkColorRes must be a color resource id, because getColor resolves it on every
            // draw.
            ds.setColor(ContextCompat.getColor(mContext, bean.linkColorRes));
            ds.setUnderlineText(bean.hasUnderline);
        }

        @Override
        public void onClick(View widget) {
            if (!TextUtils.isEmpty(bean.jumpUrl)) {
                // The title comes from the bean and the back label is fixed. The share flag is
                // read from bean.needShare, which none of the builders above set.
                WebActivity.start(mContext, bean.jumpUrl, bean.title, "返回", bean.needShare, fromSplash);
            }
        }
    }
}
