/*
 * Names seven rate constants with no behaviour; they fill the values 2131165206 through
 * 2131165212, though not in name order.
 */
package ir.quabetra;

public final class Strings {
    public static final int rate_action = 2131165210;
    public static final int rate_exit = 2131165211;
    public static final int rate_late = 2131165207;
    public static final int rate_no = 2131165208;
    public static final int rate_noshow = 2131165212;
    public static final int rate_title = 2131165209;
    public static final int rate_txt = 2131165206;
}
