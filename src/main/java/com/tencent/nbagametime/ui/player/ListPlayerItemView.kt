/*
 * A list item that shows a video cover and a player container, both sized to screen width at 16:9,
 * and plays its MediaItem inline when the list asks it to auto-play. autoPlay creates a binder if
 * none exists, gives it the current mediaData, and binds it into the container through
 * NbaPlayerManager. The player panel's operation provider forwards full-screen changes to the
 * fullScreen callback. canAutoPlay allows playback only when the view's parent is a RecyclerView,
 * and inActive unbinds the player. Set mediaData before autoPlay, because the binder reads it at
 * that moment.
 */
package com.tencent.nbagametime.ui.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.AutoPlayAble
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.isCanExposeInRecyclerView
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.function.flowmedia.newPlayer.NbaPlayerManager
import com.jalmetec.function.flowmedia.newPlayer.panel.ListViewPlayerPanel
import com.jalmetec.function.flowmedia.newPlayer.panel.PlayerOperationProvider
import com.jalmetec.function.flowmedia.newPlayer.player.NBAPlayerBinder
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.FavoriteHandelView

class ListPlayerItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActiveAble, AutoPlayAble {

  var coverView: NBAImageView2? = null
  var favHandle: FavoriteHandelView? = null
  var rootTargetView: FrameLayout? = null
  /**
   * Stays null until setCurrentActive is called, so callers can tell "never set" apart from false.
   */
  private var isCurrentActive: Boolean? = null
  override fun isCurrentActive() = isCurrentActive
  override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

  var mediaData: MediaItem? = null

  var binder: NBAPlayerBinder? = null

  /**
   * Receives the Boolean that the panel's provider passes on each full-screen toggle; nothing
   * happens if it is unset.
   */
  var fullScreen: ((Boolean) -> Unit)? = null

  init {
    val contentView =
      LayoutInflater.from(context).inflate(R.layout.layout_list_play_item, this, true)
    coverView = contentView.findViewById(R.id.img_video)
    favHandle = contentView.findViewById(R.id.fav_handle)
    rootTargetView = contentView.findViewById(R.id.playContainer)
    // Size the player container and cover to full width with a 16:9 height
    rootTargetView!!.apply {
      layoutParams?.apply {
        // For a 1080 px wide screen, 1080 / (16/9) = 607.5, and toInt truncates this to 607.
        val height = (ScreenUtil.getScreenWidth(context) / (16f / 9f)).toInt()
        width = org.jetbrains.anko.matchParent
        this.height = height
      }
    }
    coverView?.layoutParams?.apply {
      val height = (ScreenUtil.getScreenWidth(context) / (16f / 9f)).toInt()
      width = org.jetbrains.anko.matchParent
      this.height = height
    }
  }

  override fun autoPlay() {
    Log.e("autoPlay", (binder == null).toString())
    // The binder is reused across autoPlay calls, but its mediaItem is refreshed on every call.
    if (binder == null) {
      binder = NBAPlayerBinder(context)
    }
    binder?.mediaItem = mediaData
    val playerHandler = NbaPlayerManager.getPlayerHandler(context, "page_tag_comment")
    // The cast requires the context to be a ViewModelStoreOwner, or it throws.
    NbaPlayerManager.bindForList(playerHandler, binder!!, rootTargetView!!) {
      ListViewPlayerPanel(
        context,
        ViewModelProvider(
          context as ViewModelStoreOwner,
          object : ViewModelProvider.NewInstanceFactory() {
            // modelClass is ignored. If the owner's store already holds a PlayerOperationProvider,
            // get returns it and this factory is not called.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
              return PlayerOperationProvider(playerHandler).apply {
                setOnFullScreen {
                  fullScreen?.invoke(it)
                }
              } as T
            }
          }
        ).get(PlayerOperationProvider::class.java)
      )
    }
  }

  override fun canAutoPlay(): Boolean {
    if (parent is RecyclerView) {
      return isCanExposeInRecyclerView(1f)
    }
    return false
  }

  override fun onActive() {

  }



  override fun inActive() {
    // The binder object is kept after unbinding, so a later autoPlay binds it again.
    binder?.unbind()
  }

}
