/*
 * A top panel supplies its ViewGroup and a settable handle provider. Its selection, page-count and
 * bottom-list hooks default to empty bodies.
 */
package com.midavel.video_player_ui.protocol

import android.view.ViewGroup
import com.midavel.base.interfaces.ActiveAble

interface IDYSPagerTopPanel : ActiveAble {
     fun getView(): ViewGroup
     var handleProvider: IDYSPagerHandleProvider?
     fun showBottomRightList(){

     }
     fun onPagerSelected(pagePosition: Int){

     }
     fun onPagerCountChange(count: Int){

     }

}
