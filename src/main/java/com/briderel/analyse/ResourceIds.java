/*
 * Holds int resource identifiers as constants, with one nested holder class per resource kind
 * (strings, dimensions, drawables, colours, layouts, themes and views) and an empty MiscIds. Being
 * static final ints with constant values, they are inlined into any class that reads them, so a
 * changed value only takes effect once those classes are recompiled.
 */
package com.briderel.analyse;

public final class ResourceIds {

    public static final class StringIds {
        public static final int app_name = 0x7f060000;
    }

    public static final class DimenIds {
        public static final int activity_horizontal_margin = 0x7f040000;
        public static final int activity_vertical_margin = 0x7f040001;
    }

    public static final class DrawableIds {
        public static final int ic_launcher = 0x7f020000;
    }

    public static final class ColorIds {
        public static final int colorAccent = 0x7f050000;
        public static final int colorPrimary = 0x7f050001;
        public static final int colorPrimaryDark = 0x7f050002;
    }

    public static final class LayoutIds {
        public static final int activity_main = 0x7f030000;
    }

    public static final class ThemeIds {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }

    public static final class ViewIds {
        public static final int tempbutton = 0x7f080000;
        public static final int tempbutton1 = 0x7f080001;
    }
    
    
    public static final class MiscIds {
    }
}
