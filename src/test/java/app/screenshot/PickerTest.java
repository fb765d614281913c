/*
 * Tests the screenshot picker end to end. Each window test sets the system clipboard, starts an
 * EditorWindow and clicks its screenshot button. It then works the ScreenshotFrame through its
 * buttons and key bindings, checking the editor's image, the picker's disposal and whether the
 * main window is minimized. The last two tests call the screen comparator and the layout icon
 * directly.
 */
package app.screenshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PickerTest {
  @TempDir
  Path dir;

  /**
   * Keeps a picker left showing by one test from being the one Gui.showing finds in the next.
   */
  @AfterEach
  void closeWindows() throws Exception {
    Gui.disposeAll();
  }

  private static void setClipboard(Transferable contents) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, null);
  }

  private static ScreenshotFrame openPicker(EditorWindow window) throws Exception {
    Gui.run(() -> window.takeScreenshot.doClick());
    return Gui.showing(ScreenshotFrame.class);
  }

  /**
   * Buttons are found by position: the paste button, when shown, is at index 0, and capture
   * buttons follow in screen order.
   */
  private static JButton button(ScreenshotFrame picker, int index) throws Exception {
    return Gui.edt(() -> (JButton) picker.contentPanel.getComponent(index));
  }

  @Test
  void captureScreenPutsThatScreenInTheEditorWhileTheMainWindowIsMinimized() throws Exception {
    // Text on the clipboard gives nothing to paste, so the panel holds just one capture button per
    // screen, as the count check expects.
    setClipboard(new StringSelection("no image"));
    EditorWindow window = Gui.start();
    ScreenshotFrame picker = openPicker(window);
    GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    // Sorting with the picker's own comparator gives its button order, so index last is the last
    // screen's button.
    Arrays.sort(devices, Comparator.comparing((GraphicsDevice device) -> device.getDefaultConfiguration().getBounds(), ScreenshotFrame.deviceOrder));
    assertEquals(devices.length, Gui.edt(() -> picker.contentPanel.getComponentCount()));
    assertTrue(Gui.edt(() -> UIUtil.isMinimized(window)));
    int last = devices.length - 1;
    JButton capture = button(picker, last);
    // A single screen gets no number; with three screens, for example, the last label reads
    // "Capture Screen #3" and has a layout icon.
    assertEquals(devices.length == 1 ? "Capture Screen" : "Capture Screen #" + devices.length, capture.getText());
    assertEquals(devices.length > 1, capture.getIcon() != null);

    // The digit key of the last screen captures it.
    Gui.press(picker.contentPanel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, KeyStroke.getKeyStroke(String.valueOf(devices.length)));
    BufferedImage image = Gui.edt(() -> window.editor.getImage());
    Rectangle bounds = devices[last].getDefaultConfiguration().getBounds();
    // The capture is exactly the chosen screen's size; afterwards the picker is gone and the main
    // window is restored.
    assertEquals(bounds.getSize(), new Dimension(image.getWidth(), image.getHeight()));
    assertFalse(Gui.edt(() -> picker.isDisplayable() || UIUtil.isMinimized(window)));
  }

  @Test
  void pasteImageIsTheFirstDefaultButtonAndKeyS() throws Exception {
    BufferedImage pasted = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
    setClipboard(Gui.transferable(DataFlavor.imageFlavor, pasted));
    EditorWindow window = Gui.start();
    ScreenshotFrame picker = openPicker(window);
    JButton paste = button(picker, 0);
    assertEquals("Paste from Clipboard", paste.getText());
    // Being the root pane's default button lets Enter trigger paste.
    assertSame(paste, picker.getRootPane().getDefaultButton());

    Gui.press(picker.contentPanel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, KeyStroke.getKeyStroke("S"));
    // The editor receives the clipboard's image object itself.
    assertSame(pasted, Gui.edt(() -> window.editor.getImage()));
  }

  @Test
  void pasteFileReadsTheFirstFileAndAFileThatIsNoImageKeepsTheEditorsImage() throws Exception {
    File png = this.dir.resolve("shot.png").toFile();
    ImageIO.write(new BufferedImage(40, 25, BufferedImage.TYPE_INT_RGB), "png", png);
    File text = Files.writeString(this.dir.resolve("notes.txt"), "no image").toFile();
    EditorWindow window = Gui.start();

    // The PNG is listed before the text file, so a width of 40 read back shows that the first file
    // is loaded.
    setClipboard(Gui.transferable(DataFlavor.javaFileListFlavor, List.of(png, text)));
    JButton paste = button(openPicker(window), 0);
    Gui.run(() -> paste.doClick());
    BufferedImage image = Gui.edt(() -> window.editor.getImage());
    assertEquals(40, image.getWidth());

    // With only a non-image file, S still closes the picker, but the editor keeps the image it
    // had.
    setClipboard(Gui.transferable(DataFlavor.javaFileListFlavor, List.of(text)));
    ScreenshotFrame picker = openPicker(window);
    Gui.press(picker.contentPanel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, KeyStroke.getKeyStroke("S"));
    assertFalse(Gui.edt(picker::isDisplayable));
    assertSame(image, Gui.edt(() -> window.editor.getImage()));
  }

  @Test
  void escapeAndTheCloseBoxDisposeThePickerWithoutCallback() throws Exception {
    setClipboard(new StringSelection("no image"));
    EditorWindow window = Gui.start();
    ScreenshotFrame picker = openPicker(window);
    // The first picker is centred on the screen; the next opens where this one was left.
    Rectangle screen = window.getGraphicsConfiguration().getBounds();
    // The first picker's bounds must contain the centre of the main window's screen; await allows
    // for the frame being placed after it shows.
    Point centre = new Point((int) screen.getCenterX(), (int) screen.getCenterY());
    assertTrue(Gui.await(() -> picker.getBounds().contains(centre)));
    Gui.run(() -> picker.setLocation(7, 9));
    Gui.press(picker.contentPanel, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    assertFalse(Gui.edt(() -> picker.isDisplayable() || UIUtil.isMinimized(window)));

    ScreenshotFrame second = openPicker(window);
    assertTrue(Gui.await(() -> second.getLocation().equals(new Point(7, 9))));
    // WINDOW_CLOSING acts like a click on the close box.
    Gui.run(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
    assertFalse(Gui.edt(() -> second.isDisplayable() || UIUtil.isMinimized(window)));
    // Neither way of closing delivered an image to the editor.
    assertNull(Gui.edt(() -> window.editor.getImage()));
  }

  @Test
  void devicesSortByOverlappingRowsThenXThenY() {
    Comparator<Rectangle> order = ScreenshotFrame.deviceOrder;
    // Against left (rows 0 to 100): y 50 to 150 overlaps, so x -100 sorts first; y 100 to 200 only
    // meets its edge, so it is a lower row and sorts after despite its smaller x; with x equal, y
    // 10 sorts after 0.
    Rectangle left = new Rectangle(0, 0, 100, 100);
    assertTrue(order.compare(new Rectangle(-100, 50, 100, 100), left) < 0, "an overlapping row sorts by x");
    assertTrue(order.compare(new Rectangle(-100, 100, 100, 100), left) > 0, "a lower row sorts after");
    assertTrue(order.compare(new Rectangle(0, 10, 50, 50), left) > 0, "same x sorts by y");
  }

  @Test
  void layoutIconScalesTheUnionAndPaintsTheHighlightedScreenRed() {
    Rectangle[] screens = {new Rectangle(-100, 0, 100, 50), new Rectangle(0, 0, 100, 100)};
    BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
    // Two screens side by side, 100 by 50 on the left and 100 by 100 on the right, drawn at size
    // 20 with index 1 highlighted.
    new ScreenLayoutIcon(20, screens, 1).paintIcon((Component) null, image.getGraphics(), 0, 0);
    // The union is 200 wide, so each screen is 10 px wide; the first is 5 px high.
    assertEquals(Color.BLACK.getRGB(), image.getRGB(5, 2));
    // Pixel (5, 2) lies in the first screen, (5, 8) just below it where no screen is, and (15, 8)
    // in the highlighted second screen.
    assertEquals(Color.GRAY.getRGB(), image.getRGB(5, 8));
    assertEquals(Color.RED.getRGB(), image.getRGB(15, 8));
  }
}
