/*
 * Holds the display state of one video: charge state, duration, ids, title, play type and time,
 * the current and available definitions and episodes, plus the player's user and video info
 * objects. The class does no work of its own except getVideoItemType, which turns a stored code
 * into a label. EspiInfoUI is a non-static inner class, so each episode entry can only be built
 * from an existing VideoInfoUI instance.
 */
package com.jalmetec.function.flowmedia.uicontroller;

import com.tencent.nbagametime.ui.uicontroller.DefnInfoUI;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

import java.util.List;

public class VideoInfoUI {
  private int mChargeState;
  private int mDuration;
  private int mExem;
  private String mCid;
  private String mTitle;
  private String mVid;
  private int mPlayType;
  private int mPlayTime;
  /**
   * Starts as null, so getVideoItemType returns null until a code is set.
   */
  private String videoItemType = null;
  private DefnInfoUI mCurDefn;
  /**
   * The list getters and setters store and return this same reference, so a caller that changes
   * the returned list changes the state held here.
   */
  private List<DefnInfoUI> mDefnList;
  private EspiInfoUI mCurEspi;
  private List<EspiInfoUI> mEspiList;
  private TVKUserInfo mUserInfo = null;
  private TVKPlayerVideoInfo mVideoInfo = null;

  public int getmChargeState() {
    return this.mChargeState;
  }

  public void setmChargeState(int mChargeState) {
    this.mChargeState = mChargeState;
  }

  public int getmDuration() {
    return this.mDuration;
  }

  public void setmDuration(int mDuration) {
    this.mDuration = mDuration;
  }

  public String getmCid() {
    return this.mCid;
  }

  public void setmCid(String mCid) {
    this.mCid = mCid;
  }

  public String getmTitle() {
    return this.mTitle;
  }

  public void setmTitle(String mTitle) {
    this.mTitle = mTitle;
  }

  public String getmVid() {
    return this.mVid;
  }

  public void setmVid(String mVid) {
    this.mVid = mVid;
  }

  public int getmPlayType() {
    return this.mPlayType;
  }

  public void setmPlayType(int mPlayType) {
    this.mPlayType = mPlayType;
  }

  /**
   * Maps the stored code to a fixed label: "1", "2", "3" and "4" each have their own, and any
   * other non-null code falls through to the same label as "2". For example, "7" returns the "2"
   * label, while null returns null. Matching uses equals, so the code must match exactly; " 1"
   * with a space takes the fallback.
   */
  public String getVideoItemType() {
    if (this.videoItemType == null) {
      return null;
    } else if (this.videoItemType.equals("1")) {
      return "推荐";
    } else if (this.videoItemType.equals("2")) {
      return "剧集";
    } else if (this.videoItemType.equals("3")) {
      return "往期";
    } else {
      return this.videoItemType.equals("4") ? "看点" : "剧集";
    }
  }

  public void setVideoItemType(String videoItemType) {
    this.videoItemType = videoItemType;
  }

  public DefnInfoUI getmCurDefn() {
    return this.mCurDefn;
  }

  public void setmCurDefn(DefnInfoUI mCurDefn) {
    this.mCurDefn = mCurDefn;
  }

  public List<DefnInfoUI> getmDefnList() {
    return this.mDefnList;
  }

  public void setmDefnList(List<DefnInfoUI> mDefnList) {
    this.mDefnList = mDefnList;
  }

  public EspiInfoUI getmCurEspi() {
    return this.mCurEspi;
  }

  public void setmCurEspi(EspiInfoUI mCurEspi) {
    this.mCurEspi = mCurEspi;
  }

  public List<EspiInfoUI> getmEspiList() {
    return this.mEspiList;
  }

  public void setmEspiList(List<EspiInfoUI> mEspiList) {
    this.mEspiList = mEspiList;
  }

  public int getmPlayTime() {
    return this.mPlayTime;
  }

  public void setmPlayTime(int mPlayTime) {
    this.mPlayTime = mPlayTime;
  }

  public int getmExem() {
    return this.mExem;
  }

  public void setmExem(int mExem) {
    this.mExem = mExem;
  }

  public TVKUserInfo getmUserInfo() {
    return this.mUserInfo;
  }

  public void setmUserInfo(TVKUserInfo mUserInfo) {
    this.mUserInfo = mUserInfo;
  }

  public TVKPlayerVideoInfo getmVideoInfo() {
    return this.mVideoInfo;
  }

  public void setmVideoInfo(TVKPlayerVideoInfo mVideoInfo) {
    this.mVideoInfo = mVideoInfo;
  }

  /**
   * One episode entry. The skip bounds and pay status are boxed Integers that stay null until set.
   * Unboxing a null one into an int throws NullPointerException, so callers must check for null
   * first.
   */
  public class EspiInfoUI {
    private String title;
    private String vid;
    private int index;
    private boolean isCurrentPlay;
    /**
     * Null means the value was never set, which is different from a value of zero.
     */
    private Integer skipStart;
    private Integer skipEnd;
    private boolean isHaveDm;
    private String dmContentKey;
    private String circleShareKey;
    private Integer payStatus;

    public String getVid() {
      return this.vid;
    }

    public void setVid(String vid) {
      this.vid = vid;
    }

    public String getTitle() {
      return this.title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public Integer getSkipEnd() {
      return this.skipEnd;
    }

    public void setSkipEnd(Integer skipEnd) {
      this.skipEnd = skipEnd;
    }

    public Integer getSkipStart() {
      return this.skipStart;
    }

    public void setSkipStart(Integer skipStart) {
      this.skipStart = skipStart;
    }

    public boolean isHaveDm() {
      return this.isHaveDm;
    }

    public void setIsHaveDm(boolean isHaveDm) {
      this.isHaveDm = isHaveDm;
    }

    public String getDmContentKey() {
      return this.dmContentKey;
    }

    public void setDmContentKey(String dmContentKey) {
      this.dmContentKey = dmContentKey;
    }

    public String getCircleShareKey() {
      return this.circleShareKey;
    }

    public void setCircleShareKey(String circleShareKey) {
      this.circleShareKey = circleShareKey;
    }

    public Integer getPayStatus() {
      return this.payStatus;
    }

    public void setPayStatus(Integer payStatus) {
      this.payStatus = payStatus;
    }

    public int getIndex() {
      return this.index;
    }

    public void setIndex(int index) {
      this.index = index;
    }

    public boolean isCurrentPlay() {
      return this.isCurrentPlay;
    }

    public void setIsCurrentPlay(boolean isCurrentPlay) {
      this.isCurrentPlay = isCurrentPlay;
    }
  }
}
