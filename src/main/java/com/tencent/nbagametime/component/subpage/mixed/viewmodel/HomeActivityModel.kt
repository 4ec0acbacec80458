/*
 * Holds only a selected position, starting at 0, on top of BaseMixPageViewModel.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel

import com.midavel.base.protocol.BaseMixPageViewModel

class HomeActivityModel : BaseMixPageViewModel() {
    var selectPosition =0
}
