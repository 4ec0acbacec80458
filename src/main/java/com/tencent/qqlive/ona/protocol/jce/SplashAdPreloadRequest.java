/*
 * Carries the fields of a splash-ad preload request and converts them to and from the JCE tagged
 * binary format. writeTo emits each field under a fixed numeric tag from 0 to 6, and readFrom
 * reads the same tags back, so the two methods must keep identical tag numbers and types. The
 * static cache_ fields are shared sample instances that tell the decoder which class to build for
 * the struct and list fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadRequest extends JceStruct
{
  static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
  
  static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
  
  static AdVideoPlatformInfo cache_platformInfo;
  
  /**
   * Holds one sample element because generic type arguments are erased at runtime, so list
   * decoding needs a real entry to learn the element class.
   */
  static ArrayList<SplashAdPreloadIndex> cache_loadedOrderSet = new ArrayList();
  public AdRequestInfo adRequestInfo = null;
  
  public AdVideoPlatformInfo platformInfo = null;
  
  public int playround = 0;
  
  public ArrayList<SplashAdPreloadIndex> loadedOrderSet = null;
  
  public int screenHeight = 0;
  
  public AdSdkRequestInfo sdkRequestInfo = null;
  
  public int screenWidth = 0;
  
  static
  {
    cache_platformInfo = new AdVideoPlatformInfo();
    SplashAdPreloadIndex index = new SplashAdPreloadIndex();
    cache_loadedOrderSet.add(index);
  }
  
  public SplashAdPreloadRequest()
  {
    this.adRequestInfo = null;
    this.sdkRequestInfo = null;
    this.platformInfo = null;
    this.screenWidth = 0;
    this.screenHeight = 0;
    this.playround = 0;
    this.loadedOrderSet = null;
  }
  
  public SplashAdPreloadRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, int screenWidth, int screenHeight, int playround, ArrayList<SplashAdPreloadIndex> loadedOrderSet)
  {
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
    this.platformInfo = platformInfo;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
    this.playround = playround;
    this.loadedOrderSet = loadedOrderSet;
  }
  
  /**
   * Every tag is read as optional. Each int passes its current value as the fallback, so a tag
   * missing from the stream leaves that field as it was.
   */
  public void readFrom(JceInputStream stream)
  {
    this.adRequestInfo = ((AdRequestInfo)stream.read(cache_adRequestInfo, 0, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)stream.read(cache_sdkRequestInfo, 1, false));
    this.platformInfo = ((AdVideoPlatformInfo)stream.read(cache_platformInfo, 2, false));
    this.screenWidth = stream.read(this.screenWidth, 3, false);
    this.screenHeight = stream.read(this.screenHeight, 4, false);
    this.playround = stream.read(this.playround, 5, false);
    this.loadedOrderSet = ((ArrayList)stream.read((Object)cache_loadedOrderSet, 6, false));
  }
  
  /**
   * Null object fields are skipped and their tags are left out of the output, while the three ints
   * are always written. A request from the default constructor therefore encodes only tags 3, 4
   * and 5, each with value 0.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.adRequestInfo != null) {
      stream.write(this.adRequestInfo, 0);
    }
    if (this.sdkRequestInfo != null) {
      stream.write(this.sdkRequestInfo, 1);
    }
    if (this.platformInfo != null) {
      stream.write(this.platformInfo, 2);
    }
    stream.write(this.screenWidth, 3);
    stream.write(this.screenHeight, 4);
    stream.write(this.playround, 5);
    if (this.loadedOrderSet != null) {
      stream.write(this.loadedOrderSet, 6);
    }
  }
}
