package com.tencent.nbagametime.ui.adapter.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Global registry of content types and their view providers. The index of a
 * content type in this registry is used as its view type.
 */
public final class MultiTypePool {

   /**
    * The two lists are parallel: a provider sits at the same index as its content type, and that
    * index is the view type.
    */
   private static ArrayList<Class<? extends ItemContent>> contentTypes = new ArrayList<Class<? extends ItemContent>>();
   private static ArrayList<ItemViewProvider> viewProviders = new ArrayList<ItemViewProvider>();

   /**
    * Registers a view provider for a content type. Each content type may be registered only once.
    *
    * @param contentType  the content class
    * @param viewProvider the provider that creates and binds views for it
    */
   public static synchronized void register(@NonNull final Class<? extends ItemContent> contentType, @NonNull final ItemViewProvider viewProvider) {
      // Rejecting duplicates keeps indexOf unambiguous and keeps both lists the same length.
      if (contentTypes.contains(contentType)) {
         throw new IllegalArgumentException("You have registered the " + contentType.getSimpleName() + " type. It should not be added again.");
      }

      contentTypes.add(contentType);
      viewProviders.add(viewProvider);
   }

   /**
    * Returns the live list. Adding to it directly would misalign it with viewProviders.
    */
   @NonNull
   public static ArrayList<Class<? extends ItemContent>> getContentTypes() {
      return contentTypes;
   }

   @NonNull
   public static ItemViewProvider getViewProvider(final int index) {
      return viewProviders.get(index);
   }

}
