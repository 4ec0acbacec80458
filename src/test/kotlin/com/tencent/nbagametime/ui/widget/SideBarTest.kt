package com.tencent.nbagametime.ui.widget

import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SideBarTest {

    @Test
    fun slidingOverTheIndexReportsEachNewLetterOnce() {
        val bar = SideBar(ApplicationProvider.getApplicationContext())
        SideBar.letters = arrayOf("A", "B", "C", "D")
        bar.layout(0, 0, 20, 400)
        val touched = mutableListOf<String>()
        bar.setOnTouchingLetterChangedListener { touched.add(it) }

        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 90f,
                MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_UP to 250f, MotionEvent.ACTION_DOWN to 390f)) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, action, 5f, y, 0))
        }

        assertEquals(listOf("A", "C", "D"), touched)
    }
}
