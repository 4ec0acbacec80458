/*
 * Pairs an integer item type with an opaque byte payload and serializes them as Jce tags 0 and 1;
 * the payload is not decoded here.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdONATempletItem extends JceStruct
{
    static int cache_itemType;
    static byte[] cache_data;
    public int itemType;
    public byte[] data;

    public AdONATempletItem()
    {
        this.itemType = 0;
        this.data = null;
    }

    public AdONATempletItem(int itemType, byte[] data)
    {
        this.itemType = 0;
        this.data = null;
        this.itemType = itemType;
        this.data = data;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.itemType, 0);
        if(this.data != null)
        {
            _os.write(this.data, 1);
        }

    }

    public void readFrom(JceInputStream _is)
    {
        this.itemType = _is.read(this.itemType, 0, true);
        // cache_data is a one-byte sample passed so the stream decodes tag 1 as a byte array; the
        // result replaces data.
        this.data = (byte[])_is.read(cache_data, 1, false);
    }

    static
    {
        cache_data = (byte[])new byte[1];
        cache_data[0] = 0;
    }
}
