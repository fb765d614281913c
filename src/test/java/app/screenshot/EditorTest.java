/*
 * Drives the screenshot editor through its real Swing components. Each test starts the main window
 * or a bare ImageEditor, feeds it synthetic mouse and key events, and checks the image, the
 * annotation list and the action states. Dialog tests queue the double-click, find the comment
 * dialog, type into its text pane, then end it with OK, Ctrl+Enter, Escape or the close box. The
 * last tests call computeBounds, the hit tests and painting directly.
 */
package app.screenshot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EditorTest {
  /**
   * AREA spans x 20 to 80 and y 30 to 70.
   */
  private static final Rectangle AREA = new Rectangle(20, 30, 60, 40);

  /**
   * JUnit runs this after every test.
   */
  @AfterEach
  void closeWindows() throws Exception {
    Gui.disposeAll();
  }

  /** The main window with a 200 x 150 image whose pixel (x, y) holds x * 1000 + y. */
  private static EditorWindow startWithImage() throws Exception {
    EditorWindow window = Gui.start();
    BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 200; x++) {
      // E.g. pixel (20, 30) holds 20030. The largest value, 199149, fits in the 24 RGB bits, so
      // masking with 0xffffff reads it back.
      for (int y = 0; y < 150; y++) image.setRGB(x, y, x * 1000 + y);
    }
    Gui.run(() -> window.editor.setImage(image));
    return window;
  }

  private static void mouse(ImageEditor editor, int id, Point point, int clicks) {
    // The event goes straight to the editor's listeners with button 1 held and the given click
    // count.
    editor.dispatchEvent(new MouseEvent(editor, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, point.x, point.y, clicks, false, MouseEvent.BUTTON1));
  }

  private static void drag(ImageEditor editor, Rectangle area) throws Exception {
    Gui.run(() -> {
      // Press at the top-left corner, then drag to the bottom-right. The editor adds the drag
      // point to a zero-size rect at the press, so AREA comes out as (20, 30, 60, 40).
      mouse(editor, MouseEvent.MOUSE_PRESSED, area.getLocation(), 1);
      mouse(editor, MouseEvent.MOUSE_DRAGGED, new Point(area.x + area.width, area.y + area.height), 1);
    });
  }

  private static Component find(Container container, Predicate<Component> match) {
    for (Component child : container.getComponents()) {
      // Depth-first: a matching child is returned before its own children are searched.
      Component found = match.test(child) ? child : child instanceof Container ? find((Container) child, match) : null;
      if (found != null) return found;
    }
    return null;
  }

  private static <T extends Component> T find(Container container, Class<T> type) {
    // Null when nothing matches, since casting null gives null.
    return type.cast(find(container, type::isInstance));
  }

  /** Double-clicks the point, waits for the comment dialog and types the text into it. */
  private static JDialog comment(ImageEditor editor, Point point, String text) throws Exception {
    // editText reads the dialog's text right after showing it, so the click is queued rather than
    // run here, leaving this thread free to fill in the dialog.
    SwingUtilities.invokeLater(() -> mouse(editor, MouseEvent.MOUSE_CLICKED, point, 2));
    JDialog dialog = Gui.showing(JDialog.class);
    Gui.run(() -> find(dialog, JTextPane.class).setText(text));
    return dialog;
  }

  private static void closed(JDialog dialog) throws Exception {
    Gui.await(() -> !dialog.isShowing());
  }

  private static void clickOk(JDialog dialog) throws Exception {
    // Picks the option pane's button labelled OK.
    Gui.run(() -> ((JButton) find(dialog, c -> c instanceof JButton && "OK".equals(((JButton) c).getText()))).doClick());
    closed(dialog);
  }

  @Test
  void applyCropIsDisabledWithoutSelectionAndCropsImageAndBoxes() throws Exception {
    EditorWindow window = startWithImage();
    ImageEditor editor = window.editor;
    JButton apply = Gui.edt(() -> find(window.cropTool.page.getComponent(), JButton.class));
    assertEquals("Apply Crop", apply.getText());
    // No area has been dragged yet, so the crop area is null and the action reports disabled.
    assertFalse(Gui.edt(apply::isEnabled));

    // A box fixed at (100, 100). Cropping to AREA shifts it by (-20, -30) to (80, 70), as checked
    // below.
    TextAnnotation box = Gui.edt(() -> new TextAnnotation(editor, new Point(100, 100), null, Color.RED, Color.BLACK));
    Gui.edt(() -> editor.annotations.add(box));
    drag(editor, AREA);
    assertTrue(Gui.edt(apply::isEnabled));
    Gui.run(() -> apply.doClick());
    BufferedImage image = Gui.edt(editor::getImage);
    assertEquals(new Dimension(60, 40), new Dimension(image.getWidth(), image.getHeight()));
    // The crop's pixel (0, 0) is the original pixel (20, 30), so it holds 20 * 1000 + 30.
    assertEquals(20 * 1000 + 30, image.getRGB(0, 0) & 0xffffff);
    assertEquals(new Point(80, 70), box.getRect().getLocation());
    // setImage clears the crop area, which disables the action again.
    assertFalse(Gui.edt(apply::isEnabled));

    // Enter crops as the page says.
    drag(editor, new Rectangle(10, 10, 20, 20));
    // The Enter binding sits in the editor's WHEN_IN_FOCUSED_WINDOW map. The 20 x 20 drag lies
    // inside the 60 x 40 image, so the crop leaves width 20.
    Gui.press(editor, JComponent.WHEN_IN_FOCUSED_WINDOW, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    assertEquals(20, Gui.edt(editor::getImage).getWidth());
  }

  @Test
  void doubleClickAddsABoxBesideTheAreaOrFixedAtThePointAndEditsAnExistingOne() throws Exception {
    ImageEditor editor = startWithImage().editor;
    drag(editor, AREA);
    // (40, 40) lies inside AREA, so editText builds the new box from the area rather than from the
    // point.
    clickOk(comment(editor, new Point(40, 40), "beside"));
    TextAnnotation beside = (TextAnnotation) editor.annotations.get(0);
    assertEquals("beside", beside.getText());
    assertEquals(AREA, beside.getOuterRect());
    assertFalse(beside.isFixed());
    // The box must sit beside the area, not over it.
    assertFalse(beside.getRect().intersects(AREA));

    // (150, 120) is outside AREA, so the box is fixed at that point.
    JDialog dialog = comment(editor, new Point(150, 120), "fixed");
    // Ctrl+Enter in the option pane's input map reaches OkAction, which sets OK_OPTION as the OK
    // button would.
    Gui.press(find(dialog, JOptionPane.class), JComponent.WHEN_IN_FOCUSED_WINDOW, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK));
    closed(dialog);
    TextAnnotation fixed = (TextAnnotation) editor.annotations.get(1);
    assertTrue(fixed.isFixed());
    assertEquals(new Point(150, 120), fixed.getRect().getLocation());

    // A double-click on a box edits it; the dialog starts with its text.
    Point onBox = beside.getRect().getLocation();
    // Moved 5 pixels into the box so its containsPoint finds it.
    onBox.translate(5, 5);
    SwingUtilities.invokeLater(() -> mouse(editor, MouseEvent.MOUSE_CLICKED, onBox, 2));
    JDialog edit = Gui.showing(JDialog.class);
    JTextPane text = Gui.edt(() -> find(edit, JTextPane.class));
    assertEquals("beside", Gui.edt(text::getText));
    Gui.run(() -> text.setText("edited"));
    clickOk(edit);
    // Editing an existing box adds nothing, so the count stays at 2.
    assertEquals(2, editor.annotations.size());
    assertEquals("edited", beside.getText());
  }

  @Test
  void escapeAndTheCloseBoxGiveNullSoANewBoxIsDropped() throws Exception {
    ImageEditor editor = startWithImage().editor;
    JDialog dialog = comment(editor, new Point(10, 10), "typed");
    // Escape runs CancelDialogAction, so the dialog returns null text.
    Gui.press(find(dialog, JOptionPane.class), JComponent.WHEN_IN_FOCUSED_WINDOW, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    closed(dialog);
    JDialog second = comment(editor, new Point(10, 10), "typed");
    // WINDOW_CLOSING reaches DialogClosedListener, which also cancels.
    Gui.run(() -> second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING)));
    closed(second);
    // Both dialogs gave null, so neither new box was added.
    assertTrue(editor.annotations.isEmpty());
    // No area was dragged, so getCropImage has nothing to cut.
    assertNull(Gui.edt(() -> editor.selection.getCropImage()));
  }

  @Test
  void computeBoundsKeepsTheBoxInsideTheImage() {
    Dimension image = new Dimension(200, 150);
    // x = 20 + 60 + 10 = 90, and 90 + 100 = 190 fits in 200. y = min(30, 150 - 50) = 30.
    assertEquals(new Rectangle(90, 30, 100, 50), Annotation.computeBounds(AREA, image, 100, 50));
    // No room on the right: left of the area, then pulled inside at the bottom.
    assertEquals(new Rectangle(30, 100, 100, 50), Annotation.computeBounds(new Rectangle(140, 120, 50, 20), image, 100, 50));
    // x = 50 + 100 + 10 = 160, and 260 overflows, so x = 50 - 10 - 100 = -60, clamped to 0. y
    // stays at 0.
    assertEquals(new Rectangle(0, 0, 100, 50), Annotation.computeBounds(new Rectangle(50, 0, 100, 20), image, 100, 50));
  }

  @Test
  void aFixedBoxHitsOnlyItsRectWhileABoxBesideAnAreaAlsoCoversTheArea() {
    ImageEditor editor = new ImageEditor();
    editor.setImage(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB));
    // Built from the area, so AREA is its outer rect.
    TextAnnotation beside = new TextAnnotation(editor, AREA, null, Color.RED, Color.BLACK);
    TextAnnotation fixed = new TextAnnotation(editor, new Point(0, 0), null, Color.RED, Color.BLACK);
    // Even with AREA set as its outer rect, the fixed box is expected to ignore it in hit tests,
    // unlike Annotation's default, which checks both rects.
    fixed.setOuterRect(AREA);
    Point inArea = new Point(50, 50);
    assertTrue(beside.containsPoint(inArea) && beside.intersects(new Rectangle(50, 50, 1, 1)));
    assertFalse(fixed.containsPoint(inArea) || fixed.intersects(new Rectangle(50, 50, 1, 1)));
    assertTrue(fixed.containsPoint(new Point(5, 5)));
  }

  @Test
  void aBoxWithoutTextColourPaintsItsTextInTheDefaultColour() {
    ImageEditor editor = new ImageEditor();
    editor.setImage(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB));
    // No text colour is given, so the look and feel's TextArea.foreground is expected instead.
    TextAnnotation box = new TextAnnotation(editor, new Point(0, 0), null, Color.RED, null);
    // Wide letters leave plenty of text pixels to find.
    box.setText("WWWW");
    BufferedImage image = new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    // The visible area covers the whole 200 x 150 image, so nothing is clipped away.
    box.paint(g, new Area(new Rectangle(200, 150)));
    g.dispose();
    int text = UIManager.getColor("TextArea.foreground").getRGB() & 0xffffff;
    Rectangle bounds = box.getTextBounds();
    boolean found = false;
    for (int x = bounds.x; x < bounds.x + bounds.width; x++) {
      // The test passes if any pixel inside the text bounds has exactly the default text colour.
      for (int y = bounds.y; y < bounds.y + bounds.height; y++) found |= (image.getRGB(x, y) & 0xffffff) == text;
    }
    assertTrue(found);
  }
}
