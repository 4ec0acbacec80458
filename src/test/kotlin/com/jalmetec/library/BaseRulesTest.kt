/*
 * Runs library helpers under Robolectric with a bare Application. Covered are news time labels,
 * duration text and parsing, count abbreviation, click and Rx throttling driven by the shadow
 * clock, preferences, FlowLayout placeholder modes, SwipeToLoadLayout run rules, the image option
 * table, the centre-top crop matrix and ActiveAble switching. Each test builds its own objects and
 * shares only the application from setUp.
 */
package com.jalmetec.library

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.AndroidThrottleFirst
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout
import com.midavel.base.utils.ArithUtil
import com.midavel.base.interfaces.ActiveAble
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.klibrary.widget.imageview.cropimageview.CropImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.global.ImageOptionInitial
import me.panpf.sketch.shaper.CircleImageShaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.concurrent.TimeUnit
import rx.subjects.PublishSubject

/**
 * The config swaps in a plain Application, so the app's own Application class is not used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRulesTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
    }

    @Test
    fun newsTimeSpanStepsFromJustNowToDate() {
        // Both instants are passed explicitly, so the labels do not depend on the real clock.
        // Calendar.set keeps the current milliseconds, but both values share them.
        val now = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 15, 12, 0, 0) }.timeInMillis
        // Under 60 s gives "刚刚", then minutes, hours and up to 6 days. 14 days back falls to
        // month-day, and the HasYear variant adds the year. A time in the previous year gets the
        // full date even though it is fewer than 200 days back.
        assertEquals("刚刚", TimeUtil.getNewsTimeSpanByNow(now - 59_000, now))
        assertEquals("5分钟前", TimeUtil.getNewsTimeSpanByNow(now - 5 * 60_000, now))
        assertEquals("23小时前", TimeUtil.getNewsTimeSpanByNow(now - 23 * 3_600_000L, now))
        assertEquals("6天前", TimeUtil.getNewsTimeSpanByNow(now - 6 * 86_400_000L, now))
        assertEquals("06-01", TimeUtil.getNewsTimeSpanByNow(now - 14 * 86_400_000L, now))
        assertEquals("2024-06-01", TimeUtil.getNewsTimeSpanByNowHasYear(now - 14 * 86_400_000L, now))
        val lastYear = Calendar.getInstance().apply { set(2023, Calendar.DECEMBER, 30, 12, 0, 0) }.timeInMillis
        assertEquals("2023-12-30", TimeUtil.getNewsTimeSpanByNow(lastYear, now))
    }

    @Test
    fun durationsAndParsing() {
        // 3665 s = 1 h 1 min 5 s, shown as 1:01:05 with the hour unpadded and the minutes padded.
        // A negative input gives 00:00, and an unparsable string gives 0. isNotBefore counts equal
        // months as not before.
        assertEquals("00:59", TimeUtil.getTimeStrBySecond(59))
        assertEquals("1:01:05", TimeUtil.getTimeStrBySecond(3665))
        assertEquals("00:00", TimeUtil.getTimeStrBySecond(-3))
        assertEquals(0L, TimeUtil.string2Millis("not a time"))
        assertTrue(TimeUtil.isNotBefore("2024-05", "2024-05", "yyyy-MM"))
        assertFalse(TimeUtil.isNotBefore("2024-06", "2024-05", "yyyy-MM"))
    }

    @Test
    fun countsShowInTenThousandsAndHundredMillions() {
        // 10 000 is the first value abbreviated. 12 999 gives 1.2万, not 1.3, and "34567" gives
        // 3.4万, so the decimal is cut, not rounded. A negative count shows "0", and a non-numeric
        // string comes back unchanged.
        assertEquals("9999", ArithUtil.formatCount(9_999))
        assertEquals("1万", ArithUtil.formatCount(10_000))
        assertEquals("1.2万", ArithUtil.formatCount(12_999))
        assertEquals("1.5亿", ArithUtil.formatCount(150_000_000))
        assertEquals("0", ArithUtil.formatCount(-1))
        assertEquals("3.4万", ArithUtil.formatCount("34567"))
        assertEquals("n/a", ArithUtil.formatCount("n/a"))
    }

    @Test
    fun throttledClickPassesOnlyOncePerHalfSecond() {
        var clicks = 0
        // Subclasses override onThrottleClick and calls go through onClick. The second immediate
        // click is dropped; after the shadow clock moves 600 ms, past the half-second window, the
        // next click passes.
        val listener = object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                clicks++
            }
        }
        val view = View(app)
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
        listener.onClick(view)
        assertEquals(2, clicks)
    }

    @Test
    fun throttledItemsPassOnlyOncePerWindow() {
        val passed = mutableListOf<Int>()
        val taps = PublishSubject.create<Int>()
        // The lifted operator keeps the first item of each 800 ms window: 1 passes, 2 falls inside
        // its window, and 3 arrives 900 ms later, so it passes.
        taps.lift(AndroidThrottleFirst<Int>(800L, TimeUnit.MILLISECONDS)).subscribe { passed += it }
        taps.onNext(1)
        taps.onNext(2)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(900))
        taps.onNext(3)
        assertEquals(listOf(1, 3), passed)
    }

    @Test
    fun prefsKeepValuesAndObjects() {
        // with, getInstance and get reach the same store: a value written through one is read
        // through another. remove brings the default back.
        Prefs.with(app).save("auto_play", false)
        Prefs.getInstance(app).put("KEY_SEVER_TIME", 42L)
        assertFalse(Prefs.get(app).getBoolean("auto_play", true))
        assertEquals(42L, Prefs.with(app).getLong("KEY_SEVER_TIME", 0))
        Prefs.with(app).remove("auto_play")
        assertTrue(Prefs.with(app).getBoolean("auto_play", true))

        // saveObject and getObject round-trip the object, and a key never saved gives null.
        Prefs.saveObject(app, "point", Point(3, "x"))
        assertEquals(Point(3, "x"), Prefs.getObject(app, "point", Point::class.java))
        assertNull(Prefs.getObject(app, "missing", Point::class.java))
    }

    /**
     * A data class, so assertEquals compares the restored object by value.
     */
    data class Point(val n: Int, val s: String)

    @Test
    fun flowLayoutShowsEmptyPlaceholderWhenContentIsEmpty() {
        /**
         * The empty listener reads the flag at call time, so changing empty and calling
         * checkContent re-evaluates the placeholder.
         */
        val layout = FlowLayout(app)
        layout.addView(TextView(app))
        var empty = true
        layout.setContentEmptyListener { empty }
        var tapped = -1
        layout.setPlaceHolderClickListener { _, mode -> tapped = mode }

        /**
         * Modes 0 and 2 both show the placeholder while content is empty. In mode 3 isError holds;
         * retry returns the mode to 0 and hands 3, the mode it left, to the placeholder listener.
         */
        layout.setMode(0)
        assertTrue(layout.isShowingPlaceHolder)
        layout.setMode(2)
        assertTrue(layout.isShowingPlaceHolder)
        empty = false
        layout.checkContent()
        assertFalse(layout.isShowingPlaceHolder)
        layout.setMode(3)
        assertTrue(layout.isError)
        layout.retry()
        assertEquals(0, layout.mode)
        assertEquals(3, tapped)
    }

    @Test
    fun swipeToLoadStartsOneRunAtATime() {
        val layout = SwipeToLoadLayout(app)
        var refreshes = 0
        var loads = 0
        layout.setOnRefreshListener { refreshes++ }
        layout.setOnLoadMoreListener { loads++ }
        // While a refresh runs, a load-more request is ignored. After stopLoading, setNoMore(true)
        // still blocks it; clearing that flag lets the next request start and count.
        layout.setRefreshing(true)
        layout.setLoadingMore(true)
        assertEquals(1, refreshes)
        assertEquals(0, loads)
        layout.stopLoading()
        layout.setNoMore(true)
        layout.setLoadingMore(true)
        assertEquals(0, loads)
        layout.setNoMore(false)
        layout.setLoadingMore(true)
        assertEquals(1, loads)
        assertTrue(layout.isLoadingMore)
    }

    @Test
    fun imageTypesGetTheirRegisteredOptions() {
        // Fills the type-to-options table; setOptions reads it, so this call comes first.
        ImageOptionInitial.initialImageOptionsArray()
        val view = NBAImageView(app)
        view.setOptions(8)
        assertEquals(R.drawable.default_header_130, view.options.loadingImage)
        assertTrue(view.options.shaper is CircleImageShaper)
        // 17 is registered twice; the later entry has no size cap
        view.setOptions(17)
        assertEquals(0, view.options.maxWidth)
        view.setOptions(22)
        assertNull(view.options.loadingStateImage)
        assertEquals(0, view.options.loadingImage)
        assertTrue(view.options.isCacheInDiskDisabled)
    }

    @Test
    fun centerTopCropKeepsTheTopEdgeAndCentre() {
        val view = CropImageView(app)
        // A 200×100 bitmap in a 100×100 view: scale = max(100/200, 100/100) = 1. Horizontal
        // centring gives (100 − 200) / 2 = −50, and the top edge stays at y = 0.
        view.setImageDrawable(BitmapDrawable(app.resources, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)))
        view.setCropType(CropImageView.CENTER_TOP)
        view.layout(0, 0, 100, 100)
        val values = FloatArray(9)
        view.imageMatrix.getValues(values)
        assertEquals(1f, values[Matrix.MSCALE_X], 0.001f)
        assertEquals(-50f, values[Matrix.MTRANS_X], 0.001f)
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f)
    }

    @Test
    fun activationWaitsForCanActiveButDeactivationAlwaysRuns() {
        val calls = mutableListOf<String>()
        var allowed = false
        val item = object : ActiveAble {
            var state: Boolean? = null
            override fun canActive() = allowed
            override fun onActive() { calls += "on" }
            override fun inActive() { calls += "in" }
            override fun setCurrentActive(active: Boolean?) { state = active }
            override fun isCurrentActive() = state
        }
        // With canActive false, setActive(true) changes nothing and the state stays null. Once
        // allowed, the first true calls onActive and the repeated true adds nothing. The false
        // then calls inActive, so exactly "on", "in" are recorded.
        item.setActive(true)
        assertNull(item.state)
        allowed = true
        item.setActive(true)
        item.setActive(true)
        item.setActive(false)
        assertEquals(listOf("on", "in"), calls)
    }
}
