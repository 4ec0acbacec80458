/*
 * Runs one HTTP request on a pool thread. It opens a connection to the host URL and writes the
 * body for write modes. On HTTP 200 it reads the body, or lets a stream handler take the streams.
 * In every case it closes the resources and then reports exactly one of networkFinished or
 * networkError, chosen by response.status.
 */
package com.tencent.qqlive.qadcore.tad.core.network;

import com.tencent.qqlive.qadcore.tad.core.IJob;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Hashtable;

/**
 * 语音相关的请求任务
 */
public class RequestJob implements IJob {
    /** 每次读取的最大数据量*/
    public static final int MAX_CHUNK = 32 * 1024;

    HttpURLConnection connection;
    InputStream is;
    OutputStream os;
    /**
     * A value of zero or less makes execute use 60 seconds for both the connect and read timeouts.
     */
    int timout;

    Host host;

    ICommCallback.MODE mode;
    String requestId;

    ICommCallback commCallBack;
    ICommStreamHandler streamHandler;
    /**
     * Carries the job id, the request body and the result status to every callback.
     */
    ICommCallback.CommResponse response;

    public RequestJob(String requestId, Host host, ICommCallback.MODE mode, byte[] requestBuf
            , Hashtable params, Hashtable props, int maxReturNum, int timout
            , ICommCallback commCallBack, ICommStreamHandler streamHandler){

        this.mode = mode;
        this.requestId = requestId;
        this.host = host;
        this.timout = timout;
        this.commCallBack = commCallBack;
        this.streamHandler = streamHandler;

        // Starting as NO_DATA means any failure, or any non-200 reply, ends in networkError.
        response = new ICommCallback.CommResponse(requestId, ICommCallback.NO_DATA);
        response.jobId = this.requestId;
        response.requestData = requestBuf;
    }


    /**
     * Each resource is closed in its own try block, so one failure still lets the others close.
     * The fields are set to null either way.
     */
    void close() {
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
            QAdLog.e(this.getClass().getName(), e);
        } finally {
            os = null;
        }
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            QAdLog.e(this.getClass().getName(), e);
        } finally {
            is = null;
        }
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            QAdLog.e(this.getClass().getName(), e);
        } finally {
            connection = null;
        }
    }

    @Override
    public void execute(int mode) {
        // Only the write modes send a body. Every other mode makes a request without output.
        boolean isPostMehod = (this.mode == ICommCallback.MODE.WRITE || this.mode == ICommCallback.MODE.READ_WRITE);
        try {
            URL u = new URL(host.getUrl());

            connection = (HttpURLConnection) u.openConnection();
            connection.setInstanceFollowRedirects(true);

            int timeout = this.timout;
            // For example, a timeout of 0 becomes 60000 ms. sendData's default of 3000 ms is used
            // as given.
            if (timeout <= 0) {
                // 未指定超时时间时默认 60 秒
                timeout = 60 * 1000;
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Every request declares a JSON body, whatever the mode.
            connection.setRequestProperty("Content-Type", "application/json");

            connection.setUseCaches(false);
            if (isPostMehod) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
            }

            connection.connect();
            if (isPostMehod) {
                os = connection.getOutputStream();
                // The handler is given the connection's output stream here. If it returns true,
                // requestData is not written.
                if (streamHandler == null || !streamHandler.send(os, response, commCallBack)) {
                    if (response.requestData != null) {
                        os.write(response.requestData);
                    }
                }
            }

            int rc = connection.getResponseCode();
            long length = connection.getContentLength();
            // Any other code leaves status at NO_DATA, so the callback gets networkError.
            if (rc == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();

                // A handler that returns true has taken over the input stream, and handleChild is
                // skipped.
                boolean isHandled = streamHandler != null
                        && streamHandler.receive(is, length, response, commCallBack);
                if (!isHandled) {
                    response.responseData = readResponseBody(is, length);

                    if (commCallBack != null) {
                        commCallBack.handleChild(response);
                    }
                }

                // Reached only if reading and handleChild finished without throwing. An exception
                // in either one keeps status at NO_DATA.
                response.status = ICommCallback.SUCCESS;
            }
        } catch (SocketTimeoutException e) {
            QAdLog.e(this.getClass().getName(), e);
        } catch (Throwable e) {
            QAdLog.e(this.getClass().getName(), e);
        } finally {
            // close runs before the callback on every path, so callbacks never see open streams.
            close();
            if (response.status == ICommCallback.SUCCESS) {
                if (commCallBack != null) commCallBack.networkFinished(response);
            } else {
                if (commCallBack != null) commCallBack.networkError(response);
            }
        }
    }

    // 按实际收到的数据读取响应体，length 小于 0 时读取到流结束
    private byte[] readResponseBody(InputStream in, long length) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[MAX_CHUNK];
        // A content length of -1 means the length is unknown, so the read goes on until the end of
        // the stream.
        long remaining = length >= 0 ? length : Long.MAX_VALUE;
        while (remaining > 0) {
            // With a length of 70000, the reads take 32768, then 32768, then 4464 bytes, and
            // remaining reaches 0.
            int recLen = readBytes(in, chunk, 0, (int) Math.min(chunk.length, remaining));
            // An early end of stream gives a short or zero count and stops the loop. The bytes
            // gathered so far are returned.
            if (recLen <= 0) break;
            out.write(chunk, 0, recLen);
            remaining -= recLen;
        }
        return out.toByteArray();
    }

    // 从流中读取最多 maxSize 字节到 buf 的 offset 处，返回实际读取的字节数
    public int readBytes(InputStream is, byte[] buf, int offset, int maxSize) throws Exception {
        // Loops because a single read may return fewer bytes than asked for. The result is less
        // than maxSize only when the stream ended.
        int readTotal = 0;
        while (readTotal < maxSize) {
            // 每一段读取大小，如果需要读取的长度比最大读取长度要小，则按照需要的长度读，避免过多读取
            int max = MAX_CHUNK;
            if ((maxSize - readTotal) > MAX_CHUNK) {
                max = MAX_CHUNK;
            } else {
                max = maxSize - readTotal;
            }

            int recLen = is.read(buf, offset + readTotal, max);
            // A return of -1 marks the end of the stream. The count gathered so far is returned
            // rather than an error.
            if (recLen < 0) break;
            readTotal += recLen;
        }
        return readTotal;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
