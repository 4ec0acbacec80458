/*
 * Declares the callback that receives the raw payload bytes of each command push message.
 */
package com.tencent.oma.push.command;

public interface CommandManager {

	interface CommandMessageCallback {

		void onMessage(byte[] message);

	}

}
