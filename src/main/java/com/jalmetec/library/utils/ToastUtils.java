/*
 * Shows toasts with text given directly or as a string resource, using the application context
 * that Utils holds. Every public method funnels into toast. toast drops the request when there is
 * no context yet or the text is null or empty. Otherwise it builds and shows the Toast on the main
 * thread: directly when the caller is already on it, otherwise by posting to the shared
 * main-looper handler. Public methods differ only in name, in duration (short or long) and, for
 * one, in centering; resource ids are turned into text by text before reaching toast.
 */
package com.jalmetec.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context, short or long, from any thread (posted to the main thread).
 * Empty text shows nothing.
 */
public final class ToastUtils {
    /**
     * Shared handler on the main looper, created at class load; toast posts its runnable here when
     * called from another thread, so the Toast is always made and shown on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Static use only; no instances.
     */
    private ToastUtils() {
    }

    /**
     * Looks the resource up as a CharSequence, so styled text is kept; returns null while Utils
     * holds no context, which toast then drops like empty text.
     */
    private static CharSequence text(int resId) {
        Context context = Utils.getContext();
        return context == null ? null : context.getText(resId);
    }

    /**
     * The runnable captures text and the context, so they are read once here even when the show is
     * posted; center true adds CENTER gravity with zero offsets, which only showCenterLongToast
     * asks for.
     */
    private static void toast(final CharSequence text, final int duration, final boolean center) {
        final Context context = Utils.getContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // Looper.myLooper() is null on a thread with no looper, so such callers take the post
        // branch; on the main thread the toast shows at once, within the call.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /**
     * Short toast without centering; every method down to showFormat has this same body for text
     * or for a resource id, except the formatting overload of showShortToastSafe.
     */
    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void show(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showShortToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToast(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToast(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showShort(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showShortToastSafe(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToastSafe(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    /**
     * Formats the resource with args, e.g. a string "%1$d items" with 3 becomes "3 items"; this
     * overload reads the context directly instead of going through text.
     */
    public static void showShortToastSafe(int resId, Object... args) {
        toast(Utils.getContext().getString(resId, args), Toast.LENGTH_SHORT, false);
    }

    public static void showMessage(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showMessage(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showText(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showError(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showError(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showTextToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showTextToast(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showRes(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showToastRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showToastRes(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showFailure(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showFailure(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void toastRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void toastRes(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void toastText(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void toastText(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showTextRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showTextRes(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showResource(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showResource(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showResToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showResToast(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showNotice(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showNotice(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showFormat(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT, false);
    }

    public static void showFormat(int resId) {
        toast(text(resId), Toast.LENGTH_SHORT, false);
    }

    /**
     * Long toast with default gravity; the methods down to showLong share this body.
     */
    public static void showLongToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showLongToast(int resId) {
        toast(text(resId), Toast.LENGTH_LONG, false);
    }

    public static void showLongCustomToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showLongCustomToast(int resId) {
        toast(text(resId), Toast.LENGTH_LONG, false);
    }

    public static void showLongToastSafe(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showLongToastSafe(int resId) {
        toast(text(resId), Toast.LENGTH_LONG, false);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, false);
    }

    public static void showLong(int resId) {
        toast(text(resId), Toast.LENGTH_LONG, false);
    }

    /**
     * Long toast at the screen's centre, the only caller passing center true.
     */
    public static void showCenterLongToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG, true);
    }
}
