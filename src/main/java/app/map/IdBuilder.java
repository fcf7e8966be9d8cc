package app.map;

/**
 * Starts a StringBuilder with the given text, for messages and ids built piece by piece.
 */
public class IdBuilder {
    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }
}
