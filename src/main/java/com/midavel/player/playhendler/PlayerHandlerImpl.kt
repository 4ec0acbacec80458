/*
 * Implements PlayerHandler over a MediaDataProvider and one player instance at a time. load
 * observes the provider's success, URL and error streams and then starts loading. Each URL that
 * arrives while the state is not Stop replaces the player, and the player's listener turns player
 * events into PlayerState changes and callbacks. The player's view goes into a black FrameLayout,
 * which exists only when a Context is passed to the constructor. State lives in one field and
 * changes only through updateState, which drops repeats before notifying onPlayerStateChange.
 */
package com.midavel.player.playhendler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.midavel.player.exoplayer.ExoMeidaPlayer
import com.midavel.player.playdataprovider.MediaDataProvider

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent

@SuppressLint("UnsafeExperimentalUsageError")
class PlayerHandlerImpl(context: Context? = null) : PlayerHandler {
	/**
	 * Application context, set on the first load and required by createPlayer.
	 */
	private var appContext: Context? = null
	private var player: IPlayer? = null
	override var playInfoListener: ((PlayInfo) -> Unit)? = null
	override var onUpdate: ((currentPosition: Long, duration: Long) -> Unit)? = null
	override var onSeekComplete: (() -> Unit)? = null
	override var preBinder: UnBindAble? = null
	override var viewModel: MediaDataProvider? = null
	override var onPlayerStateChange: ((status: PlayerState) -> Unit)? = null
	/**
	 * Starts as Stop; load moves it to Loading, so that URLs from the provider are played.
	 */
	override var state: PlayerState = PlayerState.Stop
	private var playerContainer: ViewGroup? = null
	/**
	 * True from seekTo until onSeekFinish, stop or release.
	 */
	override var isSeeking: Boolean = false
	val TAG: String = this.javaClass.simpleName
	/**
	 * Without a Context no container exists, so view returns null and player views are never
	 * attached.
	 */
	init {
		context?.let {
			val layout = FrameLayout(it)
			layout.backgroundColor = Color.BLACK
			playerContainer = layout
		}
	}

	override fun load(context: Context, viewModel: MediaDataProvider, position: Long) {
		// Returns silently if the context is not a LifecycleOwner, because the observers need one;
		// the state stays unchanged.
		val lifecycleOwner = context as? LifecycleOwner ?: return
		updateState(PlayerState.Loading)
		if (appContext == null) {
			appContext = context.applicationContext
		}
		this.viewModel = viewModel
		bindPlayDataProvider(viewModel, lifecycleOwner, position)
	}

	private fun bindPlayDataProvider(viewModel: MediaDataProvider, lifecycleOwner: LifecycleOwner, position: Long) {
		// The load position is for the first success only; the reload of a quality switch keeps
		// the position that switchSource stored.
		var startPosition = position
		viewModel.loadDataSuccess.observe(lifecycleOwner) {
			viewModel.tryToPlay(startPosition)
			startPosition = 0
		}
		viewModel.playerUrl.observe(lifecycleOwner) { playUrl ->
			playUrl?.let {
				Log.e(TAG, " start play url")
				// A URL delivered after stop is dropped, so a late provider response cannot
				// restart playback.
				if (state == PlayerState.Stop) {
					Log.e(TAG, "play url get but current  player status is stop")
					return@observe
				}
				startPlay(playUrl)
			}
		}

		viewModel.error.observe(lifecycleOwner) {
			it?.let {
				updateState(PlayerState.Error(it))
			}
		}

		viewModel.loadData()
	}

	/**
	 * Each new URL gets a fresh player: the old one is released and its view detached before the
	 * replacement is created.
	 */
	private fun startPlay(url: String) = run {
		Log.i(TAG, "playerUrl changed ,url: " + url)
		// Detaching the old view keeps the container holding a single player view.
		player?.release()
		player?.getView()?.let {
			(it.parent as? ViewGroup)?.removeView(it)
		}
		player = null
		createPlayer()
		player?.let {
			it.dataSource = url
			it.prepareAsync()
		}
		false
	}


	override fun playUrl(url: String, reCreatePlayer: Boolean) {
		if (reCreatePlayer) {
			// stop sets the state to Stop, then stops and clears the provider before the new
			// player is made.
			this.stop()
			this.createPlayer()
		} else {
			if (player != null) {
				// reset keeps the existing player and its view in the container.
				player!!.reset()
			} else {
				this.createPlayer()
			}
		}
		player?.let {
			it.dataSource = url
			it.prepareAsync()
		}
	}

	/**
	 * Needs appContext from load, because the non-null assertion fails otherwise. The listener
	 * maps player events to states: prepared to Prepare, first rendered frame to Playing,
	 * completion to Complete, error to Error.
	 */
	private fun createPlayer() {
		val listener = object : IPlayerListener {
			override fun onPrepare(iPlayer: IPlayer) {
				updateState(PlayerState.Prepare)
			}

			override fun onBufferUpdate(iPlayer: IPlayer, second: Long) {
				// The reported value is passed as the position argument of onUpdate, paired with
				// the current duration.
				onUpdate?.invoke(second, iPlayer.getDuration())
			}

			override fun onVideoRenderingStart(iPlayer: IPlayer) {
				updateState(PlayerState.Playing)
			}

			override fun onComplete(iPlayer: IPlayer) {
				updateState(PlayerState.Complete)
				viewModel?.nextPlayTime = null
			}

			override fun onError(iPlayer: IPlayer, message: String) {
				updateState(PlayerState.Error(IPlayerError(message)))
			}

			override fun onSeekFinish(iPlayer: IPlayer) {
				// The callback runs before isSeeking is cleared, so it still sees true.
				onSeekComplete?.invoke()
				isSeeking = false
			}

			override fun onBufferStart() {
				playInfoListener?.invoke(PlayInfo.BufferStart)
			}

			override fun onBufferEnd() {
				playInfoListener?.invoke(PlayInfo.BufferEnd)
			}
		}
		val player = ExoMeidaPlayer(this.appContext!!, listener )
		this.player = player
		val view = player.getView()
		// With no view, nothing is added to the container.
		if (view == null) return
		this.playerContainer?.let {
			it.addView(view, matchParent, matchParent)
		}
	}

	override val view: View?
		get() = playerContainer

	override fun setStreamMute(isMute: Boolean) {
		player?.setStreamMute(isMute)
	}

	override var dataSource: String?
		get() = player?.dataSource
		set(value) {
			// null is stored as an empty string; with no player the value is discarded.
			player?.dataSource = value ?: ""
		}

	override val duration: Long?
		get() {
			// Falls back to 0 when there is no player; currentPosition and endPosition do the
			// same.
			return player?.getDuration() ?: 0
		}

	override val currentPosition: Long?
		get() = player?.getCurrentPosition() ?: 0

	/**
	 * Always 0.
	 */
	override val startPosition: Long?
		get() = 0

	override val endPosition: Long?
		get() = player?.getDuration() ?: 0

	/**
	 * null, not false, when no player exists.
	 */
	override val isPrepare: Boolean?
		get() = player?.isPrepare

	override fun start() {
		player?.start()
		Log.i(TAG, "start")
		// Only a paused state moves to Playing here; after preparation, Playing comes from the
		// rendering-start callback.
		if (state == PlayerState.Pause) {
			updateState(PlayerState.Playing)
		}
	}

	/**
	 * Unlike stop, release leaves the state unchanged and does not call the provider's stop, so a
	 * later URL from the provider still starts playback.
	 */
	override fun release() {
		player?.release()
		player?.getView()?.let {
			(it.parent as? ViewGroup)?.removeView(it)
		}
		player = null
		this.isSeeking = false
		viewModel?.clear()
	}

	override fun pause() {
		// Ignored unless the state is Playing, for example during Loading or Prepare.
		if (state == PlayerState.Playing) {
			Log.i(TAG, "pause")
			player?.pause()
			updateState(PlayerState.Pause)
		}
	}

	override fun stop() {
		Log.i(TAG, "stop")
		// Stop is set first; from then on the URL observer ignores new URLs until load sets
		// Loading again.
		updateState(PlayerState.Stop)
		player?.release()
		viewModel?.stop()
		player?.getView()?.let {
			(it.parent as? ViewGroup)?.removeView(it)
		}
		player = null
		viewModel?.clear()
		this.isSeeking = false
	}

	override fun seekTo(mSec: Long) {
		player?.seekTo(mSec)
		// The flag is set even with no player and stays set until stop or release.
		isSeeking = true
	}

	override fun toggleProviderUrl(index: Int) {
		// Passes the current position, or 0 with no player; for example, at position 42000,
		// switching to index 1 calls switchSource(1, 42000).
		viewModel?.switchSource(index, currentPosition ?: 0L)
	}

	override fun setSpeed(speed: Float) {
		player?.setSpeed(speed)
	}

	override fun isPlaying(): Boolean {
		return player?.isPlaying() ?: false
	}

	private fun updateState(newState: PlayerState) {
		// The singleton states compare by identity, so repeats are dropped. Error is a plain
		// class, so each new Error instance is always delivered, even with the same message.
		if (newState == state) return
		Log.i(TAG, "playerStatus = " + newState)
		state = newState
		onPlayerStateChange?.let { it.invoke(state) }
	}
}
