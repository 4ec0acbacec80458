/*
 * Empty final class that declares no members or behaviour.
 */
package com.midavel.nbasdk;

public final class PlayoffBracketDataProviderKt {
}
