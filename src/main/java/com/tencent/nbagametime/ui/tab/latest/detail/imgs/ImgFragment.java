/*
 * Shows one image page of the image viewer. The URL travels in the fragment arguments and Ion
 * loads it into the gesture view, showing a default drawable while loading and on error. The
 * progress view is hidden once loading ends. A tap on the image posts an OnImgClickEvent on the
 * default EventBus, and the hosting activity's updateToolbarState uses it to slide its bars out
 * and back.
 */
package com.tencent.nbagametime.ui.tab.latest.detail.imgs;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.OnImgClickEvent;
import com.tencent.nbagametime.ui.base.BaseFragment;
import com.tencent.nbagametime.ui.widget.GestureImageView;
import com.tencent.nbagametime.ui.widget.progress.ProgressView;

import org.greenrobot.eventbus.EventBus;

public class ImgFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    GestureImageView mImageIv;
    @BindView(R.id.progress_img)
    ProgressView mProgress;

    private String mUrl;
    private int mImgScale;

    /**
     * Stores the URL in the arguments bundle rather than a field, so it is still available when
     * the system recreates the fragment; onCreate reads it back under the same "url" key.
     */
    public static ImgFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        ImgFragment fragment = new ImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_single_photoview;
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mImgScale != 0) {
            if (mImgScale <= 100) {
                mImageIv.setScaleType(ImageView.ScaleType.CENTER);
            }
        }

        Ion.with(mImageIv).placeholder(R.drawable.latest_pic_default).error(R.drawable.latest_pic_default)
                .load(mUrl)
                .setCallback(new FutureCallback<ImageView>() {
                    @Override
                    public void onCompleted(Exception e, ImageView imageView) {
                        onImageLoadFailed(e, imageView);
                    }
                });
        mImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(v);
            }
        });
    }

    private void onImageLoadFailed(Exception e, ImageView imageView) {
        // The null check covers a call after the binding's unbind has cleared this field.
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    static void onImageClick(View v) {
        EventBus.getDefault().post(new OnImgClickEvent());
    }
}
