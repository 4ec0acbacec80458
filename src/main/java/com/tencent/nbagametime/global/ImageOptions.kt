package com.tencent.nbagametime.global

import android.content.Context
import android.util.SparseArray
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import me.panpf.sketch.display.FadeInImageDisplayer
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.request.DownloadOptions
import me.panpf.sketch.request.ShapeSize
import me.panpf.sketch.shaper.CircleImageShaper
import me.panpf.sketch.shaper.RoundRectImageShaper
import me.panpf.sketch.state.StateImage
import me.panpf.sketch.util.SketchUtils

/**
 * Sketch DisplayOption 统一写法
 */
object ImageOptions {
    /**
     * Retained only in source, so it has no effect at runtime and getDisplayOptions still accepts
     * any Int.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * Maps a type key to a holder that builds its options on first request. Keys with no
     * registration here, such as 6, 13 or 14, have no holder.
     */
    private val optionsHolders = SparseArray<OptionsHolder>()

    /**
     * Keys are registered out of ascending order, so SparseArray.append falls back to an ordinary
     * put. When a key is registered twice, the later registration wins.
     */
    init {
        // One displayer instance is shared by every holder registered below.
        val fadeInImageDisplayer = FadeInImageDisplayer()
        optionsHolders.append(3, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_teamlogo)
                        .b(R.drawable.default_teamlogo)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
            }
        })
        optionsHolders.append(12, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_header_80)
                        .b(R.drawable.default_header_80)
                        .a(fadeInImageDisplayer)
                        .a(CircleImageShaper().a(ColorUtil.a(context, R.color.text_md_live_head_stroke), context.resources.getDimensionPixelOffset(R.dimen.md_count_head_stroke_width)))
                        .e(true)
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(8, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_header_130)
                        .b(R.drawable.default_header_130)
                        .a(fadeInImageDisplayer)
                        .e(true)
                        .a(500, 500)
                        .a(CircleImageShaper())
            }
        })
        optionsHolders.append(9, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_header_80)
                        .b(R.drawable.default_header_80)
                        .a(fadeInImageDisplayer)
                        .e(true)
                        .a(500, 500)
                        .a(CircleImageShaper())
            }
        })
        optionsHolders.append(4, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_focusteam_logo)
                        .b(R.drawable.default_focusteam_logo)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
            }
        })
        optionsHolders.append(5, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_teamlogo_72x51)
                        .b(R.drawable.default_teamlogo_72x51)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
            }
        })
        // Sizes come from the first context that asks for this type. A 1080x1920 screen gives
        // 1080x960, and the integer division drops an odd row.
        optionsHolders.append(1, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(fadeInImageDisplayer)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(15, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_atlas)
                        .b(R.drawable.default_atlas)
                        .a(fadeInImageDisplayer)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(11, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .a(fadeInImageDisplayer)
            }
        })
        // Same placeholders and size as type 11, but no fadeInImageDisplayer is passed.
        optionsHolders.append(28, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        optionsHolders.append(2, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .a(RoundRectImageShaper(DensityUtil.b(context, 10), DensityUtil.b(context, 10), 0f, 0f))
                        .a(fadeInImageDisplayer)
                        .a(ShapeSize.a())
            }
        })
        // On a 1080x1920 screen, the quarter sizes are 270x480.
        optionsHolders.append(10, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_pic_video_live)
                        .b(R.drawable.default_pic_video_live)
                        .a(context.resources.displayMetrics.widthPixels / 4, context.resources.displayMetrics.heightPixels / 4)
                        .a(fadeInImageDisplayer)
            }
        })
        optionsHolders.append(7, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_header_130)
                        .b(R.drawable.default_header_130)
                        .a(fadeInImageDisplayer)
                        .e(true)
                        .a(CircleImageShaper().a(ColorUtil.a(context, R.color.colorWhite), SketchUtils.a(context, 3)))
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(23, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.icon_user_default)
                        .b(R.drawable.icon_user_default)
                        .a(fadeInImageDisplayer)
                        .e(true)
                        .a(CircleImageShaper().a(ColorUtil.a(context, R.color.colorWhite), SketchUtils.a(context, 3)))
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(16, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_player)
                        .b(R.drawable.default_player)
                        .a(fadeInImageDisplayer)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(19, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.default_my_badge)
                        .b(R.drawable.default_my_badge)
                        .a(fadeInImageDisplayer)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .a(ShapeSize.a())
            }
        })
        optionsHolders.append(17, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.home_def_logo)
                        .b(R.drawable.home_def_logo)
                        .a(fadeInImageDisplayer)
                        .a(500, 120)
            }
        })
        optionsHolders.append(20, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.finals_bitmap)
                        .b(R.drawable.finals_bitmap)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
            }
        })
        optionsHolders.append(21, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.qmqdefault)
                        .b(R.drawable.qmqdefault)
                        .a(fadeInImageDisplayer)
                        .a(true)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        // The casts decide which overload receives each null.
        optionsHolders.append(22, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(null as StateImage?)
                        .b(null as StateImage?)
                        .a(fadeInImageDisplayer)
                        .a(true)
                        .a(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })

        optionsHolders.append(24, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.icon_zwt)
                        .b(R.drawable.icon_zwt)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
                        .a(ShapeSize.a())
            }
        })

        optionsHolders.append(25, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.cny_head)
                        .b(R.drawable.cny_head)
                        .a(fadeInImageDisplayer)
                        .a(500, 500)
                        .a(ShapeSize.a())
            }
        })

        // replaces the options registered earlier under 17
        optionsHolders.append(17, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.home_def_logo)
                        .b(R.drawable.home_def_logo)
                        .a(fadeInImageDisplayer)
            }
        })

        optionsHolders.append(18, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.home_def_logo_bsdc)
                        .b(R.drawable.home_def_logo_bsdc)
                        .a(fadeInImageDisplayer)
            }
        })

        // On a 1080x1920 screen, the halved pair is 540x960. An odd width such as 1081 still gives
        // 540.
        optionsHolders.append(26, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.nba_icon_dpzw)
                        .b(R.drawable.nba_icon_dpzw)

                        .a(context.resources.displayMetrics.widthPixels / 2,
                                context.resources.displayMetrics.heightPixels / 2)
                        .a(fadeInImageDisplayer)
            }
        })

        optionsHolders.append(27, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .a(R.drawable.xiaochengxu)
                        .b(R.drawable.xiaochengxu)

                        .a(context.resources.displayMetrics.widthPixels / 2,
                                context.resources.displayMetrics.heightPixels / 2)
                        .a(fadeInImageDisplayer)
            }
        })
    }

    /**
     * A type without a registered holder makes the SparseArray lookup return null, and the call
     * then throws NullPointerException. The cast throws ClassCastException if a holder's result is
     * not a DisplayOptions. The context only matters on the first call for each type.
     */
    fun getDisplayOptions(context: Context, @Type type: Int): DisplayOptions {
        return optionsHolders[type].getOptions(context) as DisplayOptions
    }

    /**
     * Builds one options object per type and reuses it for every later call. Any context-dependent
     * values, such as display metrics, colors or dimensions, are fixed by whichever context made
     * the first request. They do not follow later rotation or resizing.
     */
    private abstract class OptionsHolder {
        private var cachedOptions: DownloadOptions? = null

        /**
         * The outer null check lets calls after the first build skip the lock entirely.
         */
        fun getOptions(context: Context): DownloadOptions {
            if (cachedOptions == null) {
                synchronized(this) {
                    // This second check stops a thread that was waiting on the lock from building
                    // a second instance. Because of it, createOptions runs at most once per
                    // holder.
                    if (cachedOptions == null) {
                        cachedOptions = createOptions(context)
                    }
                }
            }
            // Never null at this point, because the field was either already set or was just set
            // inside the lock.
            return cachedOptions!!
        }

        /**
         * Must return a DisplayOptions, because getDisplayOptions casts the result to that type.
         */
        protected abstract fun createOptions(context: Context): DownloadOptions
    }
}
