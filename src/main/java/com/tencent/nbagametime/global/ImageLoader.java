package com.tencent.nbagametime.global;

import android.content.Context;

import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;

import me.xiaopan.sketch.SLogType;
import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.display.FadeInImageDisplayer;
import me.xiaopan.sketch.request.DisplayOptions;
import me.xiaopan.sketch.shaper.CircleImageShaper;
import me.xiaopan.sketch.shaper.RoundRectImageShaper;
import me.xiaopan.sketch.util.SketchUtils;

// 全局配置图片加载
public class ImageLoader {
    /**
     * One shared instance for the process. It is created on the first getInstance call and kept
     * afterwards.
     */
    private  static  ImageLoader instance;
    /**
     * Only the application context is kept, so the singleton never holds on to an Activity.
     */
    private Context appContext;

    private ImageLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The context argument matters only on the first call. Later calls return the existing
     * instance and ignore it.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null){
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * The option sets are registered only in configureDisplayOptions, so they exist only after
     * init has run. Registration runs after the Sketch setup call.
     */
    public void init(){
        // 修改日志显示级别
        SLogType.BASE.b(false);

        // Sketch初始化
        Sketch.a(appContext).a();
        // 然后调用配置函数
        configureDisplayOptions();

    }

    /**
     * Registers one option set per ImageOptions name. Screen-derived sizes are read once, when
     * this runs, so a later rotation does not change them. On a 1080 x 1920 display, width by half
     * height gives 1080 x 960, and width by full height gives 1080 x 1920. The quarter pair used
     * for RECT_100 gives 270 x 480. The ROUND_RECT shaper takes 10dp for its first two values and
     * 0 for the last two; at density 3 that is 30px. Each set passes the same drawable to both of
     * its first two calls.
     */
    private void configureDisplayOptions() {
        // One displayer instance is shared by every option set registered below; none creates its
        // own.
        FadeInImageDisplayer displayer = new FadeInImageDisplayer();

        // 球队logo
        Sketch.a(ImageOptions.TEAM_LOGO_RECT,
                new DisplayOptions()
                        .a(R.drawable.default_teamlogo)
                        .b(R.drawable.default_teamlogo)
                        .a(displayer)
                        .a(500, 500));

        // 带边框的圆形小头像
        Sketch.a(ImageOptions.SMALL_CIRCLE_HEAD_WITH_BORDER,
                new DisplayOptions()
                        .a(R.drawable.default_header_80)
                        .b(R.drawable.default_header_80)
                        .a(displayer)
                        .a(new CircleImageShaper().a(ColorUtil.getColor(appContext, R.color.text_md_live_head_stroke),
                                appContext.getResources().getDimensionPixelOffset(R.dimen.md_count_head_stroke_width)))
                        .d(true)
                        .e(true));

        // Same chain as GREY_BG_CIRCLE_SMALL_HEAD below except for the larger default drawable.
        Sketch.a(ImageOptions.GREY_BG_CIRCLE_HEAD,
                new DisplayOptions()
                        .a(R.drawable.default_header_130)
                        .b(R.drawable.default_header_130)
                        .a(displayer)
                        .d(true)
                        .a(500, 500)
                        .a(new CircleImageShaper()));

        Sketch.a(ImageOptions.GREY_BG_CIRCLE_SMALL_HEAD,
                new DisplayOptions()
                        .a(R.drawable.default_header_80)
                        .b(R.drawable.default_header_80)
                        .a(displayer)
                        .d(true)
                        .a(500, 500)
                        .a(new CircleImageShaper()));

        // TEAM_LOGO_CIRCLE and TEAM_LOGO_CIRCLE_SMALL differ only in their default drawable, and
        // neither passes a shaper.
        Sketch.a(ImageOptions.TEAM_LOGO_CIRCLE,
                new DisplayOptions()
                        .a(R.drawable.default_focusteam_logo)
                        .b(R.drawable.default_focusteam_logo)
                        .a(displayer)
                        .a(500, 500));

        Sketch.a(ImageOptions.TEAM_LOGO_CIRCLE_SMALL,
                new DisplayOptions()
                        .a(R.drawable.default_teamlogo_72x51)
                        .b(R.drawable.default_teamlogo_72x51)
                        .a(displayer)
                        .a(500, 500));

        // 矩形
        Sketch.a(ImageOptions.RECT,
                new DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(displayer)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .e(true));

        // 矩形，图集
        Sketch.a(ImageOptions.RECT_TUJI,
                new DisplayOptions()
                        .a(R.drawable.default_atlas)
                        .b(R.drawable.default_atlas)
                        .a(displayer)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .e(true));

        // 不确定高宽的矩形
        Sketch.a(ImageOptions.NO_SURE_SIZE_PIC,
                new DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels)
                        .a(displayer));

        // 圆角矩形
        Sketch.a(ImageOptions.ROUND_RECT
                , new DisplayOptions()
                        .a(R.drawable.default_pic_video)
                        .b(R.drawable.default_pic_video)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels)
                        .a(new RoundRectImageShaper(DensityUtil.dp2px(appContext, 10), DensityUtil.dp2px(appContext, 10), 0, 0))
                        .a(displayer)
                        .e(true));

        // 矩形
        Sketch.a(ImageOptions.RECT_100,
                new DisplayOptions()
                        .a(R.drawable.default_pic_video_live)
                        .b(R.drawable.default_pic_video_live)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels / 4
                                , appContext.getResources().getDisplayMetrics().heightPixels / 4)
                        .a(displayer));

        // 用户头像（圆形带白色边框）
        Sketch.a(ImageOptions.USER_HEADWITHSTROKE,
                new DisplayOptions()
                        .a(R.drawable.default_header_130)
                        .b(R.drawable.default_header_130)
                        .a(displayer)
                        .d(true)
                        .a(new CircleImageShaper()
                                .a(ColorUtil.getColor(appContext, R.color.colorWhite)
                                        , SketchUtils.a(appContext, 3)))
                        .e(true)
        );

        // 矩形
        Sketch.a(ImageOptions.RECT_PLAYER_HEAD,
                new DisplayOptions()
                        .a(R.drawable.default_player)
                        .b(R.drawable.default_player)
                        .a(displayer)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .e(true));

        // 矩形 勋章
        Sketch.a(ImageOptions.RECT_BADGE,
                new DisplayOptions()
                        .a(R.drawable.default_my_badge)
                        .b(R.drawable.default_my_badge)
                        .a(displayer)
                        .a(appContext.getResources().getDisplayMetrics().widthPixels
                                , appContext.getResources().getDisplayMetrics().heightPixels / 2)
                        .e(true));

        // 比赛logo
        Sketch.a(ImageOptions.MATCH_NOVS_LOGO
                , new DisplayOptions()
                        .a(R.drawable.home_def_logo)
                        .b(R.drawable.home_def_logo)
                        .a(displayer)
                        .a(500, 120));

        // 比赛详情logo
        Sketch.a(ImageOptions.MATCH_NOVS_LOGO_DETAIL
                , new DisplayOptions()
                        .a(R.drawable.home_def_logo_bsdc)
                        .b(R.drawable.home_def_logo_bsdc)
                        .a(displayer)
                        .a(500, 120));

        // 淘汰赛 中心背景图
        Sketch.a(ImageOptions.AGAINST_CENTER_BACKBG
                , new DisplayOptions()
                        .a(R.drawable.finals_bitmap)
                        .b(R.drawable.finals_bitmap)
                        .a(displayer)
                        .a(500, 500));

    }
}
