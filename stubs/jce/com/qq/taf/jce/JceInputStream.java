// Stand-in for JCE's input stream (com.qq.taf.jce): reads the tagged fields JceOutputStream
// writes. A read looks for its tag among the fields that follow, skipping the others; a missing
// optional field gives back the default passed in, a missing required one throws.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JceInputStream {

    private ByteBuffer bs;
    protected String sServerEncoding = "GBK";

    /** Tag and type of the field head last read. */
    private int headTag;
    private byte headType;

    public JceInputStream() {
        this(new byte[0]);
    }

    public JceInputStream(byte[] bytes) {
        bs = ByteBuffer.wrap(bytes);
    }

    public JceInputStream(byte[] bytes, int pos) {
        bs = ByteBuffer.wrap(bytes);
        bs.position(pos);
    }

    public JceInputStream(ByteBuffer bb) {
        bs = bb;
    }

    public void wrap(byte[] bytes) {
        bs = ByteBuffer.wrap(bytes);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    private int peekHead() {
        ByteBuffer dup = bs.duplicate();
        return readHead(dup);
    }

    /** Reads a head into headTag/headType from bb; returns its size in bytes. */
    private int readHead(ByteBuffer bb) {
        int b = bb.get() & 0xFF;
        headType = (byte) (b & 0x0F);
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** Moves to the field with this tag; false when it is absent before the end or a struct end. */
    public boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int len = peekHead();
                if (tag <= headTag || headType == JceStruct.STRUCT_END) {
                    return tag == headTag && headType != JceStruct.STRUCT_END;
                }
                bs.position(bs.position() + len);
                skipField(headType);
            }
        } catch (RuntimeException e) {
            // Running out of bytes throws JceDecodeException here. The JCE library instead catches
            // the buffer underflow and reports the tag as absent (false), so a truncated stream
            // fails louder in this stub.
            throw new JceDecodeException("skip to tag " + tag + " failed: " + e);
        }
        return false;
    }

    private void skipToStructEnd() {
        while (true) {
            readHead(bs);
            byte type = headType;
            if (type == JceStruct.STRUCT_END) {
                return;
            }
            skipField(type);
        }
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: case JceStruct.FLOAT: skip(4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(bs.get() & 0xFF); break;
            case JceStruct.STRING4: skip(bs.getInt()); break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    readHead(bs);
                    skipField(headType);
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    readHead(bs);
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                readHead(bs);
                if (headType != JceStruct.BYTE) {
                    throw new JceDecodeException("simple list of type " + headType);
                }
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("unknown type " + type);
        }
    }

    private void skip(int n) {
        bs.position(bs.position() + n);
    }

    /** Consumes the head of the field with this tag, or reports it absent (throwing if required). */
    private boolean at(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("require field not exist, tag: " + tag);
        }
        return false;
    }

    /**
     * Every integer read shares this switch, so a field of any integer width is accepted and then
     * narrowed by the caller's cast. For example, a SHORT field holding 300 read through
     * read(byte) gives 44 here. The JCE library throws a type mismatch instead: its read(byte)
     * takes only zero or byte heads, read(short) up to short, and read(int) up to int.
     */
    private long readNumber(int tag) {
        switch (headType) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return bs.get();
            case JceStruct.SHORT: return bs.getShort();
            case JceStruct.INT: return bs.getInt();
            case JceStruct.LONG: return bs.getLong();
            default: throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        return at(tag, isRequire) ? (byte) readNumber(tag) : c;
    }

    public short read(short n, int tag, boolean isRequire) {
        return at(tag, isRequire) ? (short) readNumber(tag) : n;
    }

    public int read(int n, int tag, boolean isRequire) {
        return at(tag, isRequire) ? (int) readNumber(tag) : n;
    }

    public long read(long n, int tag, boolean isRequire) {
        return at(tag, isRequire) ? readNumber(tag) : n;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return n;
        }
        if (headType == JceStruct.ZERO_TAG) {
            return 0;
        }
        if (headType != JceStruct.FLOAT) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
        return bs.getFloat();
    }

    public double read(double n, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return n;
        }
        switch (headType) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.FLOAT: return bs.getFloat();
            case JceStruct.DOUBLE: return bs.getDouble();
            default: throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
    }

    public String readString(int tag, boolean isRequire) {
        return read((String) null, tag, isRequire);
    }

    public String read(String s, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return s;
        }
        int len;
        if (headType == JceStruct.STRING1) {
            len = bs.get() & 0xFF;
        } else if (headType == JceStruct.STRING4) {
            // The JCE library rejects a negative or oversized 4-byte length with
            // JceDecodeException. This stub does not check it, so a negative length surfaces as
            // NegativeArraySizeException at the array allocation below.
            len = bs.getInt();
        } else {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
        byte[] bytes = new byte[len];
        bs.get(bytes);
        try {
            return new String(bytes, sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return l;
        }
        if (headType == JceStruct.SIMPLE_LIST) {
            // Unlike skipField, this path does not check that the inner head is BYTE, and it does
            // not check for a negative size. The JCE library throws JceDecodeException for either
            // case, while here they surface as misread bytes or NegativeArraySizeException.
            readHead(bs);
            int size = read(0, 0, true);
            byte[] bytes = new byte[size];
            bs.get(bytes);
            return bytes;
        }
        if (headType == JceStruct.LIST) {
            int size = read(0, 0, true);
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = read(bytes[0], 0, true);
            }
            return bytes;
        }
        throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
    }

    public JceStruct directRead(JceStruct o, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return null;
        }
        if (headType != JceStruct.STRUCT_BEGIN) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
        JceStruct ref;
        try {
            ref = o.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + o.getClass() + ": " + e);
        }
        ref.readFrom(this);
        skipToStructEnd();
        return ref;
    }

    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        return directRead(o, tag, isRequire);
    }

    /**
     * Reads a value shaped like the sample o: a list or map reads its elements like the sample's
     * first element (or entry), a struct like the sample struct.
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return (T) Byte.valueOf(read((byte) 0, tag, isRequire));
        } else if (o instanceof Boolean) {
            return (T) Boolean.valueOf(read(false, tag, isRequire));
        } else if (o instanceof Short) {
            return (T) Short.valueOf(read((short) 0, tag, isRequire));
        } else if (o instanceof Integer) {
            return (T) Integer.valueOf(read(0, tag, isRequire));
        } else if (o instanceof Long) {
            return (T) Long.valueOf(read(0L, tag, isRequire));
        } else if (o instanceof Float) {
            return (T) Float.valueOf(read(0f, tag, isRequire));
        } else if (o instanceof Double) {
            return (T) Double.valueOf(read(0d, tag, isRequire));
        } else if (o instanceof String) {
            return (T) read((String) null, tag, isRequire);
        } else if (o instanceof byte[]) {
            return (T) read((byte[]) null, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return (T) directRead((JceStruct) o, tag, isRequire);
        } else if (o instanceof Map) {
            return (T) readMap((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            return (T) readList((List<Object>) o, tag, isRequire);
        } else if (o != null && o.getClass().isArray()) {
            List<Object> sample = new ArrayList<>();
            if (Array.getLength(o) > 0) {
                sample.add(Array.get(o, 0));
            }
            List<Object> list = readList(sample, tag, isRequire);
            if (list == null) {
                return null;
            }
            Object arr = Array.newInstance(o.getClass().getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(arr, i, list.get(i));
            }
            return (T) arr;
        }
        throw new JceDecodeException("read object error: unsupported type " + (o == null ? "null" : o.getClass()));
    }

    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        // An absent optional map gives null here, where the JCE library gives an empty HashMap.
        // With a null or empty sample, the library also returns an empty map at once without
        // reading the stream. This stub consumes the field instead, throws if the field holds
        // entries, and throws a NullPointerException on a null sample.
        if (!at(tag, isRequire)) {
            return null;
        }
        if (headType != JceStruct.MAP) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
        HashMap<K, V> result = new HashMap<>();
        Iterator<Map.Entry<K, V>> it = m.entrySet().iterator();
        if (!it.hasNext()) {
            int size = read(0, 0, true);
            if (size > 0) {
                throw new JceDecodeException("map sample is empty, tag: " + tag);
            }
            return result;
        }
        Map.Entry<K, V> sample = it.next();
        int size = read(0, 0, true);
        for (int i = 0; i < size; i++) {
            K k = read(sample.getKey(), 0, true);
            V v = read(sample.getValue(), 1, true);
            result.put(k, v);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> readList(List<E> l, int tag, boolean isRequire) {
        if (!at(tag, isRequire)) {
            return null;
        }
        if (headType != JceStruct.LIST) {
            throw new JceDecodeException("type mismatch, tag: " + tag + ", type: " + headType);
        }
        int size = read(0, 0, true);
        ArrayList<E> result = new ArrayList<>(Math.max(size, 0));
        // With a null or empty sample, the JCE library returns an empty list without reading the
        // field. This stub consumes the field and throws only when it holds elements.
        if (size > 0) {
            if (l == null || l.isEmpty()) {
                throw new JceDecodeException("list sample is empty, tag: " + tag);
            }
            E sample = l.get(0);
            for (int i = 0; i < size; i++) {
                result.add(read(sample, 0, true));
            }
        }
        return result;
    }
}
