package app.screenshot;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The main window: the image editor, the "Take Screenshot" button and the crop page.
 */
public class EditorWindow extends JFrame implements MainWindow {
  final ImageEditor editor = new ImageEditor();
  final CropTool cropTool = new CropTool(this.editor);
  final JButton takeScreenshot = new JButton("Take Screenshot");
  // Every picker opens where the last one was left.
  private final WindowConfig pickerConfig = new WindowConfig();

  EditorWindow() {
    super("Screenshot Editor");
    Procedure<BufferedImage> callback = this.editor::setImage;
    this.takeScreenshot.addActionListener(event -> ScreenshotFrame.create(this.takeScreenshot, this.pickerConfig, callback).show());
    JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT));
    toolbar.add(this.takeScreenshot);
    add(toolbar, BorderLayout.NORTH);
    add(new JScrollPane(this.editor), BorderLayout.CENTER);
    add(this.cropTool.page.getComponent(), BorderLayout.SOUTH);
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(900, 650);
    Services.register(MainWindow.class, this);
  }

  @Override
  public JFrame getFrame() {
    return this;
  }

  @Override
  public void minimize() {
    UIUtil.minimize(this);
  }

  @Override
  public void restore() {
    UIUtil.restore(this);
    toFront();
  }

  public static void main(String[] args) {
    // The GTK capture reads the default screen whichever screen the Robot is made for.
    System.setProperty("awt.robot.gtk", "false");
    SwingUtilities.invokeLater(() -> new EditorWindow().setVisible(true));
  }
}
