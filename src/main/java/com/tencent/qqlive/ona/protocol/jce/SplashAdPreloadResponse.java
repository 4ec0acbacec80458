/*
 * Holds a splash-ad preload response and serializes it to and from JCE tags 0 through 5. The
 * response carries an error code, SDK response data, three lists and a timestamp. readFrom and
 * writeTo must agree on each tag number and type. The static block gives each list template one
 * sample element so the decoder can build elements of the right class.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadResponse extends JceStruct
{
  static AdSdkResponseInfo cache_sdkResponseInfo = new AdSdkResponseInfo();
  
  static ArrayList<SplashAdPreloadIndex> cache_splashAdPreloadIndices;
  
  static ArrayList<SplashAdOrderInfo> cache_splashAdPreloadOrderInfo;
  
  static ArrayList<SplashAdPreloadAdProperty> cache_longTermOrders;
  public int errCode = 0;
  
  public ArrayList<SplashAdPreloadAdProperty> longTermOrders = null;
  
  public AdSdkResponseInfo sdkResponseInfo = null;
  
  public ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices = null;
  
  public ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo = null;
  
  /**
   * Kept as long on both sides, so readFrom and writeTo resolve to the long overloads for tag 5.
   * Changing the field's type would change which overload both calls pick.
   */
  public long timestamp = 0L;
  
  static
  {
    cache_splashAdPreloadIndices = new ArrayList();
    SplashAdPreloadIndex index = new SplashAdPreloadIndex();
    cache_splashAdPreloadIndices.add(index);
    cache_splashAdPreloadOrderInfo = new ArrayList();
    SplashAdOrderInfo info = new SplashAdOrderInfo();
    cache_splashAdPreloadOrderInfo.add(info);
    cache_longTermOrders = new ArrayList();
    SplashAdPreloadAdProperty property = new SplashAdPreloadAdProperty();
    cache_longTermOrders.add(property);
  }
  
  public SplashAdPreloadResponse()
  {
    this.errCode = 0;
    this.sdkResponseInfo = null;
    this.splashAdPreloadIndices = null;
    this.splashAdPreloadOrderInfo = null;
    this.longTermOrders = null;
    this.timestamp = 0L;
  }
  
  public SplashAdPreloadResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, ArrayList<SplashAdPreloadIndex> splashAdPreloadIndices, ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo, ArrayList<SplashAdPreloadAdProperty> longTermOrders, long timestamp)
  {
    this.errCode = errCode;
    this.sdkResponseInfo = sdkResponseInfo;
    this.splashAdPreloadIndices = splashAdPreloadIndices;
    this.splashAdPreloadOrderInfo = splashAdPreloadOrderInfo;
    this.longTermOrders = longTermOrders;
    this.timestamp = timestamp;
  }
  
  /**
   * Every tag is read as optional. errCode and timestamp fall back to their current values when
   * absent. The struct and list fields use the shared cache_ templates to choose the classes they
   * decode into.
   */
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, false);
    this.sdkResponseInfo = ((AdSdkResponseInfo)stream.read(cache_sdkResponseInfo, 1, false));
    this.splashAdPreloadIndices = ((ArrayList)stream.read((Object)cache_splashAdPreloadIndices, 2, false));
    this.splashAdPreloadOrderInfo = ((ArrayList)stream.read((Object)cache_splashAdPreloadOrderInfo, 3, false));
    this.longTermOrders = ((ArrayList)stream.read((Object)cache_longTermOrders, 4, false));
    this.timestamp = stream.read(this.timestamp, 5, false);
  }
  
  /**
   * errCode and timestamp are always written, and each struct or list is written only when
   * non-null. A response built with the default constructor therefore encodes just tag 0 with
   * value 0 and tag 5 with value 0L.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.sdkResponseInfo != null) {
      stream.write(this.sdkResponseInfo, 1);
    }
    if (this.splashAdPreloadIndices != null) {
      stream.write(this.splashAdPreloadIndices, 2);
    }
    if (this.splashAdPreloadOrderInfo != null) {
      stream.write(this.splashAdPreloadOrderInfo, 3);
    }
    if (this.longTermOrders != null) {
      stream.write(this.longTermOrders, 4);
    }
    stream.write(this.timestamp, 5);
  }
}
