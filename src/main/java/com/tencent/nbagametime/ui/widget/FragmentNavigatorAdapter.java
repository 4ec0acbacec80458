/*
 * Gives FragmentNavigator its page count, a fragment factory, and a tag for each position.
 */
package com.tencent.nbagametime.ui.widget;

import androidx.fragment.app.Fragment;

public interface FragmentNavigatorAdapter {
    int getCount();

    Fragment createFragment(int position);

    String getFragmentTag(int position);
}
