/*
 * Empty base type for event payloads; carries no data itself.
 */
package com.tencent.qqlive.mediaad.event;

public class IQAdEventObject {

}
