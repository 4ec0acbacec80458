/*
 * Pairs an integer order source type with a uoid string and encodes them as JCE tags 0 and 1.
 * readFrom and writeTo must keep these tags in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdUID extends JceStruct
{
  public int orderSourceType = 0;
  
  public String uoid = "";
  
  public SplashAdUID()
  {
    this.orderSourceType = 0;
    this.uoid = "";
  }
  
  public SplashAdUID(int orderSourceType, String uoid)
  {
    this.orderSourceType = orderSourceType;
    this.uoid = uoid;
  }
  
  public void readFrom(JceInputStream stream)
  {
    this.orderSourceType = stream.read(this.orderSourceType, 0, false);
    this.uoid = stream.readString(1, false);
  }
  
  /**
   * A null uoid is skipped, so only tag 0 is written.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.orderSourceType, 0);
    if (this.uoid != null) {
      stream.write(this.uoid, 1);
    }
  }
}
