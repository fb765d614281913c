package app.screenshot;

import javax.swing.ImageIcon;

class Icons {
  /** A blank placeholder until the real art is drawn. */
  static final ImageIcon SCREENSHOT = new ImageIcon(Icons.class.getResource("screenshot.png"));
}
