// Stand-in for the ALM Works utility library's Collections15, which no registry serves.
package org.almworks.util;

import java.util.ArrayList;

public class Collections15 {
  public static <T> ArrayList<T> arrayList() {
    return new ArrayList<>();
  }
}
