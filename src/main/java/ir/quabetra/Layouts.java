/*
 * Names eight int constants with no behaviour; seven run consecutively from 2130903048 to
 * 2130903054, and custom_toast sits lower at 2130903046.
 */
package ir.quabetra;

public final class Layouts {
    public static final int custom_toast = 2130903046;
    public static final int dialog_exit = 2130903048;
    public static final int notification_layout = 2130903049;
    public static final int popup1 = 2130903050;
    public static final int popup2 = 2130903051;
    public static final int popup3 = 2130903052;
    public static final int products_fragment = 2130903053;
    public static final int products_item = 2130903054;
}
