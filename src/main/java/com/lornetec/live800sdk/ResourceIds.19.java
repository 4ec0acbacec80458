/*
 * Resolves Android view id names, such as the visitor_info_collection_* and action_* groups, to
 * integer ids. Every accessor in the nested holder follows one pattern. On each call it asks
 * SdkContext which source to use. It then reads either the generated R.id constant or the result
 * of ResourceLookup.getResourceId with type "id" and the same name, and turns anything thrown into
 * 0. No state is kept between calls, so each result follows whatever SdkContext reports at the
 * moment of the call.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * Holds no instance members, only the nested ViewIds accessors, and being final it cannot be
 * subclassed.
 */
public final class ResourceIds {

    /**
     * View ids: the compiled R id when SdkContext says so, otherwise looked up by name at runtime.
     * Any failure yields 0.
     */
    public static final class ViewIds {

        /**
         * Worked case: if usesOwnResources() returns true, the result is the compiled constant
         * R.id.visitor_info_collection_declare_req. If it returns false, the result is whatever
         * getResourceId("id", "visitor_info_collection_declare_req") returns. If either step
         * throws, the result is 0.
         */
        public static final int visitorInfoCollectionDeclareReq() {
            // The try covers the SdkContext query as well as the lookup, so a failure inside
            // usesOwnResources() also ends in 0 rather than propagating.
            try {
                // The conditional operator evaluates only the chosen branch, so the R class is
                // touched only when the flag is true, and ResourceLookup is consulted only when it
                // is false.
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_declare_req : ResourceLookup.getResourceId("id", "visitor_info_collection_declare_req");
            } catch (Throwable t) {
                // Catching Throwable also swallows Errors such as NoSuchFieldError or
                // NoClassDefFoundError, not just exceptions. Android never assigns 0 to a real
                // resource, so callers can test for 0 to detect a failed resolution.
                return 0;
            }
        }

        /**
         * The string literal must stay spelled exactly like the R field. If the two drift apart,
         * the two modes resolve different views, or one of them yields 0.
         */
        public static final int visitorInfoCollectionDeclareTv() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_declare_tv : ResourceLookup.getResourceId("id", "visitor_info_collection_declare_tv");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderDesc() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_desc : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_desc");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderDescLayout() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_desc_layout : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_desc_layout");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderFemaleRb() {
            try {
                // The female and male entries are resolved independently. One can yield 0 while
                // the other succeeds, so callers that need both should check each result.
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_female_rb : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_female_rb");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderMaleRb() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_male_rb : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_male_rb");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderReq() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_req : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_req");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionGenderRg() {
            try {
                // The group and its two entries above are separate lookups. Nothing here ties them
                // together or checks that they belong to the same layout.
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_gender_rg : ResourceLookup.getResourceId("id", "visitor_info_collection_gender_rg");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionList() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_list : ResourceLookup.getResourceId("id", "visitor_info_collection_list");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionListBtn() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_list_btn : ResourceLookup.getResourceId("id", "visitor_info_collection_list_btn");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionQuestionDesc() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_desc : ResourceLookup.getResourceId("id", "visitor_info_collection_question_desc");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionQuestionDescLayout() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_desc_layout : ResourceLookup.getResourceId("id", "visitor_info_collection_question_desc_layout");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionQuestionReq() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_req : ResourceLookup.getResourceId("id", "visitor_info_collection_question_req");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The trailing 2 is part of the resource name in both branches and is used verbatim.
         */
        public static final int visitorInfoCollectionQuestionReq2() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_req2 : ResourceLookup.getResourceId("id", "visitor_info_collection_question_req2");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionQuestionSpinner() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_spinner : ResourceLookup.getResourceId("id", "visitor_info_collection_question_spinner");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionQuestionSpinnerLayout() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_question_spinner_layout : ResourceLookup.getResourceId("id", "visitor_info_collection_question_spinner_layout");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionTitle() {
            try {
                // Because the flag is re-read on every call, the same method can return the
                // compiled constant on one call and a looked-up value on the next if SdkContext
                // changes its answer in between.
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_title : ResourceLookup.getResourceId("id", "visitor_info_collection_title");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionValue2() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_value2 : ResourceLookup.getResourceId("id", "visitor_info_collection_value2");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int visitorInfoCollectionValueSplitLine() {
            try {
                return SdkContext.usesOwnResources() ? R.id.visitor_info_collection_value_split_line : ResourceLookup.getResourceId("id", "visitor_info_collection_value_split_line");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * This resource name is camelCase, and the lookup string copies it unchanged rather than
         * converting it to snake_case, so both branches name the same field.
         */
        public static final int voiceInfoBlurView() {
            try {
                return SdkContext.usesOwnResources() ? R.id.voiceInfoBlurView : ResourceLookup.getResourceId("id", "voiceInfoBlurView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The method name is camelCase but the looked-up name keeps its underscores. Renaming the
         * method has no effect on resolution; changing the string literal does.
         */
        public static final int actionContainer() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_container : ResourceLookup.getResourceId("id", "action_container");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionContextBar() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_context_bar : ResourceLookup.getResourceId("id", "action_context_bar");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionDivider() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_divider : ResourceLookup.getResourceId("id", "action_divider");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionImage() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_image : ResourceLookup.getResourceId("id", "action_image");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionMenuDivider() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_menu_divider : ResourceLookup.getResourceId("id", "action_menu_divider");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionMenuPresenter() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_menu_presenter : ResourceLookup.getResourceId("id", "action_menu_presenter");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Like every other accessor, this returns a fresh result each time without caching.
         * Callers that need the id repeatedly may hold on to the value themselves.
         */
        public static final int actionModeBar() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_mode_bar : ResourceLookup.getResourceId("id", "action_mode_bar");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionModeBarStub() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_mode_bar_stub : ResourceLookup.getResourceId("id", "action_mode_bar_stub");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionModeCloseButton() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_mode_close_button : ResourceLookup.getResourceId("id", "action_mode_close_button");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int actionText() {
            try {
                return SdkContext.usesOwnResources() ? R.id.action_text : ResourceLookup.getResourceId("id", "action_text");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The name "actions" is distinct from action_text, action_image and the other action_*
         * names above, so each resolves on its own.
         */
        public static final int actions() {
            try {
                return SdkContext.usesOwnResources() ? R.id.actions : ResourceLookup.getResourceId("id", "actions");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int activityChooserViewContent() {
            try {
                return SdkContext.usesOwnResources() ? R.id.activity_chooser_view_content : ResourceLookup.getResourceId("id", "activity_chooser_view_content");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Short generic names such as add, async, blocking and bottom go through the same path. In
         * lookup mode they return whichever id the lookup finds under that exact name.
         */
        public static final int add() {
            try {
                return SdkContext.usesOwnResources() ? R.id.add : ResourceLookup.getResourceId("id", "add");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * This is another camelCase resource name passed through unchanged, matching
         * R.id.alertTitle.
         */
        public static final int alertTitle() {
            try {
                return SdkContext.usesOwnResources() ? R.id.alertTitle : ResourceLookup.getResourceId("id", "alertTitle");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int async() {
            try {
                return SdkContext.usesOwnResources() ? R.id.async : ResourceLookup.getResourceId("id", "async");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * In the compiled branch the value is fixed at build time. In the other branch it depends
         * on what ResourceLookup finds at runtime, so the two modes may give different numbers for
         * the same name.
         */
        public static final int audioFrequencyIv() {
            try {
                return SdkContext.usesOwnResources() ? R.id.audioFrequencyIv : ResourceLookup.getResourceId("id", "audioFrequencyIv");
            } catch (Throwable t) {
                return 0;
            }
        }

        public static final int blocking() {
            try {
                return SdkContext.usesOwnResources() ? R.id.blocking : ResourceLookup.getResourceId("id", "blocking");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * A new id follows the same template: use the identical name in both branches, wrap the
         * whole expression in the try, and return 0 from the catch so that callers keep the same
         * contract.
         */
        public static final int bottom() {
            try {
                return SdkContext.usesOwnResources() ? R.id.bottom : ResourceLookup.getResourceId("id", "bottom");
            } catch (Throwable t) {
                return 0;
            }
        }

    }

}
