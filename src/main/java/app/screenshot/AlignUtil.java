package app.screenshot;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

class AlignUtil {
  /**
   * Keeps the component at its preferred size, placed by the fractions of the free room, e.g.
   * 0 and 0.5 put it at the left, vertically centred.
   */
  static JComponent align(JComponent component, float x, float y) {
    JPanel panel = new JPanel(null) {
      @Override
      public void doLayout() {
        Dimension size = component.getPreferredSize();
        component.setBounds(Math.round((getWidth() - size.width) * x), Math.round((getHeight() - size.height) * y), size.width, size.height);
      }

      @Override
      public Dimension getPreferredSize() {
        return component.getPreferredSize();
      }
    };
    panel.add(component);
    return panel;
  }
}
