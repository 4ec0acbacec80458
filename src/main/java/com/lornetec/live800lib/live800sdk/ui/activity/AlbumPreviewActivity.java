/*
 * Shows a full-screen preview of one picture or video, passed in the launching Intent as a
 * parcelable BaseAlbumEntity under KEY_ALBUM_ENTITY. onCreate picks a path by the entity's runtime
 * type. Pictures go to a zoomable PhotoView loaded through Glide. Videos go to a VideoView sized
 * to fit the screen, using the entity's width and height corrected for the file's rotation
 * metadata. When a source is missing or fails, the PhotoView shows an error drawable instead, and
 * the image and the error drawable get the same layout-driven autoScale zoom. Tapping the image,
 * touching the video or pressing the back button finishes the activity.
 */
package com.lornetec.live800lib.live800sdk.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.lornetec.live800lib.live800sdk.ui.entity.BaseAlbumEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.PictureEntity;
import com.lornetec.live800lib.live800sdk.ui.entity.VideoEntity;
import com.lornetec.live800lib.theme.ChatTheme;
import com.lornetec.live800lib.util.DisplayUtil;
import com.lornetec.live800sdk.SdkConstants;
import com.lornetec.third.StatusBar.StatusBarUtil;
import com.lornetec.third.glide.Glide;
import com.lornetec.third.photoview.OnViewTapListener;
import com.lornetec.third.photoview.PhotoView;

public class AlbumPreviewActivity extends BaseActivity {
    public static final String KEY_ALBUM_ENTITY = "albumEntity";
    private RelativeLayout backBtn;
    private PhotoView previewPhotoView;
    private VideoView previewVideoView;
    /**
     * Set once in onCreate; the show methods cast it to PictureEntity or VideoEntity, so each must
     * only run after the matching instanceof check.
     */
    private BaseAlbumEntity albumEntity;

    /**
     * showErrorImage uses the same id both to display the drawable and to measure its size, so the
     * two always agree.
     */
    private int errorImageResource(boolean isVideo){
        if(isVideo){
            return SdkConstants.Drawables.videoLoadError;
        }else {
            return SdkConstants.Drawables.imageLoadError;
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(PhotoView photoView,PictureEntity albumEntity){
        // Registered before the load starts, so the first layout pass that finds the loaded
        // drawable applies the zoom; the size used is the entity's reported width and height, not
        // the decoded bitmap's.
        addAutoScalePhotoViewListener(photoView,albumEntity.getPictureWidth(),albumEntity.getPictureHeight());
        Glide.with(AlbumPreviewActivity.this).load(albumEntity.getPicturePath())
                .error(errorImageResource(false))
                .dontAnimate().into(photoView);
    }

    /**
     * 显示图片加载失败图片
     */
    private void showErrorImage(PhotoView photoView,boolean isVideo){
        Glide.with(AlbumPreviewActivity.this).load(errorImageResource(isVideo))
                .dontAnimate().into(photoView);
        // inJustDecodeBounds makes decodeResource fill only outWidth and outHeight without
        // allocating pixels, which gives the error drawable's size for the zoom calculation.
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(),
                errorImageResource(isVideo),bitmapOptions);
        addAutoScalePhotoViewListener(photoView,bitmapOptions.outWidth,bitmapOptions.outHeight);
    }

    /**
     * 自动调整图片的显示
     */
    private void addAutoScalePhotoViewListener(final PhotoView photoView, final int imageWidth, final int imageHeight){
        if(photoView == null){
            return;
        }
        // The listener stays registered until a layout pass finds a drawable in the view, then
        // applies autoScale once and removes itself.
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(photoView.getDrawable() == null){
                    return;
                }
                photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                autoScale(photoView,imageWidth,imageHeight);
            }
        });
    }

    /**
     * 自动调整视频的显示大小
     */
    private void autoResizeVideoView(VideoView videoView,float videoWidth,float videoHeight){
        // Fits the video inside the screen keeping its aspect ratio: a video relatively wider than
        // the screen keeps full width and shrinks height, otherwise it keeps full height and
        // shrinks width. On a 1080x1920 screen a 1920x1080 video has 1.78 > 0.56, so height
        // becomes 1080*1080/1920 = 607.5, truncated to 607, and width stays 1080.
        float surfaceViewWidth = DisplayUtil.getScreenWidth();
        float surfaceViewHeight = DisplayUtil.getScreenHeight();
        if (videoWidth / videoHeight > surfaceViewWidth / surfaceViewHeight) {
            surfaceViewHeight = videoHeight * surfaceViewWidth / videoWidth;
        } else {
            surfaceViewWidth = videoWidth * surfaceViewHeight / videoHeight;
        }
        // The existing LayoutParams are edited in place rather than passed to setLayoutParams;
        // called from onCreate, before the first layout, the values are read when that layout
        // happens.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = (int)surfaceViewWidth;
        layoutParams.height = (int)surfaceViewHeight;
    }

    /**
     * Each factor is how many times the image fits into a third of the screen in that direction.
     * Only when both exceed 1 does the larger one become the base of the three zoom levels,
     * otherwise the levels reset to 1, 1.75 and 3. On a 1080x1920 screen, a 100x200 image gives
     * 3.6 and 3.2, so the levels are 3.6, 6.3 and 10.8 and the view starts at 3.6. A 500x200 image
     * gives 0.72 for width, so it resets to scale 1. Non-positive sizes leave the view's scale
     * untouched.
     */
    private void autoScale(PhotoView photoView,int imageWidth,int imageHeight){
        if(photoView != null && imageWidth > 0 && imageHeight > 0){
            float screenWidth = DisplayUtil.getScreenWidth();
            float screenHeight = DisplayUtil.getScreenHeight();
            float autoScaleWidth = screenWidth / 3.0f / imageWidth;
            float autoScaleHeight = screenHeight / 3.0f / imageHeight;
            if(autoScaleWidth > 1 && autoScaleHeight > 1){
                float autoScale = autoScaleWidth > autoScaleHeight ? autoScaleWidth > 1 ? autoScaleWidth : 1 : autoScaleHeight > 1 ? autoScaleHeight : 1;
                photoView.setScaleLevels(autoScale , 1.75f * autoScale, 3.0f * autoScale);
                photoView.setScale(autoScale);
            }else {
                photoView.setScaleLevels(1 , 1.75f, 3.0f);
                photoView.setScale(1);
            }
        }
    }

    private void showPicturePreview(){
        previewPhotoView.setVisibility(View.VISIBLE);
        previewVideoView.setVisibility(View.GONE);
        // Tapping anywhere on the photo finishes the activity, like touching the video.
        previewPhotoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                AlbumPreviewActivity.this.finish();
            }
        });
        previewPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        PictureEntity albumEntity = (PictureEntity) this.albumEntity;
        String picturePath = albumEntity.getPicturePath();
        // An empty path skips Glide and shows the picture error drawable directly.
        if(TextUtils.isEmpty(picturePath)){
            showErrorImage(previewPhotoView,false);
        }else{
            loadImage(previewPhotoView,albumEntity);
        }
    }

    /**
     *取出视频的宽高属性，按屏幕等比缩放显示
     */
    private void showVideoPreview(){
        VideoEntity albumEntity = (VideoEntity) this.albumEntity;
        // An empty path shows the video error drawable in the PhotoView and never touches the
        // metadata retriever or the VideoView's source.
        if (TextUtils.isEmpty(albumEntity.getVideoPath())) {
            previewPhotoView.setVisibility(View.VISIBLE);
            previewVideoView.setVisibility(View.GONE);
            showErrorImage(previewPhotoView, true);
            return;
        }
        previewPhotoView.setVisibility(View.GONE);
        previewVideoView.setVisibility(View.VISIBLE);
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        // The entity carries width and height but no rotation, so the rotation is read from the
        // file itself; a missing tag counts as 0 degrees.
        metadataRetriever.setDataSource(this, Uri.parse(albumEntity.getVideoPath()));
        //获取视频旋转角度
        String videoRotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        metadataRetriever.release();
        int rotation = Integer.parseInt(TextUtils.isEmpty(videoRotation) ? "0" : videoRotation);
        int videoWidth = albumEntity.getVideoWidth();
        int videoHeight = albumEntity.getVideoHeight();
        // At 90 or 270 degrees the frame is shown sideways, so width and height are exchanged with
        // three XORs, which needs no temporary: 1920x1080 becomes 1080x1920 before fitting to the
        // screen.
        if(rotation == 90 || rotation == 270){
            videoWidth = videoWidth ^ videoHeight;
            videoHeight = videoWidth ^ videoHeight;
            videoWidth = videoWidth ^ videoHeight;
        }
        autoResizeVideoView(previewVideoView,videoWidth,videoHeight);
        previewVideoView.setVideoPath(albumEntity.getVideoPath());
        previewVideoView.seekTo(0);
        // Playback starts only once the player is prepared, then loops until the activity
        // finishes.
        previewVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        // Returning true consumes the error, so VideoView shows no dialog of its own, and the
        // preview falls back to the same error image as an empty path.
        previewVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                previewPhotoView.setVisibility(View.VISIBLE);
                previewVideoView.setVisibility(View.GONE);
                //显示错误显示图片
                showErrorImage(previewPhotoView, true);
                return true;
            }
        });
        //若用户点击了VideoView,就结束浏览大图的Activity。
        previewVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AlbumPreviewActivity.this.finish();
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkConstants.Layouts.activityAlbumPreview);
        backBtn = (RelativeLayout) findViewById(SdkConstants.Ids.backBtn);
        previewPhotoView = (PhotoView) findViewById(SdkConstants.Ids.previewPhotoView);
        previewVideoView = (VideoView)findViewById(SdkConstants.Ids.previewVideoView);
        ((ImageView)findViewById(SdkConstants.Ids.titleBarImage)).setImageResource(ChatTheme.getInstance().titleBarColor);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumPreviewActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        this.albumEntity = intent.getParcelableExtra(KEY_ALBUM_ENTITY);
        // A missing extra shows the picture error image and stops here; neither show method runs.
        if(this.albumEntity == null){
            showErrorImage(previewPhotoView,false);
            return;
        }
        if(this.albumEntity instanceof PictureEntity){
            showPicturePreview();
        }else if(this.albumEntity instanceof VideoEntity){
            showVideoPreview();
        }else {
            // Any other BaseAlbumEntity subtype fails fast with its class name, ending onCreate
            // with an exception.
            throw new RuntimeException("unknown entity, class="+this.albumEntity.getClass().getName());
        }
    }

    @Override
    protected void onStart() {
        // super.onStart must run first: BaseActivity applies the theme's light-status-bar flag
        // there, and the fixed status bar color below is then set on top of it for every theme.
        super.onStart();
        //设置状态栏颜色
        StatusBarUtil.setColor(this,Color.parseColor("#202020"),0);
    }
}
