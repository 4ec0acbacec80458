/*
 * Maps each layout resource the SDK needs to its integer id, choosing the source on every call.
 * When SdkContext.useBundledResources() returns true, a method returns the constant from the R
 * class compiled with this package. Otherwise it asks ResourceUtil.getIdentifier for the id
 * registered under type "layout" and the given name. Every method puts both the mode check and the
 * lookup in one try block and turns anything thrown into 0. No state is kept between calls, so
 * each result reflects the mode at that moment and the methods can be called in any order.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.SdkCore.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Holds only the nested LayoutIds holder and no fields or instance methods. Callers reach each id
 * as ResourceIds.LayoutIds.someLayout() without creating an object, and final keeps anyone from
 * subclassing it.
 */
public final class ResourceIds {
    /**
     * Layout ids, taken from the bundled R class or looked up by name at runtime; 0 if the lookup fails.
     */
    public final static class LayoutIds {
        /**
         * Gives one int in either mode. With the bundled flag true, the result is
         * R.layout.abc_action_bar_title_item. With it false, the result is whatever
         * ResourceUtil.getIdentifier returns for type "layout" and name
         * "abc_action_bar_title_item". The try block wraps both paths, so a failure in either also
         * ends as 0.
         */
        final public static int layoutAbcActionBarTitleItem() {
            // The try opens before SdkContext.useBundledResources() is called, not only around the
            // lookup. If deciding the mode itself throws, the method still returns 0 instead of
            // passing the failure to the caller.
            try {
                // The conditional operator evaluates only the chosen branch. In bundled mode no
                // name lookup runs at all. In runtime mode the R constant is not used, even though
                // the R field must still exist for this line to compile.
                return SdkContext.useBundledResources() ? R.layout.abc_action_bar_title_item: ResourceUtil.getIdentifier("layout", "abc_action_bar_title_item");
            } catch (final Throwable e) {
            // The catch takes Throwable, so Errors end here as 0 along with exceptions. Nothing is
            // logged or rethrown, so a caller that sees 0 cannot tell a failed mode check from a
            // failed lookup.
            return 0;
            }
        }

        /**
         * The mode flag is read again on every call and nothing is cached. If the flag changes
         * while the app runs, later calls switch source, but an id a caller stored earlier keeps
         * the value from the old mode.
         */
        final public static int layoutAbcActionBarUpContainer() {
            try {
                // The quoted name must match the R field name character for character. If one is
                // renamed and the other is not, bundled mode still works while runtime mode looks
                // up a different name and returns whatever ResourceUtil gives for it.
                return SdkContext.useBundledResources() ? R.layout.abc_action_bar_up_container: ResourceUtil.getIdentifier("layout", "abc_action_bar_up_container");
            } catch (final Throwable e) {
            // Zero is not a valid Android resource id, so it marks failure without clashing with a
            // real layout. The same 0 also comes from a lookup that finds nothing, if ResourceUtil
            // follows the Android getIdentifier rule of returning 0 for an unknown name.
            return 0;
            }
        }

        /**
         * Traced through both modes: with the flag true the result is
         * R.layout.liv_activity_web_evaluate. With it false and a layout named
         * liv_activity_web_evaluate known to ResourceUtil, the result is that id. With it false
         * and the name unknown, the result is the lookup's own return value.
         */
        final public static int layoutLivActivityWebEvaluate() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_activity_web_evaluate: ResourceUtil.getIdentifier("layout", "liv_activity_web_evaluate");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivActivtyPictureSelector() {
            try {
                // The literal keeps the spelling liv_activty_picture_selector exactly as the R
                // field does. Changing either one alone would split the two modes, because the
                // runtime lookup goes only by the string.
                return SdkContext.useBundledResources() ? R.layout.liv_activty_picture_selector: ResourceUtil.getIdentifier("layout", "liv_activty_picture_selector");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * In runtime mode, each call performs a fresh lookup by name. A caller that needs this id
         * many times can keep it in a local variable after one call, provided the mode cannot
         * change in between.
         */
        final public static int layoutLivAdapterEvaluateItem() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_adapter_evaluate_item: ResourceUtil.getIdentifier("layout", "liv_adapter_evaluate_item");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Callers should test for 0 before inflating. LayoutInflater.inflate with id 0 throws
         * Resources.NotFoundException, so the 0 this method returns on failure only moves the
         * error to the inflate call if it goes unchecked.
         */
        final public static int layoutLivDialogCallTel() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_dialog_call_tel: ResourceUtil.getIdentifier("layout", "liv_dialog_call_tel");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivDialogCloseView() {
            try {
                // To add another layout, copy this shape and change both the R.layout field and
                // the quoted name. The R field has to exist when this class is compiled, or the
                // build fails even for code that only ever uses runtime mode.
                return SdkContext.useBundledResources() ? R.layout.liv_dialog_close_view: ResourceUtil.getIdentifier("layout", "liv_dialog_close_view");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivDialogLoading() {
            try {
                // Only the quoted string decides what runtime mode finds. The method name is a
                // camel-case form of the resource name with a "layout" prefix and has no effect on
                // the result.
                return SdkContext.useBundledResources() ? R.layout.liv_dialog_loading: ResourceUtil.getIdentifier("layout", "liv_dialog_loading");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivEmoticonPanelGridViewItem() {
            try {
                // The class declares no fields, so concurrent calls from several threads share
                // nothing here. What they share is only whatever SdkContext and ResourceUtil keep.
                return SdkContext.useBundledResources() ? R.layout.liv_emoticon_panel_grid_view_item: ResourceUtil.getIdentifier("layout", "liv_emoticon_panel_grid_view_item");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivEvaluateDialog() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_evaluate_dialog: ResourceUtil.getIdentifier("layout", "liv_evaluate_dialog");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Nothing here requires the two branches to agree on the number. The bundled constant and
         * the id found by name may differ, so an id from one mode should not be compared with an
         * id from the other.
         */
        final public static int layoutLivFlowLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_flow_layout: ResourceUtil.getIdentifier("layout", "liv_flow_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemAdidasOrderMessageRight() {
            try {
                // The name string is written out in full as a literal, with no concatenation or
                // formatting. A text search for the resource name therefore finds both the R
                // reference and the runtime lookup on this line.
                return SdkContext.useBundledResources() ? R.layout.liv_item_adidas_order_message_right: ResourceUtil.getIdentifier("layout", "liv_item_adidas_order_message_right");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemAdidasProductMessageRight() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_adidas_product_message_right: ResourceUtil.getIdentifier("layout", "liv_item_adidas_product_message_right");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemAlbumGroupLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_album_group_layout: ResourceUtil.getIdentifier("layout", "liv_item_album_group_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * The first argument to getIdentifier is the resource type and stays "layout" in every
         * method of this holder. The second argument is the bare name without any R.layout prefix.
         */
        final public static int layoutLivItemEvaluateMessageType() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_evaluate_message_type: ResourceUtil.getIdentifier("layout", "liv_item_evaluate_message_type");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemFileReceiveMessageType() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_file_receive_message_type: ResourceUtil.getIdentifier("layout", "liv_item_file_receive_message_type");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Both modes return an int through the same return statement. No null or boxed value can
         * reach the caller, and on failure the result is always 0.
         */
        final public static int layoutLivItemGoodsLeftType() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_goods_left_type: ResourceUtil.getIdentifier("layout", "liv_item_goods_left_type");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemIcon() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_icon: ResourceUtil.getIdentifier("layout", "liv_item_icon");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Even a long resource name like this one is passed as a single literal. A mistake in any
         * one character makes runtime mode miss the layout while bundled mode, which uses the
         * compiled field, keeps working.
         */
        final public static int layoutLivItemImageAndTextReceiveMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_image_and_text_receive_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_image_and_text_receive_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemImageReceiveMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_image_receive_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_image_receive_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemImageSendMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_image_send_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_image_send_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftImageMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_image_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_image_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * There is no fallback from one mode to the other. If runtime mode is chosen and the
         * lookup finds nothing, the method does not retry with the R constant; it returns the
         * lookup result, or 0 if it throws.
         */
        final public static int layoutLivItemLeftNapLinkMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_nap_link_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_nap_link_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftNapProductListMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_nap_product_list_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_nap_product_list_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftRobotVideoMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_robot_video_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_robot_video_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * The R.layout field is resolved at compile time. The string is resolved only when this
         * line runs in runtime mode, so a missing name shows up as 0 at that point, not as a build
         * error.
         */
        final public static int layoutLivItemLeftTextAndImageMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_text_and_image_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_text_and_image_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftTextAndMoreImageMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_text_and_more_image_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_text_and_more_image_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftTextMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_text_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_text_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftVideoMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_video_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_video_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLeftVoiceMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_left_voice_msg: ResourceUtil.getIdentifier("layout", "liv_item_left_voice_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemLinkSynchronization() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_link_synchronization: ResourceUtil.getIdentifier("layout", "liv_item_link_synchronization");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Each method is independent, and the methods do not call each other. Changing the lookup
         * for one layout leaves every other id untouched.
         */
        final public static int layoutLivItemMessageLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_message_layout: ResourceUtil.getIdentifier("layout", "liv_item_message_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMessageLeftLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_message_left_layout: ResourceUtil.getIdentifier("layout", "liv_item_message_left_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMessageRightLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_message_right_layout: ResourceUtil.getIdentifier("layout", "liv_item_message_right_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMessageTime() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_message_time: ResourceUtil.getIdentifier("layout", "liv_item_message_time");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMessageTurnToMan() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_message_turn_to_man: ResourceUtil.getIdentifier("layout", "liv_item_message_turn_to_man");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * This name combines several words into one long identifier. The literal and the R field
         * must still be identical, since the runtime branch gets no help from the compiler in
         * checking it.
         */
        final public static int layoutLivItemMoreImageAndTextReceiveMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_more_image_and_text_receive_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_more_image_and_text_receive_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMoreImageText() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_more_image_text: ResourceUtil.getIdentifier("layout", "liv_item_more_image_text");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemMsgListInfoCollection() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_msg_list_info_collection: ResourceUtil.getIdentifier("layout", "liv_item_msg_list_info_collection");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapCouponMessageLeft() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_coupon_message_left: ResourceUtil.getIdentifier("layout", "liv_item_nap_coupon_message_left");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapGiftCardMessageLeft() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_gift_card_message_left: ResourceUtil.getIdentifier("layout", "liv_item_nap_gift_card_message_left");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * This method and its left-side sibling each look up their own name. A missing right-side
         * layout gives 0 here without affecting the left one.
         */
        final public static int layoutLivItemNapGiftCardMessageRight() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_gift_card_message_right: ResourceUtil.getIdentifier("layout", "liv_item_nap_gift_card_message_right");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapOrderMessageLeft() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_order_message_left: ResourceUtil.getIdentifier("layout", "liv_item_nap_order_message_left");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapOrderMessageRight() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_order_message_right: ResourceUtil.getIdentifier("layout", "liv_item_nap_order_message_right");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapProductMessageLeft() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_product_message_left: ResourceUtil.getIdentifier("layout", "liv_item_nap_product_message_left");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemNapProductMessageRight() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_product_message_right: ResourceUtil.getIdentifier("layout", "liv_item_nap_product_message_right");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * An empty or unknown name is never produced here, because every name is a fixed literal.
         * Whether the runtime lookup succeeds depends only on the resources ResourceUtil can see
         * when called.
         */
        final public static int layoutLivItemNapSurveyMessage() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_nap_survey_message: ResourceUtil.getIdentifier("layout", "liv_item_nap_survey_message");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemPictureSelector() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_picture_selector: ResourceUtil.getIdentifier("layout", "liv_item_picture_selector");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemRightImageMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_right_image_msg: ResourceUtil.getIdentifier("layout", "liv_item_right_image_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemRightTextMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_right_text_msg: ResourceUtil.getIdentifier("layout", "liv_item_right_text_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemRightVideoMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_right_video_msg: ResourceUtil.getIdentifier("layout", "liv_item_right_video_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * As in every method here, a Throwable from ResourceUtil.getIdentifier is caught by the
         * same handler as one from the mode check. The returned value alone cannot tell a thrown
         * error from a lookup that returned 0.
         */
        final public static int layoutLivItemRightVoiceMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_right_voice_msg: ResourceUtil.getIdentifier("layout", "liv_item_right_voice_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemRobotLeftVoiceMsg() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_robot_left_voice_msg: ResourceUtil.getIdentifier("layout", "liv_item_robot_left_voice_msg");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemRobotVideoLeft() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_robot_video_left: ResourceUtil.getIdentifier("layout", "liv_item_robot_video_left");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemSendVideoMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_send_video_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_send_video_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemSystemMessageType() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_system_message_type: ResourceUtil.getIdentifier("layout", "liv_item_system_message_type");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemSystemMessageType2() {
            try {
                // The looked-up name is liv_item_system_message_type_2, with an underscore before
                // the 2, while the method name has none. The string, not the method name, decides
                // what runtime mode finds.
                return SdkContext.useBundledResources() ? R.layout.liv_item_system_message_type_2: ResourceUtil.getIdentifier("layout", "liv_item_system_message_type_2");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemTextReceiveMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_text_receive_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_text_receive_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemVideoSelector() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_video_selector: ResourceUtil.getIdentifier("layout", "liv_item_video_selector");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemViewFaqSpinnerPopupWindow() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_view_faq_spinner_popup_window: ResourceUtil.getIdentifier("layout", "liv_item_view_faq_spinner_popup_window");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemViewRelatedIssues() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_view_related_issues: ResourceUtil.getIdentifier("layout", "liv_item_view_related_issues");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemVoiceSendMessageTypeSdk() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_voice_send_message_type_sdk: ResourceUtil.getIdentifier("layout", "liv_item_voice_send_message_type_sdk");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivItemWebMessageType() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_item_web_message_type: ResourceUtil.getIdentifier("layout", "liv_item_web_message_type");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivNapEvaluateTagLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_nap_evaluate_tag_layout: ResourceUtil.getIdentifier("layout", "liv_nap_evaluate_tag_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivNapSurvey4IconsLayout() {
            try {
                // The digit stands between underscores in liv_nap_survey_4_icons_layout. The
                // five-icon variant below uses its own literal and R field, so the two ids are
                // looked up separately and can fail separately.
                return SdkContext.useBundledResources() ? R.layout.liv_nap_survey_4_icons_layout: ResourceUtil.getIdentifier("layout", "liv_nap_survey_4_icons_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivNapSurvey5IconsLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_nap_survey_5_icons_layout: ResourceUtil.getIdentifier("layout", "liv_nap_survey_5_icons_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivToastNetworkErrorLayout() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_toast_network_error_layout: ResourceUtil.getIdentifier("layout", "liv_toast_network_error_layout");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivToastVideoErrorInfo() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_toast_video_error_info: ResourceUtil.getIdentifier("layout", "liv_toast_video_error_info");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivViewActionbar() {
            try {
                return SdkContext.useBundledResources() ? R.layout.liv_view_actionbar: ResourceUtil.getIdentifier("layout", "liv_view_actionbar");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutLivViewActionbar1() {
            try {
                // Here the digit follows the word directly in liv_view_actionbar1, unlike the
                // _type_2 name above. Resource names cannot be derived from method names by one
                // fixed rule, so each literal has to be checked on its own.
                return SdkContext.useBundledResources() ? R.layout.liv_view_actionbar1: ResourceUtil.getIdentifier("layout", "liv_view_actionbar1");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationActionTombstone() {
            try {
                // The notification_* layouts go through the same mode check and lookup as the
                // liv_* ones. Nothing in this holder treats resources differently by prefix.
                return SdkContext.useBundledResources() ? R.layout.notification_action_tombstone: ResourceUtil.getIdentifier("layout", "notification_action_tombstone");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationMediaAction() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_media_action: ResourceUtil.getIdentifier("layout", "notification_media_action");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationMediaCancelAction() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_media_cancel_action: ResourceUtil.getIdentifier("layout", "notification_media_cancel_action");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateBigMedia() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_big_media: ResourceUtil.getIdentifier("layout", "notification_template_big_media");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateBigMediaCustom() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_big_media_custom: ResourceUtil.getIdentifier("layout", "notification_template_big_media_custom");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * Narrow and regular big-media templates are separate resources with separate methods.
         * Each returns its own id or 0, and neither falls back to the other when missing.
         */
        final public static int layoutNotificationTemplateBigMediaNarrow() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_big_media_narrow: ResourceUtil.getIdentifier("layout", "notification_template_big_media_narrow");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateBigMediaNarrowCustom() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_big_media_narrow_custom: ResourceUtil.getIdentifier("layout", "notification_template_big_media_narrow_custom");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateCustomBig() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_custom_big: ResourceUtil.getIdentifier("layout", "notification_template_custom_big");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateIconGroup() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_icon_group: ResourceUtil.getIdentifier("layout", "notification_template_icon_group");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateLinesMedia() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_lines_media: ResourceUtil.getIdentifier("layout", "notification_template_lines_media");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateMedia() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_media: ResourceUtil.getIdentifier("layout", "notification_template_media");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplateMediaCustom() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_media_custom: ResourceUtil.getIdentifier("layout", "notification_template_media_custom");
            } catch (final Throwable e) {
            return 0;
            }
        }

        /**
         * The chronometer and time parts use separate literals. A caller picking between them must
         * check each result for 0 on its own.
         */
        final public static int layoutNotificationTemplatePartChronometer() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_part_chronometer: ResourceUtil.getIdentifier("layout", "notification_template_part_chronometer");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutNotificationTemplatePartTime() {
            try {
                return SdkContext.useBundledResources() ? R.layout.notification_template_part_time: ResourceUtil.getIdentifier("layout", "notification_template_part_time");
            } catch (final Throwable e) {
            return 0;
            }
        }

        final public static int layoutSelectDialogItemMaterial() {
            try {
                // This last method behaves like the rest: the flag picks the R constant or a name
                // lookup, and any Throwable becomes 0. A new method added after it should keep the
                // same try and catch shape so failures still come back as 0.
                return SdkContext.useBundledResources() ? R.layout.select_dialog_item_material: ResourceUtil.getIdentifier("layout", "select_dialog_item_material");
            } catch (final Throwable e) {
            return 0;
            }
        }
    }
}
