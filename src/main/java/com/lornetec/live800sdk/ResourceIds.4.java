/*
 * Resolves Android styleable values for the SDK's views and menus, choosing one of two sources on
 * each call. Each method asks SdkContext.usesCompiledResources() which source applies. If it says
 * yes, the method reads the matching R.styleable field. Otherwise it passes the type "styleable"
 * and the same field name, as a string, to ResourceUtil. Under the compiled R naming scheme, an
 * int entry such as MenuItem_android_icon is a position inside the int[] array named by its prefix
 * (MenuItem). Nothing is cached or shared between calls, so every call repeats both the check and
 * the lookup.
 */
package com.lornetec.live800sdk;

import com.lornetec.live800lib.sdk.config.SdkContext;
import com.lornetec.live800lib.util.ResourceUtil;

 /**
  * Holds nothing but the nested StyleableIds class. Being final, it cannot be subclassed, and it
  * has no instance state to share between the resolvers.
  */
 public final class ResourceIds {

	/**
	 * Styleable ids, taken from the compiled R class when it is usable,
	 * otherwise looked up by name at runtime; 0 or an empty array on failure.
	 */
	public static final class StyleableIds {

		/**
		 * Reads R.styleable.DrawerArrowToggle_arrowShaftLength on the compiled path. Otherwise the
		 * literal passed to ResourceUtil.getId must spell the same field name. A renamed attribute
		 * breaks the compiled branch at build time, but the string branch fails only at runtime,
		 * by returning 0.
		 */
		public static final int resolveDrawerArrowToggleArrowShaftLength(){
			// The try wraps both branches. Catching Throwable rather than Exception also covers
			// linkage errors such as NoClassDefFoundError or NoSuchFieldError, which the JVM
			// raises as Error subclasses when R or one of its fields is absent at runtime.
			try{
				// Starts at 0, but both branches overwrite it, so a 0 from the catch block is the
				// usual sign of failure.
				int id = 0;
                // Queried anew on each call. No answer is stored here, so the branch taken follows
                // whatever SdkContext reports at that moment.
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_arrowShaftLength;
                }else{
                    // A runtime lookup keyed by resource type and entry name. The type string
                    // stays "styleable" so it matches the R.styleable field read in the other
                    // branch.
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_arrowShaftLength");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Position of barLength within the DrawerArrowToggle array. Under the compiled R naming
		 * scheme, an entry name is the styleable name, an underscore, then the attribute name, and
		 * the runtime string follows the same form.
		 */
		public static final int resolveDrawerArrowToggleBarLength(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_barLength;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_barLength");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves DrawerArrowToggle_color. The string given to ResourceUtil must match the R
		 * field character for character, because a typo there still compiles and only turns into 0
		 * at runtime.
		 */
		public static final int resolveDrawerArrowToggleColor(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_color;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_color");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Same two-source lookup for DrawerArrowToggle_drawableSize. No result is cached, so when
		 * compiled resources are off, a caller that reads it repeatedly pays for a name lookup on
		 * every call.
		 */
		public static final int resolveDrawerArrowToggleDrawableSize(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_drawableSize;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_drawableSize");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves DrawerArrowToggle_gapBetweenBars. An exception thrown inside ResourceUtil.getId
		 * and an absent R field both end in the same 0, so the two failures cannot be told apart
		 * from the result.
		 */
		public static final int resolveDrawerArrowToggleGapBetweenBars(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_gapBetweenBars;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_gapBetweenBars");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves DrawerArrowToggle_spinBars. Which of the two sources answers depends solely on
		 * SdkContext.usesCompiledResources() at the time of the call.
		 */
		public static final int resolveDrawerArrowToggleSpinBars(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_spinBars;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_spinBars");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * The last of the seven DrawerArrowToggle entries. Its value is a position within the
		 * DrawerArrowToggle array, not a resource id of its own.
		 */
		public static final int resolveDrawerArrowToggleThickness(){
			try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.DrawerArrowToggle_thickness;
                }else{
                    id = ResourceUtil.getId("styleable", "DrawerArrowToggle_thickness");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * ActionBar_contentInsetEnd entry. Unlike an attribute id from R.attr, a styleable entry
		 * is a position in the ActionBar array and cannot be passed where an attribute resource id
		 * is expected.
		 */
		public static final int resolveActionBarContentInsetEnd(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.ActionBar_contentInsetEnd;
                }else{
                    id = ResourceUtil.getId("styleable", "ActionBar_contentInsetEnd");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_icon. The android_ infix marks the framework attribute android:icon
		 * listed inside the MenuItem styleable. It is still resolved as a styleable entry of this
		 * package's R, not through the framework's R.
		 */
		public static final int resolveMenuItemAndroidIcon(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_icon;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_icon");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_id, the position of android:id inside the array returned by
		 * resolveMenuItemStyleable.
		 */
		public static final int resolveMenuItemAndroidId(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_id;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_id");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_menuCategory entry. MenuGroup has its own entry with the same attribute
		 * suffix, but the two are positions in different arrays and are not interchangeable.
		 */
		public static final int resolveMenuItemAndroidMenuCategory(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_menuCategory;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_menuCategory");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_numericShortcut through the same branch. A Throwable on either
		 * side yields 0 instead of propagating to the caller.
		 */
		public static final int resolveMenuItemAndroidNumericShortcut(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_numericShortcut;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_numericShortcut");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_onClick entry of the MenuItem array. The value says where the attribute
		 * sits in that array, not what the attribute holds.
		 */
		public static final int resolveMenuItemAndroidOnClick(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_onClick;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_onClick");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_orderInCategory. It is the counterpart of
		 * resolveMenuGroupAndroidOrderInCategory, but it indexes the MenuItem array.
		 */
		public static final int resolveMenuItemAndroidOrderInCategory(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_orderInCategory;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_orderInCategory");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_title entry. Read against a TypedArray obtained with the array from
		 * resolveMenuItemStyleable, it selects the item's android:title value.
		 */
		public static final int resolveMenuItemAndroidTitle(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_title;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_title");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_titleCondensed. The runtime path looks up the full literal, so
		 * this suffix must stay distinct from MenuItem_android_title exactly as it is in R.
		 */
		public static final int resolveMenuItemAndroidTitleCondensed(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_titleCondensed;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_titleCondensed");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_visible entry. MenuGroup_android_visible, resolved further down,
		 * indexes the MenuGroup array instead.
		 */
		public static final int resolveMenuItemAndroidVisible(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_visible;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_visible");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_contentDescription has no android_ infix, so under the R naming scheme it
		 * refers to an attribute in the app's own namespace rather than the framework one.
		 */
		public static final int resolveMenuItemContentDescription(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_contentDescription;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_contentDescription");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_iconTint, an app-namespace attribute of MenuItem, either through the
		 * compiled field or through the runtime name.
		 */
		public static final int resolveMenuItemIconTint(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_iconTint;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_iconTint");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_iconTintMode entry. Its runtime name starts with MenuItem_iconTint, so only an
		 * exact-name lookup keeps the two entries apart.
		 */
		public static final int resolveMenuItemIconTintMode(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_iconTintMode;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_iconTintMode");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_numericModifiers. The alphabetic counterpart is resolved later by
		 * resolveMenuItemAlphabeticModifiers.
		 */
		public static final int resolveMenuItemNumericModifiers(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_numericModifiers;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_numericModifiers");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_showAsAction entry, resolved like the rest; 0 comes back on any failure.
		 */
		public static final int resolveMenuItemShowAsAction(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_showAsAction;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_showAsAction");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_tooltipText. The other MenuItem entries in this class follow
		 * resolveMenuItemStyleable further down.
		 */
		public static final int resolveMenuItemTooltipText(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_tooltipText;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_tooltipText");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Returns the whole MenuView attribute array, the int[] that attribute readers such as
		 * obtainStyledAttributes take. On the compiled path this is the very array object stored
		 * in R.styleable.MenuView, so writing into the result would change what later callers
		 * receive.
		 */
		public static final int[] resolveMenuViewStyleable(){
			 try{
				// This initial empty array is overwritten by either branch and is never returned;
				// the catch block builds its own array.
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    // Assigns the R array reference directly; nothing in this method copies it.
                    id = R.styleable.MenuView;
                }else{
                    // Calls getIdArray rather than getId, because a styleable name without a
                    // suffix denotes the whole attribute array, not a single entry.
                    id = ResourceUtil.getIdArray("styleable", "MenuView");
                }
                return id;
            }catch (Throwable throwable){
                // Returns a new zero-length array on each failure rather than null, so callers can
                // iterate or check the length without a null test. A length of 0 is how failure
                // shows.
                return new int[0];
            }
		}

		/**
		 * MenuView_android_headerBackground is the position of android:headerBackground in the
		 * array from resolveMenuViewStyleable. For example, if that array held seven attributes,
		 * each MenuView entry would be a value from 0 to 6.
		 */
		public static final int resolveMenuViewAndroidHeaderBackground(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_headerBackground;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_headerBackground");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuView_android_horizontalDivider. Its vertical counterpart is
		 * resolveMenuViewAndroidVerticalDivider.
		 */
		public static final int resolveMenuViewAndroidHorizontalDivider(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_horizontalDivider;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_horizontalDivider");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuView_android_itemBackground entry. Neither branch checks the range of the int, so a
		 * caller indexing a TypedArray gets whatever the chosen source supplies.
		 */
		public static final int resolveMenuViewAndroidItemBackground(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_itemBackground;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_itemBackground");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuView_android_itemIconDisabledAlpha through the compiled field or the name
		 * lookup; failures give 0.
		 */
		public static final int resolveMenuViewAndroidItemIconDisabledAlpha(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_itemIconDisabledAlpha;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_itemIconDisabledAlpha");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuView_android_itemTextAppearance entry. Like the other MenuView entries, it means
		 * something only when used with the MenuView array.
		 */
		public static final int resolveMenuViewAndroidItemTextAppearance(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_itemTextAppearance;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_itemTextAppearance");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuView_android_verticalDivider, the vertical companion of the horizontal
		 * divider entry.
		 */
		public static final int resolveMenuViewAndroidVerticalDivider(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_verticalDivider;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_verticalDivider");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuView_android_windowAnimationStyle entry. Caught Throwables are swallowed without
		 * logging, so a wrong name here shows up only as a 0.
		 */
		public static final int resolveMenuViewAndroidWindowAnimationStyle(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_android_windowAnimationStyle;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_android_windowAnimationStyle");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuView_preserveIconSpacing. The name has no android_ infix, so it refers to
		 * an app-namespace attribute of MenuView.
		 */
		public static final int resolveMenuViewPreserveIconSpacing(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_preserveIconSpacing;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_preserveIconSpacing");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuView_subMenuArrow entry, the last of the MenuView entries.
		 */
		public static final int resolveMenuViewSubMenuArrow(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuView_subMenuArrow;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuView_subMenuArrow");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Array resolver for the PictureMarkView styleable. Like the other int[] methods, it
		 * yields a new empty array when either lookup throws.
		 */
		public static final int[] resolvePictureMarkViewStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.PictureMarkView;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "PictureMarkView");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * Returns LinearLayoutCompat_Layout, a styleable whose own name contains an underscore.
		 * Its entries below therefore carry two underscore-separated parts before the attribute
		 * name.
		 */
		public static final int[] resolveLinearLayoutCompatLayoutStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LinearLayoutCompat_Layout;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "LinearLayoutCompat_Layout");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * LinearLayoutCompat_Layout_android_layout_gravity entry. The runtime name is the array
		 * name followed by _android_layout_gravity, matching the compiled field.
		 */
		public static final int resolveLinearLayoutCompatLayoutAndroidLayoutGravity(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
                }else{
                    id = ResourceUtil.getId("styleable", "LinearLayoutCompat_Layout_android_layout_gravity");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves the layout_height entry of the LinearLayoutCompat_Layout array.
		 */
		public static final int resolveLinearLayoutCompatLayoutAndroidLayoutHeight(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LinearLayoutCompat_Layout_android_layout_height;
                }else{
                    id = ResourceUtil.getId("styleable", "LinearLayoutCompat_Layout_android_layout_height");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * LinearLayoutCompat_Layout_android_layout_weight entry; like every int method here, it
		 * returns 0 on failure.
		 */
		public static final int resolveLinearLayoutCompatLayoutAndroidLayoutWeight(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
                }else{
                    id = ResourceUtil.getId("styleable", "LinearLayoutCompat_Layout_android_layout_weight");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves the layout_width entry, the fourth LinearLayoutCompat_Layout entry in this
		 * class.
		 */
		public static final int resolveLinearLayoutCompatLayoutAndroidLayoutWidth(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LinearLayoutCompat_Layout_android_layout_width;
                }else{
                    id = ResourceUtil.getId("styleable", "LinearLayoutCompat_Layout_android_layout_width");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Array resolver for ListPopupWindow. The two offset entries below are positions within
		 * the array it returns.
		 */
		public static final int[] resolveListPopupWindowStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.ListPopupWindow;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "ListPopupWindow");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * ListPopupWindow_android_dropDownHorizontalOffset is the position of the framework
		 * horizontal-offset attribute within the ListPopupWindow array.
		 */
		public static final int resolveListPopupWindowAndroidDropDownHorizontalOffset(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
                }else{
                    id = ResourceUtil.getId("styleable", "ListPopupWindow_android_dropDownHorizontalOffset");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves the vertical offset entry of ListPopupWindow with the same two-branch lookup.
		 */
		public static final int resolveListPopupWindowAndroidDropDownVerticalOffset(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
                }else{
                    id = ResourceUtil.getId("styleable", "ListPopupWindow_android_dropDownVerticalOffset");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Returns the LivBubbleMessageLayout array. On the compiled path, the caller receives the
		 * R.styleable array object itself.
		 */
		public static final int[] resolveLivBubbleMessageLayoutStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LivBubbleMessageLayout;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "LivBubbleMessageLayout");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * LivBubbleMessageLayout_messageDirection entry, the single LivBubbleMessageLayout entry
		 * resolved in this class.
		 */
		public static final int resolveLivBubbleMessageLayoutMessageDirection(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.LivBubbleMessageLayout_messageDirection;
                }else{
                    id = ResourceUtil.getId("styleable", "LivBubbleMessageLayout_messageDirection");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Array resolver for MenuGroup. The six MenuGroup entries that follow are positions within
		 * the array it yields.
		 */
		public static final int[] resolveMenuGroupStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "MenuGroup");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * MenuGroup_android_checkableBehavior entry; a failed lookup reads as 0.
		 */
		public static final int resolveMenuGroupAndroidCheckableBehavior(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_checkableBehavior;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_checkableBehavior");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuGroup_android_enabled against the MenuGroup styleable. It is separate from
		 * MenuItem_android_enabled, which indexes the MenuItem array.
		 */
		public static final int resolveMenuGroupAndroidEnabled(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_enabled;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_enabled");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuGroup_android_id entry. MenuItem_android_id is a separate position in a separate
		 * array.
		 */
		public static final int resolveMenuGroupAndroidId(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_id;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_id");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuGroup_android_menuCategory. No state carries over between this call and any
		 * other.
		 */
		public static final int resolveMenuGroupAndroidMenuCategory(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_menuCategory;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_menuCategory");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuGroup_android_orderInCategory entry, found by field access or by name depending on
		 * SdkContext.
		 */
		public static final int resolveMenuGroupAndroidOrderInCategory(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_orderInCategory;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_orderInCategory");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuGroup_android_visible, the last MenuGroup entry.
		 */
		public static final int resolveMenuGroupAndroidVisible(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuGroup_android_visible;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuGroup_android_visible");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Returns the MenuItem array, which the MenuItem entries resolved both above and below
		 * index into.
		 */
		public static final int[] resolveMenuItemStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "MenuItem");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * MenuItem_actionLayout entry, an app-namespace attribute of the MenuItem set.
		 */
		public static final int resolveMenuItemActionLayout(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_actionLayout;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_actionLayout");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_actionProviderClass. The runtime name must match the R field exactly,
		 * including letter case.
		 */
		public static final int resolveMenuItemActionProviderClass(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_actionProviderClass;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_actionProviderClass");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_actionViewClass entry, resolved the same way as its neighbours.
		 */
		public static final int resolveMenuItemActionViewClass(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_actionViewClass;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_actionViewClass");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_alphabeticModifiers, the counterpart of the numeric modifiers entry
		 * above.
		 */
		public static final int resolveMenuItemAlphabeticModifiers(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_alphabeticModifiers;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_alphabeticModifiers");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_alphabeticShortcut entry, for the framework shortcut attribute listed
		 * inside MenuItem.
		 */
		public static final int resolveMenuItemAndroidAlphabeticShortcut(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_alphabeticShortcut;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_alphabeticShortcut");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_checkable. The android_checked entry below is a different
		 * entry despite the shared stem.
		 */
		public static final int resolveMenuItemAndroidCheckable(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_checkable;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_checkable");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * MenuItem_android_checked entry; any Throwable during the lookup becomes 0.
		 */
		public static final int resolveMenuItemAndroidChecked(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_checked;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_checked");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves MenuItem_android_enabled, the last of the MenuItem entries in this class.
		 */
		public static final int resolveMenuItemAndroidEnabled(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.MenuItem_android_enabled;
                }else{
                    id = ResourceUtil.getId("styleable", "MenuItem_android_enabled");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * ActionBar_contentInsetEndWithActions entry. Its name begins with
		 * ActionBar_contentInsetEnd, so the runtime lookup depends on the full name to tell the
		 * two apart.
		 */
		public static final int resolveActionBarContentInsetEndWithActions(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.ActionBar_contentInsetEndWithActions;
                }else{
                    id = ResourceUtil.getId("styleable", "ActionBar_contentInsetEndWithActions");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SearchView_queryHint, a position within the SearchView styleable array.
		 */
		public static final int resolveSearchViewQueryHint(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_queryHint;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_queryHint");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SearchView_searchHintIcon entry. It is distinct from SearchView_searchIcon, which is
		 * resolved next.
		 */
		public static final int resolveSearchViewSearchHintIcon(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_searchHintIcon;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_searchHintIcon");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SearchView_searchIcon. When compiled resources are off, the string lookup runs
		 * again on every call.
		 */
		public static final int resolveSearchViewSearchIcon(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_searchIcon;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_searchIcon");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SearchView_submitBackground entry, resolved via the compiled field or by name.
		 */
		public static final int resolveSearchViewSubmitBackground(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_submitBackground;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_submitBackground");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SearchView_suggestionRowLayout; 0 when either source fails.
		 */
		public static final int resolveSearchViewSuggestionRowLayout(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_suggestionRowLayout;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_suggestionRowLayout");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SearchView_voiceIcon entry, the last of the SearchView group.
		 */
		public static final int resolveSearchViewVoiceIcon(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SearchView_voiceIcon;
                }else{
                    id = ResourceUtil.getId("styleable", "SearchView_voiceIcon");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Array resolver for Spinner. The five Spinner entries after it index the array it
		 * returns.
		 */
		public static final int[] resolveSpinnerStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "Spinner");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * Spinner_android_dropDownWidth entry, the position of the framework drop-down width
		 * attribute in the Spinner array.
		 */
		public static final int resolveSpinnerAndroidDropDownWidth(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner_android_dropDownWidth;
                }else{
                    id = ResourceUtil.getId("styleable", "Spinner_android_dropDownWidth");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves Spinner_android_entries. The value locates the attribute in the array, not the
		 * entries themselves.
		 */
		public static final int resolveSpinnerAndroidEntries(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner_android_entries;
                }else{
                    id = ResourceUtil.getId("styleable", "Spinner_android_entries");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Spinner_android_popupBackground entry; 0 if the R field or the runtime lookup throws.
		 */
		public static final int resolveSpinnerAndroidPopupBackground(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner_android_popupBackground;
                }else{
                    id = ResourceUtil.getId("styleable", "Spinner_android_popupBackground");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves Spinner_android_prompt through the shared two-branch pattern.
		 */
		public static final int resolveSpinnerAndroidPrompt(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner_android_prompt;
                }else{
                    id = ResourceUtil.getId("styleable", "Spinner_android_prompt");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Spinner_popupTheme entry. It has no android_ infix, so it refers to an app-namespace
		 * attribute of Spinner.
		 */
		public static final int resolveSpinnerPopupTheme(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.Spinner_popupTheme;
                }else{
                    id = ResourceUtil.getId("styleable", "Spinner_popupTheme");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Array resolver for SwitchCompat. The seven SwitchCompat entries that follow are
		 * positions within the array it returns.
		 */
		public static final int[] resolveSwitchCompatStyleable(){
			 try{
				int[] id = new int[0];
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat;
                }else{
                    id = ResourceUtil.getIdArray("styleable", "SwitchCompat");
                }
                return id;
            }catch (Throwable throwable){
                return new int[0];
            }
		}

		/**
		 * SwitchCompat_android_textOff entry. The textOn entry next to it is a separate position.
		 */
		public static final int resolveSwitchCompatAndroidTextOff(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_android_textOff;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_android_textOff");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SwitchCompat_android_textOn, the framework on-text attribute inside
		 * SwitchCompat.
		 */
		public static final int resolveSwitchCompatAndroidTextOn(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_android_textOn;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_android_textOn");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SwitchCompat_android_thumb entry, resolved by compiled field or by name.
		 */
		public static final int resolveSwitchCompatAndroidThumb(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_android_thumb;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_android_thumb");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SwitchCompat_showText, an app-namespace attribute of SwitchCompat.
		 */
		public static final int resolveSwitchCompatShowText(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_showText;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_showText");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SwitchCompat_splitTrack entry; failures surface only as 0.
		 */
		public static final int resolveSwitchCompatSplitTrack(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_splitTrack;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_splitTrack");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * Resolves SwitchCompat_switchMinWidth. Its runtime string must keep the exact R spelling.
		 */
		public static final int resolveSwitchCompatSwitchMinWidth(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_switchMinWidth;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_switchMinWidth");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

		/**
		 * SwitchCompat_switchPadding entry, the last resolver in StyleableIds. It follows the same
		 * check-then-lookup order as every other int method here.
		 */
		public static final int resolveSwitchCompatSwitchPadding(){
			 try{
				int id = 0;
                if(SdkContext.usesCompiledResources()){
                    id = R.styleable.SwitchCompat_switchPadding;
                }else{
                    id = ResourceUtil.getId("styleable", "SwitchCompat_switchPadding");
                }
                return id;
            }catch (Throwable throwable){
                return 0;
            }
		}

	}
}
