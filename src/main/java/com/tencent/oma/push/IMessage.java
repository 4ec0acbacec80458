package com.tencent.oma.push;

/**
 * A message of the push long connection, sent or received (push protocol or command protocol).
 */
public interface IMessage {
}
