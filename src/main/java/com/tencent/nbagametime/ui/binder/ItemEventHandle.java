/*
 * Lets an object store and return a nullable item event listener through a setter and getter pair.
 */
package com.tencent.nbagametime.ui.binder;

import org.jetbrains.annotations.Nullable;

public interface ItemEventHandle {

    void setItemEventListener(@Nullable OnItemEventListener listener);

    @Nullable
    OnItemEventListener getItemEventListener();
}
