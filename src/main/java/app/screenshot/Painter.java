/*
 * Draws rounded outlines for annotations, with a corner arc worked out from the rect's smaller
 * side so small boxes are not over-rounded.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

class Painter {
  static void paintFrame(Graphics2D g, Rectangle rect, Color color, Stroke stroke, int arc) {
    g.setColor(color);
    g.setStroke(stroke);
    g.drawRoundRect(rect.x, rect.y, rect.width, rect.height, arc, arc);
  }

  /** Rounder corners for larger rects, at most 20. */
  static int arcSize(Rectangle rect) {
    // E.g. 60 x 40 gives 40 / 4 = 10, while 200 x 100 gives 25, capped to 20.
    return Math.min(20, Math.min(rect.width, rect.height) / 4);
  }
}
