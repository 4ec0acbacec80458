/*
 * Maps a fixed list of style names to integer resource ids for the SDK, with one static getter per
 * style, all held in the nested StyleIds class. Every getter calls
 * SdkContext.usesBundledResources() on each call, so the answer can change between calls and
 * nothing is cached. When that returns true, the id is read from the R class of this package.
 * Otherwise ResourceHelper.getResourceId is called with the type "style" and the style name as a
 * string. The getters share no state and need no call order.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceHelper;

/**
 * Groups the id getters; every member shown is static, so callers reach them as
 * ResourceIds.StyleIds.getXxx() without creating an instance.
 */
public final class ResourceIds {

	// Style ids come from the bundled R class, or are looked up by name at runtime; 0 if neither works.
	public static final class StyleIds {

		/**
		 * Traced with bundled mode off, this returns the result of getResourceId("style",
		 * "Base_Widget_AppCompat_Button_Borderless_Colored"); with it on, it returns the R.style
		 * field of the same name. Every getter below has this shape and differs only in the name.
		 */
		public static final int getBaseWidgetAppCompatButtonBorderlessColoredStyle() {
			try {
				// The conditional evaluates usesBundledResources() first and runs only the chosen
				// branch, so lookup mode never reads the R.style field and bundled mode never
				// calls ResourceHelper. Keep the string and the field spelled identically,
				// underscores included, or the two modes resolve different styles.
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Button_Borderless_Colored : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Button_Borderless_Colored");
			} catch (Throwable th) {
				// Throwable, not Exception, is caught, so linkage errors such as
				// NoClassDefFoundError or NoSuchFieldError raised by the R reference end here too,
				// as does anything SdkContext or ResourceHelper throws; the cause is neither
				// logged nor rethrown, leaving 0 as the only sign of failure.
				return 0;
			}
		}

		/**
		 * The getter name skips a segment: the style resolved is
		 * Base_Widget_AppCompat_Button_ButtonBar_AlertDialog, so search by the string, not the
		 * method name, when tracing where a style comes from.
		 */
		public static final int getBaseWidgetAppCompatButtonBarAlertDialogStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Button_ButtonBar_AlertDialog");
			} catch (Throwable th) {
				// A 0 here looks the same as a 0 from any other getter; callers that need to know
				// which style failed must check each result on its own.
				return 0;
			}
		}

		/**
		 * If a caller passes the result to Android as a defStyleRes, a 0 from a failed lookup
		 * means no default style is applied, rather than an error.
		 */
		public static final int getBaseWidgetAppCompatButtonColoredStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Button_Colored : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Button_Colored");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Nothing is cached: each call repeats the mode check and the lookup, so an id kept by a
		 * caller will not follow a later change of mode.
		 */
		public static final int getBaseWidgetAppCompatButtonSmallStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Button_Small : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Button_Small");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_CompoundButton_CheckBox; the CompoundButton segment is
		 * absent from this getter's name and from the radio button and switch getters that follow.
		 */
		public static final int getBaseWidgetAppCompatCheckBoxStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_CompoundButton_CheckBox : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_CompoundButton_CheckBox");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Same lookup for Base_Widget_AppCompat_CompoundButton_RadioButton; a failure here does
		 * not affect the check box or switch getters, since each call stands alone.
		 */
		public static final int getBaseWidgetAppCompatRadioButtonStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_CompoundButton_RadioButton : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_CompoundButton_RadioButton");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_CompoundButton_Switch by the same two-way rule; in lookup
		 * mode the value ResourceHelper returns for that name is passed through unchanged.
		 */
		public static final int getBaseWidgetAppCompatSwitchStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_CompoundButton_Switch : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_CompoundButton_Switch");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * The parent and _Common variants below are separate lookups, so one may return 0 while
		 * the other succeeds; callers that want both should check each.
		 */
		public static final int getBaseWidgetAppCompatDrawerArrowToggleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_DrawerArrowToggle : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_DrawerArrowToggle");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_DrawerArrowToggle_Common, the longer name; swapping the
		 * two strings would hand out the other style with no error, since nothing checks that a
		 * getter matches its name.
		 */
		public static final int getBaseWidgetAppCompatDrawerArrowToggleCommonStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_DrawerArrowToggle_Common");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_DropDownItem_Spinner; it is unrelated to the
		 * Platform_Widget_AppCompat_Spinner getter further down, which looks up a different name.
		 */
		public static final int getBaseWidgetAppCompatDropDownItemSpinnerStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_DropDownItem_Spinner : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_DropDownItem_Spinner");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_EditText; a 0 from the catch and an id from either branch
		 * are both plain ints, so callers compare with 0 to tell them apart.
		 */
		public static final int getBaseWidgetAppCompatEditTextStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_EditText : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_EditText");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getBaseWidgetAppCompatImageButtonStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_ImageButton : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_ImageButton");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Light_ActionBar and Light_ActionBar_Solid below are two names and two lookups; the
		 * longer one is not derived from the shorter.
		 */
		public static final int getBaseWidgetAppCompatLightActionBarStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Light_ActionBar : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Light_ActionBar");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getBaseWidgetAppCompatLightActionBarSolidStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Light_ActionBar_Solid : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Light_ActionBar_Solid");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * The type argument stays "style" even for this animation name, because the bundled branch
		 * reads it from R.style and the lookup type is kept equal to that class.
		 */
		public static final int getAnimationAppCompatDialogStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Animation_AppCompat_Dialog : ResourceHelper.getResourceId("style", "Animation_AppCompat_Dialog");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Base name TextAppearance_AppCompat; the getters after it each add one suffix, such as
		 * Body1 or Caption, and each suffix is its own lookup.
		 */
		public static final int getTextAppearanceAppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatBody1Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Body1 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Body1");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Body1 and Body2 resolve two distinct names; nothing here relates their ids, so each must
		 * come from its own getter.
		 */
		public static final int getTextAppearanceAppCompatBody2Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Body2 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Body2");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatButtonStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Button : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Button");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves TextAppearance_AppCompat_Caption; like its neighbours it takes no arguments and
		 * reads no instance state, so its result depends only on the mode flag and the lookup.
		 */
		public static final int getTextAppearanceAppCompatCaptionStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Caption : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Caption");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Display1 through Display4 are four independent lookups; nothing in this code makes their
		 * ids consecutive, so never derive one by adding an offset to another.
		 */
		public static final int getTextAppearanceAppCompatDisplay1Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Display1 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Display1");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatDisplay2Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Display2 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Display2");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatDisplay3Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Display3 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Display3");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatDisplay4Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Display4 : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Display4");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatHeadlineStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Headline : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Headline");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * This is the plain TextAppearance_AppCompat_Inverse; the Large, Medium, Small and Subhead
		 * inverse variants have their own getters.
		 */
		public static final int getTextAppearanceAppCompatInverseStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Inverse : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Inverse");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatLargeStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Large : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Large");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatLargeInverseStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Large_Inverse : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Large_Inverse");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * These are the Light search result names; the non-light pair with the same suffixes is
		 * looked up separately further down.
		 */
		public static final int getTextAppearanceAppCompatLightSearchResultSubtitleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Light_SearchResult_Subtitle");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatLightSearchResultTitleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Light_SearchResult_Title : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Light_SearchResult_Title");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves TextAppearance_AppCompat_Light_Widget_PopupMenu_Large; the Widget segment is
		 * absent from the getter name, here and in the Small getter next.
		 */
		public static final int getTextAppearanceAppCompatLightPopupMenuLargeStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Light_Widget_PopupMenu_Large");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatLightPopupMenuSmallStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Light_Widget_PopupMenu_Small");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatMediumStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Medium : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Medium");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatMediumInverseStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Medium_Inverse : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Medium_Inverse");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatMenuStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Menu : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Menu");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Non-light counterpart of the earlier Light_SearchResult_Subtitle getter; the two strings
		 * differ only by the Light segment, so a slip there would return the wrong style with no
		 * error.
		 */
		public static final int getTextAppearanceAppCompatSearchResultSubtitleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_SearchResult_Subtitle : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_SearchResult_Subtitle");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatSearchResultTitleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_SearchResult_Title : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_SearchResult_Title");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatSmallStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Small : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Small");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatSmallInverseStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Small_Inverse : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Small_Inverse");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Subhead and Subhead_Inverse are separate names and the last of the
		 * TextAppearance_AppCompat getters in this block.
		 */
		public static final int getTextAppearanceAppCompatSubheadStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Subhead : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Subhead");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceAppCompatSubheadInverseStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_AppCompat_Subhead_Inverse : ResourceHelper.getResourceId("style", "TextAppearance_AppCompat_Subhead_Inverse");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Base_Widget_AppCompat_Toolbar; the navigation button getter next uses the
		 * longer Toolbar_Button_Navigation name.
		 */
		public static final int getBaseWidgetAppCompatToolbarStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Toolbar : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Toolbar");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getBaseWidgetAppCompatToolbarButtonNavigationStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation : ResourceHelper.getResourceId("style", "Base_Widget_AppCompat_Toolbar_Button_Navigation");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * First of the Platform_ names; the ThemeOverlay getters that follow add Dark or Light to
		 * Platform_ThemeOverlay_AppCompat.
		 */
		public static final int getPlatformAppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_AppCompat : ResourceHelper.getResourceId("style", "Platform_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getPlatformAppCompatLightStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_AppCompat_Light : ResourceHelper.getResourceId("style", "Platform_AppCompat_Light");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getPlatformThemeOverlayAppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_ThemeOverlay_AppCompat : ResourceHelper.getResourceId("style", "Platform_ThemeOverlay_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getPlatformThemeOverlayAppCompatDarkStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_ThemeOverlay_AppCompat_Dark : ResourceHelper.getResourceId("style", "Platform_ThemeOverlay_AppCompat_Dark");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getPlatformThemeOverlayAppCompatLightStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_ThemeOverlay_AppCompat_Light : ResourceHelper.getResourceId("style", "Platform_ThemeOverlay_AppCompat_Light");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Version-tagged names are resolved like any other: no API-level check happens here, so
		 * choosing between the V21 and V25 styles is left to the caller.
		 */
		public static final int getPlatformV21AppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_V21_AppCompat : ResourceHelper.getResourceId("style", "Platform_V21_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Light variant of Platform_V21_AppCompat; V21 and V25 each have a plain getter and a
		 * Light getter.
		 */
		public static final int getPlatformV21AppCompatLightStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_V21_AppCompat_Light : ResourceHelper.getResourceId("style", "Platform_V21_AppCompat_Light");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Platform_V25_AppCompat; in lookup mode an unknown name shows up only as
		 * whatever ResourceHelper returns or, if it throws, as 0.
		 */
		public static final int getPlatformV25AppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_V25_AppCompat : ResourceHelper.getResourceId("style", "Platform_V25_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getPlatformV25AppCompatLightStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_V25_AppCompat_Light : ResourceHelper.getResourceId("style", "Platform_V25_AppCompat_Light");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves Platform_Widget_AppCompat_Spinner, distinct from the earlier
		 * Base_Widget_AppCompat_DropDownItem_Spinner getter.
		 */
		public static final int getPlatformWidgetAppCompatSpinnerStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Platform_Widget_AppCompat_Spinner : ResourceHelper.getResourceId("style", "Platform_Widget_AppCompat_Spinner");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * RtlOverlay and RtlUnderlay names are resolved with no layout-direction check here; when
		 * to apply them is up to the caller.
		 */
		public static final int getRtlOverlayDialogWindowTitleAppCompatStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_DialogWindowTitle_AppCompat : ResourceHelper.getResourceId("style", "RtlOverlay_DialogWindowTitle_AppCompat");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatActionBarTitleItemStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_ActionBar_TitleItem");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatDialogTitleIconStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_DialogTitle_Icon");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatPopupMenuItemStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_PopupMenuItem");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * InternalGroup and Text are separate children of the PopupMenuItem name above, and each
		 * is resolved by its own call.
		 */
		public static final int getRtlOverlayWidgetAppCompatPopupMenuItemInternalGroupStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatPopupMenuItemTextStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_PopupMenuItem_Text");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Resolves RtlOverlay_Widget_AppCompat_SearchView_MagIcon; note SearchView here versus
		 * Search_DropDown in the getters after it.
		 */
		public static final int getRtlOverlayWidgetAppCompatSearchViewMagIconStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_SearchView_MagIcon");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Search_DropDown is the base of the Icon1, Icon2, Query and Text getters below; none of
		 * them reuses this result.
		 */
		public static final int getRtlOverlayWidgetAppCompatSearchDropDownStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_Search_DropDown : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_Search_DropDown");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatSearchDropDownIcon1Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatSearchDropDownIcon2Style() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * The Query and Text drop-down names resolve independently, so a 0 from one says nothing
		 * about the other.
		 */
		public static final int getRtlOverlayWidgetAppCompatSearchDropDownQueryStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_Search_DropDown_Query");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlOverlayWidgetAppCompatSearchDropDownTextStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text : ResourceHelper.getResourceId("style", "RtlOverlay_Widget_AppCompat_Search_DropDown_Text");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * These are RtlUnderlay names, unlike the RtlOverlay ones above; the ActionButton and
		 * ActionButton_Overflow ids come from two separate lookups.
		 */
		public static final int getRtlUnderlayWidgetAppCompatActionButtonStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlUnderlay_Widget_AppCompat_ActionButton : ResourceHelper.getResourceId("style", "RtlUnderlay_Widget_AppCompat_ActionButton");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getRtlUnderlayWidgetAppCompatActionButtonOverflowStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow : ResourceHelper.getResourceId("style", "RtlUnderlay_Widget_AppCompat_ActionButton_Overflow");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Second Animation_ name after Animation_AppCompat_Dialog; like it, it is resolved with
		 * type "style".
		 */
		public static final int getAnimationAppCompatDropDownUpStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.Animation_AppCompat_DropDownUp : ResourceHelper.getResourceId("style", "Animation_AppCompat_DropDownUp");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * The notification names use Compat rather than AppCompat in their prefix, as in
		 * TextAppearance_Compat_Notification_Line2_Media, and the getter names keep that
		 * difference.
		 */
		public static final int getTextAppearanceCompatNotificationLine2MediaStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Line2_Media : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Line2_Media");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceCompatNotificationMediaStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Media : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Media");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Time and Time_Media are separate names: two R.style fields in bundled mode and two
		 * getResourceId calls in lookup mode.
		 */
		public static final int getTextAppearanceCompatNotificationTimeStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Time : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Time");
			} catch (Throwable th) {
				return 0;
			}
		}

		public static final int getTextAppearanceCompatNotificationTimeMediaStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Time_Media : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Time_Media");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Title and Title_Media follow the same pairing as Time and Time_Media above.
		 */
		public static final int getTextAppearanceCompatNotificationTitleStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Title : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Title");
			} catch (Throwable th) {
				return 0;
			}
		}

		/**
		 * Last getter; adding another means copying this shape with a matching R.style field and
		 * string, and keeping the catch so that a failed lookup still yields 0.
		 */
		public static final int getTextAppearanceCompatNotificationTitleMediaStyle() {
			try {
				return SdkContext.usesBundledResources() ? R.style.TextAppearance_Compat_Notification_Title_Media : ResourceHelper.getResourceId("style", "TextAppearance_Compat_Notification_Title_Media");
			} catch (Throwable th) {
				return 0;
			}
		}
	}
}
