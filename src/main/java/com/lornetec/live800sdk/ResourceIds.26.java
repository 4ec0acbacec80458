/*
 * Maps named color and animation resources to int ids through static getters grouped by resource
 * type. Each getter calls SdkContext.isSdkActive() on every call. When it returns true, the getter
 * reads the matching field of the R class. When it returns false, the getter passes the type
 * string and the same name to ResourceUtil.getIdentifier. Nothing is cached and no state is shared
 * between getters, so they can be called in any order. Any Throwable, Errors included, is turned
 * into 0, which callers must check before using the id.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Resource ids that come from the generated R class when the SDK is built in,
 * and are looked up by type and name at runtime otherwise. Any failure yields 0.
 */
public final class ResourceIds {
    /**
     * Groups the getters for resources of type color. Each of them passes the literal "color" as
     * the type to ResourceUtil.getIdentifier and reads a field of R.color, so a new color getter
     * must keep both halves pointing at the same resource name.
     */
    public static final class ColorIds {
        /**
         * Template for every getter below. The name string handed to getIdentifier is spelled
         * exactly like the R.color field. Renaming a resource means changing both together, or the
         * two paths stop naming the same resource.
         */
        public static final int getGoodsDescTextColor() {
            // The try also wraps the isSdkActive() call, so a Throwable from the flag check itself
            // ends in 0 rather than reaching the caller.
            try {
                // The conditional evaluates isSdkActive() first and runs only one branch. With
                // true, the R field is read and getIdentifier is never called; with false, the R
                // field is not touched. The flag is read fresh on each call, so two calls can take
                // different paths if it changes in between.
                return SdkContext.isSdkActive() ? R.color.goods_desc_text_color
                        : ResourceUtil.getIdentifier("color", "goods_desc_text_color");
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also covers Errors, such as a linkage
                // error if R or one of its fields can't be resolved at runtime. Example:
                // isSdkActive() returns false and getIdentifier throws, so this returns 0. Android
                // never assigns 0 as a resource id, so a caller can test for 0 to learn that no id
                // was found.
                return 0;
            }
        }

        /**
         * Same pattern as the getter above; only the R.color field and the name string differ, and
         * those two must stay identical to each other.
         */
        public static final int getGoodsOriginalPriceTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.goods_original_price_text_color
                        : ResourceUtil.getIdentifier("color", "goods_original_price_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns a resource id, not a color value; turning the id into an actual color is left to
         * the caller.
         */
        public static final int getGoodsPriceTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.goods_price_text_color
                        : ResourceUtil.getIdentifier("color", "goods_price_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolved independently of its light counterpart below. Nothing ties the two together, so
         * one can return 0 while the other returns a valid id.
         */
        public static final int getHighlightedTextMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.highlighted_text_material_dark
                        : ResourceUtil.getIdentifier("color", "highlighted_text_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The light variant uses its own field and its own string; it does not fall back to the
         * dark one when its own lookup fails.
         */
        public static final int getHighlightedTextMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.highlighted_text_material_light
                        : ResourceUtil.getIdentifier("color", "highlighted_text_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The long name string is matched character for character by the runtime lookup. A typo in
         * the string only shows up when isSdkActive() is false, because the compiler already
         * checks the R.color field used on the true branch.
         */
        public static final int getInfoCollectionDeclareRichTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_declare_rich_text_color
                        : ResourceUtil.getIdentifier("color", "info_collection_declare_rich_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Like every getter in this class, it takes no arguments, so the only inputs that change
         * the result are the flag and whatever getIdentifier finds for this fixed name.
         */
        public static final int getInfoCollectionDescTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_desc_text_color
                        : ResourceUtil.getIdentifier("color", "info_collection_desc_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Neither the flag check nor the name lookup is cached, so each call repeats the work.
         * Callers that need the id often can keep the returned int.
         */
        public static final int getInfoCollectionEditHintColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_edit_hint_color
                        : ResourceUtil.getIdentifier("color", "info_collection_edit_hint_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns 0 on any failure, so callers that hand the id on to resource APIs should check
         * for 0 first.
         */
        public static final int getInfoCollectionErrorColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_error_color
                        : ResourceUtil.getIdentifier("color", "info_collection_error_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same two-branch lookup; the string "info_collection_split_line_color" must match the
         * R.color field name exactly.
         */
        public static final int getInfoCollectionSplitLineColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_split_line_color
                        : ResourceUtil.getIdentifier("color", "info_collection_split_line_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Shares the name prefix with the surrounding info_collection getters, but each is
         * resolved on its own; a failure in one does not affect the others.
         */
        public static final int getInfoCollectionTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_text_color
                        : ResourceUtil.getIdentifier("color", "info_collection_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the template above with its own field and string; keep both in step when the
         * resource is renamed.
         */
        public static final int getInfoCollectionViewDisableColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.info_collection_view_disable_color
                        : ResourceUtil.getIdentifier("color", "info_collection_view_disable_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The prefix is part of the resource name and must appear unchanged in both the R field
         * and the string.
         */
        public static final int getLivChattingAcceptTextColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.liv_chatting_accept_text_color
                        : ResourceUtil.getIdentifier("color", "liv_chatting_accept_text_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the id for the resource named liv_chatting_background. A result of 0 means the
         * lookup failed, not that a background id exists with value 0.
         */
        public static final int getLivChattingBackground() {
            try {
                return SdkContext.isSdkActive() ? R.color.liv_chatting_background
                        : ResourceUtil.getIdentifier("color", "liv_chatting_background");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The getter name drops the underscores, but the string keeps the resource name exactly as
         * the R field spells it, because getIdentifier needs the resource name, not the method
         * name.
         */
        public static final int getAbcBackgroundCacheHintSelectorMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_background_cache_hint_selector_material_light
                        : ResourceUtil.getIdentifier("color", "abc_background_cache_hint_selector_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Each numbered gray shade from 1 to 7 has its own method, not an index lookup. A new
         * shade needs its own method, field and string.
         */
        public static final int getTextColorGray6() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray6
                        : ResourceUtil.getIdentifier("color", "textColorGray6");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The string keeps the camel-case spelling "textColorGray7" of the field; getIdentifier
         * receives it unchanged.
         */
        public static final int getTextColorGray7() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray7
                        : ResourceUtil.getIdentifier("color", "textColorGray7");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves the resource named textColorWhite, which is a different name from the one used
         * by getWhite further down, so the two may return different ids.
         */
        public static final int getTextColorWhite() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorWhite
                        : ResourceUtil.getIdentifier("color", "textColorWhite");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Written on a single line, but it behaves exactly like the wrapped getters: flag first,
         * then one branch, with 0 on any Throwable.
         */
        public static final int getThemeColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.themeColor : ResourceUtil.getIdentifier("color", "themeColor");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * A numbered variant resolved by its own name "themeColor1". It does not fall back to
         * themeColor when its own lookup fails.
         */
        public static final int getThemeColor1() {
            try {
                return SdkContext.isSdkActive() ? R.color.themeColor1
                        : ResourceUtil.getIdentifier("color", "themeColor1");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Independent of themeColor and themeColor1; all three are separate resources with
         * separate lookups.
         */
        public static final int getThemeColor2() {
            try {
                return SdkContext.isSdkActive() ? R.color.themeColor2
                        : ResourceUtil.getIdentifier("color", "themeColor2");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Dark and light tooltip backgrounds are two separate getters; nothing here chooses
         * between them by theme, so the caller picks one.
         */
        public static final int getTooltipBackgroundDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.tooltip_background_dark
                        : ResourceUtil.getIdentifier("color", "tooltip_background_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getTooltipBackgroundLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.tooltip_background_light
                        : ResourceUtil.getIdentifier("color", "tooltip_background_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * A return of 0 here is a failed lookup, not a color; 0 read as an ARGB color would be
         * fully transparent, so callers must not use it as the color value.
         */
        public static final int getTransparent() {
            try {
                return SdkContext.isSdkActive() ? R.color.transparent
                        : ResourceUtil.getIdentifier("color", "transparent");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Resolves the resource named white, which is not the same resource as textColorWhite.
         */
        public static final int getWhite() {
            try {
                return SdkContext.isSdkActive() ? R.color.white : ResourceUtil.getIdentifier("color", "white");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same flag check and two-branch lookup as the rest, with "widget_gray_color" as the name.
         */
        public static final int getWidgetGrayColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.widget_gray_color
                        : ResourceUtil.getIdentifier("color", "widget_gray_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The string is long, so check it against the field name when editing; only the false
         * branch depends on it.
         */
        public static final int getNotificationMaterialBackgroundMediaDefaultColor() {
            try {
                return SdkContext.isSdkActive() ? R.color.notification_material_background_media_default_color
                        : ResourceUtil.getIdentifier("color", "notification_material_background_media_default_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Part of a dark/light pair, like the primary_material getters below; each half is looked
         * up on its own.
         */
        public static final int getPrimaryDarkMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_dark_material_dark
                        : ResourceUtil.getIdentifier("color", "primary_dark_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getPrimaryDarkMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_dark_material_light
                        : ResourceUtil.getIdentifier("color", "primary_dark_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns an id whose type is color because of the fixed "color" argument; the same name
         * under another type would be a different lookup.
         */
        public static final int getPrimaryMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_material_dark
                        : ResourceUtil.getIdentifier("color", "primary_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getPrimaryMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_material_light
                        : ResourceUtil.getIdentifier("color", "primary_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Default and disabled text variants are separate resources; there is no state logic here
         * that picks one.
         */
        public static final int getPrimaryTextDefaultMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_text_default_material_dark
                        : ResourceUtil.getIdentifier("color", "primary_text_default_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getPrimaryTextDefaultMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_text_default_material_light
                        : ResourceUtil.getIdentifier("color", "primary_text_default_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same pattern; a failure of this lookup yields 0 even if the default-text getters above
         * succeed.
         */
        public static final int getPrimaryTextDisabledMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_text_disabled_material_dark
                        : ResourceUtil.getIdentifier("color", "primary_text_disabled_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getPrimaryTextDisabledMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.primary_text_disabled_material_light
                        : ResourceUtil.getIdentifier("color", "primary_text_disabled_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Dark and light ripple ids come from separate getters, so a caller has to pick one.
         */
        public static final int getRippleMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.ripple_material_dark
                        : ResourceUtil.getIdentifier("color", "ripple_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getRippleMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.ripple_material_light
                        : ResourceUtil.getIdentifier("color", "ripple_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Secondary text getters mirror the primary ones above, each with its own field and
         * string.
         */
        public static final int getSecondaryTextDefaultMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.secondary_text_default_material_dark
                        : ResourceUtil.getIdentifier("color", "secondary_text_default_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getSecondaryTextDefaultMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.secondary_text_default_material_light
                        : ResourceUtil.getIdentifier("color", "secondary_text_default_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the template; the disabled variant does not fall back to the default one.
         */
        public static final int getSecondaryTextDisabledMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.secondary_text_disabled_material_dark
                        : ResourceUtil.getIdentifier("color", "secondary_text_disabled_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getSecondaryTextDisabledMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.secondary_text_disabled_material_light
                        : ResourceUtil.getIdentifier("color", "secondary_text_disabled_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The switch thumb getters come in disabled, plain and normal forms, each in dark and
         * light; they are six separate lookups with nothing shared between them.
         */
        public static final int getSwitchThumbDisabledMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_disabled_material_dark
                        : ResourceUtil.getIdentifier("color", "switch_thumb_disabled_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getSwitchThumbDisabledMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_disabled_material_light
                        : ResourceUtil.getIdentifier("color", "switch_thumb_disabled_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same two-branch lookup with "switch_thumb_material_dark" as both field and string.
         */
        public static final int getSwitchThumbMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_material_dark
                        : ResourceUtil.getIdentifier("color", "switch_thumb_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getSwitchThumbMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_material_light
                        : ResourceUtil.getIdentifier("color", "switch_thumb_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the id for the normal form; it is not derived from the plain or disabled
         * getters.
         */
        public static final int getSwitchThumbNormalMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_normal_material_dark
                        : ResourceUtil.getIdentifier("color", "switch_thumb_normal_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getSwitchThumbNormalMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.switch_thumb_normal_material_light
                        : ResourceUtil.getIdentifier("color", "switch_thumb_normal_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The first of the numbered gray shades; it shares nothing with Gray6 and Gray7 defined
         * earlier in the class.
         */
        public static final int getTextColorGray1() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray1
                        : ResourceUtil.getIdentifier("color", "textColorGray1");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getTextColorGray2() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray2
                        : ResourceUtil.getIdentifier("color", "textColorGray2");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same lookup as the other gray shades, with "textColorGray3" as both the field and the
         * string.
         */
        public static final int getTextColorGray3() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray3
                        : ResourceUtil.getIdentifier("color", "textColorGray3");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getTextColorGray4() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray4
                        : ResourceUtil.getIdentifier("color", "textColorGray4");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The last numbered shade in this run; Gray6 and Gray7 sit near the top of the class, so
         * search by name when adding shades.
         */
        public static final int getTextColorGray5() {
            try {
                return SdkContext.isSdkActive() ? R.color.textColorGray5
                        : ResourceUtil.getIdentifier("color", "textColorGray5");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The underscore name is passed unchanged to getIdentifier; only the Java method name uses
         * camel case.
         */
        public static final int getAbcBtnColoredBorderlessTextMaterial() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_btn_colored_borderless_text_material
                        : ResourceUtil.getIdentifier("color", "abc_btn_colored_borderless_text_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcBtnColoredTextMaterial() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_btn_colored_text_material
                        : ResourceUtil.getIdentifier("color", "abc_btn_colored_text_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same pattern; the id refers to a color resource because of the fixed type string.
         */
        public static final int getAbcColorHighlightMaterial() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_color_highlight_material
                        : ResourceUtil.getIdentifier("color", "abc_color_highlight_material");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcHintForegroundMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_hint_foreground_material_dark
                        : ResourceUtil.getIdentifier("color", "abc_hint_foreground_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcHintForegroundMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_hint_foreground_material_light
                        : ResourceUtil.getIdentifier("color", "abc_hint_foreground_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the template with its own field and string; keep them identical.
         */
        public static final int getAbcInputMethodNavigationGuard() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_input_method_navigation_guard
                        : ResourceUtil.getIdentifier("color", "abc_input_method_navigation_guard");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Long names like this one are the easiest place for the string and the field to drift
         * apart, and only the false branch would notice.
         */
        public static final int getAbcPrimaryTextDisableOnlyMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_primary_text_disable_only_material_dark
                        : ResourceUtil.getIdentifier("color", "abc_primary_text_disable_only_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcPrimaryTextDisableOnlyMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_primary_text_disable_only_material_light
                        : ResourceUtil.getIdentifier("color", "abc_primary_text_disable_only_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcPrimaryTextMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_primary_text_material_dark
                        : ResourceUtil.getIdentifier("color", "abc_primary_text_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcPrimaryTextMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_primary_text_material_light
                        : ResourceUtil.getIdentifier("color", "abc_primary_text_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The plain name and the normal, pressed and selected variants below are four separate
         * resources, each looked up on its own.
         */
        public static final int getAbcSearchUrlText() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_search_url_text
                        : ResourceUtil.getIdentifier("color", "abc_search_url_text");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSearchUrlTextNormal() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_search_url_text_normal
                        : ResourceUtil.getIdentifier("color", "abc_search_url_text_normal");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSearchUrlTextPressed() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_search_url_text_pressed
                        : ResourceUtil.getIdentifier("color", "abc_search_url_text_pressed");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same lookup; a 0 here does not affect the related getters above.
         */
        public static final int getAbcSearchUrlTextSelected() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_search_url_text_selected
                        : ResourceUtil.getIdentifier("color", "abc_search_url_text_selected");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSecondaryTextMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_secondary_text_material_dark
                        : ResourceUtil.getIdentifier("color", "abc_secondary_text_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSecondaryTextMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_secondary_text_material_light
                        : ResourceUtil.getIdentifier("color", "abc_secondary_text_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The tint getters from here on are independent lookups, each with its own field and
         * string.
         */
        public static final int getAbcTintBtnCheckable() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_btn_checkable
                        : ResourceUtil.getIdentifier("color", "abc_tint_btn_checkable");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcTintDefault() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_default
                        : ResourceUtil.getIdentifier("color", "abc_tint_default");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcTintEdittext() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_edittext
                        : ResourceUtil.getIdentifier("color", "abc_tint_edittext");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same flag-then-branch lookup with "abc_tint_seek_thumb" as the name.
         */
        public static final int getAbcTintSeekThumb() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_seek_thumb
                        : ResourceUtil.getIdentifier("color", "abc_tint_seek_thumb");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcTintSpinner() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_spinner
                        : ResourceUtil.getIdentifier("color", "abc_tint_spinner");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the template; returns 0 on any failure of the flag check, field read or name
         * lookup.
         */
        public static final int getAbcTintSwitchTrack() {
            try {
                return SdkContext.isSdkActive() ? R.color.abc_tint_switch_track
                        : ResourceUtil.getIdentifier("color", "abc_tint_switch_track");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The accent dark/light pair closes the color group; like the other pairs, the two halves
         * are resolved separately.
         */
        public static final int getAccentMaterialDark() {
            try {
                return SdkContext.isSdkActive() ? R.color.accent_material_dark
                        : ResourceUtil.getIdentifier("color", "accent_material_dark");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same template as every color getter; when adding one after this, copy the pattern and
         * change both the field and the string.
         */
        public static final int getAccentMaterialLight() {
            try {
                return SdkContext.isSdkActive() ? R.color.accent_material_light
                        : ResourceUtil.getIdentifier("color", "accent_material_light");
            } catch (Throwable e) {
                return 0;
            }
        }
    }

    /**
     * Uses the same dispatch as ColorIds, but with "anim" as the type string and fields read from
     * R.anim. Ids from here and from ColorIds are both plain int, so passing an animation id where
     * a color id is expected is not caught by the compiler.
     */
    public static final class AnimIds {
        /**
         * Same shape as the color getters: flag check, one branch, and 0 on any Throwable.
         */
        public static final int getAbcFadeIn() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_fade_in
                        : ResourceUtil.getIdentifier("anim", "abc_fade_in");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Fade out is its own resource, looked up independently of fade in above.
         */
        public static final int getAbcFadeOut() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_fade_out
                        : ResourceUtil.getIdentifier("anim", "abc_fade_out");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The name is passed unchanged with type "anim", so a color resource with the same name
         * would not be found here.
         */
        public static final int getAbcGrowFadeInFromBottom() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_grow_fade_in_from_bottom
                        : ResourceUtil.getIdentifier("anim", "abc_grow_fade_in_from_bottom");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Popup enter and exit are separate getters; a caller that needs both must call both and
         * check each for 0.
         */
        public static final int getAbcPopupEnter() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_popup_enter
                        : ResourceUtil.getIdentifier("anim", "abc_popup_enter");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcPopupExit() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_popup_exit
                        : ResourceUtil.getIdentifier("anim", "abc_popup_exit");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Follows the template with "abc_shrink_fade_out_from_bottom" as both the field and the
         * string.
         */
        public static final int getAbcShrinkFadeOutFromBottom() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_shrink_fade_out_from_bottom
                        : ResourceUtil.getIdentifier("anim", "abc_shrink_fade_out_from_bottom");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The four slide getters, in and out for bottom and top, are independent lookups with no
         * shared state.
         */
        public static final int getAbcSlideInBottom() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_slide_in_bottom
                        : ResourceUtil.getIdentifier("anim", "abc_slide_in_bottom");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSlideInTop() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_slide_in_top
                        : ResourceUtil.getIdentifier("anim", "abc_slide_in_top");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcSlideOutBottom() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_slide_out_bottom
                        : ResourceUtil.getIdentifier("anim", "abc_slide_out_bottom");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns 0 on failure like the others, so callers that pass the id on should check for 0
         * first.
         */
        public static final int getAbcSlideOutTop() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_slide_out_top
                        : ResourceUtil.getIdentifier("anim", "abc_slide_out_top");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Tooltip enter and exit are resolved separately; one can succeed while the other returns
         * 0.
         */
        public static final int getAbcTooltipEnter() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_tooltip_enter
                        : ResourceUtil.getIdentifier("anim", "abc_tooltip_enter");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAbcTooltipExit() {
            try {
                return SdkContext.isSdkActive() ? R.anim.abc_tooltip_exit
                        : ResourceUtil.getIdentifier("anim", "abc_tooltip_exit");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The prefix is part of the resource name and must stay the same in both the R.anim field
         * and the string.
         */
        public static final int getLivLoadingAnimation() {
            try {
                return SdkContext.isSdkActive() ? R.anim.liv_loading_animation
                        : ResourceUtil.getIdentifier("anim", "liv_loading_animation");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The resource name ends in "animatio" in both the method, the field and the string. Any
         * change to that spelling must be made in all three, or the runtime path stops matching
         * the field.
         */
        public static final int getLivPictureSelectedLayoutAnimatio() {
            try {
                return SdkContext.isSdkActive() ? R.anim.liv_picture_selected_layout_animatio
                        : ResourceUtil.getIdentifier("anim", "liv_picture_selected_layout_animatio");
            } catch (Throwable e) {
                // As in every getter here, a failure reaches the caller as 0, never as an
                // exception.
                return 0;
            }
        }
    }
}
