/*
 * Names six int constants with no behaviour; their values run 2131558400 through 2131558405
 * without gaps, and Theme_PageIndicatorDefaults holds the lowest.
 */
package ir.quabetra;

public final class Styles {
    public static final int TextAppearance_TabPageIndicator = 2131558403;
    public static final int Theme_PageIndicatorDefaults = 2131558400;
    public static final int Widget = 2131558401;
    public static final int Widget_GifMoviewView = 2131558405;
    public static final int Widget_IconPageIndicator = 2131558404;
    public static final int Widget_TabPageIndicator = 2131558402;
}
