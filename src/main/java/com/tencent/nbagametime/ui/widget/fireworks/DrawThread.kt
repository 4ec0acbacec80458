package com.tencent.nbagametime.ui.widget.fireworks

import android.os.HandlerThread

/**
 * The thread TranslateSurfaceView draws on: its looper runs the DrawHandler that calls drawFrame
 * and cancelDraw, away from the main thread.
 */
class DrawThread : HandlerThread("TranslateSurfaceView-draw")
