package com.midavel.video_player_ui.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.R
import kotlin.math.abs

/**
 * A SeekBar that draws chapter start marks, vibrates near chapter starts while dragging, and snaps
 * to a nearby start on release. Chapter starts are multiplied by 1000 to match progress and
 * totalDuration units.
 */
class ChapterSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    // --- Public API ---
    private var onChapterChangeListener: ((Pair<Int, Long>) -> Unit)? = null
    private var onChapterRangeListener: ((ChaptersItem?, Int) -> Unit)? = null

    fun setOnChapterChangeListener(listener: ((Int, Long) -> Unit)?) {
        // The two-argument listener is wrapped to take a Pair. Passing null clears it.
        onChapterChangeListener = listener?.let { { pair: Pair<Int, Long> -> it(pair.first, pair.second) } }
    }

    fun setOnChapterRangeListener(listener: (ChaptersItem?, Int) -> Unit) {
        onChapterRangeListener = listener
    }

    // --- Core Properties ---
    private var chapters: List<ChaptersItem>? = null
    private var totalDuration: Long = 0
    private var currentChapter: ChaptersItem? = null
    private var currentChapterIndex: Int = -1

    // --- Visuals ---
    private val chapterMarkColor = 0xFFFFFFFF.toInt()
    private val chapterMarkWidth = context.dpToPx(2f)
    private val chapterPaint = Paint().apply {
        color = chapterMarkColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // --- Animation ---
    private var currentAnimation: ValueAnimator? = null
    private val snapAnimationDuration = 200L
    private val snapThreshold = 0.05f
    private val snapOvershootThreshold = 0.02f

    // --- Haptics ---
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val vibrationDuration = 30L
    private val vibrationAmplitude = 80

    // --- State Tracking ---
    private var lastCheckPosition: Long = 0
    var isBeingDragged = false
    private var lastChapterIndex: Int? = null

    // --- Configuration ---
    private val chapterDetectionSensitivity = 0.01f
    private val minDistanceForDetection = 0.02f

    /** Sets chapters and total duration. */
    fun setChapters(chapters: List<ChaptersItem>?, totalDuration: Long) {
        this.chapters = chapters
        // Clamped to at least 1 so the ratio divisions below never divide by zero.
        this.totalDuration = totalDuration.coerceAtLeast(1)
        this.max = totalDuration.toInt() // Ensure Seek Bar max matches total duration
        invalidate()
        // Re-resolves the chapter at position 0 and notifies the range listener if it differs.
        updateCurrentChapter(0) // Initialize current chapter
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawChapterMarks(canvas)
    }

    private fun drawChapterMarks(canvas: Canvas) {
        val chapters = this.chapters ?: return
        if (chapters.isEmpty() || totalDuration <= 0) return

        val totalWidth = width - paddingLeft - paddingRight
        val startX = paddingLeft.toFloat()

        chapters.forEach { chapter ->
            val chapterStartPosition = (chapter.start?.times(1000L) ?: 0L)
            // Calculate ratio based on total duration
            val ratio = chapterStartPosition.toFloat() / totalDuration
            // Example: width 400, padding 16 each side gives totalWidth 368 and startX
            // 16. A chapter at half the duration is drawn at x = 16 + 184 = 200.
            val xPosition = startX + ratio * totalWidth
            // Draw the mark
            canvas.drawRect(
                xPosition - chapterMarkWidth / 2,
                0f, // Top
                xPosition + chapterMarkWidth / 2,
                height.toFloat(), // Bottom
                chapterPaint
            )
        }
    }

    // --- Progress and Chapter Logic ---

    /**
     * Called externally when the progress changes (e.g., from user interaction or playback).
     * Updates the current chapter tracking and potentially triggers haptic feedback.
     */
    fun onProgressChanged(progress: Long, fromUser: Boolean) {
        // Haptics only fire for user drags. Playback updates just track the chapter.
        if (fromUser && isBeingDragged) {
            checkPassedChapter(progress)
        }
        updateCurrentChapter(progress)
    }

    private fun checkPassedChapter(currentProgress: Long) {
        val chapters = this.chapters ?: return
        if (chapters.isEmpty()) return

        val progressDiff = abs(currentProgress - lastCheckPosition)
        // Only check if moved significantly since last check
        if (progressDiff / totalDuration.toFloat() < minDistanceForDetection) {
            return
        }
        // This is updated only after the threshold passes, so several small moves add up to one
        // check.
        lastCheckPosition = currentProgress

        // Find the chapter index closest to the current progress within sensitivity
        val closestChapterIndex = findClosestChapterIndex(currentProgress)

        if (closestChapterIndex != null) {
            // Close to a chapter start
            provideHapticFeedback()
            onChapterChangeListener?.invoke(Pair(closestChapterIndex, currentProgress))
            lastChapterIndex = closestChapterIndex // Update the last triggered chapter
        }
    }

    // Finds the index of the chapter whose start time is closest to currentProgress
    // and within the detection sensitivity threshold.
    private fun findClosestChapterIndex(currentProgress: Long): Int? {
        val chapters = this.chapters ?: return null
        if (chapters.isEmpty()) return null

        var closestIndex = 0
        // This is a linear scan over the list as given. On ties the lower index wins because the
        // comparison is strict.
        var minDiff = abs((chapters[0].start?.times(1000L) ?: 0L) - currentProgress)

        for (i in 1 until chapters.size) {
            val start = chapters[i].start?.times(1000L) ?: 0L
            val diff = abs(start - currentProgress)

            if (diff < minDiff) {
                minDiff = diff
                closestIndex = i
            }
        }

        // Check if the minimum difference is within the sensitivity threshold relative to total duration
        val threshold = totalDuration * chapterDetectionSensitivity
        // Strictly inside 1% of the total. With 600000, a start must be under 6000 away.
        return if (minDiff < threshold) {
            closestIndex
        } else {
            null // No chapter start is close enough
        }
    }

    /** Updates the currently active chapter based on the given progress. */
    fun updateCurrentChapter(currentProgress: Long) {
        // With null chapters the previous chapter state is kept and no callback fires.
        val chapters = this.chapters ?: return // Need chapters to find current
        if (chapters.isEmpty()) {
            // Notifies only once, on the change to an empty list.
            if (currentChapter != null || currentChapterIndex != -1) {
                currentChapter = null
                currentChapterIndex = -1
                onChapterRangeListener?.invoke(null, -1)
            }
            return
        }


        val foundChapterResult = findChapterAtProgressWithIndex(currentProgress)
        val foundChapter = foundChapterResult.first
        val foundIndex = foundChapterResult.second
        // Update only if the chapter or its index has changed
        if (foundChapter != currentChapter || foundIndex != currentChapterIndex) {
            currentChapter = foundChapter
            currentChapterIndex = foundIndex
            onChapterRangeListener?.invoke(foundChapter, foundIndex)
        }
    }

    // Finds the chapter containing the given progress and its index.
    private fun findChapterAtProgressWithIndex(progress: Long): Pair<ChaptersItem?, Int> {
        val chapters = this.chapters ?: return Pair(null, -1)
        if (chapters.isEmpty()) return Pair(null, -1)

        // Sorting means the returned index counts positions in the start-ordered list, not in the
        // list passed to setChapters. A null start sorts as 0.
        val sortedChapters = chapters.sortedBy { it.start ?: 0L }

        for (i in sortedChapters.indices) {
            val chapter = sortedChapters[i]
            val start = chapter.start?.times(1000L) ?: 0L

            // Check if progress is within the chapter's range [start, nextStart)
            if (i == sortedChapters.size - 1) {
                // Last chapter: check if progress is >= its start time
                if (progress >= start) {
                    return Pair(chapter, i)
                }
            } else {
                // A null next start counts as 0, which gives this chapter an empty range.
                val nextStart = sortedChapters[i + 1].start?.times(1000L) ?: 0L
                if (progress >= start && progress < nextStart) {
                    return Pair(chapter, i)
                }
            }
        }

        // Reached when progress lies before the first start.
        return Pair(null, -1) // Progress not within any chapter
    }

    // --- Haptic Feedback ---

    private fun provideHapticFeedback() {
        if (vibrator.hasVibrator()) {
            // VibrationEffect needs API 26. The amplitude 80 falls in the 1 to 255 range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        vibrationDuration,
                        vibrationAmplitude
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(vibrationDuration)
            }
        }
    }

    // --- Touch Handling & Snapping ---

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isBeingDragged = true
                currentAnimation?.cancel() // Stop snapping animation on touch down
                lastChapterIndex = null   // Reset last triggered chapter index
                // The distance for detection is measured from where this drag begins.
                lastCheckPosition = progress.toLong() // Reset check position to current progress
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isBeingDragged = false
                // This runs before the base class handles the same event.
                handleSnapToChapter() // Attempt to snap on touch up/cancel
            }
        }
        // The base class handles the seek interaction itself
        return super.onTouchEvent(event)
    }

    private fun handleSnapToChapter() {
        val chapters = this.chapters ?: return
        if (chapters.isEmpty() || totalDuration <= 0) return

        currentAnimation?.cancel() // Ensure no other animation is running

        val currentPosition = progress.toLong()

        // Try to snap to the nearest chapter start
        findNearestChapter(currentPosition)?.let { targetPosition ->
            Log.d("ChapterSeekBar", "Snapping from $currentPosition to $targetPosition")
            startSnapAnimation(targetPosition)
        } ?: run {
            Log.d("ChapterSeekBar", "No chapter within threshold")
            // No snap target found, do nothing
        }
    }

    // Finds the start position of the nearest chapter within the snap threshold.
    private fun findNearestChapter(currentPosition: Long): Long? {
        val chapters = this.chapters ?: return null
        if (chapters.isEmpty()) return null


        // On ties the first chapter in list order wins.
        val nearestChapter = chapters.minByOrNull { chapter ->
            val start = chapter.start?.times(1000L) ?: 0L
            abs(start - currentPosition)
        }

        val nearestPosition = nearestChapter?.start?.times(1000L) ?: 0L

        val threshold = totalDuration * snapThreshold
        // The 5% window is inclusive. With 600000, a start up to 30000 away is a target.
        return if (abs(nearestPosition - currentPosition) <= threshold) {
            nearestPosition
        } else {
            null // Nearest chapter is too far
        }
    }

    // Animates the seek bar progress towards the target chapter position.
    private fun startSnapAnimation(targetChapter: Long) {
        val currentPosition = progress.toLong()
        // Ensure target is within bounds
        val targetPosition = targetChapter.coerceIn(0, totalDuration).toInt()

        // Calculate overshoot factor
        val overshoot = if (abs(currentPosition - targetChapter) < totalDuration * snapOvershootThreshold) {
            if (currentPosition < targetChapter) 1.05f else 0.95f
        } else {
            1.0f // No overshoot when far from the target
        }.coerceAtLeast(0f) // Ensure valid float range


        val animator = ValueAnimator.ofInt(progress, targetPosition).apply {
            duration = calculateDynamicDuration(currentPosition, targetChapter)
            interpolator = OvershootInterpolator(1.5f) // Apply overshoot interpolation
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                // Apply overshoot only during the latter part of the animation
                val finalValue = if (overshoot != 1.0f && animation.animatedFraction > 0.8f) {
                    (animatedValue * overshoot).toInt().coerceIn(0, max)
                } else {
                    animatedValue
                }

                setProgress(finalValue)
            }
             addListener(object : AnimatorListenerAdapter() {
                 override fun onAnimationEnd(animation: Animator) {
                     // Set the final progress precisely
                     this@ChapterSeekBar.setProgress(targetPosition)
                     currentAnimation = null
                 }
             })
        }
        // Only one snap animator is kept, so a new snap replaces any running one.
        currentAnimation?.cancel()
        currentAnimation = animator
        animator.start()
    }

    // Calculates animation duration based on the distance to travel.
    private fun calculateDynamicDuration(start: Long, end: Long): Long {
        val distanceRatio = abs(start - end).toFloat() / totalDuration
        // Takes 100 to 250 ms. Example: a distance of 3% of the total gives 100 + 4.5, which is
        // 104 ms.
        return (100 + 150 * distanceRatio.coerceIn(0f, 1f)).toLong()
    }


    // --- Utility ---

    // Converts DP to Pixels
    private fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density
}
