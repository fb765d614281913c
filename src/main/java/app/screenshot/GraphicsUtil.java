/*
 * Turns on antialiasing and pure stroke control, so outlines and text are drawn smoothly at their
 * exact geometry.
 */
package app.screenshot;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

class GraphicsUtil {
  static void setupHints(Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
  }
}
