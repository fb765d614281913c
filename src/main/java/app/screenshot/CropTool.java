package app.screenshot;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Crops the editor's image to the selected area.
 */
class CropTool {
  private final ImageEditor editor;
  final Selection selection;
  final CropPanel page;

  CropTool(ImageEditor editor) {
    this.editor = editor;
    this.selection = editor.selection;
    this.page = new CropPanel(this);
    // Enter applies the crop, as the page says; the action ignores it while it is disabled.
    ContextAction enterAction = new ApplyCropAction(this.page, "Apply Crop", this);
    enterAction.update();
    editor.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "applyCrop");
    editor.getActionMap().put("applyCrop", enterAction);
  }

  /** The image becomes the selected area; boxes keep their place on what they point at. */
  void applyCrop() {
    Rectangle area = this.selection.getCropArea().getValue();
    BufferedImage image = this.selection.getCropImage();
    for (Annotation annotation : this.editor.annotations) {
      annotation.setOuterRect(shift(annotation.getOuterRect(), area));
      annotation.setRect(shift(annotation.getRect(), area));
    }
    this.editor.setImage(image);
  }

  private static Rectangle shift(Rectangle rect, Rectangle area) {
    return new Rectangle(rect.x - area.x, rect.y - area.y, rect.width, rect.height);
  }
}
