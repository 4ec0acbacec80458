/*
 * Maps each view in the SDK's layouts to an integer Android view id. Each call chooses between the
 * constant compiled into the generated R.id class and a lookup by resource name through
 * ResourceUtil. SdkContext.ResourceMode.useCompiledIds() picks the branch and is read again on
 * every call, so nothing is cached here and a change of mode shows on the next call. The accessors
 * keep no state and need no call order. A throw from either the mode check or the lookup is
 * swallowed and turned into 0, so callers get a number rather than an exception.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Final holder whose only shown member is the nested ViewIds class. It declares no fields, so each
 * accessor's result depends only on the resource mode and the resource tables at the moment of the
 * call.
 */
public final class ResourceIds {

    /**
     * View ids: the compiled R.id value when the SDK resources are compiled in,
     * otherwise the id looked up by name at runtime; 0 on any failure.
     */
    public static final class ViewIds {

        /**
         * Every accessor below has this shape: one try around a conditional, an empty catch, then
         * a return of 0. The string passed to ResourceUtil spells the same name as the R.id field,
         * here action_bar_container, so both branches name one resource. Renaming the id in a
         * layout therefore means changing both the field reference and the string, or the two
         * modes will resolve different views.
         */
        public static final int actionBarContainerId() {
            // The try covers the mode check as well as both branches, so a throw from
            // useCompiledIds() itself also ends in 0 instead of reaching the caller.
            try {
                // Only one side of the conditional is evaluated. In compiled mode ResourceUtil is
                // never called, and in name mode the R.id field is not read. The first argument,
                // "id", selects the id resource type. The value getResourceId returns goes back
                // unchanged, so this method maps a failed lookup to 0 only when the lookup throws.
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.action_bar_container : ResourceUtil.getResourceId("id", "action_bar_container");
            } catch (Throwable t) {
            }
            // Reached only after a throw, because every normal path out of the try returns. Since
            // Throwable is caught, Errors as well as exceptions land here. A caller that gets 0
            // cannot tell a swallowed failure from a 0 that the name lookup itself returned.
            return 0;
        }

        /**
         * liveRootId, liveRootLlId and liveRootLayoutId resolve three different names (liv_root,
         * liv_root_ll and liv_rootLayout), so they stand for three separate views, not aliases of
         * one.
         */
        public static final int liveRootId() {
            try {
                // Worked case: with useCompiledIds() true the call yields R.id.liv_root directly.
                // With it false it yields getResourceId("id", "liv_root"). If that lookup throws,
                // the catch is entered and the method returns 0.
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_root : ResourceUtil.getResourceId("id", "liv_root");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The method name drops the resource's underscores but keeps its words. The name actually
         * looked up is liv_photo_progress_bar, as written in the string below.
         */
        public static final int livePhotoProgressBarId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_photo_progress_bar : ResourceUtil.getResourceId("id", "liv_photo_progress_bar");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Same shape as above. Both branches must keep naming liv_new_messages_bubble_iv.
         */
        public static final int liveNewMessagesBubbleIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_new_messages_bubble_iv : ResourceUtil.getResourceId("id", "liv_new_messages_bubble_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The order panel's send button id. In name mode it resolves from liv_order_send_btn, and
         * on any throw it becomes 0 like the others.
         */
        public static final int liveOrderSendBtnId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_order_send_btn : ResourceUtil.getResourceId("id", "liv_order_send_btn");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_order_close_iv. The product panel has its own close id below, so the two
         * close buttons never share an id.
         */
        public static final int liveOrderCloseIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_order_close_iv : ResourceUtil.getResourceId("id", "liv_order_close_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Pairs with liveOrderCloseIvId but names liv_product_close_iv, a separate resource.
         */
        public static final int liveProductCloseIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_product_close_iv : ResourceUtil.getResourceId("id", "liv_product_close_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_product_send_btn. This is distinct from liveOrderSendBtnId and from the nap
         * send buttons further down.
         */
        public static final int liveProductSendBtnId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_product_send_btn : ResourceUtil.getResourceId("id", "liv_product_send_btn");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_red_dot. Because the mode is read on each call, two calls separated by a
         * mode change can return different numbers for this same view.
         */
        public static final int liveRedDotId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_red_dot : ResourceUtil.getResourceId("id", "liv_red_dot");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_right_message_root_layout. Like every accessor here, it gives a fresh
         * result per call rather than a stored one.
         */
        public static final int liveRightMessageRootLayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_right_message_root_layout : ResourceUtil.getResourceId("id", "liv_right_message_root_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        public static final int liveRootLlId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_root_ll : ResourceUtil.getResourceId("id", "liv_root_ll");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * liveRecordingId and liveRecordingRlId resolve liv_recording and liv_recording_rl, which
         * are two separate ids.
         */
        public static final int liveRecordingId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_recording : ResourceUtil.getResourceId("id", "liv_recording");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The _rl suffix is part of the resource name itself, so the string must keep it for name
         * mode to match the compiled field.
         */
        public static final int liveRecordingRlId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_recording_rl : ResourceUtil.getResourceId("id", "liv_recording_rl");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_turn_to_man_view. This accessor is independent of the others and needs no
         * setup call beforehand.
         */
        public static final int liveTurnToManViewId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_turn_to_man_view : ResourceUtil.getResourceId("id", "liv_turn_to_man_view");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The resource name liv_tipTextView mixes camel case with underscores. The string keeps
         * that exact casing so it matches the compiled field name.
         */
        public static final int liveTipTextViewId() {
            try {
                // Altering the case in either the field or the string would make the two modes
                // disagree about which view is meant.
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_tipTextView : ResourceUtil.getResourceId("id", "liv_tipTextView");
            } catch (Throwable t) {
            }
            return 0;
        }

        public static final int livePitchOnIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_pitch_on_iv : ResourceUtil.getResourceId("id", "liv_pitch_on_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_rootLayout, again with camel case inside the name. It is distinct from
         * liv_root and liv_root_ll.
         */
        public static final int liveRootLayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_rootLayout : ResourceUtil.getResourceId("id", "liv_rootLayout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_title_tv through the same compiled-or-by-name choice.
         */
        public static final int liveTitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_title_tv : ResourceUtil.getResourceId("id", "liv_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * liveToastErrorIconId and liveToastErrorMsgId resolve the icon and message views of one
         * error toast layout. They are two names, so each can fail to 0 on its own.
         */
        public static final int liveToastErrorIconId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_toast_error_icon : ResourceUtil.getResourceId("id", "liv_toast_error_icon");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_toast_error_msg. A 0 here does not imply that the icon lookup above also
         * failed.
         */
        public static final int liveToastErrorMsgId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_toast_error_msg : ResourceUtil.getResourceId("id", "liv_toast_error_msg");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_order_total_price_tv in the same way.
         */
        public static final int liveOrderTotalPriceTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_order_total_price_tv : ResourceUtil.getResourceId("id", "liv_order_total_price_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * liveTvId and liveTv1Id resolve liv_tv and liv_tv1. The trailing digit makes them two
         * distinct resources.
         */
        public static final int liveTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_tv : ResourceUtil.getResourceId("id", "liv_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_tv1, as described for liveTvId.
         */
        public static final int liveTv1Id() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_tv1 : ResourceUtil.getResourceId("id", "liv_tv1");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_product_top_tv, one of several top text views (order id, nap order, nap
         * product, nap gift card), each with its own name.
         */
        public static final int liveProductTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_product_top_tv : ResourceUtil.getResourceId("id", "liv_product_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_product_iv, the product image in the non-nap product panel.
         */
        public static final int liveProductIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_product_iv : ResourceUtil.getResourceId("id", "liv_product_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_product_price_tv. The nap product layout uses separate discount and
         * original price ids instead.
         */
        public static final int liveProductPriceTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_product_price_tv : ResourceUtil.getResourceId("id", "liv_product_price_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_order_id_top_tv, which is different from liv_nap_order_top_tv further down.
         */
        public static final int liveOrderIdTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_order_id_top_tv : ResourceUtil.getResourceId("id", "liv_order_id_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The nap accessors drop the liv_ prefix from their method names, but the resource names
         * keep it. This one looks up liv_nap_order_time_iv.
         */
        public static final int napOrderTimeIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_time_iv : ResourceUtil.getResourceId("id", "liv_nap_order_time_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_number_iv. Only the liv_ prefix is absent from the method name.
         */
        public static final int napOrderNumberIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_number_iv : ResourceUtil.getResourceId("id", "liv_nap_order_number_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_send_btn. This is separate from liveOrderSendBtnId, which names
         * liv_order_send_btn.
         */
        public static final int napOrderSendBtnId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_send_btn : ResourceUtil.getResourceId("id", "liv_nap_order_send_btn");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_iv in the same compiled-or-by-name way.
         */
        public static final int napOrderIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_iv : ResourceUtil.getResourceId("id", "liv_nap_order_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_top_tv. It is not the same resource as liv_order_id_top_tv.
         */
        public static final int napOrderTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_top_tv : ResourceUtil.getResourceId("id", "liv_nap_order_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_flow. Like the product and gift card flow ids, it is one id in
         * its own family.
         */
        public static final int napOrderFlowId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_flow : ResourceUtil.getResourceId("id", "liv_nap_order_flow");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_close_iv, distinct from liv_order_close_iv.
         */
        public static final int napOrderCloseIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_close_iv : ResourceUtil.getResourceId("id", "liv_nap_order_close_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The nap order fields come in numbered groups of layout, title and value ids. The digit
         * in each name selects the group, so field1 ids never resolve to field2 or field3 views.
         */
        public static final int napOrderField1LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field1_layout : ResourceUtil.getResourceId("id", "liv_nap_order_field1_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field1_title_tv.
         */
        public static final int napOrderField1TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field1_title_tv : ResourceUtil.getResourceId("id", "liv_nap_order_field1_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field1_value_tv, completing the field1 group with the layout and
         * title ids above.
         */
        public static final int napOrderField1ValueTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field1_value_tv : ResourceUtil.getResourceId("id", "liv_nap_order_field1_value_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field2_layout, the container for the second field group.
         */
        public static final int napOrderField2LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field2_layout : ResourceUtil.getResourceId("id", "liv_nap_order_field2_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field2_title_tv.
         */
        public static final int napOrderField2TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field2_title_tv : ResourceUtil.getResourceId("id", "liv_nap_order_field2_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field3_layout. Its title and value ids follow.
         */
        public static final int napOrderField3LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field3_layout : ResourceUtil.getResourceId("id", "liv_nap_order_field3_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        public static final int napOrderField3TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field3_title_tv : ResourceUtil.getResourceId("id", "liv_nap_order_field3_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_order_field3_value_tv. As with every accessor, a throw anywhere in the
         * lookup yields 0.
         */
        public static final int napOrderField3ValueTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_order_field3_value_tv : ResourceUtil.getResourceId("id", "liv_nap_order_field3_value_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The nap product accessors from here resolve liv_nap_product_* names. This one resolves
         * the image id liv_nap_product_iv.
         */
        public static final int napProductIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_iv : ResourceUtil.getResourceId("id", "liv_nap_product_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_name_tv.
         */
        public static final int napProductNameTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_name_tv : ResourceUtil.getResourceId("id", "liv_nap_product_name_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_additional_info_tv. It is a separate name from
         * liv_nap_product_info_tv below, so the two never collide.
         */
        public static final int napProductAdditionalInfoTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_additional_info_tv : ResourceUtil.getResourceId("id", "liv_nap_product_additional_info_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_info_tv, the shorter name next to the additional info id.
         */
        public static final int napProductInfoTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_info_tv : ResourceUtil.getResourceId("id", "liv_nap_product_info_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_discount_price_tv. Paired with the original price id below, the
         * two are distinct views.
         */
        public static final int napProductDiscountPriceTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_discount_price_tv : ResourceUtil.getResourceId("id", "liv_nap_product_discount_price_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_original_price_tv.
         */
        public static final int napProductOriginalPriceTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_original_price_tv : ResourceUtil.getResourceId("id", "liv_nap_product_original_price_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_space_view, looked up the same way as the text and image ids.
         */
        public static final int napProductSpaceViewId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_space_view : ResourceUtil.getResourceId("id", "liv_nap_product_space_view");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_send_btn, one of several send button ids that each name their
         * own resource.
         */
        public static final int napProductSendBtnId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_send_btn : ResourceUtil.getResourceId("id", "liv_nap_product_send_btn");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The product list accessors resolve liv_nap_product_list_* names. These are different
         * resources from the single product ids above that share the liv_nap_product_ start.
         */
        public static final int napProductListIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_list_iv : ResourceUtil.getResourceId("id", "liv_nap_product_list_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_list_top_tv, distinct from liv_nap_product_top_tv.
         */
        public static final int napProductListTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_list_top_tv : ResourceUtil.getResourceId("id", "liv_nap_product_list_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_list_content_tv.
         */
        public static final int napProductListContentTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_list_content_tv : ResourceUtil.getResourceId("id", "liv_nap_product_list_content_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_flow in the same manner as the order flow id.
         */
        public static final int napProductFlowId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_flow : ResourceUtil.getResourceId("id", "liv_nap_product_flow");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_price_layout, the container id next to the two price text ids.
         */
        public static final int napProductPriceLayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_price_layout : ResourceUtil.getResourceId("id", "liv_nap_product_price_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_close_iv, separate from liv_product_close_iv.
         */
        public static final int napProductCloseIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_close_iv : ResourceUtil.getResourceId("id", "liv_nap_product_close_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_product_top_tv.
         */
        public static final int napProductTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_product_top_tv : ResourceUtil.getResourceId("id", "liv_nap_product_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The gift card accessors resolve liv_nap_gift_card_* names, with numbered field groups as
         * in the nap order layout. This one resolves the image id.
         */
        public static final int napGiftCardIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_iv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field1_layout. The digit ties it to the field1 title and
         * value ids that follow.
         */
        public static final int napGiftCardField1LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field1_layout : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field1_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field1_title_tv.
         */
        public static final int napGiftCardField1TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field1_title_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field1_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field1_value_tv.
         */
        public static final int napGiftCardField1ValueTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field1_value_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field1_value_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_close_iv. It is listed among the field ids but belongs to no
         * numbered group.
         */
        public static final int napGiftCardCloseIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_close_iv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_close_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field2_layout, the start of the second gift card field group.
         */
        public static final int napGiftCardField2LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field2_layout : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field2_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        public static final int napGiftCardField2TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field2_title_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field2_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field2_value_tv.
         */
        public static final int napGiftCardField2ValueTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field2_value_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field2_value_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field3_layout, the start of the third group.
         */
        public static final int napGiftCardField3LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field3_layout : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field3_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        public static final int napGiftCardField3TitleTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field3_title_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field3_title_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_field3_value_tv.
         */
        public static final int napGiftCardField3ValueTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_field3_value_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_field3_value_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_send_btn, a separate resource from the order and product send
         * buttons.
         */
        public static final int napGiftCardSendBtnId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_send_btn : ResourceUtil.getResourceId("id", "liv_nap_gift_card_send_btn");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_top_tv.
         */
        public static final int napGiftCardTopTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_top_tv : ResourceUtil.getResourceId("id", "liv_nap_gift_card_top_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_gift_card_flow, the third flow id alongside the order and product ones.
         */
        public static final int napGiftCardFlowId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_gift_card_flow : ResourceUtil.getResourceId("id", "liv_nap_gift_card_flow");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The coupon accessors resolve liv_nap_coupon_* names. This one resolves the info text id.
         */
        public static final int napCouponInfoTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_coupon_info_tv : ResourceUtil.getResourceId("id", "liv_nap_coupon_info_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_coupon_expire_date_tv.
         */
        public static final int napCouponExpireDateTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_coupon_expire_date_tv : ResourceUtil.getResourceId("id", "liv_nap_coupon_expire_date_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_coupon_divider_tv. The name marks it as a text view even though it is
         * called a divider.
         */
        public static final int napCouponDividerTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_coupon_divider_tv : ResourceUtil.getResourceId("id", "liv_nap_coupon_divider_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_coupon_received_info_tv, distinct from liv_nap_coupon_info_tv.
         */
        public static final int napCouponReceivedInfoTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_coupon_received_info_tv : ResourceUtil.getResourceId("id", "liv_nap_coupon_received_info_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * napLinkTvId and napLinkIvId resolve the text and image ids liv_nap_link_tv and
         * liv_nap_link_iv.
         */
        public static final int napLinkTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_link_tv : ResourceUtil.getResourceId("id", "liv_nap_link_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_link_iv.
         */
        public static final int napLinkIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_link_iv : ResourceUtil.getResourceId("id", "liv_nap_link_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * The survey accessors resolve liv_nap_survey_4_icons_N_* names. In each name the 4 is
         * part of the layout name, and the N that follows is the item number.
         */
        public static final int napSurvey4Icons1LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_1_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_1_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the icon id of survey item 1.
         */
        public static final int napSurvey4Icons1IconIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_1_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_1_icon_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the description text id of survey item 1.
         */
        public static final int napSurvey4Icons1DescTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_1_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_1_desc_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves liv_nap_survey_4_icons_2_layout, the container of survey item 2.
         */
        public static final int napSurvey4Icons2LayoutId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_2_layout : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_2_layout");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the icon id of survey item 2.
         */
        public static final int napSurvey4Icons2IconIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_2_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_2_icon_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the description text id of survey item 2.
         */
        public static final int napSurvey4Icons2DescTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_2_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_2_desc_tv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the icon id of survey item 3, through the same compiled-or-by-name choice as
         * every accessor above.
         */
        public static final int napSurvey4Icons3IconIvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_3_icon_iv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_3_icon_iv");
            } catch (Throwable t) {
            }
            return 0;
        }

        /**
         * Resolves the description text id of survey item 3. As with all the others, both branches
         * must keep naming the same resource, and a throw turns into 0.
         */
        public static final int napSurvey4Icons3DescTvId() {
            try {
                return (SdkContext.ResourceMode.useCompiledIds()) ? R.id.liv_nap_survey_4_icons_3_desc_tv : ResourceUtil.getResourceId("id", "liv_nap_survey_4_icons_3_desc_tv");
            } catch (Throwable t) {
            }
            return 0;
        }
    }
}
