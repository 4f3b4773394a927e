/*
 * Maps names to int constants with no behaviour, and readers inline each one as a compile-time
 * constant. Some names differ only in case, such as ImageView1 and imageView1, and these hold
 * different values, so lookups must use the exact spelling.
 */
package ir.quabetra;

public final class Ids {
    /**
     * Fields are sorted by name with upper-case names first, not by value, so CheckBox1 at
     * 2131296304 comes before the lower ImageView1 at 2131296299.
     */
    public static final int CheckBox1 = 2131296304;
    public static final int ImageView1 = 2131296299;
    public static final int LinearLayout1 = 2131296298;
    public static final int LinearLayout2 = 2131296288;
    public static final int MyListView = 2131296328;
    public static final int TextViewWelcome = 2131296303;
    public static final int bottom = 2131296286;
    public static final int chkShow = 2131296302;
    public static final int content = 2131296307;
    public static final int custom_toast_layout_id = 2131296293;
    public static final int exit0 = 2131296297;
    public static final int image = 2131296294;
    public static final int imageView1 = 2131296330;
    public static final int indicator = 2131296300;
    public static final int lNotif = 2131296305;
    public static final int none = 2131296283;
    /**
     * The p1, p2 and p3 groups each name a GifMovieView1, ImageView1, btnCancel, btnClose and
     * btnOK entry, each with its own value, so code that handles one group cannot reuse another
     * group's constants. p2 has a LinearLayout1 where p1 and p3 have TextView1 and TextView2.
     */
    public static final int p1GifMovieView1 = 2131296311;
    public static final int p1ImageView1 = 2131296310;
    public static final int p1TextView1 = 2131296309;
    public static final int p1TextView2 = 2131296312;
    public static final int p1btnCancel = 2131296313;
    public static final int p1btnClose = 2131296308;
    public static final int p1btnOK = 2131296314;
    public static final int p2GifMovieView1 = 2131296317;
    public static final int p2ImageView1 = 2131296316;
    public static final int p2LinearLayout1 = 2131296315;
    public static final int p2btnCancel = 2131296318;
    public static final int p2btnClose = 2131296320;
    public static final int p2btnOK = 2131296319;
    public static final int p3GifMovieView1 = 2131296323;
    public static final int p3ImageView1 = 2131296322;
    public static final int p3TextView1 = 2131296321;
    public static final int p3TextView2 = 2131296324;
    public static final int p3btnCancel = 2131296325;
    public static final int p3btnClose = 2131296327;
    public static final int p3btnOK = 2131296326;
    public static final int pager = 2131296301;
    public static final int text = 2131296295;
    public static final int title = 2131296306;
    public static final int top = 2131296287;
    public static final int triangle = 2131296284;
    public static final int tvGroup = 2131296329;
    public static final int underline = 2131296285;
}
