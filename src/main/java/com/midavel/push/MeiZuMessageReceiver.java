/*
 * Subclass of MeizuPushReceiver that adds nothing; all its behaviour is inherited.
 */
package com.midavel.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeiZuMessageReceiver extends MeizuPushReceiver {
}
