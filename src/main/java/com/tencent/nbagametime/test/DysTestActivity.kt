/*
 * Screen that fills a vertical RecyclerView with ten TestPlay rows drawn by
 * Dark_FlowPlayItemBinder. It also sets up a player delegate bound to the activity lifecycle and a
 * RecyclerListPlayHelper attached to the list. All the setup happens once in onCreate.
 */
package com.tencent.nbagametime.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.video_player_ui.binder.FlowPlayBinder
import com.midavel.video_player_ui.player.DysPlayer
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.Dark_FlowPlayItemBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class DysTestActivity : AppCompatActivity() {
    /**
     * Nullable, and assigned in onCreate once the list is found.
     */
    var helper: RecyclerListPlayHelper? = null
    lateinit var listView: RecyclerView
    lateinit var player: ShortVideoPlayerDelegate
    private lateinit var playerBinder: FlowPlayBinder
    val adapter = MultiTypeAdapter()
    val items = Items()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dys_test)
        listView = findViewById(R.id.recycler_view)
        player = ShortVideoPlayerDelegate(this, DysPlayer(this))
        player.bindLifecycle(this)
        playerBinder = FlowPlayBinder(this)
        listView.layoutManager = LinearLayoutManager(this)
        helper = RecyclerListPlayHelper(listView)
        // The adapter keeps this same Items object, so rows added to it later show after a notify.
        adapter.items = items
        listView.adapter = adapter
        // Every TestPlay row gets the same playerBinder instance through this lambda.
        adapter.register(TestPlay::class.java, Dark_FlowPlayItemBinder { playerBinder })

        items.addAll(
            arrayListOf(
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay(),
                TestPlay()
            )
        )
        // Needed because the ten rows were added after the adapter was attached, and the adapter
        // is not told of them otherwise.
        adapter.notifyDataSetChanged()
    }
}
