/*
 * Holds a software entry (version, name, string tags and download URL) and converts it to and from
 * JCE tags 0 to 3. Tags 0 to 2 are written unconditionally and read as required, while tag 3 is
 * written only when it is non-null and is read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TVK_SoftNode extends JceStruct 
{
	public int version = 0;
	public String name = "";	
	public ArrayList<String> tags = null;
	public String downloadUrl = "";
	
	// Template that tells the stream how to decode the string list in tag 2
	static ArrayList<String> defaultStringList = new ArrayList<String>();

	static {
		defaultStringList.add("");
	}
	
	public TVK_SoftNode() 
	{

	}

	@Override
	public void writeTo(JceOutputStream _os) 
	{
		_os.write(this.version, 0);
		_os.write(this.name, 1);
		_os.write(this.tags, 2);
		
		// Tag 3 is optional
		if (this.downloadUrl != null)
			_os.write(this.downloadUrl, 3);

	}
	
	@Override
	public void readFrom(JceInputStream _is) 
	{
		this.version = _is.read(this.version, 0, true);
		this.name = _is.readString(1, true);
		// Decoding uses the static one-element template so the list elements come back as strings.
		this.tags = (ArrayList<String>) _is.read(defaultStringList, 2, true);
		this.downloadUrl = _is.readString(3, false);


	}

}
