/*
 * Supplies the recommend position string. The default helper returns a value set from outside when
 * one exists, and otherwise RecommendPosition.Default's value.
 */
package com.tencent.nbagametime.component.detail.dys.enums;

import com.midavel.data_treating.protocol.RecommendPosition;
import org.jetbrains.annotations.NotNull;

public interface RecommendPositionGetter {

    /**
     * 推荐位
     *
     */
   @NotNull
   String getRecommendPosition();

   final class DefaultImpls {
       /**
        * 外部设置过推荐位时优先使用，否则使用默认推荐位
        */
       @NotNull
       public static String getRecommendPosition(@NotNull RecommendPositionGetter getter) {
           String positionForRecommend;
           // Only a getter that also implements RecommendPositionSetter can override the default,
           // and a null from it still falls back to the default value.
           if (getter instanceof RecommendPositionSetter) {
               positionForRecommend = ((RecommendPositionSetter) getter).getPositionForRecommend();
               if (positionForRecommend == null) {
                   positionForRecommend = RecommendPosition.Default.INSTANCE.getValue();
               }
           } else {
               positionForRecommend = RecommendPosition.Default.INSTANCE.getValue();
           }
           return positionForRecommend;
       }
   }
}
