/*
 * Names int constants, one per field, with no methods. As with the other constant classes here,
 * each value is inlined at compile time, so dependent classes must be recompiled after any value
 * changes.
 */
package ir.quabetra;

public final class Drawables {
    public static final int abackgroung = 2130837506;
    public static final int bga_dialog = 2130837511;
    public static final int bga_dialog2 = 2130837512;
    public static final int bga_dialog3 = 2130837513;
    public static final int btn_close_normal = 2130837514;
    public static final int btn_close_pressed = 2130837515;
    public static final int btn_close_selected = 2130837516;
    public static final int btna_close = 2130837517;
    public static final int circleclose = 2130837518;
    public static final int ic_cafe = 2130837524;
    public static final int ic_cafe2 = 2130837525;
    public static final int logo = 2130837528;
    public static final int rounda_button = 2130837532;
    public static final int roundb_button2 = 2130837533;
    /**
     * The vpi__ entries take consecutive values from 2130837537 through 2130837543, while the
     * earlier entries skip numbers, such as the jump from 2130837518 at circleclose to 2130837524
     * at ic_cafe.
     */
    public static final int vpi__tab_indicator = 2130837537;
    public static final int vpi__tab_selected_focused_holo = 2130837538;
    public static final int vpi__tab_selected_holo = 2130837539;
    public static final int vpi__tab_selected_pressed_holo = 2130837540;
    public static final int vpi__tab_unselected_focused_holo = 2130837541;
    public static final int vpi__tab_unselected_holo = 2130837542;
    public static final int vpi__tab_unselected_pressed_holo = 2130837543;
}
