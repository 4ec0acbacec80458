/*
 * Supplies integer ids for dimension resources by name, through static getters on the nested
 * DimenIds class. Every getter calls SdkContext.isAvailable() on each call. When it is true, the
 * getter reads the matching field of R.dimen. When it is false, the getter passes the type "dimen"
 * and the same snake_case name to ResourceLookup.getResourceId. Each body sits in a try that
 * catches Throwable and returns 0, so no getter lets anything escape to its caller. The getters
 * share no state and need no call order, and ResourceIds only serves as the outer holder that
 * DimenIds is reached through.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * Declares no fields or methods besides the nested class, so it acts only as a namespace; callers
 * write ResourceIds.DimenIds.getX().
 */
public final class ResourceIds {
    
    // Dimension ids: taken from R when available, otherwise looked up by name; 0 on failure.
    public static final class DimenIds {
        
        /**
         * Every getter below follows this pattern. If isAvailable() is true, the result is the
         * field R.dimen.abc_dialog_padding_material. If it is false, the result is whatever
         * getResourceId("dimen", "abc_dialog_padding_material") returns. If either path throws,
         * the result is 0. Nothing is cached, so a later call can take the other branch if the
         * availability answer changes between calls.
         */
        public static final int getAbcDialogPaddingMaterial() {
            // The try encloses the availability check as well as the chosen branch, so a Throwable
            // raised by isAvailable() itself also ends in the 0 below rather than reaching the
            // caller.
            try {
                // The conditional evaluates only one operand: R.dimen is read only on the true
                // branch, and ResourceLookup is called only on the false branch. The string
                // literal must stay identical to the R field name, or the two branches would name
                // different resources.
                return SdkContext.isAvailable() ? R.dimen.abc_dialog_padding_material : ResourceLookup.getResourceId("dimen", "abc_dialog_padding_material");
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also absorbs Errors, and the caught
                // object is dropped without being logged, so a result of 0 is the caller's only
                // sign that neither source produced an id. Android treats 0 as the null resource
                // id, so callers can test for it before use.
                return 0;
            }
        }
        
        /**
         * Each camel-case word after get becomes a lower-case word joined by underscores, so
         * AbcDialogPaddingTopMaterial gives abc_dialog_padding_top_material in both the R field
         * and the lookup string.
         */
        public static final int getAbcDialogPaddingTopMaterial() {
            try {
                // Both operands are int, the R field directly and the lookup's result, so the
                // conditional does no conversion whichever branch is taken.
                return SdkContext.isAvailable() ? R.dimen.abc_dialog_padding_top_material : ResourceLookup.getResourceId("dimen", "abc_dialog_padding_top_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Divider is one more word in the mapped name: abc_dialog_title_divider_material.
         */
        public static final int getAbcDialogTitleDividerMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_dialog_title_divider_material : ResourceLookup.getResourceId("dimen", "abc_dialog_title_divider_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The Dark and Light variants here and in later pairs are separate getters, each running
         * its own check. Nothing ties two calls to the same branch, so a caller that mixes them
         * relies on the availability answer staying the same between the calls.
         */
        public static final int getAbcDisabledAlphaMaterialDark() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_disabled_alpha_material_dark : ResourceLookup.getResourceId("dimen", "abc_disabled_alpha_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcDisabledAlphaMaterialLight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_disabled_alpha_material_light : ResourceLookup.getResourceId("dimen", "abc_disabled_alpha_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Dropdownitem stays one word, so the name is abc_dropdownitem_icon_width, not
         * abc_drop_down_item_icon_width. The two padding getters below use the same spelling, so a
         * new getter must copy the resource name exactly rather than derive it from the method
         * name.
         */
        public static final int getAbcDropdownitemIconWidth() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_dropdownitem_icon_width : ResourceLookup.getResourceId("dimen", "abc_dropdownitem_icon_width");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Left and right are separate resource names, text_padding_left and text_padding_right;
         * the getter returns an id and does no start/end mirroring of its own.
         */
        public static final int getAbcDropdownitemTextPaddingLeft() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_dropdownitem_text_padding_left : ResourceLookup.getResourceId("dimen", "abc_dropdownitem_text_padding_left");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcDropdownitemTextPaddingRight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_dropdownitem_text_padding_right : ResourceLookup.getResourceId("dimen", "abc_dropdownitem_text_padding_right");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The three edit-text inset getters cover bottom, horizontal and top, each as its own
         * name; none of them is derived from another.
         */
        public static final int getAbcEditTextInsetBottomMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_edit_text_inset_bottom_material : ResourceLookup.getResourceId("dimen", "abc_edit_text_inset_bottom_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcEditTextInsetHorizontalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_edit_text_inset_horizontal_material : ResourceLookup.getResourceId("dimen", "abc_edit_text_inset_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcEditTextInsetTopMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_edit_text_inset_top_material : ResourceLookup.getResourceId("dimen", "abc_edit_text_inset_top_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * A one-letter trailing word still becomes its own segment: FloatingWindowZ gives
         * abc_floating_window_z.
         */
        public static final int getAbcFloatingWindowZ() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_floating_window_z : ResourceLookup.getResourceId("dimen", "abc_floating_window_z");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcListItemPaddingHorizontalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_list_item_padding_horizontal_material : ResourceLookup.getResourceId("dimen", "abc_list_item_padding_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcPanelMenuListWidth() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_panel_menu_list_width : ResourceLookup.getResourceId("dimen", "abc_panel_menu_list_width");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcProgressBarHeightMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_progress_bar_height_material : ResourceLookup.getResourceId("dimen", "abc_progress_bar_height_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * This getter and its width counterpart further down are not adjacent. The getters follow
         * no order, and static methods are found by name, so a new getter can go anywhere in the
         * class.
         */
        public static final int getAbcSearchViewPreferredHeight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_search_view_preferred_height : ResourceLookup.getResourceId("dimen", "abc_search_view_preferred_height");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The abc_action_bar getters are spread across the class: content inset here, then inset
         * with nav, default height and default padding end near the end. Each is looked up on its
         * own.
         */
        public static final int getAbcActionBarContentInsetMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_action_bar_content_inset_material : ResourceLookup.getResourceId("dimen", "abc_action_bar_content_inset_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Names starting with compat_ carry no abc_ prefix; the horizontal padding and both inset
         * getters for the same button sit near the end of the class.
         */
        public static final int getCompatButtonPaddingVerticalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.compat_button_padding_vertical_material : ResourceLookup.getResourceId("dimen", "compat_button_padding_vertical_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getCompatControlCornerMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.compat_control_corner_material : ResourceLookup.getResourceId("dimen", "compat_control_corner_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Same words as getAbcDisabledAlphaMaterialDark minus the abc_ prefix. The two are
         * distinct names with separate R fields and lookups, and neither getter falls back to the
         * other.
         */
        public static final int getDisabledAlphaMaterialDark() {
            try {
                return SdkContext.isAvailable() ? R.dimen.disabled_alpha_material_dark : ResourceLookup.getResourceId("dimen", "disabled_alpha_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getDisabledAlphaMaterialLight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.disabled_alpha_material_light : ResourceLookup.getResourceId("dimen", "disabled_alpha_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Names containing alpha, such as highlight_alpha_material_colored, are still requested
         * under the type "dimen" like every other getter here; the getter returns an id and
         * computes nothing from it.
         */
        public static final int getHighlightAlphaMaterialColored() {
            try {
                return SdkContext.isAvailable() ? R.dimen.highlight_alpha_material_colored : ResourceLookup.getResourceId("dimen", "highlight_alpha_material_colored");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHighlightAlphaMaterialDark() {
            try {
                return SdkContext.isAvailable() ? R.dimen.highlight_alpha_material_dark : ResourceLookup.getResourceId("dimen", "highlight_alpha_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHighlightAlphaMaterialLight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.highlight_alpha_material_light : ResourceLookup.getResourceId("dimen", "highlight_alpha_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHintAlphaMaterialDark() {
            try {
                return SdkContext.isAvailable() ? R.dimen.hint_alpha_material_dark : ResourceLookup.getResourceId("dimen", "hint_alpha_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHintAlphaMaterialLight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.hint_alpha_material_light : ResourceLookup.getResourceId("dimen", "hint_alpha_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHintPressedAlphaMaterialDark() {
            try {
                return SdkContext.isAvailable() ? R.dimen.hint_pressed_alpha_material_dark : ResourceLookup.getResourceId("dimen", "hint_pressed_alpha_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getHintPressedAlphaMaterialLight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.hint_pressed_alpha_material_light : ResourceLookup.getResourceId("dimen", "hint_pressed_alpha_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getMaxPanelHeight() {
            try {
                // With isAvailable() true this returns the field R.dimen.max_panel_height. With it
                // false, it returns whatever getResourceId("dimen", "max_panel_height") yields. No
                // prefix is added to the name on either path.
                return SdkContext.isAvailable() ? R.dimen.max_panel_height : ResourceLookup.getResourceId("dimen", "max_panel_height");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getMinKeyboardHeight() {
            try {
                // Only the name differs between getters; every one in DimenIds passes the same
                // type string "dimen", so a getter added here for a non-dimension resource would
                // search the wrong type.
                return SdkContext.isAvailable() ? R.dimen.min_keyboard_height : ResourceLookup.getResourceId("dimen", "min_keyboard_height");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The min and max panel heights come from separate getters; nothing here checks that one
         * is smaller than the other, since only ids are returned.
         */
        public static final int getMinPanelHeight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.min_panel_height : ResourceLookup.getResourceId("dimen", "min_panel_height");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The notification_ getters that follow map without a prefix, as
         * notification_action_icon_size here. Each has its own try, so one failing lookup does not
         * affect the next call.
         */
        public static final int getNotificationActionIconSize() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_action_icon_size : ResourceLookup.getResourceId("dimen", "notification_action_icon_size");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationActionTextSize() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_action_text_size : ResourceLookup.getResourceId("dimen", "notification_action_text_size");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationBigCircleMargin() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_big_circle_margin : ResourceLookup.getResourceId("dimen", "notification_big_circle_margin");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationContentMarginStart() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_content_margin_start : ResourceLookup.getResourceId("dimen", "notification_content_margin_start");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationLargeIconHeight() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_large_icon_height : ResourceLookup.getResourceId("dimen", "notification_large_icon_height");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationLargeIconWidth() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_large_icon_width : ResourceLookup.getResourceId("dimen", "notification_large_icon_width");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationMainColumnPaddingTop() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_main_column_padding_top : ResourceLookup.getResourceId("dimen", "notification_main_column_padding_top");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationMediaNarrowMargin() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_media_narrow_margin : ResourceLookup.getResourceId("dimen", "notification_media_narrow_margin");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationRightIconSize() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_right_icon_size : ResourceLookup.getResourceId("dimen", "notification_right_icon_size");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationRightSidePaddingTop() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_right_side_padding_top : ResourceLookup.getResourceId("dimen", "notification_right_side_padding_top");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationSmallIconBackgroundPadding() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_small_icon_background_padding : ResourceLookup.getResourceId("dimen", "notification_small_icon_background_padding");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * SizeAsLarge maps word by word to size_as_large, giving
         * notification_small_icon_size_as_large.
         */
        public static final int getNotificationSmallIconSizeAsLarge() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_small_icon_size_as_large : ResourceLookup.getResourceId("dimen", "notification_small_icon_size_as_large");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Width counterpart of getAbcSearchViewPreferredHeight: same branching, with the name
         * abc_search_view_preferred_width.
         */
        public static final int getAbcSearchViewPreferredWidth() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_search_view_preferred_width : ResourceLookup.getResourceId("dimen", "abc_search_view_preferred_width");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcSeekbarTrackBackgroundHeightMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_seekbar_track_background_height_material : ResourceLookup.getResourceId("dimen", "abc_seekbar_track_background_height_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcSeekbarTrackProgressHeightMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_seekbar_track_progress_height_material : ResourceLookup.getResourceId("dimen", "abc_seekbar_track_progress_height_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * PaddingStartMaterial maps to padding_start_material; start is only part of the resource
         * name here.
         */
        public static final int getAbcSelectDialogPaddingStartMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_select_dialog_padding_start_material : ResourceLookup.getResourceId("dimen", "abc_select_dialog_padding_start_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcSwitchPadding() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_switch_padding : ResourceLookup.getResourceId("dimen", "abc_switch_padding");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Digits split from the word before them: Body1 in the method name becomes body_1 in the
         * resource name, giving abc_text_size_body_1_material. Body2 and Display1 through Display4
         * below follow the same rule.
         */
        public static final int getAbcTextSizeBody1Material() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_body_1_material : ResourceLookup.getResourceId("dimen", "abc_text_size_body_1_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeBody2Material() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_body_2_material : ResourceLookup.getResourceId("dimen", "abc_text_size_body_2_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeButtonMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_button_material : ResourceLookup.getResourceId("dimen", "abc_text_size_button_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeCaptionMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_caption_material : ResourceLookup.getResourceId("dimen", "abc_text_size_caption_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeDisplay1Material() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_display_1_material : ResourceLookup.getResourceId("dimen", "abc_text_size_display_1_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeDisplay2Material() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_display_2_material : ResourceLookup.getResourceId("dimen", "abc_text_size_display_2_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeDisplay3Material() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_display_3_material : ResourceLookup.getResourceId("dimen", "abc_text_size_display_3_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeDisplay4Material() {
            try {
                // A mismatch in the R field name fails at compile time, while a mismatch in the
                // string literal only shows at run time when the false branch is taken. Keep both
                // as abc_text_size_display_4_material.
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_display_4_material : ResourceLookup.getResourceId("dimen", "abc_text_size_display_4_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeHeadlineMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_headline_material : ResourceLookup.getResourceId("dimen", "abc_text_size_headline_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeLargeMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_large_material : ResourceLookup.getResourceId("dimen", "abc_text_size_large_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeMediumMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_medium_material : ResourceLookup.getResourceId("dimen", "abc_text_size_medium_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeMenuHeaderMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_menu_header_material : ResourceLookup.getResourceId("dimen", "abc_text_size_menu_header_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeMenuMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_menu_material : ResourceLookup.getResourceId("dimen", "abc_text_size_menu_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeSmallMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_small_material : ResourceLookup.getResourceId("dimen", "abc_text_size_small_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeSubheadMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_subhead_material : ResourceLookup.getResourceId("dimen", "abc_text_size_subhead_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * MaterialToolbar maps to material_toolbar after the size words, giving
         * abc_text_size_subtitle_material_toolbar; the title getter two below ends the same way.
         */
        public static final int getAbcTextSizeSubtitleMaterialToolbar() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_subtitle_material_toolbar : ResourceLookup.getResourceId("dimen", "abc_text_size_subtitle_material_toolbar");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeTitleMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_title_material : ResourceLookup.getResourceId("dimen", "abc_text_size_title_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getAbcTextSizeTitleMaterialToolbar() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_text_size_title_material_toolbar : ResourceLookup.getResourceId("dimen", "abc_text_size_title_material_toolbar");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The inset and padding getters for compat buttons are separate resources from
         * getCompatButtonPaddingVerticalMaterial near the top, each with its own check and catch.
         */
        public static final int getCompatButtonInsetHorizontalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.compat_button_inset_horizontal_material : ResourceLookup.getResourceId("dimen", "compat_button_inset_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getCompatButtonInsetVerticalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.compat_button_inset_vertical_material : ResourceLookup.getResourceId("dimen", "compat_button_inset_vertical_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getCompatButtonPaddingHorizontalMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.compat_button_padding_horizontal_material : ResourceLookup.getResourceId("dimen", "compat_button_padding_horizontal_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * WithNav gives with_nav. abc_action_bar_content_inset_with_nav is a separate resource
         * from the plain content inset near the top of the class and is looked up on its own.
         */
        public static final int getAbcActionBarContentInsetWithNav() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_action_bar_content_inset_with_nav : ResourceLookup.getResourceId("dimen", "abc_action_bar_content_inset_with_nav");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Subtext is one word, so the name is notification_subtext_size, not
         * notification_sub_text_size.
         */
        public static final int getNotificationSubtextSize() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_subtext_size : ResourceLookup.getResourceId("dimen", "notification_subtext_size");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getNotificationTopPad() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_top_pad : ResourceLookup.getResourceId("dimen", "notification_top_pad");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Extends the name of the getter above, giving notification_top_pad_large_text. The two
         * share no code, so each result depends only on its own lookup.
         */
        public static final int getNotificationTopPadLargeText() {
            try {
                return SdkContext.isAvailable() ? R.dimen.notification_top_pad_large_text : ResourceLookup.getResourceId("dimen", "notification_top_pad_large_text");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipCornerRadius() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_corner_radius : ResourceLookup.getResourceId("dimen", "tooltip_corner_radius");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipHorizontalPadding() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_horizontal_padding : ResourceLookup.getResourceId("dimen", "tooltip_horizontal_padding");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipMargin() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_margin : ResourceLookup.getResourceId("dimen", "tooltip_margin");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * The tooltip getters run from tooltip_corner_radius to tooltip_y_offset_touch;
         * PreciseAnchorExtraOffset maps to precise_anchor_extra_offset.
         */
        public static final int getTooltipPreciseAnchorExtraOffset() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_precise_anchor_extra_offset : ResourceLookup.getResourceId("dimen", "tooltip_precise_anchor_extra_offset");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipPreciseAnchorThreshold() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_precise_anchor_threshold : ResourceLookup.getResourceId("dimen", "tooltip_precise_anchor_threshold");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipVerticalPadding() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_vertical_padding : ResourceLookup.getResourceId("dimen", "tooltip_vertical_padding");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * A single capital Y is its own word, so YOffsetNonTouch gives y_offset_non_touch; the
         * touch getter below differs only by dropping non.
         */
        public static final int getTooltipYOffsetNonTouch() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_y_offset_non_touch : ResourceLookup.getResourceId("dimen", "tooltip_y_offset_non_touch");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        public static final int getTooltipYOffsetTouch() {
            try {
                return SdkContext.isAvailable() ? R.dimen.tooltip_y_offset_touch : ResourceLookup.getResourceId("dimen", "tooltip_y_offset_touch");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * DefaultHeightMaterial gives abc_action_bar_default_height_material, looked up
         * independently like the other action-bar getters.
         */
        public static final int getAbcActionBarDefaultHeightMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_action_bar_default_height_material : ResourceLookup.getResourceId("dimen", "abc_action_bar_default_height_material");
            } catch (Throwable e) {
                return 0;
            }
        }
        
        /**
         * Last getter, with the same catch-and-return-0 as the rest, so a caller gets 0 rather
         * than an exception when neither source yields
         * abc_action_bar_default_padding_end_material.
         */
        public static final int getAbcActionBarDefaultPaddingEndMaterial() {
            try {
                return SdkContext.isAvailable() ? R.dimen.abc_action_bar_default_padding_end_material : ResourceLookup.getResourceId("dimen", "abc_action_bar_default_padding_end_material");
            } catch (Throwable e) {
                return 0;
            }
        }
    }
}
