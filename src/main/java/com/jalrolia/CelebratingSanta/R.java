package com.jalrolia.CelebratingSanta;

public final class R {
    public static final class attr {
        public static final int animation=0x7f010004;
        public static final int banner_type=0x7f010003;
        public static final int canShowMR=0x7f010006;
        public static final int maxValue=0x7f010001;
        public static final int minValue=0x7f010000;
        public static final int placementType=0x7f010005;
        public static final int test_mode=0x7f010002;
    }
    public static final class color {
        public static final int black_color=0x7f050003;
        public static final int dark_gray_color=0x7f050002;
        public static final int gray_color=0x7f050001;
        public static final int white_color=0x7f050000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int pr0=0x7f020001;
        public static final int pr1=0x7f020002;
        public static final int pr2=0x7f020003;
        public static final int pr3=0x7f020004;
    }
    public static final class id {
        public static final int current_value=0x7f070001;
        public static final int gridview=0x7f070005;
        public static final int max_value=0x7f070004;
        public static final int min_value=0x7f070003;
        public static final int myAdView=0x7f070000;
        public static final int picture=0x7f070006;
        public static final int seek_bar=0x7f070002;
    }
    public static final class layout {
        public static final int banner=0x7f030000;
        public static final int banner2=0x7f030001;
        public static final int dialogslider=0x7f030002;
        public static final int grid=0x7f030003;
        public static final int griditem=0x7f030004;
    }
    public static final class string {
        public static final int app_desc=0x7f060002;
        public static final int app_name=0x7f060001;
        public static final int contactSummary=0x7f060010;
        public static final int contactTitle=0x7f06000f;
        public static final int dialog_summary=0x7f060009;
        public static final int dialog_title=0x7f060008;
        public static final int license_agree=0x7f06000e;
        public static final int license_summary=0x7f06000c;
        public static final int license_text=0x7f06000d;
        public static final int license_title=0x7f06000b;
        public static final int mainSettingsTitle=0x7f060004;
        public static final int santaSummary=0x7f060007;
        public static final int santaTitle=0x7f060006;
        public static final int secondsLbl=0x7f06000a;
        public static final int settingsTitle=0x7f060003;
        public static final int startToast=0x7f060000;
        public static final int supportSettingsTitle=0x7f060005;
    }
    public static final class styleable {
        public static final int[] AdView={0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        public static final int AdView_animation=2;
        public static final int AdView_banner_type=1;
        public static final int AdView_canShowMR=4;
        public static final int AdView_placementType=3;
        public static final int AdView_test_mode=0;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
