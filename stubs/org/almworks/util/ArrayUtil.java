// Stand-in for the ALM Works utility library's ArrayUtil, which no registry serves.
package org.almworks.util;

public class ArrayUtil {
  /** A shallow copy, so sorting it leaves the original in its order. */
  public static <T> T[] arrayCopy(T[] array) {
    return array.clone();
  }
}
