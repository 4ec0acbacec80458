// Stand-in for JCE's output stream (com.qq.taf.jce): writes tagged fields in the JCE/TARS layout
// (a head byte of tag and type, then the value; ints shrink to the smallest type, zero is a bare
// head, strings carry a 1- or 4-byte length).
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

    private final ByteArrayOutputStream buf = new ByteArrayOutputStream(128);
    protected String sServerEncoding = "GBK";

    public JceOutputStream() {
    }

    /**
     * The capacity argument is ignored in this stub. The JCE library sizes its initial buffer with
     * it, so only allocation differs, not the bytes written.
     */
    public JceOutputStream(int capacity) {
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    public byte[] toByteArray() {
        return buf.toByteArray();
    }

    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(buf.toByteArray());
    }

    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            buf.write((tag << 4) | type);
        } else if (tag < 256) {
            buf.write(0xF0 | type);
            buf.write(tag);
        } else {
            throw new JceEncodeException("tag is too large: " + tag);
        }
    }

    private void raw(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            buf.write((int) (v >>> (8 * i)) & 0xFF);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            buf.write(b);
        }
    }

    public void write(short n, int tag) {
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            raw(n, 2);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            raw(n, 4);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            raw(n, 8);
        }
    }

    public void write(float n, int tag) {
        writeHead(JceStruct.FLOAT, tag);
        raw(Float.floatToIntBits(n), 4);
    }

    public void write(double n, int tag) {
        writeHead(JceStruct.DOUBLE, tag);
        raw(Double.doubleToLongBits(n), 8);
    }

    public void write(String s, int tag) {
        byte[] bytes;
        try {
            bytes = s.getBytes(sServerEncoding);
        } catch (UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            raw(bytes.length, 4);
        } else {
            writeHead(JceStruct.STRING1, tag);
            buf.write(bytes.length);
        }
        buf.write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(bytes.length, 0);
        buf.write(bytes, 0, bytes.length);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> e : m.entrySet()) {
                write(e.getKey(), 0);
                write(e.getValue(), 1);
            }
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l == null ? 0 : l.size(), 0);
        if (l != null) {
            for (T o : l) {
                write(o, 0);
            }
        }
    }

    public void write(JceStruct o, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public void write(Object o, int tag) {
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else {
            throw new JceEncodeException("write object error: unsupported type " + (o == null ? "null" : o.getClass()));
        }
    }
}
