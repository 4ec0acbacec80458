/*
 * Maps each string and layout resource the SDK needs to an integer Android resource id, with one
 * static getter per resource, grouped by resource type into two nested holder classes. Every
 * getter calls SdkContext.useBundledResources() on each call. When that returns true, the id is
 * read from this package's R class; otherwise ResourceUtil.getIdentifier is given the resource
 * type and entry name as strings, so the id is found at runtime. Any Throwable on either path,
 * Errors included, is swallowed and becomes 0, which Android never assigns to a real resource, so
 * callers must treat 0 as no id. Nothing is cached, and the path is chosen again on every call.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * 资源 id：资源随 SDK 打包时直接取 R 中的常量，否则按类型和名称在运行时查找
 */
public final class ResourceIds {
    /**
     * 字符串 id
     */
    public final static class StringIds {
        /**
         * Id of unconnected_status_prompt. Like every getter here, it takes no arguments and keeps
         * no state. It asks SdkContext again on each call, so any change in what the flag reports
         * is seen on the next call rather than fixed at class load.
         */
        public final static int getUnconnectedStatusPromptId() {
            try {
                // The flag check sits inside the try block, so a Throwable thrown by SdkContext
                // itself also ends in 0 instead of propagating to the caller.
                if (SdkContext.useBundledResources()) {
                    // R is neither qualified nor imported, so this is the R class of
                    // com.lornetec.live800sdk. The field name must match the string literal in the
                    // else branch, or the two paths resolve different entries.
                    return R.string.unconnected_status_prompt;
                } else {
                    // The first argument is the resource type and stays "string" throughout
                    // StringIds. The second is the bare entry name, spelled exactly like the R
                    // field used in the bundled branch.
                    return ResourceUtil.getIdentifier("string", "unconnected_status_prompt");
                }
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also covers Errors such as
                // NoSuchFieldError or NoClassDefFoundError, which the JVM raises when a referenced
                // field or class cannot be linked. The caller sees only 0, with no exception and
                // nothing logged about the cause.
                return 0;
            }
        }

        /**
         * Id of message_support_maximum_500_words. The 500 is only part of the key text; nothing
         * here reads it as a number.
         */
        public final static int getMessageSupportMaximum500WordsId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.message_support_maximum_500_words;
                } else {
                    return ResourceUtil.getIdentifier("string", "message_support_maximum_500_words");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of reminder_text, chosen by the same flag check. A result of 0 means the lookup
         * threw, so check it before passing it to Resources.
         */
        public final static int getReminderTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.reminder_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "reminder_text");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of please_input_correct_info_collection. The literal and the R field spell the key
         * identically, which keeps both lookup paths on the same entry.
         */
        public final static int getPleaseInputCorrectInfoCollectionId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.please_input_correct_info_collection;
                } else {
                    return ResourceUtil.getIdentifier("string", "please_input_correct_info_collection");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of save_text. As with every getter here, the method name drops the underscores and
         * adds Id, while the key keeps the resource's own spelling.
         */
        public final static int getSaveTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.save_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "save_text");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of satisfaction_evaluation. A failure on either branch is turned into 0 by the catch
         * block, so this call never throws to its caller.
         */
        public final static int getSatisfactionEvaluationId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.satisfaction_evaluation;
                } else {
                    return ResourceUtil.getIdentifier("string", "satisfaction_evaluation");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of take_video_failed. The bundled branch refers to R.string directly, so a field that
         * is absent at compile time stops this class from building.
         */
        public final static int getTakeVideoFailedId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.take_video_failed;
                } else {
                    return ResourceUtil.getIdentifier("string", "take_video_failed");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of record_time_too_short. It is a different key from recording_time_too_short and
         * media_time_too_short, so swapping these getters changes which entry is returned.
         */
        public final static int getRecordTimeTooShortId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.record_time_too_short;
                } else {
                    return ResourceUtil.getIdentifier("string", "record_time_too_short");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of media_time_too_short, a separate entry from the record and recording keys around
         * it.
         */
        public final static int getMediaTimeTooShortId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.media_time_too_short;
                } else {
                    return ResourceUtil.getIdentifier("string", "media_time_too_short");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of record_time_00_00. The method name writes 0000, while the key separates the digit
         * pairs with an underscore, so search by the key rather than the method name.
         */
        public final static int getRecordTime0000Id() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.record_time_00_00;
                } else {
                    return ResourceUtil.getIdentifier("string", "record_time_00_00");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of please_turn_on_recording_permission. Only the id is resolved here; this method
         * neither checks nor requests any permission.
         */
        public final static int getPleaseTurnOnRecordingPermissionId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.please_turn_on_recording_permission;
                } else {
                    return ResourceUtil.getIdentifier("string", "please_turn_on_recording_permission");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of server_response_description, resolved at call time. The returned int is an id, not
         * the text itself.
         */
        public final static int getServerResponseDescriptionId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.server_response_description;
                } else {
                    return ResourceUtil.getIdentifier("string", "server_response_description");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of you_received_new_messages. Callers receive an int and must resolve the text
         * themselves through Android Resources.
         */
        public final static int getYouReceivedNewMessagesId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.you_received_new_messages;
                } else {
                    return ResourceUtil.getIdentifier("string", "you_received_new_messages");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of release_finger_and_cancel_sending. Its partner key, slide_up_and_cancel_sending,
         * is resolved by the next getter with its own lookup.
         */
        public final static int getReleaseFingerAndCancelSendingId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.release_finger_and_cancel_sending;
                } else {
                    return ResourceUtil.getIdentifier("string", "release_finger_and_cancel_sending");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of slide_up_and_cancel_sending. It shares no code with the previous getter, so any
         * change to the lookup rule has to be repeated in every method of this class.
         */
        public final static int getSlideUpAndCancelSendingId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.slide_up_and_cancel_sending;
                } else {
                    return ResourceUtil.getIdentifier("string", "slide_up_and_cancel_sending");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of switch_to_operator_loading. This is not the same key as loading_text or
         * waiting_to_loading, which have their own getters.
         */
        public final static int getSwitchToOperatorLoadingId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.switch_to_operator_loading;
                } else {
                    return ResourceUtil.getIdentifier("string", "switch_to_operator_loading");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of loading_text. The flag decides between the bundled R field and the runtime lookup,
         * as it does for every getter.
         */
        public final static int getLoadingTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.loading_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "loading_text");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of success_switch_to_manual_service. Keys containing manual_service are spread over
         * several getters, and each getter maps to exactly one key.
         */
        public final static int getSuccessSwitchToManualServiceId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.success_switch_to_manual_service;
                } else {
                    return ResourceUtil.getIdentifier("string", "success_switch_to_manual_service");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of abc_action_bar_up_description. Keys with the abc_ prefix go through exactly the
         * same flag check and lookup as the other keys here.
         */
        public final static int getAbcActionBarUpDescriptionId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_action_bar_up_description;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_action_bar_up_description");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of waiting_to_loading. The key must stay exactly as written, because both lookup
         * paths match it character for character.
         */
        public final static int getWaitingToLoadingId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.waiting_to_loading;
                } else {
                    return ResourceUtil.getIdentifier("string", "waiting_to_loading");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of send_robot_evaluate_message_failed. On any Throwable it returns 0 without logging,
         * so a failure here is silent.
         */
        public final static int getSendRobotEvaluateMessageFailedId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.send_robot_evaluate_message_failed;
                } else {
                    return ResourceUtil.getIdentifier("string", "send_robot_evaluate_message_failed");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of tap_back. Even this short key is passed whole, with the type kept separate as the
         * first getIdentifier argument.
         */
        public final static int getTapBackId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.tap_back;
                } else {
                    return ResourceUtil.getIdentifier("string", "tap_back");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of location_information. Each call repeats the lookup, so a caller that needs the id
         * often can keep the int itself.
         */
        public final static int getLocationInformationId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.location_information;
                } else {
                    return ResourceUtil.getIdentifier("string", "location_information");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of no_service_cannot_send_messages. It is one of several no_service keys, each with
         * its own getter and no fallback shared between them.
         */
        public final static int getNoServiceCannotSendMessagesId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.no_service_cannot_send_messages;
                } else {
                    return ResourceUtil.getIdentifier("string", "no_service_cannot_send_messages");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of robot_state_and_cannot_end_chat. The runtime branch asks only by type and name, so
         * the entry must exist under exactly this name.
         */
        public final static int getRobotStateAndCannotEndChatId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.robot_state_and_cannot_end_chat;
                } else {
                    return ResourceUtil.getIdentifier("string", "robot_state_and_cannot_end_chat");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of web_view_refresh_btn. Although the key mentions a button, it is fetched as a
         * string resource, not as a layout or view id.
         */
        public final static int getWebViewRefreshBtnId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.web_view_refresh_btn;
                } else {
                    return ResourceUtil.getIdentifier("string", "web_view_refresh_btn");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of wrong_method_is_called. Only the id of this text is resolved; the getter detects
         * nothing itself.
         */
        public final static int getWrongMethodIsCalledId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.wrong_method_is_called;
                } else {
                    return ResourceUtil.getIdentifier("string", "wrong_method_is_called");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of robot_message_exceeds_the_maximum_limit. No limit value is read or checked here.
         */
        public final static int getRobotMessageExceedsTheMaximumLimitId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.robot_message_exceeds_the_maximum_limit;
                } else {
                    return ResourceUtil.getIdentifier("string", "robot_message_exceeds_the_maximum_limit");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of robot_service_cannot_send_voice, the first of three robot_service keys that differ
         * only in the media word.
         */
        public final static int getRobotServiceCannotSendVoiceId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.robot_service_cannot_send_voice;
                } else {
                    return ResourceUtil.getIdentifier("string", "robot_service_cannot_send_voice");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of robot_service_cannot_send_pictures. The plural in the key must be kept, because
         * both lookups match the name exactly.
         */
        public final static int getRobotServiceCannotSendPicturesId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.robot_service_cannot_send_pictures;
                } else {
                    return ResourceUtil.getIdentifier("string", "robot_service_cannot_send_pictures");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of robot_service_cannot_send_video, the third key of the robot_service set, resolved
         * independently of the other two.
         */
        public final static int getRobotServiceCannotSendVideoId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.robot_service_cannot_send_video;
                } else {
                    return ResourceUtil.getIdentifier("string", "robot_service_cannot_send_video");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of recording_time_too_short. This key says recording, unlike record_time_too_short
         * earlier, and the two are separate entries.
         */
        public final static int getRecordingTimeTooShortId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.recording_time_too_short;
                } else {
                    return ResourceUtil.getIdentifier("string", "recording_time_too_short");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of unable_open_file_with_unknown_suffix. No file or suffix is inspected here; only
         * the message id is found.
         */
        public final static int getUnableOpenFileWithUnknownSuffixId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.unable_open_file_with_unknown_suffix;
                } else {
                    return ResourceUtil.getIdentifier("string", "unable_open_file_with_unknown_suffix");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of short_video. From here on the catch variable is named ex, which makes no
         * difference to the 0 result.
         */
        public final static int getShortVideoId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.short_video;
                } else {
                    return ResourceUtil.getIdentifier("string", "short_video");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of network_error. If the flag call itself throws, this still returns 0 rather than an
         * exception.
         */
        public final static int getNetworkErrorId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.network_error;
                } else {
                    return ResourceUtil.getIdentifier("string", "network_error");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of mic_permissions. The next getter resolves the separate mic_permissions_tip key.
         */
        public final static int getMicPermissionsId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.mic_permissions;
                } else {
                    return ResourceUtil.getIdentifier("string", "mic_permissions");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of mic_permissions_tip. The _tip suffix makes it a different entry, so this getter
         * and the previous one are not interchangeable.
         */
        public final static int getMicPermissionsTipId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.mic_permissions_tip;
                } else {
                    return ResourceUtil.getIdentifier("string", "mic_permissions_tip");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of no_service_and_cannot_end_chat. It is worded like robot_state_and_cannot_end_chat
         * but is a separate key.
         */
        public final static int getNoServiceAndCannotEndChatId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.no_service_and_cannot_end_chat;
                } else {
                    return ResourceUtil.getIdentifier("string", "no_service_and_cannot_end_chat");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of status_bar_notification_info_overflow, resolved through the same flag-driven
         * choice as every other string here.
         */
        public final static int getStatusBarNotificationInfoOverflowId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.status_bar_notification_info_overflow;
                } else {
                    return ResourceUtil.getIdentifier("string", "status_bar_notification_info_overflow");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of the bare no_service key. The longer no_service_ keys are not derived from it and
         * are each looked up on their own.
         */
        public final static int getNoServiceId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.no_service;
                } else {
                    return ResourceUtil.getIdentifier("string", "no_service");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of no_service_cannot_switch_to_manual_service, the longest of the no_service keys. A
         * misspelling in either copy of the name would send the two paths to different entries.
         */
        public final static int getNoServiceCannotSwitchToManualServiceId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.no_service_cannot_switch_to_manual_service;
                } else {
                    return ResourceUtil.getIdentifier("string", "no_service_cannot_switch_to_manual_service");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of picture_details, looked up as a string rather than as a layout.
         */
        public final static int getPictureDetailsId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.picture_details;
                } else {
                    return ResourceUtil.getIdentifier("string", "picture_details");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of quit_chat. The key whether_quit_chat has its own getter two methods below.
         */
        public final static int getQuitChatId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.quit_chat;
                } else {
                    return ResourceUtil.getIdentifier("string", "quit_chat");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of switch_to_manual_service_text. The _text suffix is part of the key and must appear
         * in both branches.
         */
        public final static int getSwitchToManualServiceTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.switch_to_manual_service_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "switch_to_manual_service_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of whether_quit_chat, resolved independently of quit_chat.
         */
        public final static int getWhetherQuitChatId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.whether_quit_chat;
                } else {
                    return ResourceUtil.getIdentifier("string", "whether_quit_chat");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of you_are_already_in_manual_mode_cannot_switch_to_manual_again. Long names are
         * matched character for character, so keep the literal in step with the R field.
         */
        public final static int getYouAreAlreadyInManualModeCannotSwitchToManualAgainId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.you_are_already_in_manual_mode_cannot_switch_to_manual_again;
                } else {
                    return ResourceUtil.getIdentifier("string", "you_are_already_in_manual_mode_cannot_switch_to_manual_again");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of search_menu_title, a key without the abc_ prefix that sits among the abc_ getters
         * and uses the same pattern.
         */
        public final static int getSearchMenuTitleId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.search_menu_title;
                } else {
                    return ResourceUtil.getIdentifier("string", "search_menu_title");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_action_menu_overflow_description. It starts a run of abc_ keys that all use
         * the identical two-path pattern.
         */
        public final static int getAbcActionMenuOverflowDescriptionId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_action_menu_overflow_description;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_action_menu_overflow_description");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_action_mode_done. A result of 0 means the lookup threw; it says nothing about
         * the text of the entry.
         */
        public final static int getAbcActionModeDoneId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_action_mode_done;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_action_mode_done");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_activity_chooser_view_see_all. This key separates activity_chooser_view with
         * underscores, unlike the key in the next getter.
         */
        public final static int getAbcActivityChooserViewSeeAllId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_activity_chooser_view_see_all;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_activity_chooser_view_see_all");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_activitychooserview_choose_application. Its key runs activitychooserview
         * together, so copying the spelling from the previous getter would miss the entry.
         */
        public final static int getAbcActivitychooserviewChooseApplicationId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_activitychooserview_choose_application;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_activitychooserview_choose_application");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_capital_off. Its counterpart, abc_capital_on, follows with a separate lookup.
         */
        public final static int getAbcCapitalOffId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_capital_off;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_capital_off");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_capital_on, resolved independently of abc_capital_off.
         */
        public final static int getAbcCapitalOnId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_capital_on;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_capital_on");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_body_1_material. The digit has its own underscore in the key, so
         * Body1 in the method name corresponds to body_1 in the resource.
         */
        public final static int getAbcFontFamilyBody1MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_body_1_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_body_1_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_body_2_material, which follows the same digit naming as body_1.
         */
        public final static int getAbcFontFamilyBody2MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_body_2_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_body_2_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_button_material. It is fetched as a string resource, so the
         * returned id names text, not a font file.
         */
        public final static int getAbcFontFamilyButtonMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_button_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_button_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_caption_material, using the same flag check as the other
         * font_family keys.
         */
        public final static int getAbcFontFamilyCaptionMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_caption_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_caption_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_display_1_material. Display1 in the method name maps to display_1
         * in the key.
         */
        public final static int getAbcFontFamilyDisplay1MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_display_1_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_display_1_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_display_2_material, with the same digit rule as display_1.
         */
        public final static int getAbcFontFamilyDisplay2MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_display_2_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_display_2_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_display_3_material; the digit again has its own underscore in the
         * key.
         */
        public final static int getAbcFontFamilyDisplay3MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_display_3_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_display_3_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_display_4_material, the last of the numbered display keys.
         */
        public final static int getAbcFontFamilyDisplay4MaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_display_4_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_display_4_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_headline_material, resolved like every other key in this run.
         */
        public final static int getAbcFontFamilyHeadlineMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_headline_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_headline_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_menu_material. As with the other font_family keys, 0 means the
         * lookup threw.
         */
        public final static int getAbcFontFamilyMenuMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_menu_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_menu_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_subhead_material. The key writes subhead as one word, matching the
         * method name.
         */
        public final static int getAbcFontFamilySubheadMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_subhead_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_subhead_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_font_family_title_material, the final font_family key.
         */
        public final static int getAbcFontFamilyTitleMaterialId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_font_family_title_material;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_font_family_title_material");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_search_hint. The abc_searchview_ keys that follow are separate entries with
         * their own getters.
         */
        public final static int getAbcSearchHintId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_search_hint;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_search_hint");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_searchview_description_clear, the first of five searchview description keys
         * that differ only in their last word.
         */
        public final static int getAbcSearchviewDescriptionClearId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_searchview_description_clear;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_searchview_description_clear");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_searchview_description_query.
         */
        public final static int getAbcSearchviewDescriptionQueryId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_searchview_description_query;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_searchview_description_query");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_searchview_description_search.
         */
        public final static int getAbcSearchviewDescriptionSearchId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_searchview_description_search;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_searchview_description_search");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_searchview_description_submit.
         */
        public final static int getAbcSearchviewDescriptionSubmitId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_searchview_description_submit;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_searchview_description_submit");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of abc_searchview_description_voice, the last of the searchview description keys.
         */
        public final static int getAbcSearchviewDescriptionVoiceId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.abc_searchview_description_voice;
                } else {
                    return ResourceUtil.getIdentifier("string", "abc_searchview_description_voice");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_album_page_selected_pic_too_much_error. No selection count is examined here;
         * only the id of the message is found.
         */
        public final static int getLivAlbumPageSelectedPicTooMuchErrorId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_album_page_selected_pic_too_much_error;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_album_page_selected_pic_too_much_error");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_picture_selector_too_large_toast_text. No size is measured here; this is only
         * the id of the text.
         */
        public final static int getLivPictureSelectorTooLargeToastTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_picture_selector_too_large_toast_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_picture_selector_too_large_toast_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_picture_selector_too_much_toast_text. It is a separate key from the
         * video_too_much variant two getters below.
         */
        public final static int getLivPictureSelectorTooMuchToastTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_picture_selector_too_much_toast_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_picture_selector_too_much_toast_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_picture_selector_video_duration_too_long_toast_text. No duration limit is read
         * or applied in this class.
         */
        public final static int getLivPictureSelectorVideoDurationTooLongToastTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_picture_selector_video_duration_too_long_toast_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_picture_selector_video_duration_too_long_toast_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_picture_selector_video_too_much_toast_text. Its key differs from the picture
         * variant only by video_.
         */
        public final static int getLivPictureSelectorVideoTooMuchToastTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_picture_selector_video_too_much_toast_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_picture_selector_video_too_much_toast_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_product_flow_send_btn_text. This is a string key despite btn in its name.
         */
        public final static int getLivProductFlowSendBtnTextId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_product_flow_send_btn_text;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_product_flow_send_btn_text");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_video_play_error_msg, resolved by the same flag check as the other liv_ keys.
         */
        public final static int getLivVideoPlayErrorMsgId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_video_play_error_msg;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_video_play_error_msg");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

        /**
         * Id of liv_voice_duration, the last string key. It is only an id, so any formatting of a
         * duration happens wherever the text is used.
         */
        public final static int getLivVoiceDurationId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.string.liv_voice_duration;
                } else {
                    return ResourceUtil.getIdentifier("string", "liv_voice_duration");
                }
            } catch (Throwable ex) {
                return 0;
            }
        }

    }

    /**
     * 布局 id
     */
    public final static class LayoutIds {
        /**
         * Id of the abc_tooltip layout. LayoutIds getters follow the same pattern as StringIds but
         * use R.layout and the type "layout". An id of 0 must not reach LayoutInflater.inflate or
         * Activity.setContentView, which fail on an id that names no resource.
         */
        public final static int getAbcTooltipId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.abc_tooltip;
                } else {
                    // The type argument here is "layout"; passing "string" with this name would
                    // search a different resource type.
                    return ResourceUtil.getIdentifier("layout", "abc_tooltip");
                }
            } catch (Throwable e) {
                // As in StringIds, any Throwable, Errors included, becomes 0 here, so a caller
                // inflating the result must check for it first.
                return 0;
            }
        }

        /**
         * Id of the liv_activity_common_image_view layout, resolved by the bundled-first or
         * runtime choice.
         */
        public final static int getLivActivityCommonImageViewId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_common_image_view;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_common_image_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_live800_chat layout. Its key contains the digits 800 as written;
         * nothing here interprets them.
         */
        public final static int getLivActivityLive800ChatId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_live800_chat;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_live800_chat");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_location_image_view layout, a separate entry from
         * liv_activity_common_image_view.
         */
        public final static int getLivActivityLocationImageViewId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_location_image_view;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_location_image_view");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_media layout. A result of 0 means the lookup threw.
         */
        public final static int getLivActivityMediaId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_media;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_media");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_photo_info_item layout. The name says item, but the lookup is the
         * same as for the whole-screen layouts.
         */
        public final static int getLivActivityPhotoInfoItemId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_photo_info_item;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_photo_info_item");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_picture_selector_preview layout, fetched through the same flag
         * check.
         */
        public final static int getLivActivityPictureSelectorPreviewId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_picture_selector_preview;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_picture_selector_preview");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_show_photo layout, resolved independently of show_video2 below.
         */
        public final static int getLivActivityShowPhotoId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_show_photo;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_show_photo");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_show_video2 layout. The 2 follows video with no underscore,
         * unlike the digit keys in StringIds, so both copies of the name must keep that spelling.
         */
        public final static int getLivActivityShowVideo2Id() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_show_video2;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_show_video2");
                }
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Id of the liv_activity_web layout, the last getter. Like the others, it returns 0
         * whenever either lookup path throws.
         */
        public final static int getLivActivityWebId() {
            try {
                if (SdkContext.useBundledResources()) {
                    return R.layout.liv_activity_web;
                } else {
                    return ResourceUtil.getIdentifier("layout", "liv_activity_web");
                }
            } catch (Throwable e) {
                return 0;
            }
        }
    }
}
