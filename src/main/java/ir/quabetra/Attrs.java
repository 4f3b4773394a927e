/*
 * Groups named int constants and holds nothing else. Every field is a public static final int set
 * from a literal, so each is a compile-time constant that callers may use in switch labels. The
 * compiler also copies each value into any class that reads it, so editing a value here leaves old
 * copies in dependent classes until they are recompiled too.
 */
package ir.quabetra;

public final class Attrs {
    public static final int centered = 2130771979;
    public static final int clipPadding = 2130771990;
    /**
     * The values do not follow name order: fades is 2130772001, fadeDelay is one above it and
     * fadeLength one above that, so no ordering of names can be inferred from the numbers.
     */
    public static final int fadeDelay = 2130772002;
    public static final int fadeLength = 2130772003;
    public static final int fades = 2130772001;
    public static final int fillColor = 2130771983;
    public static final int footerColor = 2130771991;
    public static final int footerIndicatorHeight = 2130771994;
    public static final int footerIndicatorStyle = 2130771993;
    public static final int footerIndicatorUnderlinePadding = 2130771995;
    public static final int footerLineHeight = 2130771992;
    public static final int footerPadding = 2130771996;
    public static final int gapWidth = 2130771989;
    public static final int gif = 2130771970;
    public static final int gifMoviewViewStyle = 2130771972;
    public static final int linePosition = 2130771997;
    public static final int lineWidth = 2130771988;
    public static final int pageColor = 2130771984;
    public static final int paused = 2130771971;
    public static final int radius = 2130771985;
    public static final int selectedBold = 2130771998;
    public static final int selectedColor = 2130771980;
    public static final int snap = 2130771986;
    public static final int strokeColor = 2130771987;
    public static final int strokeWidth = 2130771981;
    public static final int titlePadding = 2130771999;
    public static final int topPadding = 2130772000;
    public static final int unselectedColor = 2130771982;
    public static final int vpiCirclePageIndicatorStyle = 2130771973;
    public static final int vpiIconPageIndicatorStyle = 2130771974;
    public static final int vpiLinePageIndicatorStyle = 2130771975;
    public static final int vpiTabPageIndicatorStyle = 2130771977;
    public static final int vpiTitlePageIndicatorStyle = 2130771976;
    public static final int vpiUnderlinePageIndicatorStyle = 2130771978;
}
