/*
 * Adapts a readable channel to both InputStream and ReadableByteChannel. Every read, whether one
 * byte, an array or a ByteBuffer, ends in read(ByteBuffer), which passes the buffer to performIO
 * with OP_READ; the nested Reader's doIO then reads from the wrapped channel. close shuts the
 * channel before cleaning up the Reader.
 */
package com.tencent.oma.push.connection.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;

public class SocketInputStream extends InputStream implements ReadableByteChannel {

    private Reader reader;

    public SocketInputStream(ReadableByteChannel channel) {
        reader = new Reader();
        reader.channel = channel;
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int ret = read(buf, 0, 1);
        // A positive count means a byte arrived, and masking with 0xff turns a byte such as 0xFF
        // into 255 so it is not confused with -1; a count of zero is neither data nor end of
        // stream, so it is reported as an error.
        if (ret > 0) {
            return buf[0] & 0xff;
        } else if (ret != -1) {
            throw new IOException("Could not read from stream");
        }
        return ret;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return read(ByteBuffer.wrap(b, off, len));
    }

    @Override
    public synchronized void close() throws IOException {
        reader.channel.close();
        reader.cleanup();
    }


    @Override
    public boolean isOpen() {
        return reader.isOpen();
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return reader.performIO(dst, SelectionKey.OP_READ);
    }

    private static class Reader extends SocketIOWithTimeout {
        ReadableByteChannel channel;

        @Override
        int doIO(ByteBuffer buf) throws IOException {
            return channel.read(buf);
        }
    }

}
