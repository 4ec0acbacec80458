/*
 * Runs a transparent surface, layered on top, on which falling items are drawn and can be tapped.
 * start creates a DrawThread looper with a DrawHandler, loads the ball bitmap used for hit boxes
 * and rolls a bomb threshold. reset then builds the items and sends the first MSG_DRAW, after
 * which each drawFrame reposts itself until stop. Each item shows a bitmap chosen from
 * bongIndexes, a pool of resource indexes. Indexes in use sit in drawnIndexes until they are freed
 * or the pool runs low. Taps run on the UI thread, report a copy of the item, and recycle it after
 * 30 ms.
 */
package com.tencent.nbagametime.ui.widget.fireworks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.core.view.GestureDetectorCompat
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.activity.cny.CNYNativeRes
import java.util.Collections
import kotlin.random.Random

class TranslateSurfaceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SurfaceView(context, attributeSet, defStyleAttr), DrawInterface {

    /**
     * Number of items reset creates; also the bound on the random column multiplier used for
     * placement.
     */
    private val moveCount = 18

    /**
     * Fall step in dp per frame, multiplied by density when assigned. For example, 1.8 at density
     * 3.0 moves 5.4 px per frame.
     */
    private val initialSpeed = 1.8f

    /**
     * Decoded once, on first use; every resIndex is a position in this list.
     */
    private val bitmapListLazy = lazy { loadBitmaps() }

    private var drawHandler: DrawHandler? = null
    private var ballBitmap: Bitmap? = null
    private var ballWidth: Int = 0
    private var ballHeight: Int = 0
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only onDown is handled, so a tap counts on first contact. Returning true keeps the rest of
     * the gesture coming.
     */
    private val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            handleTouch(e.x.toInt(), e.y.toInt())
            return true
        }
    })
    /**
     * Cap on how many items may hold exceptIndex at once; getIndex redraws past it.
     */
    val maxExcept = 2
    private val moveList : ArrayList<MoveModel> = ArrayList()
    /**
     * Free resource indexes. drawFrame and the delayed reset in handleTouch hold this list's
     * monitor while recycling items.
     */
    private val bongIndexes = Collections.synchronizedList(ArrayList<Int>())
    /**
     * Indexes currently handed out; they are merged back into the pool when it shrinks to three or
     * fewer.
     */
    private val drawnIndexes = Collections.synchronizedList(ArrayList<Int>())


    var onFireCallback: OnFireCallback? = null

    private var stopped = false

    /**
     * A top-layered translucent surface lets the frame, cleared to transparent, show the content
     * behind it.
     */
    init {
        val holder = holder
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
    }

    var speed: Float = initialSpeed

    private var hitCount = 0

    var hasBomb: Boolean = false

    /**
     * Rolled in start to a value from 10 to 50. A tap rolling 0..99 at or below it becomes the
     * bomb, so a threshold of 30 gives a 31 percent chance.
     */
    private var bombThreshold: Int = -1
    private fun getBitmapList(): List<Bitmap?> {
        return bitmapListLazy.value
    }

    private fun loadBitmaps(): List<Bitmap?> {
        return CNYNativeRes.bitmapResList.map {
            BitmapFactory.decodeResource(resources, it)
        }
    }

    /**
     * Must run before reset, because reset and every draw request go through drawHandler, and
     * placement uses ballHeight. Calling it again builds a fresh thread and handler and clears the
     * bomb state.
     */
    fun start() {
        stopped = false
        speed = initialSpeed
        if (getBitmapList().isEmpty()) {
            Log.d("Leo", "listError: ")
        }
        bombThreshold = Random.nextInt(10, 51)
        hasBomb = false
        hitCount = 0
        val t = DrawThread()
        t.start()

        drawHandler = DrawHandler(t.looper!!, this)

        ballBitmap = BitmapFactory.decodeResource(resources, R.drawable.lottie_ball)
        ballWidth = ballBitmap!!.width
        ballHeight = ballBitmap!!.height
    }

    /**
     * Refills the pool from CNYNativeRes.indexList, creates moveCount items with ids 1..moveCount
     * stacked above the top edge, then sends the first frame.
     */
    fun reset() {
        moveList.clear()
        bongIndexes.clear()
        bongIndexes.addAll(CNYNativeRes.indexList)
        drawnIndexes.clear()
        for (i in 0 until moveCount) {
            addMove()
        }
        drawHandler?.sendEmptyMessage(DrawHandler.MSG_DRAW)
    }

    fun requestDraw() = drawHandler?.sendEmptyMessage(DrawHandler.MSG_DRAW)

    /**
     * cancelDraw runs on the draw thread between frames and removes the queued MSG_DRAW, so the
     * loop pauses until requestDraw.
     */
    fun requestStop() = drawHandler?.sendEmptyMessage(DrawHandler.MSG_CANCEL_DRAW)

    /**
     * Setting stopped keeps any running frame from reposting. Quitting the looper ends the thread,
     * so drawing again needs start.
     */
    fun stop() {
        stopped = true
        drawHandler?.removeCallbacksAndMessages(null)
        drawHandler?.looper?.quit()
    }

    /**
     * Runs on the draw thread. Clears the surface, then recycles each item that is past the right
     * edge or below the bottom; otherwise it draws the item and advances it unless a tap froze it.
     * If lockCanvas returns null, nothing is drawn and no next frame is posted.
     */
    override fun drawFrame() {
        val canvas = holder.lockCanvas()
        canvas?.let { c ->
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (moveModel in moveList) {
                // An item within the width that has fallen past the bottom counts toward hitCount,
                // and from the fifth such item on, each one calls onFireFinished.
                if(moveModel.x < measuredWidth && moveModel.y > measuredHeight){
                    hitCount += 1
                    if(hitCount >= 5){
                        onFireCallback?.onFireFinished()
                    }
                }
                if(moveModel.x + ballWidth/2 > measuredWidth || moveModel.y > measuredHeight){
                    synchronized(bongIndexes){
                        // Only items leaving past the right edge return their index to the pool
                        // and release an exceptIndex slot. Items falling off the bottom leave
                        // their index in drawnIndexes until getSize merges it back.
                        if(moveModel.x + ballWidth/2 > measuredWidth){
                            if(moveModel.resIndex == exceptIndex){
                                exceptCount--
                            }
                            markIndexFree(moveModel.resIndex)
                        }
                        resetModel(moveModel)
                    }
                }else{
                    // Frozen items are still drawn in place until the delayed reset recycles them.
                    c.drawBitmap(getBitmapList()[moveModel.resIndex]!!, moveModel.x, moveModel.y, paint)
                    if(moveModel.canMove){
                        moveModel.y += moveModel.randomY
                    }
                }
            }
            holder.unlockCanvasAndPost(c)
            if(!stopped){
                drawHandler?.sendEmptyMessage(DrawHandler.MSG_DRAW)
            }
        }
    }

    override fun cancelDraw() {
        drawHandler?.removeMessages(DrawHandler.MSG_DRAW)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Finds the first movable item whose ball-sized box contains the touch and freezes it. It then
     * reports a copy, so later recycling does not change what the listener holds. At most one bomb
     * is reported per start, because once hasBomb is set every later hit reports false.
     */
    private fun handleTouch(x: Int, y: Int) {
        for (moveModel in moveList) {
            if (Rect(
                    moveModel.x.toInt(),
                    moveModel.y.toInt(),
                    moveModel.x.toInt() + ballWidth,
                    moveModel.y.toInt() + ballHeight
                ).contains(x, y)
            ) {
                if (moveModel.canMove) {
                    moveModel.canMove = false
                    if (!hasBomb) {
                        val hit = Random.nextInt(100)
                        if (hit <= bombThreshold) {
                            hasBomb = true
                            onFireCallback?.onHit(moveModel.copy(), true)
                        } else {
                            onFireCallback?.onHit(moveModel.copy(), false)
                        }
                    } else {
                        onFireCallback?.onHit(moveModel.copy(), false)
                    }
                    // Recycled on the UI thread under the same pool lock that drawFrame takes.
                    postDelayed({
                        synchronized(bongIndexes) {
                            resetModel(moveModel)
                        }
                    }, 30)
                    break
                }
            }
        }
    }

    /**
     * Gives the item a new position above the top, the current speed and a fresh pool index. The
     * old index is not freed here, so callers wanting it reusable call markIndexFree first.
     */
    private fun resetModel(moveModel: MoveModel) {
        placeModel(moveModel)
        moveModel.randomY = speed * resources.displayMetrics.density
        moveModel.resIndex
        moveModel.resIndex = getIndex()
        moveModel.canMove = true
    }

    /**
     * x is a random multiple of a quarter of the width, and y sits moveId times 1.2 ball heights
     * above the top; moveId 3 with ballHeight 100 gives -360. Only x changes between retries,
     * which repeat until no other item's box intersects.
     */
    private fun placeModel(moveModel: MoveModel, i: Int = 0) {
        moveModel.x = Random.nextInt(moveCount) * (measuredWidth / 4).toFloat()
        moveModel.y = -moveModel.moveId * ballHeight * 1.2f
        if (overlapsOther(moveModel)) {
            placeModel(moveModel, i + 1)
        }
    }

    /**
     * The item skips itself through moveId equality. Rect.intersect also shrinks otherRect to the
     * overlap, which is harmless because otherRect is rebuilt for each item.
     */
    private fun overlapsOther(moveModel: MoveModel): Boolean {
        for (i in 0 until moveList.size) {
            val current = moveList[i]
            if (moveModel != current) {
                val otherRect = Rect(
                    current.x.toInt(),
                    current.y.toInt(),
                    current.x.toInt() + ballWidth,
                    current.y.toInt() + ballHeight
                )
                val modelRect = Rect(
                    moveModel.x.toInt(),
                    moveModel.y.toInt(),
                    moveModel.x.toInt() + ballWidth,
                    moveModel.y.toInt() + ballHeight
                )
                if (otherRect.intersect(modelRect)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * moveId is the 1-based position in moveList, so each item in one reset gets its own starting
     * height.
     */
    private fun addMove() {
        val moveModel = MoveModel()
        moveModel.moveId = moveList.size + 1
        moveModel.x = Random.nextInt(moveCount) * (measuredWidth / 4).toFloat()
        moveModel.y = -moveModel.moveId * ballHeight * 1.2f
        moveModel.randomY = speed * resources.displayMetrics.density
        moveModel.resIndex = getIndex()
        moveList.add(moveModel)
    }

    /**
     * Refills the pool from drawnIndexes while it holds three or fewer; two free plus five drawn
     * gives seven free and none drawn. It recurses until the pool exceeds three, so the combined
     * indexes must number more than three.
     */
    private fun getSize(): Int {
        if(bongIndexes.size <= 3){
            drawnIndexes.forEach {
                if(!bongIndexes.contains(it)){
                    bongIndexes.add(it)
                }
            }
            drawnIndexes.clear()
        }
        return if(bongIndexes.size <= 3) getSize() else bongIndexes.size
    }

    /**
     * Number of live items holding exceptIndex, decremented when one of them leaves past the right
     * edge.
     */
    var exceptCount = 0
    var exceptIndex = 0; private set
    /**
     * Picks a random pool entry, redrawing if it is exceptIndex and maxExcept items already hold
     * that index. The chosen index then moves from the pool to drawnIndexes, so items get distinct
     * indexes until the pool is refilled.
     */
    private fun getIndex(): Int {
        val randomPos = Random.nextInt(getSize())
        val result = bongIndexes[randomPos]
        if(result == exceptIndex && exceptCount >= maxExcept){
            return getIndex()
        }
        if(result == exceptIndex && exceptCount < maxExcept){
            exceptCount++
        }
        markIndexUsed(result)
        return result
    }

    /**
     * With an Int argument, remove deletes by value, because Kotlin maps positional removal on
     * java.util.List to removeAt.
     */
    private fun markIndexUsed(index: Int){
        if(bongIndexes.contains(index)){
            bongIndexes.remove(index)
        }
        if(!drawnIndexes.contains(index)){
            drawnIndexes.add(index)
        }
    }
    /**
     * Inverse of markIndexUsed; the contains checks keep at most one copy of each index in either
     * list.
     */
    private fun markIndexFree(index: Int){
        if(!bongIndexes.contains(index)){
            bongIndexes.add(index)
        }
        if(drawnIndexes.contains(index)){
            drawnIndexes.remove(index)
        }
    }
}
