package app.screenshot;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

class ImageUtil {
  static BufferedImage toBufferedImage(Image image) {
    // ImageIcon waits until the image is loaded, so its size is known.
    ImageIcon icon = new ImageIcon(image);
    BufferedImage result = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = result.createGraphics();
    g.drawImage(icon.getImage(), 0, 0, null);
    g.dispose();
    return result;
  }
}
