/*
 * Declares a final class holding two private static lists, one of content classes and one of view
 * providers.
 */
package com.tencent.nbagametime.ui.adapter.multitype;

import java.util.ArrayList;

public final class ItemTypePool {

   private static ArrayList<Class<? extends ItemContent>> contentTypes = new ArrayList<Class<? extends ItemContent>>();
   private static ArrayList<ItemViewProvider> viewProviders = new ArrayList<ItemViewProvider>();

}
