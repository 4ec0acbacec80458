/*
 * Shows a promotional image from a cached file, static or GIF, in a popup that takes no focus, and
 * opens its link in WebActivity. The constructor finds the file under the hash of the picture URL,
 * and hides the content if the file is missing. For a GIF, a first tap after login plays it once,
 * and when it completes the link opens. For a static image, the first tap opens the link. Later
 * taps while clickedOnce is set post EventEggClick2, and dismissing the popup resets clickedOnce.
 * pauseGif and resumeGif let the host pause playback, and resumeGif starts only after a tap set
 * pendingStart.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.EggBean;
import com.tencent.nbagametime.model.event.EventEggClick2;
import com.tencent.nbagametime.ui.activity.WebActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class EggPopup extends RelativePopupWindow {
    /**
     * Set after the first tap is handled and cleared by the dismiss listener.
     */
    private boolean clickedOnce;
    private GifImageView gifView;
    private GifDrawable gifDrawable;
    private ImageView imageView;
    private File imageFile;
    private String linkUrl;
    /**
     * Set by every tap on the GIF and consumed by resumeGif.
     */
    private boolean pendingStart;
    String userId;

    public EggPopup(final Context context, EggBean.Data data) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.egg_pop_layout, null));
        setWidth(-2);
        setHeight(-2);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        this.imageView = (ImageView) getContentView().findViewById(R.id.img_egg);
        this.gifView = (GifImageView) getContentView().findViewById(R.id.gif_egg_image);
        // The file name is the decimal String.hashCode of the picture URL, which can be negative,
        // such as "-12345".
        this.imageFile = new File(FileUtil.getCacheDir(context), String.valueOf(data.lowerRight.pic.hashCode()));
        this.linkUrl = data.lowerRight.url;
        // If nothing is cached, the whole content is hidden.
        if (!this.imageFile.exists()) {
            getContentView().setVisibility(View.GONE);
        } else if (TextUtils.equals(data.lowerRight.picType, "gif")) {
            this.imageView.setVisibility(View.GONE);
            this.gifView.setVisibility(View.VISIBLE);
            try {
                this.gifDrawable = new GifDrawable(this.imageFile);
                // The GIF is rewound, limited to a single loop and stopped, so it waits for a tap.
                this.gifDrawable.seekTo(0);
                this.gifDrawable.setLoopCount(1);
                this.gifDrawable.stop();
                this.gifDrawable.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int i) {
                        // Rewinds after the single loop so a later start replays from the first
                        // frame, then opens the link.
                        EggPopup.this.gifDrawable.seekTo(0);
                        EggPopup.this.gifDrawable.stop();
                        EggPopup.this.openEggLink(context);
                    }
                });
                this.gifView.setImageDrawable(this.gifDrawable);
                this.gifView.setOnClickListener(view -> onEggClick(context, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(this.imageFile)) {
                this.imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                this.imageView.setVisibility(View.VISIBLE);
                this.gifView.setVisibility(View.GONE);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For a static image, the first tap opens the link with no animation, and
                    // every later tap posts the event.
                    if (EggPopup.this.clickedOnce) {
                        EventBus.getDefault().post(new EventEggClick2());
                    } else {
                        EggPopup.this.openEggLink(context);
                        EggPopup.this.clickedOnce = true;
                    }
                }
            });
        }
        this.userId = LoginManager.getInstance(context).getCookieString();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EggPopup.this.clickedOnce = false;
            }
        });
    }

    private void onEggClick(Context context, View view) {
        this.pendingStart = true;
        // Taps during playback are ignored apart from setting pendingStart.
        if (this.gifDrawable.isPlaying()) {
            return;
        }
        if (this.clickedOnce) {
            EventBus.getDefault().post(new EventEggClick2());
        } else if (LoginManager.getInstance(context).requireLogin(context)) {
            this.gifDrawable.start();
            this.clickedOnce = true;
        }
    }

    public void resumeGif() {
        // Static images never start, and neither does a GIF that was not tapped since the last
        // resume.
        if (this.gifDrawable == null || !this.pendingStart) {
            return;
        }
        this.pendingStart = false;
        this.gifDrawable.start();
    }

    public void openEggLink(Context context) {
        // Does nothing if the popup is no longer showing, for example when the animation completes
        // after a dismiss.
        if (!isShowing()) {
            return;
        }
        if (LoginManager.getInstance(context).requireLogin(context)) {
            WebActivity.start(context, this.linkUrl, context.getString(R.string.title_hot_activity), context.getString(R.string.title_back), "from_latest_banner", true, true, false);
            // Dismissing after the launch also resets clickedOnce through the dismiss listener.
            dismiss();
        }
    }

    public void pauseGif() {
        if (this.gifDrawable != null) {
            // A paused GifDrawable keeps its frame position, so resumeGif continues from there.
            this.gifDrawable.pause();
        }
    }
}
