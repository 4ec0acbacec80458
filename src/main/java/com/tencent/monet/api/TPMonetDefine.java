/*
 * Empty public class with no members, constants or behavior.
 */
package com.tencent.monet.api;

public class TPMonetDefine {}
