package com.tencent.oma.push.connection;

/**
 * 实现网络通信方式的接口
 */
public interface NetworkService {

}
