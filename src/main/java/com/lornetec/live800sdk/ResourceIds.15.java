/*
 * Maps view names to Android view id integers, one static getter per view. Every getter follows
 * the same path: it asks SdkContext.isSdkReady(), returns the matching R.id field when that is
 * true, and otherwise resolves the id at runtime by passing the resource type "id" and the same
 * name string to ResourceUtil.findResourceId. Any Throwable from either branch collapses to 0, so
 * every call yields an int and callers must check for 0 before using the result as a view id.
 * Nothing is cached between calls, so readiness is read again on each call.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * A final holder with no members of its own besides the nested ViewIds class, which carries all
 * the getters.
 */
public final class ResourceIds {
    /**
     * Every getter here names one view twice, once as an R.id field and once as a string literal,
     * and both must be spelled identically. If readiness changes between two calls, the same view
     * may be resolved by different branches, so the two spellings have to lead to the same id.
     */
    public static final class ViewIds {
        /**
         * Trace: with isSdkReady() true this returns R.id.action_bar; with it false it returns
         * findResourceId("id", "action_bar"); if either call throws, the result is 0.
         */
        public static final int getActionBarId() {
            // Catching Throwable rather than Exception means errors such as NoClassDefFoundError,
            // raised while loading SdkContext, R or ResourceUtil, also end as 0 instead of
            // propagating to the caller.
            try {
                // The readiness check runs first, so within this method the R class is touched
                // only on the ready branch; a false result goes straight to the by-name lookup.
                if (SdkContext.isSdkReady()) {
                    return R.id.action_bar;
                }
                else {
                    // The argument order is resource type first, then entry name; swapping them
                    // would send "action_bar" as the type.
                    return ResourceUtil.findResourceId("id", "action_bar");
                }
            } catch (Throwable e) {
                // Zero is also the failure value, so a caller cannot tell a thrown error apart
                // from a lookup that itself returned 0.
                return 0;
            }
        }

        /**
         * Resolves action_bar_activity_content. The runtime branch matches on the exact string, so
         * every underscore in it must match the R field name.
         */
        public static final int getActionBarActivityContentId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.action_bar_activity_content;
                }
                else {
                    return ResourceUtil.findResourceId("id", "action_bar_activity_content");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The digit in field2 belongs to the resource name in both branches. The getter spells it
         * Field2, but only the literal and the R field name decide which view is found.
         */
        public static final int getLivNapOrderField2ValueTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_nap_order_field2_value_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_nap_order_field2_value_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_nap_coupon_additional_info_tv: the compile-time field when the SDK is
         * ready, the name lookup otherwise, and 0 if either branch throws.
         */
        public static final int getLivNapCouponAdditionalInfoTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_nap_coupon_additional_info_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_nap_coupon_additional_info_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_nap_coupon_discount_amount_iv. The iv suffix is part of the name string
         * passed to the lookup, not something this method adds.
         */
        public static final int getLivNapCouponDiscountAmountIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_nap_coupon_discount_amount_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_nap_coupon_discount_amount_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * list_item has no liv_ prefix, so the lookup string is the bare name. Adding a prefix to
         * only one branch would make the two branches resolve different names.
         */
        public static final int getListItemId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.list_item;
                }
                else {
                    return ResourceUtil.findResourceId("id", "list_item");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * livVoiceLayout is camel case, unlike the underscore names around it. Android resource
         * names are case sensitive, so the string passed to findResourceId keeps that exact
         * casing.
         */
        public static final int getLivVoiceLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.livVoiceLayout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "livVoiceLayout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The getter name does not follow the resource name here. Both branches use the name
         * written on the return lines, not one built from the word Brand, so renaming the getter
         * changes no lookup, while renaming the resource needs both return lines edited.
         */
        public static final int getLivBrandOrderFlowId() {
            try {
                if (SdkContext.isSdkReady()) {
                    // This field name and the string literal below must stay identical, since they
                    // are the only link between the two branches.
                    return R.id.liv_adidas_order_flow;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_adidas_order_flow");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the same naming split as getLivBrandOrderFlowId: the word Brand exists only in
         * the getter name, and both branches use the product flow name written on their return
         * lines.
         */
        public static final int getLivBrandProductFlowId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_adidas_product_flow;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_adidas_product_flow");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_group_all. Each getter in the liv_album_group_ family checks
         * readiness for itself, so a burst of calls made while readiness changes can mix both
         * branches.
         */
        public static final int getLivAlbumGroupAllId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_all;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_all");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * liv_album_group_foreground_board and the plain foreground_board resolved by
         * getForegroundBoardId are separate names, so each getter returns a different id.
         */
        public static final int getLivAlbumGroupForegroundBoardId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_foreground_board;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_foreground_board");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Trace: when not ready, the call is findResourceId("id", "liv_album_group_item_desc"),
         * and whatever int it returns is passed through unchanged.
         */
        public static final int getLivAlbumGroupItemDescId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_item_desc;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_item_desc");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_group_item_divider. No range check is applied to the result, so the
         * caller receives exactly what R or the lookup supplies.
         */
        public static final int getLivAlbumGroupItemDividerId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_item_divider;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_item_divider");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The selected_ic suffix belongs to the name itself; this getter adds no state or
         * selection logic of its own.
         */
        public static final int getLivAlbumGroupItemSelectedIcId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_item_selected_ic;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_item_selected_ic");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_group_picture. Its sibling getLivAlbumGroupVideoId uses a different
         * name and is looked up separately.
         */
        public static final int getLivAlbumGroupPictureId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_picture;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_picture");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_group_root_layout. A 0 result here means either branch failed, and it
         * should not be passed on as a real view id.
         */
        public static final int getLivAlbumGroupRootLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_root_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_root_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_group_video with the same ready check, name fallback and 0 on any
         * Throwable.
         */
        public static final int getLivAlbumGroupVideoId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_group_video;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_group_video");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_preview_vv. The vv suffix is kept verbatim in the string, as the
         * runtime branch needs the full name.
         */
        public static final int getLivAlbumPreviewVvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_preview_vv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_preview_vv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Trace: when not ready, findResourceId("id", "liv_album_status_bar_layout") supplies the
         * value; a throw inside it returns 0 rather than escaping.
         */
        public static final int getLivAlbumStatusBarLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_status_bar_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_status_bar_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_title_icon, one of three liv_album_title_ names alongside
         * liv_album_title_layout and liv_album_title_tv, each fetched by its own getter.
         */
        public static final int getLivAlbumTitleIconId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_title_icon;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_title_icon");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_title_layout. The result is computed fresh on every call, since
         * nothing is stored in a field.
         */
        public static final int getLivAlbumTitleLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_title_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_title_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_album_title_tv. A typo in the literal would surface only when the SDK is
         * not ready, because the ready branch never reads the string.
         */
        public static final int getLivAlbumTitleTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_album_title_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_album_title_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_back_btn. Its name differs from liv_back_btn_layout and liv_back_rl, so the
         * three getters give three separate ids.
         */
        public static final int getLivBackBtnId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_back_btn;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_back_btn");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_back_btn_layout with the same two-branch lookup as liv_back_btn.
         */
        public static final int getLivBackBtnLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_back_btn_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_back_btn_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_back_rl. The rl suffix is part of the name, and the lookup treats it as
         * plain text.
         */
        public static final int getLivBackRlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_back_rl;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_back_rl");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Trace: true readiness returns R.id.liv_chat_lv; false calls the lookup with
         * "liv_chat_lv"; any throw returns 0.
         */
        public static final int getLivChatLvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_chat_lv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_chat_lv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_chat_view. The catch also covers a Throwable from isSdkReady() itself, so
         * even the readiness check cannot make this method throw.
         */
        public static final int getLivChatViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_chat_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_chat_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_close_rl, which is a separate name from liv_finish_rl and liv_back_rl.
         */
        public static final int getLivCloseRlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_close_rl;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_close_rl");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_collection_actionbar_view. Here actionbar is one word, unlike the
         * action_bar name used by getActionBarId.
         */
        public static final int getLivCollectionActionbarViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_collection_actionbar_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_collection_actionbar_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_dialog_view: the compile-time constant when ready, the name lookup
         * otherwise.
         */
        public static final int getLivDialogViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_dialog_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_dialog_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_empty_view. A caller that gets 0 has no view id to look up and should treat
         * the view as absent.
         */
        public static final int getLivEmptyViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_empty_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_empty_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * liv_evaluation_view and evaluation_view, from getEvaluationViewId, are two names;
         * swapping the literals would silently return the other view's id.
         */
        public static final int getLivEvaluationViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_evaluation_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_evaluation_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_finish_rl with the shared pattern; nothing here depends on any other
         * getter.
         */
        public static final int getLivFinishRlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_finish_rl;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_finish_rl");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_gv. Short names like this are still passed whole to the lookup, with no
         * prefix added.
         */
        public static final int getLivGvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_gv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_gv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * liv_image and liv_img, from getLivImgId, are different names that differ by only a few
         * letters, so check the literal carefully when editing either getter.
         */
        public static final int getLivImageId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_image;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_image");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_img, the shorter of the two similar names; see getLivImageId for the other.
         */
        public static final int getLivImgId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_img;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_img");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_info_btn. liv_info_rl and liv_info_text_btn are resolved by their own
         * getters below.
         */
        public static final int getLivInfoBtnId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_info_btn;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_info_btn");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Trace: when not ready, findResourceId("id", "liv_info_rl") decides the result; if it
         * throws, 0 is returned.
         */
        public static final int getLivInfoRlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_info_rl;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_info_rl");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_info_text_btn, a different name from liv_info_btn despite the shared
         * prefix.
         */
        public static final int getLivInfoTextBtnId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_info_text_btn;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_info_text_btn");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * liv_iv and the bare iv from getIvId are separate names with separate ids, even though
         * both getters end in IvId.
         */
        public static final int getLivIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_left_message_root_layout, the outer id of a group of liv_message_ names
         * resolved by the getters that follow.
         */
        public static final int getLivLeftMessageRootLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_left_message_root_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_left_message_root_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * liv_link_synchronization_view differs from link_synchronization_view, from
         * getLinkSynchronizationViewId, only by its prefix; each name gets its own lookup.
         */
        public static final int getLivLinkSynchronizationViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_link_synchronization_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_link_synchronization_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_ll. The value is passed straight back; no mapping or offset is applied.
         */
        public static final int getLivLlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_ll;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_ll");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_avatar_iv with the usual ready check and name fallback.
         */
        public static final int getLivMessageAvatarIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_avatar_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_avatar_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_bubble_content_layout, the longest of the liv_message_bubble_
         * names; keep the literal identical to the R field name.
         */
        public static final int getLivMessageBubbleContentLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_bubble_content_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_bubble_content_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_bubble_layout. It sits beside liv_message_bubble_root_layout and
         * liv_message_bubble_view, and each is fetched separately.
         */
        public static final int getLivMessageBubbleLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_bubble_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_bubble_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Trace: when ready it returns R.id.liv_message_bubble_root_layout; otherwise it returns
         * the lookup result for that same string.
         */
        public static final int getLivMessageBubbleRootLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_bubble_root_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_bubble_root_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_bubble_view. A throw from R or the lookup yields 0, not an
         * exception.
         */
        public static final int getLivMessageBubbleViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_bubble_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_bubble_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_content_layout, which is a separate name from
         * liv_message_bubble_content_layout.
         */
        public static final int getLivMessageContentLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_content_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_content_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_error_iv with the same two-branch pattern.
         */
        public static final int getLivMessageErrorIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_error_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_error_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_layout. The result depends only on readiness and on the name, never
         * on arguments, since the method takes none.
         */
        public static final int getLivMessageLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_name_tv, returning 0 if the lookup or the R access fails.
         */
        public static final int getLivMessageNameTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_name_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_name_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_progress_bar. The word bar stays in the string exactly as in the
         * field name.
         */
        public static final int getLivMessageProgressBarId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_progress_bar;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_progress_bar");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_status_layout using the readiness-first order shared by every
         * getter.
         */
        public static final int getLivMessageStatusLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_status_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_status_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves liv_message_time_tv. As elsewhere, a spelling error in the literal would show
         * only on the not-ready branch.
         */
        public static final int getLivMessageTimeTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.liv_message_time_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "liv_message_time_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * listMode is camel case like livVoiceLayout, and the lookup string keeps that casing
         * exactly.
         */
        public static final int getListModeId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.listMode;
                }
                else {
                    return ResourceUtil.findResourceId("id", "listMode");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves default_activity_button, a name without the liv_ prefix, passed unchanged to
         * the runtime lookup.
         */
        public static final int getDefaultActivityButtonId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.default_activity_button;
                }
                else {
                    return ResourceUtil.findResourceId("id", "default_activity_button");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves download_iv. Trace: not ready leads to findResourceId("id", "download_iv"), and
         * a throw leads to 0.
         */
        public static final int getDownloadIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.download_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "download_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves edit_query. The name is used as written, with no prefix, in both branches.
         */
        public static final int getEditQueryId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.edit_query;
                }
                else {
                    return ResourceUtil.findResourceId("id", "edit_query");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_delete_btn, the first of several emoticon_panel_ names, each
         * handled by its own getter.
         */
        public static final int getEmoticonPanelDeleteBtnId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_delete_btn;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_delete_btn");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_grid_view. The item names below extend this name, but each one
         * is a separate resource looked up on its own.
         */
        public static final int getEmoticonPanelGridViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_grid_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_grid_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_grid_view_item_iv. Its sibling ending in rl is a different name
         * and a different id.
         */
        public static final int getEmoticonPanelGridViewItemIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_grid_view_item_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_grid_view_item_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_grid_view_item_rl with the standard ready branch and name
         * fallback.
         */
        public static final int getEmoticonPanelGridViewItemRlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_grid_view_item_rl;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_grid_view_item_rl");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_plus_iv; any Throwable along the way returns 0.
         */
        public static final int getEmoticonPanelPlusIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_plus_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_plus_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_panel_root_layout, a separate name from emoticon_view and the grid
         * names.
         */
        public static final int getEmoticonPanelRootLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_panel_root_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_panel_root_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves emoticon_view, which lacks the panel segment that the other emoticon names
         * carry.
         */
        public static final int getEmoticonViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.emoticon_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "emoticon_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * A short generic name such as end is looked up with the same two arguments as any other.
         * Nothing here narrows it further, so the result rests entirely on what R or
         * findResourceId gives for that name.
         */
        public static final int getEndId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.end;
                }
                else {
                    return ResourceUtil.findResourceId("id", "end");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves end_iv, a different name from end and end_padder despite the shared start.
         */
        public static final int getEndIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.end_iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "end_iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves end_padder with the same readiness check and zero-on-throw rule.
         */
        public static final int getEndPadderId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.end_padder;
                }
                else {
                    return ResourceUtil.findResourceId("id", "end_padder");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves et. A two-letter name like this is passed whole, so the literal must stay
         * exactly "et".
         */
        public static final int getEtId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.et;
                }
                else {
                    return ResourceUtil.findResourceId("id", "et");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves evaluate_ll; note the verb form evaluate, unlike evaluation in the neighbouring
         * names.
         */
        public static final int getEvaluateLlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.evaluate_ll;
                }
                else {
                    return ResourceUtil.findResourceId("id", "evaluate_ll");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves evaluation_view, the unprefixed counterpart of liv_evaluation_view; the two
         * yield separate ids.
         */
        public static final int getEvaluationViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.evaluation_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "evaluation_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves expand_activities_button. Trace: when not ready the string goes to the lookup;
         * if the lookup throws, 0 is returned.
         */
        public static final int getExpandActivitiesButtonId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.expand_activities_button;
                }
                else {
                    return ResourceUtil.findResourceId("id", "expand_activities_button");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves expanded_menu, spelled with expanded, unlike expand in the previous name; each
         * literal must match its own field.
         */
        public static final int getExpandedMenuId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.expanded_menu;
                }
                else {
                    return ResourceUtil.findResourceId("id", "expanded_menu");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves file_name_tv, alongside file_size_tv below; the two names differ only in their
         * middle word.
         */
        public static final int getFileNameTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.file_name_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "file_name_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves file_size_tv using the shared pattern; the result is never cached.
         */
        public static final int getFileSizeTvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.file_size_tv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "file_size_tv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves flow_layout. flow_layout_ll from the next getter is a longer, separate name.
         */
        public static final int getFlowLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.flow_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "flow_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves flow_layout_ll, returning 0 if either branch throws.
         */
        public static final int getFlowLayoutLlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.flow_layout_ll;
                }
                else {
                    return ResourceUtil.findResourceId("id", "flow_layout_ll");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves foreground_board, the unprefixed name, separate from
         * liv_album_group_foreground_board.
         */
        public static final int getForegroundBoardId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.foreground_board;
                }
                else {
                    return ResourceUtil.findResourceId("id", "foreground_board");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves forever, another short generic name. As with end, the whole result comes from
         * whatever R or the lookup supplies for it.
         */
        public static final int getForeverId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.forever;
                }
                else {
                    return ResourceUtil.findResourceId("id", "forever");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves goods_desc with the standard two-branch lookup.
         */
        public static final int getGoodsDescId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.goods_desc;
                }
                else {
                    return ResourceUtil.findResourceId("id", "goods_desc");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves goods_layout; goods_desc and goods_layout are fetched by separate calls.
         */
        public static final int getGoodsLayoutId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.goods_layout;
                }
                else {
                    return ResourceUtil.findResourceId("id", "goods_layout");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves italic. Despite the name, this is treated as a view id, since the lookup type
         * passed is "id".
         */
        public static final int getItalicId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.italic;
                }
                else {
                    return ResourceUtil.findResourceId("id", "italic");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves the bare iv, separate from liv_iv and from the numbered iv0 to iv4 names.
         */
        public static final int getIvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * iv0 to iv4 are fetched by five separate getters. Nothing here makes their ids
         * consecutive, so callers must call each getter rather than add an offset to iv0's id.
         */
        public static final int getIv0Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv0;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv0");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves iv1. Trace: not ready leads to findResourceId("id", "iv1"); a throw leads to 0.
         */
        public static final int getIv1Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv1;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv1");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves iv2 with the same readiness-first order as its numbered siblings.
         */
        public static final int getIv2Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv2;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv2");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves iv3. Its literal and field must carry the same digit, or the two branches
         * return different views.
         */
        public static final int getIv3Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv3;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv3");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves iv4, the last of the numbered image names, with 0 on any failure.
         */
        public static final int getIv4Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.iv4;
                }
                else {
                    return ResourceUtil.findResourceId("id", "iv4");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves left, a short generic name handled exactly like end and forever.
         */
        public static final int getLeftId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.left;
                }
                else {
                    return ResourceUtil.findResourceId("id", "left");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves line1. The digit belongs to the name, and getLine3Id resolves line3 separately.
         */
        public static final int getLine1Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.line1;
                }
                else {
                    return ResourceUtil.findResourceId("id", "line1");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves line3, using the same ready check and name fallback as line1.
         */
        public static final int getLine3Id() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.line3;
                }
                else {
                    return ResourceUtil.findResourceId("id", "line3");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves link_sync_ll. The abbreviated sync differs from the spelled-out synchronization
         * in other names, and each literal must match its own field.
         */
        public static final int getLinkSyncLlId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.link_sync_ll;
                }
                else {
                    return ResourceUtil.findResourceId("id", "link_sync_ll");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves link_sync_lv, which differs from link_sync_ll only in its last letter, so take
         * care when editing either literal.
         */
        public static final int getLinkSyncLvId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.link_sync_lv;
                }
                else {
                    return ResourceUtil.findResourceId("id", "link_sync_lv");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves link_synchronization_view, the unprefixed counterpart of
         * liv_link_synchronization_view. Like every getter here, it returns 0 when either branch
         * throws.
         */
        public static final int getLinkSynchronizationViewId() {
            try {
                if (SdkContext.isSdkReady()) {
                    return R.id.link_synchronization_view;
                }
                else {
                    return ResourceUtil.findResourceId("id", "link_synchronization_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }
    }

}
