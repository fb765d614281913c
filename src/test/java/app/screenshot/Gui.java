/*
 * Helpers for Swing tests that run steps on the event thread while the test thread blocks. edt
 * hands a FutureTask to invokeLater and waits for it. Every helper except transferable goes
 * through edt, so components are only touched on the event thread. await polls between steps and
 * sleeps on the test thread.
 */
package app.screenshot;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event thread and waits for what a user would see.
 */
final class Gui {
  /**
   * Waits at most 20 seconds, after which get throws a TimeoutException; an exception from the
   * step reaches the caller wrapped in an ExecutionException.
   */
  static <T> T edt(Callable<T> step) throws Exception {
    FutureTask<T> task = new FutureTask<>(step);
    SwingUtilities.invokeLater(task);
    return task.get(20, TimeUnit.SECONDS);
  }

  static void run(Runnable step) throws Exception {
    edt(Executors.callable(step));
  }

  /** The first non-null, non-false answer of the probe within five seconds. */
  static <T> T await(Callable<T> probe) throws Exception {
    // 100 tries with 50 ms sleeps make the five seconds; the sleep happens off the event thread,
    // so that thread stays free to show and move windows between probes.
    for (int i = 0; i < 100; i++) {
      T value = edt(probe);
      if (value != null && !Boolean.FALSE.equals(value)) return value;
      Thread.sleep(50);
    }
    throw new AssertionError("timed out waiting");
  }

  static EditorWindow start() throws Exception {
    return edt(() -> {
      EditorWindow window = new EditorWindow();
      window.setVisible(true);
      return window;
    });
  }

  /**
   * Returns the first showing window of the type in Window.getWindows order, waiting until one
   * appears.
   */
  static <T extends Window> T showing(Class<T> type) throws Exception {
    return await(() -> {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()) return type.cast(window);
      }
      return null;
    });
  }

  /** Runs what the key is bound to, as the key would. */
  static void press(JComponent component, int condition, KeyStroke key) throws Exception {
    run(() -> {
      // Goes through the input map of the given condition, so the test uses the same binding a
      // real key press would; the action gets a null event.
      Action action = component.getActionMap().get(component.getInputMap(condition).get(key));
      action.actionPerformed(null);
    });
  }

  static Transferable transferable(DataFlavor flavor, Object data) {
    return new Transferable() {
      @Override
      public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{flavor};
      }

      @Override
      public boolean isDataFlavorSupported(DataFlavor other) {
        return flavor.equals(other);
      }

      @Override
      public Object getTransferData(DataFlavor other) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(other)) throw new UnsupportedFlavorException(other);
        return data;
      }
    };
  }

  /**
   * Disposes every window the application has made, hidden ones too.
   */
  static void disposeAll() throws Exception {
    run(() -> {
      for (Window window : Window.getWindows()) window.dispose();
    });
  }
}
