/*
 * Common contract for player back ends. It covers a lifecycle of setting a data source, preparing,
 * starting, pausing, seeking, stopping and releasing. It also has queries for position, duration,
 * buffering, tracks and video geometry. Only prepare and setDataSourceRange declare checked
 * exceptions, so callers must handle failures from those two, while every other method declares
 * none.
 */
package com.tencent.qqlive.mediaplayer.player;

import android.view.SurfaceHolder;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.Map;

public abstract interface IPlayerBase
{
  public abstract int getAudioSessionId();

  public abstract String[] getAudioTracks();

  public abstract int getBitrate();

  public abstract long getBufferedPosition();

  public abstract int getBufferPercent();

  public abstract int getCodecType();

  public abstract long getCurrentPosition();

  public abstract String getDataSource();

  public abstract long getDuration();

  public abstract int getErrorCode();

  public abstract long getFileSize();

  public abstract String getProperty(String paramString);

  public abstract String[] getSubtitleTracks();

  public abstract String getVersion();

  public abstract int getVideoFormat();

  public abstract int getVideoHeight();

  public abstract int getVideoRotation();

  public abstract int getVideoWidth();

  public abstract boolean isBuffering();

  public abstract boolean isFeatureSupported(int paramInt);

  public abstract boolean isKeyEnabled(int paramInt);

  public abstract boolean isPlaying();

  public abstract boolean isSeeking();

  public abstract void pause();

  /**
   * Declared to throw Exception, so a failure to prepare reaches the caller directly.
   */
  public abstract void prepare()
    throws Exception;

  public abstract void release();

  public abstract void seekTo(long paramLong);

  public abstract void setDataSource(String paramString, String[] paramArrayOfString);

  /**
   * Like setDataSource but with two extra long bounds, and unlike it, declares a checked
   * Exception.
   */
  public abstract void setDataSourceRange(String paramString, String[] paramArrayOfString, long paramLong1, long paramLong2)
    throws Exception;

  public abstract void setDisplay(SurfaceHolder paramSurfaceHolder);

  public abstract void setDisplayRegion(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6);

  public abstract void setExtraOption(int paramInt, String paramString1, String paramString2, String paramString3);

  public abstract void setFrameCallback(FrameCallback paramFrameCallback);

  public abstract void setHardwareDecode(boolean paramBoolean);

  public abstract void setHeaders(Map<String, String> paramMap);

  /**
   * Takes an on/off flag plus two long bounds, whereas setLooping takes only the flag.
   */
  public abstract void setLoop(boolean paramBoolean, long paramLong1, long paramLong2);

  public abstract void setLooping(boolean paramBoolean);

  public abstract boolean setMute(boolean paramBoolean);

  public abstract void setOption(int paramInt, String paramString);

  /**
   * Returns an int rather than void, so callers can inspect the outcome of a rate change.
   */
  public abstract int setPlaybackRate(float paramFloat);

  public abstract void setScreenSize(int paramInt1, int paramInt2);

  public abstract void setVideoView(IVideoViewBase paramIVideoViewBase);

  public abstract void setVolume(float paramFloat);

  public abstract void start();

  public abstract void stop();

  public abstract boolean switchDataSource(String paramString1, String paramString2, int paramInt);

  /**
   * Lifecycle states for an implementation. Seeking is split into PAUSED_SEEKING and
   * STARTED_SEEKING, so a seek records whether playback was paused or started.
   */
  public static enum PlayerState
  {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STARTED,
    PAUSED,
    PAUSED_SEEKING,
    STARTED_SEEKING,
    STOPPED
  }

  /**
   * Receives frame data as a byte array plus three ints, and is registered through
   * setFrameCallback.
   */
  public static abstract interface FrameCallback
  {
    public abstract void onFrameData(byte[] paramArrayOfByte, int paramInt1, int paramInt2, int paramInt3);
  }
}
