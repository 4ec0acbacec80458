/*
 * Groups the picture, video and rich-media parts of a splash ad and encodes each one as a nested
 * JCE struct under tags 0, 1 and 2. readFrom decodes each tag using the matching static cache_
 * instance as a type template. writeTo skips any part that is null, so an instance with only
 * videoInfo set encodes just tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashUIInfo extends JceStruct
{
  static SplashAdPictureInfo cache_pictureInfo;
  
  static SplashAdVideoInfo cache_videoInfo = new SplashAdVideoInfo();
  
  static SplashAdMraidRichMediaInfo cache_richmediaInfo = new SplashAdMraidRichMediaInfo();
  public SplashAdPictureInfo pictureInfo = null;
  
  public SplashAdVideoInfo videoInfo = null;
  
  public SplashAdMraidRichMediaInfo richmediaInfo = null;
  
  static
  {
    cache_pictureInfo = new SplashAdPictureInfo();
  }
  
  public SplashUIInfo()
  {
    this.pictureInfo = null;
    this.videoInfo = null;
    this.richmediaInfo = null;
  }
  
  public SplashUIInfo(SplashAdPictureInfo pictureInfo, SplashAdVideoInfo videoInfo, SplashAdMraidRichMediaInfo richmediaInfo)
  {
    this.pictureInfo = pictureInfo;
    this.videoInfo = videoInfo;
    this.richmediaInfo = richmediaInfo;
  }
  
  /**
   * The tag passed with each template must equal the tag writeTo uses for the same field. If two
   * tags were swapped, a part would be decoded into the wrong struct class.
   */
  public void readFrom(JceInputStream stream)
  {
    this.pictureInfo = ((SplashAdPictureInfo)stream.read(cache_pictureInfo, 0, false));
    this.videoInfo = ((SplashAdVideoInfo)stream.read(cache_videoInfo, 1, false));
    this.richmediaInfo = ((SplashAdMraidRichMediaInfo)stream.read(cache_richmediaInfo, 2, false));
  }
  
  public void writeTo(JceOutputStream stream)
  {
    if (this.pictureInfo != null) {
      stream.write(this.pictureInfo, 0);
    }
    if (this.videoInfo != null) {
      stream.write(this.videoInfo, 1);
    }
    if (this.richmediaInfo != null) {
      stream.write(this.richmediaInfo, 2);
    }
  }
}
