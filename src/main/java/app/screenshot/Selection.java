package app.screenshot;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * The area dragged out on the editor's image, in image coordinates; null when there is none.
 */
class Selection {
  private final ImageEditor editor;
  private final ValueModel<Rectangle> cropArea = new ValueModel<>();

  Selection(ImageEditor editor) {
    this.editor = editor;
  }

  ValueModel<Rectangle> getCropArea() {
    return this.cropArea;
  }

  /** That part of the image, or null without an area. */
  BufferedImage getCropImage() {
    Rectangle area = this.cropArea.getValue();
    return area == null ? null : this.editor.getImage().getSubimage(area.x, area.y, area.width, area.height);
  }
}
