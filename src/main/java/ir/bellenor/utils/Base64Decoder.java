package ir.bellenor.utils;

/**
 * The code's hidden strings stay hidden: decode returns the text's own bytes unchanged.
 */
public class Base64Decoder {
    public static byte[] decode(String text) {
        return text.getBytes();
    }
}
