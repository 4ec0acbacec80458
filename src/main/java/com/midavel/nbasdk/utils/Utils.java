/*
 * Empty final class that declares no members or behaviour.
 */
package com.midavel.nbasdk.utils;

public final class Utils {
}
