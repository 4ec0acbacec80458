/*
 * Maps named dimension and color resources to their integer ids, using one pattern repeated in
 * every method of the two nested holders. Each method first calls SdkContext.hasSdkResources().
 * When it returns true, the id is read from this package's generated R field. When it returns
 * false, ResourceUtil.getIdentifier is called with the resource type and the resource name as a
 * string. Any Throwable raised on either path is caught, and the method returns 0. Nothing is
 * cached or shared between calls, so every call repeats the check and, on the fallback path, the
 * lookup by name.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Resolves resource ids either straight from the compiled R class or, when that
 * is not available, by looking them up by type and name at runtime.
 */
public final class ResourceIds {

    /**
     * Groups the lookups whose resource type is "dimen", the literal passed first to every
     * getIdentifier call here. In each method the string name repeats the R.dimen field name
     * exactly. A rename on one side must be made on the other, or the two paths would resolve
     * different resources.
     */
    public static final class DimenIds {

        /**
         * Only one branch of the conditional runs. When hasSdkResources() is true, no lookup by
         * name happens. When it is false, the field
         * R.dimen.abc_action_bar_default_padding_start_material is never read.
         */
        public final static int abcActionBarDefaultPaddingStartMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_default_padding_start_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_default_padding_start_material");
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also turns errors, not just exceptions,
                // into the 0 result. 0 is not a valid Android resource id, so passing it on to a
                // Resources getter throws Resources.NotFoundException; callers that can hit this
                // path should test for 0 first.
                return 0;
            }
        }

        /**
         * Trace: if hasSdkResources() is false, the call becomes getIdentifier("dimen",
         * "abc_action_bar_elevation_material") and its result is returned unchanged. If it is
         * true, R.dimen.abc_action_bar_elevation_material is returned instead.
         */
        public final static int abcActionBarElevationMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_elevation_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_elevation_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The value is a resource id, not a size in pixels. A caller turns it into pixels through
         * a Resources getter such as getDimensionPixelSize, which is where a 0 from the catch path
         * surfaces as an exception.
         */
        public final static int abcActionBarIconVerticalPaddingMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_icon_vertical_padding_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_icon_vertical_padding_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionBarOverflowPaddingEndMaterial() {
            try {
                // The start and end overflow padding lookups differ only in the name. Copying one
                // to add a resource means changing the R field and the string literal together.
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_overflow_padding_end_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_overflow_padding_end_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionBarOverflowPaddingStartMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_overflow_padding_start_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_overflow_padding_start_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * In this holder each method name is the resource name in camel case:
         * abc_action_bar_progress_bar_size becomes abcActionBarProgressBarSize. That lets a call
         * site be traced to its resource.
         */
        public final static int abcActionBarProgressBarSize() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_progress_bar_size : ResourceUtil.getIdentifier("dimen", "abc_action_bar_progress_bar_size");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * No result is stored in a field. Repeated calls for abc_action_bar_stacked_max_height
         * repeat the hasSdkResources() check each time, and on the fallback path they repeat the
         * lookup by name too.
         */
        public final static int abcActionBarStackedMaxHeight() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_stacked_max_height : ResourceUtil.getIdentifier("dimen", "abc_action_bar_stacked_max_height");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionBarStackedTabMaxWidth() {
            try {
                // Every getIdentifier call in this document passes the type first and the name
                // second, here ("dimen", "abc_action_bar_stacked_tab_max_width").
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_stacked_tab_max_width : ResourceUtil.getIdentifier("dimen", "abc_action_bar_stacked_tab_max_width");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionBarSubtitleBottomMarginMaterial() {
            try {
                // If hasSdkResources() itself throws, the throw happens inside the try. This
                // method then returns 0 without reaching either branch.
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_subtitle_bottom_margin_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_subtitle_bottom_margin_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionBarSubtitleTopMarginMaterial() {
            try {
                // The top and bottom subtitle margin lookups share no state. A failure in one
                // returns 0 for that call only and leaves the other unaffected.
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_bar_subtitle_top_margin_material : ResourceUtil.getIdentifier("dimen", "abc_action_bar_subtitle_top_margin_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * All methods are static on final nested classes, so they are called as
         * ResourceIds.DimenIds.abcActionButtonMinHeightMaterial() with no instance of either
         * class.
         */
        public final static int abcActionButtonMinHeightMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_button_min_height_material : ResourceUtil.getIdentifier("dimen", "abc_action_button_min_height_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcActionButtonMinWidthMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_button_min_width_material : ResourceUtil.getIdentifier("dimen", "abc_action_button_min_width_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This is a separate resource from the plain min-width one above. A typo in the R field
         * name fails to compile, but a typo in the string literal compiles and shows only on the
         * fallback path. Check the literal character by character when editing.
         */
        public final static int abcActionButtonMinWidthOverflowMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_action_button_min_width_overflow_material : ResourceUtil.getIdentifier("dimen", "abc_action_button_min_width_overflow_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcAlertDialogButtonBarHeight() {
            try {
                // Fallback trace: hasSdkResources() returns false, so getIdentifier("dimen",
                // "abc_alert_dialog_button_bar_height") runs. Whatever int it returns passes
                // straight to the caller, because only a thrown Throwable is mapped to 0 here.
                return SdkContext.hasSdkResources() ? R.dimen.abc_alert_dialog_button_bar_height : ResourceUtil.getIdentifier("dimen", "abc_alert_dialog_button_bar_height");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcAlertDialogButtonDimen() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_alert_dialog_button_dimen : ResourceUtil.getIdentifier("dimen", "abc_alert_dialog_button_dimen");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The horizontal and vertical inset methods resolve two distinct resources. Neither
         * derives its value from the other, so each must be called for its own id.
         */
        public final static int abcButtonInsetHorizontalMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_button_inset_horizontal_material : ResourceUtil.getIdentifier("dimen", "abc_button_inset_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcButtonInsetVerticalMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_button_inset_vertical_material : ResourceUtil.getIdentifier("dimen", "abc_button_inset_vertical_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The padding methods follow the same shape as the insets above, one resource each. A
         * result of 0 from one does not imply the same for its pair.
         */
        public final static int abcButtonPaddingHorizontalMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_button_padding_horizontal_material : ResourceUtil.getIdentifier("dimen", "abc_button_padding_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcButtonPaddingVerticalMaterial() {
            try {
                return SdkContext.hasSdkResources() ? R.dimen.abc_button_padding_vertical_material : ResourceUtil.getIdentifier("dimen", "abc_button_padding_vertical_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcCascadingMenusMinSmallestWidth() {
            try {
                // The same id can come from two sources. While hasSdkResources() returns true it
                // is the compiled R constant; otherwise it is whatever the runtime lookup for
                // abc_cascading_menus_min_smallest_width gives.
                return SdkContext.hasSdkResources() ? R.dimen.abc_cascading_menus_min_smallest_width : ResourceUtil.getIdentifier("dimen", "abc_cascading_menus_min_smallest_width");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcConfigPrefDialogWidth() {
            try {
                // The resource name keeps its mixed case, abc_config_prefDialogWidth. Android
                // resource names are case sensitive, so this string must not be lowered to match
                // the snake case of its neighbours.
                return SdkContext.hasSdkResources() ? R.dimen.abc_config_prefDialogWidth : ResourceUtil.getIdentifier("dimen", "abc_config_prefDialogWidth");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int abcControlCornerMaterial() {
            try {
                // The last dimen lookup keeps the same try, conditional and catch shape as the
                // rest. A dimen added here should too, so that every failure still reaches callers
                // as 0.
                return SdkContext.hasSdkResources() ? R.dimen.abc_control_corner_material : ResourceUtil.getIdentifier("dimen", "abc_control_corner_material");
            } catch (Throwable e) {
                return 0;
            }
        }

    }

    /**
     * Holds the lookups of type "color". Unlike the dimen holder, many method names here differ
     * from the resource name: auxiliaryBlue1 reads auxiliaryColorBlue1, chattingHintTextColor
     * reads liv_chatting_hint_text_color, and accentColor reads colorAccent. To trace a resource,
     * search by the string literal, not by the method name.
     */
    public static final class ColorIds {
        public final static int abcBackgroundCacheHintSelectorMaterialDark() {
            try {
                // The value is a color resource id, not an ARGB color. Turning it into a color
                // needs a Resources getColor call, which throws Resources.NotFoundException when
                // given the 0 returned from the catch path.
                return SdkContext.hasSdkResources() ? R.color.abc_background_cache_hint_selector_material_dark : ResourceUtil.getIdentifier("color", "abc_background_cache_hint_selector_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryBlue1() {
            try {
                // Numbered suffixes carry straight into the resource name: auxiliaryBlue1 through
                // auxiliaryBlue4 read auxiliaryColorBlue1 through auxiliaryColorBlue4, one
                // resource each.
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorBlue1 : ResourceUtil.getIdentifier("color", "auxiliaryColorBlue1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryBlue2() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorBlue2 : ResourceUtil.getIdentifier("color", "auxiliaryColorBlue2");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryBlue3() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorBlue3 : ResourceUtil.getIdentifier("color", "auxiliaryColorBlue3");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryBlue4() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorBlue4 : ResourceUtil.getIdentifier("color", "auxiliaryColorBlue4");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The gray methods insert Color in the same way: auxiliaryGray1 reads auxiliaryColorGray1.
         * The suffix digit is copied unchanged.
         */
        public final static int auxiliaryGray1() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGray1 : ResourceUtil.getIdentifier("color", "auxiliaryColorGray1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryGray3() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGray3 : ResourceUtil.getIdentifier("color", "auxiliaryColorGray3");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryGray4() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGray4 : ResourceUtil.getIdentifier("color", "auxiliaryColorGray4");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryGray5() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGray5 : ResourceUtil.getIdentifier("color", "auxiliaryColorGray5");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryGray6() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGray6 : ResourceUtil.getIdentifier("color", "auxiliaryColorGray6");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryGreen() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorGreen : ResourceUtil.getIdentifier("color", "auxiliaryColorGreen");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryRed() {
            try {
                // auxiliaryRed reads auxiliaryColorRed, which is a different resource from
                // auxiliaryColorRed1 read by the next method. The bare name is not an alias for
                // the numbered one.
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorRed : ResourceUtil.getIdentifier("color", "auxiliaryColorRed");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryRed1() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorRed1 : ResourceUtil.getIdentifier("color", "auxiliaryColorRed1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryWhite() {
            try {
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorWhite : ResourceUtil.getIdentifier("color", "auxiliaryColorWhite");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int auxiliaryWhite60() {
            try {
                // The digits in auxiliaryWhite60 are part of the resource name
                // auxiliaryColorWhite60, just like the suffixes above.
                return SdkContext.hasSdkResources() ? R.color.auxiliaryColorWhite60 : ResourceUtil.getIdentifier("color", "auxiliaryColorWhite60");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The material segment of the resource name is dropped from this method name:
         * backgroundFloatingDark reads background_floating_material_dark. The light twin below
         * follows the same rule.
         */
        public final static int backgroundFloatingDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.background_floating_material_dark : ResourceUtil.getIdentifier("color", "background_floating_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int backgroundFloatingLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.background_floating_material_light : ResourceUtil.getIdentifier("color", "background_floating_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int backgroundDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.background_material_dark : ResourceUtil.getIdentifier("color", "background_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int backgroundLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.background_material_light : ResourceUtil.getIdentifier("color", "background_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Dark and light variants are separate resources, resolved independently. Nothing here
         * chooses between them; the caller decides which method to call.
         */
        public final static int brightForegroundDisabledDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_disabled_material_dark : ResourceUtil.getIdentifier("color", "bright_foreground_disabled_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int brightForegroundDisabledLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_disabled_material_light : ResourceUtil.getIdentifier("color", "bright_foreground_disabled_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int brightForegroundInverseDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_inverse_material_dark : ResourceUtil.getIdentifier("color", "bright_foreground_inverse_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int brightForegroundInverseLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_inverse_material_light : ResourceUtil.getIdentifier("color", "bright_foreground_inverse_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int brightForegroundDark() {
            try {
                // bright_foreground_material_dark is distinct from the disabled and inverse
                // variants above. Dropping material from the method name leaves
                // brightForegroundDark as the plain form.
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_material_dark : ResourceUtil.getIdentifier("color", "bright_foreground_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int brightForegroundLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.bright_foreground_material_light : ResourceUtil.getIdentifier("color", "bright_foreground_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int buttonDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.button_material_dark : ResourceUtil.getIdentifier("color", "button_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int buttonLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.button_material_light : ResourceUtil.getIdentifier("color", "button_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Methods in the chatting group drop the liv_ prefix from their names:
         * chattingHintTextColor reads liv_chatting_hint_text_color. The prefix must stay in the
         * string literal, or the fallback lookup names a different resource.
         */
        public final static int chattingHintTextColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_hint_text_color : ResourceUtil.getIdentifier("color", "liv_chatting_hint_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingNotificationBackground() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_notification_background : ResourceUtil.getIdentifier("color", "liv_chatting_notification_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingNotificationTextColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_notification_text_color : ResourceUtil.getIdentifier("color", "liv_chatting_notification_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingSendTextColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_send_text_color : ResourceUtil.getIdentifier("color", "liv_chatting_send_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingThemBlued() {
            try {
                // The resource name liv_chatting_them_blued is passed exactly as spelled, and the
                // method name copies it without the prefix.
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_them_blued : ResourceUtil.getIdentifier("color", "liv_chatting_them_blued");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingToolBackground() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_tool_background : ResourceUtil.getIdentifier("color", "liv_chatting_tool_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingViewClick() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_view_click : ResourceUtil.getIdentifier("color", "liv_chatting_view_click");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chattingViewNotClickable() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_chatting_view_not_clickable : ResourceUtil.getIdentifier("color", "liv_chatting_view_not_clickable");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int collectionListDescTextColorSelector() {
            try {
                // The full resource name, liv_collection_list_desc_text_color_selector, including
                // its final word, is passed unchanged. Only the liv_ prefix is dropped from the
                // method name.
                return SdkContext.hasSdkResources() ? R.color.liv_collection_list_desc_text_color_selector : ResourceUtil.getIdentifier("color", "liv_collection_list_desc_text_color_selector");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int collectionListTextColorSelector() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_collection_list_text_color_selector : ResourceUtil.getIdentifier("color", "liv_collection_list_text_color_selector");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int navigationTitleColor() {
            try {
                // navigationTitleColor reads liv_navigation_title_color, and separationLine below
                // reads liv_separation_line. Both follow the liv_ prefix rule.
                return SdkContext.hasSdkResources() ? R.color.liv_navigation_title_color : ResourceUtil.getIdentifier("color", "liv_navigation_title_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int separationLine() {
            try {
                return SdkContext.hasSdkResources() ? R.color.liv_separation_line : ResourceUtil.getIdentifier("color", "liv_separation_line");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialBlueGrey800() {
            try {
                // Numbers in the material palette names carry into method names unchanged:
                // material_blue_grey_800 becomes materialBlueGrey800.
                return SdkContext.hasSdkResources() ? R.color.material_blue_grey_800 : ResourceUtil.getIdentifier("color", "material_blue_grey_800");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialBlueGrey900() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_blue_grey_900 : ResourceUtil.getIdentifier("color", "material_blue_grey_900");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialBlueGrey950() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_blue_grey_950 : ResourceUtil.getIdentifier("color", "material_blue_grey_950");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialDeepTeal200() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_deep_teal_200 : ResourceUtil.getIdentifier("color", "material_deep_teal_200");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialDeepTeal500() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_deep_teal_500 : ResourceUtil.getIdentifier("color", "material_deep_teal_500");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey100() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_100 : ResourceUtil.getIdentifier("color", "material_grey_100");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey300() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_300 : ResourceUtil.getIdentifier("color", "material_grey_300");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey50() {
            try {
                // materialGrey50 reads material_grey_50, distinct from material_grey_100 and the
                // other grey entries. Each digit group selects its own resource.
                return SdkContext.hasSdkResources() ? R.color.material_grey_50 : ResourceUtil.getIdentifier("color", "material_grey_50");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey600() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_600 : ResourceUtil.getIdentifier("color", "material_grey_600");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey800() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_800 : ResourceUtil.getIdentifier("color", "material_grey_800");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey850() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_850 : ResourceUtil.getIdentifier("color", "material_grey_850");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int materialGrey900() {
            try {
                return SdkContext.hasSdkResources() ? R.color.material_grey_900 : ResourceUtil.getIdentifier("color", "material_grey_900");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int notificationActionColorFilter() {
            try {
                // The notification colors keep their full names in both the method and the string,
                // with no prefix dropped or added.
                return SdkContext.hasSdkResources() ? R.color.notification_action_color_filter : ResourceUtil.getIdentifier("color", "notification_action_color_filter");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int notificationIconBgColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.notification_icon_bg_color : ResourceUtil.getIdentifier("color", "notification_icon_bg_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chatInputViewHintColor() {
            try {
                // These chat input names carry no liv_ prefix in the resource, unlike the chatting
                // group. Adding one to the string would point the fallback lookup at a different
                // name.
                return SdkContext.hasSdkResources() ? R.color.chat_input_view_hint_color : ResourceUtil.getIdentifier("color", "chat_input_view_hint_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int chatInputViewTextColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.chat_input_view_text_color : ResourceUtil.getIdentifier("color", "chat_input_view_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int accentColor() {
            try {
                // Word order is reversed here: accentColor reads colorAccent, primaryColor reads
                // colorPrimary, and primaryDarkColor reads colorPrimaryDark.
                return SdkContext.hasSdkResources() ? R.color.colorAccent : ResourceUtil.getIdentifier("color", "colorAccent");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int primaryColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.colorPrimary : ResourceUtil.getIdentifier("color", "colorPrimary");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int primaryDarkColor() {
            try {
                return SdkContext.hasSdkResources() ? R.color.colorPrimaryDark : ResourceUtil.getIdentifier("color", "colorPrimaryDark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int dimForegroundDisabledDark() {
            try {
                // The dim foreground entries pair a dark and a light resource, both with the
                // material segment dropped from the method name as with the bright group.
                return SdkContext.hasSdkResources() ? R.color.dim_foreground_disabled_material_dark : ResourceUtil.getIdentifier("color", "dim_foreground_disabled_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int dimForegroundDisabledLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.dim_foreground_disabled_material_light : ResourceUtil.getIdentifier("color", "dim_foreground_disabled_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int dimForegroundDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.dim_foreground_material_dark : ResourceUtil.getIdentifier("color", "dim_foreground_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int dimForegroundLight() {
            try {
                return SdkContext.hasSdkResources() ? R.color.dim_foreground_material_light : ResourceUtil.getIdentifier("color", "dim_foreground_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int errorColorMaterial() {
            try {
                // errorColorMaterial keeps Material in its method name, unlike the neighbouring
                // color methods, and reads error_color_material.
                return SdkContext.hasSdkResources() ? R.color.error_color_material : ResourceUtil.getIdentifier("color", "error_color_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int foregroundDark() {
            try {
                return SdkContext.hasSdkResources() ? R.color.foreground_material_dark : ResourceUtil.getIdentifier("color", "foreground_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public final static int foregroundLight() {
            try {
                // The last color lookup follows the same contract: the R constant when
                // hasSdkResources() is true, the runtime lookup of foreground_material_light
                // otherwise, and 0 on any Throwable.
                return SdkContext.hasSdkResources() ? R.color.foreground_material_light : ResourceUtil.getIdentifier("color", "foreground_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

    }


}
