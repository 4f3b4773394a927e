/*
 * Declares an empty final class with no fields or methods.
 */
package ir.quabetra;

public final class Anims {
}
