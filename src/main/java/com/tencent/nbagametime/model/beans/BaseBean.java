package com.tencent.nbagametime.model.beans;

/**
 * Base of the legacy API's responses; each subclass adds its own data fields. code is the
 * response's status code, 0 on success.
 */
public class BaseBean {

    public int code;
}
