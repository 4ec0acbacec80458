/*
 * Defines a fixed set of three command constants, each with a numeric value and a name, held in a
 * static array filled as each constant is built. The two convert methods scan that array, by value
 * or by name, and return null when nothing matches.
 */
package com.tencent.qqlive.ona.protocol.liteVideo;

import java.io.Serializable;

public final class LiteVideoADJCECmd implements Serializable {
	public static final int _AdInsideVideo = 65024;
	public static final int _AdPause = 65025;
	public static final int _AdCommonConfig = 65109;
	/**
	 * Declared before the constants so the array exists when each constructor stores itself at its
	 * index; if it were declared after them, the constructors would write into a null array.
	 */
	private static LiteVideoADJCECmd[] values = new LiteVideoADJCECmd[3];

	public static final LiteVideoADJCECmd AdInsideVideo = new LiteVideoADJCECmd(
			0, _AdInsideVideo, "AdInsideVideo");

	public static final LiteVideoADJCECmd AdPause = new LiteVideoADJCECmd(1,
			_AdPause, "AdPause");

	public static final LiteVideoADJCECmd AdCommonConfig = new LiteVideoADJCECmd(
			2, _AdCommonConfig, "AdCommonConfig");

	private String name = new String();
	private int value;

	private LiteVideoADJCECmd(int index, int value, String name) {
		this.name = name;
		this.value = value;
		LiteVideoADJCECmd.values[index] = this;
	}

	/**
	 * Linear scan over the three entries; for example, 65025 returns AdPause, while an unknown
	 * value such as 0 returns null.
	 */
	public static LiteVideoADJCECmd convert(int value) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].value() == value) {
				return values[i];
			}
		}
		return null;
	}

	/**
	 * Compares against toString(), which returns the stored name, so the match is exact and
	 * case-sensitive.
	 */
	public static LiteVideoADJCECmd convert(String name) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(name)) {
				return values[i];
			}
		}
		return null;
	}

	public int value() {
		return this.value;
	}

	public String toString() {
		return this.name;
	}

}
