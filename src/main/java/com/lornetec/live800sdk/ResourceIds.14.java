/*
 * Maps each named view id and layout to an int resource id for the SDK's UI code. Every getter
 * follows one pattern: it asks SdkContext.useCompiledResources() which source to use, then either
 * reads the field generated in R or looks the same name up at run time through
 * ResourceUtil.getIdentifier, passing the resource type ("id" or "layout") and the name as a
 * string. Any Throwable from either path is swallowed, and the getter returns its starting value
 * of 0. The getters share no state, and each call is independent, so they may be called in any
 * order and as often as needed.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * 资源id获取类：使用SDK内置资源时直接返回R中的id，否则按资源类型和名称查找；获取失败时返回0
 *
 */
public final class ResourceIds {

    /**
     * 获取业务资源的视图id
     */
    public static final class ViewIds {

        /**
         * Returns the id of the view named custom. The R field and the lookup string must name the
         * same resource; renaming one without the other makes the two modes return different
         * views.
         */
        public static final int getCustomId() {
            // Starting at 0 is what makes 0 the failure result. If anything inside the try throws
            // before the assignment, this value is the one returned.
            int id = 0;
            // The mode check sits inside the try along with both branches. A throw from SdkContext
            // therefore also ends in 0 instead of reaching the caller.
            try {
                // The mode is read again on every call and is not cached here. If SdkContext
                // changes its answer between calls, the next getter follows the new answer.
                if (SdkContext.useCompiledResources()) {
                    // In this mode the field is read directly and no string lookup is done.
                    id = R.id.custom;
                } else {
                    // The run-time lookup uses type "id" and the name "custom". The string has to
                    // match the R field name exactly, including letter case.
                    id = ResourceUtil.getIdentifier("id", "custom");
                }
            } catch (Throwable e) {

            }
            // Callers should treat 0 as "not found", because Android never gives a real resource
            // the id 0.
            return id;
        }

        /**
         * Worked case: with compiled resources on, the result is R.id.customPanel. With them off
         * and the lookup throwing, id stays 0 and 0 is returned.
         */
        public static final int getCustomPanelId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.customPanel;
                } else {
                    // "customPanel" keeps its capital P. A lowercase string would name a different
                    // resource and would not match the field.
                    id = ResourceUtil.getIdentifier("id", "customPanel");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Same two-way choice for constraintLayout. Neither branch checks what it gets, so any
         * value the lookup yields, 0 included, goes straight to the caller.
         */
        public static final int getConstraintLayoutId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.constraintLayout;
                } else {
                    id = ResourceUtil.getIdentifier("id", "constraintLayout");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * The name mixes camel case and an underscore. The string in the else branch copies the
         * field name character for character.
         */
        public static final int getConstraintLayoutTimeId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.constraintLayout_time;
                } else {
                    id = ResourceUtil.getIdentifier("id", "constraintLayout_time");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of the chronometer view, or 0 if the mode check or the lookup throws.
         */
        public static final int getChronometerId() {
            int id = 0;
            try {
                // When this is true, the string lookup is skipped entirely, so ResourceUtil is
                // never touched on this path.
                if (SdkContext.useCompiledResources()) {
                    id = R.id.chronometer;
                } else {
                    id = ResourceUtil.getIdentifier("id", "chronometer");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id named info. The catch covers both branches, so a caller cannot tell a
         * failed field read from a failed name lookup; both give 0.
         */
        public static final int getInfoId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.info;
                } else {
                    id = ResourceUtil.getIdentifier("id", "info");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id named center, with the same 0-on-failure rule as the other getters.
         */
        public static final int getCenterId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.center;
                } else {
                    id = ResourceUtil.getIdentifier("id", "center");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id named button. The catch is declared for Throwable rather than Exception,
         * so an Error such as NoSuchFieldError, if the R field is absent at run time, is also
         * turned into 0.
         */
        public static final int getButtonId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.button;
                } else {
                    // The lookup returns the resource's id in the current package; only the string
                    // "button" ties it to the field read in the other branch.
                    id = ResourceUtil.getIdentifier("id", "button");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id named image. This is distinct from imageView further down; the two
         * strings name two different resources.
         */
        public static final int getImageId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.image;
                } else {
                    id = ResourceUtil.getIdentifier("id", "image");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of input_et. Snake-case names are passed to the lookup unchanged,
         * underscores included.
         */
        public static final int getInputEtId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.input_et;
                } else {
                    id = ResourceUtil.getIdentifier("id", "input_et");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_tv. As with every getter here, no value is stored between
         * calls, so a repeated call does the whole lookup again.
         */
        public static final int getContentTvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_tv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_tv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of image_description_tv, or 0 on any failure.
         */
        public static final int getImageDescriptionTvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.image_description_tv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "image_description_tv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of input_view_ll. It is a separate resource from input_view, which has
         * its own getter below.
         */
        public static final int getInputViewLlId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.input_view_ll;
                } else {
                    id = ResourceUtil.getIdentifier("id", "input_view_ll");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_iv. Callers that pass the result to a view lookup should check
         * for 0 first, because 0 here only means the getter failed.
         */
        public static final int getContentIvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_iv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_iv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_rl, one of the three content_* containers (rl, ll, cl) that
         * each have their own getter.
         */
        public static final int getContentRlId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_rl;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_rl");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of input_view. The shorter name does not match input_view_ll; each string
         * resolves on its own.
         */
        public static final int getInputViewId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.input_view;
                } else {
                    id = ResourceUtil.getIdentifier("id", "input_view");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of call_tv, or 0 when the lookup fails.
         */
        public static final int getCallTvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.call_tv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "call_tv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of cancel_tv. It is separate from the plain cancel and cancel_action ids,
         * which have their own getters.
         */
        public static final int getCancelTvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.cancel_tv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "cancel_tv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of bubble_rl; bubble_view is looked up by a different getter.
         */
        public static final int getBubbleRlId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.bubble_rl;
                } else {
                    id = ResourceUtil.getIdentifier("id", "bubble_rl");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of goods_preview_iv, read from R or looked up by the same name.
         */
        public static final int getGoodsPreviewIvId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.goods_preview_iv;
                } else {
                    id = ResourceUtil.getIdentifier("id", "goods_preview_iv");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of goods_price, with 0 as the failure result.
         */
        public static final int getGoodsPriceId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.goods_price;
                } else {
                    id = ResourceUtil.getIdentifier("id", "goods_price");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_ll. The string and the field must stay in step when the layout
         * is renamed.
         */
        public static final int getContentLlId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_ll;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_ll");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_cl, in the same shape as content_rl and content_ll above.
         */
        public static final int getContentClId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_cl;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_cl");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of bubble_view, or 0 if either branch throws.
         */
        public static final int getBubbleViewId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.bubble_view;
                } else {
                    id = ResourceUtil.getIdentifier("id", "bubble_view");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of content_view. Repeated calls give the same value only as long as the
         * mode and the resources stay the same.
         */
        public static final int getContentViewId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_view;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_view");
                }
            } catch (Throwable e) {

            }
            return id;
        }

        /**
         * Returns the id of cancel_action. The try body is identical in shape to the others, so
         * only the name differs.
         */
        public static final int getCancelActionId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.cancel_action;
                } else {
                    id = ResourceUtil.getIdentifier("id", "cancel_action");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of decor_content_parent, looked up by exactly that string when compiled
         * resources are off.
         */
        public static final int getDecorContentParentId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.decor_content_parent;
                } else {
                    id = ResourceUtil.getIdentifier("id", "decor_content_parent");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of action0. The trailing digit is part of the name and must appear in
         * both the field and the string.
         */
        public static final int getAction0Id() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.action0;
                } else {
                    id = ResourceUtil.getIdentifier("id", "action0");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of content_web, with 0 when it cannot be resolved.
         */
        public static final int getContentWebId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.content_web;
                } else {
                    id = ResourceUtil.getIdentifier("id", "content_web");
                }
            } catch (Throwable e) {
            }
            return id;
        }
        /**
         * Returns the id of close. It is a different resource from close_btn, which has its own
         * getter.
         */
        public static final int getCloseId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.close;
                } else {
                    id = ResourceUtil.getIdentifier("id", "close");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of home, read from R in compiled mode and looked up by name otherwise.
         */
        public static final int getHomeId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.home;
                } else {
                    id = ResourceUtil.getIdentifier("id", "home");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of cancel. A failure in either branch leaves 0, as it does for every
         * getter here.
         */
        public static final int getCancelId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.cancel;
                } else {
                    id = ResourceUtil.getIdentifier("id", "cancel");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of close_btn, or 0 on failure.
         */
        public static final int getCloseBtnId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.close_btn;
                } else {
                    id = ResourceUtil.getIdentifier("id", "close_btn");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of icon. icon_group is resolved separately by the next getter.
         */
        public static final int getIconId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.icon;
                } else {
                    id = ResourceUtil.getIdentifier("id", "icon");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of icon_group, by the same mode choice as the rest.
         */
        public static final int getIconGroupId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.icon_group;
                } else {
                    id = ResourceUtil.getIdentifier("id", "icon_group");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of imageView. The camel-case string must match the field exactly;
         * "imageview" would not resolve to it.
         */
        public static final int getImageViewId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.imageView;
                } else {
                    id = ResourceUtil.getIdentifier("id", "imageView");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of buttonPanel. It pairs by name with customPanel and contentPanel but is
         * looked up on its own.
         */
        public static final int getButtonPanelId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.buttonPanel;
                } else {
                    id = ResourceUtil.getIdentifier("id", "buttonPanel");
                }
            } catch (Throwable e) {
            }
            return id;
        }

        /**
         * Returns the id of contentPanel, with 0 as the failure result.
         */
        public static final int getContentPanelId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.contentPanel;
                } else {
                    id = ResourceUtil.getIdentifier("id", "contentPanel");
                }
            } catch (Throwable e) {
            }
            return id;
        }
        
        /**
         * Returns the id of checkbox, the last view id getter. Like the others, it keeps no state
         * and may be called at any time.
         */
        public static final int getCheckboxId() {
            int id = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    id = R.id.checkbox;
                } else {
                    id = ResourceUtil.getIdentifier("id", "checkbox");
                }
            } catch (Throwable e) {
            }
            return id;
        }
    }

    /**
     * 获取业务layout的资源id
     */
    public static final class LayoutIds {

        /**
         * Layout getters differ from the view id getters only in the R class and the type string
         * "layout". Worked case: in compiled mode the result is
         * R.layout.select_dialog_singlechoice_material; otherwise it is whatever the name lookup
         * returns, or 0 if it throws.
         */
        public static final int getSelectDialogSinglechoiceMaterialLayout() {
            // resId stays 0 unless one branch completes its assignment, which gives the
            // 0-on-failure contract.
            int resId = 0;
            // Both the mode check and the assignment are guarded, so this getter never throws to
            // its caller.
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.select_dialog_singlechoice_material;
                } else {
                    // The type string "layout" selects the layout resource namespace. Passing "id"
                    // with the same name would look in a different namespace.
                    resId = ResourceUtil.getIdentifier("layout", "select_dialog_singlechoice_material");
                }
            } catch (Throwable throwable) {
            }
            // A 0 result is not a usable layout, so inflating it would fail. Callers should check
            // for 0 before inflating.
            return resId;

        }

        /**
         * Returns the multi-choice counterpart of the single-choice layout above, resolved the
         * same way.
         */
        public static final int getSelectDialogMultichoiceMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.select_dialog_multichoice_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "select_dialog_multichoice_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns support_simple_spinner_dropdown_item, from R or by name.
         */
        public static final int getSupportSimpleSpinnerDropdownItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.support_simple_spinner_dropdown_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "support_simple_spinner_dropdown_item");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns the layout liv_widget_adidas_order_flow. The lookup string repeats the field
         * name exactly.
         */
        public static final int getLivWidgetAdidasOrderFlowLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_widget_adidas_order_flow;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_widget_adidas_order_flow");
                }
            } catch (Throwable throwable) {
            }
            return resId;
        }

        /**
         * Returns liv_widget_adidas_product_flow, with 0 if resolution fails.
         */
        public static final int getLivWidgetAdidasProductFlowLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_widget_adidas_product_flow;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_widget_adidas_product_flow");
                }
            } catch (Throwable throwable) {
            }
            return resId;
        }

        /**
         * Returns liv_widget_nap_gift_card_flow by the usual two-way choice.
         */
        public static final int getLivWidgetNapGiftCardFlowLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_widget_nap_gift_card_flow;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_widget_nap_gift_card_flow");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_widget_nap_order_flow; any Throwable leaves resId at 0.
         */
        public static final int getLivWidgetNapOrderFlowLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_widget_nap_order_flow;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_widget_nap_order_flow");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_widget_nap_product_flow, read from R in compiled mode and looked up by name
         * otherwise.
         */
        public static final int getLivWidgetNapProductFlowLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_widget_nap_product_flow;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_widget_nap_product_flow");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_related_issues2. The trailing 2 makes it a different resource from
         * liv_view_related_issues below.
         */
        public static final int getLivViewRelatedIssues2Layout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_related_issues2;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_related_issues2");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_related_issues, or 0 on failure.
         */
        public static final int getLivViewRelatedIssuesLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_related_issues;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_related_issues");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_link_synchronization. The mode is checked again on this call, like
         * every other getter.
         */
        public static final int getLivViewLinkSynchronizationLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_link_synchronization;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_link_synchronization");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_evaluation, with 0 as the failure result.
         */
        public static final int getLivViewEvaluationLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_evaluation;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_evaluation");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns the dropdown-item layout for the question spinner. Its name is long, but the
         * string must still match the field in full.
         */
        public static final int getLivVisitorInfoCollectionQuestionSpinnerDropdownItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_question_spinner_dropdown_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_question_spinner_dropdown_item");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns the non-dropdown item layout for the same spinner. Together with the getter
         * above it supplies the two layouts a spinner adapter takes.
         */
        public static final int getLivVisitorInfoCollectionQuestionSpinnerItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_question_spinner_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_question_spinner_item");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_multi_panel, resolved by the same pattern.
         */
        public static final int getLivViewMultiPanelLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_multi_panel;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_multi_panel");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_visitor_info_question_list_item, or 0 when it cannot be found.
         */
        public static final int getLivVisitorInfoQuestionListItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_question_list_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_question_list_item");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_voice_remind from R, or by name when compiled resources are off.
         */
        public static final int getLivViewVoiceRemindLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_voice_remind;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_voice_remind");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_voice_info; a throw in either branch yields 0.
         */
        public static final int getLivViewVoiceInfoLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_voice_info;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_voice_info");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_loading_button, with no caching between calls.
         */
        public static final int getLivViewLoadingButtonLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_loading_button;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_loading_button");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_input_view1. The digit is part of the resource name in both branches.
         */
        public static final int getLivViewInputView1Layout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_input_view1;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_input_view1");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns liv_view_emoticon, or 0 on failure.
         */
        public static final int getLivViewEmoticonLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_emoticon;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_emoticon");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_view_emotioin_1. The string is spelled exactly as the field, so both modes
         * resolve to the same resource.
         */
        public static final int getLivViewEmotioin1Layout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_view_emotioin_1;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_view_emotioin_1");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_visitor_info_collection_title_item. It is one of several item layouts for
         * the collection screen, each resolved by its own getter.
         */
        public static final int getLivVisitorInfoCollectionTitleItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_title_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_title_item");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_visitor_info_collection_question_item by the usual mode choice.
         */
        public static final int getLivVisitorInfoCollectionQuestionItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_question_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_question_item");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns the top-level collection layout, liv_visitor_info_collection_layout. The word
         * "layout" at the end is part of its name.
         */
        public static final int getLivVisitorInfoCollectionLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_layout");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_visitor_info_collection_gender_item, with 0 as the failure result.
         */
        public static final int getLivVisitorInfoCollectionGenderItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_gender_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_gender_item");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_visitor_info_collection_edit_view_item2; the trailing 2 belongs to the name.
         */
        public static final int getLivVisitorInfoCollectionEditViewItem2Layout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_edit_view_item2;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_edit_view_item2");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns liv_visitor_info_collection_declare_item, from R or by name.
         */
        public static final int getLivVisitorInfoCollectionDeclareItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.liv_visitor_info_collection_declare_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "liv_visitor_info_collection_declare_item");
                }
            } catch (Throwable throwable) {

            }
            return resId;
        }

        /**
         * Returns notification_action. Because the result may be 0, a caller building views from
         * it should check it first.
         */
        public static final int getNotificationActionLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.notification_action;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "notification_action");
                }
            } catch (Throwable throwable) {
            }
            return resId;
        }

        /**
         * Returns abc_action_menu_item_layout. The method name drops the "layout" suffix, but the
         * string keeps it.
         */
        public static final int getAbcActionMenuItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_action_menu_item_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_action_menu_item_layout");

                }
            } catch (Throwable throwable) {
            }
            return resId;
        }

        /**
         * Returns abc_screen_toolbar, resolved the same way as the others.
         */
        public static final int getAbcScreenToolbarLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_screen_toolbar;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_screen_toolbar");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_select_dialog_material, or 0 if resolution fails.
         */
        public static final int getAbcSelectDialogMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_select_dialog_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_select_dialog_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_search_view by the two-way choice.
         */
        public static final int getAbcSearchViewLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_search_view;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_search_view");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_search_dropdown_item_icons_2line. The "2line" part is spelled with a digit
         * in both branches.
         */
        public static final int getAbcSearchDropdownItemIcons2LineLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_search_dropdown_item_icons_2line;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_search_dropdown_item_icons_2line");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_screen_simple_overlay_action_mode; any Throwable leaves 0.
         */
        public static final int getAbcScreenSimpleOverlayActionModeLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_screen_simple_overlay_action_mode;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_screen_simple_overlay_action_mode");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_screen_simple. It is a separate resource from the overlay variant above.
         */
        public static final int getAbcScreenSimpleLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_screen_simple;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_screen_simple");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_screen_content_include, from R or by name.
         */
        public static final int getAbcScreenContentIncludeLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_screen_content_include;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_screen_content_include");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_popup_menu_item_layout, with 0 on failure.
         */
        public static final int getAbcPopupMenuItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_popup_menu_item_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_popup_menu_item_layout");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_popup_menu_header_item_layout, resolved independently of the plain item
         * layout.
         */
        public static final int getAbcPopupMenuHeaderItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_popup_menu_header_item_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_popup_menu_header_item_layout");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_list_menu_item_radio. It is one of four list-menu item layouts (radio,
         * plain, icon, checkbox), each with its own getter.
         */
        public static final int getAbcListMenuItemRadioLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_list_menu_item_radio;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_list_menu_item_radio");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_list_menu_item_layout by the usual pattern.
         */
        public static final int getAbcListMenuItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_list_menu_item_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_list_menu_item_layout");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_list_menu_item_icon, or 0 if lookup fails.
         */
        public static final int getAbcListMenuItemIconLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_list_menu_item_icon;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_list_menu_item_icon");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_list_menu_item_checkbox, read from R in compiled mode.
         */
        public static final int getAbcListMenuItemCheckboxLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_list_menu_item_checkbox;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_list_menu_item_checkbox");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_expanded_menu_layout, with 0 as the failure result.
         */
        public static final int getAbcExpandedMenuLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_expanded_menu_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_expanded_menu_layout");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_dialog_title_material. It is distinct from the alert-dialog title layout
         * below.
         */
        public static final int getAbcDialogTitleMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_dialog_title_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_dialog_title_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_alert_dialog_title_material by the same mode choice.
         */
        public static final int getAbcAlertDialogTitleMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_alert_dialog_title_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_alert_dialog_title_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_alert_dialog_material, or 0 on any Throwable.
         */
        public static final int getAbcAlertDialogMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_alert_dialog_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_alert_dialog_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_alert_dialog_button_bar_material from R, or by name when compiled resources
         * are off.
         */
        public static final int getAbcAlertDialogButtonBarMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_alert_dialog_button_bar_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_alert_dialog_button_bar_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_activity_chooser_view_list_item; the list-item layout and the view layout
         * below are resolved separately.
         */
        public static final int getAbcActivityChooserViewListItemLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_activity_chooser_view_list_item;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_activity_chooser_view_list_item");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_activity_chooser_view, with 0 on failure.
         */
        public static final int getAbcActivityChooserViewLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_activity_chooser_view;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_activity_chooser_view");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_action_mode_close_item_material by the usual pattern.
         */
        public static final int getAbcActionModeCloseItemMaterialLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_action_mode_close_item_material;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_action_mode_close_item_material");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_action_mode_bar, or 0 if it cannot be resolved.
         */
        public static final int getAbcActionModeBarLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_action_mode_bar;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_action_mode_bar");
                }
            } catch (Throwable throwable) {
            }
            return resId;

        }

        /**
         * Returns abc_action_menu_layout, the last layout getter. Like every getter here, it
         * swallows failures and gives 0 instead of throwing.
         */
        public static final int getAbcActionMenuLayout() {
            int resId = 0;
            try {
                if (SdkContext.useCompiledResources()) {
                    resId = R.layout.abc_action_menu_layout;
                } else {
                    resId = ResourceUtil.getIdentifier("layout", "abc_action_menu_layout");
                }
            } catch (Throwable throwable) {
            }
            return resId;
        }
    }
}
