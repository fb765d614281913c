/*
 * Small always-on-top chooser window for taking a screenshot. It offers a paste button when the
 * clipboard holds usable content, and one capture button per screen, ordered top to bottom and
 * then left to right. create picks the screen and the owning frame from a component; if it cannot,
 * it uses the active window's screen or the default screen. show minimizes the main window and any
 * separate owner frame, then focuses the default button. A capture or paste hands the image to the
 * callback through onCapture, and dispose restores the minimized windows and detaches registered
 * resources.
 */
package app.screenshot;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.almworks.util.ArrayUtil;
import org.almworks.util.Collections15;
import org.almworks.util.detach.Detach;
import org.almworks.util.detach.DetachComposite;

public class ScreenshotFrame extends JFrame {
  /**
   * Only the first eight screens get a mnemonic.
   */
  static final Integer[] mnemonicKeys = new Integer[]{KeyEvent.VK_1, KeyEvent.VK_2, KeyEvent.VK_3, KeyEvent.VK_4, KeyEvent.VK_5, KeyEvent.VK_6, KeyEvent.VK_7, KeyEvent.VK_8};
  final JComponent contentPanel;
  private final Procedure callback;
  private final DetachComposite disposables = new DetachComposite();
  final Frame owner;
  private boolean ownerHidden;
  private boolean mainWindowMinimized;
  private JButton defaultButton;
  /**
   * Compares vertical bands: a rectangle lying wholly below the other sorts after it, and
   * overlapping vertical ranges compare equal. For example, y 0–1080 against y 1080–2160 gives -1,
   * while y 0–1080 against y 500–1500 gives 0.
   */
  public static final Comparator<Rectangle> rectangleYOrder = (first, second) -> {
    if(first.getMinY() >= second.getMaxY()) {
      return 1;
    } else {
      return second.getMinY() >= first.getMaxY() ? -1 : 0;
    }
  };

  public static final Comparator<Rectangle> xOrder = Comparator.comparing(Rectangle::getX);
  public static final Comparator<Rectangle> yOrder = Comparator.comparing(Rectangle::getY);
  public static final Comparator<Rectangle> deviceOrder;

  public static ScreenshotFrame create(Component component, WindowConfig config, Procedure callback) {
    GraphicsDevice device = null;
    Frame owner = null;
    if (null != component && component.isShowing()) {
      GraphicsConfiguration c = component.getGraphicsConfiguration();
      if (null != c) device = c.getDevice();
      Window parent;
      // Walks up the window owners until it finds a Frame or runs out, so owned dialogs lead to
      // their frame.
      for (parent = ComponentUtil.getWindowAncestor(component); null != parent && !(parent instanceof Frame); parent = parent.getOwner()) {
      }
      if (parent instanceof Frame) owner = (Frame) parent;
    }
    // Falls back to the active window's screen, or to the default screen when no window is active.
    if (device == null) {
      Window window = UIUtil.getActiveWindow();
      if (window != null) device = window.getGraphicsConfiguration().getDevice();
      else {
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        device = environment.getDefaultScreenDevice();
      }
    }
    return new ScreenshotFrame(callback, device, owner, config);
  }

  private ScreenshotFrame(Procedure callback, GraphicsDevice device, Frame owner, WindowConfig config) {
    super("Screenshot", device != null ? device.getDefaultConfiguration() : null);
    this.callback = callback;
    this.owner = owner;
    this.contentPanel = new JPanel(new LineLayout(LineLayout.VERTICAL, 0, true));
    Clipboard clipboard = ClipboardUtil.getClipboard(true);
    if (clipboard != null) {
      // The first paste action whose canPaste accepts the clipboard gets the only paste button and
      // becomes the default button; file paste is tried only where the platform supports it.
      List<PasteAction> pasteActions = Collections15.arrayList();
      pasteActions.add(new PasteImageAction(this));
      if (PlatformSupport.supportsFilePaste()) {
        pasteActions.add(new PasteFileAction(this));
      }
      for (PasteAction pasteAction : pasteActions) {
        if (pasteAction.canPaste(clipboard)) {
          JButton button = new JButton(pasteAction);
          this.defaultButton = button;
          this.contentPanel.add(button);
          break;
        }
      }
      // Each paste action binds S when it is made; only the one that got the button keeps it.
      this.contentPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("S"), this.defaultButton == null ? null : this.defaultButton.getAction());
    }
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] devices = this.sortDevices(environment.getScreenDevices());
    boolean isSingleScreen = devices.length == 1;
    Icon[] icons;
    // With a single screen the button gets no layout icon and its label has no number.
    if (isSingleScreen) {
      icons = new Icon[devices.length];
      Arrays.fill(icons, null);
    } else icons = ScreenLayoutIcon.createIcons(Math.max(12, FontUtil.getDefaultFontSize()) * 4 / 3, devices);

    for (int i = 0; i < devices.length; ++i) {
      GraphicsDevice screenDevice = devices[i];
      JButton button = new JButton(new CaptureDeviceAction(this, screenDevice, i, isSingleScreen));
      button.setIcon(icons[i]);
      button.setHorizontalAlignment(SwingConstants.LEADING);
      // When there is no paste button, the capture button for the screen the frame opens on
      // becomes the default button.
      if (this.defaultButton == null && device == screenDevice) {
        this.defaultButton = button;
      }
      this.contentPanel.add(button);
    }
    // Escape disposes the frame.
    this.contentPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "esc");
    this.contentPanel.getActionMap().put("esc", new CancelAction(this));
    this.contentPanel.setOpaque(true);
    if (ThemeUtil.isBorderedTheme()) {
      this.contentPanel.setBorder(UIUtil.PANEL_BORDER);
    }
    this.getContentPane().add(this.contentPanel);
    this.setResizable(false);
    // Closing goes through dispose and restores the owners.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setAlwaysOnTop(true);
    this.setFocusableWindowState(true);
    this.setIconImage(Icons.SCREENSHOT.getImage());
    if (this.defaultButton != null) {
      this.defaultButton.setDefaultCapable(true);
      this.getRootPane().setDefaultButton(this.defaultButton);
    }
    WindowSetup.setup(this.disposables, this, config, true, null, true, device == null ? null : device.getDefaultConfiguration(), null);
  }

  private GraphicsDevice[] sortDevices(GraphicsDevice[] devices) {
    GraphicsDevice[] sorted = ArrayUtil.arrayCopy(devices);
    // Devices are compared by their default configuration bounds using deviceOrder.
    Arrays.sort(sorted, Comparator.comparing((GraphicsDevice device) -> device.getDefaultConfiguration().getBounds(), deviceOrder));
    return sorted;
  }

  @Override
  @Deprecated
  public void show() {
    // Owners are minimized before the frame is packed and shown. Focusing is deferred until
    // pending events have been processed.
    this.hideOwner();
    this.pack();
    super.show();
    SwingUtilities.invokeLater(new FocusWindowTask(this));
  }

  final void focusWindow() {
    // Does nothing once the panel is not showing, for example when the frame was disposed before
    // the deferred call ran.
    if(this.contentPanel.isShowing()) {
      this.toFront();
      this.requestFocus();
      if(this.defaultButton != null) {
        this.defaultButton.requestFocusInWindow();
      }
    }
  }

  void onCapture(BufferedImage screenshot) {
    // The minimized windows are restored before the callback receives the image.
    this.restoreOwner();
    this.callback.invoke(screenshot);
  }

  @Override
  public void dispose() {
    // Also runs on window close; the capture and paste actions call it after onCapture, so
    // restoreOwner can run twice, and it acts only while its flags are set.
    super.dispose();
    this.disposables.detach();
    this.restoreOwner();
  }

  private void hideOwner() {
    // ownerHidden marks that any window was minimized here, mainWindowMinimized that the main
    // window was.
    if(!this.ownerHidden) {
      MainWindow window = Services.get(MainWindow.class);
      JFrame mainFrame = window == null ? null : window.getFrame();
      // The main window is only counted as hidden here if it was not already minimized, so
      // restoreOwner leaves a window the user had minimized alone.
      if(window != null && !UIUtil.isMinimized(mainFrame)) {
        window.minimize();
        this.ownerHidden = true;
        this.mainWindowMinimized = true;
      }

      // A separate owner frame is minimized as well; an owner that is the main frame was handled
      // above.
      if(this.owner != null && this.owner != mainFrame) {
        UIUtil.minimize(this.owner);
        this.ownerHidden = true;
      }
    }
  }

  private void restoreOwner() {
    if(this.ownerHidden) {
      MainWindow window = Services.get(MainWindow.class);
      JFrame mainFrame = window == null ? null : window.getFrame();
      if(window != null && this.mainWindowMinimized) {
        // With a different owner frame, the main frame is restored directly; when the owner is the
        // main frame or absent, the main window's own restore is used.
        if(mainFrame != this.owner && this.owner != null) {
          if(mainFrame != null) {
            UIUtil.restore(mainFrame);
          }
        } else {
          window.restore();
        }
        this.ownerHidden = false;
        this.mainWindowMinimized = false;
      }

      if(this.owner != null && this.owner != mainFrame) {
        UIUtil.restore(this.owner);
        // Focus goes back to the owner in a deferred RestoreFocusTask, after the restore.
        SwingUtilities.invokeLater(new RestoreFocusTask(this));
        this.ownerHidden = false;
      }
    }
  }

  /**
   * Registered detaches are released when the frame is disposed.
   */
  public void addDetach(Detach detach) {
    this.disposables.add(detach);
  }

  static {
    // Screens in different vertical bands go top first, and screens within one band are ordered by
    // x and then by y.
    deviceOrder = rectangleYOrder.thenComparing(xOrder).thenComparing(yOrder);
  }
}
