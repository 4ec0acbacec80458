package com.tencent.oma.push;

import java.util.List;

/**
 * 消息监听
 * 
 */
public interface MessageListener {
	/**
	 * 消息监听
	 */
	public void onMessagesReceived(List<IMessage> msgs);
	
	/**
	 * 连接状态
	 */
	public void reportConnected(int status, String reason);
	
	/**
	 * 注册状态
	 */
	public void reportRegistered(int status, String reason);
}
