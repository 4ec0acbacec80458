/*
 * Wraps one content object, whose class picks the row's view type, together with an optional extra
 * string passed through to the provider.
 */
package com.tencent.nbagametime.ui.adapter.multitype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A delegate for all the managed items in MultiTypeAdapter.
 */
public class TypeItem {

   @Nullable
   public String extra;

   @NonNull
   public ItemContent content;

   /**
    * Leaves content null; set it before the adapter reads it, since getItemViewType calls
    * content.getClass().
    */
   public TypeItem() {

   }

   public TypeItem(@NonNull ItemContent content, String extra) {
      this.extra = extra;
      this.content = content;
   }

   @Override
   public String toString() {
      return "TypeItem {content=" + content + ", extra='" + extra + "'}";
   }
}
