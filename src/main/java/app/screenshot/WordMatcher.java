/*
 * Decides whether the part of text between start and end matches.
 */
package app.screenshot;

public interface WordMatcher {
    boolean matches(String text, int start, int end);
}
