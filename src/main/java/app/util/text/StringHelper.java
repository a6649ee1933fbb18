/*
 * Thin wrappers over StringBuilder construction and + concatenation.
 */
package app.util.text;

/**
 * String building for log messages and paths.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }
}
