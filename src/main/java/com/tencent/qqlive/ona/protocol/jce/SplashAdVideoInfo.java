/*
 * Describes a splash-ad video by its vid, URL, time, volumn, md5 and file size. It encodes these
 * six fields as JCE tags 0 through 5, in declaration order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdVideoInfo extends JceStruct
{
  public String vid = "";
  
  public String videoUrl = "";
  
  public int time = 0;
  
  public int volumn = 0;
  
  public String md5 = "";
  
  public int fileSize = 0;
  
  public SplashAdVideoInfo()
  {
    this.vid = "";
    this.videoUrl = "";
    this.time = 0;
    this.volumn = 0;
    this.md5 = "";
    this.fileSize = 0;
  }
  
  public SplashAdVideoInfo(String vid, String videoUrl, int time, int volumn, String md5, int fileSize)
  {
    this.vid = vid;
    this.videoUrl = videoUrl;
    this.time = time;
    this.volumn = volumn;
    this.md5 = md5;
    this.fileSize = fileSize;
  }
  
  /**
   * All tags are optional, and each int field keeps its current value when its tag is absent.
   */
  public void readFrom(JceInputStream stream)
  {
    this.vid = stream.readString(0, false);
    this.videoUrl = stream.readString(1, false);
    this.time = stream.read(this.time, 2, false);
    this.volumn = stream.read(this.volumn, 3, false);
    this.md5 = stream.readString(4, false);
    this.fileSize = stream.read(this.fileSize, 5, false);
  }
  
  /**
   * The three strings are written only when non-null, while time, volumn and fileSize are always
   * written. A null md5 therefore drops tag 4, but tag 5 is still written.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.vid != null) {
      stream.write(this.vid, 0);
    }
    if (this.videoUrl != null) {
      stream.write(this.videoUrl, 1);
    }
    stream.write(this.time, 2);
    stream.write(this.volumn, 3);
    if (this.md5 != null) {
      stream.write(this.md5, 4);
    }
    stream.write(this.fileSize, 5);
  }
}
