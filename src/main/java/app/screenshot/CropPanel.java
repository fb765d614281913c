/*
 * Tool page for cropping: a titled page with a hint and one Apply Crop button, left-aligned and
 * vertically centred, bound to an ApplyCropAction for the owning tool.
 */
package app.screenshot;

import javax.swing.JComponent;

class CropPanel extends ToolPage {
  private final ActionButton applyButton = new ActionButton();
  final CropTool owner;

  public CropPanel(CropTool owner) {
    super("Crop Image", "Select an area and press Enter, or click Apply Crop.");
    this.owner = owner;
    applyButton.bind(new ApplyCropAction(this, "Apply Crop", owner));
  }

  @Override
  protected JComponent createContent() {
    return AlignUtil.align(applyButton, 0.0F, 0.5F);
  }
}
