/*
 * Reports soft-keyboard visibility for a window by putting a window-insets listener on its decor
 * root view, and removes that listener again. It also finds which Window a fragment's keyboard
 * events come from. Registering replaces any insets listener already on that root view, and
 * unregistering clears whatever listener is there.
 */
package com.tencent.nbagametime.widget

import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class KeyboardWindow {
    private val KEYBOARD = WindowInsetsCompat.Type.ime()
    private val NAVIGATION_BAR = WindowInsetsCompat.Type.navigationBars()

    fun registerKeyboardListener(w: Window?, block: (currentFocusView: View, visible: Boolean) -> Unit) {
        w ?: return
        w.decorView.rootView?.let { rootView ->
            rootView.post {
                Log.d("KeyboardUtils", "KeyboardListener==>register@${rootView.hashCode()}")
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                    w.currentFocus?.let { currentFocus ->
                        val keyboardShown = insets.isVisible(KEYBOARD)
                        Log.d(
                            "KeyboardUtils",
                            "KeyboardListener==>keyboardShown:${keyboardShown}"
                        )
                        block(currentFocus, keyboardShown)
                    }
                    // Setting a listener replaces the view's own insets handling, so this call
                    // keeps the default handling working.
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
            }
        }
    }

    fun unregisterKeyboardListener(w: Window?) {
        w ?: return
        w.decorView.rootView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
            Log.d("KeyboardUtils", "KeyboardListener==>unregister@${rootView.hashCode()}")
        }
    }

    /**
     * With isEmbeddedFragment the parent fragment decides. A DialogFragment gives its dialog's
     * window, and any other fragment gives its activity's window. The result is null if the
     * fragment, parent, dialog or activity is missing.
     */
    fun getSystemWindow(fragment: Fragment?, isEmbeddedFragment: Boolean = false): Window? {
        val frag = if (isEmbeddedFragment) {
            fragment?.parentFragment
        } else {
            fragment
        }

        if (frag is DialogFragment) {
            return frag.dialog?.window
        }

        return frag?.activity?.window
    }
}
