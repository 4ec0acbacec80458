/*
 * Buffers incoming message batches, saves them through the message store and hands each unsent
 * record to one callback on a background thread. Batches go from enqueue into pendingBatches. The
 * housekeeping thread adds them to the store and copies unnotified records into deliveryQueue. The
 * delivery thread takes each record, passes its UTF-8 bytes to the callback, marks it sent and
 * saves the store. Both threads start together in start, and only the housekeeping thread takes
 * batches, so nothing is stored before start succeeds.
 */
package com.tencent.oma.push.notify.callback;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.Utils;
import com.tencent.oma.push.notify.MessageRecord;
import com.tencent.oma.push.notify.MessageStore;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * manage background notification message store and delivery.
 */
public class MessageManager {

    private String storePath;
    private MessageCallback callback = null;
    private boolean started = false;
    /**
     * There is no limit once started; before start, enqueue caps this queue at 1000 batches and
     * drops any more.
     */
    private BlockingQueue<List<String>> pendingBatches;
    private BlockingQueue<MessageRecord> deliveryQueue;
    private Thread housekeepingThread;
    private Thread deliveryThread;

    /**
     * Both worker threads are created here but not started; start launches them, at most once.
     */
    private MessageManager() {
        pendingBatches = new LinkedBlockingQueue<List<String>>();
        deliveryQueue = new LinkedBlockingQueue<MessageRecord>();

        housekeepingThread = new HouseKeeping();
        deliveryThread = new Delivery();
    }

    /**
     * The single instance is created on first use of getInstance, when this holder class is
     * initialized.
     */
    private static class Holder {
        private static MessageManager instance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return Holder.instance;
    }

    public synchronized MessageCallback getCallback() {
        return callback;
    }

    public synchronized void start(String path) {
        // The call does nothing after a successful start, or when the path is empty or no callback
        // is set, so a call that fails these checks can be retried.
        if (!started && !Utils.isEmpty(path) && callback != null) {
            storePath = path + File.separator + "cb-ps";
            // The mkdir result is ignored, so an existing directory is simply reused.
            new File(storePath).mkdir();

            // storePath is set first because the housekeeping thread reads it as soon as it runs.
            housekeepingThread.start();
            deliveryThread.start();
            started = true;
        }
    }

    public synchronized void enqueue(List<String> messageSet) {
        if (started) {
            pendingBatches.add(messageSet);
        } else {
            if (pendingBatches.size() < 1000) {
                Log.debug("Receive message before delivery thread start");
                pendingBatches.add(messageSet);
            } else {
                Log.debug("Discard message due to un-initialize and queue size exceed upper bound 1000");
            }
        }
    }

    public class Delivery extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    MessageRecord record = deliveryQueue.take();

                    // If the callback throws a runtime exception, the record is neither marked
                    // sent nor saved; the failure is logged and the loop goes on.
                    callback.deliver(record.getMsg().getBytes(Charset.forName("UTF-8")));

                    record.incrementTryTimes();
                    record.markSent();
                    MessageStore.getInstance().saveRecords();
                    Log.debug("Delivery message [" + record.getMsg() + "]");
                } catch (InterruptedException ex) {
                    // An interrupt does not end the thread; it just waits again.
                    continue;
                } catch (RuntimeException ex) {
                    Log.debug("Delivery failed: " + ex);
                }
            }
        }
    }

    public class HouseKeeping extends Thread {
        @Override
        public void run() {
            MessageStore.getInstance().setDirectory(storePath);

            // Records that were stored earlier but not yet delivered are queued before the thread
            // waits for new batches.
            fillDeliveryQueue();
            while (true) {
                try {
                    List<String> messageSet = pendingBatches.take();
                    MessageStore.getInstance().addReceivedMessages(messageSet);
                    fillDeliveryQueue();
                } catch (InterruptedException ex) {
                    continue;
                }
            }
        }

        private void fillDeliveryQueue() {
            // At most 5000 records are queued per fill.
            List<MessageRecord> records = MessageStore.getInstance().getUnnotifiedRecords(5000);

            for (MessageRecord record : records) {
                deliveryQueue.add(record);
            }
        }
    }
}
