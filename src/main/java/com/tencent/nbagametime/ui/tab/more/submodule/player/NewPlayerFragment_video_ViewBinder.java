/*
 * Gives ButterKnife the entry point for the video fragment: bind() builds the binding whose
 * constructor looks the views up and whose unbind() clears them.
 */
package com.tencent.nbagametime.ui.tab.more.submodule.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewPlayerFragment_video_ViewBinder implements ViewBinder<NewPlayerFragment_video> {
    @Override
    public Unbinder bind(Finder finder, NewPlayerFragment_video target, Object source) {
        return new NewPlayerFragment_video_ViewBinding<>(target, finder, source);
    }
}
