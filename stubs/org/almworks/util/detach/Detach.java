// Stand-in for the ALM Works utility library's Detach, which no registry serves: something to undo
// when its owner goes away, such as a listener to remove.
package org.almworks.util.detach;

public interface Detach {
  void detach();
}
