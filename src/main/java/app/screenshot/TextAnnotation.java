/*
 * Image-editor annotation that draws wrapped text inside a rounded, tinted box. A fixed annotation
 * is just the box. A non-fixed one also has an outer rectangle that is framed and used by the base
 * class for hit testing. The box size follows the text: each change of text, style or rectangle
 * re-lays out an off-screen JTextArea and resizes the box to its preferred size plus padding.
 * Painting reuses the same area, translated to the text bounds.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class TextAnnotation extends Annotation {
  private static final int DEFAULT_WIDTH = 100;
  private static final int DEFAULT_HEIGHT = 50;
  /**
   * Default box size before the text layout resizes it; PADDING is both the gap between box and
   * text on each side and the box's corner arc.
   */
  private static final int PADDING = 10;

  public String text = "";
  private Font font = null;
  private Color textColor = null;
  private Color borderColor;
  private Color fillColor;
  /**
   * True until setText is first called, even if that call passes the same text.
   */
  private boolean defaultText = true;
  private final boolean fixed;
  private JTextArea textArea = new JTextArea();

  private void configureTextArea() {
    this.textArea.setLineWrap(true);
    this.textArea.setWrapStyleWord(true);
    this.textArea.setOpaque(false);
  }
  
  /**
   * setRect runs refreshLayout, so the font, text colour and text area must be set up before it.
   */
  public TextAnnotation(ImageEditor editor, Rectangle outerRect, Rectangle rect, Font font, Color baseColor, Color textColor, boolean fixed) {
    super(editor, baseColor);
    this.fixed = fixed;
    this.font = font;
    this.textColor = textColor;
    this.configureTextArea();
    setBaseColor(baseColor);
    setOuterRect(outerRect);
    setRect(rect);
    refreshLayout();
  }

  public TextAnnotation(ImageEditor editor, Rectangle bounds, Font font, Color baseColor, Color textColor) {
    // Non-fixed form: computeBounds places the box from the given outer bounds and the image size,
    // starting from the default size.
    this(editor, bounds, computeBounds(bounds, editor.getImageSize(), DEFAULT_WIDTH, DEFAULT_HEIGHT), font, baseColor, textColor, false);
  }

  public TextAnnotation(ImageEditor editor, Point location, Font font, Color baseColor, Color textColor) {
    // Fixed form at a point, with an empty outer rectangle.
    this(editor, new Rectangle(), new Rectangle(location.x, location.y, DEFAULT_WIDTH, DEFAULT_HEIGHT), font, baseColor, textColor, true);
  }

  @Override
  public boolean containsPoint(Point p) {
    // A fixed annotation is hit only inside its box; otherwise the base class decides.
    if (isFixed()) {
      return this.getRect().contains(p);
    } else {
      return super.containsPoint(p);
    }
  }

  @Override
  public boolean intersects(Rectangle r) {
    if (isFixed()) {
      return this.getRect().intersects(r);
    } else {
      return super.intersects(r);
    }
  }

  @Override
  public void setBaseColor(Color baseColor) {
    super.setBaseColor(baseColor);
    // The frame colour uses alpha 170 and the fill uses alpha 50 of the base colour, so
    // recolouring updates both.
    borderColor = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), 170);
    fillColor = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), 50);
  }

  @Override
  public Rectangle getBounds() {
    Rectangle rect = this.getRect().getBounds();
    if (!isFixed()) {
      rect = rect.union(this.getOuterRect());
    }
    // Grows by 4 pixels on each side, so a 100x50 box reports 108x58.
    rect.grow(4, 4);
    return rect;
  }

  public boolean isDefaultText() {
    return defaultText;
  }

  public String getText() {
    return text;
  }

  public Font getFont() {
    // Without an explicit font or colour, the text area's own is reported.
    return font == null ? textArea.getFont() : font;
  }

  public Color getForeground() {
    return textColor == null ? textArea.getForeground() : textColor;
  }

  private void refreshLayout() {
    textArea.setText(text);
    if (font != null) textArea.setFont(font);
    // The area gets the current text bounds first, so its preferred size reflects wrapping at that
    // width.
    textArea.setBounds(getTextBounds());
    resizeTo(textArea.getPreferredSize());
  }

  public void setText(String text) {
    this.text = text;
    this.defaultText = false;
    refreshLayout();
  }

  public void setStyle(Font font, Color textColor) {
    this.font = font;
    this.textColor = textColor;
    refreshLayout();
  }

  @Override
  public void setRect(Rectangle rect) {
    super.setRect(rect);
    refreshLayout();
  }

  public Rectangle getTextBounds() {
    Rectangle bounds = new Rectangle(this.getRect());
    // Insets the box by PADDING on every side: a 100x50 box at 0,0 gives 80x30 text bounds at
    // 10,10.
    bounds.setSize(bounds.width - 2 * PADDING, bounds.height - 2 * PADDING);
    bounds.setLocation(bounds.x + PADDING, bounds.y + PADDING);
    return bounds;
  }

  public void resizeTo(Dimension size) {
    Rectangle rect = this.getRect();
    // Only the size changes and the location is kept; text with a preferred size of 80x16 gives a
    // 100x36 box.
    rect.setSize(size.width + 2 * PADDING, size.height + 2 * PADDING);
    // Calls the base setRect directly, because the overridden setRect would run refreshLayout and
    // recurse back here.
    super.setRect(rect);
  }

  @Override
  public void paint(Graphics2D g, Area visible) {
    GraphicsUtil.setupHints(g);
    // Non-fixed annotations also get the outer frame and the base-class drawing, under the box.
    if (!isFixed()) {
      Painter.paintFrame(g, this.getOuterRect(), borderColor, Strokes.BASIC, Painter.arcSize(this.getOuterRect()));
      paintWithClip(g, borderColor);
    }
    paintBorder(this.getRect(), g, true);
    paintText(g);
  }

  @Override
  protected void paintWithClip(Graphics2D g, Color color) {
    // keep both rounded frames out of the clip while the base class paints
    Area oldClip = new Area(g.getClip());
    Area newClip = new Area(oldClip);
    newClip.subtract(new Area(createRoundRect(getOuterRect(), Painter.arcSize(getOuterRect()))));
    newClip.subtract(new Area(createRoundRect(this.getRect(), PADDING)));
    g.setClip(newClip);
    super.paintWithClip(g, color);
    // The caller's clip is put back afterwards.
    g.setClip(oldClip);
  }

  private void paintText(Graphics2D g) {
    // Antialiasing is turned off for the text, and a previously set hint is put back in finally.
    Object antialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    try {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      Rectangle bounds = this.getTextBounds();
      textArea.setBounds(bounds);
      // With no text colour the look and feel's one is used, not one left from an earlier style.
      textArea.setForeground(textColor == null ? UIManager.getColor("TextArea.foreground") : textColor);
      textArea.setText(this.text);
      if (font != null) textArea.setFont(font);
      // The area paints at its own origin, so the graphics is moved to the text bounds and then
      // back.
      g.translate(bounds.getX(), bounds.getY());
      textArea.paint(g);
      g.translate(-bounds.getX(), -bounds.getY());
    } finally {
      if (antialiasing != null) g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasing);
    }
  }

  private static RoundRectangle2D createRoundRect(Rectangle r, int cornerRadius) {
    // A negative delta insets the shape: a 100x50 rectangle at 0,0 becomes 98x48 at 1,1.
    double GROW_DELTA = -1;
    return new RoundRectangle2D.Double(r.x - GROW_DELTA, r.y - GROW_DELTA, r.width + 2 * GROW_DELTA,
      r.height + 2 * GROW_DELTA, cornerRadius, cornerRadius);
  }

  private void paintBorder(Rectangle r, Graphics2D g, boolean filled) {
    RoundRectangle2D rr = createRoundRect(r, PADDING);
    g.setStroke(Strokes.BASIC);
    g.setColor(borderColor);
    g.draw(rr);
    // The fill is drawn after the outline, using the lighter fill colour.
    if (filled) {
      g.setColor(fillColor);
      g.fill(rr);
    }
  }

  public boolean isFixed() {
    return fixed;
  }
}
