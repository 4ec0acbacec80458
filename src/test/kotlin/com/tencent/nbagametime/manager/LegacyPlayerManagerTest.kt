package com.tencent.nbagametime.manager

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.DialogUtil
import com.tencent.nbagametime.utils.FileUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyPlayerManagerTest {

    @Test
    fun mobilePlayConfirmAllowsMobilePlaybackAndClosesTheTip() {
        Utils.init(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = PlayerManager(activity, FrameLayout(activity), null, false, null, null)
        NetworkUtil.mobilePlayAllowed = false

        val dialog = DialogUtil.createPlayerDialog(activity, manager)
        dialog.show()
        dialog.findViewById<android.view.View>(R.id.btn_button2).performClick()

        assertTrue(NetworkUtil.mobilePlayAllowed)
        assertFalse(dialog.isShowing)
        NetworkUtil.mobilePlayAllowed = false
    }

    @Test
    fun updateApkCountsAsDownloadedOnlyAtItsFullSize() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val apk = File(com.jalmetec.library.utils.FileUtil.getFileDownloadDir(context), "nba1.0.apk")
        apk.parentFile?.mkdirs()
        apk.writeBytes(ByteArray(3))
        assertTrue(FileUtil.isFileComplete(context, "nba1.0.apk", 3))
        assertFalse(FileUtil.isFileComplete(context, "nba1.0.apk", 4))
        assertFalse(FileUtil.isFileComplete(context, "missing.apk", 0))
    }
}
