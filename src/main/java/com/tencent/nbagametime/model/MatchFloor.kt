/*
 * Wraps a mutable ArrayList of SlideRes.BannerBean items under the field name floor.
 */
package com.tencent.nbagametime.model

data class MatchFloor(var floor: java.util.ArrayList<SlideRes.BannerBean>)
