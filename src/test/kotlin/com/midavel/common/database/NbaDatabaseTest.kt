/*
 * Uses an in-memory Room NbaDatabase to check that two inserted favourites stay as two rows.
 * Loading one by newsId, changing its count and calling update changes that row in place and adds
 * none.
 */
package com.midavel.common.database

import android.app.Application
import androidx.room.Room
import com.midavel.common.database.entitys.FavoriteNewsRoomEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NbaDatabaseTest {

    @Test
    fun newFavoritesGetTheirOwnIdsAndUpdatesKeepTheRow() {
        // In memory, so no state carries into other tests. Main-thread queries are allowed because
        // the DAO is called straight from the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NbaDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.favoriteNewsDao()
        dao.insert(FavoriteNewsRoomEntity(newsId = "n1", favCount = 3, favStatus = 1))
        dao.insert(FavoriteNewsRoomEntity(newsId = "n2", favCount = 0, favStatus = 1))

        val first = dao.getByNewsId("n1")!!
        first.favCount = 4
        // update matches the loaded row's key, so n1's count becomes 4 and no third row appears.
        dao.update(first)

        // Expects the order n1 then n2 from getAll, with favCount compared as Long.
        assertEquals(listOf("n1" to 4L, "n2" to 0L), dao.getAll().map { it.newsId to it.favCount })
        db.close()
    }
}
