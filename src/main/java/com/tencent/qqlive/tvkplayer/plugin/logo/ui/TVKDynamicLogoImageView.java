/*
 * Places one downloaded logo bitmap over the video. prepare loads the image into a
 * TVKLogoImageView, calculate maps the logo's configured box from video coordinates to view
 * pixels, and flush attaches the view to the container with top and right margins. The mAdded flag
 * records whether the logo should be on screen, and the update methods store new sizes, scale mode
 * or container but re-run flush only while it is set. Public entry points are synchronized, and
 * view changes run on the main thread, either directly or posted there.
 */
package com.tencent.qqlive.tvkplayer.plugin.logo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.tvkplayer.plugin.logo.utils.TVKLogoDownload;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLogUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKThreadUtil;
import com.tencent.qqlive.tvkplayer.vinfo.common.TVKLogoInfo;

public class TVKDynamicLogoImageView implements ITVKDynamicLogoView {
	private static final String TAG = "DynamicsLogo[TVKDynamicLogoImageView]";
	private Context mCtx;
	private TVKLogoImageView mView;
	private TVKLogoInfo mLogo;
	private ViewGroup mVg;
	private int mVideoW;
	private int mVideoH;
	private int mViewH;
	private int mViewW;
	private int mScale;
	private int mMode = 0;
	private boolean mAdded = false;

	public TVKDynamicLogoImageView(Context ctx, TVKLogoInfo logo, int scale) {
		mCtx = ctx;
		mLogo = logo;
		mView = new TVKLogoImageView(ctx);
		mScale = scale;
	}

	@Override
	public void prepare() throws IllegalStateException {
		TVKLogUtil.i(TAG, "TVKDynamicLogoImageView prepare.");
		// Downloads using the plain URL, the HTTPS URL, the MD5 and the id. On failure the view
		// just stays empty, because placement never waits for the bitmap.
		new TVKLogoDownload(mCtx, new TVKLogoDownload.CallBack() {
			@Override
			public void onSuccess(Bitmap bmp) {
				TVKLogUtil.i(TAG, "dynamic logo download onSuccess.");
				mView.setBitmap(bmp);
				mView.setImageBitmap(bmp);
			}

			@Override
			public void onFailure(int iError) {
				TVKLogUtil.i(TAG, "dynamic logo download onFailure.");
			}
		}).execute(mLogo.getLogoUrl(), mLogo.getLogoHttpsUrl(), mLogo.getMd5(), String.valueOf(mLogo.getId()));
	}

	private boolean flush() {
		final ViewGroup vg = mVg;
		TVKLogUtil.i(TAG, "flush, vg:" + vg + ", mVideoW:" + mVideoW + ", mVideoH:" + mVideoH + ", mViewH:" + mViewH + ", mViewW:" + mViewW);
		// Nothing is placed until a container and all four sizes are positive; mAdded stays set,
		// so a later size update calls flush again.
		if (vg == null || mVideoW <= 0 || mVideoH <= 0 || mViewH <= 0 || mViewW <= 0) {
			return false;
		}
		LogoShowInfo info = calculate(mLogo, mScale);
		final FrameLayout.LayoutParams viewparas = new FrameLayout.LayoutParams((int) info.mWidth, (int) info.mHeight);
		// With RIGHT|TOP gravity, the right margin is mRightX, so the logo's x is measured from
		// the view's right edge and y from its top.
		viewparas.setMargins(0, (int) info.mRightY, (int) (info.mRightX), 0);
		viewparas.gravity = Gravity.RIGHT | Gravity.TOP;
		TVKLogUtil.i(TAG, "logoW=" + info.mWidth + "::logoH" + info.mHeight + "x=" + info.mRightX + "y=" + info.mRightY);

		// The view is detached from any parent before it is re-added, since a View can have only
		// one parent; off the main thread the same steps are posted.
		if (Looper.getMainLooper() == Looper.myLooper()) {
			if (mView.getParent() != null) {
				((ViewGroup) mView.getParent()).removeView(mView);
				vg.addView(mView, viewparas);
			} else {
				vg.removeView(mView);
				vg.addView(mView, viewparas);
			}
		} else {
			TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (mView.getParent() != null) {
						((ViewGroup) mView.getParent()).removeView(mView);
						vg.addView(mView, viewparas);
					} else {
						vg.removeView(mView);
						vg.addView(mView, viewparas);
					}
				}
			});
		}
		return true;
	}

	@Override
	synchronized public void updateVideoWH(int iWidth, int iHeight) {
		if (mVideoH != iHeight || mVideoW != iWidth) {
			mVideoH = iHeight;
			mVideoW = iWidth;
			if (mAdded) {
				TVKLogUtil.i(TAG, "updateVideoWH, width:" + iWidth + ", height:" + iHeight);
				flush();
			}
		}
	}

	@Override
	synchronized public void updateViewWH(int iWidth, int iHeight) {
		if (mViewH != iHeight || mViewW != iWidth) {
			mViewH = iHeight;
			mViewW = iWidth;
			if (mAdded) {
				// The logo is detached at once while mAdded stays true. The posted re-attach
				// checks mAdded again under the lock, because removeLogo may run before the
				// runnable does.
				_removeLogo();
				TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
					@Override
					public void run() {
						synchronized (TVKDynamicLogoImageView.this) {
							if (mAdded) {
								TVKLogUtil.i(TAG, "updateViewWH flush");
								flush();
							}
						}
					}
				});
			}
		}
	}

	@Override
	synchronized public void updatePlayerSurfaceScaleMode(int iMode) {
		if (mMode != iMode) {
			mMode = iMode;
			if (mAdded) {
				TVKLogUtil.i(TAG, "updatePlayerSurfaceScaleMode flush");
				flush();
			}
		}
	}

	@Override
	synchronized public void updataView(ViewGroup vg) {
		if (mVg == vg) {
			return;
		}
		if (!mAdded) {
			mVg = vg;
			return;
		}
		// removeLogo clears mAdded. The flag is cleared again below because, when the old
		// container was null, removeLogo is skipped and addLogo would otherwise return early.
		if (mVg != null) {
			removeLogo();
		}
		mVg = vg;
		if (mVg != null) {
			mAdded = false;
			addLogo();
		}
	}

	// 计算logo的位置映射
	private LogoShowInfo calculate(TVKLogoInfo logoInfo, int scale) {
		LogoShowInfo info = new LogoShowInfo();
		float rightX = 0;
		float rightY = 0;
		float width = 0;
		float height = 0;
		int alpha = 0;
		if (mVideoH > 0 && mVideoW > 0 && logoInfo != null) {
			float viewRatioW = (float) mViewW / mVideoW;
			float viewRatioH = (float) mViewH / mVideoH;
			float temp = mVideoH > mVideoW ? mVideoW : mVideoH;
			// For example, 1080p video with a scale of 1080 gives a scalefactor of 1.0.
			float scalefactor = temp / scale;

			// mViewH > mViewW 竖屏， mViewH = mViewW 正方形， mViewH < mViewW 横屏
			if (viewRatioW - viewRatioH > 0.001) {
				//view比视频更加偏横屏
				alpha = logoInfo.getAlpha();
				// the mapping depends on the player's surface scale mode
				if (mMode == 6) {
					// ratio works out to mVideoH / mVideoW; for example, 1080 / 1920 = 0.5625
					// shrinks the size and offsets further.
					float ratio = mViewH / ((float) mVideoW / mVideoH * mViewH);
					width = logoInfo.getWidth() * viewRatioH * scalefactor * ratio;
					height = logoInfo.getHeight() * viewRatioH * scalefactor * ratio;
					rightX = logoInfo.getX() * viewRatioH * scalefactor * ratio + (mViewW - mVideoW * viewRatioH * ratio) / 2;
					rightY = viewRatioH * logoInfo.getY() * scalefactor * ratio;
				} else if (mMode == 2) {
					width = logoInfo.getWidth() * viewRatioW * scalefactor;
					height = logoInfo.getHeight() * viewRatioW * scalefactor;
					rightX = logoInfo.getX() * viewRatioW * scalefactor;
					rightY = viewRatioW * logoInfo.getY() * scalefactor;
				} else {
					width = logoInfo.getWidth() * viewRatioH * scalefactor;
					height = logoInfo.getHeight() * viewRatioH * scalefactor;
					rightX = logoInfo.getX() * viewRatioH * scalefactor + (mViewW - mVideoW * viewRatioH) / 2;
					rightY = viewRatioH * logoInfo.getY() * scalefactor;
				}
			} else {
				//view比视频更加偏竖屏
				width = logoInfo.getWidth() * viewRatioW * scalefactor;
				height = logoInfo.getHeight() * viewRatioW * scalefactor;
				alpha = logoInfo.getAlpha();
				rightX = logoInfo.getX() * viewRatioW * scalefactor;
				rightY = viewRatioW * logoInfo.getY() * scalefactor + (mViewH - mVideoH * viewRatioW) / 2;
			}
		}

		info.mWidth = width;
		info.mHeight = height;
		info.mAlpha = alpha;
		info.mRightX = rightX;
		info.mRightY = rightY;

		return info;
	}

	private static class LogoShowInfo {
		private float mWidth = 0;
		private float mHeight = 0;
		private float mRightX = 0;
		private float mRightY = 0;
		private int mAlpha = 100;
	}

	@Override
	synchronized public void addLogo() {
		if (mAdded) {
			return;
		}
		mAdded = true;
		TVKLogUtil.i(TAG, "addLogo flush");
		flush();
	}

	/**
	 * Detaches the view without touching mAdded, which lets updateViewWH hide the logo while it
	 * still counts as added.
	 */
	private void _removeLogo() {
		final ViewGroup vg = mVg;
		if (vg == null) {
			return;
		}
		if (Looper.getMainLooper() == Looper.myLooper()) {
			vg.removeView(mView);
		} else {
			TVKThreadUtil.postRunnableOnMainThread(new Runnable() {
				@Override
				public void run() {
					vg.removeView(mView);
				}
			});
		}
	}

	@Override
	synchronized public void removeLogo() {
		if (!mAdded) {
			return;
		}
		mAdded = false;
		TVKLogUtil.i(TAG, "removeLogo flush");
		_removeLogo();
	}

}
