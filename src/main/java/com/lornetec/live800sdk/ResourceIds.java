/*
 * Maps named style entries to integer ids, or to arrays of ids, by choosing on every call between
 * constants compiled into the R class and a by-name search through ResourceLookup.
 * SdkContext.useBuiltInResources() picks which of the two sources is used. Every getter in the
 * nested StyleableIds class has the same shape: test the flag, evaluate only the matching branch,
 * and turn any Throwable into a neutral value. No field keeps state between calls, so if the flag
 * changes at runtime, the next call follows the new source without any reset. Getters whose names
 * share a prefix, such as the ActionBar title and subtitle getters and getActionBarAttrs, read
 * entries of the same named group.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * Acts only as an outer namespace for the nested lookup class and declares no fields or methods of
 * its own.
 */
public final class ResourceIds {
    // Each getter reads the id from the bundled R class, or looks it up by name at runtime; on any failure it returns 0 (or an empty array).
    public static final class StyleableIds {

        /**
         * Trace: when useBuiltInResources() is true, the ternary evaluates only its first operand
         * and returns the constant, and ResourceLookup is never called. When it is false, getId
         * receives the type "styleable" and the exact entry name. If either branch throws, the
         * catch returns 0.
         */
        public static final int getActionBarSubtitle() {
            // The try also encloses the flag check, so a throw from useBuiltInResources() itself
            // becomes the fallback value and never reaches the caller.
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBar_subtitle
                        : ResourceLookup.getId("styleable", "ActionBar_subtitle");
            }catch (Throwable t){
                // Catching Throwable rather than Exception also absorbs Errors raised inside the
                // try, such as NoClassDefFoundError or ExceptionInInitializerError, so this method
                // always returns normally with an int.
                return 0;
            }
        }

        /**
         * The lookup string must match the constant's name character for character. If one is
         * renamed without the other, the lookup path searches for a name that the built-in path no
         * longer uses.
         */
        public static final int getActionBarSubtitleTextStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBar_subtitleTextStyle
                        : ResourceLookup.getId("styleable", "ActionBar_subtitleTextStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Because the flag is read on every call, two calls to this getter can return values from
         * different sources if SdkContext switches between them.
         */
        public static final int getActionBarTitle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBar_title
                        : ResourceLookup.getId("styleable", "ActionBar_title");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getActionBarTitleTextStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBar_titleTextStyle
                        : ResourceLookup.getId("styleable", "ActionBar_titleTextStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Array getters call getIds instead of getId and return int[]. On failure they return a
         * newly allocated zero-length array, so a loop over the result runs zero times, and a
         * caller that writes into it affects no other caller.
         */
        public static final int[] getActionBarLayoutAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBarLayout
                        : ResourceLookup.getIds("styleable", "ActionBarLayout");
            }catch (Throwable t){
                // Example: if this returns new int[0] while getActionBarLayoutGravity returns 0,
                // then indexing the array at 0 throws ArrayIndexOutOfBoundsException. Callers must
                // check the length before indexing.
                return new int[0];
            }
        }

        /**
         * The getter name leaves out the android_ segment, but the constant and the lookup string
         * both keep it as part of the entry name. A text search must use the full form
         * ActionBarLayout_android_layout_gravity.
         */
        public static final int getActionBarLayoutGravity() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBarLayout_android_layout_gravity
                        : ResourceLookup.getId("styleable", "ActionBarLayout_android_layout_gravity");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * The only scalar getter in this class that shares the ActionMenuItemView prefix is
         * getActionMenuItemViewMinWidth below.
         */
        public static final int[] getActionMenuItemViewAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMenuItemView
                        : ResourceLookup.getIds("styleable", "ActionMenuItemView");
            }catch (Throwable t){
                return new int[0];
            }
        }

        public static final int getActionMenuItemViewMinWidth() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMenuItemView_android_minWidth
                        : ResourceLookup.getId("styleable", "ActionMenuItemView_android_minWidth");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Six scalar getters follow for this group: background, backgroundSplit, closeItemLayout,
         * height, subtitleTextStyle and titleTextStyle. Each lookup name is ActionMode_ followed
         * by that suffix.
         */
        public static final int[] getActionModeAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode
                        : ResourceLookup.getIds("styleable", "ActionMode");
            }catch (Throwable t){
                return new int[0];
            }
        }

        /**
         * ActionMode_background is a different entry from AppCompatTheme_actionModeBackground,
         * which has its own getter, getThemeActionModeBackground. Renaming one leaves the other
         * unchanged.
         */
        public static final int getActionModeBackground() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_background
                        : ResourceLookup.getId("styleable", "ActionMode_background");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getActionModeBackgroundSplit() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_backgroundSplit
                        : ResourceLookup.getId("styleable", "ActionMode_backgroundSplit");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getActionModeCloseItemLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_closeItemLayout
                        : ResourceLookup.getId("styleable", "ActionMode_closeItemLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Only the name passed to getId differs from its neighbours. A result of 0 may come from
         * the catch, so it is not a height of zero.
         */
        public static final int getActionModeHeight() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_height
                        : ResourceLookup.getId("styleable", "ActionMode_height");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getActionModeSubtitleTextStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_subtitleTextStyle
                        : ResourceLookup.getId("styleable", "ActionMode_subtitleTextStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getActionModeTitleTextStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionMode_titleTextStyle
                        : ResourceLookup.getId("styleable", "ActionMode_titleTextStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Two scalar getters share this prefix: the overflow drawable entry and the
         * initialActivityCount entry that follow.
         */
        public static final int[] getActivityChooserViewAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActivityChooserView
                        : ResourceLookup.getIds("styleable", "ActivityChooserView");
            }catch (Throwable t){
                return new int[0];
            }
        }

        /**
         * The getter name is shortened, but the constant and the lookup string both use the full
         * entry name ActivityChooserView_expandActivityOverflowButtonDrawable. Searching for the
         * getter's shorter name will not find the entry.
         */
        public static final int getActivityChooserViewOverflowDrawable() {
            try {
                // The ternary is split over lines only for length. The condition is still
                // evaluated first, and then exactly one branch runs.
                return SdkContext.useBuiltInResources()
                        ? R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable
                        : ResourceLookup.getId("styleable", "ActivityChooserView_expandActivityOverflowButtonDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Returns the id of the initialActivityCount entry, not a count. A 0 here may come from
         * the catch, so it does not mean an initial count of zero.
         */
        public static final int getActivityChooserViewInitialActivityCount() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActivityChooserView_initialActivityCount
                        : ResourceLookup.getId("styleable", "ActivityChooserView_initialActivityCount");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Eight scalar getters share the AlertDialog prefix. Seven follow directly, and
         * getAlertDialogSingleChoiceItemLayout sits further down, after the theme getters. Search
         * by prefix rather than by position to find all of them.
         */
        public static final int[] getAlertDialogAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog
                        : ResourceLookup.getIds("styleable", "AlertDialog");
            }catch (Throwable t){
                return new int[0];
            }
        }

        /**
         * As with the other android_ entries, the getter name drops that segment while both
         * branches keep it: AlertDialog_android_layout.
         */
        public static final int getAlertDialogLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_android_layout
                        : ResourceLookup.getId("styleable", "AlertDialog_android_layout");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAlertDialogButtonIconDimen() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_buttonIconDimen
                        : ResourceLookup.getId("styleable", "AlertDialog_buttonIconDimen");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAlertDialogButtonPanelSideLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_buttonPanelSideLayout
                        : ResourceLookup.getId("styleable", "AlertDialog_buttonPanelSideLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAlertDialogListItemLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_listItemLayout
                        : ResourceLookup.getId("styleable", "AlertDialog_listItemLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAlertDialogListLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_listLayout
                        : ResourceLookup.getId("styleable", "AlertDialog_listLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAlertDialogMultiChoiceItemLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_multiChoiceItemLayout
                        : ResourceLookup.getId("styleable", "AlertDialog_multiChoiceItemLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * A 0 result means the entry could not be resolved or the lookup threw. It says nothing
         * about whether a title is shown.
         */
        public static final int getAlertDialogShowTitle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_showTitle
                        : ResourceLookup.getId("styleable", "AlertDialog_showTitle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Declared after the AlertDialog getters, although its four scalar entries (title,
         * subtitle and their two text styles) are at the top of the class. The order of methods
         * within the class has no effect on any lookup.
         */
        public static final int[] getActionBarAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.ActionBar
                        : ResourceLookup.getIds("styleable", "ActionBar");
            }catch (Throwable t){
                return new int[0];
            }
        }

        /**
         * Belongs to the AppCompatTextView group, as does getAppCompatTextViewTextAllCaps just
         * below. The group's array getter and its other six scalar getters are near the end of the
         * class.
         */
        public static final int getAppCompatTextViewFontFamily() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_fontFamily
                        : ResourceLookup.getId("styleable", "AppCompatTextView_fontFamily");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextViewTextAllCaps() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_textAllCaps
                        : ResourceLookup.getId("styleable", "AppCompatTextView_textAllCaps");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * The getters named getTheme... drop the AppCompatTheme_ prefix from their own names but
         * keep it in the constant and the lookup string. For example, getThemeActionBarSize looks
         * up AppCompatTheme_actionBarSize.
         */
        public static final int[] getAppCompatThemeAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme
                        : ResourceLookup.getIds("styleable", "AppCompatTheme");
            }catch (Throwable t){
                return new int[0];
            }
        }

        public static final int getThemeActionBarDivider() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarDivider
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarDivider");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Each theme getter is independent. A throw while resolving this entry returns 0 here and
         * has no effect on the twenty-two other theme getters.
         */
        public static final int getThemeActionBarItemBackground() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarItemBackground
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarItemBackground");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * actionBarPopupTheme, actionBarTheme and actionBarWidgetTheme are three separate entries
         * with separate constants and lookup strings. A change to one string leaves the other two
         * untouched.
         */
        public static final int getThemeActionBarPopupTheme() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarPopupTheme
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarPopupTheme");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Returns the id of the actionBarSize entry, not a bar height. A 0 from the catch is not a
         * size.
         */
        public static final int getThemeActionBarSize() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarSize
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarSize");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarSplitStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarSplitStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarSplitStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarTabBarStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarTabBarStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarTabBarStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * actionBarTabStyle, actionBarTabBarStyle and actionBarTabTextStyle differ only by a word
         * inside the name, so a typo in any lookup string sends the search to a different name, or
         * to one that does not exist.
         */
        public static final int getThemeActionBarTabStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarTabStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarTabStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarTabTextStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarTabTextStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarTabTextStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarTheme() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarTheme
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarTheme");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionBarWidgetTheme() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionBarWidgetTheme
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionBarWidgetTheme");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionButtonStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionButtonStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionButtonStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionDropDownStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionDropDownStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionDropDownStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * actionMenuTextAppearance and actionMenuTextColor below are distinct entries. Resolving
         * one does not resolve the other.
         */
        public static final int getThemeActionMenuTextAppearance() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionMenuTextAppearance
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionMenuTextAppearance");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionMenuTextColor() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionMenuTextColor
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionMenuTextColor");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Differs from getActionModeBackground above: this getter reads the
         * AppCompatTheme_actionModeBackground entry, not ActionMode_background.
         */
        public static final int getThemeActionModeBackground() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeBackground
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeBackground");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionModeCloseButtonStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeCloseButtonStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeCloseButtonStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * The five action-mode drawable getters (close, copy, cut, find and paste) differ only in
         * the entry name. Each catches on its own, so one failing lookup returns 0 for that entry
         * alone.
         */
        public static final int getThemeActionModeCloseDrawable() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeCloseDrawable
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeCloseDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionModeCopyDrawable() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeCopyDrawable
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeCopyDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionModeCutDrawable() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeCutDrawable
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeCutDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionModeFindDrawable() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModeFindDrawable
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModeFindDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getThemeActionModePasteDrawable() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModePasteDrawable
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModePasteDrawable");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Last of the theme getters. A new AppCompatTheme_ entry can be added in the same shape,
         * with a getTheme... name and a lookup string identical to the constant's name.
         */
        public static final int getThemeActionModePopupWindowStyle() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTheme_actionModePopupWindowStyle
                        : ResourceLookup.getId("styleable", "AppCompatTheme_actionModePopupWindowStyle");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Part of the AlertDialog group despite its position among the theme getters. It resolves
         * AlertDialog_singleChoiceItemLayout in the same way as its seven siblings near the top.
         */
        public static final int getAlertDialogSingleChoiceItemLayout() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AlertDialog_singleChoiceItemLayout
                        : ResourceLookup.getId("styleable", "AlertDialog_singleChoiceItemLayout");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Four scalar getters share this prefix: android_src, srcCompat, tint and tintMode.
         */
        public static final int[] getAppCompatImageViewAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatImageView
                        : ResourceLookup.getIds("styleable", "AppCompatImageView");
            }catch (Throwable t){
                return new int[0];
            }
        }

        /**
         * AppCompatImageView_android_src and AppCompatImageView_srcCompat are distinct entries.
         * Either getter can succeed or fall back to 0 independently of the other, and only this
         * one carries the android_ segment.
         */
        public static final int getAppCompatImageViewSrc() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatImageView_android_src
                        : ResourceLookup.getId("styleable", "AppCompatImageView_android_src");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatImageViewSrcCompat() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatImageView_srcCompat
                        : ResourceLookup.getId("styleable", "AppCompatImageView_srcCompat");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatImageViewTint() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatImageView_tint
                        : ResourceLookup.getId("styleable", "AppCompatImageView_tint");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * tint and tintMode are resolved separately. If one resolves and the other returns 0 from
         * the catch, the caller receives a mismatched pair.
         */
        public static final int getAppCompatImageViewTintMode() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatImageView_tintMode
                        : ResourceLookup.getId("styleable", "AppCompatImageView_tintMode");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Four scalar getters follow for this group: android_thumb, tickMark, tickMarkTint and
         * tickMarkTintMode.
         */
        public static final int[] getAppCompatSeekBarAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatSeekBar
                        : ResourceLookup.getIds("styleable", "AppCompatSeekBar");
            }catch (Throwable t){
                return new int[0];
            }
        }

        public static final int getAppCompatSeekBarThumb() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatSeekBar_android_thumb
                        : ResourceLookup.getId("styleable", "AppCompatSeekBar_android_thumb");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * tickMark, tickMarkTint and tickMarkTintMode share a stem. Only the suffix in the lookup
         * string tells them apart, and it must match the constant exactly.
         */
        public static final int getAppCompatSeekBarTickMark() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatSeekBar_tickMark
                        : ResourceLookup.getId("styleable", "AppCompatSeekBar_tickMark");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatSeekBarTickMarkTint() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatSeekBar_tickMarkTint
                        : ResourceLookup.getId("styleable", "AppCompatSeekBar_tickMarkTint");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatSeekBarTickMarkTintMode() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatSeekBar_tickMarkTintMode
                        : ResourceLookup.getId("styleable", "AppCompatSeekBar_tickMarkTintMode");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Seven scalar getters follow for this group: six android_drawable entries (Bottom, End,
         * Left, Right, Start, Top) and android_textAppearance.
         */
        public static final int[] getAppCompatTextHelperAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper
                        : ResourceLookup.getIds("styleable", "AppCompatTextHelper");
            }catch (Throwable t){
                return new int[0];
            }
        }

        public static final int getAppCompatTextHelperDrawableBottom() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableBottom
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableBottom");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextHelperDrawableEnd() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableEnd
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableEnd");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Left/Right and Start/End are four separate entries, each with its own getter and lookup
         * string. None of them falls back to another when its lookup fails.
         */
        public static final int getAppCompatTextHelperDrawableLeft() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableLeft
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableLeft");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextHelperDrawableRight() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableRight
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableRight");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextHelperDrawableStart() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableStart
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableStart");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextHelperDrawableTop() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_drawableTop
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_drawableTop");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * AppCompatTextHelper_android_textAppearance is a different entry from
         * AppCompatTextView_android_textAppearance, which is resolved by
         * getAppCompatTextViewTextAppearance further down.
         */
        public static final int getAppCompatTextHelperTextAppearance() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextHelper_android_textAppearance
                        : ResourceLookup.getId("styleable", "AppCompatTextHelper_android_textAppearance");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Array getter for the AppCompatTextView group, whose scalar getters are split: fontFamily
         * and textAllCaps sit near the top, and the remaining six follow here.
         */
        public static final int[] getAppCompatTextViewAttrs() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView
                        : ResourceLookup.getIds("styleable", "AppCompatTextView");
            }catch (Throwable t){
                return new int[0];
            }
        }

        public static final int getAppCompatTextViewTextAppearance() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_android_textAppearance
                        : ResourceLookup.getId("styleable", "AppCompatTextView_android_textAppearance");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * The maximum and minimum text size entries are looked up independently. If one succeeds
         * and the other hits the catch, the caller gets a real id paired with 0.
         */
        public static final int getAppCompatTextViewAutoSizeMaxTextSize() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_autoSizeMaxTextSize
                        : ResourceLookup.getId("styleable", "AppCompatTextView_autoSizeMaxTextSize");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextViewAutoSizeMinTextSize() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_autoSizeMinTextSize
                        : ResourceLookup.getId("styleable", "AppCompatTextView_autoSizeMinTextSize");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Returns a single int id for the autoSizePresetSizes entry, even though the entry name is
         * plural. Only the getters whose names end in Attrs return arrays.
         */
        public static final int getAppCompatTextViewAutoSizePresetSizes() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_autoSizePresetSizes
                        : ResourceLookup.getId("styleable", "AppCompatTextView_autoSizePresetSizes");
            }catch (Throwable t){
                return 0;
            }
        }

        public static final int getAppCompatTextViewAutoSizeStepGranularity() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_autoSizeStepGranularity
                        : ResourceLookup.getId("styleable", "AppCompatTextView_autoSizeStepGranularity");
            }catch (Throwable t){
                return 0;
            }
        }

        /**
         * Last getter of the class. A new entry takes one more method of the same form, with the
         * constant name and the lookup string kept identical and the catch returning 0, or new
         * int[0] for an array getter.
         */
        public static final int getAppCompatTextViewAutoSizeTextType() {
            try {
                return SdkContext.useBuiltInResources() ? R.styleable.AppCompatTextView_autoSizeTextType
                        : ResourceLookup.getId("styleable", "AppCompatTextView_autoSizeTextType");
            }catch (Throwable t){
                return 0;
            }
        }
    }
}
