package com.ralvolia.widget.infiniteviewpager;

public final class R {
    public static final class attr {
        public static final int centered = 0x7f010000;
        public static final int strokeWidth = 0x7f010005;
        public static final int selectedColor = 0x7f010004;
        public static final int lineWidth = 0x7f01004f;
        public static final int gapWidth = 0x7f010050;
        public static final int unselectedColor = 0x7f010007;
        public static final int selectedBold = 0x7f010114;
        public static final int titlePadding = 0x7f010115;
        public static final int topPadding = 0x7f010116;
        public static final int clipPadding = 0x7f01010c;
        public static final int footerColor = 0x7f01010d;
        public static final int footerLineHeight = 0x7f01010e;
        public static final int footerIndicatorHeight = 0x7f010110;
        public static final int footerIndicatorUnderlinePadding = 0x7f010111;
        public static final int footerPadding = 0x7f010112;
        public static final int linePosition = 0x7f010113;
        public static final int footerIndicatorStyle = 0x7f01010f;
        public static final int fillColor = 0x7f01002e;
        public static final int pageColor = 0x7f01002f;
        public static final int radius = 0x7f010030;
        public static final int snap = 0x7f010031;
        public static final int strokeColor = 0x7f010032;
        public static final int vpiCirclePageIndicatorStyle = 0x7f01012b;
        public static final int vpiLinePageIndicatorStyle = 0x7f01012d;
        public static final int vpiTitlePageIndicatorStyle = 0x7f01012e;
        public static final int vpiIconPageIndicatorStyle = 0x7f01012c;
        public static final int vpiTabPageIndicatorStyle = 0x7f01012f;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f010130;
        public static final int fades = 0x7f010123;
        public static final int fadeDelay = 0x7f010124;
        public static final int fadeLength = 0x7f010125;
    }
    public static final class color {
         /**
             * Dark Theme
             * <p>Must use getResources().getColor(R.color.vpi__dark_theme).
             */
        public static final int vpi__dark_theme = 0x7f0b00f9;
         /**
             * Light Theme
             * <p>Must use getResources().getColor(R.color.vpi__light_theme).
             */
        public static final int vpi__light_theme = 0x7f0b00fa;
        public static final int vpi__background_holo_dark = 0x7f0b00df;
        public static final int vpi__background_holo_light = 0x7f0b00e0;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0b00e1;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0b00e2;
        public static final int vpi__bright_foreground_holo_dark = 0x7f0b00e3;
        public static final int vpi__bright_foreground_holo_light = 0x7f0b00e4;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0b00e5;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0b00e6;
        public static final int default_circle_indicator_fill_color = 0x7f0b0042;
        public static final int default_circle_indicator_page_color = 0x7f0b0043;
        public static final int default_circle_indicator_stroke_color = 0x7f0b0044;
        public static final int default_line_indicator_selected_color = 0x7f0b0045;
        public static final int default_line_indicator_unselected_color = 0x7f0b0046;
        public static final int default_title_indicator_footer_color = 0x7f0b0047;
        public static final int default_title_indicator_selected_color = 0x7f0b0048;
        public static final int default_title_indicator_text_color = 0x7f0b0049;
        public static final int default_underline_indicator_selected_color = 0x7f0b004a;
    }
    public static final class drawable {
       /**
         * Default tab indicator
         *   <p>Must use getResources().getDrawable(R.drawable.vpi__tab_indicator).
         */
        public static final int vpi__tab_indicator = 0x7f020174;
        public static final int vpi__tab_selected_focused_holo = 0x7f020175;
        public static final int vpi__tab_selected_holo = 0x7f020176;
        public static final int vpi__tab_selected_pressed_holo = 0x7f020177;
        public static final int vpi__tab_unselected_focused_holo = 0x7f020178;
        public static final int vpi__tab_unselected_holo = 0x7f020179;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f02017a;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius = 0x7f07004c;
        public static final int default_circle_indicator_stroke_width = 0x7f07004d;
        public static final int default_line_indicator_gap_width = 0x7f07004e;
        public static final int default_line_indicator_line_width = 0x7f07004f;
        public static final int default_line_indicator_stroke_width = 0x7f070050;
        public static final int default_title_indicator_clip_padding = 0x7f070051;
        public static final int default_title_indicator_footer_indicator_height = 0x7f070052;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070053;
        public static final int default_title_indicator_footer_line_height = 0x7f070054;
        public static final int default_title_indicator_footer_padding = 0x7f070055;
        public static final int default_title_indicator_text_size = 0x7f070056;
        public static final int default_title_indicator_title_padding = 0x7f070057;
        public static final int default_title_indicator_top_padding = 0x7f070058;
    }
    public static final class bool {
         /**
             * Default value for the CirclePageIndicator centered indicator.
             */
        public static final int default_circle_indicator_centered = 0x7f090007;         /**
             * Default value for the CirclePageIndicator snap page.
             */
        public static final int default_circle_indicator_snap = 0x7f090008;         /**
             * Default value for the LinePageIndicator centered mode.
             */
        public static final int default_line_indicator_centered = 0x7f090009;         /**
             * Default value for the TitlePageIndicator bold.
             */
        public static final int default_title_indicator_selected_bold = 0x7f09000a;         /**
             * Default value for the UnderlinePageIndicator fading indicator.
             */
        public static final int default_underline_indicator_fades = 0x7f09000b;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation = 0x7f0a0004;
        public static final int default_title_indicator_footer_indicator_style = 0x7f0a0005;
        public static final int default_title_indicator_line_position = 0x7f0a0006;
        public static final int default_underline_indicator_fade_delay = 0x7f0a0007;
        public static final int default_underline_indicator_fade_length = 0x7f0a0008;
    }
    public static final class string {
    	
		public static final int app_name = 0x7f060020;
    }
    public static final class id {
		public static final int triangle = 0x7f0c0034;
		public static final int underline = 0x7f0c0035;

		public static final int none = 0x7f0c0017;
		public static final int top = 0x7f0c0037;

		public static final int bottom = 0x7f0c0036;
    }
    public static final class style {
     /**
         * Base theme with defaults for all page indicators
         */
        public static final int Theme_PageIndicatorDefaults = 0x7f0800ec;
        public static final int Widget = 0x7f0800f2;
        public static final int Widget_IconPageIndicator = 0x7f080134;
        public static final int Widget_TabPageIndicator = 0x7f080135;
        /**
         * Base TextAppearance for TabPageIndicator
         */
        public static final int TextAppearance_TabPageIndicator = 0x7f0800da;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010000, 0x7f010005,
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#orientation}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#background}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_android_background = 1;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#centered}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_centered = 2;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#strokeWidth}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_strokeWidth = 3;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#fillColor}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_fillColor = 4;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#pageColor}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_pageColor = 5;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#radius}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_radius = 6;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#snap}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_snap = 7;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#strokeColor}
          *   attribute's value can be found in the {@link #CirclePageIndicator} array.
          */
        public static final int CirclePageIndicator_strokeColor = 8;
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010000, 0x7f010004, 0x7f010005,
            0x7f010007, 0x7f01004f, 0x7f010050
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#background}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_android_background = 0;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#centered}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_centered = 1;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#selectedColor}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#strokeWidth}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_strokeWidth = 3;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#unselectedColor}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#lineWidth}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_lineWidth = 5;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#gapWidth}
          *   attribute's value can be found in the {@link #LinePageIndicator} array.
          */
        public static final int LinePageIndicator_gapWidth = 6;
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f010004,
            0x7f01010c, 0x7f01010d, 0x7f01010e, 0x7f01010f,
            0x7f010110, 0x7f010111, 0x7f010112, 0x7f010113,
            0x7f010114, 0x7f010115, 0x7f010116
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#textSize}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_android_textSize = 0;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#textColor}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_android_textColor = 1;
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#background}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_android_background = 2;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#selectedColor}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_selectedColor = 3;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#clipPadding}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_clipPadding = 4;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerColor}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerColor = 5;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerLineHeight}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerLineHeight = 6;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerIndicatorStyle}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerIndicatorHeight}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerIndicatorUnderlinePadding}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#footerPadding}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_footerPadding = 10;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#linePosition}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_linePosition = 11;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#selectedBold}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_selectedBold = 12;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#titlePadding}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_titlePadding = 13;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#topPadding}
          *   attribute's value can be found in the {@link #TitlePageIndicator} array.
          */
        public static final int TitlePageIndicator_topPadding = 14;
        public static final int[] UnderlinePageIndicator = {
            0x010100d4, 0x7f010004, 0x7f010123, 0x7f010124,
            0x7f010125
        };
        /**
          * <p>This symbol is the offset where the {@link android.R.attr#background}
          *   attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          */
        public static final int UnderlinePageIndicator_android_background = 0;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#selectedColor}
          *   attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          */
        public static final int UnderlinePageIndicator_selectedColor = 1;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#fades}
          *   attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          */
        public static final int UnderlinePageIndicator_fades = 2;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#fadeDelay}
          *   attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          */
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#fadeLength}
          *   attribute's value can be found in the {@link #UnderlinePageIndicator} array.
          */
        public static final int UnderlinePageIndicator_fadeLength = 4;
        public static final int[] ViewPagerIndicator = {
            0x7f01012b, 0x7f01012c, 0x7f01012d, 0x7f01012e,
            0x7f01012f, 0x7f010130
        };
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiCirclePageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiIconPageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiLinePageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiTitlePageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiTabPageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
          * <p>This symbol is the offset where the {@link com.ralvolia.widget.infiniteviewpager.R.attr#vpiUnderlinePageIndicatorStyle}
          *   attribute's value can be found in the {@link #ViewPagerIndicator} array.
          */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    };
}
