/*
 * Holds a single named int constant, adtxt, and no behaviour.
 */
package ir.quabetra;

public final class AdIds {
    public static final int adtxt = 2131361792;
}
