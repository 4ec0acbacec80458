package com.tencent.nbagametime.network;

/**
 * A JsonCallback for calls whose answer carries its own error code (NBAResponse.code other than 0):
 * such an answer is decoded and handed to onSuccess like any other, for the caller to read its code.
 */
public abstract class JsonCallbackWithError<T> extends JsonCallback<T> {
}
