// Stand-in for the iPlayer library (com.android.iplayer, not served): the decoder seam. A subclass wraps a real
// decoder (ExoPlayer here) and reports to mListener.
package com.android.iplayer.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.util.Map;

/**
 * Declares the decoder calls a player makes and the listener a subclass reports to.
 * setMediaPlayerListener stores that listener in mListener and release sets it to null, so a
 * subclass that reports after release must check mListener for null.
 */
public abstract class AbstractMediaPlayer {

    /** Receives what the decoder reports. */
    public interface MediaPlayerListener {
        void onPrepared(AbstractMediaPlayer mp);
        void onInfo(AbstractMediaPlayer mp, int what, int extra);
        void onCompletion(AbstractMediaPlayer mp);
        void onError(AbstractMediaPlayer mp, int what, int extra);
        void onBufferUpdate(AbstractMediaPlayer mp, int percent);
        void onVideoSizeChanged(AbstractMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    protected final Context context;
    protected MediaPlayerListener mListener;

    public AbstractMediaPlayer(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }

    public void setMediaPlayerListener(MediaPlayerListener listener) { mListener = listener; }

    public abstract void setDataSource(AssetFileDescriptor dataSource);
    public abstract void setDataSource(String dataSource);
    public abstract void setDataSource(String dataSource, Map<String, String> headers);
    public abstract void setLooping(boolean loop);
    public abstract void setVolume(float leftVolume, float rightVolume);
    public abstract void setSurface(Surface surface);
    public abstract void setDisplay(SurfaceHolder surfaceHolder);
    public abstract void setTimeout(long prepareTimeout, long readTimeout);
    public abstract void setSpeed(float speed);
    public abstract void seekTo(long msec);
    public abstract void seekTo(long msec, boolean accurate);
    public abstract boolean isPlaying();
    public abstract long getCurrentPosition();
    public abstract long getDuration();
    public abstract int getBuffer();
    public abstract void prepare();
    public abstract void prepareAsync();
    public abstract void start();
    public abstract void pause();
    public abstract void stop();
    public abstract void reset();
    public abstract void setBufferTimeMax(float timeSecond);

    public void release() {
        mListener = null;
    }
}
