/*
 * Resolves the integer ids of views in the SDK's layouts, and picks a route on every call. When
 * SdkContext.isSdkMode() is true, the generated R.id field is read directly. Otherwise
 * ResUtil.getResId looks up the same entry by its string name under the "id" type. Every getter in
 * ViewIds has this one shape and turns any Throwable into 0, a value Android never assigns to a
 * real resource, so callers must test for 0 before they use the result. Nothing is cached and no
 * state is kept here, so a change of mode takes effect on the next call.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.context.SdkContext;
import com.lornetec.live800lib.util.ResUtil;

/**
 * 所有资源Id统一由该类获取 <br>
 * SdkContext.isSdkMode()为true时，通过R.id.XXX方式访问<br>
 * 否则通过ResUtil.getResId("id", "XXX")按名称查找<br>
 * 获取失败时返回0
 */
public final class ResourceIds {

    /**
     * 所有视图资源Id
     */
    public final static class ViewIds {

        /**
         * Returns the id named "spacer". The two branches agree only while the R.id field name and
         * the string literal match character for character.
         */
        public static final int getSpacerId() {
            // The try covers the mode check as well as both branches, so a failure in any of the
            // three ends in the same 0.
            try {
                // Only one operand of the conditional is evaluated. In SDK mode ResUtil is not
                // called, and outside SDK mode no R.id field is read.
                return SdkContext.isSdkMode() ? R.id.spacer : ResUtil.getResId("id", "spacer");
            } catch (Throwable e) {
                // Catching Throwable instead of Exception also traps Errors such as
                // NoClassDefFoundError or ExceptionInInitializerError raised while a class used
                // above is loaded. So even a class that cannot be loaded yields 0 here rather than
                // propagating.
                return 0;
            }
        }

        /**
         * Resolves "split_action_bar". R.id holds one field per name for the whole package, so
         * this single getter serves every layout that declares this id.
         */
        public static final int getSplitActionBarId() {
            try {
                // The lookup type is the literal "id" in every ViewIds getter. A different type
                // string would search another resource table under the same name.
                return SdkContext.isSdkMode() ? R.id.split_action_bar : ResUtil.getResId("id", "split_action_bar");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * "src_atop", "src_in" and "src_over" are three separate entries. Each getter resolves
         * only its own entry, so a missing one does not affect the other two.
         */
        public static final int getSrcAtopId() {
            try {
                return SdkContext.isSdkMode() ? R.id.src_atop : ResUtil.getResId("id", "src_atop");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "src_in". A result of 0 means the lookup failed, not that some view carries id
         * 0.
         */
        public static final int getSrcInId() {
            try {
                return SdkContext.isSdkMode() ? R.id.src_in : ResUtil.getResId("id", "src_in");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "src_over". The mode is read again on this call, so the result can differ from
         * an earlier call if SdkContext switched mode in between.
         */
        public static final int getSrcOverId() {
            try {
                return SdkContext.isSdkMode() ? R.id.src_over : ResUtil.getResId("id", "src_over");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "start". Short generic names are shared by every layout that declares them,
         * because R.id has one field per name.
         */
        public static final int getStartId() {
            try {
                return SdkContext.isSdkMode() ? R.id.start : ResUtil.getResId("id", "start");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "status_bar_latest_event_content". The compiler checks the R.id field name, but
         * nothing checks the string literal, so a typo in the literal breaks only the non-SDK
         * route.
         */
        public static final int getStatusBarLatestEventContentId() {
            try {
                return SdkContext.isSdkMode() ? R.id.status_bar_latest_event_content : ResUtil.getResId("id", "status_bar_latest_event_content");
            } catch (Throwable e) {
                // Returning 0 lets the caller carry on, so any view setup that uses this id must
                // itself guard the 0 case.
                return 0;
            }
        }

        /**
         * Resolves "picture_selector_toast_layout". It is looked up separately from
         * "picture_selector_toast_tv", so one can resolve while the other yields 0.
         */
        public static final int getPictureSelectorToastLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.picture_selector_toast_layout : ResUtil.getResId("id", "picture_selector_toast_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "picture_selector_toast_tv". It is an independent lookup from the layout entry
         * above.
         */
        public static final int getPictureSelectorToastTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.picture_selector_toast_tv : ResUtil.getResId("id", "picture_selector_toast_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "play_iv". Outside SDK mode the by-name lookup is repeated on each call, so
         * code that needs the id many times should keep the returned value.
         */
        public static final int getPlayIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.play_iv : ResUtil.getResId("id", "play_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "progress". This entry is distinct from "progressBar", "progress_circular" and
         * "progress_horizontal", and each of those has its own getter.
         */
        public static final int getProgressId() {
            try {
                return SdkContext.isSdkMode() ? R.id.progress : ResUtil.getResId("id", "progress");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The name keeps its camel case, "progressBar", in both branches. Rewriting the literal as
         * "progress_bar" would name a different entry.
         */
        public static final int getProgressBarId() {
            try {
                return SdkContext.isSdkMode() ? R.id.progressBar : ResUtil.getResId("id", "progressBar");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "progress_circular". A name that exists only as an R.id field in one build
         * resolves in SDK mode but not by name, and vice versa.
         */
        public static final int getProgressCircularId() {
            try {
                return SdkContext.isSdkMode() ? R.id.progress_circular : ResUtil.getResId("id", "progress_circular");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "progress_horizontal". It uses the same two-route scheme, with 0 on any thrown
         * failure.
         */
        public static final int getProgressHorizontalId() {
            try {
                return SdkContext.isSdkMode() ? R.id.progress_horizontal : ResUtil.getResId("id", "progress_horizontal");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "question_selection_desc_tv". This is the first of five
         * "question_selection_..." getters, and each one runs its own lookup.
         */
        public static final int getQuestionSelectionDescTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_selection_desc_tv : ResUtil.getResId("id", "question_selection_desc_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "question_selection_item_layout". Its result is unrelated to the other
         * "question_selection_..." ids; only the name prefix is shared.
         */
        public static final int getQuestionSelectionItemLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_selection_item_layout : ResUtil.getResId("id", "question_selection_item_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "question_selection_ok_iv".
         */
        public static final int getQuestionSelectionOkIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_selection_ok_iv : ResUtil.getResId("id", "question_selection_ok_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * "question_selection_spinner_dropdown_tv" and "question_selection_spinner_tv" differ only
         * by the "dropdown" segment. Calling the wrong one of these two getters returns a valid
         * but wrong id, with no 0 to flag the mistake.
         */
        public static final int getQuestionSelectionSpinnerDropdownTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_selection_spinner_dropdown_tv : ResUtil.getResId("id", "question_selection_spinner_dropdown_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "question_selection_spinner_tv", the entry without "dropdown" in its name.
         */
        public static final int getQuestionSelectionSpinnerTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_selection_spinner_tv : ResUtil.getResId("id", "question_selection_spinner_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "question_tv". This is a separate entry from the "question_selection_..." names
         * above.
         */
        public static final int getQuestionTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.question_tv : ResUtil.getResId("id", "question_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "radio".
         */
        public static final int getRadioId() {
            try {
                return SdkContext.isSdkMode() ? R.id.radio : ResUtil.getResId("id", "radio");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "refresh_tv".
         */
        public static final int getRefreshTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.refresh_tv : ResUtil.getResId("id", "refresh_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "related_issues_content". "related_issues_content", "related_issues_desc" and
         * "related_issues_view" are three separate entries with three getters.
         */
        public static final int getRelatedIssuesContentId() {
            try {
                return SdkContext.isSdkMode() ? R.id.related_issues_content : ResUtil.getResId("id", "related_issues_content");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "related_issues_desc".
         */
        public static final int getRelatedIssuesDescId() {
            try {
                return SdkContext.isSdkMode() ? R.id.related_issues_desc : ResUtil.getResId("id", "related_issues_desc");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "related_issues_view".
         */
        public static final int getRelatedIssuesViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.related_issues_view : ResUtil.getResId("id", "related_issues_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "resend_iv".
         */
        public static final int getResendIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.resend_iv : ResUtil.getResId("id", "resend_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "resolved_iv". It is unrelated to "unresolved_iv" further down, which has its
         * own getter.
         */
        public static final int getResolvedIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.resolved_iv : ResUtil.getResId("id", "resolved_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns only the plain "right" entry. "right_icon" and "right_side" are separate names
         * served by the next two getters.
         */
        public static final int getRightId() {
            try {
                return SdkContext.isSdkMode() ? R.id.right : ResUtil.getResId("id", "right");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "right_icon".
         */
        public static final int getRightIconId() {
            try {
                return SdkContext.isSdkMode() ? R.id.right_icon : ResUtil.getResId("id", "right_icon");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "right_side".
         */
        public static final int getRightSideId() {
            try {
                return SdkContext.isSdkMode() ? R.id.right_side : ResUtil.getResId("id", "right_side");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "rl". getRl1Id resolves "rl1", which is a different entry and not an index into
         * "rl".
         */
        public static final int getRlId() {
            try {
                return SdkContext.isSdkMode() ? R.id.rl : ResUtil.getResId("id", "rl");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "rl1". The digit is part of the name, so it appears unchanged in both the field
         * and the literal.
         */
        public static final int getRl1Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.rl1 : ResUtil.getResId("id", "rl1");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "root".
         */
        public static final int getRootId() {
            try {
                return SdkContext.isSdkMode() ? R.id.root : ResUtil.getResId("id", "root");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "action_bar_subtitle". Its counterpart, "action_bar_title", is resolved by
         * getActionBarTitleId further down.
         */
        public static final int getActionBarSubtitleId() {
            try {
                return SdkContext.isSdkMode() ? R.id.action_bar_subtitle : ResUtil.getResId("id", "action_bar_subtitle");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "top". Name matching is exact, so "top" and "topPanel" are unrelated entries.
         */
        public static final int getTopId() {
            try {
                return SdkContext.isSdkMode() ? R.id.top : ResUtil.getResId("id", "top");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "topPanel" with its capital P. A literal of "toppanel" would name a different,
         * probably absent, entry.
         */
        public static final int getTopPanelId() {
            try {
                return SdkContext.isSdkMode() ? R.id.topPanel : ResUtil.getResId("id", "topPanel");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "turn_to_man_view".
         */
        public static final int getTurnToManViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.turn_to_man_view : ResUtil.getResId("id", "turn_to_man_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv". The numbered names that follow, "tv1" to "tv4", are separate entries.
         */
        public static final int getTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv : ResUtil.getResId("id", "tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * "tv1" through "tv4" are resolved by four independent getters. For example, if only "tv3"
         * fails to resolve, only getTv3Id returns 0.
         */
        public static final int getTv1Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv1 : ResUtil.getResId("id", "tv1");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv2".
         */
        public static final int getTv2Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv2 : ResUtil.getResId("id", "tv2");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv3".
         */
        public static final int getTv3Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv3 : ResUtil.getResId("id", "tv3");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv4".
         */
        public static final int getTv4Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv4 : ResUtil.getResId("id", "tv4");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv_hint".
         */
        public static final int getTvHintId() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv_hint : ResUtil.getResId("id", "tv_hint");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tv_test".
         */
        public static final int getTvTestId() {
            try {
                return SdkContext.isSdkMode() ? R.id.tv_test : ResUtil.getResId("id", "tv_test");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "uniform". The name is looked up as an id entry, type "id", like every other
         * getter here.
         */
        public static final int getUniformId() {
            try {
                return SdkContext.isSdkMode() ? R.id.uniform : ResUtil.getResId("id", "uniform");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "unread_message_count_layout". It is independent of "unread_message_count_tv"
         * in the next getter.
         */
        public static final int getUnreadMessageCountLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.unread_message_count_layout : ResUtil.getResId("id", "unread_message_count_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "unread_message_count_tv".
         */
        public static final int getUnreadMessageCountTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.unread_message_count_tv : ResUtil.getResId("id", "unread_message_count_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "unresolved_iv". It is not derived from "resolved_iv", although the names share
         * a suffix.
         */
        public static final int getUnresolvedIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.unresolved_iv : ResUtil.getResId("id", "unresolved_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "up".
         */
        public static final int getUpId() {
            try {
                return SdkContext.isSdkMode() ? R.id.up : ResUtil.getResId("id", "up");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_close_iv". For example, if the lookup of "video_save_iv" fails,
         * getVideoSaveIvId returns 0 while this getter still returns its own id.
         */
        public static final int getVideoCloseIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_close_iv : ResUtil.getResId("id", "video_close_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_iv".
         */
        public static final int getVideoIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_iv : ResUtil.getResId("id", "video_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_layout_root".
         */
        public static final int getVideoLayoutRootId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_layout_root : ResUtil.getResId("id", "video_layout_root");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_loading_iv".
         */
        public static final int getVideoLoadingIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_loading_iv : ResUtil.getResId("id", "video_loading_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_reload_iv".
         */
        public static final int getVideoReloadIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_reload_iv : ResUtil.getResId("id", "video_reload_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_save_iv".
         */
        public static final int getVideoSaveIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_save_iv : ResUtil.getResId("id", "video_save_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_duration". The "video_selector_item_..." getters share
         * only a name prefix, and each does its own lookup.
         */
        public static final int getVideoSelectorItemDurationId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_duration : ResUtil.getResId("id", "video_selector_item_duration");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_icon".
         */
        public static final int getVideoSelectorItemIconId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_icon : ResUtil.getResId("id", "video_selector_item_icon");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_iv". It is a separate entry from
         * "video_selector_item_icon", even though the names are close.
         */
        public static final int getVideoSelectorItemIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_iv : ResUtil.getResId("id", "video_selector_item_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_layout". It is a distinct entry from
         * "video_selector_item_mark_layout" and from "video_selector_item_root".
         */
        public static final int getVideoSelectorItemLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_layout : ResUtil.getResId("id", "video_selector_item_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_mark_layout".
         */
        public static final int getVideoSelectorItemMarkLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_mark_layout : ResUtil.getResId("id", "video_selector_item_mark_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "status_bar_top".
         */
        public static final int getStatusBarTopId() {
            try {
                return SdkContext.isSdkMode() ? R.id.status_bar_top : ResUtil.getResId("id", "status_bar_top");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "statusbarutil_fake_status_bar_view". The "statusbarutil" part is written as
         * one lower-case word in both branches.
         */
        public static final int getStatusbarutilFakeStatusBarViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.statusbarutil_fake_status_bar_view : ResUtil.getResId("id", "statusbarutil_fake_status_bar_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "statusbarutil_translucent_view".
         */
        public static final int getStatusbarutilTranslucentViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.statusbarutil_translucent_view : ResUtil.getResId("id", "statusbarutil_translucent_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "submenuarrow", a single word with no underscores. The getter name keeps it
         * that way, so no separators may be added to the literal.
         */
        public static final int getSubmenuarrowId() {
            try {
                return SdkContext.isSdkMode() ? R.id.submenuarrow : ResUtil.getResId("id", "submenuarrow");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "submit_area".
         */
        public static final int getSubmitAreaId() {
            try {
                return SdkContext.isSdkMode() ? R.id.submit_area : ResUtil.getResId("id", "submit_area");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "swipe_ly".
         */
        public static final int getSwipeLyId() {
            try {
                return SdkContext.isSdkMode() ? R.id.swipe_ly : ResUtil.getResId("id", "swipe_ly");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tabMode" in camel case. The exact spelling, including the capital M, must
         * match in the field and in the literal.
         */
        public static final int getTabModeId() {
            try {
                return SdkContext.isSdkMode() ? R.id.tabMode : ResUtil.getResId("id", "tabMode");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "tag_transition_group". Any id named this way goes through the same two routes
         * as the view ids around it.
         */
        public static final int getTagTransitionGroupId() {
            try {
                return SdkContext.isSdkMode() ? R.id.tag_transition_group : ResUtil.getResId("id", "tag_transition_group");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "test1".
         */
        public static final int getTest1Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.test1 : ResUtil.getResId("id", "test1");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "text". "text2" is its own entry, resolved by the next getter.
         */
        public static final int getTextId() {
            try {
                return SdkContext.isSdkMode() ? R.id.text : ResUtil.getResId("id", "text");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "text2".
         */
        public static final int getText2Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.text2 : ResUtil.getResId("id", "text2");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "textSpacerNoButtons". It keeps its camel case and differs from
         * "textSpacerNoTitle" only in the last word.
         */
        public static final int getTextSpacerNoButtonsId() {
            try {
                return SdkContext.isSdkMode() ? R.id.textSpacerNoButtons : ResUtil.getResId("id", "textSpacerNoButtons");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "textSpacerNoTitle".
         */
        public static final int getTextSpacerNoTitleId() {
            try {
                return SdkContext.isSdkMode() ? R.id.textSpacerNoTitle : ResUtil.getResId("id", "textSpacerNoTitle");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time". "time_layout", "time_ll", "time_tv", "time_tv_1", "time_view" and
         * "timeTv" are all separate entries.
         */
        public static final int getTimeId() {
            try {
                return SdkContext.isSdkMode() ? R.id.time : ResUtil.getResId("id", "time");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "timeTv", not "time_tv". The Camel suffix only keeps this method's name apart
         * from getTimeTvId, which resolves "time_tv".
         */
        public static final int getTimeTvCamelId() {
            try {
                return SdkContext.isSdkMode() ? R.id.timeTv : ResUtil.getResId("id", "timeTv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time_layout".
         */
        public static final int getTimeLayoutId() {
            try {
                return SdkContext.isSdkMode() ? R.id.time_layout : ResUtil.getResId("id", "time_layout");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time_ll".
         */
        public static final int getTimeLlId() {
            try {
                return SdkContext.isSdkMode() ? R.id.time_ll : ResUtil.getResId("id", "time_ll");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time_tv", the entry with an underscore. "timeTv" is served by
         * getTimeTvCamelId.
         */
        public static final int getTimeTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.time_tv : ResUtil.getResId("id", "time_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time_tv_1", with an underscore before the digit, unlike "tv1" or "rl1".
         */
        public static final int getTimeTv1Id() {
            try {
                return SdkContext.isSdkMode() ? R.id.time_tv_1 : ResUtil.getResId("id", "time_tv_1");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "time_view".
         */
        public static final int getTimeViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.time_view : ResUtil.getResId("id", "time_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "title" only. "title_template", "title_tv" and "titleDividerNoCustom" each have
         * their own getter.
         */
        public static final int getTitleId() {
            try {
                return SdkContext.isSdkMode() ? R.id.title : ResUtil.getResId("id", "title");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "titleDividerNoCustom", spelled in camel case in both branches.
         */
        public static final int getTitleDividerNoCustomId() {
            try {
                return SdkContext.isSdkMode() ? R.id.titleDividerNoCustom : ResUtil.getResId("id", "titleDividerNoCustom");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "title_template".
         */
        public static final int getTitleTemplateId() {
            try {
                return SdkContext.isSdkMode() ? R.id.title_template : ResUtil.getResId("id", "title_template");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "title_tv".
         */
        public static final int getTitleTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.title_tv : ResUtil.getResId("id", "title_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "toast_error_icon". Its companion "toast_error_msg" is looked up separately, so
         * either one can be 0 on its own.
         */
        public static final int getToastErrorIconId() {
            try {
                return SdkContext.isSdkMode() ? R.id.toast_error_icon : ResUtil.getResId("id", "toast_error_icon");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "toast_error_msg".
         */
        public static final int getToastErrorMsgId() {
            try {
                return SdkContext.isSdkMode() ? R.id.toast_error_msg : ResUtil.getResId("id", "toast_error_msg");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "action_bar_title". It pairs with "action_bar_subtitle" above, but each is a
         * separate entry.
         */
        public static final int getActionBarTitleId() {
            try {
                return SdkContext.isSdkMode() ? R.id.action_bar_title : ResUtil.getResId("id", "action_bar_title");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "voiceInfoView" in camel case, while the neighbouring voice entries use
         * underscores. The literal must keep this exact form.
         */
        public static final int getVoiceInfoViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.voiceInfoView : ResUtil.getResId("id", "voiceInfoView");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "voice_record_tv".
         */
        public static final int getVoiceRecordTvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.voice_record_tv : ResUtil.getResId("id", "voice_record_tv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "voice_rl".
         */
        public static final int getVoiceRlId() {
            try {
                return SdkContext.isSdkMode() ? R.id.voice_rl : ResUtil.getResId("id", "voice_rl");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "voice_text_switch_iv".
         */
        public static final int getVoiceTextSwitchIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.voice_text_switch_iv : ResUtil.getResId("id", "voice_text_switch_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "web". "web_view" is a separate entry with its own getter.
         */
        public static final int getWebId() {
            try {
                return SdkContext.isSdkMode() ? R.id.web : ResUtil.getResId("id", "web");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "web_view".
         */
        public static final int getWebViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.web_view : ResUtil.getResId("id", "web_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "wrap_content" as an entry of type "id". Here the name is only an id, so it is
         * looked up among ids like any other.
         */
        public static final int getWrapContentId() {
            try {
                return SdkContext.isSdkMode() ? R.id.wrap_content : ResUtil.getResId("id", "wrap_content");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_selector_item_root".
         */
        public static final int getVideoSelectorItemRootId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_selector_item_root : ResUtil.getResId("id", "video_selector_item_root");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_surface_view".
         */
        public static final int getVideoSurfaceViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_surface_view : ResUtil.getResId("id", "video_surface_view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "video_thumbnail_iv".
         */
        public static final int getVideoThumbnailIvId() {
            try {
                return SdkContext.isSdkMode() ? R.id.video_thumbnail_iv : ResUtil.getResId("id", "video_thumbnail_iv");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "view". "view_bottom_all" is a different name and does not share this id.
         */
        public static final int getViewId() {
            try {
                return SdkContext.isSdkMode() ? R.id.view : ResUtil.getResId("id", "view");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "view_bottom_all".
         */
        public static final int getViewBottomAllId() {
            try {
                return SdkContext.isSdkMode() ? R.id.view_bottom_all : ResUtil.getResId("id", "view_bottom_all");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves "visitor_info_collection_declare_cb". Like every getter here, it gives 0 on any
         * thrown failure rather than propagating it.
         */
        public static final int getVisitorInfoCollectionDeclareCbId() {
            try {
                return SdkContext.isSdkMode() ? R.id.visitor_info_collection_declare_cb : ResUtil.getResId("id", "visitor_info_collection_declare_cb");
            } catch (Throwable e) {
                // A 0 from this last getter, as from any other, tells the caller that no id could
                // be resolved for the name in the current mode.
                return 0;
            }
        }
    }

}
