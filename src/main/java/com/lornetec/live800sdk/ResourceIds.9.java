/*
 * Turns style names into integer resource ids, with one static getter per style. Each getter calls
 * SdkContext.hasStaticResources() on every call and never caches the answer. When it is true, the
 * getter reads the matching field of R.style. When it is false, it passes the literal type "style"
 * and the same name to ResourceUtil.getIdentifier. This class keeps no state, so its getters need
 * no set-up and can be called in any order; what they return depends only on SdkContext and
 * ResourceUtil at call time. Any Throwable on either path is swallowed, and the getter returns 0
 * instead.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Holds no fields or methods of its own and serves only to group the nested StyleIds getters under
 * one name.
 */
public final class ResourceIds {

    /**
     * Style ids: taken from R when static resources are available, otherwise looked up by name.
     * Any failure yields 0.
     */
    public static final class StyleIds {

        /**
         * If static resources are present, this returns
         * R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item. Otherwise it returns whatever
         * getIdentifier gives back for "style" and
         * "TextAppearance_Widget_AppCompat_ExpandedMenu_Item". The field name and the string must
         * stay spelled the same, or the two modes will resolve different styles.
         */
        public static final int getTextAppearanceWidgetAppCompatExpandedMenuItemStyle() {
            // The hasStaticResources() call sits inside the try too, so an exception while
            // choosing the mode also ends in 0 and does not reach the caller.
            try {
                // A conditional evaluates only the operand it picks. In static mode ResourceUtil
                // is never called, and in lookup mode the R.style field is never read at run time.
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Widget_AppCompat_ExpandedMenu_Item");
            } catch (Throwable ignore) {
                //ignore
            }
            // Reached only after the catch has dropped a Throwable, because a normal pass returns
            // from inside the try. Catching Throwable also covers Errors such as NoSuchFieldError
            // or NoClassDefFoundError raised while resolving the static field, which a catch of
            // Exception would miss.
            return 0;
        }

        /**
         * Same two-way pick as the getters above, for the name
         * "TextAppearance_Widget_AppCompat_Toolbar_Subtitle". Whatever the chosen branch yields is
         * returned unchanged.
         */
        public static final int getTextAppearanceWidgetAppCompatToolbarSubtitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Widget_AppCompat_Toolbar_Subtitle");
            } catch (Throwable ignore) {
                //ignore
            }
            // On Android, 0 is not a valid resource id, so this fallback cannot be mistaken for a
            // real style.
            return 0;
        }

        /**
         * Resolves "TextAppearance_Widget_AppCompat_Toolbar_Title". The answer from
         * hasStaticResources() is read again on each call, so the branch can differ between calls
         * if SdkContext changes its answer.
         */
        public static final int getTextAppearanceWidgetAppCompatToolbarTitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Widget_AppCompat_Toolbar_Title
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Widget_AppCompat_Toolbar_Title");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat". Both operands of the conditional are int, so the
         * result passes through without boxing.
         */
        public static final int getThemeOverlayAppCompatStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_ActionBar". If the branch taken throws, control goes to
         * the empty catch and then to return 0.
         */
        public static final int getThemeOverlayAppCompatActionBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_ActionBar
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_ActionBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_Dark". The lookup string uses the underscore form,
         * exactly as the R.style field is named.
         */
        public static final int getThemeOverlayAppCompatDarkStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_Dark
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_Dark");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_Dark_ActionBar". Callers get 0 whether the static field
         * or the name lookup failed, so they cannot tell which path broke.
         */
        public static final int getThemeOverlayAppCompatDarkActionBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_Dark_ActionBar
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_Dark_ActionBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_Dialog". A rename must change the field reference and
         * the string together to keep both modes consistent.
         */
        public static final int getThemeOverlayAppCompatDialogStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_Dialog
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_Dialog");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_Dialog_Alert". In lookup mode, the int from
         * ResourceUtil.getIdentifier is handed back exactly as received.
         */
        public static final int getThemeOverlayAppCompatDialogAlertStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_Dialog_Alert
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_Dialog_Alert");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "ThemeOverlay_AppCompat_Light". The same call always reads the mode flag first
         * and then takes exactly one of the two sources.
         */
        public static final int getThemeOverlayAppCompatLightStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.ThemeOverlay_AppCompat_Light
                        : ResourceUtil.getIdentifier("style", "ThemeOverlay_AppCompat_Light");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat". A Throwable from either source is dropped, and the method
         * falls through to 0.
         */
        public static final int getThemeAppCompatStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_CompactMenu". The string passed as the type is always "style",
         * which matches the R.style group used in static mode.
         */
        public static final int getThemeAppCompatCompactMenuStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_CompactMenu
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_CompactMenu");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight". Nothing is cached, so each call costs one mode
         * check plus one field read or one lookup.
         */
        public static final int getThemeAppCompatDayNightStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_DarkActionBar". A failure here yields 0, as it does
         * in every getter of this class.
         */
        public static final int getThemeAppCompatDayNightDarkActionBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_DarkActionBar
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_DarkActionBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_Dialog". The static branch and the lookup branch must
         * name the same style for the result to be the same in both modes.
         */
        public static final int getThemeAppCompatDayNightDialogStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_Dialog
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_Dialog");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_DialogWhenLarge". The result is exactly what the
         * chosen branch produced, or 0 after a caught Throwable.
         */
        public static final int getThemeAppCompatDayNightDialogWhenLargeStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_DialogWhenLarge
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_DialogWhenLarge");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_Dialog_Alert". The word order in the string matches
         * the field name, with Dialog before Alert.
         */
        public static final int getThemeAppCompatDayNightDialogAlertStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_Dialog_Alert
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_Dialog_Alert");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_Dialog_MinWidth". No argument is taken, so the only
         * inputs are the mode flag and the resources behind it.
         */
        public static final int getThemeAppCompatDayNightDialogMinWidthStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_Dialog_MinWidth
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_Dialog_MinWidth");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_DayNight_NoActionBar". If getIdentifier throws in lookup mode,
         * the caller still gets 0 rather than an exception.
         */
        public static final int getThemeAppCompatDayNightNoActionBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_DayNight_NoActionBar
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_DayNight_NoActionBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Theme_AppCompat_Dialog". The mode check and the chosen branch both run inside
         * the same try block.
         */
        public static final int getThemeAppCompatDialogStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Theme_AppCompat_Dialog
                        : ResourceUtil.getIdentifier("style", "Theme_AppCompat_Dialog");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Title". Editing only one of the two spellings would
         * make the static and lookup modes return different styles.
         */
        public static final int getTextAppearanceAppCompatTitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Title
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Title");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Title_Inverse". When static resources are present,
         * the string is never used.
         */
        public static final int getTextAppearanceAppCompatTitleInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Title_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Title_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Tooltip". On a thrown Error or Exception, the catch
         * does nothing and the method returns 0.
         */
        public static final int getTextAppearanceAppCompatTooltipStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Tooltip
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Tooltip");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionBar_Menu". In lookup mode the int comes
         * straight from ResourceUtil.getIdentifier.
         */
        public static final int getTextAppearanceAppCompatWidgetActionBarMenuStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionBar_Menu");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionBar_Subtitle". Each call re-reads the
         * mode, so no ordering against SdkContext set-up is enforced here.
         */
        public static final int getTextAppearanceAppCompatWidgetActionBarSubtitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionBar_Subtitle");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse". The Inverse
         * suffix appears in both the field and the string.
         */
        public static final int getTextAppearanceAppCompatWidgetActionBarSubtitleInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionBar_Title". A failure on either branch
         * collapses to 0.
         */
        public static final int getTextAppearanceAppCompatWidgetActionBarTitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionBar_Title
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionBar_Title");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse". Only one of the two
         * sources is consulted per call.
         */
        public static final int getTextAppearanceAppCompatWidgetActionBarTitleInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionMode_Subtitle". The catch covers
         * Throwable, so linkage errors from the static field also end in 0.
         */
        public static final int getTextAppearanceAppCompatWidgetActionModeSubtitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionMode_Subtitle");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse". A rename must
         * touch both spellings at once.
         */
        public static final int getTextAppearanceAppCompatWidgetActionModeSubtitleInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionMode_Title". The value returned is the
         * branch result unchanged, or the 0 fallback.
         */
        public static final int getTextAppearanceAppCompatWidgetActionModeTitleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionMode_Title
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionMode_Title");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse". The mode flag
         * decides the source on every single call.
         */
        public static final int getTextAppearanceAppCompatWidgetActionModeTitleInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_Button". The type argument "style" selects the
         * same group the static field comes from.
         */
        public static final int getTextAppearanceAppCompatWidgetButtonStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_Button
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_Button");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_Button_Borderless_Colored". Borderless comes
         * before Colored in both the field and the string.
         */
        public static final int getTextAppearanceAppCompatWidgetButtonBorderlessColoredStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_Button_Borderless_Colored");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_Button_Colored". If the chosen source throws,
         * the method returns 0 instead.
         */
        public static final int getTextAppearanceAppCompatWidgetButtonColoredStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_Button_Colored
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_Button_Colored");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_Button_Inverse". Callers that need to tell the
         * cause of a 0 result get no signal of it from here.
         */
        public static final int getTextAppearanceAppCompatWidgetButtonInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_Button_Inverse
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_Button_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_DropDownItem". The static field is read only
         * when hasStaticResources() returns true.
         */
        public static final int getTextAppearanceAppCompatWidgetDropDownItemStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_DropDownItem
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_DropDownItem");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_PopupMenu_Header". The lookup name matches the
         * field name character for character.
         */
        public static final int getTextAppearanceAppCompatWidgetPopupMenuHeaderStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_PopupMenu_Header");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_PopupMenu_Large". Any Throwable during the
         * mode check or the lookup results in 0.
         */
        public static final int getTextAppearanceAppCompatWidgetPopupMenuLargeStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_PopupMenu_Large");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_PopupMenu_Small". Only one of the two sources
         * runs on each call.
         */
        public static final int getTextAppearanceAppCompatWidgetPopupMenuSmallStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_PopupMenu_Small");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_Switch". The result is handed back with no
         * check or adjustment.
         */
        public static final int getTextAppearanceAppCompatWidgetSwitchStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_Switch
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_Switch");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_AppCompat_Widget_TextView_SpinnerItem". Both spellings must
         * change together when this style is renamed.
         */
        public static final int getTextAppearanceAppCompatWidgetTextViewSpinnerItemStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem
                        : ResourceUtil.getIdentifier("style", "TextAppearance_AppCompat_Widget_TextView_SpinnerItem");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_Compat_Notification", which has no "App" in either the field or
         * the string.
         */
        public static final int getTextAppearanceCompatNotificationStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Compat_Notification
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Compat_Notification");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_Compat_Notification_Info". A Throwable is swallowed, and the
         * caller sees 0.
         */
        public static final int getTextAppearanceCompatNotificationInfoStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Compat_Notification_Info
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Compat_Notification_Info");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_Compat_Notification_Info_Media". Info comes before Media in
         * both places.
         */
        public static final int getTextAppearanceCompatNotificationInfoMediaStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Compat_Notification_Info_Media
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Compat_Notification_Info_Media");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "TextAppearance_Compat_Notification_Line2". The digit is part of the name in
         * both the field and the lookup string.
         */
        public static final int getTextAppearanceCompatNotificationLine2Style() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.TextAppearance_Compat_Notification_Line2
                        : ResourceUtil.getIdentifier("style", "TextAppearance_Compat_Notification_Line2");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Animation_AppCompat_Tooltip". The type argument is still "style", matching the
         * R.style group this field belongs to.
         */
        public static final int getAnimationAppCompatTooltipStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Animation_AppCompat_Tooltip
                        : ResourceUtil.getIdentifier("style", "Animation_AppCompat_Tooltip");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Button_Borderless_Colored". Any failure on the chosen branch
         * returns 0.
         */
        public static final int getWidgetAppCompatButtonBorderlessColoredStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Button_Borderless_Colored
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Button_Borderless_Colored");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Button_ButtonBar_AlertDialog". The repeated "Button" segment
         * appears in both spellings.
         */
        public static final int getWidgetAppCompatButtonButtonBarAlertDialogStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Button_ButtonBar_AlertDialog");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Button_Colored". The mode is decided afresh on each call, and
         * nothing is stored.
         */
        public static final int getWidgetAppCompatButtonColoredStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Button_Colored
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Button_Colored");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Button_Small". The int from the selected source is returned
         * unchanged.
         */
        public static final int getWidgetAppCompatButtonSmallStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Button_Small
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Button_Small");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_CompoundButton_CheckBox". A failure in either mode yields the
         * same 0.
         */
        public static final int getWidgetAppCompatCompoundButtonCheckBoxStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_CompoundButton_CheckBox
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_CompoundButton_CheckBox");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_CompoundButton_RadioButton". The field and the string must
         * stay in step.
         */
        public static final int getWidgetAppCompatCompoundButtonRadioButtonStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_CompoundButton_RadioButton
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_CompoundButton_RadioButton");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_CompoundButton_Switch". Only the branch picked by
         * hasStaticResources() is evaluated.
         */
        public static final int getWidgetAppCompatCompoundButtonSwitchStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_CompoundButton_Switch
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_CompoundButton_Switch");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_DrawerArrowToggle". Errors as well as Exceptions fall to the
         * catch and give 0.
         */
        public static final int getWidgetAppCompatDrawerArrowToggleStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_DrawerArrowToggle
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_DrawerArrowToggle");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_DropDownItem_Spinner". In lookup mode, getIdentifier's result
         * is returned as is.
         */
        public static final int getWidgetAppCompatDropDownItemSpinnerStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_DropDownItem_Spinner
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_DropDownItem_Spinner");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_EditText". The same style name is used in both branches.
         */
        public static final int getWidgetAppCompatEditTextStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_EditText
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_EditText");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_ImageButton". A thrown failure leaves the try, and the method
         * returns 0.
         */
        public static final int getWidgetAppCompatImageButtonStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_ImageButton
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_ImageButton");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar". Each call reads the mode flag once before
         * taking its branch.
         */
        public static final int getWidgetAppCompatLightActionBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_Solid". Renaming one spelling without the
         * other splits the two modes.
         */
        public static final int getWidgetAppCompatLightActionBarSolidStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_Solid
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_Solid");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_Solid_Inverse". The caller sees 0 for any
         * failure on either path.
         */
        public static final int getWidgetAppCompatLightActionBarSolidInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_Solid_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabBar". The static field is never read while
         * static resources are off.
         */
        public static final int getWidgetAppCompatLightActionBarTabBarStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabBar
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabBar");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabBar_Inverse". The branch value passes
         * through untouched.
         */
        public static final int getWidgetAppCompatLightActionBarTabBarInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabBar_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabText". Any Throwable is dropped, and 0 is
         * returned.
         */
        public static final int getWidgetAppCompatLightActionBarTabTextStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabText
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabText");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabText_Inverse". Both spellings carry the
         * Inverse suffix.
         */
        public static final int getWidgetAppCompatLightActionBarTabTextInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabText_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabView". ResourceUtil is called only when
         * static resources are unavailable.
         */
        public static final int getWidgetAppCompatLightActionBarTabViewStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabView
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabView");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionBar_TabView_Inverse". Failure on either path
         * gives 0.
         */
        public static final int getWidgetAppCompatLightActionBarTabViewInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionBar_TabView_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionButton". The lookup string mirrors the field name
         * exactly.
         */
        public static final int getWidgetAppCompatLightActionButtonStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionButton
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionButton");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionButton_CloseMode". The mode is re-read on every
         * call.
         */
        public static final int getWidgetAppCompatLightActionButtonCloseModeStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionButton_CloseMode
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionButton_CloseMode");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionButton_Overflow". A caught Throwable leads to the
         * 0 fallback.
         */
        public static final int getWidgetAppCompatLightActionButtonOverflowStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionButton_Overflow
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionButton_Overflow");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActionMode_Inverse". The branch result is returned
         * unchanged.
         */
        public static final int getWidgetAppCompatLightActionModeInverseStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActionMode_Inverse
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActionMode_Inverse");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_ActivityChooserView". The two spellings must be edited
         * together.
         */
        public static final int getWidgetAppCompatLightActivityChooserViewStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_ActivityChooserView
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_ActivityChooserView");
            } catch (Throwable ignore) {
                //ignore
            }
            return 0;
        }

        /**
         * Resolves "Widget_AppCompat_Light_AutoCompleteTextView". Whether the static field or
         * getIdentifier throws, the caller gets 0.
         */
        public static final int getWidgetAppCompatLightAutoCompleteTextViewStyle() {
            try {
                return SdkContext.hasStaticResources()
                        ? R.style.Widget_AppCompat_Light_AutoCompleteTextView
                        : ResourceUtil.getIdentifier("style", "Widget_AppCompat_Light_AutoCompleteTextView");
            } catch (Throwable ignore) {
                //ignore
            }
            // As in the other getters, 0 is returned only when the try was left through the catch.
            return 0;
        }
    }
}
