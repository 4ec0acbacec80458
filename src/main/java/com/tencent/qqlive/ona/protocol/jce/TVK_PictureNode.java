/*
 * Carries one picture entry, six integers plus a list of URL strings, and converts it to and from
 * JCE tagged binary. writeTo emits the fields under tags 0 to 6 and readFrom reads the same tags
 * back, each as required, so a tag number changed in one method must be changed in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVK_PictureNode extends JceStruct
{
	// Template that tells the stream how to decode the string list in tag 6
	static ArrayList<String> defaultStringList = new ArrayList<String>();

	static {
		defaultStringList.add("");
	}
	
	public int type = 0;
	public int width = 0;
	public int height = 0;
	public int quality = 0;
	public int format = 0;
	public int flags = 0;
	public ArrayList<String> urls = null;
	
	public TVK_PictureNode()
	{
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.type, 0);
		_os.write(this.width, 1);
		_os.write(this.height, 2);
		_os.write(this.quality, 3);
		_os.write(this.format, 4);
		_os.write(this.flags, 5);
		_os.write(this.urls, 6);
	}
	
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(this.type, 0, true);
		this.width = _is.read(this.width, 1, true);
		this.height = _is.read(this.height, 2, true);
		this.quality = _is.read(this.quality, 3, true);
		this.format = _is.read(this.format, 4, true);
		this.flags = _is.read(this.flags, 5, true);
		// The stream returns an untyped object, so the cast relies on the one-string template list
		// to yield string elements.
		this.urls = (ArrayList<String>) _is.read(defaultStringList, 6, true);
	}
}
