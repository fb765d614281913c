package app.screenshot;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A tool's page: title, description and the tool's own content.
 */
abstract class ToolPage {
  private final String title;
  private final String description;
  private JComponent component;

  ToolPage(String title, String description) {
    this.title = title;
    this.description = description;
  }

  protected abstract JComponent createContent();

  /** Built on first use, because subclasses set their fields after this constructor. */
  JComponent getComponent() {
    if (this.component == null) {
      JLabel titleLabel = new JLabel(this.title);
      titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
      JPanel panel = new JPanel(new BorderLayout(0, 4));
      panel.setBorder(UIUtil.PANEL_BORDER);
      panel.add(titleLabel, BorderLayout.NORTH);
      panel.add(new JLabel(this.description), BorderLayout.CENTER);
      panel.add(createContent(), BorderLayout.SOUTH);
      this.component = panel;
    }
    return this.component;
  }
}
