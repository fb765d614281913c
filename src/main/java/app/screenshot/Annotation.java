package app.screenshot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Area;

/**
 * Something drawn on the editor's image: a box (rect) that may point at an area (outer rect).
 */
abstract class Annotation {
  private static final int GAP = 10;
  final ImageEditor editor;
  private Color baseColor;
  private Rectangle rect = new Rectangle();
  private Rectangle outerRect = new Rectangle();

  /** Sets fields only: a subclass's fields are not set yet when this runs. */
  protected Annotation(ImageEditor editor, Color baseColor) {
    this.editor = editor;
    this.baseColor = baseColor;
  }

  public Rectangle getRect() {
    return this.rect;
  }

  public void setRect(Rectangle rect) {
    this.rect = new Rectangle(rect);
    this.editor.repaint();
  }

  public Rectangle getOuterRect() {
    return this.outerRect;
  }

  public void setOuterRect(Rectangle outerRect) {
    this.outerRect = new Rectangle(outerRect);
    this.editor.repaint();
  }

  public void setBaseColor(Color baseColor) {
    this.baseColor = baseColor;
    this.editor.repaint();
  }

  public boolean containsPoint(Point p) {
    return this.rect.contains(p) || this.outerRect.contains(p);
  }

  public boolean intersects(Rectangle r) {
    return this.rect.intersects(r) || this.outerRect.intersects(r);
  }

  public Rectangle getBounds() {
    return this.rect.union(this.outerRect);
  }

  public abstract void paint(Graphics2D g, Area visible);

  /** The connector from the outer rect's centre to the box's, cut by the current clip. */
  protected void paintWithClip(Graphics2D g, Color color) {
    g.setColor(color);
    g.setStroke(Strokes.BASIC);
    g.drawLine((int) this.outerRect.getCenterX(), (int) this.outerRect.getCenterY(), (int) this.rect.getCenterX(), (int) this.rect.getCenterY());
  }

  /**
   * A width x height box right of the area, or left of it where the right has no room, moved as
   * little as needed to lie inside the image.
   */
  public static Rectangle computeBounds(Rectangle area, Dimension imageSize, int width, int height) {
    int x = area.x + area.width + GAP;
    if (x + width > imageSize.width) x = area.x - GAP - width;
    x = Math.max(0, Math.min(x, imageSize.width - width));
    int y = Math.max(0, Math.min(area.y, imageSize.height - height));
    return new Rectangle(x, y, width, height);
  }
}
