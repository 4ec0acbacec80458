/*
 * Adapts a writable channel to both OutputStream and WritableByteChannel. Every write goes through
 * write(ByteBuffer), which passes the buffer to performIO with OP_WRITE; the nested Writer's doIO
 * then writes to the wrapped channel. The stream-style writes keep looping until the whole byte
 * range has been sent, and close shuts the channel before cleaning up the Writer.
 */
package com.tencent.oma.push.connection.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.WritableByteChannel;

public class SocketOutputStream extends OutputStream implements WritableByteChannel {

    private Writer writer;

    public SocketOutputStream(WritableByteChannel channel) {
        writer = new Writer();
        writer.channel = channel;
    }

    @Override
    public void write(int b) throws IOException {
        byte[] buf = new byte[1];
        buf[0] = (byte) b;
        write(buf, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(b, off, len);
        // The loop is needed because write(ByteBuffer) can return after sending only part of the
        // buffer; a negative count is treated as a closed stream.
        while (buf.hasRemaining()) {
            try {
                if (write(buf) < 0) {
                    throw new IOException("The stream is closed");
                }
            } catch (IOException e) {
                /* Unlike read, write can not inform user of partial writes.
				 * So we close this.
				 */
                if (buf.capacity() > buf.remaining()) {
                    // The capacity is the full wrapped array length. If a whole 10-byte array is
                    // written and the failure comes after 4 bytes, remaining is 6, which is below
                    // 10, so the Writer is cleaned up before the exception is rethrown.
                    writer.cleanup();
                }
                throw e;
            }
        }
    }

    @Override
    public synchronized void close() throws IOException {
        writer.channel.close();
        writer.cleanup();
    }

    @Override
    public boolean isOpen() {
        return writer.isOpen();
    }


    @Override
    public int write(ByteBuffer src) throws IOException {
        return writer.performIO(src, SelectionKey.OP_WRITE);
    }

    private static class Writer extends SocketIOWithTimeout {
        WritableByteChannel channel;

        @Override
        int doIO(ByteBuffer buf) throws IOException {
            return channel.write(buf);
        }
    }
}
