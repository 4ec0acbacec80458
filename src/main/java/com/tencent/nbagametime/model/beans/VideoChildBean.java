/*
 * Adds no members; it is BaseBean under its own type name.
 */
package com.tencent.nbagametime.model.beans;

public class VideoChildBean extends BaseBean {

}
