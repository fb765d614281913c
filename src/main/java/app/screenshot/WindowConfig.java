package app.screenshot;

import java.awt.Point;

/**
 * Where a window was last seen, so the next one opens there.
 */
class WindowConfig {
  Point location;
}
