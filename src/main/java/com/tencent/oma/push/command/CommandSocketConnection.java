/*
 * Runs one non-blocking TCP connection on its own thread. connect() starts run(), which opens the
 * socket with retries, queues a register request and then loops on a selector until running is
 * cleared. Each pass writes queued CommandMessages and reads frames made of an 89-byte
 * QmfMessageHeader plus a payload ending in ETX. Heartbeat and register responses are handled
 * here; other messages go to the MessageListener, and push messages are acknowledged first.
 * Heartbeats go out every five minutes and IP fetch requests when the NetworkManager context asks
 * for them, while other threads use send() and disconnect().
 */
package com.tencent.oma.push.command;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.command.message.CommandMessage;
import com.tencent.oma.push.command.message.CommandPushMessage;
import com.tencent.oma.push.command.message.IpFetchRequest;
import com.tencent.oma.push.command.message.QmfMessageHeader;
import com.tencent.oma.push.command.message.RegisterResponse;
import com.tencent.oma.push.connection.CloseCallback;
import com.tencent.oma.push.connection.MessageContext;
import com.tencent.oma.push.connection.NetworkService;
import com.tencent.oma.push.connection.io.IOUtils;
import com.tencent.oma.push.connection.io.NetUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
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

public class CommandSocketConnection extends Thread implements NetworkService {
	/**
	 * onConnected fires once the register request is queued and the channel registered;
	 * onConnectFailed takes the place of the CloseCallback when connecting fails for good.
	 */
	public static abstract interface ConnectCallback {

		public abstract void onConnected();

		public abstract void onConnectFailed();
	}

	/**
	 * Reads and writes larger than this many bytes are split by transferChunked into pieces of at
	 * most 8192 bytes.
	 */
	private static int chunkSize = 8192;

	private MessageListener listener;

	private MessageContext context;

	private InetSocketAddress remoteAddress;

	private boolean tcpNoDelay = true;

	private boolean keepAlive = true;

	private Selector selector = null;

	private SocketChannel socketChannel = null;

	private Socket socket = null;

	/**
	 * Messages waiting to be written, guarded by their own monitor; the head stays in the list
	 * until all its bytes are written, so order is kept across partial writes.
	 */
	private final LinkedList<CommandMessage> outgoingMessages = new LinkedList();

	// fixed-size message header
	private ByteBuffer headerBuffer = ByteBuffer.allocate(89);

	/**
	 * Header of the frame being read; it is set once the 89 header bytes are in and is used while
	 * the payload arrives.
	 */
	private QmfMessageHeader header = null;

	/**
	 * Null while a header is still being read; otherwise sized to the current frame's payload.
	 */
	private ByteBuffer payloadBuffer = null;

	/**
	 * Encoded bytes of the queue head, kept across select rounds when the socket accepts only part
	 * of them.
	 */
	private ByteBuffer writeBuffer = null;

	/**
	 * -1 means no heartbeat has been sent yet, which makes the first checkHeartbeat send one at
	 * once.
	 */
	private long lastHeartbeatTime = -1L;

	private volatile boolean running = false;

	/**
	 * Set only by disconnect(), so notifyClosed does not call back for a close the caller asked
	 * for.
	 */
	private volatile boolean closeRequested = false;

	private volatile ConnectCallback connectCallback = null;

	private volatile CloseCallback closeCallback = null;

	/**
	 * Number of send() calls in progress, guarded by this object's monitor; the selector thread
	 * waits for it to reach zero before selecting.
	 */
	private int pendingOps = 0;

	/**
	 * Only stores its arguments; nothing connects until connect() starts the thread.
	 */
	public CommandSocketConnection(MessageContext context,
			CloseCallback callback, MessageListener listener) {
		this.closeCallback = callback;
		this.listener = listener;
		this.context = context;
		setName("socket-service");
	}

	/**
	 * If the address cannot be resolved, the thread ends at once with the close callback.
	 * Otherwise each pass makes sure a socket exists and handles one select round. A connect
	 * failure reports to the listener and callbacks and returns; any later error or a cleared
	 * running flag leaves the loop for the shared shutdown path below.
	 */
	public void run() {
		try {
			this.remoteAddress = this.context.getAddress();
		} catch (Throwable e) {
			Log.warn((new StringBuilder()).append("get remote address error ")
					.append(e.toString()).toString());
			Log.info((new StringBuilder()).append("Stopping ").append(getName())
					.toString());
			resetState();
			this.running = false;
			notifyClosed();
			return;
		}
		Log.info((new StringBuilder()).append(getName()).append(" starting")
				.toString());

		do {
			if (!this.running)
				break;
			try {
				// After the first pass the channel exists and this returns at once, so only the
				// first pass actually connects.
				connectSocket();
			} catch (Throwable t) {
				Log.fatal((new StringBuilder()).append("Can't connect to ")
						.append(this.remoteAddress).append(t.toString())
						.toString(), t);
				resetState();
				this.running = false;

				if (this.listener != null) {
					this.listener.reportConnected(-1, t.toString());
					this.listener = null;
				}
				// A connect() caller with a callback gets onConnectFailed instead of the close
				// callback, so only one of the two is told.
				if (this.connectCallback != null) {
					this.connectCallback.onConnectFailed();
					this.connectCallback = null;
				} else {
					Log.debug("connect error,invoke closeCallback");
					notifyClosed();
				}

				return;
			}
			processSelectedKeys();
		} while (true);
		Log.info((new StringBuilder()).append("Stopping ").append(getName())
				.toString());
		resetState();
		this.running = false;
		notifyClosed();
	}

	/**
	 * Fires the close callback at most once, since it is nulled after use, and never after
	 * disconnect().
	 */
	private void notifyClosed() {
		if ((this.closeCallback != null) && (!this.closeRequested)) {
			this.closeCallback.onClose();
			this.closeCallback = null;
		}
	}

	/**
	 * Retries while running, with separate counters for timeouts and for other IO errors. Each
	 * kind sleeps 3 s and retries after its first three failures, and the fourth of a kind is
	 * rethrown: timeouts counted 0, 1 and 2 are retried, and the one counted 3 escapes.
	 */
	private void connectSocket() throws IOException {
		if (this.socketChannel != null)
			return;
		Log.debug((new StringBuilder()).append("Connecting to ")
				.append(this.remoteAddress).toString());

		short timeoutTries = 0;
		short connectTries = 0;
		short maxConnectTries = 3;
		while ((this.running) && (this.socketChannel == null)) {
			try {
				this.selector = Selector.open();
				this.socketChannel = SocketChannel.open();
				this.socketChannel.configureBlocking(false);
				this.socket = this.socketChannel.socket();
				this.socket.setTcpNoDelay(this.tcpNoDelay);
				this.socket.setKeepAlive(this.keepAlive);
				NetUtils.connect(this.socket, this.remoteAddress, 10000);
				Log.warn((new StringBuilder()).append("Connected to ")
						.append(this.remoteAddress).toString());
				// Queued before the channel is registered for reads, so the register request is
				// the first message written; send() adds write interest because the queue goes
				// from empty to one.
				send((CommandMessage) this.context.createRegisterRequest());
				Log.info("Send register message");
				// OP_READ | OP_WRITE
				this.socketChannel.register(this.selector, 5);
				if (this.connectCallback != null) {
					this.connectCallback.onConnected();
				}
				this.listener.reportConnected(0, "connected");
			} catch (SocketTimeoutException e) {
				handleConnectFailure(timeoutTries, maxConnectTries, e);
				timeoutTries = (short) (timeoutTries + 1);
			} catch (IOException e) {
				handleConnectFailure(connectTries, maxConnectTries, e);
				connectTries = (short) (connectTries + 1);
			}
		}
	}

	/**
	 * Waits until no send() is in the middle of registering before selecting, since registering a
	 * channel can block while a select on the same selector is in progress.
	 */
	private void processSelectedKeys() {
		try {
			awaitPending();
			// The 150 s timeout limits how long an idle connection goes without a heartbeat check.
			this.selector.select(150000);
			checkHeartbeat();

			Set selectedKeys = this.selector.selectedKeys();

			Iterator keyIter = selectedKeys.iterator();
			SelectionKey currentKey = null;
			int opsHandled = 0;
			while (keyIter.hasNext()) {
				currentKey = (SelectionKey) keyIter.next();
				keyIter.remove();

				if (currentKey.isValid()) {
					// Writing takes precedence; a key that is both writable and readable is read
					// on a later round.
					if (currentKey.isWritable())
						opsHandled = handleWrite(currentKey);
					else if (currentKey.isReadable())
						opsHandled = handleRead(currentKey);
				} else {
					opsHandled = 0;
				}
				// A negative result (end of stream or a bad frame) becomes an exception, so the
				// catch below shuts the connection down.
				if (opsHandled < 0)
					throw new IOException("connection closed");
			}
		} catch (Throwable t) {
			Log.error(t.toString(), t);
			// Any failure, including IO errors rethrown unchecked by readSafely and writeSafely,
			// closes everything and clears running, so run() leaves its loop.
			resetState();
			this.running = false;
		}
	}

	/**
	 * Writes at most 10 messages per call. The head is encoded once into writeBuffer and removed
	 * only after a write leaves nothing remaining. Returns the last writeSafely result, or 0 when
	 * there was nothing to send.
	 */
	private int handleWrite(SelectionKey key) {
		synchronized (this.outgoingMessages) {
			int numWrites = 0;
			int opsHandled = 0;
			try {
				for (; numWrites < 10; numWrites++) {
					int msgBytesRemaining;
					if (this.writeBuffer == null) {
						CommandMessage msg = this.outgoingMessages.peek();
						if (msg == null)
							break;
						this.writeBuffer = ByteBuffer.wrap(msg.encode());

						Log.debug((new StringBuilder()).append("Send message : ")
								.append(msg.toString()).toString());
					}

					opsHandled = writeSafely((WritableByteChannel) this.socketChannel,
							this.writeBuffer);
					if (opsHandled < 0) {
						Log.debug((new StringBuilder())
								.append("channel write error ")
								.append(opsHandled).toString());
						break;
					}
					// The socket took only part of the bytes; the rest go out on the next writable
					// event.
					if (this.writeBuffer.remaining() != 0) {
						break;
					}
					this.outgoingMessages.poll();
					this.writeBuffer = null;
				}
			} finally {
				if ((this.outgoingMessages.size() == 0)
						&& (this.writeBuffer == null)) {
					// XOR with all ones gives ~OP_WRITE, so an interest set of 5 (read and write)
					// becomes 1 (read only); send() adds write interest back when the queue
					// refills.
					key.interestOps(key.interestOps() & (SelectionKey.OP_WRITE ^ 0xFFFFFFFF));
					Log.debug("unregister write interest");
				}
			}
			return opsHandled;
		}
	}

	/**
	 * Reads a frame in two stages that can span many calls: first it fills the 89-byte header,
	 * then a payload whose size the header gives. Returns the last read count, or -1 for a
	 * malformed frame, which closes the connection.
	 */
	private int handleRead(SelectionKey key) {
		int opsHandled = 0;

		if (this.headerBuffer.remaining() > 0) {
			opsHandled = readSafely((ReadableByteChannel) this.socketChannel,
					this.headerBuffer);
			if (opsHandled < 0) {
				Log.warn((new StringBuilder()).append("channel read error ")
						.append(opsHandled).toString());
			}

			// The header is still incomplete, including at end of stream, so a negative count goes
			// back to the caller.
			if (this.headerBuffer.remaining() > 0) {
				return opsHandled;
			}
		}

		// A missing payload buffer means the header has just completed, so it is parsed and
		// checked only once per frame.
		if (this.payloadBuffer == null) {
			this.headerBuffer.flip();
			this.header = QmfMessageHeader.readFrom(this.headerBuffer);
			if (((this.header.getMagic() & 0xFF) != 19)
					|| ((this.header.getVersion() & 0xFF) != 1)
					|| ((this.header.getEnv() & 0xFF) != 0)) {
				Log.warn((new StringBuilder())
						.append("Format of received message is wrong,magic:")
						.append(this.header.getMagic()).append(",version:")
						.append(this.header.getVersion()).append(",enc:")
						.append(this.header.getEnv()).append(",cmd:")
						.append(this.header.getCommand()).toString());
				return -1;
			}

			// The length includes the header, so it must exceed 89: a length of 100 gives an
			// 11-byte payload buffer.
			if (this.header.getLength() <= 89) {
				Log.warn((new StringBuilder())
						.append("Length of received message is wrong,len:")
						.append(this.header.getLength()).append(",cmd:")
						.append(this.header.getCommand()).toString());
				return -1;
			}

			this.payloadBuffer = ByteBuffer.allocate(this.header.getLength()
					- 89);
		}

		// This may fill only part of the payload; the buffer is kept, so later calls skip straight
		// here.
		opsHandled = readSafely((ReadableByteChannel) this.socketChannel,
				this.payloadBuffer);

		if (this.payloadBuffer.remaining() == 0) {
			// every payload must end with ETX (0x03)
			if (this.payloadBuffer.get(this.payloadBuffer.limit() - 1) != 3) {
				Log.warn((new StringBuilder())
						.append("error,received message don't end with ETX,len:")
						.append(this.header.getLength())
						.append(",payload size :")
						.append(this.payloadBuffer.limit()).toString());
				return -1;
			}

			// Resets the header buffer so the next call starts a new frame; payloadBuffer is
			// nulled only after handleFullMessage, which reads it.
			this.headerBuffer.clear();
			this.payloadBuffer.flip();
			handleFullMessage();
			this.payloadBuffer = null;
		}
		return opsHandled;
	}

	/**
	 * Wraps the payload array without its final ETX byte, so an 11-byte payload gives a 10-byte
	 * body starting at the buffer's current position.
	 */
	private void handleFullMessage() {
		int pos = this.payloadBuffer.arrayOffset()
				+ this.payloadBuffer.position();
		ByteBuffer body = ByteBuffer.wrap(this.payloadBuffer.array(), pos,
				this.payloadBuffer.limit() - 1);

		CommandMessage msg = CommandMessage.parse(this.header, body);
		if (msg == null) {
			Log.warn("Can't deserialize received command response");
			return;
		}
		Log.debug((new StringBuilder()).append("receive message : ")
				.append(msg.toString()).toString());
		// Only messages not consumed as protocol responses reach the listener.
		if (!handleProtocolResponse(msg))
			deliverToListener(msg);
	}

	/**
	 * Returns true when the message was handled here, comparing commands masked to 16 bits. A
	 * register response with a non-zero code clears running, so the connection closes after this
	 * select round. The cast assumes parse returns a RegisterResponse for that command.
	 */
	private boolean handleProtocolResponse(CommandMessage msg) {
		if ((msg.getCommand() & 0xFFFF) == 61186) {
			Log.debug("Receive command heartbeat response");
			return true;
		}
		if ((msg.getCommand() & 0xFFFF) == 61185) {
			RegisterResponse resp = (RegisterResponse) msg;
			if (resp.getCode() == 0) {
				this.listener.reportRegistered(0, "success");
				Log.warn("Receive command register success response");
			} else {
				this.listener.reportRegistered(resp.getCode(),
						"register error");
				this.running = false;
				Log.info("Command register failed, try to close connection");
			}
			return true;
		}
		return false;
	}

	/**
	 * Push commands are acknowledged before delivery, but the ack is only queued and goes out on a
	 * later write event. The listener receives a one-element list.
	 */
	private void deliverToListener(CommandMessage msg) {
		if ((msg.getCommand() & 0xFFFF) == 61189) {
			sendAck((CommandPushMessage) msg);
		}

		Log.debug("deliver push message to listener");
		List messages = new ArrayList();

		messages.add(msg);
		this.listener.onMessagesReceived(messages);
	}

	private void sendAck(CommandMessage msg) {
		CommandMessage ackResp = (CommandMessage) this.context.buildAck(msg);
		send(ackResp);
		Log.debug((new StringBuilder())
				.append("Send ack response for command  message :")
				.append(ackResp.toString()).toString());
	}

	/**
	 * Runs after every select, so a heartbeat is at most about 150 s late: one last sent at 0 and
	 * checked at 310000 ms is resent. The context must be a NetworkManager, otherwise the cast
	 * fails and processSelectedKeys closes the connection.
	 */
	private void checkHeartbeat() {
		long now = System.currentTimeMillis();
		Log.debug((new StringBuilder()).append("Check heartbeat is necessary, ")
				.append("current :  ").append(now).append(", last : ")
				.append(this.lastHeartbeatTime).toString());

		if ((this.lastHeartbeatTime < 0L)
				|| (now - this.lastHeartbeatTime > 300000L)) {
			CommandMessage msg = (CommandMessage) this.context.createHeartbeat();
			send(msg);
			this.lastHeartbeatTime = now;
			Log.debug("heartbeat is triggered");
		}
		if (((NetworkManager) this.context).takeRestartPending()) {
			CommandMessage msg = (CommandMessage) new IpFetchRequest();
			send(msg);
			Log.info("ip fetch request triggered ");
		}
	}

	/**
	 * send() brackets its queue and registration work with this and decrementPending, whose notify
	 * wakes awaitPending.
	 */
	private synchronized void incrementPending() {
		this.pendingOps += 1;
	}

	private synchronized void decrementPending() {
		this.pendingOps -= 1;
		notify();
	}

	private synchronized void awaitPending() {
		try {
			while (this.pendingOps > 0)
				wait();
		} catch (InterruptedException e) {
			// The interrupt escapes as an unchecked throwable and ends the connection through the
			// catch in processSelectedKeys.
			throw sneakyThrow(e);
		}
	}

	/**
	 * Locks outgoingMessages before this, the same order send() uses. It then drops any partial
	 * frame and every queued message and closes the selector, channel and socket. running is left
	 * for the caller to set.
	 */
	private void resetState() {
		synchronized (this.outgoingMessages) {
			synchronized (this) {
				this.payloadBuffer = null;
				this.writeBuffer = null;
				this.header = null;
				this.headerBuffer.clear();
				this.outgoingMessages.clear();
				closeSelector();

				if ((this.socketChannel != null) && (this.socketChannel.isOpen()))
					try {
						this.socketChannel.close();
					} catch (Exception e) {
					}
				this.socketChannel = null;

				IOUtils.closeQuietly(this.socket);
				this.socket = null;
			}
		}
	}

	/**
	 * Close errors are ignored; the field is nulled either way.
	 */
	private synchronized void closeSelector() {
		if (this.selector != null) {
			try {
				this.selector.close();
			} catch (IOException e) {
			}
		}
		this.selector = null;
	}

	/**
	 * Callable from any thread, but selector and socketChannel must exist. Write interest is added
	 * only when the queue goes from empty to one message, since a longer queue means it is still
	 * set. wakeup pulls the selector thread out of select, and pendingOps then holds it in
	 * awaitPending until registration is done. A closed channel clears running instead of
	 * throwing.
	 */
	public void send(CommandMessage msg) {
		synchronized (this.outgoingMessages) {
			incrementPending();
			try {
				this.outgoingMessages.add(msg);
				if (this.outgoingMessages.size() == 1) {
					this.selector.wakeup();
					SelectionKey key = this.socketChannel
							.keyFor(this.selector);
					if (key == null)
						this.socketChannel.register(this.selector,
								SelectionKey.OP_WRITE);
					else {
						// Registering an already registered channel updates the existing key's
						// interest set, here adding OP_WRITE.
						this.socketChannel.register(this.selector,
								key.interestOps() | SelectionKey.OP_WRITE);
					}
					Log.debug("register write interest");
				}
			} catch (ClosedChannelException e) {
				Log.warn(e.toString(), e);
				this.running = false;
			} finally {
				decrementPending();
			}
		}
	}

	/**
	 * Starts the thread only when not running; since a Thread can start only once, each instance
	 * serves one connection. If it is already running, a given callback is told onConnected at
	 * once.
	 */
	public synchronized void connect(ConnectCallback callback) {
		if (!this.running) {
			this.running = true;
			if (callback != null)
				this.connectCallback = callback;
			super.start();
		} else if (callback != null) {
			callback.onConnected();
		}
	}

	/**
	 * Clearing running and waking the selector lets run() leave its loop after the current round;
	 * closeRequested keeps the close callback from firing.
	 */
	public synchronized void disconnect() {
		if (this.running) {
			this.running = false;
			this.closeRequested = true;
			if (this.selector != null)
				this.selector.wakeup();
		}
	}

	/**
	 * Closes whatever the failed attempt opened so the retry starts fresh. It rethrows once the
	 * count reaches the maximum; otherwise it sleeps 3 s, ignoring interrupts.
	 */
	private void handleConnectFailure(int connectTries, int maxConnectTries,
			IOException e) throws IOException {
		closeSelector();
		if (this.socketChannel != null) {
			try {
				this.socketChannel.close();
			} catch (IOException ex) {
				Log.warn("Not able to close a socket channel", ex);
			}
		}
		this.socketChannel = null;

		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException ex) {
				Log.warn("Not able to close a socket", ex);
			}
		}
		this.socket = null;
		if (connectTries >= maxConnectTries)
			throw e;
		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e1) {
		}
		Log.info((new StringBuilder()).append("Retrying connect to server: ")
				.append(this.remoteAddress.getAddress())
				.append(" after sleeping 3000")
				.append("ms. Already tried ").append(connectTries)
				.append(" time(s).").toString());
	}

	/**
	 * A buffer of up to chunkSize bytes goes to one write call and a larger one goes through
	 * transferChunked; an IOException is rethrown unchecked.
	 */
	protected static int writeSafely(WritableByteChannel channel,
			ByteBuffer buffer) {
		try {
			int result;
			if (buffer.remaining() <= chunkSize)
				result = channel.write(buffer);
			else {
				result = transferChunked(null, channel, buffer);
			}
			return result;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Returns -1 at end of stream, as channel.read does; larger buffers are read in chunks.
	 */
	protected static int readSafely(ReadableByteChannel channel,
			ByteBuffer buffer) {
		try {
			int result;
			if (buffer.remaining() <= chunkSize)
				result = channel.read(buffer);
			else {
				result = transferChunked(channel, null, buffer);
			}
			return result;
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Moves bytes in pieces of at most chunkSize by narrowing the limit for each call and
	 * restoring it afterwards. It stops at the first call that moves less than asked. Returns the
	 * total moved if positive, else the last result (0 or -1); 20000 bytes all accepted go as
	 * 8192, 8192 and 3616, and the call returns 20000.
	 */
	private static int transferChunked(ReadableByteChannel input,
			WritableByteChannel output, ByteBuffer buffer) throws IOException {
		int originalLimit = buffer.limit();
		int originalRemaining = buffer.remaining();
		int lastBytes = 0;
		do {
			if (buffer.remaining() <= 0)
				break;
			try {
				int bytesToTransfer = Math.min(buffer.remaining(), chunkSize);
				buffer.limit(buffer.position() + bytesToTransfer);
				if (input == null)
					lastBytes = output.write(buffer);
				else {
					lastBytes = input.read(buffer);
				}
				if (lastBytes < bytesToTransfer)
					break;
			} finally {
				buffer.limit(originalLimit);
			}
			buffer.limit(originalLimit);
		} while (true);

		int bytesTransferred = originalRemaining - buffer.remaining();
		if (bytesTransferred > 0) {
			lastBytes = bytesTransferred;
		}
		return lastBytes;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so the throwable is rethrown as it is. The method
		// never returns; its return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
