/*
 * Presents a horizontal list of video qualities over a backdrop that hides the whole view when
 * tapped. The adapter shares the items list, so setQuality refills that list in place and then
 * redraws. The binder reads onQualitySelected and currentPlayQuality only at each tap or bind, so
 * either can be set after construction.
 */
package com.midavel.video_player_ui.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.model.VideoQuality
import me.drakeet.multitype.MultiTypeAdapter

class QualitySelectedView : FrameLayout {

    val adapter: MultiTypeAdapter = MultiTypeAdapter()
    private val qualityListView: RecyclerView

    val items: MutableList<VideoQuality> = mutableListOf()

    var onQualitySelected: ((VideoQuality) -> Unit)? = null

    var currentPlayQuality: String? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_quality_list, this, true)
        qualityListView =
            view.findViewById(R.id.quality_list)
        val bg: ConstraintLayout =
            view.findViewById(R.id.quality_list_bg)
        bg.setOnClickListener(View.OnClickListener {
            this@QualitySelectedView.visibility =
                View.GONE
        })

        qualityListView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        qualityListView.adapter = adapter

        // The highlight compares name with currentPlayQuality, while the row shows sname, so the
        // value passed to setCurrentQuality must match name.
        adapter.register(VideoQuality::class.java, QualityItemBinder(
            { onQualitySelected?.invoke(it) },
            { it.name == currentPlayQuality }
        ))
        // Hands the same list object to the adapter, which is why setQuality clears and refills
        // items instead of passing a new list.
        adapter.items = items
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setQuality(list: List<VideoQuality>) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Only stores the value; rows repaint to show it at their next bind, for example after
     * setQuality.
     */
    fun setCurrentQuality(quality: String) {
        currentPlayQuality = quality
    }

}
