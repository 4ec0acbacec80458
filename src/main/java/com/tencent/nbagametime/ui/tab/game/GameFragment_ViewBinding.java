/*
 * Runs the base bindings, then finds the required section_tab view as a CommonTabLayout and
 * assigns it to mSectionTab. unbind clears it again.
 */
package com.tencent.nbagametime.ui.tab.game;

import butterknife.internal.Finder;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.base.BaseFragment_ViewBinding;
import com.tencent.nbagametime.ui.widget.tablayout.CommonTabLayout;

public class GameFragment_ViewBinding<T extends GameFragment> extends BaseFragment_ViewBinding<T>{

    public GameFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mSectionTab = finder.findRequiredViewAsType(source, R.id.section_tab, "field 'mSectionTab'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() runs, so mSectionTab is cleared through this
        // local whatever the base class does to its own field.
        T target = this.target;
        super.unbind();
        target.mSectionTab = null;
    }
}
