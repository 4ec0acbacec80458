/*
 * Sets up the Sketch image loading library once for the app and registers a fixed set of named
 * display option presets, keyed by ViewDisplayOptions constants, that views later refer to by key.
 * Callers get the single instance through getInstance, then call init once. init turns off
 * Sketch's base logging, creates the Sketch instance from the stored application context and
 * registers every preset. Each preset uses one placeholder drawable for both loading and error,
 * plus the shared fade-in displayer, and adds some mix of a decode size cap, a circle or rounded
 * shaper, and disk caching of the processed image.
 */
package com.tencent.nbagametime.global;

import android.content.Context;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.klibrary.widget.imageview.ViewDisplayOptions;
import com.tencent.nbagametime.R;

import me.panpf.sketch.SLogType;
import me.panpf.sketch.Sketch;
import me.panpf.sketch.display.FadeInImageDisplayer;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ShapeSize;
import me.panpf.sketch.shaper.CircleImageShaper;
import me.panpf.sketch.shaper.RoundRectImageShaper;
import me.panpf.sketch.util.SketchUtils;

// 全局配置图片加载
public class ImageLoader {
    /**
     * Lazily created on the first getInstance call and kept for the life of the process.
     */
    private  static  ImageLoader instance;
    /**
     * Taken from whatever context is passed in, so the singleton does not keep an Activity alive;
     * it also supplies the resources and display metrics used by the presets.
     */
    private Context appContext;

    private ImageLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the context given on the first call is used. Later calls return the existing instance
     * and ignore their argument, so the first caller fixes which application context Sketch is
     * built with.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null){
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Call once after getInstance. Base logging is switched off first, then Sketch.with creates
     * the library instance for the application context, and only then are the presets registered.
     * Calling it again registers the same keys again with freshly built options.
     */
    public void init(){
        // 修改日志显示级别
        SLogType.BASE.setEnabled(false);

        // Sketch初始化
        Sketch.with(appContext);
        // 然后调用配置函数
        configureDisplayOptions();

    }

    /**
     * Builds one DisplayOptions per key and stores it with Sketch.putOptions. Sizes tied to the
     * screen are read from the display metrics when this runs. On a 1080 by 1920 pixel screen,
     * RECT, RECT_TUJI, RECT_PLAYER_HEAD and RECT_BADGE cap decoding at 1080 by 960,
     * NO_SURE_SIZE_PIC and ROUND_RECT at 1080 by 1920, and RECT_100 at 270 by 480. A rotation
     * after init therefore leaves the caps computed for the old orientation.
     */
    private void configureDisplayOptions() {
        // One fade-in displayer instance is shared by every preset below, so all of them show
        // images with the same fade effect.
        FadeInImageDisplayer displayer = new FadeInImageDisplayer();

        // 球队logo
        Sketch.putOptions(ViewDisplayOptions.TEAM_LOGO_RECT,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo)
                        .setErrorImage(R.drawable.default_teamlogo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500));

        // 带边框的圆形小头像
        Sketch.putOptions(ViewDisplayOptions.SMALL_CIRCLE_HEAD_WITH_BORDER,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(displayer)
                        .setShaper(new CircleImageShaper().setStroke(ColorUtil.getColor(appContext, R.color.text_md_live_head_stroke),
                                appContext.getResources().getDimensionPixelOffset(R.dimen.md_count_head_stroke_width)))
                        .setCacheProcessedImageInDisk(true)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // Circle-clipped head with no stroke. Decoding is capped at 500 by 500 pixels and the
        // processed result is also cached on disk, so later displays can reuse it instead of
        // processing again.
        Sketch.putOptions(ViewDisplayOptions.GREY_BG_CIRCLE_HEAD,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(new CircleImageShaper()));

        // Same settings as GREY_BG_CIRCLE_HEAD except for the smaller placeholder drawable,
        // default_header_80.
        Sketch.putOptions(ViewDisplayOptions.GREY_BG_CIRCLE_SMALL_HEAD,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_80)
                        .setErrorImage(R.drawable.default_header_80)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setMaxSize(500, 500)
                        .setShaper(new CircleImageShaper()));

        // No shaper is set here, so the logo is drawn without clipping, inside a 500 by 500 decode
        // cap, with the focus-team placeholder.
        Sketch.putOptions(ViewDisplayOptions.TEAM_LOGO_CIRCLE,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_focusteam_logo)
                        .setErrorImage(R.drawable.default_focusteam_logo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500));

        // Like TEAM_LOGO_CIRCLE but with the 72x51 placeholder. The presets after it follow the
        // same pattern. ROUND_RECT uses a RoundRectImageShaper whose first two radii are 10 dp and
        // last two zero. USER_HEADWITHSTROKE draws a white 3 dp ring through
        // CircleImageShaper.setStroke. The two MATCH_NOVS_LOGO keys cap decoding at 500 by 120.
        // Presets using ShapeSize.byViewFixedSize shape the image to the view's fixed layout size.
        Sketch.putOptions(ViewDisplayOptions.TEAM_LOGO_CIRCLE_SMALL,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_teamlogo_72x51)
                        .setErrorImage(R.drawable.default_teamlogo_72x51)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500));

        // 矩形
        Sketch.putOptions(ViewDisplayOptions.RECT,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setDisplayer(displayer)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // 矩形，图集
        Sketch.putOptions(ViewDisplayOptions.RECT_TUJI,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_atlas)
                        .setErrorImage(R.drawable.default_atlas)
                        .setDisplayer(displayer)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // 不确定高宽的矩形
        Sketch.putOptions(ViewDisplayOptions.NO_SURE_SIZE_PIC,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels)
                        .setDisplayer(displayer));

        // 圆角矩形
        Sketch.putOptions(ViewDisplayOptions.ROUND_RECT
                , new DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video)
                        .setErrorImage(R.drawable.default_pic_video)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels)
                        .setShaper(new RoundRectImageShaper(DensityUtil.dp2px(appContext, 10), DensityUtil.dp2px(appContext, 10), 0, 0))
                        .setDisplayer(displayer)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // 矩形
        Sketch.putOptions(ViewDisplayOptions.RECT_100,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_pic_video_live)
                        .setErrorImage(R.drawable.default_pic_video_live)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels / 4
                                , appContext.getResources().getDisplayMetrics().heightPixels / 4)
                        .setDisplayer(displayer));

        // 用户头像（圆形带白色边框）
        Sketch.putOptions(ViewDisplayOptions.USER_HEADWITHSTROKE,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_header_130)
                        .setErrorImage(R.drawable.default_header_130)
                        .setDisplayer(displayer)
                        .setCacheProcessedImageInDisk(true)
                        .setShaper(new CircleImageShaper()
                                .setStroke(ColorUtil.getColor(appContext, R.color.colorWhite)
                                        , SketchUtils.dp2px(appContext, 3)))
                        .setShapeSize(ShapeSize.byViewFixedSize())
        );

        // 矩形
        Sketch.putOptions(ViewDisplayOptions.RECT_PLAYER_HEAD,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_player)
                        .setErrorImage(R.drawable.default_player)
                        .setDisplayer(displayer)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // 矩形 勋章
        Sketch.putOptions(ViewDisplayOptions.RECT_BADGE,
                new DisplayOptions()
                        .setLoadingImage(R.drawable.default_my_badge)
                        .setErrorImage(R.drawable.default_my_badge)
                        .setDisplayer(displayer)
                        .setMaxSize(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .setShapeSize(ShapeSize.byViewFixedSize()));

        // 比赛logo
        Sketch.putOptions(ViewDisplayOptions.MATCH_NOVS_LOGO
                , new DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo)
                        .setErrorImage(R.drawable.home_def_logo)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 120));

        // 比赛详情logo
        Sketch.putOptions(ViewDisplayOptions.MATCH_NOVS_LOGO_DETAIL
                , new DisplayOptions()
                        .setLoadingImage(R.drawable.home_def_logo_bsdc)
                        .setErrorImage(R.drawable.home_def_logo_bsdc)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 120));

        // 淘汰赛 中心背景图
        Sketch.putOptions(ViewDisplayOptions.AGAINST_CENTER_BACKBG
                , new DisplayOptions()
                        .setLoadingImage(R.drawable.finals_bitmap)
                        .setErrorImage(R.drawable.finals_bitmap)
                        .setDisplayer(displayer)
                        .setMaxSize(500, 500));

    }
}
