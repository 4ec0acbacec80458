/*
 * Keeps a table of Sketch DisplayOptions presets keyed by small integers, filled once when the
 * object is first used. Each key holds an OptionsHolder whose createOptions builds that preset.
 * getDisplayOptions looks the holder up and calls getOptions, which builds the preset on the first
 * request and returns the same instance afterward. Because each preset is built only once, values
 * read from the context, such as screen size, colours and dimension resources, come from whichever
 * context made the first request for that key. Every preset except key 28 shares a single
 * FadeInImageDisplayer instance.
 */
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
     * Marks int parameters that take one of the preset keys below; with SOURCE retention it is
     * dropped at compile time and checks nothing.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    /**
     * Maps each preset key to its holder, and SparseArray stores the int keys without boxing. It
     * is written only in init and only read afterward, through getDisplayOptions.
     */
    private val optionsHolders = SparseArray<OptionsHolder>()

    init {
        // Created once and passed to every preset except 28, so all those presets share this one
        // displayer object.
        val fadeInImageDisplayer = FadeInImageDisplayer()
        // append is optimised for keys larger than all present ones; for a smaller key, such as 12
        // followed by 8, it falls back to a sorted insert, so registration order does not affect
        // lookup.
        optionsHolders.append(3, object : OptionsHolder() {
            // Runs at most once per holder, called from getOptions with the context of the first
            // request; the 500x500 cap bounds the decoded size whatever the screen is.
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo)
                        .setErrorImage(R.drawable.default_teamlogo)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
            }
        })
        // Crops to a circle with a border whose colour and width come from resources, and caches
        // the cropped bitmap on disk; byViewFixedSize takes the shape size from the view's fixed
        // width and height.
        optionsHolders.append(12, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(fadeInImageDisplayer)
                        .setShaper(CircleImageShaper().setStroke(ColorUtil.getColor(context, R.color.text_md_live_head_stroke), context.resources.getDimensionPixelOffset(R.dimen.md_count_head_stroke_width)))
                        .setCacheProcessedImageInDisk(true)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Presets 8 and 9 differ only in their placeholder drawable: both crop to a borderless
        // circle, cap at 500x500 and cache the processed result on disk.
        optionsHolders.append(8, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(CircleImageShaper())
            }
        })
        optionsHolders.append(9, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(CircleImageShaper())
            }
        })
        optionsHolders.append(4, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_focusteam_logo)
                        .setErrorImage(R.drawable.default_focusteam_logo)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
            }
        })
        optionsHolders.append(5, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo_72x51)
                        .setErrorImage(R.drawable.default_teamlogo_72x51)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
            }
        })
        // Caps decoding at full screen width and half screen height, so a 1080x1920 display gives
        // a limit of 1080x960.
        optionsHolders.append(1, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Uses the same half-height cap as preset 1, as do 16 and 19; only the placeholder
        // differs.
        optionsHolders.append(15, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_atlas)
                        .setErrorImage(R.drawable.default_atlas)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Allows the full screen size, for example 1080x1920, and sets no shape size, so the image
        // is not sized to the view.
        optionsHolders.append(11, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })
        // Preset 28 is the only one with no displayer set, so its images appear without the
        // fade-in used by the others.
        optionsHolders.append(28, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        // RoundRectImageShaper takes radii in the order left-top, right-top, right-bottom,
        // left-bottom, so only the two top corners are rounded, each by 10dp converted to pixels.
        optionsHolders.append(2, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .setShaper(RoundRectImageShaper(DensityUtil.dp2px(context, 10).toFloat(), DensityUtil.dp2px(context, 10).toFloat(), 0f, 0f))
                        .setDisplayer(fadeInImageDisplayer)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Quarter of each screen dimension, so a 1080x1920 display limits decoded bitmaps to
        // 270x480.
        optionsHolders.append(10, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video_live)
                        .setErrorImage(R.drawable.default_pic_video_live)
                        .setMaxSize(context.resources.displayMetrics.widthPixels / 4, context.resources.displayMetrics.heightPixels / 4)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })
        // Presets 7 and 23 share a circle crop with a white border 3dp wide, converted by
        // SketchUtils.dp2px, and differ only in placeholder; neither sets a max size.
        optionsHolders.append(7, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheProcessedImageInDisk(true)
                        .setShaper(CircleImageShaper().setStroke(ColorUtil.getColor(context, R.color.colorWhite), SketchUtils.dp2px(context, 3)))
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        optionsHolders.append(23, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.icon_user_default)
                        .setErrorImage(R.drawable.icon_user_default)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheProcessedImageInDisk(true)
                        .setShaper(CircleImageShaper().setStroke(ColorUtil.getColor(context, R.color.colorWhite), SketchUtils.dp2px(context, 3)))
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Presets 16 and 19 repeat the half-height cap and view-fixed shape size of preset 1 with
        // their own placeholders.
        optionsHolders.append(16, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_player)
                        .setErrorImage(R.drawable.default_player)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        optionsHolders.append(19, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_my_badge)
                        .setErrorImage(R.drawable.default_my_badge)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        // Differs from the 500x500 presets only in its 120-pixel height cap, but a later append
        // under the same key overwrites this holder, so the cap never takes effect.
        optionsHolders.append(17, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo)
                        .setErrorImage(R.drawable.home_def_logo)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 120)
            }
        })
        optionsHolders.append(20, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.finals_bitmap)
                        .setErrorImage(R.drawable.finals_bitmap)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
            }
        })
        // Presets 21 and 22 disable the disk cache, so images downloaded for them are not kept on
        // disk.
        optionsHolders.append(21, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.qmqdefault)
                        .setErrorImage(R.drawable.qmqdefault)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheInDiskDisabled(true)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        // With null loading and error images, the view shows no placeholder while loading or after
        // a failure; the cast picks the StateImage overload.
        optionsHolders.append(22, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(null as StateImage?)
                        .setErrorImage(null as StateImage?)
                        .setDisplayer(fadeInImageDisplayer)
                        .setCacheInDiskDisabled(true)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })

        // Presets 24 and 25 share the 500x500 cap and view-fixed shape size, differing only in
        // placeholder.
        optionsHolders.append(24, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.icon_zwt)
                        .setErrorImage(R.drawable.icon_zwt)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })

        optionsHolders.append(25, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.cny_head)
                        .setErrorImage(R.drawable.cny_head)
                        .setDisplayer(fadeInImageDisplayer)
                        .setMaxSize(500, 500)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })

        // replaces the options registered earlier under 17
        optionsHolders.append(17, object : OptionsHolder() {
            // Because 17 is smaller than the largest key already present, append delegates to put,
            // which replaces the earlier holder; this version sets no max size.
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo)
                        .setErrorImage(R.drawable.home_def_logo)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })

        // Sets no max size or shaper, only its own placeholder and the shared fade-in.
        optionsHolders.append(18, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo_bsdc)
                        .setErrorImage(R.drawable.home_def_logo_bsdc)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })

        // Presets 26 and 27 cap at half of each screen dimension, for example 540x960 on a
        // 1080x1920 display.
        optionsHolders.append(26, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.nba_icon_dpzw)
                        .setErrorImage(R.drawable.nba_icon_dpzw)

                        .setMaxSize(context.resources.displayMetrics.widthPixels / 2,
                                context.resources.displayMetrics.heightPixels / 2)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })

        optionsHolders.append(27, object : OptionsHolder() {
            override fun createOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.xiaochengxu)
                        .setErrorImage(R.drawable.xiaochengxu)

                        .setMaxSize(context.resources.displayMetrics.widthPixels / 2,
                                context.resources.displayMetrics.heightPixels / 2)
                        .setDisplayer(fadeInImageDisplayer)
            }
        })
    }

    /**
     * type must be a registered key, since SparseArray returns null for any other key and calling
     * getOptions on that throws NullPointerException. The cast holds because every createOptions
     * here returns a DisplayOptions.
     */
    fun getDisplayOptions(context: Context, @Type type: Int): DisplayOptions {
        return optionsHolders[type].getOptions(context) as DisplayOptions
    }

    /**
     * Builds its preset lazily and keeps it for the life of the process; subclasses supply only
     * createOptions.
     */
    private abstract class OptionsHolder {
        /**
         * Volatile makes the write inside the lock visible to threads that read the field in the
         * unlocked first check.
         */
        @Volatile
        private var cachedOptions: DownloadOptions? = null

        fun getOptions(context: Context): DownloadOptions {
            // This unlocked check lets every call after the first return without taking the lock.
            if (cachedOptions == null) {
                synchronized(this) {
                    // Rechecks under the lock so that two threads arriving together build the
                    // options only once.
                    if (cachedOptions == null) {
                        cachedOptions = createOptions(context)
                    }
                }
            }
            // Non-null here because the block above assigns it whenever it was null, and nothing
            // resets it.
            return cachedOptions!!
        }

        /**
         * Must return a DisplayOptions, since getDisplayOptions casts the result to that type.
         */
        protected abstract fun createOptions(context: Context): DownloadOptions
    }
}
