package com.midavel.sib.network;

import androidx.annotation.NonNull;

import java.util.concurrent.PriorityBlockingQueue;

import nbacode.DataConverter;

/**
 * Sorted in a priority queue by priority first, then by sequence.
 */
public final class Request<T> implements Comparable<Request<T>>{

    /**
     * Sequence number of this request, used to enforce FIFO ordering.
     */
    public int sequence;

    /** The priority of this request; lower values are higher priority. */
    public final int priority;
    /** Whether or not this request has been canceled. */
    public volatile boolean canceled;
    /** Raw data of the request. */
    public byte[] data;
    /** callback for response. */
    public final ResponseCallback<T> callback;
    /** The current state of the request: 0 queued, 1 and 2 in progress. */
    public int state = 0;
    /** the url of the request. */
    public final String url;
    /** the converter used to transform the data. */
    public DataConverter<T> converter;

    public PriorityBlockingQueue<T> queue;

    public Request(String url, int priority, ResponseCallback<T> callback, DataConverter<T> converter) {
        this.url = url;
        this.priority = priority;
        this.callback = callback;
        this.converter = converter;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Returns this so the setters can be chained when the request is enqueued.
     */
    public Request<T> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public Request<T> setQueue(PriorityBlockingQueue<T> queue) {
        this.queue = queue;
        return this;
    }

    public ResponseCallback<T> getCallback() {
        return callback;
    }

    public DataConverter<T> getConverter() {
        return converter;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A queued request (state 0) is removed from its queue and then falls through to be marked
     * canceled. Requests in progress are only marked. Any other state is left untouched.
     */
    public void cancel() {
        switch (state) {
            case 0:
                // The queue must have been set through setQueue while the request is still in
                // state 0.
                queue.remove(this);
            case 1:
            case 2:
                // The field is volatile, so a worker thread reading isCanceled sees this write.
                canceled = true;
        }
    }

    /**
     * A negative result means this request runs first. Priority 1 beats priority 2, and at equal
     * priority sequence 4 beats sequence 7 (4 - 7 = -3).
     */
    @Override
    public int compareTo(@NonNull Request<T> request) {
        int  left = this.getPriority();
        int  right = request.getPriority();
        /*
         * High-priority requests are "lesser" so they are sorted to the front.
         * Equal priorities are sorted by sequence number to provide FIFO ordering.
         */
        return left == right ?
                this.getSequence() - request.getSequence() :
                left - right;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCanceled() { return canceled; }
}
