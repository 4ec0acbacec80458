package com.tencent.nbagametime.ui.adapter.multitype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Creates {@link TypeItem}s that wrap an {@link ItemContent} and share the same extra.
 */
public class TypeItemFactory {

   @Nullable
   private final String extra;

   /**
    * Private, so instances come only from Builder.build.
    */
   private TypeItemFactory(@Nullable String extra) {
      this.extra = extra;
   }

   /**
    * Every item made by one factory shares this factory's extra, which may be null.
    */
   public TypeItem create(@NonNull ItemContent content) {
      return new TypeItem(content, this.extra);
   }

   public static class Builder {

      @Nullable
      private String extra;

      public TypeItemFactory build() {
         return new TypeItemFactory(extra);
      }

   }

}
