package com.tencent.nbagametime.ui.adapter.multitype

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import com.tencent.nbagametime.model.beans.CommentRes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The legacy comment list's dividers, through the divider decoration the list screens build from
 * the adapter: a Label row and a comment have one, replies have none, none sits before the empty row or
 * under the last row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentListDividerTest {

    @Test
    fun dividersFollowTheRowKinds() {
        val context = RuntimeEnvironment.getApplication()
        val items = listOf(
            CommentRes.Label(), CommentRes.Comment(), CommentRes.Reply(), CommentRes.Reply(),
            CommentRes.Comment(), CommentRes.Empty()
        ).map { TypeItem(it, "") }
        val adapter = MultiTypeAdapter(items)
        val decoration = HorizontalDividerItemDecoration.Builder(context)
            .paintProvider(adapter).visibilityProvider(adapter).marginProvider(adapter).build()
        val parent = object : RecyclerView(context) {
            override fun getChildAdapterPosition(child: View): Int = child.tag as Int
        }
        parent.adapter = adapter

        val withDivider = items.indices.map { position ->
            val rect = Rect()
            decoration.getItemOffsets(rect, View(context).apply { tag = position }, parent, RecyclerView.State())
            rect.bottom > 0
        }
        assertEquals(listOf(true, true, false, false, false, false), withDivider)
    }
}
