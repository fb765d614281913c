/*
 * Context action behind the crop panel's Apply Crop button. It re-evaluates when the selection's
 * crop area changes, is disabled while the selection has no crop image, and asks the crop tool to
 * apply the crop.
 */
package app.screenshot;

class ApplyCropAction extends ContextAction {
  final CropTool owner;

  final CropPanel panel;

  ApplyCropAction(CropPanel panel, String name, CropTool owner) {
    super(name);
    this.panel = panel;
    this.owner = owner;
  }

  @Override
  protected void updateState(UpdateContext context) {
    context.watch(panel.owner.selection.getCropArea());
    if (panel.owner.selection.getCropImage() == null) context.setEnabled(EnableState.DISABLED);

  }

  @Override
  protected void onAction(ActionContext context) {
    panel.owner.applyCrop();
  }
}
