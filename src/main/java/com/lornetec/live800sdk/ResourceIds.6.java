/*
 * Exposes, as static getters grouped by resource type, the integer values for a fixed set of
 * styleable entries and styles. Every getter makes the same two-way choice. When
 * SdkContext.isRClassAvailable() reports true, it reads the field from the R class in this
 * package. Otherwise it passes a type string and the field name to ResourceUtil.getId or
 * getIdArray. The flag is read again on every call and nothing is cached, so each result follows
 * whatever SdkContext reports at that moment. Any Throwable from either branch is swallowed, so no
 * getter throws and callers must treat 0 or a zero-length array as the sign of a failed lookup.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Resolves resource ids from the generated R class when it is available,
 * otherwise looks them up by type and name at runtime; returns 0 or an empty array on failure.
 */
public final class ResourceIds {
    /**
     * Holds the styleable lookups. The int getters return either the R.styleable field or the
     * value of ResourceUtil.getId with type "styleable". The two int[] getters return a whole
     * attribute array through getIdArray instead. Each name string repeats the R field name
     * character for character, so renaming one side without the other makes the two paths look up
     * different entries.
     */
    public static final class StyleableIds {
        /**
         * Worked case: with the flag true, the value comes straight from
         * R.styleable.Toolbar_contentInsetEnd. With it false, the call becomes
         * ResourceUtil.getId("styleable", "Toolbar_contentInsetEnd"), and if that throws, the
         * method yields 0.
         */
        public static final int getToolbarContentInsetEnd() {
            try {
                // The flag is tested before R is named, and the conditional operator evaluates
                // only the chosen branch. When the flag is false, this line never reads
                // R.styleable, so an R class that cannot be loaded does not fail the call.
                return (SdkContext.isRClassAvailable()) ? R.styleable.Toolbar_contentInsetEnd : ResourceUtil.getId("styleable", "Toolbar_contentInsetEnd");
            } catch (Throwable th) {
                // Catching Throwable rather than Exception also covers Errors such as
                // NoClassDefFoundError or NoSuchFieldError raised while linking an R field, so
                // every failure on either path ends here as 0.
                return 0;
            }
        }

        /**
         * Same two-branch lookup as the getter above; only the field and its string name differ,
         * and the two must stay identical for both paths to agree.
         */
        public static final int getToolbarContentInsetEndWithActions() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.Toolbar_contentInsetEndWithActions : ResourceUtil.getId("styleable", "Toolbar_contentInsetEndWithActions");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * By the platform's convention for R.styleable names of the form Array_attr, this value is
         * an index into the matching attribute array rather than a resource id. The 0 from the
         * catch block is therefore the same number as the array's first slot.
         */
        public static final int getActionBarContentInsetRight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_contentInsetRight : ResourceUtil.getId("styleable", "ActionBar_contentInsetRight");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The branch taken depends on SdkContext.isRClassAvailable() at call time, so two calls
         * can take different paths if that flag changes between them.
         */
        public static final int getViewPaddingStart() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.View_paddingStart : ResourceUtil.getId("styleable", "View_paddingStart");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Takes no argument and keeps no state of its own; each call repeats the full lookup.
         */
        public static final int getViewTheme() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.View_theme : ResourceUtil.getId("styleable", "View_theme");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * One of the two array getters in this class. The fallback calls getIdArray rather than
         * getId because a styleable array is a list of attribute ids, not a single integer.
         */
        public static final int[] getViewBackgroundHelper() {
            try {
                // The R branch returns the array reference held by R.styleable itself, with no
                // copy made here.
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewBackgroundHelper : ResourceUtil.getIdArray("styleable", "ViewBackgroundHelper");
            } catch (Throwable th) {
                // A new zero-length array is built on each failure, so callers can read length or
                // loop over the result without a null check.
                return new int[0];
            }
        }

        /**
         * This index is meant to pair with the array from getViewBackgroundHelper. The two getters
         * test the flag separately, so each decides its own path on its own call.
         */
        public static final int getViewBackgroundHelperAndroidBackground() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewBackgroundHelper_android_background : ResourceUtil.getId("styleable", "ViewBackgroundHelper_android_background");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Same lookup for the backgroundTint entry of the ViewBackgroundHelper group.
         */
        public static final int getViewBackgroundHelperBackgroundTint() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewBackgroundHelper_backgroundTint : ResourceUtil.getId("styleable", "ViewBackgroundHelper_backgroundTint");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Same lookup for the backgroundTintMode entry of that group; 0 on any failure.
         */
        public static final int getViewBackgroundHelperBackgroundTintMode() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewBackgroundHelper_backgroundTintMode : ResourceUtil.getId("styleable", "ViewBackgroundHelper_backgroundTintMode");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The second array getter, paired with the three ViewStubCompat index getters below. It
         * takes the R branch or getIdArray exactly as getViewBackgroundHelper does, and gives an
         * empty array on any Throwable.
         */
        public static final int[] getViewStubCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewStubCompat : ResourceUtil.getIdArray("styleable", "ViewStubCompat");
            } catch (Throwable th) {
                return new int[0];
            }
        }

        /**
         * Index lookup for the android_id entry of the ViewStubCompat group; the name string keeps
         * the android_ prefix exactly as the R field spells it.
         */
        public static final int getViewStubCompatAndroidId() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewStubCompat_android_id : ResourceUtil.getId("styleable", "ViewStubCompat_android_id");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Same pattern for the android_inflatedId entry.
         */
        public static final int getViewStubCompatAndroidInflatedId() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewStubCompat_android_inflatedId : ResourceUtil.getId("styleable", "ViewStubCompat_android_inflatedId");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Same pattern for the android_layout entry; falls back to 0.
         */
        public static final int getViewStubCompatAndroidLayout() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ViewStubCompat_android_layout : ResourceUtil.getId("styleable", "ViewStubCompat_android_layout");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The ActionBar getters from here on all use type "styleable" and differ only in the
         * attribute suffix after ActionBar_.
         */
        public static final int getActionBarContentInsetStart() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_contentInsetStart : ResourceUtil.getId("styleable", "ActionBar_contentInsetStart");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_contentInsetStartWithNavigation; the long name is passed whole, not
         * built from parts.
         */
        public static final int getActionBarContentInsetStartWithNavigation() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_contentInsetStartWithNavigation : ResourceUtil.getId("styleable", "ActionBar_contentInsetStartWithNavigation");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_customNavigationLayout, following the same flag check and 0
         * fallback.
         */
        public static final int getActionBarCustomNavigationLayout() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_customNavigationLayout : ResourceUtil.getId("styleable", "ActionBar_customNavigationLayout");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_displayOptions.
         */
        public static final int getActionBarDisplayOptions() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_displayOptions : ResourceUtil.getId("styleable", "ActionBar_displayOptions");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarDivider() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_divider : ResourceUtil.getId("styleable", "ActionBar_divider");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_elevation; the flag is read again here, not shared with the
         * previous getter.
         */
        public static final int getActionBarElevation() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_elevation : ResourceUtil.getId("styleable", "ActionBar_elevation");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_height.
         */
        public static final int getActionBarHeight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_height : ResourceUtil.getId("styleable", "ActionBar_height");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarHideOnContentScroll() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_hideOnContentScroll : ResourceUtil.getId("styleable", "ActionBar_hideOnContentScroll");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_homeAsUpIndicator.
         */
        public static final int getActionBarHomeAsUpIndicator() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_homeAsUpIndicator : ResourceUtil.getId("styleable", "ActionBar_homeAsUpIndicator");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarHomeLayout() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_homeLayout : ResourceUtil.getId("styleable", "ActionBar_homeLayout");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_icon; like the rest, it returns the value rather than resolving the
         * attribute itself.
         */
        public static final int getActionBarIcon() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_icon : ResourceUtil.getId("styleable", "ActionBar_icon");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarIndeterminateProgressStyle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_indeterminateProgressStyle : ResourceUtil.getId("styleable", "ActionBar_indeterminateProgressStyle");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_itemPadding.
         */
        public static final int getActionBarItemPadding() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_itemPadding : ResourceUtil.getId("styleable", "ActionBar_itemPadding");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarLogo() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_logo : ResourceUtil.getId("styleable", "ActionBar_logo");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_navigationMode.
         */
        public static final int getActionBarNavigationMode() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_navigationMode : ResourceUtil.getId("styleable", "ActionBar_navigationMode");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getActionBarPopupTheme() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_popupTheme : ResourceUtil.getId("styleable", "ActionBar_popupTheme");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for ActionBar_progressBarPadding.
         */
        public static final int getActionBarProgressBarPadding() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_progressBarPadding : ResourceUtil.getId("styleable", "ActionBar_progressBarPadding");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Last styleable getter; it resolves ActionBar_progressBarStyle with the same two branches
         * and the same 0 on failure.
         */
        public static final int getActionBarProgressBarStyle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.styleable.ActionBar_progressBarStyle : ResourceUtil.getId("styleable", "ActionBar_progressBarStyle");
            } catch (Throwable th) {
                // Any Throwable, checked or not, ends here, so this method cannot propagate an
                // error to its caller.
                return 0;
            }
        }
    }

    /**
     * Holds the style lookups. Each getter returns R.style's field or ResourceUtil.getId with type
     * "style", and the string is the underscore form used by the R field name. By platform
     * convention, 0 is the null resource id, so here a 0 result cannot be mistaken for a real
     * style.
     */
    public static final class StyleIds {
        /**
         * Worked case: with the flag false, the call becomes getId("style",
         * "Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small"). If that throws, the
         * caller receives 0.
         */
        public static final int getBaseTextAppearanceAppCompatLightWidgetPopupMenuSmall() {
            try {
                // As in the styleable getters, R.style is named only in the branch chosen when the
                // flag is true.
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small");
            } catch (Throwable th) {
                // Same swallow-everything rule: Errors from linking R and exceptions from
                // ResourceUtil both end as 0.
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatMedium() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Medium : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Medium");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Inverse variant of the Medium text appearance; its own field and name, same lookup.
         */
        public static final int getBaseTextAppearanceAppCompatMediumInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Medium_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Medium_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatMenu() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Menu : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Menu");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSearchResult() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_SearchResult : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_SearchResult");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSearchResultSubtitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_SearchResult_Subtitle");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for the SearchResult Title text appearance.
         */
        public static final int getBaseTextAppearanceAppCompatSearchResultTitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_SearchResult_Title : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_SearchResult_Title");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSmall() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Small : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Small");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSmallInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Small_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Small_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSubhead() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Subhead : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Subhead");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatSubheadInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Subhead_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Subhead_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for the Title text appearance.
         */
        public static final int getBaseTextAppearanceAppCompatTitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Title : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Title");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatTitleInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Title_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Title_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatTooltip() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Tooltip : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Tooltip");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The Widget_ActionBar group of text appearance getters starts here; the names stay long
         * and fully spelled out.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetActionBarMenu() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionBar_Menu");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionBarSubtitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionBarSubtitleInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionBarTitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionBar_Title");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionBarTitleInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionModeSubtitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetActionModeTitle() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_ActionMode_Title");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The Widget_Button family follows, each variant with its own field and string.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetButton() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_Button : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_Button");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetButtonBorderlessColored() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetButtonColored() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_Button_Colored");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetButtonInverse() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_Button_Inverse");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseTextAppearanceAppCompatWidgetDropDownItem() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem : ResourceUtil.getId("style", "Base_TextAppearance_AppCompat_Widget_DropDownItem");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The AlertDialog_AppCompat style. From here the getters move from text appearances to
         * theme and dialog styles, but the lookup pattern is unchanged.
         */
        public static final int getAlertDialogAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.AlertDialog_AppCompat : ResourceUtil.getId("style", "AlertDialog_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for the Light Dialog Alert base theme.
         */
        public static final int getBaseThemeAppCompatLightDialogAlert() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_Theme_AppCompat_Light_Dialog_Alert : ResourceUtil.getId("style", "Base_Theme_AppCompat_Light_Dialog_Alert");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseThemeAppCompatLightDialogFixedSize() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize : ResourceUtil.getId("style", "Base_Theme_AppCompat_Light_Dialog_FixedSize");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseThemeAppCompatLightDialogMinWidth() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth : ResourceUtil.getId("style", "Base_Theme_AppCompat_Light_Dialog_MinWidth");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * The V-numbered style getters from here on pick only by name. No API level is checked in
         * this class, and the number is just part of the field name.
         */
        public static final int getBaseV21ThemeOverlayAppCompatDialog() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V21_ThemeOverlay_AppCompat_Dialog : ResourceUtil.getId("style", "Base_V21_ThemeOverlay_AppCompat_Dialog");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV21ThemeAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V21_Theme_AppCompat : ResourceUtil.getId("style", "Base_V21_Theme_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV21ThemeAppCompatDialog() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V21_Theme_AppCompat_Dialog : ResourceUtil.getId("style", "Base_V21_Theme_AppCompat_Dialog");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV21ThemeAppCompatLight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V21_Theme_AppCompat_Light : ResourceUtil.getId("style", "Base_V21_Theme_AppCompat_Light");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV21ThemeAppCompatLightDialog() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V21_Theme_AppCompat_Light_Dialog : ResourceUtil.getId("style", "Base_V21_Theme_AppCompat_Light_Dialog");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for Base_V22_Theme_AppCompat.
         */
        public static final int getBaseV22ThemeAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V22_Theme_AppCompat : ResourceUtil.getId("style", "Base_V22_Theme_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV22ThemeAppCompatLight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V22_Theme_AppCompat_Light : ResourceUtil.getId("style", "Base_V22_Theme_AppCompat_Light");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV23ThemeAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V23_Theme_AppCompat : ResourceUtil.getId("style", "Base_V23_Theme_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV23ThemeAppCompatLight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V23_Theme_AppCompat_Light : ResourceUtil.getId("style", "Base_V23_Theme_AppCompat_Light");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for Base_V26_Theme_AppCompat.
         */
        public static final int getBaseV26ThemeAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V26_Theme_AppCompat : ResourceUtil.getId("style", "Base_V26_Theme_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV26ThemeAppCompatLight() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V26_Theme_AppCompat_Light : ResourceUtil.getId("style", "Base_V26_Theme_AppCompat_Light");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * A Toolbar widget style, reached through the same "style" type as the themes around it.
         */
        public static final int getBaseV26WidgetAppCompatToolbar() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V26_Widget_AppCompat_Toolbar : ResourceUtil.getId("style", "Base_V26_Widget_AppCompat_Toolbar");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Lookup for the V7 ThemeOverlay Dialog style.
         */
        public static final int getBaseV7ThemeOverlayAppCompatDialog() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V7_ThemeOverlay_AppCompat_Dialog : ResourceUtil.getId("style", "Base_V7_ThemeOverlay_AppCompat_Dialog");
            } catch (Throwable th) {
                return 0;
            }
        }

        public static final int getBaseV7ThemeAppCompat() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V7_Theme_AppCompat : ResourceUtil.getId("style", "Base_V7_Theme_AppCompat");
            } catch (Throwable th) {
                return 0;
            }
        }

        /**
         * Last getter in the class, following the same flag check and fallback as every other.
         */
        public static final int getBaseV7ThemeAppCompatDialog() {
            try {
                return (SdkContext.isRClassAvailable()) ? R.style.Base_V7_Theme_AppCompat_Dialog : ResourceUtil.getId("style", "Base_V7_Theme_AppCompat_Dialog");
            } catch (Throwable th) {
                // Returning 0 here keeps the same failure marker as every other int getter in this
                // class.
                return 0;
            }
        }
    }
}
