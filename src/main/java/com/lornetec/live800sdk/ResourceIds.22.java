/*
 * Maps each drawable the SDK uses to an Android resource id, with one static getter per drawable
 * in the nested DrawableIds class. Every getter calls SdkContext.usesCompiledResources() on each
 * call. When that returns true, the getter reads the id from the generated R.drawable field;
 * otherwise it passes the type "drawable" and the same name to ResourceLookup.findResourceId. No
 * id is cached, so a change in that flag applies from the next call on. Any Throwable on either
 * path is swallowed and the getter returns 0, which Android never assigns to a real resource, so
 * callers can test for 0 before use.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * Resource ids, taken from the compiled R class or looked up by name at runtime.
 *
 * @see ResourceLookup
 */
@SuppressWarnings("unused")
public final class ResourceIds {

    /**
     * Holds only static getters that share one pattern: check the flag, then read the constant or
     * look it up by name, and fall back to 0. To add a drawable, copy one getter and change both
     * the R.drawable field and the name string. The two must stay identical, because only the
     * field is checked by the compiler; a wrong string shows up only at runtime when the flag is
     * false.
     */
    public static final class DrawableIds {

        /**
         * @see R.drawable#liv_ic_rb_bg_collection_unchecked_disable
         */
        public static final int
        getLivIcRbBgCollectionUncheckedDisableId() {
            // The try covers the flag check as well as both ways of getting the id, so a failure
            // inside usesCompiledResources() also ends in the zero fallback instead of reaching
            // the caller.
            try{
                // With the flag true, the R.drawable constant is returned as it is. With it false,
                // the id comes from a name lookup for type "drawable" and name
                // "liv_ic_rb_bg_collection_unchecked_disable", which must match the field name
                // exactly.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_ic_rb_bg_collection_unchecked_disable
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_ic_rb_bg_collection_unchecked_disable");
            } catch (Throwable e) {

            }
            // Reached only when something in the try threw, because both operands of the ternary
            // return a value. 0 is not a valid Android resource id, so callers can treat it as not
            // found.
            return 0;
        }

        /**
         * @see R.drawable#liv_ic_video_error_toast
         */
        public static final int
        getLivIcVideoErrorToastId() {
            // Catching Throwable rather than Exception also catches Errors, for example a linkage
            // error raised while the compiled branch runs.
            try{
                // Worked case: if usesCompiledResources() returns false, this evaluates
                // findResourceId("drawable", "liv_ic_video_error_toast") and returns whatever id
                // that lookup yields.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_ic_video_error_toast
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_ic_video_error_toast");
            } catch (Throwable e) {

            }
            // Any exception from the lookup is dropped by the empty catch, so 0 is the only signal
            // the caller receives.
            return 0;
        }

        /**
         * @see R.drawable#liv_icon_adidas_flow_close
         */
        public static final int
        getLivIconAdidasFlowCloseId() {
            // Evaluated fresh on every call: repeated calls repeat the flag check and, on the
            // runtime path, the name lookup.
            try{
                // The string passed to findResourceId is not checked by the compiler the way the
                // R.drawable field is, so a mismatch between the two shows up only at runtime and
                // only when the flag is false.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_icon_adidas_flow_close
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_icon_adidas_flow_close");
            } catch (Throwable e) {

            }
            // Returned after a failure on either path, so a 0 here does not say which path failed.
            return 0;
        }

        /**
         * @see R.drawable#liv_icon_check
         */
        public static final int
        getLivIconCheckId() {
            try{
                // A Java ternary evaluates only the chosen operand, so the compiled path never
                // calls ResourceLookup and the runtime path uses only the string "liv_icon_check".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_icon_check
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_icon_check");
            } catch (Throwable e) {

            }
            // 0 is not a usable id for Android resource APIs, so callers need to check for it
            // before loading the drawable.
            return 0;
        }

        /**
         * @see R.drawable#liv_icon_close
         */
        public static final int
        getLivIconCloseId() {
            // One try around the whole resolution means no exception escapes this getter, whatever
            // fails inside.
            try{
                // The compiled branch needs no string. Only the runtime branch uses type
                // "drawable" and name "liv_icon_close" to find the id.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_icon_close
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_icon_close");
            } catch (Throwable e) {

            }
            // Fallback value after a caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_bubble_white
         */
        public static final int
        getLivBubbleWhiteId() {
            try{
                // Example: with usesCompiledResources() true, this returns
                // R.drawable.liv_bubble_white without calling ResourceLookup; with it false,
                // ResourceLookup alone decides the result.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_bubble_white
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_bubble_white");
            } catch (Throwable e) {

            }
            // Reached only through the catch, since the try block always returns or throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_bubble_white_2
         */
        public static final int
        getLivBubbleWhite2Id() {
            try{
                // The name "liv_bubble_white_2" differs from liv_bubble_white only by its suffix,
                // so dropping the suffix in the string would make the runtime path return the
                // other bubble's id.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_bubble_white_2
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_bubble_white_2");
            } catch (Throwable e) {

            }
            // Callers get 0 instead of an exception when the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_bubble_white_new
         */
        public static final int
        getLivBubbleWhiteNewId() {
            try{
                // Resolves liv_bubble_white_new from the compiled constant or by name, depending
                // on the flag value read during this call.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_bubble_white_new
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_bubble_white_new");
            } catch (Throwable e) {

            }
            // Zero marks failure; this getter has no other error result.
            return 0;
        }

        /**
         * @see R.drawable#liv_cb_bg_collection_declare_selector
         */
        public static final int
        getLivCbBgCollectionDeclareSelectorId() {
            try{
                // Type and name are passed as two separate arguments: "drawable" is the type and
                // "liv_cb_bg_collection_declare_selector" is the bare name, with no type prefix.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_cb_bg_collection_declare_selector
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_cb_bg_collection_declare_selector");
            } catch (Throwable e) {

            }
            // Returned when the flag check or either lookup throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_cb_bg_collection_gender_selector
         */
        public static final int
        getLivCbBgCollectionGenderSelectorId() {
            try{
                // The runtime path must use the same name as the field,
                // "liv_cb_bg_collection_gender_selector", or the two modes resolve different
                // resources.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_cb_bg_collection_gender_selector
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_cb_bg_collection_gender_selector");
            } catch (Throwable e) {

            }
            // 0 here means the id could not be produced.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_head_robot
         */
        public static final int
        getLivChatHeadRobotId() {
            try{
                // Flag true: the constant R.drawable.liv_chat_head_robot. Flag false: the id found
                // at runtime for type "drawable" and name "liv_chat_head_robot".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_head_robot
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_head_robot");
            } catch (Throwable e) {

            }
            // Fallback after any Throwable; nothing is logged.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_head_service
         */
        public static final int
        getLivChatHeadServiceId() {
            try{
                // Like the neighbouring head getters, this one resolves only its own name,
                // "liv_chat_head_service", and shares no state with them.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_head_service
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_head_service");
            } catch (Throwable e) {

            }
            // Independent failure value; the other getters may still succeed.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_head_visitor
         */
        public static final int
        getLivChatHeadVisitorId() {
            try{
                // Each call rereads usesCompiledResources(), so the same call site can get a
                // compiled id on one call and a looked-up id on the next if the flag changes in
                // between.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_head_visitor
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_head_visitor");
            } catch (Throwable e) {

            }
            // Returned only when the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_manual_service_ic
         */
        public static final int
        getLivChatManualServiceIcId() {
            try{
                // Resolves liv_chat_manual_service_ic; the string must stay in step with the R
                // field name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_manual_service_ic
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_manual_service_ic");
            } catch (Throwable e) {

            }
            // Zero signals failure to the caller.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_play_white
         */
        public static final int
        getLivChatPlayWhiteId() {
            try{
                // Only one operand runs: the R.drawable.liv_chat_play_white read when the flag is
                // true, or the name lookup when it is false.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_play_white
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_play_white");
            } catch (Throwable e) {

            }
            // Caught failures on either branch end here with 0.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_pop_cancel
         */
        public static final int
        getLivChatPopCancelId() {
            try{
                // Name lookup for "liv_chat_pop_cancel" under type "drawable" when compiled
                // resources are not in use.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_pop_cancel
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_pop_cancel");
            } catch (Throwable e) {

            }
            // 0 stands in for any failure inside the try.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_pop_voice_1
         */
        public static final int
        getLivChatPopVoice1Id() {
            try{
                // The three liv_chat_pop_voice getters differ only in the trailing digit, which
                // must match between the field and the string in each getter.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_pop_voice_1
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_pop_voice_1");
            } catch (Throwable e) {

            }
            // Fallback id after a caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_pop_voice_2
         */
        public static final int
        getLivChatPopVoice2Id() {
            try{
                // Resolves liv_chat_pop_voice_2 by the same flag-driven choice as its siblings.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_pop_voice_2
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_pop_voice_2");
            } catch (Throwable e) {

            }
            // Returned only after an exception in the try.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_pop_voice_3
         */
        public static final int
        getLivChatPopVoice3Id() {
            try{
                // Runtime example: findResourceId("drawable", "liv_chat_pop_voice_3") supplies the
                // id when usesCompiledResources() is false.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_pop_voice_3
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_pop_voice_3");
            } catch (Throwable e) {

            }
            // Zero tells the caller that neither path produced an id.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_pop_warning
         */
        public static final int
        getLivChatPopWarningId() {
            try{
                // Compiled constant or runtime lookup for liv_chat_pop_warning, chosen per call.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_pop_warning
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_pop_warning");
            } catch (Throwable e) {

            }
            // Fallback reached only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_resolved
         */
        public static final int
        getLivChatResolvedId() {
            try{
                // liv_chat_resolved and liv_chat_resolved_no are separate names, and each getter
                // passes exactly its own.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_resolved
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_resolved");
            } catch (Throwable e) {

            }
            // 0 marks a failed resolution.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_resolved_no
         */
        public static final int
        getLivChatResolvedNoId() {
            try{
                // Resolves "liv_chat_resolved_no"; a string that omits the "_no" suffix would make
                // the runtime path return the liv_chat_resolved id instead.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_resolved_no
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_resolved_no");
            } catch (Throwable e) {

            }
            // Returned when the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_unresolved
         */
        public static final int
        getLivChatUnresolvedId() {
            try{
                // Flag-driven choice between R.drawable.liv_chat_unresolved and a runtime lookup
                // of the same name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_unresolved
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_unresolved");
            } catch (Throwable e) {

            }
            // Zero on any caught failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_unresolved_no
         */
        public static final int
        getLivChatUnresolvedNoId() {
            try{
                // Resolves "liv_chat_unresolved_no"; its suffix keeps it apart from the getter
                // above.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_unresolved_no
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_unresolved_no");
            } catch (Throwable e) {

            }
            // Fallback id after an exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_voice_play
         */
        public static final int
        getLivChatVoicePlayId() {
            try{
                // Returns the id for liv_chat_voice_play, read at build time or found at runtime
                // depending on the flag.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_voice_play
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_voice_play");
            } catch (Throwable e) {

            }
            // 0 reaches the caller in place of any thrown error.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_voice_suspend
         */
        public static final int
        getLivChatVoiceSuspendId() {
            try{
                // Looks up "liv_chat_voice_suspend" by name only when usesCompiledResources()
                // returns false.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_voice_suspend
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_voice_suspend");
            } catch (Throwable e) {

            }
            // Zero means neither branch yielded an id.
            return 0;
        }

        /**
         * @see R.drawable#liv_chat_voice_suspend_b
         */
        public static final int
        getLivChatVoiceSuspendBId() {
            try{
                // The "_b" suffix is part of the resource name and must appear in both the field
                // and the string.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_chat_voice_suspend_b
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_chat_voice_suspend_b");
            } catch (Throwable e) {

            }
            // Fallback after a caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_close_iv
         */
        public static final int
        getLivCloseIvId() {
            try{
                // Resolves liv_close_iv from the compiled R class or by runtime name lookup.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_close_iv
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_close_iv");
            } catch (Throwable e) {

            }
            // Returned only if the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_dialog_progress_radius
         */
        public static final int
        getLivDialogProgressRadiusId() {
            try{
                // Type "drawable" with name "liv_dialog_progress_radius" on the runtime path; the
                // compiled path reads the matching field.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_dialog_progress_radius
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_dialog_progress_radius");
            } catch (Throwable e) {

            }
            // 0 signals failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_dialog_radius
         */
        public static final int
        getLivDialogRadiusId() {
            try{
                // Resolves liv_dialog_radius, a name distinct from liv_dialog_progress_radius
                // above; each getter uses only its own.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_dialog_radius
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_dialog_radius");
            } catch (Throwable e) {

            }
            // Fallback id when an exception is caught.
            return 0;
        }

        /**
         * @see R.drawable#liv_drawable_link_synchronization
         */
        public static final int
        getLivDrawableLinkSynchronizationId() {
            try{
                // Chooses, per call, between the constant
                // R.drawable.liv_drawable_link_synchronization and a lookup of the same name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_drawable_link_synchronization
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_drawable_link_synchronization");
            } catch (Throwable e) {

            }
            // Zero on failure of either branch.
            return 0;
        }

        /**
         * @see R.drawable#abc_btn_borderless_material
         */
        public static final int
        getAbcBtnBorderlessMaterialId() {
            try{
                // Unlike the others, this name has no "liv_" prefix. The getter still passes it
                // unchanged, "abc_btn_borderless_material", so the lookup uses that exact name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.abc_btn_borderless_material
                        : ResourceLookup.findResourceId(
                        "drawable", "abc_btn_borderless_material");
            } catch (Throwable e) {

            }
            // Returned after any caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_02_grey
         */
        public static final int
        getLivNapImgEvaluation02GreyId() {
            try{
                // The liv_nap_img_evaluation getters come in grey and highligt pairs for each
                // number. Each getter resolves only its own name, here
                // "liv_nap_img_evaluation_02_grey".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_02_grey
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_02_grey");
            } catch (Throwable e) {

            }
            // 0 here affects only this getter; its paired getter resolves independently.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_02_highligt
         */
        public static final int
        getLivNapImgEvaluation02HighligtId() {
            try{
                // The name string keeps the spelling "highligt" from the field, so both paths
                // refer to the same resource.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_02_highligt
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_02_highligt");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_03_grey
         */
        public static final int
        getLivNapImgEvaluation03GreyId() {
            try{
                // Resolves liv_nap_img_evaluation_03_grey; the number in the string must match the
                // number in the field.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_03_grey
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_03_grey");
            } catch (Throwable e) {

            }
            // Zero when the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_03_highligt
         */
        public static final int
        getLivNapImgEvaluation03HighligtId() {
            try{
                // Runtime path: findResourceId("drawable", "liv_nap_img_evaluation_03_highligt").
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_03_highligt
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_03_highligt");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_04_grey
         */
        public static final int
        getLivNapImgEvaluation04GreyId() {
            try{
                // Compiled constant or name lookup for liv_nap_img_evaluation_04_grey, decided by
                // the flag on this call.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_04_grey
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_04_grey");
            } catch (Throwable e) {

            }
            // 0 marks failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_04_highligt
         */
        public static final int
        getLivNapImgEvaluation04HighligtId() {
            try{
                // Same name on both paths, "liv_nap_img_evaluation_04_highligt", including its
                // spelling.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_04_highligt
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_04_highligt");
            } catch (Throwable e) {

            }
            // Fallback after a caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_05_grey
         */
        public static final int
        getLivNapImgEvaluation05GreyId() {
            try{
                // Resolves liv_nap_img_evaluation_05_grey in the same way as the other evaluation
                // getters.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_05_grey
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_05_grey");
            } catch (Throwable e) {

            }
            // Zero signals failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_05_highligt
         */
        public static final int
        getLivNapImgEvaluation05HighligtId() {
            try{
                // Runtime lookup uses "liv_nap_img_evaluation_05_highligt" when compiled resources
                // are off.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_05_highligt
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_05_highligt");
            } catch (Throwable e) {

            }
            // Returned if either path throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_nav_icon_back
         */
        public static final int
        getLivNapNavIconBackId() {
            try{
                // Resolves liv_nap_nav_icon_back from R or by name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_nav_icon_back
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_nav_icon_back");
            } catch (Throwable e) {

            }
            // 0 on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_product_flow_layout_shape
         */
        public static final int
        getLivNapProductFlowLayoutShapeId() {
            try{
                // Runtime example: with the flag false, the id for type "drawable" and name
                // "liv_nap_product_flow_layout_shape" is returned.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_product_flow_layout_shape
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_product_flow_layout_shape");
            } catch (Throwable e) {

            }
            // Fallback id after an exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_nav_link_close
         */
        public static final int
        getLivNavLinkCloseId() {
            try{
                // Per-call choice between R.drawable.liv_nav_link_close and a lookup of the same
                // name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nav_link_close
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nav_link_close");
            } catch (Throwable e) {

            }
            // Zero when resolution fails.
            return 0;
        }

        /**
         * @see R.drawable#liv_nav_service
         */
        public static final int
        getLivNavServiceId() {
            try{
                // Resolves liv_nav_service; no result is cached between calls.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nav_service
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nav_service");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_new_message_red_button
         */
        public static final int
        getLivNewMessageRedButtonId() {
            try{
                // The compiled or looked-up id for liv_new_message_red_button.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_new_message_red_button
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_new_message_red_button");
            } catch (Throwable e) {

            }
            // 0 means no id was produced.
            return 0;
        }

        /**
         * @see R.drawable#liv_panel_but_expression_n
         */
        public static final int
        getLivPanelButExpressionNId() {
            try{
                // The "_n" and "_un" expression getters differ only in suffix, and each must keep
                // its own suffix on both paths.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_panel_but_expression_n
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_panel_but_expression_n");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_panel_but_expression_un
         */
        public static final int
        getLivPanelButExpressionUnId() {
            try{
                // Resolves "liv_panel_but_expression_un" under type "drawable" when the flag is
                // false.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_panel_but_expression_un
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_panel_but_expression_un");
            } catch (Throwable e) {

            }
            // Zero on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_panel_but_keyboard
         */
        public static final int
        getLivPanelButKeyboardId() {
            try{
                // Compiled constant or runtime lookup for liv_panel_but_keyboard.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_panel_but_keyboard
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_panel_but_keyboard");
            } catch (Throwable e) {

            }
            // Returned if the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_panel_but_voice_n
         */
        public static final int
        getLivPanelButVoiceNId() {
            try{
                // As with the expression pair, the voice getters are told apart only by the "_n"
                // and "_un" suffixes.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_panel_but_voice_n
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_panel_but_voice_n");
            } catch (Throwable e) {

            }
            // 0 on any caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_panel_but_voice_un
         */
        public static final int
        getLivPanelButVoiceUnId() {
            try{
                // Runtime lookup name: "liv_panel_but_voice_un".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_panel_but_voice_un
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_panel_but_voice_un");
            } catch (Throwable e) {

            }
            // Fallback id.
            return 0;
        }

        /**
         * @see R.drawable#liv_pause
         */
        public static final int
        getLivPauseId() {
            try{
                // Resolves liv_pause; liv_play and liv_playback below are separate names with
                // their own getters.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_pause
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_pause");
            } catch (Throwable e) {

            }
            // Zero when resolution throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_picture_selector_send_btn_bg
         */
        public static final int
        getLivPictureSelectorSendBtnBgId() {
            try{
                // Flag-driven resolution of liv_picture_selector_send_btn_bg.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_picture_selector_send_btn_bg
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_picture_selector_send_btn_bg");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_picture_selector_toast_layout_bg
         */
        public static final int
        getLivPictureSelectorToastLayoutBgId() {
            try{
                // Looks up "liv_picture_selector_toast_layout_bg" by name when compiled resources
                // are not in use.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_picture_selector_toast_layout_bg
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_picture_selector_toast_layout_bg");
            } catch (Throwable e) {

            }
            // 0 marks failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_play
         */
        public static final int
        getLivPlayId() {
            try{
                // Resolves liv_play. The string "liv_play" is a prefix of "liv_playback", so it
                // must stay exactly as written.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_play
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_play");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_playback
         */
        public static final int
        getLivPlaybackId() {
            try{
                // Compiled or looked-up id for liv_playback.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_playback
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_playback");
            } catch (Throwable e) {

            }
            // Zero on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_progressbar
         */
        public static final int
        getLivProgressbarId() {
            try{
                // Resolves liv_progressbar by the shared flag-driven pattern.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_progressbar
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_progressbar");
            } catch (Throwable e) {

            }
            // Returned when either branch throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_public_loading_ic
         */
        public static final int
        getLivPublicLoadingIcId() {
            try{
                // Runtime path: findResourceId("drawable", "liv_public_loading_ic").
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_public_loading_ic
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_public_loading_ic");
            } catch (Throwable e) {

            }
            // 0 signals that no id was found.
            return 0;
        }

        /**
         * @see R.drawable#liv_question_selection_ok
         */
        public static final int
        getLivQuestionSelectionOkId() {
            try{
                // Resolves liv_question_selection_ok from R or by name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_question_selection_ok
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_question_selection_ok");
            } catch (Throwable e) {

            }
            // Fallback after a caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_icon_nap_flow_close
         */
        public static final int
        getLivIconNapFlowCloseId() {
            try{
                // Resolves liv_icon_nap_flow_close; its name differs from the
                // liv_icon_*_flow_close getter near the top only in the middle segment.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_icon_nap_flow_close
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_icon_nap_flow_close");
            } catch (Throwable e) {

            }
            // Zero on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_icon_uncheck
         */
        public static final int
        getLivIconUncheckId() {
            try{
                // Counterpart of getLivIconCheckId. The name "liv_icon_uncheck" must keep its own
                // spelling on both paths.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_icon_uncheck
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_icon_uncheck");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_info_collection_question_spinner_icon
         */
        public static final int
        getLivInfoCollectionQuestionSpinnerIconId() {
            try{
                // Type "drawable" and name "liv_info_collection_question_spinner_icon" on the
                // runtime path.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_info_collection_question_spinner_icon
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_info_collection_question_spinner_icon");
            } catch (Throwable e) {

            }
            // 0 on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_info_collection_question_spinner_selector
         */
        public static final int
        getLivInfoCollectionQuestionSpinnerSelectorId() {
            try{
                // Resolves liv_info_collection_question_spinner_selector, a separate name from the
                // spinner icon above.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_info_collection_question_spinner_selector
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_info_collection_question_spinner_selector");
            } catch (Throwable e) {

            }
            // Fallback id when an exception is caught.
            return 0;
        }

        /**
         * @see R.drawable#liv_media_send_botton_radius_bc
         */
        public static final int
        getLivMediaSendBottonRadiusBcId() {
            try{
                // The name string keeps the field's spelling "botton", so both paths refer to the
                // same resource.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_media_send_botton_radius_bc
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_media_send_botton_radius_bc");
            } catch (Throwable e) {

            }
            // Zero on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_more_style
         */
        public static final int
        getLivMoreStyleId() {
            try{
                // Compiled constant or runtime lookup for liv_more_style.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_more_style
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_more_style");
            } catch (Throwable e) {

            }
            // Returned if the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_bg_evaluate_tag
         */
        public static final int
        getLivNapBgEvaluateTagId() {
            try{
                // Resolves liv_nap_bg_evaluate_tag, chosen per call by the flag.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_bg_evaluate_tag
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_bg_evaluate_tag");
            } catch (Throwable e) {

            }
            // 0 marks failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_bubble_left
         */
        public static final int
        getLivNapBubbleLeftId() {
            try{
                // The left and right bubble getters differ only by their final word, and each
                // passes exactly its own.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_bubble_left
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_bubble_left");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_bubble_right
         */
        public static final int
        getLivNapBubbleRightId() {
            try{
                // Runtime lookup name: "liv_nap_bubble_right".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_bubble_right
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_bubble_right");
            } catch (Throwable e) {

            }
            // Zero when resolution fails.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_avatar_robot
         */
        public static final int
        getLivNapChatAvatarRobotId() {
            try{
                // The three liv_nap_chat_avatar getters share one pattern; here the name is
                // "liv_nap_chat_avatar_robot".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_avatar_robot
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_avatar_robot");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_avatar_service
         */
        public static final int
        getLivNapChatAvatarServiceId() {
            try{
                // Resolves liv_nap_chat_avatar_service from R or by name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_avatar_service
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_avatar_service");
            } catch (Throwable e) {

            }
            // 0 on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_avatar_visitor
         */
        public static final int
        getLivNapChatAvatarVisitorId() {
            try{
                // Runtime path: findResourceId("drawable", "liv_nap_chat_avatar_visitor").
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_avatar_visitor
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_avatar_visitor");
            } catch (Throwable e) {

            }
            // Fallback id.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_resolved
         */
        public static final int
        getLivNapChatResolvedId() {
            try{
                // Base name of the resolved pair; the "_selected" variant has its own getter
                // below.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_resolved
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_resolved");
            } catch (Throwable e) {

            }
            // Zero on any caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_resolved_selected
         */
        public static final int
        getLivNapChatResolvedSelectedId() {
            try{
                // Resolves "liv_nap_chat_resolved_selected". Omitting the suffix in the string
                // would make the runtime path return the base resource's id.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_resolved_selected
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_resolved_selected");
            } catch (Throwable e) {

            }
            // Returned if either path throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_unresolved
         */
        public static final int
        getLivNapChatUnresolvedId() {
            try{
                // Compiled or looked-up id for liv_nap_chat_unresolved.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_unresolved
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_unresolved");
            } catch (Throwable e) {

            }
            // 0 on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_chat_unresolved_selected
         */
        public static final int
        getLivNapChatUnresolvedSelectedId() {
            try{
                // Resolves liv_nap_chat_unresolved_selected, paired with the getter above.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_chat_unresolved_selected
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_chat_unresolved_selected");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_evaluate_message_shape
         */
        public static final int
        getLivNapEvaluateMessageShapeId() {
            try{
                // Flag-driven resolution of liv_nap_evaluate_message_shape.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_evaluate_message_shape
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_evaluate_message_shape");
            } catch (Throwable e) {

            }
            // Zero when the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_evaluate_tag_text_color
         */
        public static final int
        getLivNapEvaluateTagTextColorId() {
            try{
                // Resolved as type "drawable" on both paths, matching the R.drawable field it
                // reads when the flag is true.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_evaluate_tag_text_color
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_evaluate_tag_text_color");
            } catch (Throwable e) {

            }
            // Returned only through the catch.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_ic_bubble_news
         */
        public static final int
        getLivNapIcBubbleNewsId() {
            try{
                // Runtime lookup name: "liv_nap_ic_bubble_news".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_ic_bubble_news
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_ic_bubble_news");
            } catch (Throwable e) {

            }
            // 0 marks failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_icon_face
         */
        public static final int
        getLivNapIconFaceId() {
            try{
                // Resolves liv_nap_icon_face from R or by name.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_icon_face
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_icon_face");
            } catch (Throwable e) {

            }
            // Fallback id.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_icon_function_camera
         */
        public static final int
        getLivNapIconFunctionCameraId() {
            try{
                // The liv_nap_icon_function getters differ only in their last word; here it is
                // "camera".
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_icon_function_camera
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_icon_function_camera");
            } catch (Throwable e) {

            }
            // Zero on failure.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_icon_function_photo
         */
        public static final int
        getLivNapIconFunctionPhotoId() {
            try{
                // Resolves liv_nap_icon_function_photo by the same per-call choice.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_icon_function_photo
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_icon_function_photo");
            } catch (Throwable e) {

            }
            // Returned if the try block throws.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_icon_function_satisfaction
         */
        public static final int
        getLivNapIconFunctionSatisfactionId() {
            try{
                // Runtime path: findResourceId("drawable", "liv_nap_icon_function_satisfaction").
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_icon_function_satisfaction
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_icon_function_satisfaction");
            } catch (Throwable e) {

            }
            // 0 on any caught Throwable.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_icon_plus
         */
        public static final int
        getLivNapIconPlusId() {
            try{
                // Compiled constant or name lookup for liv_nap_icon_plus.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_icon_plus
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_icon_plus");
            } catch (Throwable e) {

            }
            // Fallback on exception.
            return 0;
        }

        /**
         * @see R.drawable#liv_nap_img_evaluation_01_grey
         */
        public static final int
        getLivNapImgEvaluation01GreyId() {
            try{
                // Resolves "liv_nap_img_evaluation_01_grey", the 01 member of the evaluation
                // getters, which is placed apart from the others in this class.
                return SdkContext.usesCompiledResources() ?
                        R.drawable.liv_nap_img_evaluation_01_grey
                        : ResourceLookup.findResourceId(
                        "drawable", "liv_nap_img_evaluation_01_grey");
            } catch (Throwable e) {

            }
            // Zero when neither path yields an id.
            return 0;
        }

    }

}
