// Stand-in for the ALM Works utility library's DetachComposite, which no registry serves: collects
// Detaches and undoes them together.
package org.almworks.util.detach;

import java.util.ArrayList;
import java.util.List;

public class DetachComposite implements Detach {
  private final List<Detach> detaches = new ArrayList<>();

  public void add(Detach detach) {
    this.detaches.add(detach);
  }

  /** Undoes everything added so far; a second call undoes nothing again. */
  @Override
  public void detach() {
    List<Detach> all = new ArrayList<>(this.detaches);
    this.detaches.clear();
    for (Detach detach : all) {
      detach.detach();
    }
  }
}
