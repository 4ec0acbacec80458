/*
 * Holds an ad mark label's position, type, image URL, background colour and text, and converts it
 * to and from the Jce tagged binary form. writeTo puts the fields under tags 0 to 4 and readFrom
 * reads the same tags back, so the tag numbers in the two methods must stay matched.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdMarkLableInfo extends JceStruct
{
    public byte position;
    public String imageUrl;
    public byte type;
    public String bgColor;
    public String primeText;

    public AdMarkLableInfo()
    {
        this.position = 0;
        this.imageUrl = "";
        this.type = 0;
        this.bgColor = "";
        this.primeText = "";
    }

    /**
     * Null strings are stored as given; writeTo then leaves their tags out of the stream.
     */
    public AdMarkLableInfo(byte pos, String imageUrl, byte type, String bgColor, String primeText)
    {
        this.position = 0;
        this.imageUrl = "";
        this.type = 0;
        this.bgColor = "";
        this.primeText = "";
        this.position = pos;
        this.imageUrl = imageUrl;
        this.type = type;
        this.bgColor = bgColor;
        this.primeText = primeText;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.position, 0);
        // Null strings are skipped rather than written, and readFrom treats tags 1, 3 and 4 as
        // optional.
        if(this.imageUrl != null)
        {
            _os.write(this.imageUrl, 1);
        }

        _os.write(this.type, 2);
        if(this.bgColor != null)
        {
            _os.write(this.bgColor, 3);
        }

        if(this.primeText != null)
        {
            _os.write(this.primeText, 4);
        }

    }

    public void readFrom(JceInputStream _is)
    {
        // Only tag 0 is read as required, so a stream without position fails while the other tags
        // may be missing.
        this.position = _is.read(this.position, 0, true);
        this.imageUrl = _is.readString(1, false);
        this.type = _is.read(this.type, 2, false);
        this.bgColor = _is.readString(3, false);
        this.primeText = _is.readString(4, false);
    }
}
