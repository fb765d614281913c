package app.screenshot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Shows the image 1:1 with its text boxes. A drag selects an area; a double-click adds or edits a
 * text box.
 */
class ImageEditor extends JComponent {
  private static final Color SELECTION_COLOR = new Color(0, 120, 215);
  private static final Color BOX_COLOR = Color.RED;
  final Selection selection = new Selection(this);
  final List<Annotation> annotations = new ArrayList<>();
  private BufferedImage image;
  private Point dragStart;

  public ImageEditor() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) {
        dragStart = event.getPoint();
      }

      @Override
      public void mouseDragged(MouseEvent event) {
        // The area between the press and the mouse, kept inside the image.
        Rectangle area = new Rectangle(dragStart);
        area.add(event.getPoint());
        area = area.intersection(new Rectangle(getImageSize()));
        selection.getCropArea().setValue(area.isEmpty() ? null : area);
      }

      @Override
      public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && new Rectangle(getImageSize()).contains(event.getPoint())) {
          editText(event.getPoint());
        }
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
    this.selection.getCropArea().addChangeListener(event -> repaint());
  }

  public BufferedImage getImage() {
    return this.image;
  }

  /** The picker's callback. A selection belongs to the old image, so it is cleared. */
  public void setImage(BufferedImage image) {
    this.image = image;
    this.selection.getCropArea().setValue(null);
    revalidate();
    repaint();
  }

  public Dimension getImageSize() {
    return this.image == null ? new Dimension() : new Dimension(this.image.getWidth(), this.image.getHeight());
  }

  @Override
  public Dimension getPreferredSize() {
    return getImageSize();
  }

  /**
   * Edits the topmost box under the point, else adds one: beside the selected area when the point
   * is inside it, else fixed at the point. Cancel drops a new box.
   */
  void editText(Point point) {
    TextAnnotation box = null;
    for (Annotation annotation : this.annotations) {
      if (annotation instanceof TextAnnotation && annotation.containsPoint(point)) box = (TextAnnotation) annotation;
    }
    boolean added = box == null;
    if (added) {
      Rectangle area = this.selection.getCropArea().getValue();
      box = area != null && area.contains(point)
        ? new TextAnnotation(this, area, null, BOX_COLOR, Color.BLACK)
        : new TextAnnotation(this, point, null, BOX_COLOR, Color.BLACK);
    }
    CommentDialog dialog = new CommentDialog(SwingUtilities.getWindowAncestor(this));
    dialog.setContent(box.getText(), box.getTextBounds().getSize());
    Point location = box.getRect().getLocation();
    SwingUtilities.convertPointToScreen(location, this);
    dialog.show(location);
    String text = dialog.getText();
    if (text != null) {
      box.setText(text);
      if (added) this.annotations.add(box);
    }
    repaint();
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics.create();
    if (this.image != null) g.drawImage(this.image, 0, 0, null);
    Area visible = new Area(g.getClip());
    for (Annotation annotation : this.annotations) {
      if (annotation.intersects(g.getClipBounds())) annotation.paint(g, visible);
    }
    Rectangle area = this.selection.getCropArea().getValue();
    if (area != null) {
      g.setColor(SELECTION_COLOR);
      g.setStroke(Strokes.BASIC);
      g.draw(area);
    }
    g.dispose();
  }
}
