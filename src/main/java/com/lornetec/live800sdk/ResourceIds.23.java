/*
 * Maps named Android resources to integer ids through static getters grouped by resource type, one
 * nested holder for dimensions and one for drawables. Every getter takes the same path: it asks
 * SdkContext whether compiled resources are in use, returns the matching R constant if so, and
 * otherwise passes a type string and a resource name to ResourceUtil.getIdentifier. The flag is
 * read afresh on every call and no result is cached, so the getters hold no state and can be
 * called in any order. A Throwable from either branch, or from the flag check itself, is swallowed
 * and turned into 0.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Resource id accessors: the compiled R id when it is in use, otherwise the id found by
 * type and name at run time; 0 if the lookup fails.
 */
public final class ResourceIds {

    /**
     * Holds only static getters for dimension ids. Each one passes the type string "dimen" on the
     * run-time path, which has to agree with the R.dimen field it reads on the compiled path.
     */
    public static final class DimenIds {
        /**
         * For example, when useCompiledResources() returns true the result is
         * R.dimen.abc_control_inset_material. When it returns false the result is whatever
         * ResourceUtil.getIdentifier returns for ("dimen", "abc_control_inset_material"). If
         * either step throws, the result is 0.
         */
        public static final int getAbcControlInsetMaterial() {

            // The flag check sits inside the try block as well, so a failure while asking
            // SdkContext also gives 0, just as a failed lookup does.
            try {
                // Both branches must name the same resource. The R field and the string literal
                // are kept in step by hand, so renaming only one of them makes the two paths refer
                // to different resources.
                return SdkContext.useCompiledResources() ? R.dimen.abc_control_inset_material : ResourceUtil.getIdentifier("dimen", "abc_control_inset_material");
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also absorbs Errors, such as one raised
                // when a class cannot be loaded while the R branch runs. The fallback 0 is never a
                // valid Android resource id, so callers should test for it before use.
                return 0;
            }
        }

        /**
         * The result is an id, not a size. Turning it into pixels is left to the caller, and a 0
         * from here must not be passed on as if it named a real dimension.
         */
        public static final int getAbcControlPaddingMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_control_padding_material : ResourceUtil.getIdentifier("dimen", "abc_control_padding_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The fixed-height getters come as a major and minor pair, and each one is looked up on
         * its own. One can yield 0 while the other succeeds, so a caller needing both should check
         * each result.
         */
        public static final int getAbcDialogFixedHeightMajor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_fixed_height_major : ResourceUtil.getIdentifier("dimen", "abc_dialog_fixed_height_major");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The fixed-height minor getter shares no code or state with the major one. Its R field
         * and its name string have to be edited together if either changes.
         */
        public static final int getAbcDialogFixedHeightMinor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_fixed_height_minor : ResourceUtil.getIdentifier("dimen", "abc_dialog_fixed_height_minor");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The flag is read separately inside each call. Calling the major and minor width getters
         * back to back therefore checks useCompiledResources() twice, and each answer picks the
         * branch for that call only.
         */
        public static final int getAbcDialogFixedWidthMajor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_fixed_width_major : ResourceUtil.getIdentifier("dimen", "abc_dialog_fixed_width_major");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The fixed-width minor getter has the same fallback as the major one: 0 on any Throwable,
         * with no logging, so a missing resource is invisible here.
         */
        public static final int getAbcDialogFixedWidthMinor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_fixed_width_minor : ResourceUtil.getIdentifier("dimen", "abc_dialog_fixed_width_minor");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Long names such as abc_dialog_list_padding_bottom_no_buttons are passed verbatim,
         * underscores included. Only the string and the R field decide which resource is meant;
         * the camel-case getter name plays no part.
         */
        public static final int getAbcDialogListPaddingBottomNoButtons() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_list_padding_bottom_no_buttons : ResourceUtil.getIdentifier("dimen", "abc_dialog_list_padding_bottom_no_buttons");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * As with the bottom padding getter, a typo in this string would still compile. Only the R
         * field is checked by the compiler, so the run-time path is the one a rename can silently
         * break.
         */
        public static final int getAbcDialogListPaddingTopNoTitle() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_list_padding_top_no_title : ResourceUtil.getIdentifier("dimen", "abc_dialog_list_padding_top_no_title");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The min-width getters form another major and minor pair. With compiled resources in use,
         * this one returns R.dimen.abc_dialog_min_width_major directly and never calls
         * ResourceUtil.
         */
        public static final int getAbcDialogMinWidthMajor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_min_width_major : ResourceUtil.getIdentifier("dimen", "abc_dialog_min_width_major");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Last getter in DimenIds. With the flag false, it calls
         * ResourceUtil.getIdentifier("dimen", "abc_dialog_min_width_minor") and returns that value
         * unchanged unless it throws.
         */
        public static final int getAbcDialogMinWidthMinor() {

            try {
                return SdkContext.useCompiledResources() ? R.dimen.abc_dialog_min_width_minor : ResourceUtil.getIdentifier("dimen", "abc_dialog_min_width_minor");
            } catch (Throwable e) {
                return 0;
            }
        }
    }

    /**
     * Follows the same pattern as DimenIds but uses the type string "drawable". The run-time path
     * receives only the two strings, so a mismatched type or name string is not caught by the
     * compiler the way a wrong R field is.
     */
    public static final class DrawableIds {
        /**
         * The name string keeps the spelling highligt exactly as the R field does. Changing the
         * spelling in only one of the two places breaks the match between the branches.
         */
        public static final int getLivNapImgEvaluation01Highligt() {

            try {
                // With the flag true, this returns R.drawable.liv_nap_img_evaluation_01_highligt.
                // With it false, the identical name goes to ResourceUtil under "drawable", so both
                // paths aim at one resource.
                return SdkContext.useCompiledResources() ? R.drawable.liv_nap_img_evaluation_01_highligt : ResourceUtil.getIdentifier("drawable", "liv_nap_img_evaluation_01_highligt");
            } catch (Throwable e) {
                // Returning 0 instead of rethrowing means drawable lookups never throw to the
                // caller. A view given this id has to cope with 0 itself.
                return 0;
            }
        }

        /**
         * An abc_ name is looked up the same way as the liv_ names. The holder makes no
         * distinction by prefix, and every entry takes the flag, then R or ResourceUtil.
         */
        public static final int getAbcBtnCheckMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_check_material : ResourceUtil.getIdentifier("drawable", "abc_btn_check_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The preview placeholder getter and the broken-preview getter further down are
         * independent calls. Neither falls back to the other when its own lookup gives 0.
         */
        public static final int getLivVideoPreviewPlaceholder() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_video_preview_placeholder : ResourceUtil.getIdentifier("drawable", "liv_video_preview_placeholder");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The record-ok icon follows the single pattern of this class: one flag read, one of two
         * id sources, and 0 on any failure.
         */
        public static final int getLivVideoRecordOkIc() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_video_record_ok_ic : ResourceUtil.getIdentifier("drawable", "liv_video_record_ok_ic");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The reload button id is resolved anew on every call. A caller that needs it repeatedly
         * may keep the result, since nothing here stores it.
         */
        public static final int getLivVideoReloadBtn() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_video_reload_btn : ResourceUtil.getIdentifier("drawable", "liv_video_reload_btn");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The type string "drawable" is written out in each getter, not shared as a constant.
         * Changing it means editing every method separately.
         */
        public static final int getLivVoiceRemindCancelBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_voice_remind_cancel_bg : ResourceUtil.getIdentifier("drawable", "liv_voice_remind_cancel_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Odd-looking names such as liv_while_to_man are kept exactly as written in both branches.
         * The lookup depends only on the literal text.
         */
        public static final int getLivWhileToMan() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_while_to_man : ResourceUtil.getIdentifier("drawable", "liv_while_to_man");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This getter's name starts with live800_ while its neighbours use liv_ or live_. The
         * prefix is part of the resource name and must be copied as is.
         */
        public static final int getLive800BtnDownload() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.live800_btn_download : ResourceUtil.getIdentifier("drawable", "live800_btn_download");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The live_media icon getters for end, video, back and close each map one-to-one to an
         * R.drawable field of the same name.
         */
        public static final int getLiveMediaIconEnd() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.live_media_icon_end : ResourceUtil.getIdentifier("drawable", "live_media_icon_end");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLiveMediaIconVideo() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.live_media_icon_video : ResourceUtil.getIdentifier("drawable", "live_media_icon_video");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * For the video-back icon, the compiled branch returns
         * R.drawable.live_media_icon_video_back. The run-time branch asks for ("drawable",
         * "live_media_icon_video_back").
         */
        public static final int getLiveMediaIconVideoBack() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.live_media_icon_video_back : ResourceUtil.getIdentifier("drawable", "live_media_icon_video_back");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLiveMediaIconVideoClose() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.live_media_icon_video_close : ResourceUtil.getIdentifier("drawable", "live_media_icon_video_close");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The notification_ getters run through the end of the background group and add no logic
         * of their own. They differ only in the R field and the matching string.
         */
        public static final int getNotificationActionBackground() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_action_background : ResourceUtil.getIdentifier("drawable", "notification_action_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * notification_bg and the notification_bg_low and notification_bg_normal variants below
         * are separate names. Each getter asks for exactly one of them, with no fallback between
         * variants.
         */
        public static final int getNotificationBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg : ResourceUtil.getIdentifier("drawable", "notification_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * If the flag check throws here, 0 comes back even though R.drawable.notification_bg_low
         * may exist. The catch covers the whole expression.
         */
        public static final int getNotificationBgLow() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg_low : ResourceUtil.getIdentifier("drawable", "notification_bg_low");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotificationBgLowNormal() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg_low_normal : ResourceUtil.getIdentifier("drawable", "notification_bg_low_normal");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The pressed variants follow the same rule. A 0 for notification_bg_low_pressed says
         * nothing about whether the normal variant can be found.
         */
        public static final int getNotificationBgLowPressed() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg_low_pressed : ResourceUtil.getIdentifier("drawable", "notification_bg_low_pressed");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotificationBgNormal() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg_normal : ResourceUtil.getIdentifier("drawable", "notification_bg_normal");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotificationBgNormalPressed() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_bg_normal_pressed : ResourceUtil.getIdentifier("drawable", "notification_bg_normal_pressed");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The icon-background getter returns whatever the chosen source gives. No range check is
         * made on a non-zero id before returning it.
         */
        public static final int getNotificationIconBackground() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_icon_background : ResourceUtil.getIdentifier("drawable", "notification_icon_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotificationTemplateIconBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_template_icon_bg : ResourceUtil.getIdentifier("drawable", "notification_template_icon_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotificationTemplateIconLowBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_template_icon_low_bg : ResourceUtil.getIdentifier("drawable", "notification_template_icon_low_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The tile-background getter: flag true gives R.drawable.notification_tile_bg; flag false
         * gives ResourceUtil's answer for the same name; any Throwable gives 0.
         */
        public static final int getNotificationTileBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notification_tile_bg : ResourceUtil.getIdentifier("drawable", "notification_tile_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getNotifyPanelNotificationIconBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.notify_panel_notification_icon_bg : ResourceUtil.getIdentifier("drawable", "notify_panel_notification_icon_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The tooltip frame getters come as a dark and light pair. Both are resolved on their own,
         * so a caller choosing between them should check the chosen one for 0.
         */
        public static final int getTooltipFrameDark() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.tooltip_frame_dark : ResourceUtil.getIdentifier("drawable", "tooltip_frame_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getTooltipFrameLight() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.tooltip_frame_light : ResourceUtil.getIdentifier("drawable", "tooltip_frame_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The name liv_red_dot appears twice in this method, once as a field and once as a string.
         * Keeping them identical is the only rule tying the two branches together.
         */
        public static final int getLivRedDot() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_red_dot : ResourceUtil.getIdentifier("drawable", "liv_red_dot");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivSelected() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_selected : ResourceUtil.getIdentifier("drawable", "liv_selected");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivSelectorViewPagerIndicator() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_selector_view_pager_indicator : ResourceUtil.getIdentifier("drawable", "liv_selector_view_pager_indicator");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The numbered getters map suffix n to name liv_services_n. For example, getLivServices1
         * asks for liv_services_1, and the number is part of the literal, not computed.
         */
        public static final int getLivServices1() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_1 : ResourceUtil.getIdentifier("drawable", "liv_services_1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServices2() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_2 : ResourceUtil.getIdentifier("drawable", "liv_services_2");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServices3() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_3 : ResourceUtil.getIdentifier("drawable", "liv_services_3");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServices4() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_4 : ResourceUtil.getIdentifier("drawable", "liv_services_4");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * getLivServices5 closes the numbered run 1 to 5. No getter here derives a name from an
         * index, so adding a sixth means writing a new method.
         */
        public static final int getLivServices5() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_5 : ResourceUtil.getIdentifier("drawable", "liv_services_5");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The static set repeats the numbering with liv_services_static_n. getLivServicesStatic1
         * asks for liv_services_static_1, independently of getLivServices1.
         */
        public static final int getLivServicesStatic1() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_static_1 : ResourceUtil.getIdentifier("drawable", "liv_services_static_1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServicesStatic2() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_static_2 : ResourceUtil.getIdentifier("drawable", "liv_services_static_2");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServicesStatic3() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_static_3 : ResourceUtil.getIdentifier("drawable", "liv_services_static_3");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivServicesStatic4() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_static_4 : ResourceUtil.getIdentifier("drawable", "liv_services_static_4");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * getLivServicesStatic5 ends the static run. Like the others, it fails soft with 0 and
         * never touches the non-static variant.
         */
        public static final int getLivServicesStatic5() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_services_static_5 : ResourceUtil.getIdentifier("drawable", "liv_services_static_5");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Digits and units in names such as liv_shape_bg_black_radius_2dp are plain text in the
         * lookup. Nothing here reads or interprets them.
         */
        public static final int getLivShapeBgBlackRadius2dp() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_bg_black_radius_2dp : ResourceUtil.getIdentifier("drawable", "liv_shape_bg_black_radius_2dp");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeBgWhiteRadius4dp() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_bg_white_radius_4dp : ResourceUtil.getIdentifier("drawable", "liv_shape_bg_white_radius_4dp");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeCornersButton() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_button : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_button");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeCornersEvaluateButton() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_evaluate_button : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_evaluate_button");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This getter and the one ending in background1 ask for two distinct names. The trailing 1
         * is part of the literal and does not make either a fallback for the other.
         */
        public static final int getLivShapeCornersEvaluateWhiteBackground() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_evaluate_white_background : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_evaluate_white_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Asks for liv_shape_corners_evaluate_white_background1 on both paths. Dropping the
         * trailing 1 in only one place would pair the branches with different resources.
         */
        public static final int getLivShapeCornersEvaluateWhiteBackground1() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_evaluate_white_background1 : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_evaluate_white_background1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeCornersInputButton() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_input_button : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_input_button");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeCornersVoiceInfo() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_corners_voice_info : ResourceUtil.getIdentifier("drawable", "liv_shape_corners_voice_info");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The network-error and video-error toast shape getters are separate lookups. A 0 from one
         * does not affect the other.
         */
        public static final int getLivShapeNetworkErrorToast() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_network_error_toast : ResourceUtil.getIdentifier("drawable", "liv_shape_network_error_toast");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivShapeVideoErrorToast() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_shape_video_error_toast : ResourceUtil.getIdentifier("drawable", "liv_shape_video_error_toast");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The unchecked getter has no paired selected or checked logic here. It returns only the
         * id of liv_unchecked, or 0.
         */
        public static final int getLivUnchecked() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_unchecked : ResourceUtil.getIdentifier("drawable", "liv_unchecked");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivVideoLoadingIcon() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_video_loading_icon : ResourceUtil.getIdentifier("drawable", "liv_video_loading_icon");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLivVideoPreviewBroken() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.liv_video_preview_broken : ResourceUtil.getIdentifier("drawable", "liv_video_preview_broken");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Digit suffixes such as _000 and _015 are copied literally into both branches.
         * getAbcBtnCheckToOnMtrl000 asks for abc_btn_check_to_on_mtrl_000.
         */
        public static final int getAbcBtnCheckToOnMtrl000() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_check_to_on_mtrl_000 : ResourceUtil.getIdentifier("drawable", "abc_btn_check_to_on_mtrl_000");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The _015 getter is independent of the _000 one. Each frame name is looked up separately
         * and each can yield 0 on its own.
         */
        public static final int getAbcBtnCheckToOnMtrl015() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_check_to_on_mtrl_015 : ResourceUtil.getIdentifier("drawable", "abc_btn_check_to_on_mtrl_015");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnColoredMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_colored_material : ResourceUtil.getIdentifier("drawable", "abc_btn_colored_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnDefaultMtrlShape() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_default_mtrl_shape : ResourceUtil.getIdentifier("drawable", "abc_btn_default_mtrl_shape");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnRadioMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_radio_material : ResourceUtil.getIdentifier("drawable", "abc_btn_radio_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnRadioToOnMtrl000() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_radio_to_on_mtrl_000 : ResourceUtil.getIdentifier("drawable", "abc_btn_radio_to_on_mtrl_000");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnRadioToOnMtrl015() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_radio_to_on_mtrl_015 : ResourceUtil.getIdentifier("drawable", "abc_btn_radio_to_on_mtrl_015");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The switch getters use five-digit suffixes, 00001 and 00012. Leading zeros belong to the
         * name, so the string must keep them exactly.
         */
        public static final int getAbcBtnSwitchToOnMtrl00001() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_switch_to_on_mtrl_00001 : ResourceUtil.getIdentifier("drawable", "abc_btn_switch_to_on_mtrl_00001");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnSwitchToOnMtrl00012() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_btn_switch_to_on_mtrl_00012 : ResourceUtil.getIdentifier("drawable", "abc_btn_switch_to_on_mtrl_00012");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The cab background getters for internal_bg, top_material and top_mtrl_alpha each return
         * one id. There is no grouping or shared lookup among them.
         */
        public static final int getAbcCabBackgroundInternalBg() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_cab_background_internal_bg : ResourceUtil.getIdentifier("drawable", "abc_cab_background_internal_bg");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcCabBackgroundTopMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_cab_background_top_material : ResourceUtil.getIdentifier("drawable", "abc_cab_background_top_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcCabBackgroundTopMtrlAlpha() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_cab_background_top_mtrl_alpha : ResourceUtil.getIdentifier("drawable", "abc_cab_background_top_mtrl_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The control background getter follows the same pattern. The compiled branch reads
         * R.drawable.abc_control_background_material without calling ResourceUtil at all.
         */
        public static final int getAbcControlBackgroundMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_control_background_material : ResourceUtil.getIdentifier("drawable", "abc_control_background_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcDialogMaterialBackground() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_dialog_material_background : ResourceUtil.getIdentifier("drawable", "abc_dialog_material_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcEditTextMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_edit_text_material : ResourceUtil.getIdentifier("drawable", "abc_edit_text_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The back-icon getter returns R.drawable.abc_ic_ab_back_material when the flag is true.
         * Otherwise it returns the run-time id for that name, and 0 if anything throws.
         */
        public static final int getAbcIcAbBackMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_ab_back_material : ResourceUtil.getIdentifier("drawable", "abc_ic_ab_back_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The _24dp suffix is part of the literal name, as with the 2dp and 4dp shapes above. It
         * is passed through without parsing.
         */
        public static final int getAbcIcArrowDropRightBlack24dp() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_arrow_drop_right_black_24dp : ResourceUtil.getIdentifier("drawable", "abc_ic_arrow_drop_right_black_24dp");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcIcClearMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_clear_material : ResourceUtil.getIdentifier("drawable", "abc_ic_clear_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcIcCommitSearchApiMtrlAlpha() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_commit_search_api_mtrl_alpha : ResourceUtil.getIdentifier("drawable", "abc_ic_commit_search_api_mtrl_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Search icon names mixing _material and _mtrl_alpha are distinct resources, each with its
         * own getter. Neither is tried when the other fails.
         */
        public static final int getAbcIcGoSearchApiMaterial() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_go_search_api_material : ResourceUtil.getIdentifier("drawable", "abc_ic_go_search_api_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcIcMenuCopyMtrlAmAlpha() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_menu_copy_mtrl_am_alpha : ResourceUtil.getIdentifier("drawable", "abc_ic_menu_copy_mtrl_am_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Last getter in DrawableIds. With the flag false, it calls
         * ResourceUtil.getIdentifier("drawable", "abc_ic_menu_cut_mtrl_alpha"); with it true, it
         * reads the R field of the same name.
         */
        public static final int getAbcIcMenuCutMtrlAlpha() {

            try {
                return SdkContext.useCompiledResources() ? R.drawable.abc_ic_menu_cut_mtrl_alpha : ResourceUtil.getIdentifier("drawable", "abc_ic_menu_cut_mtrl_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }
    }

}
