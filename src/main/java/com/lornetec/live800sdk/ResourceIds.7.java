/*
 * Maps each of a fixed set of AppCompat style names to an integer resource id, choosing on every
 * call between a compile-time R.style field and a by-name lookup through
 * ResourceUtil.getIdentifier with the "style" type. Every getter lives in the nested StyleIds
 * holder and reads SdkContext.isSourceBuild() each time it runs. The class keeps no state of its
 * own, so getters may be called in any order and nothing is cached between calls. Each getter
 * wraps its whole body in a try that catches Throwable, so callers always get an int and never an
 * exception, and they must treat 0 as the sign that no id was resolved.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

/**
 * Final outer holder with no fields or instance methods; all behavior sits in static members of
 * the nested class, so nothing here is ever constructed.
 */
public final class ResourceIds {
    // Style ids come from the compiled R class when available, otherwise they are looked up by name;
    // any failure yields 0.
    public static final class StyleIds {

        /**
         * Same shape as every getter below: when isSourceBuild() is true the R.style field is
         * returned directly and no name lookup runs. Otherwise the quoted name decides the result,
         * so it must spell the R field name exactly, underscores included, or the two build modes
         * resolve different styles.
         */
        public static final int getBaseV7ThemeAppCompatLight() {
            try {
                // isSourceBuild() is evaluated on each call rather than once, so the branch taken
                // follows whatever SdkContext reports at that moment.
                return SdkContext.isSourceBuild() ? R.style.Base_V7_Theme_AppCompat_Light : ResourceUtil.getIdentifier("style",
                        "Base_V7_Theme_AppCompat_Light");
            } catch (Throwable t ) {
                // Catching Throwable rather than Exception also turns any Error thrown by either
                // branch into 0 instead of letting it propagate to the caller.
                return 0;
            }
        }

        /**
         * Dialog variant of the light V7 theme. The name string continues on the next line, so a
         * rename must change both the R reference and the quoted text.
         */
        public static final int getBaseV7ThemeAppCompatLightDialog() {
            try {
                // Whatever getIdentifier returns, including its answer for a name the resources
                // lack, goes straight to the caller. This method substitutes 0 only when a
                // Throwable escapes.
                return SdkContext.isSourceBuild() ? R.style.Base_V7_Theme_AppCompat_Light_Dialog : ResourceUtil.getIdentifier("style",
                        "Base_V7_Theme_AppCompat_Light_Dialog");
            } catch (Throwable t) {
                // Android treats id 0 as no resource, so a caller passing this value on, for
                // example to a theme setter, should test for 0 first.
                return 0;
            }
        }

        /**
         * Resolves the V7 auto-complete text view widget style. A separate getter later in the
         * class resolves Base_Widget_AppCompat_AutoCompleteTextView without V7, and callers must
         * pick the one they mean.
         */
        public static final int getBaseV7WidgetAppCompatAutoCompleteTextView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView : ResourceUtil.getIdentifier("style",
                        "Base_V7_Widget_AppCompat_AutoCompleteTextView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * V7 edit-text widget style. A source build never reads the name string, so a typo in it
         * shows up only when isSourceBuild() is false.
         */
        public static final int getBaseV7WidgetAppCompatEditText() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_V7_Widget_AppCompat_EditText : ResourceUtil.getIdentifier("style",
                        "Base_V7_Widget_AppCompat_EditText");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * V7 toolbar widget style. Tests run only in source mode leave the name-lookup branch here
         * unexercised.
         */
        public static final int getBaseV7WidgetAppCompatToolbar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_V7_Widget_AppCompat_Toolbar : ResourceUtil.getIdentifier("style",
                        "Base_V7_Widget_AppCompat_Toolbar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Action bar widget style. The Solid and TabBar getters that follow are each resolved on
         * their own, with no shared lookup.
         */
        public static final int getBaseWidgetAppCompatActionBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionBar : ResourceUtil.getIdentifier("style",
                        "Base_Widget_AppCompat_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Solid action bar variant. The R field and the quoted name both end in _Solid and must
         * stay identical for the two branches to agree.
         */
        public static final int getBaseWidgetAppCompatActionBarSolid() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionBar_Solid : ResourceUtil.getIdentifier("style",
                        "Base_Widget_AppCompat_ActionBar_Solid");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Action bar tab bar style. It is distinct from the Light tab bar getter further down,
         * whose name inserts _Light after AppCompat.
         */
        public static final int getBaseWidgetAppCompatActionBarTabBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionBar_TabBar : ResourceUtil.getIdentifier("style",
                        "Base_Widget_AppCompat_ActionBar_TabBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Header text appearance for popup menus. Header, Large and Small each have their own
         * getter, with no fallback from one to another.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetPopupMenuHeader() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_AppCompat_Widget_PopupMenu_Header");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Large popup menu text appearance. It returns 0 only on a thrown Throwable and never
         * substitutes the Small style.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetPopupMenuLarge() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_AppCompat_Widget_PopupMenu_Large");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Small popup menu text appearance. Results are not cached, so on non-source builds every
         * call repeats the name lookup.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetPopupMenuSmall() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_AppCompat_Widget_PopupMenu_Small");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Switch text appearance. On a non-source build this call amounts to
         * getIdentifier("style", "Base_TextAppearance_AppCompat_Widget_Switch").
         */
        public static final int getBaseTextAppearanceAppCompatWidgetSwitch() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_AppCompat_Widget_Switch : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_AppCompat_Widget_Switch");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Spinner item text appearance. The Widget_AppCompat_TextView_SpinnerItem getter later in
         * the class resolves the widget style, not this text appearance.
         */
        public static final int getBaseTextAppearanceAppCompatWidgetTextViewSpinnerItem() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Expanded menu item text appearance. The name order here is
         * TextAppearance_Widget_AppCompat, unlike the TextAppearance_AppCompat_Widget order above,
         * and the string must keep this exact order.
         */
        public static final int getBaseTextAppearanceWidgetAppCompatExpandedMenuItem() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Toolbar subtitle text appearance. It uses the same Widget_AppCompat ordering as the
         * title getter that follows.
         */
        public static final int getBaseTextAppearanceWidgetAppCompatToolbarSubtitle() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Toolbar title text appearance. Styling both title and subtitle needs two calls, and
         * either one can yield 0 independently.
         */
        public static final int getBaseTextAppearanceWidgetAppCompatToolbarTitle() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title : ResourceUtil.getIdentifier("style",
                        "Base_TextAppearance_Widget_AppCompat_Toolbar_Title");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Plain AppCompat theme overlay. It opens a group of overlay getters that differ only in
         * the suffix added to Base_ThemeOverlay_AppCompat.
         */
        public static final int getBaseThemeOverlayAppCompat() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Action bar overlay, with the suffix _ActionBar on the shared Base_ThemeOverlay_AppCompat
         * prefix.
         */
        public static final int getBaseThemeOverlayAppCompatActionBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_ActionBar : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Dark overlay. The Dark_ActionBar getter that follows is a separate style and is not
         * derived from this result.
         */
        public static final int getBaseThemeOverlayAppCompatDark() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_Dark : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_Dark");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Dark action bar overlay: two suffixes, Dark then ActionBar, joined by an underscore in
         * both the R field and the string.
         */
        public static final int getBaseThemeOverlayAppCompatDarkActionBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_Dark_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Dialog overlay. The Alert variant below resolves its own id rather than building on this
         * one at runtime.
         */
        public static final int getBaseThemeOverlayAppCompatDialog() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_Dialog : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_Dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Alert dialog overlay. It can return 0 even when the Dialog getter above succeeds, since
         * each call stands alone.
         */
        public static final int getBaseThemeOverlayAppCompatDialogAlert() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_Dialog_Alert");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light overlay, the last overlay getter. The Base_Theme_AppCompat themes follow it.
         */
        public static final int getBaseThemeOverlayAppCompatLight() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_ThemeOverlay_AppCompat_Light : ResourceUtil.getIdentifier("style",
                        "Base_ThemeOverlay_AppCompat_Light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Base AppCompat theme, the root name that the following theme getters extend with
         * suffixes such as _Dialog and _Light.
         */
        public static final int getBaseThemeAppCompat() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Compact menu theme. Like every getter here, it looks up the "style" resource type and no
         * other.
         */
        public static final int getBaseThemeAppCompatCompactMenu() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_CompactMenu : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_CompactMenu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Dialog theme. DialogWhenLarge, Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth each
         * have their own getter below.
         */
        public static final int getBaseThemeAppCompatDialog() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Dialog : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * DialogWhenLarge is written as one word in the name, with no underscore before When,
         * matching the R field exactly.
         */
        public static final int getBaseThemeAppCompatDialogWhenLarge() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_DialogWhenLarge : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_DialogWhenLarge");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Alert dialog theme. A light alert dialog comes instead from the
         * AlertDialog_AppCompat_Light getter further down.
         */
        public static final int getBaseThemeAppCompatDialogAlert() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Dialog_Alert : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Dialog_Alert");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Fixed-size dialog theme. The result passes through unchanged except for the 0 returned
         * on a thrown Throwable.
         */
        public static final int getBaseThemeAppCompatDialogFixedSize() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Dialog_FixedSize : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Dialog_FixedSize");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Minimum-width dialog theme, with the suffix Dialog_MinWidth in both branches.
         */
        public static final int getBaseThemeAppCompatDialogMinWidth() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Dialog_MinWidth : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Dialog_MinWidth");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light base theme. Its dialog, dark action bar and DialogWhenLarge variants follow, and
         * each is looked up separately.
         */
        public static final int getBaseThemeAppCompatLight() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Light : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light theme with a dark action bar. DarkActionBar stays one word after Light_.
         */
        public static final int getBaseThemeAppCompatLightDarkActionBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Light_DarkActionBar : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Light_DarkActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light dialog theme. It is distinct from the V7 light dialog getter at the top of the
         * class, whose names carry Base_V7.
         */
        public static final int getBaseThemeAppCompatLightDialog() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Light_Dialog : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Light_Dialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light DialogWhenLarge theme, the last getter in the Base_Theme group.
         */
        public static final int getBaseThemeAppCompatLightDialogWhenLarge() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Theme_AppCompat_Light_DialogWhenLarge : ResourceUtil.getIdentifier("style",
                        "Base_Theme_AppCompat_Light_DialogWhenLarge");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * The one getter whose name lacks the Base_ prefix. It still resolves through the same two
         * branches.
         */
        public static final int getAlertDialogAppCompatLight(){
            try {
                return SdkContext.isSourceBuild() ? R.style.AlertDialog_AppCompat_Light : ResourceUtil.getIdentifier("style",
                        "AlertDialog_AppCompat_Light");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light tab bar style. From here on each name string sits on the same line as its R field,
         * but resolution is unchanged.
         */
        public static final int getBaseWidgetAppCompatLightActionBarTabBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_ActionBar_TabBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light tab text style. The _Inverse getter that follows is a separate style, not a flag
         * on this one.
         */
        public static final int getBaseWidgetAppCompatLightActionBarTabText() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_ActionBar_TabText : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_ActionBar_TabText");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Inverse light tab text style, with the three-part suffix TabText_Inverse after
         * Light_ActionBar_.
         */
        public static final int getBaseWidgetAppCompatLightActionBarTabTextInverse() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light tab view style, completing the four Light action bar tab getters.
         */
        public static final int getBaseWidgetAppCompatLightActionBarTabView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_ActionBar_TabView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_ActionBar_TabView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light popup menu style. The Overflow variant below is looked up on its own.
         */
        public static final int getBaseWidgetAppCompatLightPopupMenu() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_PopupMenu : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_PopupMenu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Light overflow popup menu style. A 0 here says nothing about whether the plain Light
         * popup getter succeeds.
         */
        public static final int getBaseWidgetAppCompatLightPopupMenuOverflow() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Light_PopupMenu_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * List menu view style. ListMenuView is written as one word in the name.
         */
        public static final int getBaseWidgetAppCompatListMenuView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ListMenuView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ListMenuView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * List popup window style, resolved by the same two-branch rule with no caching.
         */
        public static final int getBaseWidgetAppCompatListPopupWindow() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ListPopupWindow : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ListPopupWindow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * List view style. The DropDown and Menu variants that follow are resolved separately.
         */
        public static final int getBaseWidgetAppCompatListView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ListView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ListView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Drop-down list view style, with the suffix ListView_DropDown in both branches.
         */
        public static final int getBaseWidgetAppCompatListViewDropDown() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ListView_DropDown : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ListView_DropDown");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Menu list view style, with the suffix ListView_Menu in both branches.
         */
        public static final int getBaseWidgetAppCompatListViewMenu() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ListView_Menu : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ListView_Menu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Popup menu style. It is the non-Light counterpart of the Light popup getter above, and
         * the two names differ only by Light_.
         */
        public static final int getBaseWidgetAppCompatPopupMenu() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_PopupMenu : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_PopupMenu");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Non-Light overflow popup menu style.
         */
        public static final int getBaseWidgetAppCompatPopupMenuOverflow() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_PopupMenu_Overflow : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_PopupMenu_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Popup window style, looked up under the "style" type like every other getter.
         */
        public static final int getBaseWidgetAppCompatPopupWindow() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_PopupWindow : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_PopupWindow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Progress bar style. The Horizontal variant follows as its own getter.
         */
        public static final int getBaseWidgetAppCompatProgressBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ProgressBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ProgressBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Horizontal progress bar style, with the suffix ProgressBar_Horizontal.
         */
        public static final int getBaseWidgetAppCompatProgressBarHorizontal() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ProgressBar_Horizontal : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ProgressBar_Horizontal");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Rating bar style. The Indicator and Small variants follow, each resolved independently.
         */
        public static final int getBaseWidgetAppCompatRatingBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_RatingBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_RatingBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Indicator rating bar style.
         */
        public static final int getBaseWidgetAppCompatRatingBarIndicator() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_RatingBar_Indicator : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_RatingBar_Indicator");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Small rating bar style.
         */
        public static final int getBaseWidgetAppCompatRatingBarSmall() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_RatingBar_Small : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_RatingBar_Small");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Search view style. The action bar variant follows as a separate lookup.
         */
        public static final int getBaseWidgetAppCompatSearchView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_SearchView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_SearchView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Search view style for the action bar, with the suffix SearchView_ActionBar.
         */
        public static final int getBaseWidgetAppCompatSearchViewActionBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_SearchView_ActionBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_SearchView_ActionBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Seek bar style. The Discrete variant follows.
         */
        public static final int getBaseWidgetAppCompatSeekBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_SeekBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_SeekBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Discrete seek bar style, with the suffix SeekBar_Discrete.
         */
        public static final int getBaseWidgetAppCompatSeekBarDiscrete() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_SeekBar_Discrete : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_SeekBar_Discrete");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Spinner style. The Underlined variant follows.
         */
        public static final int getBaseWidgetAppCompatSpinner() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Spinner : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Spinner");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Underlined spinner style.
         */
        public static final int getBaseWidgetAppCompatSpinnerUnderlined() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Spinner_Underlined : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Spinner_Underlined");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Spinner item widget style under TextView. It differs from the text appearance getter
         * earlier, whose name starts with Base_TextAppearance.
         */
        public static final int getBaseWidgetAppCompatTextViewSpinnerItem() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_TextView_SpinnerItem : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_TextView_SpinnerItem");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Non-Light tab text style, the counterpart of the Light tab text getter above.
         */
        public static final int getBaseWidgetAppCompatActionBarTabText() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionBar_TabText : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionBar_TabText");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Non-Light tab view style, the counterpart of the Light tab view getter.
         */
        public static final int getBaseWidgetAppCompatActionBarTabView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionBar_TabView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionBar_TabView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Action button style. The CloseMode and Overflow variants follow.
         */
        public static final int getBaseWidgetAppCompatActionButton() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionButton : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionButton");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Close-mode action button style.
         */
        public static final int getBaseWidgetAppCompatActionButtonCloseMode() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionButton_CloseMode : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionButton_CloseMode");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Overflow action button style.
         */
        public static final int getBaseWidgetAppCompatActionButtonOverflow() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionButton_Overflow : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionButton_Overflow");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Action mode style, resolved like the rest with 0 on any thrown Throwable.
         */
        public static final int getBaseWidgetAppCompatActionMode() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActionMode : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActionMode");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Activity chooser view style. ActivityChooserView is written as one word in the name.
         */
        public static final int getBaseWidgetAppCompatActivityChooserView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ActivityChooserView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ActivityChooserView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Non-V7 auto-complete text view style, the counterpart of the V7 getter near the top of
         * the class.
         */
        public static final int getBaseWidgetAppCompatAutoCompleteTextView() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_AutoCompleteTextView : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_AutoCompleteTextView");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Button style. The ButtonBar getters and the Borderless variant come next.
         */
        public static final int getBaseWidgetAppCompatButton() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Button : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Button");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Button bar style. The AlertDialog variant follows.
         */
        public static final int getBaseWidgetAppCompatButtonBar() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ButtonBar : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ButtonBar");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Alert dialog button bar style, with the suffix ButtonBar_AlertDialog.
         */
        public static final int getBaseWidgetAppCompatButtonBarAlertDialog() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_ButtonBar_AlertDialog");
            } catch (Throwable t) {
                return 0;
            }
        }

        /**
         * Borderless button style, the last getter. A new getter should copy this shape, keeping
         * the R field and the quoted name identical.
         */
        public static final int getBaseWidgetAppCompatButtonBorderless() {
            try {
                return SdkContext.isSourceBuild() ? R.style.Base_Widget_AppCompat_Button_Borderless : ResourceUtil.getIdentifier("style", "Base_Widget_AppCompat_Button_Borderless");
            } catch (Throwable t) {
                return 0;
            }
        }
    }




}
