/*
 * Shows one zoomable image from a URL as a page of the image detail screen. The URL goes into the
 * fragment's arguments in newInstance and is read back in onCreate. onViewCreated wires the
 * display, tap and download-progress listeners before it starts the load. The listeners switch
 * between the placeholder with its progress text and the loaded image. Taps on either the image or
 * the placeholder toggle the host activity's bars. SaveHolder carries the views of the save
 * dialog, whose continue action saves the same URL into the download directory.
 */
package com.tencent.nbagametime.ui.latest.detail.imgs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.base.AbsFragment;
import com.jalmetec.library.utils.ExFileUtil;
import com.jalmetec.library.utils.Md5;
import com.jalmetec.library.utils.Utils;
import com.midavel.download.ImageDownloader;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;

import java.io.File;
import java.util.Collections;

import kotlin.Pair;
import kotlin.Unit;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.display.TransitionImageDisplayer;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DownloadProgressListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;
import me.panpf.sketch.zoom.ImageZoomer;

public class ImageFragment extends AbsFragment {
    /**
     * These four fields are assigned by ImageFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.iv_img)
    NBAImageView mImageView;
    @BindView(R.id.layout_place_holder)
    FrameLayout mPlaceHolderLayout;
    @BindView(com.jalmetec.function.R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    private String imageUrl;

    /**
     * Build pages only through this factory, because onCreate reads the URL back from the
     * arguments under the same key and fails if no arguments were set.
     */
    public static ImageFragment newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("ld_img_url", imgUrl);
        ImageFragment imageFragment = new ImageFragment();
        imageFragment.setArguments(args);
        return imageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments().getString("ld_img_url");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageView.setZoomEnabled(true);
        mImageView.getOptions().setDisplayer(new TransitionImageDisplayer());
        // Every callback checks each view for null because a load can finish or fail after unbind
        // has cleared the fields.
        mImageView.setDisplayListener(new DisplayListener() {

            @Override
            public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                if (mPlaceHolderLayout != null) {
                    mPlaceHolderLayout.setVisibility(View.GONE);
                }
                if (mImageView != null) {
                    mImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStarted() {
                if (mPlaceHolderLayout != null) {
                    mPlaceHolderLayout.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                if (mTvProgress != null) {
                    mTvProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ErrorCause errorCause) {
                // On failure the placeholder stays visible with its progress hidden, so a tap on
                // it still toggles the bars.
                if (mPlaceHolderLayout != null) {
                    mPlaceHolderLayout.setVisibility(View.VISIBLE);
                }
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mTvProgress != null) {
                    mTvProgress.setVisibility(View.GONE);
                }
                ToastUtils.show(R.string.load_failed);
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (mTvProgress != null) {
                    mTvProgress.setVisibility(View.GONE);
                }
            }
        });

        mImageView.getZoomer().setOnViewTapListener(new ImageZoomer.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The cast assumes the host is an LImgDetailActivity; any other host throws
                // ClassCastException.
                if (getActivity() != null) {
                    ((LImgDetailActivity) getActivity()).toggleBars();
                }
            }
        });

        mImageView.setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onUpdateDownloadProgress(int totalSize, int completedSize) {
                // Multiplying by 100f first keeps the fraction: 512 of 2048 bytes gives 51200 /
                // 2048 = 25, shown as "25%".
                int progress = (int) (completedSize * 100f / totalSize);
                if (mTvProgress != null) {
                    mTvProgress.setText(progress + "%");
                }
            }
        });

        // Posting defers the load until after onViewCreated returns, so every listener above is
        // already in place when it starts.
        mImageView.post(() -> loadImage());
        mPlaceHolderLayout.setOnClickListener(this::onPlaceHolderClick);
    }

    private void loadImage() {
        if (mImageView != null) {
            mImageView.loadImage(imageUrl);
        }
    }

    private void onPlaceHolderClick(View view) {
        if (getActivity() != null) {
            ((LImgDetailActivity) getActivity()).toggleBars();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_latest_img;
    }

    @Override
    protected void onFirstVisible() {

    }

    /**
     * The save dialog's continue button: closes the dialog and saves this page's picture into the
     * gallery, as the gallery screens' save button does (the file is named by the MD5 of its URL).
     */
    void saveWithWatermark(Dialog dialog, View view) {
        dialog.dismiss();
        // The completion callback is a Kotlin function, so the lambda must return Unit.INSTANCE;
        // it shows a long toast. The context is passed as a supplier and is fetched only when the
        // downloader needs it.
        ImageDownloader downloader = new ImageDownloader(Utils::getContext, () -> {
            ToastUtils.showLongToastSafe("图片已保存到相册");
            return Unit.INSTANCE;
        });
        String dir = ExFileUtil.getImageDownloadDir(Utils.getContext()).getPath();
        // A single pair of source URL and target path is passed; since the name comes from the
        // URL's MD5, saving the same URL again targets the same file.
        downloader.savePic(Collections.singletonList(
                new Pair<>(imageUrl, dir + File.separator + Md5.MD5(imageUrl) + ".png")));
    }

    /**
     * Its fields are filled by ImageFragment$SaveHolder_ViewBinding from the dialog's root view.
     */
    static class SaveHolder {
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.btn_cancel)
        TextView cancelBtn;
        @BindView(R.id.btn_goon)
        TextView goOnBtn;
        @BindView(R.id.dialog_view)
        LinearLayout layout;
    }
}
