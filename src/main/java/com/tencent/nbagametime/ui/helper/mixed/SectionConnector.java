/*
 * Defines a connection that forwards status objects to a replaceable callback while connected.
 * DefaultImpls supplies the shared behaviour as static helpers taking the instance: setStatus
 * delivers only when isConnect is true and a callback is set, and disconnect clears both the flag
 * and the callback, so later statuses are dropped.
 */
package com.tencent.nbagametime.ui.helper.mixed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SectionConnector {


    void setStatus(@Nullable Object status);

    void disconnect();

    boolean isConnect();

    void setConnect(boolean connect);

    @Nullable
    Function1<Object, Unit> getOnStateChange();

    void setOnStateChange(@Nullable Function1<Object, Unit> onStateChange);


    final class DefaultImpls {
        public static void disconnect(@NotNull SectionConnector $this) {
            $this.setConnect(false);
            $this.setOnStateChange(null);
        }

        public static void setStatus(@NotNull SectionConnector $this, @Nullable Object status) {
            if ($this.isConnect()) {
                Function1<Object, Unit> onStateChange = $this.getOnStateChange();
                if (onStateChange != null) {
                    onStateChange.invoke(status);
                }
            }
        }
    }
}
