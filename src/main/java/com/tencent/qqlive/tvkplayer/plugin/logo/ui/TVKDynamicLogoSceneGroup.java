/*
 * Holds the scenes of one logo group, built from its config with the group's shared scale, and
 * passes every lifecycle and layout call on to them. start gives each scene the group's duration
 * and repeat count. flush checks the group's stream filter first, so a group tied to particular
 * streams updates only while one of them is playing.
 */
package com.tencent.qqlive.tvkplayer.plugin.logo.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.plugin.logo.config.TVKLogoCommonDefine;

public class TVKDynamicLogoSceneGroup {
	private TVKLogoCommonDefine.SceneGroup mGroup;
	private TVKDynamicLogoScene mScenes[];

	public TVKDynamicLogoSceneGroup(Context ctx, TVKLogoCommonDefine.SceneGroup scenegroup, int playerType) throws Exception {
		if (scenegroup == null || scenegroup.scenes == null || scenegroup.scenes.length <= 0) {
			throw new IllegalArgumentException();
		}

		mGroup = scenegroup;
		mScenes = new TVKDynamicLogoScene[scenegroup.scenes.length];
		for (int i = 0; i < scenegroup.scenes.length; i++) {
			mScenes[i] = new TVKDynamicLogoScene(ctx, scenegroup.scenes[i], scenegroup.scale);
		}
	}

	public void prepare() throws IllegalStateException {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.prepare();
			}
		}
	}

	public void start(long now) throws IllegalArgumentException {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				// run mode 1 times the scenes by play position instead of wall clock
				elem.start(mGroup.runMode == 1 ? 0 : now, mGroup.durationSec, mGroup.repeat);
			}
		}
	}

	public void pause() {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.pause();
			}
		}
	}

	public void flush(long playTime, long now, String streamId, String playerStreamId) {
		// An empty or absent stream list applies the group to all streams.
		if (mGroup.stream != null && mGroup.stream.length > 0) {
			// type 1 matches the player's stream id, type 0 the given stream id
			if (mGroup.type == 1) {
				streamId = playerStreamId;
			} else if (mGroup.type != 0) {
				return;
			}
			int i = 0;
			for (i = 0; i < mGroup.stream.length; i++) {
				if (mGroup.stream[i].equals(streamId)) {
					break;
				}
			}
			if (i == mGroup.stream.length) {
				return;
			}
		}

		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.flush(playTime, now);
			}
		}
	}

	public void updateViewWH(int iWidth, int iHeight) {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.updateViewWH(iWidth, iHeight);
			}
		}
	}

	public void updateVideoWH(int iWidth, int iHeight) {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.updateVideoWH(iWidth, iHeight);
			}
		}
	}

	public void updateView(ViewGroup vg) {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.updateView(vg);
			}
		}
	}

	public void updatePlayerSurfaceScaleMode(int iScaleMode) {
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.updatePlayerSurfaceScaleMode(iScaleMode);
			}
		}
	}

	public void resetStartTime() {
		// After this, each scene times itself by playTime until start is called again.
		for (TVKDynamicLogoScene elem : mScenes) {
			if (elem != null) {
				elem.resetStartTime();
			}
		}
	}
}
