/*
 * Declares an empty public class in the command package.
 */
package com.tencent.oma.push.command;

public class CommandManagerFactory {
}
