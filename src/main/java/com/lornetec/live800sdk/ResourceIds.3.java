/*
 * Hands out styleable values by name: each getter returns either the matching field of R.styleable
 * or the result of a ResourceUtil lookup under the type "styleable" and a literal name.
 * SdkContext.isLocalResourceMode() chooses between these two paths. The choice is made again on
 * every call, and nothing is stored, so the class holds no state. Getters returning int[] use
 * ResourceUtil.getIntArray, and getters whose names end in Index use ResourceUtil.getIdentifier
 * with names of the form ArrayName_attribute. Every getter catches any Throwable and returns 0 or
 * a new empty array instead of throwing.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * SDK资源IDs类<br/>
 * 直接读取R中的值，或按类型和名称查找资源；查找失败时返回0或空数组<br/>
 */

public final class ResourceIds {

    
    /**
     * Holds only static getters and no fields. They come in two shapes: int[] getters and int
     * getters. Both shapes pass the same literal type "styleable" and differ only in which
     * ResourceUtil method the lookup path calls.
     */
    public static final class StyleableIds {

        /**
         * In local mode this returns R.styleable.BlurView_blurOverlayColor. In the other mode the
         * string "BlurView_blurOverlayColor" goes to getIdentifier. If either path throws, the
         * result is 0.
         */
        public static final int getBlurViewBlurOverlayColorIndex() {
            // The try also covers the mode check. An error thrown by
            // SdkContext.isLocalResourceMode() therefore ends in the fallback value and does not
            // reach the caller.
            try {
                // The conditional operator evaluates only the chosen branch. In local mode
                // ResourceUtil is not called, and in the other mode the R.styleable field is not
                // read.
                return SdkContext.isLocalResourceMode() ? R.styleable.BlurView_blurOverlayColor : ResourceUtil.getIdentifier("styleable", "BlurView_blurOverlayColor");
            } catch (Throwable e) {
                // Catching Throwable rather than Exception also swallows linkage errors such as
                // NoSuchFieldError or NoClassDefFoundError. The variable e is dropped without
                // logging, so the caller sees only 0.
                return 0;
            }
        }

        /**
         * Returns the whole ButtonBarLayout array. It pairs by name with
         * getButtonBarLayoutAllowStackingIndex below, and a caller normally uses the two together.
         */
        public static final int[] getButtonBarLayoutStyleable() {
            try {
                // The lookup path calls getIntArray instead of getIdentifier because the result
                // must be an int[]. The type string stays "styleable" for both kinds of getter.
                return SdkContext.isLocalResourceMode() ? R.styleable.ButtonBarLayout : ResourceUtil.getIntArray("styleable", "ButtonBarLayout");
            } catch (Throwable e) {
                // Each failure builds a new zero-length array, so repeated failures return
                // distinct objects. A loop over the array does nothing, but any subscript on it,
                // even [0], throws ArrayIndexOutOfBoundsException.
                return new int[0];
            }
        }

        /**
         * Worked case: if both ButtonBarLayout getters fail, this returns 0 and the array has
         * length 0. The expression array[getButtonBarLayoutAllowStackingIndex()] then reads
         * array[0] and throws. Check the array length before indexing.
         */
        public static final int getButtonBarLayoutAllowStackingIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ButtonBarLayout_allowStacking : ResourceUtil.getIdentifier("styleable", "ButtonBarLayout_allowStacking");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * ColorStateListItem has three index getters in this class. The alpha getter follows
         * directly, and the android_alpha and android_color getters appear further down, so check
         * all three when changing this array.
         */
        public static final int[] getColorStateListItemStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ColorStateListItem : ResourceUtil.getIntArray("styleable", "ColorStateListItem");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * "ColorStateListItem_alpha" has no android_ prefix. It is a different name from
         * "ColorStateListItem_android_alpha", and each has its own getter, so the two must not be
         * merged.
         */
        public static final int getColorStateListItemAlphaIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ColorStateListItem_alpha : ResourceUtil.getIdentifier("styleable", "ColorStateListItem_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The AppCompatTheme getters from here through
         * getAppCompatThemeTextAppearanceSearchResultSubtitleIndex all build names as
         * "AppCompatTheme_" plus the attribute. A typo in the string surfaces only in lookup mode,
         * because in local mode the compiler checks the field name and the string is never used.
         */
        public static final int getAppCompatThemeListPreferredItemHeightLargeIndex() {
            try {
                // The field name and the string must spell the same name. If they differ, the two
                // modes return values for different entries and nothing reports the mismatch.
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_listPreferredItemHeightLarge : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_listPreferredItemHeightLarge");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeListPreferredItemHeightSmallIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_listPreferredItemHeightSmall : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_listPreferredItemHeightSmall");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeListPreferredItemPaddingLeftIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_listPreferredItemPaddingLeft : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_listPreferredItemPaddingLeft");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeListPreferredItemPaddingRightIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_listPreferredItemPaddingRight : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_listPreferredItemPaddingRight");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Same two-path shape as the neighbouring getters. Only the name
         * "AppCompatTheme_panelBackground" changes, and it appears twice: once as the field and
         * once as the string.
         */
        public static final int getAppCompatThemePanelBackgroundIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_panelBackground : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_panelBackground");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemePanelMenuListThemeIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_panelMenuListTheme : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_panelMenuListTheme");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemePanelMenuListWidthIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_panelMenuListWidth : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_panelMenuListWidth");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * When adding a getter, copy one of these whole and change both occurrences of the name.
         * Changing only one leaves the two modes out of step.
         */
        public static final int getAppCompatThemePopupMenuStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_popupMenuStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_popupMenuStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemePopupWindowStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_popupWindowStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_popupWindowStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeRadioButtonStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_radioButtonStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_radioButtonStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The three RatingBar getters that follow differ only by the suffixes "", "Indicator" and
         * "Small". Keep each string matched to its own field so the three do not point at one
         * another's entries.
         */
        public static final int getAppCompatThemeRatingBarStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_ratingBarStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_ratingBarStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeRatingBarStyleIndicatorIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_ratingBarStyleIndicator : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_ratingBarStyleIndicator");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeRatingBarStyleSmallIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_ratingBarStyleSmall : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_ratingBarStyleSmall");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The lookup path asks for "AppCompatTheme_searchViewStyle". If the lookup throws, this
         * returns 0, just as the other index getters do.
         */
        public static final int getAppCompatThemeSearchViewStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_searchViewStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_searchViewStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeSeekBarStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_seekBarStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_seekBarStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeSelectableItemBackgroundIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_selectableItemBackground : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_selectableItemBackground");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * "AppCompatTheme_selectableItemBackgroundBorderless" shares its prefix with the getter
         * above. These are two separate names, and each getter must keep its own full string.
         */
        public static final int getAppCompatThemeSelectableItemBackgroundBorderlessIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_selectableItemBackgroundBorderless : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_selectableItemBackgroundBorderless");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeSpinnerDropDownItemStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_spinnerDropDownItemStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_spinnerDropDownItemStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeSpinnerStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_spinnerStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_spinnerStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeSwitchStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_switchStyle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_switchStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The TextAppearance getters from here on follow the same pattern. A lookup failure in any
         * one of them affects only that call, because no result is kept between calls.
         */
        public static final int getAppCompatThemeTextAppearanceLargePopupMenuIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearanceLargePopupMenu : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearanceLargePopupMenu");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeTextAppearanceListItemIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearanceListItem : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearanceListItem");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeTextAppearanceListItemSecondaryIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearanceListItemSecondary : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearanceListItemSecondary");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeTextAppearanceListItemSmallIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearanceListItemSmall : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearanceListItemSmall");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getAppCompatThemeTextAppearancePopupMenuHeaderIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearancePopupMenuHeader : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearancePopupMenuHeader");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This is the last AppCompatTheme getter in this class. After it the names switch to other
         * prefixes.
         */
        public static final int getAppCompatThemeTextAppearanceSearchResultSubtitleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle : ResourceUtil.getIdentifier("styleable", "AppCompatTheme_textAppearanceSearchResultSubtitle");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The name uses the prefix "ActionBar_". The only ActionBar getter here is this index
         * getter.
         */
        public static final int getActionBarBackgroundStackedIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ActionBar_backgroundStacked : ResourceUtil.getIdentifier("styleable", "ActionBar_backgroundStacked");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * FontFamily and FontFamilyFont, further down, are separate arrays even though one name
         * starts with the other. Each of them has its own index getters.
         */
        public static final int[] getFontFamilyStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily : ResourceUtil.getIntArray("styleable", "FontFamily");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * Six FontFamily index getters follow, each named "FontFamily_fontProvider" plus a suffix.
         * Their values come from the same lookup path as the others.
         */
        public static final int getFontFamilyFontProviderAuthorityIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderAuthority : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderAuthority");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontProviderCertsIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderCerts : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderCerts");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontProviderFetchStrategyIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderFetchStrategy : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderFetchStrategy");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontProviderFetchTimeoutIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderFetchTimeout : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderFetchTimeout");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontProviderPackageIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderPackage : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderPackage");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontProviderQueryIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamily_fontProviderQuery : ResourceUtil.getIdentifier("styleable", "FontFamily_fontProviderQuery");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the FontFamilyFont array. The six index getters below use the prefix
         * "FontFamilyFont_", not "FontFamily_".
         */
        public static final int[] getFontFamilyFontStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont : ResourceUtil.getIntArray("styleable", "FontFamilyFont");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * "FontFamilyFont_android_font" and "FontFamilyFont_font", further down, are two distinct
         * names. Calling the wrong getter returns the value of the other name without any error.
         */
        public static final int getFontFamilyFontAndroidFontIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_android_font : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_android_font");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontAndroidFontStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_android_fontStyle : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_android_fontStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontAndroidFontWeightIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_android_fontWeight : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_android_fontWeight");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This is the non-android counterpart of getFontFamilyFontAndroidFontIndex. The same split
         * holds for fontStyle and fontWeight in the next two getters.
         */
        public static final int getFontFamilyFontFontIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_font : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_font");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontFontStyleIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_fontStyle : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_fontStyle");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getFontFamilyFontFontWeightIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.FontFamilyFont_fontWeight : ResourceUtil.getIdentifier("styleable", "FontFamilyFont_fontWeight");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the KPSwitchPanelLayout array. Its single index getter follows.
         */
        public static final int[] getKPSwitchPanelLayoutStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.KPSwitchPanelLayout : ResourceUtil.getIntArray("styleable", "KPSwitchPanelLayout");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * The attribute part of the string keeps its underscores, "ignore_recommend_height", while
         * the method name is camel case. For this reason the resource name cannot be rebuilt
         * mechanically from the method name.
         */
        public static final int getKPSwitchPanelLayoutIgnoreRecommendHeightIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.KPSwitchPanelLayout_ignore_recommend_height : ResourceUtil.getIdentifier("styleable", "KPSwitchPanelLayout_ignore_recommend_height");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the LinearLayoutCompat array. The nine index getters after it use the prefix
         * "LinearLayoutCompat_".
         */
        public static final int[] getLinearLayoutCompatStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat : ResourceUtil.getIntArray("styleable", "LinearLayoutCompat");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * "android_" sits between the array name and the attribute, as in the other getters whose
         * names contain "Android".
         */
        public static final int getLinearLayoutCompatAndroidBaselineAlignedIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_android_baselineAligned : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_android_baselineAligned");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The method name ends in "IndexIndex" because the attribute name,
         * baselineAlignedChildIndex, already ends in Index before the usual suffix is added.
         */
        public static final int getLinearLayoutCompatAndroidBaselineAlignedChildIndexIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_android_baselineAlignedChildIndex");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatAndroidGravityIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_android_gravity : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_android_gravity");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatAndroidOrientationIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_android_orientation : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_android_orientation");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatAndroidWeightSumIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_android_weightSum : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_android_weightSum");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Starting here, the LinearLayoutCompat getters drop the android_ prefix. The string
         * "LinearLayoutCompat_divider" must not gain one.
         */
        public static final int getLinearLayoutCompatDividerIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_divider : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_divider");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatDividerPaddingIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_dividerPadding : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_dividerPadding");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatMeasureWithLargestChildIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_measureWithLargestChild : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_measureWithLargestChild");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getLinearLayoutCompatShowDividersIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.LinearLayoutCompat_showDividers : ResourceUtil.getIdentifier("styleable", "LinearLayoutCompat_showDividers");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * The remaining two ColorStateListItem getters sit here, apart from their array at the
         * getColorStateListItemStyleable getter. Placement in this class has no effect on lookup.
         */
        public static final int getColorStateListItemAndroidAlphaIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ColorStateListItem_android_alpha : ResourceUtil.getIdentifier("styleable", "ColorStateListItem_android_alpha");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getColorStateListItemAndroidColorIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.ColorStateListItem_android_color : ResourceUtil.getIdentifier("styleable", "ColorStateListItem_android_color");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the CompoundButton array. It is followed by one android_ index getter and two
         * index getters without the prefix.
         */
        public static final int[] getCompoundButtonStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CompoundButton : ResourceUtil.getIntArray("styleable", "CompoundButton");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * In local mode this reads R.styleable.CompoundButton_android_button, and otherwise it
         * looks up the same string. A failure yields 0.
         */
        public static final int getCompoundButtonAndroidButtonIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CompoundButton_android_button : ResourceUtil.getIdentifier("styleable", "CompoundButton_android_button");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCompoundButtonButtonTintIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CompoundButton_buttonTint : ResourceUtil.getIdentifier("styleable", "CompoundButton_buttonTint");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCompoundButtonButtonTintModeIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CompoundButton_buttonTintMode : ResourceUtil.getIdentifier("styleable", "CompoundButton_buttonTintMode");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * CoordinatorLayout has two index getters directly below. The separate
         * CoordinatorLayout_Layout array comes after them.
         */
        public static final int[] getCoordinatorLayoutStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout : ResourceUtil.getIntArray("styleable", "CoordinatorLayout");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        public static final int getCoordinatorLayoutKeylinesIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_keylines : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_keylines");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCoordinatorLayoutStatusBarBackgroundIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_statusBarBackground : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_statusBarBackground");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * CoordinatorLayout_Layout is its own array, distinct from CoordinatorLayout. Getters
         * whose names contain "LayoutLayout" belong to this array, so pair them with it and not
         * with getCoordinatorLayoutStyleable.
         */
        public static final int[] getCoordinatorLayoutLayoutStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout : ResourceUtil.getIntArray("styleable", "CoordinatorLayout_Layout");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * The string combines the array name "CoordinatorLayout_Layout" with
         * "android_layout_gravity", giving "CoordinatorLayout_Layout_android_layout_gravity".
         */
        public static final int getCoordinatorLayoutLayoutAndroidLayoutGravityIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_android_layout_gravity : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_android_layout_gravity");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * "layout_anchor" and "layout_anchorGravity", in the next getter, share a prefix but are
         * separate names, and each has its own string.
         */
        public static final int getCoordinatorLayoutLayoutLayoutAnchorIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_anchor : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_anchor");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCoordinatorLayoutLayoutLayoutAnchorGravityIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_anchorGravity : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_anchorGravity");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCoordinatorLayoutLayoutLayoutBehaviorIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_behavior : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_behavior");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCoordinatorLayoutLayoutLayoutDodgeInsetEdgesIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_dodgeInsetEdges");
            } catch (Throwable e) {
                return 0;
            }
        }

        public static final int getCoordinatorLayoutLayoutLayoutInsetEdgeIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_insetEdge : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_insetEdge");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * This is the last CoordinatorLayout_Layout index getter. Its string, like its siblings,
         * is the array name plus "_layout_keyline".
         */
        public static final int getCoordinatorLayoutLayoutLayoutKeylineIndex() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.CoordinatorLayout_Layout_layout_keyline : ResourceUtil.getIdentifier("styleable", "CoordinatorLayout_Layout_layout_keyline");
            } catch (Throwable e) {
                return 0;
            }
        }

        /**
         * Returns the DrawerArrowToggle array. It pairs by name with
         * getDrawerArrowToggleArrowHeadLengthIndex, which follows.
         */
        public static final int[] getDrawerArrowToggleStyleable() {
            try {
                return SdkContext.isLocalResourceMode() ? R.styleable.DrawerArrowToggle : ResourceUtil.getIntArray("styleable", "DrawerArrowToggle");
            } catch (Throwable e) {
                return new int[0];
            }
        }

        /**
         * Worked case: if the array getter above returned an empty array and this returns 0,
         * indexing that array with this result throws ArrayIndexOutOfBoundsException. Check the
         * array length first.
         */
        public static final int getDrawerArrowToggleArrowHeadLengthIndex() {
            try {
                // Same two-path choice as the other getters. The name
                // "DrawerArrowToggle_arrowHeadLength" appears once as the field and once as the
                // string.
                return SdkContext.isLocalResourceMode() ? R.styleable.DrawerArrowToggle_arrowHeadLength : ResourceUtil.getIdentifier("styleable", "DrawerArrowToggle_arrowHeadLength");
            } catch (Throwable e) {
                // As in every int getter, 0 comes back for any Throwable, with no other signal to
                // the caller that the lookup failed.
                return 0;
            }
        }

    }

}
