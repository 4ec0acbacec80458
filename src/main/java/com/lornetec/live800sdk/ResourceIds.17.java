/*
 * Maps view id names to integer resource ids. Every accessor in the nested ViewIds class has the
 * same shape. It asks SdkContext.canUseRClass() which path to take, and either reads a field of
 * R.id or passes the type "id" and the same name as a string to ResourceUtil.getResourceId. Any
 * Throwable raised along the way becomes 0. Nothing is stored or cached here, so each call repeats
 * the check, and on the fallback path it repeats the lookup as well. The result depends on
 * whatever SdkContext reports at the moment of the call, and the shown code needs no particular
 * call order.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * A final holder with only a static nested class and no instance state, so callers reach every
 * accessor statically as ResourceIds.ViewIds.getXxxId().
 */
public final class ResourceIds {
    // Each accessor takes the view id from the generated R class when it can be used, and otherwise
    // looks it up by name at runtime; any failure yields 0.
    public static final class ViewIds {

        /**
         * All accessors here follow one naming rule: the resource name is camel-cased between a
         * "get" prefix and an "Id" suffix. So "liv_nap_survey_4_icons_3_layout" becomes
         * getLivNapSurvey4Icons3LayoutId. When adding an entry, the R.id field and the quoted
         * string must name the same resource, or the two branches return ids of different views.
         */
        public static final int getLivNapSurvey4Icons3LayoutId() {
            // The try also encloses the canUseRClass() call, so a Throwable thrown by SdkContext
            // itself ends in 0 here instead of reaching the caller.
            try {
                // Java evaluates only the chosen operand of ?:, so the name lookup runs only when
                // canUseRClass() returns false, and the R.id field is read only when it returns
                // true.
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_4_icons_3_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_3_layout");
            } catch (Throwable ignored) {
                // Catching Throwable rather than Exception also absorbs Errors such as
                // NoClassDefFoundError or NoSuchFieldError, so this method never throws. The price
                // is that the caller gets only 0 and no cause.
                return 0;
            }
        }

        /**
         * The desc_tv and icon_iv accessors for one index differ only in their names. Editing one
         * pair's field or string must leave its sibling untouched, or both getters end up
         * returning the same id.
         */
        public static final int getLivNapSurvey4Icons4DescTvId() {
            try {
                // Worked case: if canUseRClass() is false, this evaluates
                // ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_4_desc_tv") and returns
                // that int unchanged. If it is true, the value of
                // R.id.liv_nap_survey_4_icons_4_desc_tv is returned instead.
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_4_icons_4_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_4_desc_tv");
            } catch (Throwable ignored) {
                // A 0 result can come from this catch or from a lookup that itself returns 0. The
                // return value alone does not tell a caller which of the two happened.
                return 0;
            }
        }

        public static final int getLivNapSurvey4Icons4IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_4_icons_4_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_4_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Like every accessor, this one reads no field of ResourceIds and writes nothing.
         * Concurrent calls from several threads share no state inside this class.
         */
        public static final int getLivNapSurvey4Icons4LayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_4_icons_4_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_4_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The 5_icons_N accessors run from index 1 to 5, each with a desc_tv and an icon_iv entry.
         * Each index is a separate name, so no arithmetic links index N to N+1.
         */
        public static final int getLivNapSurvey5Icons1DescTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_1_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_1_desc_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The int here comes from the same two-branch lookup. Which branch answers can change
         * between two calls if canUseRClass() changes its answer, because nothing is remembered.
         */
        public static final int getLivNapSurvey5Icons1IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_1_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_1_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Index 2 of the five-entry group. As with the others, the string literal is the only
         * input the runtime branch gets, so a typo in it shows up only when canUseRClass() is
         * false.
         */
        public static final int getLivNapSurvey5Icons2DescTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_2_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_2_desc_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivNapSurvey5Icons2IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_2_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_2_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * A typo in the field name fails at compile time whichever way canUseRClass() answers at
         * runtime. A typo in the string passes compilation and appears only at runtime, as
         * whatever getResourceId yields or as 0 from the catch.
         */
        public static final int getLivNapSurvey5Icons3DescTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_3_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_3_desc_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivNapSurvey5Icons3IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_3_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_3_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Index 4: "liv_nap_survey_5_icons_4_desc_tv" and getLivNapSurvey5Icons4DescTvId follow
         * the camel-case rule exactly, with digits kept in place.
         */
        public static final int getLivNapSurvey5Icons4DescTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_4_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_4_desc_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivNapSurvey5Icons4IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_4_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_4_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Index 5 is the last in this group. No bounds or count are checked anywhere, so the group
         * size lives only in which accessors exist.
         */
        public static final int getLivNapSurvey5Icons5DescTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_5_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_5_desc_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivNapSurvey5Icons5IconIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_5_icons_5_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_5_icons_5_icon_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The string is "liv_nap_survey_icon4_layout", with no underscore before the digit. It is
         * a separate entry from the liv_nap_survey_4_icons_N names above, and the getter name
         * reflects that as Icon4 rather than 4Icons.
         */
        public static final int getLivNapSurveyIcon4LayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_icon4_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_icon4_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Counterpart of the icon4 accessor for "liv_nap_survey_icon5_layout". Both use the
         * identical fallback and catch shape.
         */
        public static final int getLivNapSurveyIcon5LayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_icon5_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_icon5_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Result and title accessors take no index, but the lookup itself is the same call with a
         * fixed string, so they behave exactly like the indexed ones.
         */
        public static final int getLivNapSurveyResultTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_result_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_result_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivNapSurveyTagsLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_tags_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_tags_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Each getter evaluates canUseRClass() afresh instead of sharing one earlier decision, so
         * a batch of calls for one screen can in principle mix branches.
         */
        public static final int getLivNapSurveyTitleTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_nap_survey_title_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_title_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * From here the names drop the liv prefix. The prefix plays no part in the lookup, since
         * only the full string and the fixed type "id" are passed on.
         */
        public static final int getActionBarRootId() {
            try {
                return SdkContext.canUseRClass() ? R.id.action_bar_root : ResourceUtil.getResourceId("id", "action_bar_root");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The underscore name "multi_panel_plus_iv" maps to getMultiPanelPlusIvId under the same
         * camel-case rule.
         */
        public static final int getMultiPanelPlusIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.multi_panel_plus_iv : ResourceUtil.getResourceId("id", "multi_panel_plus_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMultiPanelViewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.multi_panel_view : ResourceUtil.getResourceId("id", "multi_panel_view");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Short one-word names such as "multiply" go through the same call. The accessor adds no
         * check of its own on whether the name could match several entries.
         */
        public static final int getMultiplyId() {
            try {
                return SdkContext.canUseRClass() ? R.id.multiply : ResourceUtil.getResourceId("id", "multiply");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getNameTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.name_tv : ResourceUtil.getResourceId("id", "name_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Like its neighbours, getNoneId returns 0 if anything in the lookup throws. A caller
         * using the result as a view id gets the same 0 as for every other failed accessor.
         */
        public static final int getNoneId() {
            try {
                return SdkContext.canUseRClass() ? R.id.none : ResourceUtil.getResourceId("id", "none");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Same template as the rest; only the R.id field and the literal "normal" differ.
         */
        public static final int getNormalId() {
            try {
                return SdkContext.canUseRClass() ? R.id.normal : ResourceUtil.getResourceId("id", "normal");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Notification names such as "notification_background" are looked up with the same "id"
         * type as every other accessor in this class.
         */
        public static final int getNotificationBackgroundId() {
            try {
                return SdkContext.canUseRClass() ? R.id.notification_background : ResourceUtil.getResourceId("id", "notification_background");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getNotificationMainColumnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.notification_main_column : ResourceUtil.getResourceId("id", "notification_main_column");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getNotificationMainColumnContainerId() {
            try {
                return SdkContext.canUseRClass() ? R.id.notification_main_column_container : ResourceUtil.getResourceId("id", "notification_main_column_container");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Example of the rule: the string "ok" gives getOkId, with the first letter capitalised
         * between get and Id.
         */
        public static final int getOkId() {
            try {
                return SdkContext.canUseRClass() ? R.id.ok : ResourceUtil.getResourceId("id", "ok");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPanelRootId() {
            try {
                return SdkContext.canUseRClass() ? R.id.panel_root : ResourceUtil.getResourceId("id", "panel_root");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * When the resource name is already camel case, as "parentPanel" is, the getter only
         * capitalises its first letter. The string passed to getResourceId keeps the original
         * casing, "parentPanel", not "parent_panel".
         */
        public static final int getParentPanelId() {
            try {
                return SdkContext.canUseRClass() ? R.id.parentPanel : ResourceUtil.getResourceId("id", "parentPanel");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Same casing case as parentPanel: "permissionTip" is passed through unchanged and the
         * getter becomes getPermissionTipId.
         */
        public static final int getPermissionTipId() {
            try {
                return SdkContext.canUseRClass() ? R.id.permissionTip : ResourceUtil.getResourceId("id", "permissionTip");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPhotoIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.photo_iv : ResourceUtil.getResourceId("id", "photo_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The picture_selector accessors from here to getPictureSelectorSendBtnId are independent
         * entries. None calls another, so each can be changed or removed alone.
         */
        public static final int getPictureSelectorBottomLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_bottom_layout : ResourceUtil.getResourceId("id", "picture_selector_bottom_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorGridViewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_grid_view : ResourceUtil.getResourceId("id", "picture_selector_grid_view");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The field and the string must stay in step: R.id.picture_selector_item_iv pairs with
         * "picture_selector_item_iv" and nothing else.
         */
        public static final int getPictureSelectorItemIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_item_iv : ResourceUtil.getResourceId("id", "picture_selector_item_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorItemLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_item_layout : ResourceUtil.getResourceId("id", "picture_selector_item_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorItemMarkLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_item_mark_layout : ResourceUtil.getResourceId("id", "picture_selector_item_mark_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorItemRootId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_item_root : ResourceUtil.getResourceId("id", "picture_selector_item_root");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The picture_selector_preview names differ from one another only by suffix, which is why
         * the exact literal matters on the fallback path.
         */
        public static final int getPictureSelectorPreviewBackBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_preview_back_btn : ResourceUtil.getResourceId("id", "picture_selector_preview_back_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorPreviewBackLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_preview_back_layout : ResourceUtil.getResourceId("id", "picture_selector_preview_back_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorPreviewIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_preview_iv : ResourceUtil.getResourceId("id", "picture_selector_preview_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorPreviewTopLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_preview_top_layout : ResourceUtil.getResourceId("id", "picture_selector_preview_top_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * As everywhere, the method returns a plain int. A value of 0 passed on to view lookups
         * needs a check by the caller, because nothing here raises an exception for it.
         */
        public static final int getPictureSelectorSelectedTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_selected_tv : ResourceUtil.getResourceId("id", "picture_selector_selected_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getPictureSelectorSendBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.picture_selector_send_btn : ResourceUtil.getResourceId("id", "picture_selector_send_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * "liv_tv2" keeps its digit, so the getter is getLivTv2Id; the digit is part of the name,
         * not an index used by any code here.
         */
        public static final int getLivTv2Id() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_tv2 : ResourceUtil.getResourceId("id", "liv_tv2");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivUserBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_user_btn : ResourceUtil.getResourceId("id", "liv_user_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The video compressing entries follow the same rule; a change to canUseRClass() affects
         * them all at once, because they share that single switch.
         */
        public static final int getLivVideoCompressingProgressId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_video_compressing_progress : ResourceUtil.getResourceId("id", "liv_video_compressing_progress");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVideoCompressingRemindLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_video_compressing_remind_layout : ResourceUtil.getResourceId("id", "liv_video_compressing_remind_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVideoCompressingRemindTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_video_compressing_remind_tv : ResourceUtil.getResourceId("id", "liv_video_compressing_remind_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivView1Id() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_view1 : ResourceUtil.getResourceId("id", "liv_view1");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The two liv_view_tag_album_item names are resolved like the view ids; this accessor
         * treats every name the same way, whatever the caller uses the value for.
         */
        public static final int getLivViewTagAlbumItemPositionId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_view_tag_album_item_position : ResourceUtil.getResourceId("id", "liv_view_tag_album_item_position");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The long name "liv_view_tag_album_item_view_holder" still maps one to one onto the
         * getter, so the getter name can be derived from the string without a lookup table.
         */
        public static final int getLivViewTagAlbumItemViewHolderId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_view_tag_album_item_view_holder : ResourceUtil.getResourceId("id", "liv_view_tag_album_item_view_holder");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVoiceRemindIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_voice_remind_iv : ResourceUtil.getResourceId("id", "liv_voice_remind_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVoiceRemindLayoutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_voice_remind_layout : ResourceUtil.getResourceId("id", "liv_voice_remind_layout");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVoiceRemindTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_voice_remind_tv : ResourceUtil.getResourceId("id", "liv_voice_remind_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLivVoiceRemindVoiceViewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.liv_voice_remind_voice_view : ResourceUtil.getResourceId("id", "liv_voice_remind_voice_view");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * "ll" and "ll1" are distinct strings with distinct accessors; getLl1Id does not derive
         * from getLlId in any way.
         */
        public static final int getLlId() {
            try {
                return SdkContext.canUseRClass() ? R.id.ll : ResourceUtil.getResourceId("id", "ll");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getLl1Id() {
            try {
                return SdkContext.canUseRClass() ? R.id.ll1 : ResourceUtil.getResourceId("id", "ll1");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The mixed form "llPageNumber" stays as it is in both the R.id field and the string, and
         * the getter capitalises only the first letter.
         */
        public static final int getLlPageNumberId() {
            try {
                return SdkContext.canUseRClass() ? R.id.llPageNumber : ResourceUtil.getResourceId("id", "llPageNumber");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMainPressControlId() {
            try {
                return SdkContext.canUseRClass() ? R.id.main_press_control : ResourceUtil.getResourceId("id", "main_press_control");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Accessors are grouped loosely rather than sorted; method order has no effect in Java, so
         * a new accessor may be placed anywhere in ViewIds.
         */
        public static final int getMainSurfaceViewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.main_surface_view : ResourceUtil.getResourceId("id", "main_surface_view");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMediaActionsId() {
            try {
                return SdkContext.canUseRClass() ? R.id.media_actions : ResourceUtil.getResourceId("id", "media_actions");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * "message" is one of several message-prefixed names nearby; each accessor passes its own
         * literal, so the shared prefix creates no link between them.
         */
        public static final int getMessageId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message : ResourceUtil.getResourceId("id", "message");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMessageContentRlId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message_content_rl : ResourceUtil.getResourceId("id", "message_content_rl");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMessageIvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message_iv : ResourceUtil.getResourceId("id", "message_iv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMessageRlId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message_rl : ResourceUtil.getResourceId("id", "message_rl");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMessageTimeTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message_time_tv : ResourceUtil.getResourceId("id", "message_time_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMessageTvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.message_tv : ResourceUtil.getResourceId("id", "message_tv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * On the fallback path this performs the lookup each time it is called. A caller that
         * needs the id repeatedly can keep the returned int itself.
         */
        public static final int getMsgSendBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.msg_send_btn : ResourceUtil.getResourceId("id", "msg_send_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getMultiPanelEmoticonVpId() {
            try {
                return SdkContext.canUseRClass() ? R.id.multi_panel_emoticon_vp : ResourceUtil.getResourceId("id", "multi_panel_emoticon_vp");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Placed among the m and r names despite its prefix, which confirms that ordering here is
         * not alphabetical.
         */
        public static final int getActionBarSpinnerId() {
            try {
                return SdkContext.canUseRClass() ? R.id.action_bar_spinner : ResourceUtil.getResourceId("id", "action_bar_spinner");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getRoundedCornersId() {
            try {
                return SdkContext.canUseRClass() ? R.id.rounded_corners : ResourceUtil.getResourceId("id", "rounded_corners");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getRvId() {
            try {
                return SdkContext.canUseRClass() ? R.id.rv : ResourceUtil.getResourceId("id", "rv");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getScreenId() {
            try {
                return SdkContext.canUseRClass() ? R.id.screen : ResourceUtil.getResourceId("id", "screen");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * "scrollIndicatorDown" and "scrollIndicatorUp" are camel-case names used verbatim in both
         * branches.
         */
        public static final int getScrollIndicatorDownId() {
            try {
                return SdkContext.canUseRClass() ? R.id.scrollIndicatorDown : ResourceUtil.getResourceId("id", "scrollIndicatorDown");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getScrollIndicatorUpId() {
            try {
                return SdkContext.canUseRClass() ? R.id.scrollIndicatorUp : ResourceUtil.getResourceId("id", "scrollIndicatorUp");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getScrollViewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.scrollView : ResourceUtil.getResourceId("id", "scrollView");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchBadgeId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_badge : ResourceUtil.getResourceId("id", "search_badge");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchBarId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_bar : ResourceUtil.getResourceId("id", "search_bar");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The search accessors through getSearchVoiceBtnId each carry their own try and catch, so
         * one failing lookup has no effect on the others.
         */
        public static final int getSearchButtonId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_button : ResourceUtil.getResourceId("id", "search_button");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchCloseBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_close_btn : ResourceUtil.getResourceId("id", "search_close_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchEditFrameId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_edit_frame : ResourceUtil.getResourceId("id", "search_edit_frame");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchGoBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_go_btn : ResourceUtil.getResourceId("id", "search_go_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchMagIconId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_mag_icon : ResourceUtil.getResourceId("id", "search_mag_icon");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchPlateId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_plate : ResourceUtil.getResourceId("id", "search_plate");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * Example: with canUseRClass() false this calls getResourceId("id", "search_src_text"); if
         * that call throws, the catch below returns 0.
         */
        public static final int getSearchSrcTextId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_src_text : ResourceUtil.getResourceId("id", "search_src_text");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSearchVoiceBtnId() {
            try {
                return SdkContext.canUseRClass() ? R.id.search_voice_btn : ResourceUtil.getResourceId("id", "search_voice_btn");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * "select_dialog_listview" keeps listview as one word, giving getSelectDialogListviewId
         * with a lowercase v.
         */
        public static final int getSelectDialogListviewId() {
            try {
                return SdkContext.canUseRClass() ? R.id.select_dialog_listview : ResourceUtil.getResourceId("id", "select_dialog_listview");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        public static final int getSelectorItemMarkId() {
            try {
                return SdkContext.canUseRClass() ? R.id.selector_item_mark : ResourceUtil.getResourceId("id", "selector_item_mark");
            } catch (Throwable ignored) {
                return 0;
            }
        }

        /**
         * The last accessor follows the same pattern: read R.id.shortcut when canUseRClass()
         * allows it, otherwise resolve "shortcut" by name, and fall back to 0 on any Throwable.
         */
        public static final int getShortcutId() {
            try {
                return SdkContext.canUseRClass() ? R.id.shortcut : ResourceUtil.getResourceId("id", "shortcut");
            } catch (Throwable ignored) {
                return 0;
            }
        }
    }
}
