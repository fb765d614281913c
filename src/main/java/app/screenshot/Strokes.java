/*
 * Shared two-pixel stroke for connectors and the selection outline.
 */
package app.screenshot;

import java.awt.BasicStroke;
import java.awt.Stroke;

class Strokes {
  static final Stroke BASIC = new BasicStroke(2f);
}
