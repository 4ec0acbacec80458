/*
 * Supplies integer ids for drawable resources, choosing the source at call time. Each getter in
 * DrawableIds first asks SdkContext.hasBundledResources(). When that is true, the getter returns
 * the matching R.drawable field. When it is false, the getter passes the type string "drawable"
 * and the resource's snake_case name to ResourceUtil.getResourceId. Any Throwable from the flag
 * check or from either lookup is swallowed and the getter returns 0, so callers only ever receive
 * an int and never an exception.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Declared final, so it cannot be subclassed; callers reach its content through the static nested
 * DrawableIds class and need no instance of ResourceIds.
 */
public final class ResourceIds {


    /**
     * Each getter returns the compiled id from {@code R} or looks it up by name,
     * depending on {@link SdkContext#hasBundledResources()}; 0 if either fails.
     */
    public static final class DrawableIds {

        /**
         * Every getter below repeats this pattern. If hasBundledResources() is true, the result is
         * the value of R.drawable.abc_list_selector_disabled_holo_dark. If it is false, the result
         * is whatever getResourceId("drawable", "abc_list_selector_disabled_holo_dark") returns.
         * If either step throws, the result is 0.
         */
        public static final int getAbcListSelectorDisabledHoloDark() {
            // The try covers the hasBundledResources() call as well as both lookups, so a failure
            // while deciding the mode also ends in 0 instead of reaching the caller.
            try {
                // The conditional operator evaluates only the chosen operand, so the by-name
                // lookup runs only when bundled resources are reported absent, and the field is
                // read only when they are reported present.
                return SdkContext.hasBundledResources() ? R.drawable.abc_list_selector_disabled_holo_dark : ResourceUtil.getResourceId("drawable", "abc_list_selector_disabled_holo_dark");
            } catch (Throwable e) {
            }
            // Reached only after a throw, since both operands of the conditional return from
            // inside the try. Catching Throwable rather than Exception means errors such as
            // NoClassDefFoundError or NoSuchFieldError also end here instead of escaping.
            return 0;
        }

        /**
         * The light variant is a separate lookup from the dark one above; a 0 from one says
         * nothing about whether the other resolves.
         */
        public static final int getAbcListSelectorDisabledHoloLight() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_list_selector_disabled_holo_light : ResourceUtil.getResourceId("drawable", "abc_list_selector_disabled_holo_light");
            } catch (Throwable e) {
            }
            // The 0 carries no reason with it, so a caller can't tell which step failed. Comparing
            // the result with 0 is the only check a caller has before using the id.
            return 0;
        }

        /**
         * Method names are the resource name in camel case with a get prefix:
         * abc_list_selector_holo_dark becomes getAbcListSelectorHoloDark. The string literal, not
         * the method name, is what the by-name path asks for.
         */
        public static final int getAbcListSelectorHoloDark() {
            try {
                // The literal in the false branch has to spell the same name as the R.drawable
                // field in the true branch. If the two drifted apart, the modes would return
                // different resources, and the mismatch would only show when hasBundledResources()
                // is false.
                return SdkContext.hasBundledResources() ? R.drawable.abc_list_selector_holo_dark : ResourceUtil.getResourceId("drawable", "abc_list_selector_holo_dark");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcListSelectorHoloLight() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_list_selector_holo_light : ResourceUtil.getResourceId("drawable", "abc_list_selector_holo_light");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Name parts such as mtrl and mult are kept exactly as they appear in the field name,
         * because the literal is handed unchanged to getResourceId and has to match character for
         * character.
         */
        public static final int getAbcMenuHardkeyPanelMtrlMult() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_menu_hardkey_panel_mtrl_mult : ResourceUtil.getResourceId("drawable", "abc_menu_hardkey_panel_mtrl_mult");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * In by-name mode every call repeats the getResourceId lookup, since no result is stored.
         * A caller that needs the same id many times can keep the returned int rather than calling
         * again.
         */
        public static final int getAbcAbSharePackMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_ab_share_pack_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_ab_share_pack_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextfieldDefaultMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_textfield_default_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_textfield_default_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextfieldSearchActivatedMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_textfield_search_activated_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_textfield_search_activated_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextfieldSearchDefaultMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_textfield_search_default_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_textfield_search_default_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextfieldSearchMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_textfield_search_material : ResourceUtil.getResourceId("drawable", "abc_textfield_search_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Resolved like the rest. Nothing in the getter checks what kind of drawable the name
         * refers to, only that the lookup under type "drawable" and this name does not throw.
         */
        public static final int getAbcVectorTest() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_vector_test : ResourceUtil.getResourceId("drawable", "abc_vector_test");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * The digit stays attached to the last word in both name and method, so liv_animation2
         * becomes getLivAnimation2. This differs from liv_bubble_colour_2 further down, so
         * resource names cannot be rebuilt mechanically from method names.
         */
        public static final int getLivAnimation2() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_animation2 : ResourceUtil.getResourceId("drawable", "liv_animation2");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBack() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_back : ResourceUtil.getResourceId("drawable", "liv_back");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Names that share a prefix, liv_back and liv_back_iv, are still separate lookups. This
         * code passes the full string, so getLivBack and getLivBackIv ask for two different names.
         */
        public static final int getLivBackIv() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_back_iv : ResourceUtil.getResourceId("drawable", "liv_back_iv");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgAlbumTitleShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_album_title_shape : ResourceUtil.getResourceId("drawable", "liv_bg_album_title_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgAlbumVideoItemBottom() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_album_video_item_bottom : ResourceUtil.getResourceId("drawable", "liv_bg_album_video_item_bottom");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgCollectionReqShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_collection_req_shape : ResourceUtil.getResourceId("drawable", "liv_bg_collection_req_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgFlowLayoutTextShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_flow_layout_text_shape : ResourceUtil.getResourceId("drawable", "liv_bg_flow_layout_text_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgItemGoodsLeftShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_item_goods_left_shape : ResourceUtil.getResourceId("drawable", "liv_bg_item_goods_left_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgItemQuestionSelectionNormalShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_item_question_selection_normal_shape : ResourceUtil.getResourceId("drawable", "liv_bg_item_question_selection_normal_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * The trailing 1 is part of the name itself, liv_bg_item_question_selection_normal_shape1,
         * which makes this a distinct resource from the getter above. Swapping the two literals
         * would quietly return the other drawable.
         */
        public static final int getLivBgItemQuestionSelectionNormalShape1() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_item_question_selection_normal_shape1 : ResourceUtil.getResourceId("drawable", "liv_bg_item_question_selection_normal_shape1");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgItemQuestionSelectionSelectedShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_item_question_selection_selected_shape : ResourceUtil.getResourceId("drawable", "liv_bg_item_question_selection_selected_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBgMsgListInfoCollectionMsg() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bg_msg_list_info_collection_msg : ResourceUtil.getResourceId("drawable", "liv_bg_msg_list_info_collection_msg");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * No field is read or written in this class, so concurrent callers can only affect each
         * other through whatever SdkContext and ResourceUtil do. The getter adds no locking of its
         * own.
         */
        public static final int getLivBorderTime() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_border_time : ResourceUtil.getResourceId("drawable", "liv_border_time");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * The disable, enable and selector getters here are three independent lookups. A 0 from
         * one does not make the others fail, so each result needs its own check.
         */
        public static final int getLivBtnBgCollectionDisableShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_btn_bg_collection_disable_shape : ResourceUtil.getResourceId("drawable", "liv_btn_bg_collection_disable_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBtnBgCollectionEnableShape() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_btn_bg_collection_enable_shape : ResourceUtil.getResourceId("drawable", "liv_btn_bg_collection_enable_shape");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBtnBgCollectionSelector() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_btn_bg_collection_selector : ResourceUtil.getResourceId("drawable", "liv_btn_bg_collection_selector");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBubbleColour() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bubble_colour : ResourceUtil.getResourceId("drawable", "liv_bubble_colour");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Here the name has an underscore before the digit, liv_bubble_colour_2, while the method
         * is getLivBubbleColour2. The camel-case form drops that underscore, so the string literal
         * is the only reliable record of the name.
         */
        public static final int getLivBubbleColour2() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bubble_colour_2 : ResourceUtil.getResourceId("drawable", "liv_bubble_colour_2");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * liv_bubble_colour, liv_bubble_colour_2 and liv_bubble_colour_new are three distinct
         * names whose getters differ only in their suffix. When two of them seem to return the
         * same drawable, the literals are the place to look.
         */
        public static final int getLivBubbleColourNew() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bubble_colour_new : ResourceUtil.getResourceId("drawable", "liv_bubble_colour_new");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBubbleReceive() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bubble_receive : ResourceUtil.getResourceId("drawable", "liv_bubble_receive");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivBubbleSend() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_bubble_send : ResourceUtil.getResourceId("drawable", "liv_bubble_send");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * The mode is read again on every call. So two calls to the same getter can take different
         * branches if what hasBundledResources() reports changes between them.
         */
        public static final int getAbcPopupBackgroundMtrlMult() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_popup_background_mtrl_mult : ResourceUtil.getResourceId("drawable", "abc_popup_background_mtrl_mult");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcRatingbarIndicatorMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_ratingbar_indicator_material : ResourceUtil.getResourceId("drawable", "abc_ratingbar_indicator_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcRatingbarMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_ratingbar_material : ResourceUtil.getResourceId("drawable", "abc_ratingbar_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcRatingbarSmallMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_ratingbar_small_material : ResourceUtil.getResourceId("drawable", "abc_ratingbar_small_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcScrubberControlOffMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_scrubber_control_off_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_scrubber_control_off_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Trailing digits keep their leading zeros, so the name ends in _mtrl_000 and the method
         * in Mtrl000. The lookup string would not match if it were written as _mtrl_0.
         */
        public static final int getAbcScrubberControlToPressedMtrl000() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_scrubber_control_to_pressed_mtrl_000 : ResourceUtil.getResourceId("drawable", "abc_scrubber_control_to_pressed_mtrl_000");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Same scheme as the 000 getter above, with 005. The two use separate fields and separate
         * lookups, and each falls back to 0 on its own.
         */
        public static final int getAbcScrubberControlToPressedMtrl005() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_scrubber_control_to_pressed_mtrl_005 : ResourceUtil.getResourceId("drawable", "abc_scrubber_control_to_pressed_mtrl_005");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcScrubberPrimaryMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_scrubber_primary_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_scrubber_primary_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcScrubberTrackMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_scrubber_track_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_scrubber_track_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Returns a primitive int, so there is no null case. For every getter in this class, 0 is
         * the one value that marks a thrown failure.
         */
        public static final int getAbcSeekbarThumbMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_seekbar_thumb_material : ResourceUtil.getResourceId("drawable", "abc_seekbar_thumb_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSeekbarTickMarkMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_seekbar_tick_mark_material : ResourceUtil.getResourceId("drawable", "abc_seekbar_tick_mark_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSeekbarTrackMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_seekbar_track_material : ResourceUtil.getResourceId("drawable", "abc_seekbar_track_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSpinnerMtrlAmAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_spinner_mtrl_am_alpha : ResourceUtil.getResourceId("drawable", "abc_spinner_mtrl_am_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSpinnerTextfieldBackgroundMaterial() {
            try {
                // Even a long name like abc_spinner_textfield_background_material appears as one
                // literal and one field. Nothing splits or builds the string at run time, so every
                // use of a name can be found by text search.
                return SdkContext.hasBundledResources() ? R.drawable.abc_spinner_textfield_background_material : ResourceUtil.getResourceId("drawable", "abc_spinner_textfield_background_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSwitchThumbMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_switch_thumb_material : ResourceUtil.getResourceId("drawable", "abc_switch_thumb_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcSwitchTrackMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_switch_track_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_switch_track_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTabIndicatorMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_tab_indicator_material : ResourceUtil.getResourceId("drawable", "abc_tab_indicator_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * abc_tab_indicator_material and abc_tab_indicator_mtrl_alpha differ only in their last
         * words, and both getters have identical signatures. Calling the wrong one compiles and
         * runs, returning a different id instead of failing.
         */
        public static final int getAbcTabIndicatorMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_tab_indicator_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_tab_indicator_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextCursorMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_cursor_material : ResourceUtil.getResourceId("drawable", "abc_text_cursor_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Six text-select-handle getters follow: left, middle and right, each in dark and light
         * forms. Each pairs its own field with its own literal, so adding another means copying
         * both the field reference and the string, not just renaming the method.
         */
        public static final int getAbcTextSelectHandleLeftMtrlDark() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_left_mtrl_dark : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_left_mtrl_dark");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextSelectHandleLeftMtrlLight() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_left_mtrl_light : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_left_mtrl_light");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextSelectHandleMiddleMtrlDark() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_middle_mtrl_dark : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_middle_mtrl_dark");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextSelectHandleMiddleMtrlLight() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_middle_mtrl_light : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_middle_mtrl_light");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextSelectHandleRightMtrlDark() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_right_mtrl_dark : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_right_mtrl_dark");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getAbcTextSelectHandleRightMtrlLight() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_text_select_handle_right_mtrl_light : ResourceUtil.getResourceId("drawable", "abc_text_select_handle_right_mtrl_light");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * This textfield getter sits apart from the abc_textfield group higher up. The order of
         * getters carries no meaning, since each is independent and shares nothing with its
         * neighbours.
         */
        public static final int getAbcTextfieldActivatedMtrlAlpha() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_textfield_activated_mtrl_alpha : ResourceUtil.getResourceId("drawable", "abc_textfield_activated_mtrl_alpha");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Getters for abc_ and liv_ names are mixed together and resolved the same way. The prefix
         * plays no part in the lookup, which receives only the type "drawable" and the full name.
         */
        public static final int getAbcActionBarItemBackgroundMaterial() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.abc_action_bar_item_background_material : ResourceUtil.getResourceId("drawable", "abc_action_bar_item_background_material");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivDrawableLinkSynchronizationWhite() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_drawable_link_synchronization_white : ResourceUtil.getResourceId("drawable", "liv_drawable_link_synchronization_white");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivEmoticonStyle() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_emoticon_style : ResourceUtil.getResourceId("drawable", "liv_emoticon_style");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * If this getter yields 0, nothing here falls back to another drawable; the caller
         * receives 0 just as with any other failed getter.
         */
        public static final int getLivError() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_error : ResourceUtil.getResourceId("drawable", "liv_error");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivFunctionPhotograph() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_function_photograph : ResourceUtil.getResourceId("drawable", "liv_function_photograph");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivFunctionPicture() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_function_picture : ResourceUtil.getResourceId("drawable", "liv_function_picture");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivFunctionVideo() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_function_video : ResourceUtil.getResourceId("drawable", "liv_function_video");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Digits inside a word are kept as written. The name
         * liv_gray_translucent_20corners_layout_bg keeps 20corners joined, and the method keeps it
         * as 20cornersLayoutBg.
         */
        public static final int getLivGrayTranslucent20cornersLayoutBg() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_gray_translucent_20corners_layout_bg : ResourceUtil.getResourceId("drawable", "liv_gray_translucent_20corners_layout_bg");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcAlbumGroupSelected() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_album_group_selected : ResourceUtil.getResourceId("drawable", "liv_ic_album_group_selected");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcAlbumTitlePullDown() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_album_title_pull_down : ResourceUtil.getResourceId("drawable", "liv_ic_album_title_pull_down");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * Pull-down and pull-up are two separate names that this class does not link. A caller
         * that switches between them calls both getters and checks each result for 0.
         */
        public static final int getLivIcAlbumTitlePullUp() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_album_title_pull_up : ResourceUtil.getResourceId("drawable", "liv_ic_album_title_pull_up");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcAlbumVideoIcon() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_album_video_icon : ResourceUtil.getResourceId("drawable", "liv_ic_album_video_icon");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcAlbumVideoSelected() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_album_video_selected : ResourceUtil.getResourceId("drawable", "liv_ic_album_video_selected");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcBubbleNews() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_bubble_news : ResourceUtil.getResourceId("drawable", "liv_ic_bubble_news");
            } catch (Throwable e) {
            }
            return 0;
        }

        /**
         * The _disable suffix is part of the name string, so the checked and unchecked getters,
         * with and without it, are each looked up separately and can fail independently.
         */
        public static final int getLivIcCbBgCollectionDeclareChecked() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_cb_bg_collection_declare_checked : ResourceUtil.getResourceId("drawable", "liv_ic_cb_bg_collection_declare_checked");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcCbBgCollectionDeclareCheckedDisable() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_cb_bg_collection_declare_checked_disable : ResourceUtil.getResourceId("drawable", "liv_ic_cb_bg_collection_declare_checked_disable");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcCbBgCollectionDeclareUnchecked() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_cb_bg_collection_declare_unchecked : ResourceUtil.getResourceId("drawable", "liv_ic_cb_bg_collection_declare_unchecked");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcCbBgCollectionDeclareUncheckedDisable() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_cb_bg_collection_declare_unchecked_disable : ResourceUtil.getResourceId("drawable", "liv_ic_cb_bg_collection_declare_unchecked_disable");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcProgressLoadingButton() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_progress_loading_button : ResourceUtil.getResourceId("drawable", "liv_ic_progress_loading_button");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcRbBgCollectionChecked() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_rb_bg_collection_checked : ResourceUtil.getResourceId("drawable", "liv_ic_rb_bg_collection_checked");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcRbBgCollectionCheckedDisable() {
            try {
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_rb_bg_collection_checked_disable : ResourceUtil.getResourceId("drawable", "liv_ic_rb_bg_collection_checked_disable");
            } catch (Throwable e) {
            }
            return 0;
        }

        public static final int getLivIcRbBgCollectionUnchecked() {
            try {
                // If getResourceId is reached with a name that no resource carries, its return
                // value is decided by ResourceUtil. This getter adds only the 0 for a thrown
                // failure.
                return SdkContext.hasBundledResources() ? R.drawable.liv_ic_rb_bg_collection_unchecked : ResourceUtil.getResourceId("drawable", "liv_ic_rb_bg_collection_unchecked");
            } catch (Throwable e) {
            }
            return 0;
        }

    }

}
