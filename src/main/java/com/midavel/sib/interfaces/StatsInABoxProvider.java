/*
 * Hands out a StatsInABox instance to any caller that asks.
 */
package com.midavel.sib.interfaces;

import com.midavel.sib.network.StatsInABox;

public interface StatsInABoxProvider {

    StatsInABox statsInABox();

}
