/*
 * Maps each styleable array or attribute index the SDK reads to an integer ID, choosing at call
 * time between the compiled R.styleable constant and a lookup by resource type and name through
 * ResourceUtil. Every getter calls SdkContext.useSdkResources() on each call and caches nothing,
 * so the branch taken follows whatever that flag reports at that moment. The name passed to
 * ResourceUtil is the R field name spelled exactly, which keeps both branches aimed at the same
 * entry. Any Throwable from either branch is caught and becomes 0, or an empty int array for the
 * one array getter.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * 资源ID包裹类:<br>
 * 条件成立时返回 SDK 的 R.java 中的资源ID, 否则按资源类型 + 资源名称查找资源ID;
 * 出错时返回 0 (数组返回空数组)
 *
 */
@SuppressWarnings("unused")
public final class ResourceIds {

	/**
	 * sdk 内使用的 styleable
	 */
	public static final class StyleableIds {

		/**
		 * Returns the whole BlurView attribute array. getBlurViewCornerRadius gives a position
		 * inside this array, so both values should come from the same branch of useSdkResources
		 * for that position to line up with the array.
		 */
		public static final int[] getBlurViewStyleable(){
			try{
				// getResourceIdArray is used here instead of getResourceId because a styleable
				// name with no attribute suffix stands for the int array itself, not for a single
				// index.
				return SdkContext.useSdkResources()?R.styleable.BlurView : ResourceUtil.getResourceIdArray("styleable", "BlurView");
			}catch (Throwable t){
				// A new empty array is built on each failure, so callers get a non-null result and
				// can check its length instead of testing for null.
				return new int[]{};
			}
		}

		/**
		 * In the Android R convention this value is the position of blurCornerRadius inside the
		 * BlurView array, used to read that attribute from values obtained with the array.
		 */
		public static final int getBlurViewCornerRadius(){
			try{
				// Trace: if the flag is true, the compiled constant is returned directly; if it is
				// false, ResourceUtil receives ("styleable", "BlurView_blurCornerRadius").
				return SdkContext.useSdkResources()?R.styleable.BlurView_blurCornerRadius : ResourceUtil.getResourceId("styleable", "BlurView_blurCornerRadius");
			}catch (Throwable t){
				// Catching Throwable means Errors as well as exceptions end here, and the caller
				// receives 0.
				return 0;
			}
		}

		/**
		 * Index of background within the ActionBar styleable. The fallback string repeats the R
		 * field name verbatim, so renaming one without the other sends the two branches to
		 * different entries.
		 */
		public static final int getActionBarBackground(){
			try{
				return SdkContext.useSdkResources()?R.styleable.ActionBar_background : ResourceUtil.getResourceId("styleable", "ActionBar_background");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Same pattern for the split-bar background. The literal keeps the ActionBar_ prefix
		 * because name lookup needs the full generated field name.
		 */
		public static final int getActionBarBackgroundSplit(){
			try{
				return SdkContext.useSdkResources()?R.styleable.ActionBar_backgroundSplit : ResourceUtil.getResourceId("styleable", "ActionBar_backgroundSplit");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * From here to the end, every getter returns an index inside the AppCompatTheme styleable.
		 * The android_ part of this name marks a framework attribute and must stay in the lookup
		 * string exactly as written.
		 */
		public static final int getThemeAndroidWindowIsFloating(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_android_windowIsFloating : ResourceUtil.getResourceId("styleable", "AppCompatTheme_android_windowIsFloating");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Second framework attribute in the theme group; it follows the same android_ naming rule
		 * as the getter above.
		 */
		public static final int getThemeAndroidWindowAnimationStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_android_windowAnimationStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_android_windowAnimationStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Trace for the name branch: the flag is false, so ResourceUtil is asked for ("styleable",
		 * "AppCompatTheme_actionModeSelectAllDrawable").
		 */
		public static final int getThemeActionModeSelectAllDrawable(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionModeSelectAllDrawable : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionModeSelectAllDrawable");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the share drawable within AppCompatTheme; when the lookup fails, 0 is returned.
		 */
		public static final int getThemeActionModeShareDrawable(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionModeShareDrawable : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionModeShareDrawable");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the action mode split background; like every getter here, it reads the flag
		 * fresh on each call.
		 */
		public static final int getThemeActionModeSplitBackground(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionModeSplitBackground : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionModeSplitBackground");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the action mode style attribute; any Throwable from the lookup becomes 0.
		 */
		public static final int getThemeActionModeStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionModeStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionModeStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the web search drawable; the lookup name matches the R field name character for
		 * character.
		 */
		public static final int getThemeActionModeWebSearchDrawable(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionModeWebSearchDrawable : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionModeWebSearchDrawable");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the overflow button style; if the flag is true, ResourceUtil is not consulted
		 * at all.
		 */
		public static final int getThemeActionOverflowButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionOverflowButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionOverflowButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the overflow menu style; a thrown error yields 0 rather than propagating.
		 */
		public static final int getThemeActionOverflowMenuStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_actionOverflowMenuStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_actionOverflowMenuStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the activity chooser view style attribute, resolved through the same two-way
		 * choice.
		 */
		public static final int getThemeActivityChooserViewStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_activityChooserViewStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_activityChooserViewStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog button group style; the literal must track any rename of the R
		 * field.
		 */
		public static final int getThemeAlertDialogButtonGroupStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_alertDialogButtonGroupStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_alertDialogButtonGroupStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog centre-buttons attribute; the same branch choice and the same
		 * 0 fallback apply.
		 */
		public static final int getThemeAlertDialogCenterButtons(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_alertDialogCenterButtons : ResourceUtil.getResourceId("styleable", "AppCompatTheme_alertDialogCenterButtons");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog style; the flag is re-read here rather than shared with other
		 * getters.
		 */
		public static final int getThemeAlertDialogStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_alertDialogStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_alertDialogStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog theme attribute; on failure the caller sees 0.
		 */
		public static final int getThemeAlertDialogTheme(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_alertDialogTheme : ResourceUtil.getResourceId("styleable", "AppCompatTheme_alertDialogTheme");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the auto-complete text view style within AppCompatTheme.
		 */
		public static final int getThemeAutoCompleteTextViewStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_autoCompleteTextViewStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_autoCompleteTextViewStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the borderless button style; the name branch passes the type "styleable" and
		 * the full field name.
		 */
		public static final int getThemeBorderlessButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_borderlessButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_borderlessButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the button bar button style; the first of several button bar getters that
		 * differ only in their names.
		 */
		public static final int getThemeButtonBarButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonBarButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonBarButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the negative button style in a button bar; any Throwable gives 0.
		 */
		public static final int getThemeButtonBarNegativeButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonBarNegativeButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the neutral button style in a button bar, using the same pattern.
		 */
		public static final int getThemeButtonBarNeutralButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonBarNeutralButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the positive button style in a button bar; the string must match the R field
		 * exactly.
		 */
		public static final int getThemeButtonBarPositiveButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonBarPositiveButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the button bar style itself.
		 */
		public static final int getThemeButtonBarStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonBarStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonBarStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the default button style; it is resolved from the compiled constant or by name,
		 * depending on the flag.
		 */
		public static final int getThemeButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the small button style; it follows the same fallback rule as the default style
		 * above.
		 */
		public static final int getThemeButtonStyleSmall(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_buttonStyleSmall : ResourceUtil.getResourceId("styleable", "AppCompatTheme_buttonStyleSmall");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the checkbox style attribute.
		 */
		public static final int getThemeCheckboxStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_checkboxStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_checkboxStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the checked text view style; errors become 0.
		 */
		public static final int getThemeCheckedTextViewStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_checkedTextViewStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_checkedTextViewStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of colorAccent within AppCompatTheme. This is an attribute position, not a colour
		 * value, even though the name refers to a colour.
		 */
		public static final int getThemeColorAccent(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorAccent : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorAccent");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the floating background colour attribute; it is again a position, not a colour.
		 */
		public static final int getThemeColorBackgroundFloating(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorBackgroundFloating : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorBackgroundFloating");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the normal button colour attribute.
		 */
		public static final int getThemeColorButtonNormal(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorButtonNormal : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorButtonNormal");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the activated control colour attribute.
		 */
		public static final int getThemeColorControlActivated(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorControlActivated : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorControlActivated");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the control highlight colour attribute.
		 */
		public static final int getThemeColorControlHighlight(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorControlHighlight : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorControlHighlight");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the normal control colour attribute.
		 */
		public static final int getThemeColorControlNormal(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorControlNormal : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorControlNormal");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the error colour attribute; 0 is returned if the lookup throws.
		 */
		public static final int getThemeColorError(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorError : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorError");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of colorPrimary; with the flag false, ResourceUtil receives ("styleable",
		 * "AppCompatTheme_colorPrimary").
		 */
		public static final int getThemeColorPrimary(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorPrimary : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorPrimary");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of colorPrimaryDark; only the name suffix differs from the getter above.
		 */
		public static final int getThemeColorPrimaryDark(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorPrimaryDark : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorPrimaryDark");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the switch thumb normal colour attribute.
		 */
		public static final int getThemeColorSwitchThumbNormal(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_colorSwitchThumbNormal : ResourceUtil.getResourceId("styleable", "AppCompatTheme_colorSwitchThumbNormal");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the control background attribute.
		 */
		public static final int getThemeControlBackground(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_controlBackground : ResourceUtil.getResourceId("styleable", "AppCompatTheme_controlBackground");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the preferred dialog padding attribute; this is a position in the array, not a
		 * pixel amount.
		 */
		public static final int getThemeDialogPreferredPadding(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dialogPreferredPadding : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dialogPreferredPadding");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the dialog theme attribute.
		 */
		public static final int getThemeDialogTheme(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dialogTheme : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dialogTheme");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the horizontal divider attribute.
		 */
		public static final int getThemeDividerHorizontal(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dividerHorizontal : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dividerHorizontal");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the vertical divider attribute.
		 */
		public static final int getThemeDividerVertical(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dividerVertical : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dividerVertical");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the drop-down list view style attribute.
		 */
		public static final int getThemeDropDownListViewStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dropDownListViewStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dropDownListViewStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the drop-down preferred item height; note the lowercase l in dropdownList,
		 * which must stay as written to match the field.
		 */
		public static final int getThemeDropdownListPreferredItemHeight(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_dropdownListPreferredItemHeight : ResourceUtil.getResourceId("styleable", "AppCompatTheme_dropdownListPreferredItemHeight");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the edit text background attribute.
		 */
		public static final int getThemeEditTextBackground(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_editTextBackground : ResourceUtil.getResourceId("styleable", "AppCompatTheme_editTextBackground");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the edit text colour attribute.
		 */
		public static final int getThemeEditTextColor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_editTextColor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_editTextColor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the edit text style attribute.
		 */
		public static final int getThemeEditTextStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_editTextStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_editTextStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the home-as-up indicator attribute.
		 */
		public static final int getThemeHomeAsUpIndicator(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_homeAsUpIndicator : ResourceUtil.getResourceId("styleable", "AppCompatTheme_homeAsUpIndicator");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the image button style attribute.
		 */
		public static final int getThemeImageButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_imageButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_imageButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the list choice background indicator attribute.
		 */
		public static final int getThemeListChoiceBackgroundIndicator(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_listChoiceBackgroundIndicator : ResourceUtil.getResourceId("styleable", "AppCompatTheme_listChoiceBackgroundIndicator");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog list divider attribute.
		 */
		public static final int getThemeListDividerAlertDialog(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_listDividerAlertDialog : ResourceUtil.getResourceId("styleable", "AppCompatTheme_listDividerAlertDialog");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the list menu view style attribute.
		 */
		public static final int getThemeListMenuViewStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_listMenuViewStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_listMenuViewStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the list popup window style attribute.
		 */
		public static final int getThemeListPopupWindowStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_listPopupWindowStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_listPopupWindowStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the preferred list item height attribute.
		 */
		public static final int getThemeListPreferredItemHeight(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_listPreferredItemHeight : ResourceUtil.getResourceId("styleable", "AppCompatTheme_listPreferredItemHeight");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the search result title text appearance attribute.
		 */
		public static final int getThemeTextAppearanceSearchResultTitle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_textAppearanceSearchResultTitle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_textAppearanceSearchResultTitle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the small popup menu text appearance attribute.
		 */
		public static final int getThemeTextAppearanceSmallPopupMenu(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu : ResourceUtil.getResourceId("styleable", "AppCompatTheme_textAppearanceSmallPopupMenu");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the alert dialog list item text colour attribute.
		 */
		public static final int getThemeTextColorAlertDialogListItem(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_textColorAlertDialogListItem : ResourceUtil.getResourceId("styleable", "AppCompatTheme_textColorAlertDialogListItem");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the search URL text colour attribute.
		 */
		public static final int getThemeTextColorSearchUrl(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_textColorSearchUrl : ResourceUtil.getResourceId("styleable", "AppCompatTheme_textColorSearchUrl");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the toolbar navigation button style attribute.
		 */
		public static final int getThemeToolbarNavigationButtonStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_toolbarNavigationButtonStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_toolbarNavigationButtonStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the toolbar style attribute.
		 */
		public static final int getThemeToolbarStyle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_toolbarStyle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_toolbarStyle");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the tooltip foreground colour attribute.
		 */
		public static final int getThemeTooltipForegroundColor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_tooltipForegroundColor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_tooltipForegroundColor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the tooltip frame background attribute.
		 */
		public static final int getThemeTooltipFrameBackground(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_tooltipFrameBackground : ResourceUtil.getResourceId("styleable", "AppCompatTheme_tooltipFrameBackground");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the view inflater class attribute; like the others, it yields 0 if resolution
		 * throws.
		 */
		public static final int getThemeViewInflaterClass(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_viewInflaterClass : ResourceUtil.getResourceId("styleable", "AppCompatTheme_viewInflaterClass");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the window action bar flag attribute.
		 */
		public static final int getThemeWindowActionBar(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowActionBar : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowActionBar");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the action bar overlay attribute.
		 */
		public static final int getThemeWindowActionBarOverlay(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowActionBarOverlay : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowActionBarOverlay");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the action mode overlay attribute.
		 */
		public static final int getThemeWindowActionModeOverlay(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowActionModeOverlay : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowActionModeOverlay");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the major-axis fixed height attribute; it is one of four fixed-size getters
		 * that differ only in their suffix.
		 */
		public static final int getThemeWindowFixedHeightMajor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowFixedHeightMajor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowFixedHeightMajor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the minor-axis fixed height attribute.
		 */
		public static final int getThemeWindowFixedHeightMinor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowFixedHeightMinor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowFixedHeightMinor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the major-axis fixed width attribute.
		 */
		public static final int getThemeWindowFixedWidthMajor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowFixedWidthMajor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowFixedWidthMajor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the minor-axis fixed width attribute.
		 */
		public static final int getThemeWindowFixedWidthMinor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowFixedWidthMinor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowFixedWidthMinor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the major-axis minimum width attribute.
		 */
		public static final int getThemeWindowMinWidthMajor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowMinWidthMajor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowMinWidthMajor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the minor-axis minimum width attribute.
		 */
		public static final int getThemeWindowMinWidthMinor(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowMinWidthMinor : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowMinWidthMinor");
			}catch (Throwable t){
				return 0;
			}
		}

		/**
		 * Index of the no-title window attribute, the last getter, built exactly like the rest: a
		 * fresh flag check, two branches, and 0 on any Throwable.
		 */
		public static final int getThemeWindowNoTitle(){
			try{
				return SdkContext.useSdkResources()?R.styleable.AppCompatTheme_windowNoTitle : ResourceUtil.getResourceId("styleable", "AppCompatTheme_windowNoTitle");
			}catch (Throwable t){
				return 0;
			}
		}
	}
}
