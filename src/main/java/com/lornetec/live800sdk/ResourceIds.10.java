/*
 * Returns style resource IDs for the SDK, with one static getter per style nested under StyleIds.
 * Each getter asks SdkContext whether the R class can be used. If it can, the getter returns the
 * compiled R.style field; if not, it passes the type "style" and the same field name to
 * ResourceUtil.getResourceId. Any Throwable from either path, Errors included, is caught and
 * turned into 0, which Android never assigns as a real resource ID. No state is shared between
 * getters, so they can be called in any order, and each call repeats the check and the lookup.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.context.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * 保存资源的ID
 */
public final class ResourceIds {

    /**
     * style 的ID：可用时直接取 R 中的值，否则按名称查找；出错时返回 0
     */
    public static final class StyleIds {


        // style
        public static final int getThemeAppCompatDialogWhenLarge() {
            // Both the R path and the name lookup sit inside this try, so a failure in either one
            // ends in the 0 below instead of reaching the caller.
            try {
                // When the flag is true, the compiled constant is returned and ResourceUtil is
                // never called. When it is false, the string below must match the R field name
                // exactly, underscores included.
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_DialogWhenLarge;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_DialogWhenLarge");
            } catch (Throwable t) {
                // Catching Throwable rather than Exception also absorbs Errors, such as a class
                // that cannot be loaded, so this getter never throws and 0 is its only failure
                // signal.
                return 0;
            }
        }

        /**
         * With the flag false, the result comes from ResourceUtil for type style and name
         * Theme_AppCompat_Dialog_Alert. With the flag true, it is the compiled R.style field of
         * that name.
         */
        public static final int getThemeAppCompatDialogAlert() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Dialog_Alert;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Dialog_Alert");
            } catch (Throwable t) {
                // If ResourceUtil can itself return 0 for an unknown name, callers cannot tell
                // that case from a caught failure, because both arrive as 0.
                return 0;
            }
        }

        /**
         * Nothing is cached. Each call rechecks the flag and, on the lookup path, repeats the
         * search by name, so callers inside loops may keep the returned value.
         */
        public static final int getThemeAppCompatDialogMinWidth() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Dialog_MinWidth;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Dialog_MinWidth");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The method name drops the underscores of Theme_AppCompat_Light, but the lookup string
         * keeps them. Renaming this style means editing the R reference and the string together.
         */
        public static final int getThemeAppCompatLight() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Theme_AppCompat_Light_DarkActionBar. Like every getter in StyleIds,
         * it passes the type "style" to ResourceUtil and never another resource type.
         */
        public static final int getThemeAppCompatLightDarkActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_DarkActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_DarkActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The two branches ask for the same name, Theme_AppCompat_Light_Dialog, so the flag
         * changes only how the ID is found, not which style is requested.
         */
        public static final int getThemeAppCompatLightDialog() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_Dialog;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_Dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Holds no state and depends on no other getter, so it may be called in any order and from
         * any number of call sites.
         */
        public static final int getThemeAppCompatLightDialogWhenLarge() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_DialogWhenLarge;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_DialogWhenLarge");
            } catch (Throwable t) {
                // Returning 0 instead of throwing leaves the fallback to the caller, which must
                // compare against 0 before applying the style.
                return 0;
            }
        }

        /**
         * Example trace: with the flag true, R.style.Theme_AppCompat_Light_Dialog_Alert is
         * returned directly. With it false, ResourceUtil gets style and
         * Theme_AppCompat_Light_Dialog_Alert. A throw on either path gives 0.
         */
        public static final int getThemeAppCompatLightDialogAlert() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_Dialog_Alert;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_Dialog_Alert");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Differs from getThemeAppCompatDialogMinWidth only in the field and string it names,
         * Theme_AppCompat_Light_Dialog_MinWidth.
         */
        public static final int getThemeAppCompatLightDialogMinWidth() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_Dialog_MinWidth;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_Dialog_MinWidth");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The flag check itself is inside the try, so a Throwable raised by
         * SdkContext.isRClassAvailable also yields 0 rather than propagating.
         */
        public static final int getThemeAppCompatLightNoActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_Light_NoActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_Light_NoActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * To add a getter, copy one and change both the R.style field and the string to the same
         * name. A mismatch would make the two paths return different styles.
         */
        public static final int getThemeAppCompatNoActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Theme_AppCompat_NoActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Theme_AppCompat_NoActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * First of the Widget_AppCompat getters. The name Widget_AppCompat_ActionBar is passed
         * unchanged to ResourceUtil when the R class is not used.
         */
        public static final int getWidgetAppCompatActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }


        /**
         * Because the whole body is in the try, even an unexpected runtime exception from
         * ResourceUtil while looking up Widget_AppCompat_ActionBar_Solid returns 0 here.
         */
        public static final int getWidgetAppCompatActionBarSolid() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionBar_Solid;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionBar_Solid");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID named Widget_AppCompat_ActionBar_TabBar, or 0 on any Throwable, which
         * callers should treat as absent.
         */
        public static final int getWidgetAppCompatActionBarTabBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionBar_TabBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionBar_TabBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The flag is read at call time, not when the class loads, so the same getter can take
         * different paths across calls if the flag's value changes.
         */
        public static final int getWidgetAppCompatActionBarTabText() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionBar_TabText;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionBar_TabText");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Both branches name Widget_AppCompat_ActionBar_TabView. The R field must exist for this
         * class to compile, while the string is only checked at run time.
         */
        public static final int getWidgetAppCompatActionBarTabView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionBar_TabView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionBar_TabView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The R reference compiles only if R.style.Widget_AppCompat_ActionButton exists when this
         * class is built. A typo in the string instead shows up at run time on the lookup path.
         */
        public static final int getWidgetAppCompatActionButton() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionButton;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionButton");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * On the lookup path, a missing Widget_AppCompat_ActionButton_CloseMode surfaces either as
         * whatever ResourceUtil returns or, if it throws, as 0.
         */
        public static final int getWidgetAppCompatActionButtonCloseMode() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionButton_CloseMode;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionButton_CloseMode");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_ActionButton_Overflow, using the same name in both
         * branches.
         */
        public static final int getWidgetAppCompatActionButtonOverflow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionButton_Overflow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionButton_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Static, so callers reach it as ResourceIds.StyleIds.getWidgetAppCompatActionMode()
         * without creating any instance.
         */
        public static final int getWidgetAppCompatActionMode() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActionMode;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActionMode");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Looks up Widget_AppCompat_ActivityChooserView under the R-first rule, with no cached
         * result between calls.
         */
        public static final int getWidgetAppCompatActivityChooserView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ActivityChooserView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ActivityChooserView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns 0, not an exception, when anything fails, so a caller passing the result
         * straight to a style API should guard against 0 first.
         */
        public static final int getWidgetAppCompatAutoCompleteTextView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_AutoCompleteTextView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_AutoCompleteTextView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Example: with the R class unavailable, the call becomes
         * ResourceUtil.getResourceId("style", "Widget_AppCompat_Button"), and its return value is
         * passed straight back.
         */
        public static final int getWidgetAppCompatButton() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Button;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Button");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_ButtonBar. It shares no code with the getters around
         * it, so fixing one leaves the others unchanged.
         */
        public static final int getWidgetAppCompatButtonBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ButtonBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ButtonBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The AlertDialog button bar variant. Its string keeps the exact casing of the field,
         * Widget_AppCompat_ButtonBar_AlertDialog.
         */
        public static final int getWidgetAppCompatButtonBarAlertDialog() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ButtonBar_AlertDialog;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ButtonBar_AlertDialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The Borderless button style ID. As elsewhere, the try covers the flag check, the
         * constant read and the lookup.
         */
        public static final int getWidgetAppCompatButtonBorderless() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Button_Borderless;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Button_Borderless");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * First Base_ style in the list. It resolves Base_AlertDialog_AppCompat exactly like the
         * Theme and Widget getters.
         */
        public static final int getBaseAlertDialogAppCompat() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_AlertDialog_AppCompat;
                else
                    return ResourceUtil.getResourceId("style", "Base_AlertDialog_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Spinner_DropDown_ActionBar. The long name is copied character
         * for character into the lookup string.
         */
        public static final int getWidgetAppCompatSpinnerDropDownActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Spinner_DropDown_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the Underlined spinner style ID. On the R path the value comes straight from
         * R.style with no work at run time.
         */
        public static final int getWidgetAppCompatSpinnerUnderlined() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Spinner_Underlined;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Spinner_Underlined");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_TextView_SpinnerItem, or 0 when either path fails.
         */
        public static final int getWidgetAppCompatTextViewSpinnerItem() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_TextView_SpinnerItem;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_TextView_SpinnerItem");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Toolbar. Nested names such as the navigation button below
         * follow the same underscore form.
         */
        public static final int getWidgetAppCompatToolbar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Toolbar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Toolbar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_Toolbar_Button_Navigation. Each underscore-separated
         * part must appear in both the R field and the string.
         */
        public static final int getWidgetAppCompatToolbarButtonNavigation() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Toolbar_Button_Navigation;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Toolbar_Button_Navigation");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_Compat_NotificationActionContainer, a Widget_Compat name rather than
         * Widget_AppCompat, so copying a neighbour's string would look up the wrong style.
         */
        public static final int getWidgetCompatNotificationActionContainer() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_Compat_NotificationActionContainer;
                else
                    return ResourceUtil.getResourceId("style", "Widget_Compat_NotificationActionContainer");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_Compat_NotificationActionText under the same R-first,
         * lookup-second order.
         */
        public static final int getWidgetCompatNotificationActionText() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_Compat_NotificationActionText;
                else
                    return ResourceUtil.getResourceId("style", "Widget_Compat_NotificationActionText");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_Support_CoordinatorLayout. The Widget_Support prefix is part of the
         * exact name both paths use.
         */
        public static final int getWidgetSupportCoordinatorLayout() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_Support_CoordinatorLayout;
                else
                    return ResourceUtil.getResourceId("style", "Widget_Support_CoordinatorLayout");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * First of the lowercase liv_ styles. The name liv_Dialog mixes cases, and the lookup
         * string must keep that mix exactly.
         */
        public static final int getLivDialog() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.liv_Dialog;
                else
                    return ResourceUtil.getResourceId("style", "liv_Dialog");
            } catch (Throwable t) {
                // Any failure while resolving liv_Dialog ends here as 0.
                return 0;
            }
        }

        /**
         * Returns the ID for liv_info_collection_question_spinner_style, written all in lowercase
         * in both the R field and the string.
         */
        public static final int getLivInfoCollectionQuestionSpinnerStyle() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.liv_info_collection_question_spinner_style;
                else
                    return ResourceUtil.getResourceId("style", "liv_info_collection_question_spinner_style");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves liv_loading_dialog. Unlike liv_Dialog above, this name is all lowercase, so the
         * two strings are not interchangeable.
         */
        public static final int getLivLoadingDialog() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.liv_loading_dialog;
                else
                    return ResourceUtil.getResourceId("style", "liv_loading_dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for liv_progressbar_drawable1, whose trailing digit is part of the name
         * on both paths.
         */
        public static final int getLivProgressbarDrawable1() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.liv_progressbar_drawable1;
                else
                    return ResourceUtil.getResourceId("style", "liv_progressbar_drawable1");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Light_DropDownItem_Spinner. In this group the Light part sits
         * right after Widget_AppCompat.
         */
        public static final int getWidgetAppCompatLightDropDownItemSpinner() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_DropDownItem_Spinner");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_Light_ListPopupWindow, the Light counterpart of
         * getWidgetAppCompatListPopupWindow further down.
         */
        public static final int getWidgetAppCompatLightListPopupWindow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_ListPopupWindow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_ListPopupWindow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Light_ListView_DropDown, or returns 0 on any Throwable from
         * the flag, the constant or the lookup.
         */
        public static final int getWidgetAppCompatLightListViewDropDown() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_ListView_DropDown;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_ListView_DropDown");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_Light_PopupMenu. The two paths are exclusive, so
         * exactly one of them runs per call.
         */
        public static final int getWidgetAppCompatLightPopupMenu() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_PopupMenu;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_PopupMenu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Light_PopupMenu_Overflow. The Overflow suffix keeps it apart
         * from the getter just above.
         */
        public static final int getWidgetAppCompatLightPopupMenuOverflow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_PopupMenu_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_Light_SearchView by the same flag-driven choice.
         */
        public static final int getWidgetAppCompatLightSearchView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_SearchView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_SearchView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The longest Light name here, Widget_AppCompat_Light_Spinner_DropDown_ActionBar, is
         * repeated verbatim in the lookup string.
         */
        public static final int getWidgetAppCompatLightSpinnerDropDownActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Light_Spinner_DropDown_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_ListMenuView. The result is an int ID, not a style object, so
         * callers still need a Context or theme to use it.
         */
        public static final int getWidgetAppCompatListMenuView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ListMenuView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ListMenuView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_ListPopupWindow, the non-Light form of the earlier
         * getter.
         */
        public static final int getWidgetAppCompatListPopupWindow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ListPopupWindow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ListPopupWindow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_ListView. The two ListView variants that follow only add a
         * suffix to this name.
         */
        public static final int getWidgetAppCompatListView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ListView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ListView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_ListView_DropDown, or 0 if anything in the body
         * throws.
         */
        public static final int getWidgetAppCompatListViewDropDown() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ListView_DropDown;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ListView_DropDown");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_ListView_Menu by checking the R class first, then falling back
         * to the lookup by name.
         */
        public static final int getWidgetAppCompatListViewMenu() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ListView_Menu;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ListView_Menu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_PopupMenu. Each call is independent, with no memory
         * of earlier results.
         */
        public static final int getWidgetAppCompatPopupMenu() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_PopupMenu;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_PopupMenu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_PopupMenu_Overflow. Without R, the call is
         * ResourceUtil.getResourceId("style", "Widget_AppCompat_PopupMenu_Overflow").
         */
        public static final int getWidgetAppCompatPopupMenuOverflow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_PopupMenu_Overflow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_PopupMenu_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_PopupWindow, using the same name on both paths.
         */
        public static final int getWidgetAppCompatPopupWindow() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_PopupWindow;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_PopupWindow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_ProgressBar. The Horizontal variant below is a separate style
         * with its own getter.
         */
        public static final int getWidgetAppCompatProgressBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ProgressBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ProgressBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_ProgressBar_Horizontal, or 0 when the chosen path
         * throws.
         */
        public static final int getWidgetAppCompatProgressBarHorizontal() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_ProgressBar_Horizontal;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_ProgressBar_Horizontal");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_RatingBar. Indicator and Small follow as separate names, each
         * with its own R field and string.
         */
        public static final int getWidgetAppCompatRatingBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_RatingBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_RatingBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_RatingBar_Indicator under the R-first rule.
         */
        public static final int getWidgetAppCompatRatingBarIndicator() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_RatingBar_Indicator;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_RatingBar_Indicator");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_RatingBar_Small. A caller that gets 0 here has no other
         * information about the failure.
         */
        public static final int getWidgetAppCompatRatingBarSmall() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_RatingBar_Small;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_RatingBar_Small");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_SearchView, the non-Light form of
         * getWidgetAppCompatLightSearchView.
         */
        public static final int getWidgetAppCompatSearchView() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_SearchView;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_SearchView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_SearchView_ActionBar by the same flag, constant and fallback
         * order.
         */
        public static final int getWidgetAppCompatSearchViewActionBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_SearchView_ActionBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_SearchView_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_SeekBar. Discrete, below, is a distinct name and not
         * an option of this one.
         */
        public static final int getWidgetAppCompatSeekBar() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_SeekBar;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_SeekBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_SeekBar_Discrete, or returns 0 if the flag check, constant or
         * lookup throws.
         */
        public static final int getWidgetAppCompatSeekBarDiscrete() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_SeekBar_Discrete;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_SeekBar_Discrete");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Widget_AppCompat_Spinner. The DropDown and Underlined forms each have
         * their own getter.
         */
        public static final int getWidgetAppCompatSpinner() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Spinner;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Spinner");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Widget_AppCompat_Spinner_DropDown. Without R, that exact string goes to
         * ResourceUtil with type style.
         */
        public static final int getWidgetAppCompatSpinnerDropDown() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Widget_AppCompat_Spinner_DropDown;
                else
                    return ResourceUtil.getResourceId("style", "Widget_AppCompat_Spinner_DropDown");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_AlertDialog_AppCompat_Light, the Light form of
         * getBaseAlertDialogAppCompat.
         */
        public static final int getBaseAlertDialogAppCompatLight() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_AlertDialog_AppCompat_Light;
                else
                    return ResourceUtil.getResourceId("style", "Base_AlertDialog_AppCompat_Light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Base_Animation_AppCompat_Dialog. It is still looked up as type style, because
         * every getter in this class passes that type.
         */
        public static final int getBaseAnimationAppCompatDialog() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_Animation_AppCompat_Dialog;
                else
                    return ResourceUtil.getResourceId("style", "Base_Animation_AppCompat_Dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_Animation_AppCompat_DropDownUp under the same two-path rule.
         */
        public static final int getBaseAnimationAppCompatDropDownUp() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_Animation_AppCompat_DropDownUp;
                else
                    return ResourceUtil.getResourceId("style", "Base_Animation_AppCompat_DropDownUp");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Base_Animation_AppCompat_Tooltip, returning 0 if either path throws.
         */
        public static final int getBaseAnimationAppCompatTooltip() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_Animation_AppCompat_Tooltip;
                else
                    return ResourceUtil.getResourceId("style", "Base_Animation_AppCompat_Tooltip");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_DialogWindowTitleBackground_AppCompat. The name differs from the
         * getter below by the TitleBackground part.
         */
        public static final int getBaseDialogWindowTitleBackgroundAppCompat() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_DialogWindowTitleBackground_AppCompat;
                else
                    return ResourceUtil.getResourceId("style", "Base_DialogWindowTitleBackground_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Base_DialogWindowTitle_AppCompat. Confusing it with the Background name above
         * would pick a different style on both paths.
         */
        public static final int getBaseDialogWindowTitleAppCompat() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_DialogWindowTitle_AppCompat;
                else
                    return ResourceUtil.getResourceId("style", "Base_DialogWindowTitle_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Start of the Base_TextAppearance_AppCompat group. Each later getter appends one suffix
         * to this base name.
         */
        public static final int getBaseTextAppearanceAppCompat() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_TextAppearance_AppCompat_Body1. The trailing digit is part of
         * the field and string.
         */
        public static final int getBaseTextAppearanceAppCompatBody1() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Body1;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Body1");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Base_TextAppearance_AppCompat_Body2. This is a separate name from Body1, not a
         * size setting.
         */
        public static final int getBaseTextAppearanceAppCompatBody2() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Body2;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Body2");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_TextAppearance_AppCompat_Button, or 0 when resolution fails.
         */
        public static final int getBaseTextAppearanceAppCompatButton() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Button;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Button");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Resolves Base_TextAppearance_AppCompat_Caption by the R-first, lookup-second order.
         */
        public static final int getBaseTextAppearanceAppCompatCaption() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Caption;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Caption");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Returns the ID for Base_TextAppearance_AppCompat_Display1, using the same name on both
         * paths.
         */
        public static final int getBaseTextAppearanceAppCompatDisplay1() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Display1;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Display1");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Last getter in StyleIds. It resolves Base_TextAppearance_AppCompat_Display2 and, like
         * all the others, returns 0 on any Throwable.
         */
        public static final int getBaseTextAppearanceAppCompatDisplay2() {
            try {
                if (SdkContext.isRClassAvailable())
                    return R.style.Base_TextAppearance_AppCompat_Display2;
                else
                    return ResourceUtil.getResourceId("style", "Base_TextAppearance_AppCompat_Display2");
            } catch (Throwable t) {
                return 0;
            }
        }

    }

}
