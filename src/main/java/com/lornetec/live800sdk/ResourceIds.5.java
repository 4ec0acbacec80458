/*
 * Maps styleable attribute names to the int ids and int arrays used when reading styled view
 * attributes, so the SDK does not depend on its compiled R class being loadable. Every getter
 * first asks SdkContext.isResourceClassAvailable(); when that is true the value comes straight
 * from the matching R.styleable field, and otherwise ResourceLookup resolves the same name under
 * the "styleable" type. Int getters use getIdentifier and return 0 when anything throws, while
 * array getters use getIdentifierArray and return an empty array. No getter keeps state or caches
 * a result, so calls can come in any order and each call picks its branch again.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.ResourceLookup;

/**
 * The class is final, so it cannot be subclassed, and its members are reached statically through
 * the nested StyleableIds class, for example ResourceIds.StyleableIds.getToolbarTitleId().
 */
public final class ResourceIds {
    // Each getter returns the compiled R value when available, otherwise looks the id up by name.
    public static final class StyleableIds {
        /**
         * Worked case: if isResourceClassAvailable() returns true, the result is
         * R.styleable.SwitchCompat_switchTextAppearance. If it returns false, the result is
         * whatever getIdentifier("styleable", "SwitchCompat_switchTextAppearance") yields. If
         * either step throws, the result is 0.
         */
        public static final int getSwitchCompatSwitchTextAppearanceId() {
            // This starts at 0 because the empty catch below never assigns it. Java's
            // definite-assignment rule needs a value on that path, and this 0 is what the caller
            // receives whenever the lookup throws.
            int i = 0;
            // The catch takes Throwable, so Errors such as a failure to load the R class are
            // swallowed as well as ordinary exceptions.
            try {
                // The ternary evaluates only one side: when the R class is available no name
                // lookup happens, and when it is not the R field is not read. The string must
                // spell the R field name exactly, or the two branches would resolve different
                // entries.
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_switchTextAppearance :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_switchTextAppearance");
            } catch (Throwable th) {
            }
            // A caller cannot tell a lookup that threw from one that returned 0, because both
            // reach this return as 0.
            return i;
        }

        /**
         * This follows the same three-way outcome as the getter above: the R field, the name
         * lookup, or 0 on any throw.
         */
        public static final int getSwitchCompatThumbTextPaddingId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_thumbTextPadding :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_thumbTextPadding");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This name and the ThumbTintMode name just below differ only by the Mode suffix. When
         * copying one of these getters, the suffix must change in both the R field and the string.
         */
        public static final int getSwitchCompatThumbTintId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_thumbTint :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_thumbTint");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The lookup string carries the full SwitchCompat_ prefix, because each name is resolved
         * alone and nothing here joins a prefix to an attribute.
         */
        public static final int getSwitchCompatThumbTintModeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_thumbTintMode :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_thumbTintMode");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The names here end in _track. The TrackTint and TrackTintMode getters share that prefix,
         * so check the whole name when editing any of the three.
         */
        public static final int getSwitchCompatTrackId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_track :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_track");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Its Mode counterpart, getSwitchCompatTrackTintModeId, is declared further down and not
         * next to this one. Keep their spellings consistent with the R field names.
         */
        public static final int getSwitchCompatTrackTintId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_trackTint :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_trackTint");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * In the compiled branch, by the Android R convention, a field named Owner_attr under
         * R.styleable is an index into the Owner array rather than a resource id. This result
         * follows that convention.
         */
        public static final int getPictureMarkViewIsVideoTypeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PictureMarkView_isVideoType :
                        ResourceLookup.getIdentifier("styleable", "PictureMarkView_isVideoType");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Array getters differ from the int getters only in what they return and in their failure
         * value.
         */
        public static final int[] getPopupShadowLayoutStyleable() {
            // This is left unassigned because both the try and the catch assign it, which already
            // satisfies definite assignment before the return.
            int[] iArr;
            try {
                // In the compiled branch this returns the R.styleable.PopupShadowLayout array
                // object itself. Writing into the result therefore changes what every later caller
                // of this getter sees.
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.PopupShadowLayout :
                        ResourceLookup.getIdentifierArray("styleable", "PopupShadowLayout");
            } catch (Throwable th) {
                // On the failure path the result is a fresh zero-length array rather than null.
                // Each failure makes a new one, so nothing is shared between callers on this path.
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * In the compiled branch this is an index into the array that
         * getPopupShadowLayoutStyleable returns. That pairing rests on the R convention, not on
         * anything checked here.
         */
        public static final int getPopupShadowLayoutShadowCountId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PopupShadowLayout_shadowCount :
                        ResourceLookup.getIdentifier("styleable", "PopupShadowLayout_shadowCount");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This reads R.styleable.PopupWindow or looks up the name "PopupWindow". On a throw it
         * falls back to an empty array, like the other array getters.
         */
        public static final int[] getPopupWindowStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindow :
                        ResourceLookup.getIdentifierArray("styleable", "PopupWindow");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * The android_ segment is part of the R field name for framework attributes. The lookup
         * string keeps it, so both branches name the same entry.
         */
        public static final int getPopupWindowAndroidPopupAnimationStyleId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindow_android_popupAnimationStyle :
                        ResourceLookup.getIdentifier("styleable", "PopupWindow_android_popupAnimationStyle");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Here the compiled branch reads R.styleable.PopupWindow_android_popupBackground, and the
         * lookup passes that same name under the "styleable" type.
         */
        public static final int getPopupWindowAndroidPopupBackgroundId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindow_android_popupBackground :
                        ResourceLookup.getIdentifier("styleable", "PopupWindow_android_popupBackground");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Unlike the two getters above, this name has no android_ segment. Each string copies its
         * own R field name as it stands.
         */
        public static final int getPopupWindowOverlapAnchorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindow_overlapAnchor :
                        ResourceLookup.getIdentifier("styleable", "PopupWindow_overlapAnchor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Although its name begins with PopupWindow, this reads a different R field from
         * getPopupWindowStyleable. The two arrays are not interchangeable.
         */
        public static final int[] getPopupWindowBackgroundStateStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindowBackgroundState :
                        ResourceLookup.getIdentifierArray("styleable", "PopupWindowBackgroundState");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * The underscores in state_above_anchor belong to the attribute name itself, so the string
         * keeps them exactly as the R field spells them.
         */
        public static final int getPopupWindowBackgroundStateAboveAnchorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.PopupWindowBackgroundState_state_above_anchor :
                        ResourceLookup.getIdentifier("styleable", "PopupWindowBackgroundState_state_above_anchor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch hands back the shared R array object, while the failure branch
         * creates a new empty array on each call.
         */
        public static final int[] getRecycleListViewStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.RecycleListView :
                        ResourceLookup.getIdentifierArray("styleable", "RecycleListView");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * Worked case: if the R class is unavailable and the name lookup throws, the catch leaves
         * the value at 0, and 0 is returned.
         */
        public static final int getRecycleListViewPaddingBottomNoButtonsId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.RecycleListView_paddingBottomNoButtons :
                        ResourceLookup.getIdentifier("styleable", "RecycleListView_paddingBottomNoButtons");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is paired with the RecycleListView array getter above. It differs from the
         * PaddingBottomNoButtons getter only in its field name and string.
         */
        public static final int getRecycleListViewPaddingTopNoTitleId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.RecycleListView_paddingTopNoTitle :
                        ResourceLookup.getIdentifier("styleable", "RecycleListView_paddingTopNoTitle");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The result here is an int array, so a caller that indexes it with a RoundImageView id
         * should expect a zero-length array when the lookup throws.
         */
        public static final int[] getRoundImageViewStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.RoundImageView :
                        ResourceLookup.getIdentifierArray("styleable", "RoundImageView");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * If the R class is available, the value is R.styleable.RoundImageView_roundRadius, and no
         * string lookup takes place.
         */
        public static final int getRoundImageViewRoundRadiusId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.RoundImageView_roundRadius :
                        ResourceLookup.getIdentifier("styleable", "RoundImageView_roundRadius");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The SearchView ids below are meant to be read against this array in the compiled branch.
         */
        public static final int[] getSearchViewStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView :
                        ResourceLookup.getIdentifierArray("styleable", "SearchView");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * This is not interchangeable with getViewAndroidFocusableId further down. The prefix
         * selects the owning styleable, so each getter returns a value tied to its own array.
         */
        public static final int getSearchViewAndroidFocusableId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_android_focusable :
                        ResourceLookup.getIdentifier("styleable", "SearchView_android_focusable");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.SearchView_android_imeOptions. Otherwise the same
         * name is resolved, with 0 returned on any throw.
         */
        public static final int getSearchViewAndroidImeOptionsId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_android_imeOptions :
                        ResourceLookup.getIdentifier("styleable", "SearchView_android_imeOptions");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Because the name carries the android_ segment, the string passed to getIdentifier keeps
         * that segment too.
         */
        public static final int getSearchViewAndroidInputTypeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_android_inputType :
                        ResourceLookup.getIdentifier("styleable", "SearchView_android_inputType");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the SearchView entry for the framework maxWidth attribute. Its spelling must
         * match the R field exactly, including case.
         */
        public static final int getSearchViewAndroidMaxWidthId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_android_maxWidth :
                        ResourceLookup.getIdentifier("styleable", "SearchView_android_maxWidth");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The SearchView icon getters (close, commit, go) differ only in their names, so an edit
         * to one pattern should be checked against each of them.
         */
        public static final int getSearchViewCloseIconId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_closeIcon :
                        ResourceLookup.getIdentifier("styleable", "SearchView_closeIcon");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * If isResourceClassAvailable() itself throws, neither branch produces a value and the
         * method returns 0.
         */
        public static final int getSearchViewCommitIconId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_commitIcon :
                        ResourceLookup.getIdentifier("styleable", "SearchView_commitIcon");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.SearchView_defaultQueryHint, and the fallback
         * resolves the same name under "styleable".
         */
        public static final int getSearchViewDefaultQueryHintId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_defaultQueryHint :
                        ResourceLookup.getIdentifier("styleable", "SearchView_defaultQueryHint");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * A caller that needs to tell "not found" apart from "threw" cannot do so with this
         * getter, because both can surface as 0.
         */
        public static final int getSearchViewGoIconId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_goIcon :
                        ResourceLookup.getIdentifier("styleable", "SearchView_goIcon");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The string mirrors the R field name SearchView_iconifiedByDefault, so renaming either
         * one without the other splits the two branches.
         */
        public static final int getSearchViewIconifiedByDefaultId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_iconifiedByDefault :
                        ResourceLookup.getIdentifier("styleable", "SearchView_iconifiedByDefault");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This returns the styleable entry named layout under SearchView, not a layout resource
         * id. The type passed to the lookup is still "styleable".
         */
        public static final int getSearchViewLayoutId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_layout :
                        ResourceLookup.getIdentifier("styleable", "SearchView_layout");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the last SearchView getter here. It follows the same branch choice and 0
         * fallback as the rest.
         */
        public static final int getSearchViewQueryBackgroundId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SearchView_queryBackground :
                        ResourceLookup.getIdentifier("styleable", "SearchView_queryBackground");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This reads the ActionBar styleable, not Toolbar, even though it sits among the Toolbar
         * getters. getToolbarContentInsetLeftId is the Toolbar counterpart and a different value.
         */
        public static final int getActionBarContentInsetLeftId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.ActionBar_contentInsetLeft :
                        ResourceLookup.getIdentifier("styleable", "ActionBar_contentInsetLeft");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Compare this with getActionBarContentInsetLeftId just above: the attribute is the same,
         * but the owning styleable differs, so the two results are not substitutes for each other.
         */
        public static final int getToolbarContentInsetLeftId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_contentInsetLeft :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_contentInsetLeft");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Here the compiled branch returns R.styleable.Toolbar_contentInsetRight. When the R class
         * is unavailable the name is resolved instead, and 0 comes back on any throw.
         */
        public static final int getToolbarContentInsetRightId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_contentInsetRight :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_contentInsetRight");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The Start and StartWithNavigation getters share a prefix. The string here must stop at
         * contentInsetStart, or it would resolve the other entry.
         */
        public static final int getToolbarContentInsetStartId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_contentInsetStart :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_contentInsetStart");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the longest Toolbar inset name. The string must copy it character for character,
         * because no part of the name is built in code.
         */
        public static final int getToolbarContentInsetStartWithNavigationId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_contentInsetStartWithNavigation :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_contentInsetStartWithNavigation");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Toolbar_logo and Toolbar_logoDescription, just below, share a prefix, so each string
         * must keep its full name.
         */
        public static final int getToolbarLogoId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_logo :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_logo");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.Toolbar_logoDescription, and the fallback looks up
         * the identical name.
         */
        public static final int getToolbarLogoDescriptionId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_logoDescription :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_logoDescription");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * If the lookup throws here, the caller receives 0, as with every int getter in this
         * class.
         */
        public static final int getToolbarMaxButtonHeightId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_maxButtonHeight :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_maxButtonHeight");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The name ends in ContentDescription, while the next getter ends in Icon. Both are
         * Toolbar navigation attributes that resolve to separate entries.
         */
        public static final int getToolbarNavigationContentDescriptionId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_navigationContentDescription :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_navigationContentDescription");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Worked case: with the R class available, this returns R.styleable.Toolbar_navigationIcon
         * without touching ResourceLookup.
         */
        public static final int getToolbarNavigationIconId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_navigationIcon :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_navigationIcon");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The lookup string is Toolbar_popupTheme. It is unrelated to the PopupWindow getters
         * despite the shared word.
         */
        public static final int getToolbarPopupThemeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_popupTheme :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_popupTheme");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Toolbar_subtitle, SubtitleTextAppearance and SubtitleTextColor share a prefix. Each
         * string names its own full entry.
         */
        public static final int getToolbarSubtitleId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_subtitle :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_subtitle");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This resolves Toolbar_subtitleTextAppearance in either branch, with 0 on any throw.
         */
        public static final int getToolbarSubtitleTextAppearanceId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_subtitleTextAppearance :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_subtitleTextAppearance");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This mirrors getToolbarTitleTextColorId further down. The only difference is the
         * subtitle prefix in both the R field and the string.
         */
        public static final int getToolbarSubtitleTextColorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_subtitleTextColor :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_subtitleTextColor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The title getters that follow all extend the Toolbar_title prefix, so a shortened string
         * would resolve this entry instead of theirs.
         */
        public static final int getToolbarTitleId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_title :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_title");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Toolbar_titleMargin here and Toolbar_titleMargins further down differ by one letter and
         * are separate entries. Keep the trailing s only where the R field has it.
         */
        public static final int getToolbarTitleMarginId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMargin :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMargin");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is one of the four side-specific title margin getters (Bottom, End, Start, Top).
         * They differ only in the side word.
         */
        public static final int getToolbarTitleMarginBottomId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMarginBottom :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMarginBottom");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.Toolbar_titleMarginEnd, and the fallback resolves
         * that same name.
         */
        public static final int getToolbarTitleMarginEndId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMarginEnd :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMarginEnd");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This pairs with the End getter above. Start and End are separate entries, not one value
         * reused.
         */
        public static final int getToolbarTitleMarginStartId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMarginStart :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMarginStart");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Here the compiled branch returns R.styleable.Toolbar_titleMarginTop. On a throw, the
         * result is 0.
         */
        public static final int getToolbarTitleMarginTopId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMarginTop :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMarginTop");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the plural titleMargins entry. Do not confuse it with getToolbarTitleMarginId,
         * whose name has no trailing s.
         */
        public static final int getToolbarTitleMarginsId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleMargins :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleMargins");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This resolves Toolbar_titleTextAppearance, a separate entry from the subtitle appearance
         * getter above.
         */
        public static final int getToolbarTitleTextAppearanceId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleTextAppearance :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleTextAppearance");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the last of the Toolbar title getters in this stretch. The Toolbar array getter
         * and further Toolbar ids come later in the class.
         */
        public static final int getToolbarTitleTextColorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_titleTextColor :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_titleTextColor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * In the compiled branch this returns the R.styleable.View array object. View is a bare
         * name, so the lookup string is just "View".
         */
        public static final int[] getViewStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.View :
                        ResourceLookup.getIdentifierArray("styleable", "View");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * The View prefix ties this value to the array from getViewStyleable, not to the
         * SearchView array that the similarly named getter above uses.
         */
        public static final int getViewAndroidFocusableId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.View_android_focusable :
                        ResourceLookup.getIdentifier("styleable", "View_android_focusable");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This resolves View_android_theme, with the android_ segment kept, in the same way as the
         * other framework attribute getters.
         */
        public static final int getViewAndroidThemeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.View_android_theme :
                        ResourceLookup.getIdentifier("styleable", "View_android_theme");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the final View getter. Its name has no android_ segment, matching the R field
         * View_paddingEnd.
         */
        public static final int getViewPaddingEndId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.View_paddingEnd :
                        ResourceLookup.getIdentifier("styleable", "View_paddingEnd");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the Mode counterpart to getSwitchCompatTrackTintId. It is declared apart from
         * the other SwitchCompat getters but resolves in the same way.
         */
        public static final int getSwitchCompatTrackTintModeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.SwitchCompat_trackTintMode :
                        ResourceLookup.getIdentifier("styleable", "SwitchCompat_trackTintMode");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This returns the TagFlowLayout array, or a new empty array if the lookup throws.
         */
        public static final int[] getTagFlowLayoutStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.TagFlowLayout :
                        ResourceLookup.getIdentifierArray("styleable", "TagFlowLayout");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * The attribute name max_select keeps its underscore in both the R field and the lookup
         * string.
         */
        public static final int getTagFlowLayoutMaxSelectId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TagFlowLayout_max_select :
                        ResourceLookup.getIdentifier("styleable", "TagFlowLayout_max_select");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Like max_select, tag_gravity is spelled with an underscore, and the lookup string copies
         * it unchanged.
         */
        public static final int getTagFlowLayoutTagGravityId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TagFlowLayout_tag_gravity :
                        ResourceLookup.getIdentifier("styleable", "TagFlowLayout_tag_gravity");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The TextAppearance ids below index into this array in the compiled branch. If the lookup
         * throws, the array comes back empty rather than null.
         */
        public static final int[] getTextAppearanceStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance :
                        ResourceLookup.getIdentifierArray("styleable", "TextAppearance");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * TextAppearance_android_fontFamily and TextAppearance_fontFamily, further down, are
         * distinct entries. The android_ segment is what separates them.
         */
        public static final int getTextAppearanceAndroidFontFamilyId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_fontFamily :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_fontFamily");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The shadow getters (Color, Dx, Dy, Radius) differ only in the last word of the name.
         * Check that word when editing any of them.
         */
        public static final int getTextAppearanceAndroidShadowColorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_shadowColor :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_shadowColor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Here the compiled branch returns R.styleable.TextAppearance_android_shadowDx. Otherwise
         * the name is resolved, with 0 on any throw.
         */
        public static final int getTextAppearanceAndroidShadowDxId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_shadowDx :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_shadowDx");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the Dy twin of the getter above. The two names differ in a single letter.
         */
        public static final int getTextAppearanceAndroidShadowDyId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_shadowDy :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_shadowDy");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This resolves TextAppearance_android_shadowRadius in either branch.
         */
        public static final int getTextAppearanceAndroidShadowRadiusId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_shadowRadius :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_shadowRadius");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * TextColor, TextColorHint and TextColorLink share a prefix. The string here must end at
         * textColor.
         */
        public static final int getTextAppearanceAndroidTextColorId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_textColor :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_textColor");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.TextAppearance_android_textColorHint, and the
         * fallback looks up the same name.
         */
        public static final int getTextAppearanceAndroidTextColorHintId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_textColorHint :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_textColorHint");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * If isResourceClassAvailable() returns false and getIdentifier throws, the result is the
         * initial 0.
         */
        public static final int getTextAppearanceAndroidTextColorLinkId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_textColorLink :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_textColorLink");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This resolves TextAppearance_android_textSize. The android_ segment is kept in the
         * lookup string.
         */
        public static final int getTextAppearanceAndroidTextSizeId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_textSize :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_textSize");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * TextStyle and Typeface are separate entries under TextAppearance, each with its own
         * getter and string.
         */
        public static final int getTextAppearanceAndroidTextStyleId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_textStyle :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_textStyle");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the last android_ TextAppearance getter. The two that follow have no android_
         * segment.
         */
        public static final int getTextAppearanceAndroidTypefaceId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_android_typeface :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_android_typeface");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the entry without the android_ segment. getTextAppearanceAndroidFontFamilyId
         * above returns a different value.
         */
        public static final int getTextAppearanceFontFamilyId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_fontFamily :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_fontFamily");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * The compiled branch reads R.styleable.TextAppearance_textAllCaps, with the same name
         * used in the lookup.
         */
        public static final int getTextAppearanceTextAllCapsId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.TextAppearance_textAllCaps :
                        ResourceLookup.getIdentifier("styleable", "TextAppearance_textAllCaps");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This array goes with all the Toolbar_ getters in this class, which appear both above and
         * below it. The order of declaration has no effect on any lookup.
         */
        public static final int[] getToolbarStyleable() {
            int[] iArr;
            try {
                iArr = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar :
                        ResourceLookup.getIdentifierArray("styleable", "Toolbar");
            } catch (Throwable th) {
                iArr = new int[0];
            }
            return iArr;
        }

        /**
         * This resolves Toolbar_android_gravity. The getToolbarButtonGravityId entry below is a
         * different, non-android_ attribute.
         */
        public static final int getToolbarAndroidGravityId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_android_gravity :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_android_gravity");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * Here the compiled branch returns R.styleable.Toolbar_android_minHeight. If anything
         * throws, the method returns 0.
         */
        public static final int getToolbarAndroidMinHeightId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_android_minHeight :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_android_minHeight");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the Toolbar_buttonGravity entry, distinct from Toolbar_android_gravity above.
         */
        public static final int getToolbarButtonGravityId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_buttonGravity :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_buttonGravity");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the collapse counterpart of the navigation content description getter above, and
         * it resolves its own entry.
         */
        public static final int getToolbarCollapseContentDescriptionId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_collapseContentDescription :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_collapseContentDescription");
            } catch (Throwable th) {
            }
            return i;
        }

        /**
         * This is the last getter in the class. It follows the same branch choice and 0 fallback
         * as every other int getter.
         */
        public static final int getToolbarCollapseIconId() {
            int i = 0;
            try {
                i = SdkContext.isResourceClassAvailable() ? R.styleable.Toolbar_collapseIcon :
                        ResourceLookup.getIdentifier("styleable", "Toolbar_collapseIcon");
            } catch (Throwable th) {
            }
            return i;
        }
    }
}
