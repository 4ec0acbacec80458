package com.mivavik.fast.dragexit;

public final class R {
    private R() {}

    public static final class attr {
        public static final int fastDragExitLayout_dragExitDistance = 2130969181;
        public static final int fastDragExitLayout_dragResumeDuration = 2130969182;
        public static final int fastDragExitLayout_dragScaleFactor = 2130969183;
        public static final int fastDragExitLayout_dragScaleReference = 2130969184;
        public static final int fastDragExitLayout_dragScaleReserve = 2130969185;
        public static final int fastDragExitLayout_dragStartPosition = 2130969186;
        public static final int fastDragExitLayout_enableBottomDragExit = 2130969187;
        public static final int fastDragExitLayout_enableDragHorizontal = 2130969188;
        public static final int fastDragExitLayout_enableDragScale = 2130969189;
        public static final int fastDragExitLayout_enableDragVertical = 2130969190;
        public static final int fastDragExitLayout_enableLeftDragExit = 2130969191;
        public static final int fastDragExitLayout_enableRightDragExit = 2130969192;
        public static final int fastDragExitLayout_enableTopDragExit = 2130969193;

        private attr() {}
    }

    public static final class id {
        public static final int all = 2131361916;
        public static final int down = 2131362470;
        public static final int firstMove = 2131362636;
        public static final int x = 2131364852;
        public static final int y = 2131364855;

        private id() {}
    }

    public static final class styleable {
        public static final int[] FastDragExitLayout = new int[] { 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193 };
        public static final int FastDragExitLayout_fastDragExitLayout_dragExitDistance = 0;
        public static final int FastDragExitLayout_fastDragExitLayout_dragResumeDuration = 1;
        public static final int FastDragExitLayout_fastDragExitLayout_dragScaleFactor = 2;
        public static final int FastDragExitLayout_fastDragExitLayout_dragScaleReference = 3;
        public static final int FastDragExitLayout_fastDragExitLayout_dragScaleReserve = 4;
        public static final int FastDragExitLayout_fastDragExitLayout_dragStartPosition = 5;
        public static final int FastDragExitLayout_fastDragExitLayout_enableBottomDragExit = 6;
        public static final int FastDragExitLayout_fastDragExitLayout_enableDragHorizontal = 7;
        public static final int FastDragExitLayout_fastDragExitLayout_enableDragScale = 8;
        public static final int FastDragExitLayout_fastDragExitLayout_enableDragVertical = 9;
        public static final int FastDragExitLayout_fastDragExitLayout_enableLeftDragExit = 10;
        public static final int FastDragExitLayout_fastDragExitLayout_enableRightDragExit = 11;
        public static final int FastDragExitLayout_fastDragExitLayout_enableTopDragExit = 12;

        private styleable() {}
    }
}
