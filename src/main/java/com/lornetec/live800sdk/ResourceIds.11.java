/*
 * Maps named Android style and string resources to their integer ids through static getters
 * grouped into two nested holder classes, one for styles and one for strings. Each getter calls
 * SdkContext.useCompiledResources() and then takes one of two paths: it reads the generated R
 * constant, or it asks ResourceUtil.getResourceId for the id by resource type name and entry name.
 * Any Throwable raised on either path is caught and dropped, and the getter then returns 0. No
 * fields are kept, so every call repeats the mode check and the lookup, and the getters can be
 * called in any order.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * <P>Description: 资源的ids</p>
 */

public final class ResourceIds {

    /*
     * R.style
     */
    public static final class StyleIds {

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Display3
         */
        public static final int getBaseTextAppearanceDisplay3StyleId() {
            // Starts at 0 so that a throw anywhere in the lookup still leaves a defined return
            // value; Android treats id 0 as no resource (Resources.ID_NULL), so a caller that gets
            // 0 has nothing it can resolve.
            int result = 0;
            // The try covers the mode check as well as the chosen lookup, so a failure inside
            // SdkContext itself also ends in 0 and does not propagate.
            try {
                // Java evaluates only one operand of the conditional. When useCompiledResources()
                // is true, the R.style field is read and ResourceUtil is never called. When it is
                // false, no R field is read and the id comes from ResourceUtil with type "style"
                // and this entry name. The name string must match the R field name exactly;
                // otherwise the two modes would resolve different entries.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Display3 : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Display3");
            } catch (Throwable ignore) {
            }
            // Trace: with compiled mode on, the R constant comes back unchanged; with it off, the
            // value ResourceUtil returns comes back; if either path throws, the 0 set above is
            // returned. Nothing is cached, so a change in mode takes effect on the next call.
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Display4
         */
        public static final int getBaseTextAppearanceDisplay4StyleId() {
            // As with Display3, the default of 0 is what callers get if the lookup throws.
            int result = 0;
            try {
                // Catching Throwable rather than Exception means an Error raised while the R field
                // is resolved, or raised inside ResourceUtil, is also swallowed, so this getter
                // never throws to its caller.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Display4 : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Display4");
            } catch (Throwable ignore) {
            }
            // Returns either the id from whichever branch ran or the initial 0.
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Headline
         */
        public static final int getBaseTextAppearanceHeadlineStyleId() {
            int result = 0;
            try {
                // Headline follows the same rule. Example: if useCompiledResources() returns
                // false, the call made is ResourceUtil.getResourceId("style",
                // "Base_TextAppearance_AppCompat_Headline"), and a throw from it leaves 0.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Headline : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Headline");
            } catch (Throwable ignore) {
            }
            // The mode is read again on each call and the result is never stored, so two calls
            // made under different modes can return ids from different sources.
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Inverse
         */
        public static final int getBaseTextAppearanceInverseStyleId() {
            int result = 0;
            try {
                // Inverse style id: the R constant in compiled mode, otherwise the by-name lookup
                // under type "style"; a throw on either path gives 0.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Inverse : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Inverse");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Large
         */
        public static final int getBaseTextAppearanceLargeStyleId() {
            int result = 0;
            try {
                // Large style: the type string "style" here must stay in step with the R.style
                // field on the other branch, because the same entry has to be found by both
                // routes.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Large : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Large");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Large_Inverse
         */
        public static final int getBaseTextAppearanceLargeInverseStyleId() {
            int result = 0;
            try {
                // Large_Inverse: the name passed to ResourceUtil keeps the underscores of the R
                // field name exactly as written, since the by-name lookup uses the entry name and
                // not the getter name.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Large_Inverse : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Large_Inverse");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large
         */
        public static final int getBaseTextAppearanceLightWidgetPopupMenuLargeStyleId() {
            int result = 0;
            try {
                // The longest style entry here, the large popup-menu text appearance, follows the
                // same pattern: compiled id, or by-name id, or 0 after any Throwable.
                result = SdkContext.useCompiledResources() ? R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large : ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large");
            } catch (Throwable ignore) {
            }
            // The last style getter; like the six before it, it has no side effects beyond the
            // calls it makes.
            return result;
        }
    }

    /*
     * R.string
     */
    public static final class StringIds {

        /**
         * 获取上下文R.string.abc_shareactionprovider_share_with
         */
        public static final int getShareActionProviderShareWithId() {
            // String ids use the type name "string" on the by-name path and R.string on the
            // compiled path. Example: with compiled mode off, this becomes
            // ResourceUtil.getResourceId("string", "abc_shareactionprovider_share_with").
            int result = 0;
            try {
                result = SdkContext.useCompiledResources() ? R.string.abc_shareactionprovider_share_with : ResourceUtil.getResourceId("string", "abc_shareactionprovider_share_with");
            } catch (Throwable ignore) {
            }
            // A return of 0 means the lookup threw; since the catch body is empty, no log or other
            // signal is given, so callers can only spot the failure by checking for 0.
            return result;
        }

        /**
         * 获取上下文R.string.abc_shareactionprovider_share_with_application
         */
        public static final int getShareActionProviderShareWithApplicationId() {
            int result = 0;
            try {
                // Share-with-application text: the compiled path reads the R.string field and
                // ignores ResourceUtil; the fallback reads the id by name; any throw leaves 0.
                result = SdkContext.useCompiledResources() ? R.string.abc_shareactionprovider_share_with_application : ResourceUtil.getResourceId("string", "abc_shareactionprovider_share_with_application");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.abc_toolbar_collapse_description
         */
        public static final int getToolbarCollapseDescriptionId() {
            int result = 0;
            try {
                // Toolbar collapse description: same two-way choice, with the name string kept
                // identical to the R.string field name.
                result = SdkContext.useCompiledResources() ? R.string.abc_toolbar_collapse_description : ResourceUtil.getResourceId("string", "abc_toolbar_collapse_description");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.button_cancel_text
         */
        public static final int getButtonCancelTextId() {
            int result = 0;
            try {
                // Cancel-button text id; a Throwable from SdkContext, from the R field or from
                // ResourceUtil all end in the same 0.
                result = SdkContext.useCompiledResources() ? R.string.button_cancel_text : ResourceUtil.getResourceId("string", "button_cancel_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.camera_permissions
         */
        public static final int getCameraPermissionsId() {
            int result = 0;
            try {
                // Camera-permission text: compiled mode gives R.string.camera_permissions
                // directly; otherwise the name "camera_permissions" under type "string" is looked
                // up.
                result = SdkContext.useCompiledResources() ? R.string.camera_permissions : ResourceUtil.getResourceId("string", "camera_permissions");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.cannot_get_file_server_url
         */
        public static final int getCannotGetFileServerUrlId() {
            int result = 0;
            try {
                // File-server URL error text: the fallback branch runs only when
                // useCompiledResources() returns false at this call.
                result = SdkContext.useCompiledResources() ? R.string.cannot_get_file_server_url : ResourceUtil.getResourceId("string", "cannot_get_file_server_url");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.connection_failed
         */
        public static final int getConnectionFailedId() {
            int result = 0;
            try {
                // Connection-failed text: if useCompiledResources() itself throws, neither branch
                // runs and 0 is returned.
                result = SdkContext.useCompiledResources() ? R.string.connection_failed : ResourceUtil.getResourceId("string", "connection_failed");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.contact_after_a_while
         */
        public static final int getContactAfterAWhileId() {
            int result = 0;
            try {
                // Contact-after-a-while text; the by-name key is "contact_after_a_while" and must
                // keep matching the R field if either is renamed.
                result = SdkContext.useCompiledResources() ? R.string.contact_after_a_while : ResourceUtil.getResourceId("string", "contact_after_a_while");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.current_status_unknown
         */
        public static final int getCurrentStatusUnknownId() {
            int result = 0;
            try {
                // Unknown-status text: the compiled constant, the name-resolved id, or 0 on any
                // Throwable.
                result = SdkContext.useCompiledResources() ? R.string.current_status_unknown : ResourceUtil.getResourceId("string", "current_status_unknown");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.customer_service_offline
         */
        public static final int getCustomerServiceOfflineId() {
            int result = 0;
            try {
                // Offline-service text; nothing is cached, so every call performs the mode check
                // again.
                result = SdkContext.useCompiledResources() ? R.string.customer_service_offline : ResourceUtil.getResourceId("string", "customer_service_offline");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.dialog_call_phone
         */
        public static final int getDialogCallPhoneId() {
            int result = 0;
            try {
                // Call-phone dialog title id, resolved the same way; only one branch executes per
                // call.
                result = SdkContext.useCompiledResources() ? R.string.dialog_call_phone : ResourceUtil.getResourceId("string", "dialog_call_phone");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.dialog_call_phone_content
         */
        public static final int getDialogCallPhoneContentId() {
            int result = 0;
            try {
                // Call-phone dialog body text; a rename of the resource needs both the R.string
                // reference and this name string changed together.
                result = SdkContext.useCompiledResources() ? R.string.dialog_call_phone_content : ResourceUtil.getResourceId("string", "dialog_call_phone_content");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.dialog_permissions_always_deny_confirm_text
         */
        public static final int getDialogPermissionsAlwaysDenyConfirmTextId() {
            int result = 0;
            try {
                // Confirm-button text for the always-deny permission dialog: in by-name mode the
                // call is ResourceUtil.getResourceId("string",
                // "dialog_permissions_always_deny_confirm_text").
                result = SdkContext.useCompiledResources() ? R.string.dialog_permissions_always_deny_confirm_text : ResourceUtil.getResourceId("string", "dialog_permissions_always_deny_confirm_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.dialog_permissions_always_deny_content
         */
        public static final int getDialogPermissionsAlwaysDenyContentId() {
            int result = 0;
            try {
                // Body text of the same always-deny dialog; like its siblings, it returns 0 rather
                // than throwing when the lookup fails.
                result = SdkContext.useCompiledResources() ? R.string.dialog_permissions_always_deny_content : ResourceUtil.getResourceId("string", "dialog_permissions_always_deny_content");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.dialog_permissions_always_deny_title
         */
        public static final int getDialogPermissionsAlwaysDenyTitleId() {
            int result = 0;
            try {
                // Title of the always-deny dialog; the three dialog getters are independent, so
                // one can fail and return 0 while the others succeed.
                result = SdkContext.useCompiledResources() ? R.string.dialog_permissions_always_deny_title : ResourceUtil.getResourceId("string", "dialog_permissions_always_deny_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.downloading
         */
        public static final int getDownloadingId() {
            int result = 0;
            try {
                // Downloading text: compiled mode returns R.string.downloading, and the fallback
                // looks up "downloading" under "string".
                result = SdkContext.useCompiledResources() ? R.string.downloading : ResourceUtil.getResourceId("string", "downloading");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.end_chat_successfully
         */
        public static final int getEndChatSuccessfullyId() {
            int result = 0;
            try {
                // End-chat success text; the empty catch makes 0 the only failure signal.
                result = SdkContext.useCompiledResources() ? R.string.end_chat_successfully : ResourceUtil.getResourceId("string", "end_chat_successfully");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.error_gif
         */
        public static final int getErrorGifId() {
            int result = 0;
            try {
                // GIF error text id, chosen by the same mode check made at this call.
                result = SdkContext.useCompiledResources() ? R.string.error_gif : ResourceUtil.getResourceId("string", "error_gif");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.evaluation_failed
         */
        public static final int getEvaluationFailedId() {
            int result = 0;
            try {
                // Evaluation-failure text; on the fallback path the type and name arguments go to
                // ResourceUtil in that order, "string" first.
                result = SdkContext.useCompiledResources() ? R.string.evaluation_failed : ResourceUtil.getResourceId("string", "evaluation_failed");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.evaluation_success
         */
        public static final int getEvaluationSuccessId() {
            int result = 0;
            try {
                // Evaluation-success text, the counterpart of the getter above; each resolves
                // independently.
                result = SdkContext.useCompiledResources() ? R.string.evaluation_success : ResourceUtil.getResourceId("string", "evaluation_success");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.failed_switch_to_manual_service
         */
        public static final int getFailedSwitchToManualServiceId() {
            int result = 0;
            try {
                // Text for a failed switch to manual service: compiled constant or by-name id,
                // with 0 after any Throwable.
                result = SdkContext.useCompiledResources() ? R.string.failed_switch_to_manual_service : ResourceUtil.getResourceId("string", "failed_switch_to_manual_service");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.file_error
         */
        public static final int getFileErrorId() {
            int result = 0;
            try {
                // File error text; an Error thrown during lookup is caught here too, because the
                // handler takes Throwable.
                result = SdkContext.useCompiledResources() ? R.string.file_error : ResourceUtil.getResourceId("string", "file_error");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.file_io_exception
         */
        public static final int getFileIoExceptionId() {
            int result = 0;
            try {
                // File I/O exception text id, resolved by the shared two-branch pattern.
                result = SdkContext.useCompiledResources() ? R.string.file_io_exception : ResourceUtil.getResourceId("string", "file_io_exception");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.file_story_permissions
         */
        public static final int getFileStoryPermissionsId() {
            int result = 0;
            try {
                // File-storage permission text, keyed by the entry name "file_story_permissions"
                // exactly as the R field spells it, since the lookup goes by this name.
                result = SdkContext.useCompiledResources() ? R.string.file_story_permissions : ResourceUtil.getResourceId("string", "file_story_permissions");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.get_info_http_interface_cannot_get_code
         */
        public static final int getInfoHttpInterfaceCannotGetCodeId() {
            int result = 0;
            try {
                // Text for an info request whose response yields no code; the fallback name is the
                // full entry name, not the shorter getter name.
                result = SdkContext.useCompiledResources() ? R.string.get_info_http_interface_cannot_get_code : ResourceUtil.getResourceId("string", "get_info_http_interface_cannot_get_code");
            } catch (Throwable ignore) {
            }
            return result;
        }


        /**
         * 获取上下文R.string.get_info_http_interface_returns_empty
         */
        public static final int getInfoHttpInterfaceReturnsEmptyId() {
            int result = 0;
            try {
                // Text for an info request that returns empty; same resolution, returning 0 if the
                // lookup throws.
                result = SdkContext.useCompiledResources() ? R.string.get_info_http_interface_returns_empty : ResourceUtil.getResourceId("string", "get_info_http_interface_returns_empty");
            } catch (Throwable ignore) {
            }
            return result;
        }


        /**
         * 获取上下文R.string.abc_action_bar_home_description
         */
        public static final int getActionBarHomeDescriptionId() {
            int result = 0;
            try {
                // Action-bar home description: in compiled mode the R.string field value is
                // returned without ResourceUtil being called.
                result = SdkContext.useCompiledResources() ? R.string.abc_action_bar_home_description : ResourceUtil.getResourceId("string", "abc_action_bar_home_description");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_page_send_btn_text
         */
        public static final int getLivAlbumPageSendBtnTextId() {
            int result = 0;
            try {
                // Album-page send-button text; the by-name lookup uses
                // "liv_album_page_send_btn_text".
                result = SdkContext.useCompiledResources() ? R.string.liv_album_page_send_btn_text : ResourceUtil.getResourceId("string", "liv_album_page_send_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_page_title_text
         */
        public static final int getLivAlbumPageTitleTextId() {
            int result = 0;
            try {
                // Album-page title text, resolved from the same mode read at this call.
                result = SdkContext.useCompiledResources() ? R.string.liv_album_page_title_text : ResourceUtil.getResourceId("string", "liv_album_page_title_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_video_compressing
         */
        public static final int getLivAlbumVideoCompressingId() {
            int result = 0;
            try {
                // Video-compressing text; if both branches could succeed, the mode alone decides
                // which id is returned.
                result = SdkContext.useCompiledResources() ? R.string.liv_album_video_compressing : ResourceUtil.getResourceId("string", "liv_album_video_compressing");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_video_compressing_failed_toast_text
         */
        public static final int getLivAlbumVideoCompressingFailedToastTextId() {
            int result = 0;
            try {
                // Toast text for failed video compression: compiled id, by-name id, or 0.
                result = SdkContext.useCompiledResources() ? R.string.liv_album_video_compressing_failed_toast_text : ResourceUtil.getResourceId("string", "liv_album_video_compressing_failed_toast_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_chat_title
         */
        public static final int getLivChatTitleId() {
            int result = 0;
            try {
                // Chat title text; the getter below resolves a separate entry whose name ends in
                // "_1", so the two are not aliases.
                result = SdkContext.useCompiledResources() ? R.string.liv_chat_title : ResourceUtil.getResourceId("string", "liv_chat_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_chat_title_1
         */
        public static final int getLivChatTitle1Id() {
            int result = 0;
            try {
                // Second chat title entry, "liv_chat_title_1"; its name string must keep the
                // suffix to match R.string.liv_chat_title_1.
                result = SdkContext.useCompiledResources() ? R.string.liv_chat_title_1 : ResourceUtil.getResourceId("string", "liv_chat_title_1");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_deny
         */
        public static final int getLivDenyId() {
            int result = 0;
            try {
                // Deny text; the matching accept text is resolved by its own getter further down,
                // and the two do not depend on each other.
                result = SdkContext.useCompiledResources() ? R.string.liv_deny : ResourceUtil.getResourceId("string", "liv_deny");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_dialog_permissions_reason_camera
         */
        public static final int getLivDialogPermissionsReasonCameraId() {
            int result = 0;
            try {
                // Camera reason text for the permission dialog; the fallback key is
                // "liv_dialog_permissions_reason_camera".
                result = SdkContext.useCompiledResources() ? R.string.liv_dialog_permissions_reason_camera : ResourceUtil.getResourceId("string", "liv_dialog_permissions_reason_camera");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_dialog_permissions_reason_gallery
         */
        public static final int getLivDialogPermissionsReasonGalleryId() {
            int result = 0;
            try {
                // Gallery reason text for the permission dialog, resolved the same way and
                // returning 0 on failure.
                result = SdkContext.useCompiledResources() ? R.string.liv_dialog_permissions_reason_gallery : ResourceUtil.getResourceId("string", "liv_dialog_permissions_reason_gallery");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_dialog_permissions_reason_video_record
         */
        public static final int getLivDialogPermissionsReasonVideoRecordId() {
            int result = 0;
            try {
                // Video-record reason text; one of four reason getters, each of which resolves its
                // own entry.
                result = SdkContext.useCompiledResources() ? R.string.liv_dialog_permissions_reason_video_record : ResourceUtil.getResourceId("string", "liv_dialog_permissions_reason_video_record");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_dialog_permissions_reason_voice_record
         */
        public static final int getLivDialogPermissionsReasonVoiceRecordId() {
            int result = 0;
            try {
                // Voice-record reason text; like the other reasons, the id is taken from R or by
                // name according to the mode at this call.
                result = SdkContext.useCompiledResources() ? R.string.liv_dialog_permissions_reason_voice_record : ResourceUtil.getResourceId("string", "liv_dialog_permissions_reason_voice_record");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_coupon_expire_date_desc_text
         */
        public static final int getLivNapCouponExpireDateDescTextId() {
            int result = 0;
            try {
                // Coupon expiry description text id; the name string carries the full entry name
                // with its "_desc_text" ending.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_coupon_expire_date_desc_text : ResourceUtil.getResourceId("string", "liv_nap_coupon_expire_date_desc_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_coupon_received_text
         */
        public static final int getLivNapCouponReceivedTextId() {
            int result = 0;
            try {
                // Coupon-received text: compiled constant in compiled mode, otherwise
                // "liv_nap_coupon_received_text" looked up by name.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_coupon_received_text : ResourceUtil.getResourceId("string", "liv_nap_coupon_received_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_gift_card_flow_send_btn_text
         */
        public static final int getLivNapGiftCardFlowSendBtnTextId() {
            int result = 0;
            try {
                // Send-button text for the gift-card flow; a Throwable anywhere leaves 0.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_gift_card_flow_send_btn_text : ResourceUtil.getResourceId("string", "liv_nap_gift_card_flow_send_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_gift_card_flow_tips_text
         */
        public static final int getLivNapGiftCardFlowTipsTextId() {
            int result = 0;
            try {
                // Tips text for the gift-card flow, a separate entry from the send-button text
                // above.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_gift_card_flow_tips_text : ResourceUtil.getResourceId("string", "liv_nap_gift_card_flow_tips_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_order_flow_tips_text
         */
        public static final int getLivNapOrderFlowTipsTextId() {
            int result = 0;
            try {
                // Tips text for the order flow; only one of R or ResourceUtil is touched per call.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_order_flow_tips_text : ResourceUtil.getResourceId("string", "liv_nap_order_flow_tips_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_order_msg_number_text
         */
        public static final int getLivNapOrderMsgNumberTextId() {
            int result = 0;
            try {
                // Order-message number label id, resolved through the shared pattern.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_order_msg_number_text : ResourceUtil.getResourceId("string", "liv_nap_order_msg_number_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_order_msg_time_text
         */
        public static final int getLivNapOrderMsgTimeTextId() {
            int result = 0;
            try {
                // Order-message time label id; if the mode flips between calls, the source of the
                // id flips with it.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_order_msg_time_text : ResourceUtil.getResourceId("string", "liv_nap_order_msg_time_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_product_flow_tips_text
         */
        public static final int getLivNapProductFlowTipsTextId() {
            int result = 0;
            try {
                // Tips text for the product flow: compiled id, by-name id, or 0.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_product_flow_tips_text : ResourceUtil.getResourceId("string", "liv_nap_product_flow_tips_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_survey_repeat_limit_text
         */
        public static final int getLivNapSurveyRepeatLimitTextId() {
            int result = 0;
            try {
                // Text for the survey repeat limit; the fallback key is
                // "liv_nap_survey_repeat_limit_text".
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_survey_repeat_limit_text : ResourceUtil.getResourceId("string", "liv_nap_survey_repeat_limit_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_survey_submit_limit_text
         */
        public static final int getLivNapSurveySubmitLimitTextId() {
            int result = 0;
            try {
                // Text for the survey submit limit, distinct from the obsolete-submit entry below.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_survey_submit_limit_text : ResourceUtil.getResourceId("string", "liv_nap_survey_submit_limit_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_nap_survey_submit_obsolete_limit_text
         */
        public static final int getLivNapSurveySubmitObsoleteLimitTextId() {
            int result = 0;
            try {
                // Text for the obsolete-survey submit limit; the name string includes "obsolete"
                // to match its R field.
                result = SdkContext.useCompiledResources() ? R.string.liv_nap_survey_submit_obsolete_limit_text : ResourceUtil.getResourceId("string", "liv_nap_survey_submit_obsolete_limit_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_order_flow_send_btn_text
         */
        public static final int getLivOrderFlowSendBtnTextId() {
            int result = 0;
            try {
                // Send-button text for the order flow, not the same entry as the gift-card send
                // button above.
                result = SdkContext.useCompiledResources() ? R.string.liv_order_flow_send_btn_text : ResourceUtil.getResourceId("string", "liv_order_flow_send_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_picture_read_failed_text
         */
        public static final int getLivPictureReadFailedTextId() {
            int result = 0;
            try {
                // Picture read-failure text, resolved from the mode read at this call.
                result = SdkContext.useCompiledResources() ? R.string.liv_picture_read_failed_text : ResourceUtil.getResourceId("string", "liv_picture_read_failed_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_picture_selector_count_text
         */
        public static final int getLivPictureSelectorCountTextId() {
            int result = 0;
            try {
                // Picture-selector count text id; only the id is returned, and any formatting of
                // the text is left to the caller.
                result = SdkContext.useCompiledResources() ? R.string.liv_picture_selector_count_text : ResourceUtil.getResourceId("string", "liv_picture_selector_count_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_picture_selector_send_btn_text
         */
        public static final int getLivPictureSelectorSendBtnTextId() {
            int result = 0;
            try {
                // Picture-selector send-button text: compiled constant or by-name lookup, with 0
                // after a throw.
                result = SdkContext.useCompiledResources() ? R.string.liv_picture_selector_send_btn_text : ResourceUtil.getResourceId("string", "liv_picture_selector_send_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_declare_req_text
         */
        public static final int getInfoCollectionDeclareReqTextId() {
            int result = 0;
            try {
                // Required-declaration text for the info-collection form; the by-name key is
                // "info_collection_declare_req_text".
                result = SdkContext.useCompiledResources() ? R.string.info_collection_declare_req_text : ResourceUtil.getResourceId("string", "info_collection_declare_req_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_gender_female_text
         */
        public static final int getInfoCollectionGenderFemaleTextId() {
            int result = 0;
            try {
                // Female option text for the info-collection form; the male counterpart follows as
                // an independent getter.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_gender_female_text : ResourceUtil.getResourceId("string", "info_collection_gender_female_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_gender_male_text
         */
        public static final int getInfoCollectionGenderMaleTextId() {
            int result = 0;
            try {
                // Male option text, resolved and defaulted to 0 the same way as the female one.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_gender_male_text : ResourceUtil.getResourceId("string", "info_collection_gender_male_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_msg_submit_btn_text
         */
        public static final int getInfoCollectionMsgSubmitBtnTextId() {
            int result = 0;
            try {
                // Submit-button text for an info-collection message, a separate entry from the
                // page submit button below.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_msg_submit_btn_text : ResourceUtil.getResourceId("string", "info_collection_msg_submit_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_page_submit_btn_text
         */
        public static final int getInfoCollectionPageSubmitBtnTextId() {
            int result = 0;
            try {
                // Submit-button text for the info-collection page; the name must keep the "page"
                // segment to match R.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_page_submit_btn_text : ResourceUtil.getResourceId("string", "info_collection_page_submit_btn_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_page_title
         */
        public static final int getInfoCollectionPageTitleId() {
            int result = 0;
            try {
                // Title of the info-collection page: compiled id or by-name id under "string".
                result = SdkContext.useCompiledResources() ? R.string.info_collection_page_title : ResourceUtil.getResourceId("string", "info_collection_page_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_question_selection_title
         */
        public static final int getInfoCollectionQuestionSelectionTitleId() {
            int result = 0;
            try {
                // Title for question selection; a Throwable in either branch is swallowed and
                // yields 0.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_question_selection_title : ResourceUtil.getResourceId("string", "info_collection_question_selection_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.info_collection_question_unselected_text
         */
        public static final int getInfoCollectionQuestionUnselectedTextId() {
            int result = 0;
            try {
                // Text for an unselected question, resolved through the shared two-branch lookup.
                result = SdkContext.useCompiledResources() ? R.string.info_collection_question_unselected_text : ResourceUtil.getResourceId("string", "info_collection_question_unselected_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.json_format_error
         */
        public static final int getJsonFormatErrorId() {
            int result = 0;
            try {
                // JSON format error text; in by-name mode the call is
                // ResourceUtil.getResourceId("string", "json_format_error").
                result = SdkContext.useCompiledResources() ? R.string.json_format_error : ResourceUtil.getResourceId("string", "json_format_error");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_camera_more_collection_cell_title
         */
        public static final int getLibInputCameraMoreCollectionCellTitleId() {
            int result = 0;
            try {
                // Camera cell title in the input panel's more-options collection; the picture and
                // video cells below resolve their own entries.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_camera_more_collection_cell_title : ResourceUtil.getResourceId("string", "lib_input_camera_more_collection_cell_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_chat_end_input_view_placeholder
         */
        public static final int getLibInputChatEndInputViewPlaceholderId() {
            int result = 0;
            try {
                // Input placeholder shown after a chat ends: R constant or by-name id, defaulting
                // to 0.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_chat_end_input_view_placeholder : ResourceUtil.getResourceId("string", "lib_input_chat_end_input_view_placeholder");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_hold_and_talk
         */
        public static final int getLibInputHoldAndTalkId() {
            int result = 0;
            try {
                // Hold-to-talk text; the compiled branch reads R.string.lib_input_hold_and_talk
                // without calling ResourceUtil.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_hold_and_talk : ResourceUtil.getResourceId("string", "lib_input_hold_and_talk");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_input_hint
         */
        public static final int getLibInputInputHintId() {
            int result = 0;
            try {
                // Input hint text id, looked up by "lib_input_input_hint" when compiled resources
                // are off.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_input_hint : ResourceUtil.getResourceId("string", "lib_input_input_hint");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_picture_more_collection_cell_title
         */
        public static final int getLibInputPictureMoreCollectionCellTitleId() {
            int result = 0;
            try {
                // Picture cell title in the more-options collection, resolved independently of the
                // camera and video titles.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_picture_more_collection_cell_title : ResourceUtil.getResourceId("string", "lib_input_picture_more_collection_cell_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_satisfaction_evaluation_cell_title
         */
        public static final int getLibInputSatisfactionEvaluationCellTitleId() {
            int result = 0;
            try {
                // Cell title for satisfaction evaluation; on failure, 0 is returned and nothing is
                // logged.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_satisfaction_evaluation_cell_title : ResourceUtil.getResourceId("string", "lib_input_satisfaction_evaluation_cell_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_send
         */
        public static final int getLibInputSendId() {
            int result = 0;
            try {
                // Send text for the input panel, a different entry from the various send-button
                // texts above.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_send : ResourceUtil.getResourceId("string", "lib_input_send");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_input_video_more_collection_cell_title
         */
        public static final int getLibInputVideoMoreCollectionCellTitleId() {
            int result = 0;
            try {
                // Video cell title in the more-options collection: compiled id or by-name id, with
                // 0 after any Throwable.
                result = SdkContext.useCompiledResources() ? R.string.lib_input_video_more_collection_cell_title : ResourceUtil.getResourceId("string", "lib_input_video_more_collection_cell_title");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_recycler_contact_operator
         */
        public static final int getLibRecyclerContactOperatorId() {
            int result = 0;
            try {
                // Contact-operator text in the message list; its name starts with "lib_recycler",
                // which must also prefix the R field.
                result = SdkContext.useCompiledResources() ? R.string.lib_recycler_contact_operator : ResourceUtil.getResourceId("string", "lib_recycler_contact_operator");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.lib_recycler_copy_content_to_paste_board
         */
        public static final int getLibRecyclerCopyContentToPasteBoardId() {
            int result = 0;
            try {
                // Copy-to-clipboard text in the message list, resolved by the same pattern.
                result = SdkContext.useCompiledResources() ? R.string.lib_recycler_copy_content_to_paste_board : ResourceUtil.getResourceId("string", "lib_recycler_copy_content_to_paste_board");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_accept
         */
        public static final int getLivAcceptId() {
            int result = 0;
            try {
                // Accept text; it pairs with the deny text above but is looked up separately.
                result = SdkContext.useCompiledResources() ? R.string.liv_accept : ResourceUtil.getResourceId("string", "liv_accept");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_adidas_order_id_title_text
         */
        public static final int getLivAdidasOrderIdTitleTextId() {
            int result = 0;
            try {
                // Order-id title text; the entry name passed to ResourceUtil must equal the
                // R.string field name used on the compiled branch.
                result = SdkContext.useCompiledResources() ? R.string.liv_adidas_order_id_title_text : ResourceUtil.getResourceId("string", "liv_adidas_order_id_title_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_adidas_order_total_price_text
         */
        public static final int getLivAdidasOrderTotalPriceTextId() {
            int result = 0;
            try {
                // Total-price text for the same order display; resolved independently, and it
                // returns 0 if its own lookup throws.
                result = SdkContext.useCompiledResources() ? R.string.liv_adidas_order_total_price_text : ResourceUtil.getResourceId("string", "liv_adidas_order_total_price_text");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_group_name_all
         */
        public static final int getLivAlbumGroupNameAllId() {
            int result = 0;
            try {
                // All-items album group name; the picture and video group names below are separate
                // entries.
                result = SdkContext.useCompiledResources() ? R.string.liv_album_group_name_all : ResourceUtil.getResourceId("string", "liv_album_group_name_all");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_group_name_picture
         */
        public static final int getLivAlbumGroupNamePictureId() {
            int result = 0;
            try {
                // Picture album group name: compiled constant or the id looked up by name under
                // "string".
                result = SdkContext.useCompiledResources() ? R.string.liv_album_group_name_picture : ResourceUtil.getResourceId("string", "liv_album_group_name_picture");
            } catch (Throwable ignore) {
            }
            return result;
        }

        /**
         * 获取上下文R.string.liv_album_group_name_video
         */
        public static final int getLivAlbumGroupNameVideoId() {
            int result = 0;
            try {
                // Video album group name, the last getter here; like every other getter in both
                // holder classes, it returns the compiled id, the by-name id or 0.
                result = SdkContext.useCompiledResources() ? R.string.liv_album_group_name_video : ResourceUtil.getResourceId("string", "liv_album_group_name_video");
            } catch (Throwable ignore) {
            }
            // Ends the string lookups; the value is the id from the branch that ran, or the
            // initial 0 if it threw.
            return result;
        }

    }

}
