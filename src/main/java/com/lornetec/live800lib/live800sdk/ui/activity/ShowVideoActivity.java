/*
 * Shows a full-screen video from an intent URL. A URL starting with "http" is downloaded through
 * VideoDownloader and then played from the local file; any other value is played directly as a
 * local path. onCreate runs initView, initData and initListener in that order, because the later
 * two use the views that initView finds. statusChange moves the screen between the loading, reload
 * and playing states. Playback starts only once the SurfaceView's surface exists, and the
 * completion listener restarts the video so it loops. The downloader and player live in fields so
 * that a reload or onDestroy can release them, and download and save callbacks reach the views
 * through mainHandler.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800lib.util.VideoCompressor;
import com.lornetec.live800lib.video.cache.ThumbnailLoader;
import com.lornetec.live800lib.video.cache.VideoDownloader;
import com.lornetec.live800lib.util.permission.PermissionCallback;
import com.lornetec.live800lib.util.permission.PermissionRequest2;
import com.lornetec.live800sdk.R;
import com.lornetec.third.glide.Glide;
import com.lornetec.third.glide.load.DecodeFormat;
import com.lornetec.third.glide.request.animation.GlideAnimation;
import com.lornetec.third.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.List;

/**
 * 视频播放页面
 */
public class ShowVideoActivity extends BaseActivity {

    /**
     * 视频地址
     * 可选的：网络地址或本地地址
     */
    public static final String INTENT_EXTRA_KEY_VIDEO_URL = "videoUrl";
    /**
     * 视频的网络缩略图
     */
    public static final String INTENT_EXTRA_KEY_VIDEO_THUMBNAIL_URL = "videoThumbnailUrl";

    /**
     * Runs the download and save callbacks' view updates on the main thread, because those
     * callbacks touch views and UI widgets must only be changed there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fallback 240x320 (3:4 portrait) size, used when metadata gives no usable width or height and
     * for the first thumbnail layout.
     */
    private final int DEFAULT_VIDEO_WIDTH = 240;
    private final int DEFAULT_VIDEO_HEIGHT = 320;

    private RelativeLayout rootLayout;
    private SurfaceView surfaceView;
    private ImageView thumbnailView;
    private ImageView reloadView;

    private ImageView loadingView;
    private ImageView closeView;
    private ImageView saveView;

    private MediaPlayer player;
    private SurfaceHolder mSurfaceHolder;
    /**
     * File that is actually played and later saved: the download result for remote URLs, or
     * videoUrl itself for local input.
     */
    private String videoLocalPath;
    private String videoUrl;
    private String videoThumbnailUrl;
    /**
     * Held so that a new download or onDestroy can release the previous downloader.
     */
    private VideoDownloader fileDownloader;

    /**
     * Screen states applied by statusChange; each one fixes which of the thumbnail, surface,
     * spinner, reload and save views are visible.
     */
    private enum Status {
        LOADING,
        RELOAD,
        PLAYING
    }

    /**
     * 按视频比例设置surfaceView大小，使其适应屏幕
     *
     * @param videoWidth  视频width
     * @param videoHeight 视频height
     */
    private void autoResizeSurfaceView(float videoWidth, float videoHeight) {
        float displayWidth = DisplayUtil.getScreenWidth();
        float displayHeight = DisplayUtil.getDisplayHeight(this);
        // Compares aspect ratios so that one side fills the display and the other is scaled to
        // keep the ratio. For example, a 1920x1080 video on a 1080x1920 display gives 1.78 > 0.56,
        // so the width becomes 1080 and the height 1080*1080/1920 = 607.5, cast to 607.
        if (videoWidth / videoHeight > displayWidth / displayHeight) {
            videoHeight = videoHeight * displayWidth / videoWidth;
            videoWidth = displayWidth;
        } else {
            videoWidth = videoWidth * displayHeight / videoHeight;
            videoHeight = displayHeight;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = (int) videoWidth;
        params.height = (int) videoHeight;
        surfaceView.setLayoutParams(params);
    }

    /**
     * Releases the old downloader before the field is replaced, because once it is overwritten
     * onDestroy can no longer reach it.
     */
    private void downloadVideoAndPlay(final String videoRemoteUrl) {
        if (fileDownloader != null) {
            fileDownloader.release();
        }
        fileDownloader = new VideoDownloader(videoRemoteUrl);
        fileDownloader.download(new VideoDownloader.DownloadCallback() {

            @Override
            public void onError(Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // RELOAD shows reloadView, so the user can start the download again.
                        statusChange(Status.RELOAD);
                        videoLoadFailedToast();
                    }
                });
            }

            @Override
            public void onSuccess(final String fileLocalPath) {
                // Set before the UI post so the save button uses the downloaded file.
                videoLocalPath = fileLocalPath;
                // Asks ThumbnailLoader, keyed by the remote URL, to generate a thumbnail from the
                // downloaded file.
                ThumbnailLoader.getInstance(videoRemoteUrl).generate(fileLocalPath, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // PLAYING must come first: a GONE SurfaceView has no surface, and
                        // surfaceCreated is what starts the player.
                        statusChange(Status.PLAYING);
                        startPlayVideo(fileLocalPath);
                    }
                });
            }
        });
    }

    private void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        thumbnailView = (ImageView) findViewById(R.id.thumbnailView);
        reloadView = (ImageView) findViewById(R.id.reloadView);
        loadingView = (ImageView) findViewById(R.id.loadingView);
        closeView = (ImageView) findViewById(R.id.closeView);
        saveView = (ImageView) findViewById(R.id.saveView);

        // Shows the loading state and gives the thumbnail the default 3:4 shape before any real
        // image size is known.
        statusChange(Status.LOADING);
        scaleThumbnailView(DEFAULT_VIDEO_WIDTH, DEFAULT_VIDEO_HEIGHT);
    }

    private void playLoadingAnimation() {
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loadingAnimation);
        loadingView.startAnimation(loadingAnimation);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void saveVideo(String videoPath) {
        VideoCompressor compressor = new VideoCompressor();
        // The result goes to the overridable success and failure hooks, always on the main thread.
        compressor.saveVideoToAlbum(videoPath, new VideoCompressor.ScanCallback() {
            @Override
            public void onError(Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        saveVideoFailedSnackBar();
                    }
                });
            }

            @Override
            public void onSuccess(final String filePath) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        saveVideoSuccessSnackBar(filePath);
                    }
                });
            }
        });
    }

    /**
     * 缩放thumbnailView
     *
     * @param imageWidth  图片的width
     * @param imageHeight 图片的height
     */
    private void scaleThumbnailView(final int imageWidth, final int imageHeight) {
        RelativeLayout.LayoutParams thumbnailParams = (RelativeLayout.LayoutParams) thumbnailView.getLayoutParams();
        // The width fills the screen and the height follows the image ratio. For example, a
        // 1080-wide screen with the default 240x320 gives 1080*320/240 = 1440.
        thumbnailParams.width = DisplayUtil.getScreenWidth();
        // Multiplying by 1.0 first makes the product and the division double arithmetic, so the
        // ratio is not cut short by integer division.
        double scale = 1.0 * thumbnailParams.width * imageHeight / imageWidth;
        thumbnailParams.height = (int) scale;
        thumbnailView.setLayoutParams(thumbnailParams);
    }

    /**
     * 开始播放本地视频文件
     *
     * @param videoLocalPath 视频文件的本地路径
     */
    private void startPlayVideo(final String videoLocalPath) {
        // The -1 values stay if the metadata read fails early, and the check below then replaces
        // them with the defaults.
        int videoWidth = -1, videoHeight = -1, videoRotationDegrees = 0;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // Any failure here, such as an unreadable file or non-numeric metadata, is swallowed,
            // and the defaults below take over.
            retr.setDataSource(videoLocalPath);
            String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (widthStr == null) {
                widthStr = String.valueOf(DEFAULT_VIDEO_WIDTH);
            }
            videoWidth = Integer.parseInt(widthStr);
            if (heightStr == null) {
                heightStr = String.valueOf(DEFAULT_VIDEO_HEIGHT);
            }
            videoHeight = Integer.parseInt(heightStr);
            if (rotationStr == null) {
                rotationStr = "0";
            }
            videoRotationDegrees = Integer.parseInt(rotationStr);
        } catch (Exception e) {
            //ignore
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                //ignore
            }
        }
        // A 90 or 270 degree rotation means the frames are stored sideways, so the sides are
        // swapped. For example, 1920x1080 with rotation 90 is laid out as 1080x1920.
        if (videoRotationDegrees == 90 || videoRotationDegrees == 270) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }
        // Covers the -1 values left by an exception as well as zero or negative metadata.
        if (videoWidth <= 0 || videoHeight <= 0) {
            videoWidth = DEFAULT_VIDEO_WIDTH;
            videoHeight = DEFAULT_VIDEO_HEIGHT;
        }
        autoResizeSurfaceView(videoWidth, videoHeight);

        mSurfaceHolder = surfaceView.getHolder();
        // Sets the surface buffer to the video's pixel size; the layout size from
        // autoResizeSurfaceView then scales it on screen.
        mSurfaceHolder.setFixedSize(videoWidth, videoHeight);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Playback waits for the surface; startPlayer runs only from surfaceCreated.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                startPlayer(videoLocalPath);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mSurfaceHolder = holder;
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Losing the surface, for example when the screen is left, releases the player. A
                // recreated surface starts a new player from the beginning.
                stopPlayer(player);
            }
        });
    }

    private void startPlayer(String localPath) {
        File localFile = new File(localPath);
        // Releases any earlier player before a new one is created for the same or a reloaded file.
        if (player != null) {
            stopPlayer(player);
        }
        // MediaPlayer.create returns a prepared player, or null if the file cannot be opened or
        // prepared.
        player = MediaPlayer.create(this, Uri.fromFile(localFile));
        if (player == null) {
            videoLoadFailedToast();
            statusChange(Status.RELOAD);
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Restarting on completion makes the video loop until the screen closes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                videoLoadFailedToast();
                statusChange(Status.RELOAD);
                stopPlayer(mp);
                return false;
            }
        });
        // Attaches the current surface so that frames are drawn into surfaceView.
        if (mSurfaceHolder != null) {
            player.setDisplay(mSurfaceHolder);
        }
        player.start();
    }

    /**
     * 状态改变
     *
     * @param status 状态
     */
    private void statusChange(Status status) {
        // LOADING and RELOAD break out to the shared line that hides saveView, while PLAYING
        // returns early and keeps it visible, so saving is offered only while playing.
        switch (status) {
            case LOADING:
                thumbnailView.setVisibility(View.VISIBLE);
                thumbnailView.setImageResource(R.drawable.videoLoading);
                surfaceView.setVisibility(View.GONE);
                playLoadingAnimation();
                reloadView.setVisibility(View.GONE);
                break;
            case RELOAD:
                thumbnailView.setVisibility(View.VISIBLE);
                thumbnailView.setImageResource(R.drawable.videoLoadFailed);
                surfaceView.setVisibility(View.GONE);
                stopLoadingAnimation();
                reloadView.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                thumbnailView.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
                stopLoadingAnimation();
                reloadView.setVisibility(View.GONE);
                saveView.setVisibility(View.VISIBLE);
                return;
            default:
                throw new RuntimeException("error status");
        }
        saveView.setVisibility(View.GONE);
    }

    private void stopLoadingAnimation() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Accepts null so that onDestroy and surfaceDestroyed can call it before any player exists.
     */
    private void stopPlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    /**
     * Inflates a custom toast layout and places it at the top, offset by a tenth of the screen
     * height (192 px on a 1920-high screen).
     */
    private void videoLoadFailedToast() {
        View view = View.inflate(this, R.layout.toast_normal_style, null);
        TextView toastMessage = (TextView) view.findViewById(R.id.toastMessage);
        toastMessage.setText(getResources().getString(R.string.toastLoadFailedText));
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.TOP, 0, DisplayUtil.getScreenHeight() / 10);
        toast.show();
    }

    /**
     * Empty hook for subclasses to report a saved file; without an override, success is silent.
     */
    public void saveVideoSuccessSnackBar(String filePath) {
        //you can override this method
    }

    /**
     * Empty hook for subclasses to report a failed save.
     */
    public void saveVideoFailedSnackBar() {
        //you can override this method
    }

    /**
     * Throws if no video URL was passed. The default thumbnail shows first; when Glide delivers
     * the network thumbnail, the view is resized to that bitmap's ratio and the image is replaced.
     */
    public void initData() {
        videoUrl = getIntent().getStringExtra(INTENT_EXTRA_KEY_VIDEO_URL);
        videoThumbnailUrl = getIntent().getStringExtra(INTENT_EXTRA_KEY_VIDEO_THUMBNAIL_URL);
        if (TextUtils.isEmpty(videoUrl)) {
            throw new RuntimeException("videoUrl and videoLocalPath is empty");
        }
        statusChange(Status.LOADING);
        //setup thumbnail
        thumbnailView.setImageResource(R.drawable.videoThumbnailDefault);
        if (!TextUtils.isEmpty(videoThumbnailUrl)) {
            Glide.with(this)
                    .load(videoThumbnailUrl)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            scaleThumbnailView(width, height);
                            thumbnailView.setImageBitmap(resource);
                        }
                    });
        }
        //setup video
        if (videoUrl.startsWith("http")) {
            downloadVideoAndPlay(videoUrl);
        } else {
            videoLocalPath = videoUrl;
            statusChange(Status.PLAYING);
            startPlayVideo(videoUrl);
        }
    }

    public void initListener() {
        // Consuming every touch on the root layout makes a tap anywhere close the screen.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return true;
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Repeats initData's choice between downloading and local playback, starting again from
        // the loading state.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusChange(Status.LOADING);
                if (videoUrl.startsWith("http")) {
                    downloadVideoAndPlay(videoUrl);
                } else {
                    statusChange(Status.PLAYING);
                    startPlayVideo(videoUrl);
                }
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequest2.with(ShowVideoActivity.this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new PermissionCallback() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Saves only when every requested permission, here just write
                                // storage, was granted.
                                if (isAll) {
                                    saveVideo(videoLocalPath);
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, List<String> quickDenied, boolean isAll) {
                                if (isAll) {
                                    Toast.makeText(ShowVideoActivity.this, "权限被永久拒绝了", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars in sticky immersive mode, so the video uses the
        // whole display.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Reapplies the flags whenever the fullscreen flag is cleared, which hides the
                // bars again after the system shows them.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
        // The layout must be set before initView, because findViewById only works after
        // setContentView.
        setContentView(R.layout.activity_show_video);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the downloader and the player so neither outlives the screen.
        if (fileDownloader != null) {
            fileDownloader.release();
        }
        stopPlayer(player);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive mode when focus returns, since losing focus can show the system
        // bars.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
