/*
 * Runs one background thread that keeps a non-blocking TCP connection to a push server, registers
 * on it, and turns the byte stream into framed messages for a listener. open starts the thread.
 * run connects with retries, then loops on processEvents until running goes false, and then tears
 * the connection down and notifies the close callback. Any thread may call send, which queues a
 * message and turns on write interest. The I/O thread drains that queue in doWrite and rebuilds
 * incoming frames, delimited by STX and ETX bytes, in doRead. send and resetState lock
 * pendingMessages before this, and pendingOps keeps the I/O thread out of select while send
 * registers interest.
 */
package com.tencent.oma.push.connection;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.WakeLock;
import com.tencent.oma.push.connection.io.IOUtils;
import com.tencent.oma.push.connection.io.NetUtils;
import com.tencent.oma.push.message.MessageHeader;
import com.tencent.oma.push.message.PushMessage;
import com.tencent.oma.push.message.PushRequest;
import com.tencent.oma.push.message.RegisterResponseEx;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 应用层的连接管理 处理来自服务器的报文
 */

public class SocketPushService extends Thread implements NetworkService {
    /**
     * Lets the caller of open learn whether the link came up. onConnected also fires at once when
     * open is called while the service is already running.
     */
    public static interface ConnectCallback {
        public void onConnected();

        /**
         * Called from run when connect gives up, in place of the close callback.
         */
        public void onConnectFailed();
    }

    private InetSocketAddress remoteAddress;

    private boolean tcpNoDelay = true;

    private boolean keepAlive = true;

    private MessageListener listener;

    private Selector selector = null;

    private SocketChannel channel = null;

    private Socket socket = null;

    private MessageContext context;

    /**
     * The largest number of bytes handed to a single channel read or write. Larger buffers are
     * moved in slices by transferChunked.
     */
    private static int chunkSize = 8192;

    /**
     * Outgoing messages in send order. The head stays queued until doWrite has written all of its
     * bytes. Access is guarded by this list's own monitor.
     */
    private final LinkedList<PushMessage> pendingMessages = new LinkedList<PushMessage>();

    // 重用buffer
    private ByteBuffer headerBuffer = ByteBuffer.allocate(7);

    /**
     * Header of the frame whose body is being read. It is set once the 7 header bytes are in.
     */
    private MessageHeader header = null;

    /**
     * Body of the current incoming frame, including its trailing ETX. A non-null value means the
     * header is already parsed and only body bytes are still expected.
     */
    private ByteBuffer bodyBuffer = null;

    /**
     * Bytes of the queue head that are still unwritten. They are kept across doWrite calls so a
     * partial write resumes where it stopped.
     */
    private ByteBuffer writeBuffer = null;

    /**
     * Time of the last heartbeat in milliseconds. The value -1 makes the first processEvents pass
     * send one at once.
     */
    private long lastHeartbeatTime = -1;

    /**
     * Cleared by disconnect, a failed register reply, a closed channel in send, or any error in
     * processEvents. run stops once it sees false.
     */
    private volatile boolean running = false;

    /**
     * Set only by disconnect, so a shutdown the user asked for does not fire the close callback.
     */
    private volatile boolean userClosed = false;

    private volatile ConnectCallback connectCallback = null;

    private volatile CloseCallback closeCallback = null;

    /**
     * Number of send calls in progress. It is guarded by this and waited on by awaitPending.
     */
    private int pendingOps = 0;

    public SocketPushService(MessageContext context,
            CloseCallback closeCallback, MessageListener listener) {
        this.closeCallback = closeCallback;
        this.listener = listener;
        this.context = context;
        this.setName("socket-service");
    }

    public void run() {
        try {
            remoteAddress = context.getAddress();
        } catch (Throwable ex) {
            Log.info("get remote address error " + ex.toString());
            Log.notice("Stopping " + this.getName());
            resetState();
            running = false;
            invokeCloseCallback();
            return;
        }
        Log.notice(this.getName() + " starting");
        // connect does nothing while channel is set, so each pass reconnects only after a
        // teardown. processEvents then handles one select round.
        for (;;) {
            if (running) {

                try {
                    connect();
                } catch (Throwable e) {
                    Log.warn("Can't connect to " + remoteAddress + e.toString(), e);
                    resetState();
                    running = false;
                    if (listener != null) {
                        listener.reportConnected(-1, e.toString());
                        listener = null;
                    }

                    // A pending open callback takes the failure instead of the close callback.
                    // Either way the thread ends here.
                    if (connectCallback != null) {
                        connectCallback.onConnectFailed();
                        connectCallback = null;
                        break;
                    } else {
                        Log.debug("connect error,invoke closeCallback");
                        invokeCloseCallback();
                        break;
                    }
                }
                // Core loop
                processEvents();
            } else {
                Log.notice("Stopping " + this.getName());
                resetState();
                running = false;
                invokeCloseCallback();
                break;
            }
        }

    }

    /**
     * Fires the close callback at most once, since it is nulled after use, and never after
     * disconnect.
     */
    private void invokeCloseCallback() {
        if (closeCallback != null && !userClosed) {
            closeCallback.onClose();
            closeCallback = null;
        }
    }

    /**
     * Keeps trying until it connects or running is cleared. Timeouts and other I/O errors are
     * counted separately, and each counter passes its old value, so the fourth failure of one kind
     * is rethrown. The register request is queued before read and write interest is registered, so
     * it is the first message written.
     */
    private void connect() throws IOException {
        if (channel == null) {
            Log.debug("Connecting to " + remoteAddress);
            short tries = 0;
            short sleeptime = 0;
            while (running) {
                try {
                    selector = Selector.open();
                    channel = SocketChannel.open();
                    channel.configureBlocking(false);
                    socket = channel.socket();
                    socket.setTcpNoDelay(tcpNoDelay);
                    socket.setKeepAlive(keepAlive);
                    NetUtils.connect(socket, remoteAddress,
                            5000);
                    Log.info("Connected to " + remoteAddress);

                    PushMessage registerRequest = (PushMessage) context
                            .createRegisterRequest();

                    send(registerRequest);
                    Log.notice("Send register message");

                    // Registering again on the same selector replaces the OP_WRITE-only interest
                    // that send set for the register request.
                    channel.register(selector, SelectionKey.OP_READ
                            | SelectionKey.OP_WRITE);

                    if (connectCallback != null) {
                        // 底层链路已连接
                        connectCallback.onConnected();
                    }

                    listener.reportConnected(0, "connected");

                    return;

                } catch (java.net.SocketTimeoutException ste) {
                    handleConnectFailure(tries++, 3, ste);
                } catch (IOException ioe) {
                    handleConnectFailure(sleeptime++, 3, ioe);
                }
            }
        }
    }

    /**
     * Handles one select round. Any exception, including a negative result from doRead or doWrite,
     * tears the connection down and clears running so run stops on its next pass. The wake lock is
     * released on every path.
     */
    private void processEvents() {
        try {

            // Waits until in-flight send calls have finished registering write interest.
            // channel.register can block while another thread is inside select on the same
            // selector.
            awaitPending();
            // The 150 s timeout bounds the wait, so the heartbeat check runs at least that often
            // even on an idle link.
            selector.select(150 * 1000);

            WakeLock.acquireServiceLock();

            sendHeartbeatIfNeeded();

            int ret = 0;
            Set<SelectionKey> keys = selector.selectedKeys();
            Iterator it = keys.iterator();
            // A key that is both writable and readable is only written this round. Its read waits
            // for a later select.
            while (it.hasNext()) {
                SelectionKey key = (SelectionKey) it.next();
                it.remove();
                // Try reading/writing if the channel is ready
                if (key.isValid()) {
                    if (key.isWritable()) {
                        ret = doWrite(key);
                    } else if (key.isReadable()) {
                        ret =  doRead(key);
                    }
                }
                if (ret < 0) {
                    //出现异常或者读完抛出异常断开连接
                    throw new IOException("connection closed");
                }
            }

        } catch (Throwable e) {
            Log.error(e.toString(), e);
            resetState();
            running = false;
        } finally {
            WakeLock.releaseServiceLock();
        }

    }

    /**
     * Writes up to 10 queued messages per call under the queue lock. A partial write returns its
     * byte count and keeps writeBuffer for the next call. A negative count is passed up so the
     * connection is closed.
     */
    private int doWrite(SelectionKey key) throws IOException {

        synchronized (pendingMessages) {
            try {
                for (int j = 0; j < 10; j++) {
                    if (writeBuffer == null) {
                        PushMessage pushMsg = pendingMessages.peek();
                        if (pushMsg == null) {
                            return 0;
                        }
                        byte[] content = pushMsg.toBytes();
                        writeBuffer = ByteBuffer.wrap(content);
                        Log.debug("Send message : " + pushMsg.toString());
                    }

                    int ret = writeLimited(channel, writeBuffer);
                    if (ret < 0) {
                        Log.debug("channel write error " + ret);
                        return ret;
                    }

                    if (writeBuffer.remaining() != 0) {
                        return ret;
                    }
                    pendingMessages.poll();
                    writeBuffer = null;
                }
                return 0;
            } finally {
                // Write interest is dropped only when nothing is queued or half-written. send
                // turns it back on when the queue goes from empty to one item.
                if (pendingMessages.size() == 0 && writeBuffer == null) {
                    key
                            .interestOps(key.interestOps()
                                    & ~SelectionKey.OP_WRITE);
                    Log.debug("unregister write interest");
                }
            }
        }

    }

    /**
     * Rebuilds one frame across as many calls as needed. A frame is 7 header bytes (STX value 2,
     * then 6 bytes for MessageHeader) followed by a body whose last byte must be ETX value 3.
     * Returns the last read count, or -1 on end of stream or a bad frame, which closes the
     * connection.
     */
    private int doRead(SelectionKey key) throws IOException {
        int ret = 0;
        // read header;
        if (headerBuffer.remaining() > 0) {
            ret = readLimited(channel, headerBuffer);
            if (ret < 0) {
                Log.debug("channel read error " + ret);
            }
            if (ret < 0 || headerBuffer.remaining() > 0) {
                return ret;
            }
        }
        // read body
        if (bodyBuffer == null) {
            ((Buffer) headerBuffer).flip();
            //verify first byte
            byte stx = headerBuffer.get();
            if(stx != 2){
                Log.info("error, received message don't start with STX");
                return -1;
            }
            header = MessageHeader.parse(headerBuffer);
            // The length field counts the whole frame, so the 7 header bytes are subtracted. For a
            // length of 20 the body is 13 bytes: 12 of payload and the ETX. At least 1 byte is
            // required for the ETX.
            int bodyLength = header.getLength() - 1 - 6;
            if (bodyLength < 1) {
                Log.info("error, received message has invalid length " + header.getLength());
                return -1;
            }
            bodyBuffer = ByteBuffer.allocate(bodyLength);
        }
        ret = readLimited(channel, bodyBuffer);

        // An incomplete body waits for the next readable event. A -1 from the read also returns
        // here.
        if (bodyBuffer.remaining() != 0) {
            return ret;
        }
        //verify end byte
        byte etx = bodyBuffer.get(bodyBuffer.limit() - 1);
        if(etx != 3){
            Log.info("error,received message don't end with ETX");
            return -1;
        }

        // read a message successfully
        ((Buffer) headerBuffer).clear();
        ((Buffer) bodyBuffer).flip();

        // The header buffer is already cleared for the next frame, and bodyBuffer is nulled only
        // after dispatchFrame has read it.
        dispatchFrame();
        bodyBuffer = null;
        return ret;

    }

    /**
     * Wraps the body's backing array without its final ETX byte, so a 13-byte body gives the
     * parser 12 bytes. Replies to heartbeat and register are consumed here, and every other
     * message goes to deliverPush.
     */
    private void dispatchFrame() {
        ByteBuffer body = ByteBuffer.wrap(bodyBuffer.array(), bodyBuffer
                .arrayOffset()
                + bodyBuffer.position(), bodyBuffer.limit() - 1); // skip last etx
        PushMessage message = PushMessage.parseMessage(header, body);
        if (message == null) {
            Log.info("Can't deserialize received response");
        } else {
            Log.debug("receive message : " + message.toString());
            if (!handleSystemMessage(message)) {
                deliverPush(message);
            }
        }
    }

    /**
     * 是否是心跳消息或注册返回消息
     */
    private boolean handleSystemMessage(PushMessage message) {
        boolean handled = true;
        // Opcode 258 is a heartbeat reply and 1793 a register reply, and both are kept from the
        // listener. A non-zero register result is reported with only its low 8 bits and clears
        // running, which ends the connection and the thread.
        if (message.getOpCode() == 258) {
            Log.debug("receive heartbeat response");
        } else if (message.getOpCode() == 1793) {
            RegisterResponseEx ex = (RegisterResponseEx) message;
            if (ex.getResult() == 0) {
                listener.reportRegistered(0, "success");
                Log.info("receive register success response");
            } else {
                listener.reportRegistered(ex.getResult() & 0xff, "register error");
                running = false;   //断开连接程序将会退出
                Log.notice("register failed, try to close connection");
            }
        } else {
            Log.debug("push command type :" + message.getOpCode());
            handled = false;
        }
        return handled;
    }

    /**
     * Only PushRequest messages reach the listener. The ack is queued before the listener is
     * called with a one-element list.
     */
    private void deliverPush(PushMessage message) {
        if (!(message instanceof PushRequest)) {
            Log.info("receive message type error " + message.toString());
        } else {
            sendAck((PushRequest) message);

            Log.debug("deliver push message to listener");
            List<IMessage> messages  = new ArrayList<IMessage>();
            messages.add(message);
            listener.onMessagesReceived(messages);
        }
    }

    private void sendAck(PushRequest push) {
        int seq = push.getSeq();
        PushMessage response = (PushMessage) context.buildAck(push);
        send(response);
        Log.debug("Send ack response for push message with seq  : " + seq);
    }

    private void sendHeartbeatIfNeeded() {
        long now = System.currentTimeMillis();
        Log.debug("Check heartbeat is necessary, current :  " + now + ", last : "
                + lastHeartbeatTime);
        // A heartbeat goes out on the first round and then once more than 300000 ms have passed.
        // Checks run only after select returns, so on a quiet link with the 150 s timeout the
        // check at 300 s does not pass and the heartbeat comes at about 450 s.
        if (lastHeartbeatTime < 0
                || (now - lastHeartbeatTime) > 300000L) {
            PushMessage heartbeat = (PushMessage) context.createHeartbeat();
            send(heartbeat);
            lastHeartbeatTime = now;
            Log.debug("heartbeat is triggered");
        }
    }

    /**
     * These three share the monitor of this with resetState and closeSelector. decrementPending
     * wakes the I/O thread if it is blocked in awaitPending.
     */
    private synchronized void incrementPending() {
        pendingOps++;
    }

    private synchronized void decrementPending() {
        pendingOps--;
        this.notify();
    }

    private synchronized void awaitPending() throws InterruptedException {
        while (pendingOps > 0) {
            this.wait();
        }
    }

    /**
     * Tears down all connection state, and queued or partly written messages are discarded. The
     * lock order, queue first then this, matches send, which holds the queue while
     * incrementPending takes this.
     */
    private void resetState() {
        synchronized (pendingMessages) {
            synchronized (this) {
                bodyBuffer = null;
                writeBuffer = null;
                header = null;
                ((Buffer) headerBuffer).clear();
                pendingMessages.clear();

                closeSelector();
                if (channel != null) {
                    if (channel.isOpen()) {
                        try {
                            channel.close();
                        } catch (Exception e) {
                        }
                    }
                }
                channel = null;
                IOUtils.closeSocket(socket);
                socket = null;
            }
        }
    }

    /**
     * handleConnectFailure also calls this for a failed attempt. Closing the selector cancels the
     * keys registered with it.
     */
    private synchronized void closeSelector(){
        //无论connect往selector中注册channel,都要出调用这个
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
            }
        }
        selector = null;
    }

    /**
     * Called from other threads and from the I/O thread itself for the register request, acks and
     * heartbeats. Only the call that makes the queue non-empty wakes the selector and adds
     * OP_WRITE. A closed channel clears running.
     */
    public void send(PushMessage pushMessage) {

        synchronized (pendingMessages) {
            incrementPending();

            try {
                pendingMessages.add(pushMessage);
                if (pendingMessages.size() == 1) {
                    // wakeup makes a blocked select return so the new write interest takes effect
                    // at once.
                    selector.wakeup();
                    SelectionKey key = channel.keyFor(selector);
                    if (key == null) {
                        channel.register(selector, SelectionKey.OP_WRITE);
                    } else {
                        channel.register(selector, key.interestOps()
                                | SelectionKey.OP_WRITE);
                    }
                    Log.debug("register write interest");
                }
            } catch (ClosedChannelException ce) {
                Log.info(ce.toString(), ce);
                running = false;
                return;
            } finally {
                decrementPending();
            }
        }

    }

    /**
     * Starts the thread only while not running. When already running, onConnected is called right
     * away, even if connect has not finished.
     */
    public synchronized void open(ConnectCallback callback) {
        if (!running) {
            running = true;
            if (callback != null) {
                this.connectCallback = callback;
            }
            this.start();
        } else {
            if (callback != null) {
                callback.onConnected();
            }
        }
    }

    /**
     * Only flags the stop. wakeup forces select to return so the I/O thread sees it, and
     * userClosed keeps the close callback from firing.
     */
    public synchronized void disconnect() {
        if (running) {
            running = false;
            userClosed = true;
            if (selector != null) {
                selector.wakeup();
            }
        }
    }

    /**
     * Closes everything the failed attempt opened so the next one starts fresh. A tries value of 3
     * or more rethrows the error. Otherwise it sleeps 1000 ms and returns, and connect loops
     * again.
     */
    private void handleConnectFailure(int tries, int maxTries, IOException ioe)
            throws IOException {
        closeSelector();
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ioe2) {
                Log.info("Not able to close a socket channel", ioe2);
            }
        }
        channel = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ioe2) {
                Log.info("Not able to close a socket", ioe2);
            }
        }
        socket = null;
        if (tries >= maxTries) {
            throw ioe;
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                // Ignore
            }
            Log.notice("Retrying connect to server: " + remoteAddress.getAddress()
                    + " after sleeping " + 1000 + "ms. Already tried " + tries
                    + " time(s).");
        }

    }

    /**
     * Writes in one call when the buffer holds at most chunkSize bytes, and otherwise in chunkSize
     * slices.
     */
    protected static int writeLimited(WritableByteChannel dest, ByteBuffer buf)
            throws IOException {

        return buf.remaining() <= chunkSize ? dest.write(buf)
                : transferChunked(null, dest, buf);
    }

    /**
     * The parameter named dest is the channel read from. The same size rule as writeLimited
     * applies.
     */
    protected static int readLimited(ReadableByteChannel dest, ByteBuffer buf)
            throws IOException {
        return buf.remaining() <= chunkSize ? dest.read(buf)
                : transferChunked(dest, null, buf);
    }

    /**
     * Writes when readSrc is null and reads otherwise. Each step narrows the limit to at most
     * chunkSize bytes past the position and restores it afterwards. The loop stops at the first
     * step that moves fewer bytes than asked.
     */
    private static int transferChunked(ReadableByteChannel readSrc,
            WritableByteChannel dest, ByteBuffer buf) throws IOException {
        int oldLimit = buf.limit();
        int transfered = 0;
        int origTransfered = buf.remaining();
        while (buf.remaining() > 0) {
            try {
                int size = Math.min(buf.remaining(), chunkSize);
                ((Buffer) buf).limit(buf.position() + size);

                int trans = readSrc == null ? dest.write(buf) : readSrc
                        .read(buf);
                if (trans >= size) {
                    transfered += trans;
                } else {
                    transfered += trans;
                    break;
                }
            } finally {
                ((Buffer) buf).limit(oldLimit);
            }
        }
        // Returns the number of bytes actually moved, falling back to the raw sum only when none
        // moved, so -1 on end of stream comes through. For example, 20000 bytes in slices of 8192,
        // 8192 and 3616 returns 20000. A first read of -1 returns -1, but 8192 followed by -1
        // returns 8192.
        origTransfered -= buf.remaining();
        return origTransfered > 0 ? origTransfered : transfered;
    }
}
