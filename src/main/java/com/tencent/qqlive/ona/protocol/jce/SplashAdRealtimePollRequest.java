/*
 * Carries a real-time poll request for splash ads and converts it to and from JCE tags 0 through
 * 7. The request context structs take tags 0 to 2, dateKey takes tag 3, the two order lists take
 * tags 4 and 5, and playround and timestamp follow. readFrom and writeTo must use matching tags.
 * The static block seeds both list templates with one element each, so list decoding knows the
 * element class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdRealtimePollRequest extends JceStruct
{
  static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
  
  static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
  
  static AdVideoPlatformInfo cache_platformInfo;
  
  static ArrayList<SplashAdPreloadAdProperty> cache_orderSet;
  
  static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrderSet;
  public AdRequestInfo adRequestInfo = null;
  
  public AdVideoPlatformInfo platformInfo = null;
  
  public int playround = 0;
  
  public ArrayList<SplashAdPreloadAdProperty> orderSet = null;
  
  public ArrayList<SplashAdPreloadAdProperty> longTermOrderSet = null;
  
  public AdSdkRequestInfo sdkRequestInfo = null;
  
  public long timestamp = 0L;
  
  public String dateKey = "";
  
  /**
   * The two list templates get separate sample instances. The variable is reassigned to a new
   * object rather than reused, so the two lists do not share an element.
   */
  static
  {
    cache_platformInfo = new AdVideoPlatformInfo();
    cache_orderSet = new ArrayList();
    SplashAdPreloadAdProperty property = new SplashAdPreloadAdProperty();
    cache_orderSet.add(property);
    cache_longTermOrderSet = new ArrayList();
    property = new SplashAdPreloadAdProperty();
    cache_longTermOrderSet.add(property);
  }
  
  public SplashAdRealtimePollRequest()
  {
    this.adRequestInfo = null;
    this.sdkRequestInfo = null;
    this.platformInfo = null;
    this.dateKey = "";
    this.orderSet = null;
    this.longTermOrderSet = null;
    this.playround = 0;
    this.timestamp = 0L;
  }
  
  public SplashAdRealtimePollRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, String dateKey, ArrayList<SplashAdPreloadAdProperty> orderSet, ArrayList<SplashAdPreloadAdProperty> longTermOrderSet, int playround, long timestamp)
  {
    this.adRequestInfo = adRequestInfo;
    this.sdkRequestInfo = sdkRequestInfo;
    this.platformInfo = platformInfo;
    this.dateKey = dateKey;
    this.orderSet = orderSet;
    this.longTermOrderSet = longTermOrderSet;
    this.playround = playround;
    this.timestamp = timestamp;
  }
  
  /**
   * Fields are read in tag order, which differs from declaration order. dateKey is read with
   * readString, and the int and the long keep their current values when their tags are missing.
   */
  public void readFrom(JceInputStream stream)
  {
    this.adRequestInfo = ((AdRequestInfo)stream.read(cache_adRequestInfo, 0, false));
    this.sdkRequestInfo = ((AdSdkRequestInfo)stream.read(cache_sdkRequestInfo, 1, false));
    this.platformInfo = ((AdVideoPlatformInfo)stream.read(cache_platformInfo, 2, false));
    this.dateKey = stream.readString(3, false);
    this.orderSet = ((ArrayList)stream.read((Object)cache_orderSet, 4, false));
    this.longTermOrderSet = ((ArrayList)stream.read((Object)cache_longTermOrderSet, 5, false));
    this.playround = stream.read(this.playround, 6, false);
    this.timestamp = stream.read(this.timestamp, 7, false);
  }
  
  /**
   * dateKey and the lists are written only when non-null. Setting dateKey to null drops tag 3
   * entirely instead of sending an empty string. playround and timestamp are always written.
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
    if (this.dateKey != null) {
      stream.write(this.dateKey, 3);
    }
    if (this.orderSet != null) {
      stream.write(this.orderSet, 4);
    }
    if (this.longTermOrderSet != null) {
      stream.write(this.longTermOrderSet, 5);
    }
    stream.write(this.playround, 6);
    stream.write(this.timestamp, 7);
  }
}
