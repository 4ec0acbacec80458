package com.tencent.nbagametime.network;

/**
 * The converter of the comment (KBS) answers, whose envelope is KbsResponse (errCode, data): decoded
 * into the caller's type argument like JsonConvert.
 */
public abstract class KbsJsonConvert<T> extends JsonConvert<T> {
}
