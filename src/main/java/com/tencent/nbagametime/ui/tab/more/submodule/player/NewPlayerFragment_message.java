/*
 * A fragment with no behaviour of its own; it only hands its layout resource to the base class.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment;

public class NewPlayerFragment_message extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_newpaler_message;
    }
}
