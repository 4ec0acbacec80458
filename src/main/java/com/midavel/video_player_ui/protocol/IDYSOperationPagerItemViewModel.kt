/*
 * Adds an operation provider to the pager item view model and extends player reset to clear its
 * operation data.
 */
package com.midavel.video_player_ui.protocol

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface IDYSOperationPagerItemViewModel : IDYSPagerItemViewModel, OperationProvider{
     override fun onPlayerReset(context: Context) {
          super.onPlayerReset(context)
          // Only a LifecycleOwner context clears anything; with any other context, the observers
          // and the value are left as they are.
          if(context is LifecycleOwner) {
               operationData.removeObservers(context)
               operationData.value = null
          }
     }
}
