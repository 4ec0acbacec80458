package com.mivavik.fast.rounded;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int rounded_background_color = 2130969884;
        public static final int rounded_border_color = 2130969885;
        public static final int rounded_border_size = 2130969886;
        public static final int rounded_radius = 2130969887;
        public static final int rounded_radius_bottom_left = 2130969888;
        public static final int rounded_radius_bottom_right = 2130969889;
        public static final int rounded_radius_top_left = 2130969890;
        public static final int rounded_radius_top_right = 2130969891;
        public static final int rounded_shadow_blur = 2130969892;
        public static final int rounded_shadow_color = 2130969893;
        public static final int rounded_shadow_offsetX = 2130969894;
        public static final int rounded_shadow_offsetY = 2130969895;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] RoundedShadowView;
        public static final int RoundedShadowView_rounded_shadow_blur;
        public static final int RoundedShadowView_rounded_shadow_color;
        public static final int RoundedShadowView_rounded_shadow_offsetX;
        public static final int RoundedShadowView_rounded_shadow_offsetY;
        public static final int[] RoundedView;
        public static final int RoundedView_rounded_background_color;
        public static final int RoundedView_rounded_border_color;
        public static final int RoundedView_rounded_border_size;
        public static final int RoundedView_rounded_radius;
        public static final int RoundedView_rounded_radius_bottom_left;
        public static final int RoundedView_rounded_radius_bottom_right;
        public static final int RoundedView_rounded_radius_top_left;
        public static final int RoundedView_rounded_radius_top_right;

        static {
            RoundedShadowView_rounded_shadow_blur = 0;
            RoundedShadowView_rounded_shadow_color = 1;
            RoundedShadowView_rounded_shadow_offsetX = 2;
            RoundedShadowView_rounded_shadow_offsetY = 3;
            RoundedView_rounded_background_color = 0;
            RoundedView_rounded_border_color = 1;
            RoundedView_rounded_border_size = 2;
            RoundedView_rounded_radius = 3;
            RoundedView_rounded_radius_bottom_left = 4;
            RoundedView_rounded_radius_bottom_right = 5;
            RoundedView_rounded_radius_top_left = 6;
            RoundedView_rounded_radius_top_right = 7;
            RoundedShadowView = new int[]{2130969892, 2130969893, 2130969894, 2130969895};
            RoundedView = new int[]{2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891};
        }

        private styleable() {
        }
    }
}
