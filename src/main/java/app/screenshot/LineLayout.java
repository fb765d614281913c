package app.screenshot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks components in a column, each at its preferred height, with a gap between them.
 */
class LineLayout implements LayoutManager {
  /** The only orientation the picker uses. */
  static final int VERTICAL = 1;
  private final int gap;
  private final boolean sameWidth;

  LineLayout(int orientation, int gap, boolean sameWidth) {
    this.gap = gap;
    this.sameWidth = sameWidth;
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    Insets insets = parent.getInsets();
    Dimension size = new Dimension(0, -this.gap);
    for (Component component : parent.getComponents()) {
      Dimension preferred = component.getPreferredSize();
      size.width = Math.max(size.width, preferred.width);
      size.height += preferred.height + this.gap;
    }
    return new Dimension(size.width + insets.left + insets.right, Math.max(0, size.height) + insets.top + insets.bottom);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  @Override
  public void layoutContainer(Container parent) {
    Insets insets = parent.getInsets();
    int width = parent.getWidth() - insets.left - insets.right;
    int y = insets.top;
    for (Component component : parent.getComponents()) {
      Dimension preferred = component.getPreferredSize();
      component.setBounds(insets.left, y, this.sameWidth ? width : preferred.width, preferred.height);
      y += preferred.height + this.gap;
    }
  }

  @Override
  public void addLayoutComponent(String name, Component component) {
    // Components are read from the parent on each layout.
  }

  @Override
  public void removeLayoutComponent(Component component) {
    // Components are read from the parent on each layout.
  }
}
