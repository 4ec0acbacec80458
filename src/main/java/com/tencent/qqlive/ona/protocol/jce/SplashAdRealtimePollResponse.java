/*
 * Holds the reply to a splash-ad real-time poll and converts it to and from JCE tags 0 through 8.
 * The reply carries an error code, SDK data, a date key, a list of SplashAdUID entries with a
 * selected index, report flags, report info and a string-to-string map. readFrom and writeTo must
 * agree on tag numbers. The static block prepares the templates that the list and map fields are
 * decoded from.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SplashAdRealtimePollResponse extends JceStruct
{
  static AdSdkResponseInfo cache_sdkResponseInfo = new AdSdkResponseInfo();
  
  static ArrayList<SplashAdUID> cache_uoidSet = new ArrayList();
  
  static AdCoreReportInfo cache_updateReportInfo;
  
  /**
   * The single entry added in the static block only gives the decoder String as both the key and
   * value type for the map at tag 8.
   */
  static Map<String, String> cache_adExperiment;
  public int errCode = 0;
  
  public AdCoreReportInfo updateReportInfo = null;
  
  public AdSdkResponseInfo sdkResponseInfo = null;
  
  public ArrayList<SplashAdUID> uoidSet = null;
  
  public Map<String, String> adExperiment = null;
  
  public boolean isEmptyReport = false;
  
  public int selectedIndex = 0;
  
  public int needUpdateReportInfo = 0;
  
  public String dateKey = "";
  
  static
  {
    SplashAdUID uid = new SplashAdUID();
    cache_uoidSet.add(uid);
    cache_updateReportInfo = new AdCoreReportInfo();
    cache_adExperiment = new HashMap();
    cache_adExperiment.put("", "");
  }
  
  public SplashAdRealtimePollResponse()
  {
    this.errCode = 0;
    this.sdkResponseInfo = null;
    this.dateKey = "";
    this.uoidSet = null;
    this.selectedIndex = 0;
    this.isEmptyReport = false;
    this.needUpdateReportInfo = 0;
    this.updateReportInfo = null;
    this.adExperiment = null;
  }
  
  public SplashAdRealtimePollResponse(int errCode, AdSdkResponseInfo sdkResponseInfo, String dateKey, ArrayList<SplashAdUID> uoidSet, int selectedIndex, boolean isEmptyReport, int needUpdateReportInfo, AdCoreReportInfo updateReportInfo, Map<String, String> adExperiment)
  {
    this.errCode = errCode;
    this.sdkResponseInfo = sdkResponseInfo;
    this.dateKey = dateKey;
    this.uoidSet = uoidSet;
    this.selectedIndex = selectedIndex;
    this.isEmptyReport = isEmptyReport;
    this.needUpdateReportInfo = needUpdateReportInfo;
    this.updateReportInfo = updateReportInfo;
    this.adExperiment = adExperiment;
  }
  
  /**
   * isEmptyReport uses the boolean read overload, while selectedIndex and needUpdateReportInfo use
   * the int one. When a tag is absent, that field keeps its current value.
   */
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, false);
    this.sdkResponseInfo = ((AdSdkResponseInfo)stream.read(cache_sdkResponseInfo, 1, false));
    this.dateKey = stream.readString(2, false);
    this.uoidSet = ((ArrayList)stream.read((Object)cache_uoidSet, 3, false));
    this.selectedIndex = stream.read(this.selectedIndex, 4, false);
    this.isEmptyReport = stream.read(this.isEmptyReport, 5, false);
    this.needUpdateReportInfo = stream.read(this.needUpdateReportInfo, 6, false);
    this.updateReportInfo = ((AdCoreReportInfo)stream.read(cache_updateReportInfo, 7, false));
    this.adExperiment = ((Map)stream.read((Object)cache_adExperiment, 8, false));
  }
  
  /**
   * Tags 0, 4, 5 and 6 are always written, and the other five fields are written only when
   * non-null. A default instance therefore encodes errCode 0, an empty dateKey at tag 2,
   * selectedIndex 0, false and needUpdateReportInfo 0.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.sdkResponseInfo != null) {
      stream.write(this.sdkResponseInfo, 1);
    }
    if (this.dateKey != null) {
      stream.write(this.dateKey, 2);
    }
    if (this.uoidSet != null) {
      stream.write(this.uoidSet, 3);
    }
    stream.write(this.selectedIndex, 4);
    stream.write(this.isEmptyReport, 5);
    stream.write(this.needUpdateReportInfo, 6);
    if (this.updateReportInfo != null) {
      stream.write(this.updateReportInfo, 7);
    }
    if (this.adExperiment != null) {
      stream.write(this.adExperiment, 8);
    }
  }
}
