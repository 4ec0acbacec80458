package com.tencent.qqlive.qadcore.tad.core.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网络的流处理类
 */
public interface ICommStreamHandler {
    /**
     * 读取缓冲区中的流数据
     *
     * @param inputStream
     * @param readLen
     * @param resp
     * @param callback
     * @return true 代表已处理, false 代表未处理
     */
    boolean receive(InputStream inputStream, long readLen, ICommCallback.CommResponse resp
            , ICommCallback callback) throws IOException;

    /**
     * 往缓冲区中写入流数据
     * @param outputStream
     * @param resp
     * @param callback
     * @return true 代表已处理, false 代表未处理
     */
    boolean send(OutputStream outputStream, ICommCallback.CommResponse resp
            , ICommCallback callback) throws IOException;
}
