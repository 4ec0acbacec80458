package com.tencent.oma.push.connection;

import com.tencent.oma.push.IMessage;

import java.net.InetSocketAddress;

public interface MessageContext {

  /**
   * 获取服务器地址
   *
   * @return InetSocketAddress
   */
  public InetSocketAddress getAddress();

  /**
   * 构造应答包
   *
   * @return IMessage
   */
  public IMessage buildAck(IMessage pushRequest);

  /**
   * 构造心跳包
   *
   * @return IMessage
   */
  public IMessage createHeartbeat();

  /**
   * 构造注册包
   *
   * @return IMessage
   */
  public IMessage createRegisterRequest();

}
