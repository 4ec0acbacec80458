/*
 * Registers a table of image-loading configurations in the shared
 * ViewDisplayOptions.OPTIONS_ARRAY, each keyed by a small integer id that a view can use to choose
 * its placeholder, error image, fade-in, decode size limit and shape. The single method creates
 * one FadeInImageDisplayer and captures it in nearly every anonymous OptionsHolder it appends. No
 * DisplayOptions object is built during registration: each holder builds its options only when
 * onCreateOptions is called with a Context, so screen-dependent sizes, colours and dimensions are
 * read then. Entries exist in the array only after initialImageOptionsArray has run.
 */
package com.tencent.nbagametime.global

import android.content.Context
import com.jalmetec.klibrary.widget.imageview.ViewDisplayOptions
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import me.panpf.sketch.display.FadeInImageDisplayer
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.request.DownloadOptions
import me.panpf.sketch.request.ShapeSize
import me.panpf.sketch.shaper.CircleImageShaper
import me.panpf.sketch.shaper.RoundRectImageShaper
import me.panpf.sketch.util.SketchUtils

/**
 * Stateless singleton; all of its effect goes into ViewDisplayOptions.OPTIONS_ARRAY.
 */
object ImageOptionInitial{

    /**
     * Each call creates a new displayer and new holders and appends them all again to the same
     * shared array, so the array's handling of duplicate ids decides what a second call leaves
     * behind.
     */
    fun initialImageOptionsArray(){
        // One displayer instance serves every holder that calls setDisplayer. Id 28 is the only
        // entry that sets none, so only its images appear without this fade-in.
        val displayer = FadeInImageDisplayer()

        // Display options are registered per image type id; a later entry with the same id replaces the earlier one
        ViewDisplayOptions.OPTIONS_ARRAY.append(3, object : ViewDisplayOptions.OptionsHolder() {
            // Id 3 uses the team logo drawable as both loading and error image, with no shaper,
            // and limits the decoded image to 500 by 500 pixels regardless of screen size.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo)
                        .setErrorImage(R.drawable.default_teamlogo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                12, object : ViewDisplayOptions.OptionsHolder() {
            // Id 12 draws a circle with a stroke whose colour and width come from resources, read
            // through the Context each time options are built. It caches the processed (circled)
            // image on disk so the shaping result can be reused. It sets no max size, and
            // byViewFixedSize takes the shape size from the view's own fixed size.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(displayer)
                        .setShaper(
                                CircleImageShaper().setStroke(
                                        ColorUtil.getColor(context, R.color.text_md_live_head_stroke),
                                        context.resources.getDimensionPixelOffset(R.dimen.md_count_head_stroke_width)
                                )
                        )
                        .setCacheProcessedImageInDisk(true)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                8, object : ViewDisplayOptions.OptionsHolder() {
            // Id 8 is a plain circle with no stroke, a processed-image disk cache and a 500 by 500
            // limit; it differs from id 9 only in using the 130 header placeholder instead of the
            // 80 one.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(CircleImageShaper())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                9, object : ViewDisplayOptions.OptionsHolder() {
            // Id 9 has the same settings as id 8 but uses the smaller 80 header placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(CircleImageShaper())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                4, object : ViewDisplayOptions.OptionsHolder() {
            // Id 4 has the same shape-free 500 by 500 setup as id 3, using the focus-team logo
            // placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_focusteam_logo)
                        .setErrorImage(R.drawable.default_focusteam_logo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                5, object : ViewDisplayOptions.OptionsHolder() {
            // Id 5 has the same setup as id 3, using the 72x51 team logo placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo_72x51)
                        .setErrorImage(R.drawable.default_teamlogo_72x51)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                1, object : ViewDisplayOptions.OptionsHolder() {
            // Id 1 caps decoding at full screen width and half screen height, for example 1080 by
            // 960 on a 1080 by 1920 display; integer division floors an odd height, so 1921 also
            // gives 960.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setDisplayer(displayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                15, object : ViewDisplayOptions.OptionsHolder() {
            // Id 15 has the same half-height limit and view-sized shape as id 1, with the atlas
            // placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_atlas)
                        .setErrorImage(R.drawable.default_atlas)
                        .setDisplayer(displayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                11, object : ViewDisplayOptions.OptionsHolder() {
            // Id 11 allows the full screen size, e.g. 1080 by 1920, and has no shaper or shape
            // size.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .setDisplayer(displayer)
            }
        })

        ViewDisplayOptions.OPTIONS_ARRAY.append(
                28, object : ViewDisplayOptions.OptionsHolder() {
            // Id 28 matches id 11's placeholder and full-screen limit but sets no displayer, so it
            // skips the shared fade-in.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                2, object : ViewDisplayOptions.OptionsHolder() {
            // Id 2 rounds only the first two corners passed to RoundRectImageShaper, each 10 dp
            // converted by DensityUtil.dp2px to pixels and then to Float; the remaining two radii
            // are 0. The shape is sized from the view's fixed size, and decoding is capped at full
            // screen size.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
                        .setShaper(RoundRectImageShaper(DensityUtil.dp2px(context, 10).toFloat(), DensityUtil.dp2px(context, 10).toFloat(), 0f, 0f))
                        .setDisplayer(displayer)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                10, object : ViewDisplayOptions.OptionsHolder() {
            // Id 10 caps decoding at a quarter of each screen dimension: 1080 by 1920 gives 270 by
            // 480. Integer division floors each side separately.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video_live)
                        .setErrorImage(R.drawable.default_pic_video_live)
                        .setMaxSize(context.resources.displayMetrics.widthPixels / 4,
                                context.resources.displayMetrics.heightPixels / 4)
                        .setDisplayer(displayer)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                7, object : ViewDisplayOptions.OptionsHolder() {
            // Id 7 draws a circle with a white stroke 3 dp wide, converted by SketchUtils.dp2px.
            // It caches the processed result on disk and sets no max size.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setShaper(
                                CircleImageShaper().setStroke(
                                        ColorUtil.getColor(context, R.color.colorWhite),
                                        SketchUtils.dp2px(context, 3)
                                )
                        )
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                23, object : ViewDisplayOptions.OptionsHolder() {
            // Id 23 has the same white-stroked circle settings as id 7; only its user-icon
            // placeholder differs.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.icon_user_default)
                        .setErrorImage(R.drawable.icon_user_default)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setShaper(
                                CircleImageShaper().setStroke(
                                        ColorUtil.getColor(context, R.color.colorWhite),
                                        SketchUtils.dp2px(context, 3)
                                )
                        )
                        .setShapeSize(ShapeSize.byViewFixedSize())

            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                16, object : ViewDisplayOptions.OptionsHolder() {
            // Id 16 has the same size rule as id 1 (full width, half height, view-sized shape),
            // with the player placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_player)
                        .setErrorImage(R.drawable.default_player)
                        .setDisplayer(displayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                19, object : ViewDisplayOptions.OptionsHolder() {
            // Id 19 has the same size rule as id 1, with the badge placeholder.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.default_my_badge)
                        .setErrorImage(R.drawable.default_my_badge)
                        .setDisplayer(displayer)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize())
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(
                17, object : ViewDisplayOptions.OptionsHolder() {
            // Id 17 is appended again further down with the same placeholder and no max size.
            // Which of the two entries a lookup of 17 returns depends on how OPTIONS_ARRAY treats
            // a repeated key.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo)
                        .setErrorImage(R.drawable.home_def_logo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 120)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(20, object : ViewDisplayOptions.OptionsHolder() {
            // Id 20 uses a single drawable for loading and error and the fixed 500 by 500 limit.
            override fun onCreateOptions(context: Context): DownloadOptions {
                return DisplayOptions()
                        .setLoadingImage(R.drawable.finals_bitmap).setErrorImage(R.drawable.finals_bitmap).setDisplayer(displayer).setMaxSize(500,500)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(21, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 21 sets setCacheInDiskDisabled(true), so the downloaded image is not written
                // to the disk cache. Decoding is capped at full screen size.
                return DisplayOptions()
                        .setLoadingImage(R.drawable.qmqdefault).setErrorImage(R.drawable.qmqdefault).setDisplayer(displayer).setCacheInDiskDisabled(true)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(22, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 22 passes null for both loading and error image, so the view gets no
                // placeholder while loading or after a failure. Like id 21, it turns off the disk
                // cache and caps decoding at full screen size.
                return DisplayOptions()
                        .setLoadingImage(null).setErrorImage(null).setDisplayer(displayer).setCacheInDiskDisabled(true)
                        .setMaxSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
            }
        })

        ViewDisplayOptions.OPTIONS_ARRAY.append(24, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 24 combines the 500 by 500 decode limit with a shape size taken from the
                // view's fixed size.
                return DisplayOptions()
                        .setLoadingImage(R.drawable.icon_zwt).setErrorImage(R.drawable.icon_zwt).setDisplayer(displayer)
                        .setMaxSize(500,500).setShapeSize(ShapeSize.byViewFixedSize())
            }
        })

        ViewDisplayOptions.OPTIONS_ARRAY.append(25, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 25 has the same 500 by 500, view-sized setup as id 24, with its own
                // placeholder.
                return DisplayOptions()
                        .setLoadingImage(R.drawable.cny_head).setErrorImage(R.drawable.cny_head).setDisplayer(displayer)
                        .setMaxSize(500,500).setShapeSize(ShapeSize.byViewFixedSize())
            }
        })

        ViewDisplayOptions.OPTIONS_ARRAY.append(17, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // This second id 17 holder sets only the placeholder and displayer, with no max
                // size or shape.
                return DisplayOptions().setLoadingImage(R.drawable.home_def_logo)
                        .setErrorImage(R.drawable.home_def_logo).setDisplayer(displayer)
            }
        })

        ViewDisplayOptions.OPTIONS_ARRAY.append(18, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 18 mirrors the second id 17 entry, using a different placeholder drawable.
                return DisplayOptions().setLoadingImage(R.drawable.home_def_logo_bsdc)
                        .setErrorImage(R.drawable.home_def_logo_bsdc).setDisplayer(displayer)
            }
        })


        ViewDisplayOptions.OPTIONS_ARRAY.append(26, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 26 caps decoding at half of each screen dimension, e.g. 540 by 960 on a 1080
                // by 1920 display.
                return DisplayOptions()
                        .setLoadingImage(R.drawable.nba_icon_dpzw).setErrorImage(R.drawable.nba_icon_dpzw)
                        .setMaxSize(context.resources.displayMetrics.widthPixels / 2, context.resources.displayMetrics.heightPixels / 2).setDisplayer(displayer)
            }
        })
        ViewDisplayOptions.OPTIONS_ARRAY.append(27, object : ViewDisplayOptions.OptionsHolder() {
            override fun onCreateOptions(context: Context): DownloadOptions {
                // Id 27 uses the same half-screen limit as id 26 with a different placeholder.
                return DisplayOptions()
                        .setLoadingImage(R.drawable.xiaochengxu).setErrorImage(R.drawable.xiaochengxu)
                        .setMaxSize(context.resources.displayMetrics.widthPixels / 2, context.resources.displayMetrics.heightPixels / 2).setDisplayer(displayer)
            }
        })

    }
}
