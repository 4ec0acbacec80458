package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Stores two ints, a play mode at tag 0 and a switch state at tag 1; both are always written and
 * read back as optional.
 */
public final class AdPlayModeConfigItem extends JceStruct
{
	static int cache_adPlayMode=0;
	public int adPlayMode = 0;
	public int playModeSwitchState = 0;

	public AdPlayModeConfigItem()
	{
	}

	public AdPlayModeConfigItem(int adPlayMode, int playModeSwitchState)
	{
		this.adPlayMode = adPlayMode;
		this.playModeSwitchState = playModeSwitchState;
	}

	/**
	 * Both values are primitives, so they are written even when zero.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(adPlayMode, 0);
		jceoutputstream.write(playModeSwitchState, 1);
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// The current value doubles as the default, so an absent tag keeps 0 from construction or
		// the last assigned value.
		adPlayMode = jceinputstream.read(adPlayMode, 0, false);
		playModeSwitchState = jceinputstream.read(playModeSwitchState, 1, false);
	}
}
