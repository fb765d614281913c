/*
 * Square icon that shows how all screens are arranged: one screen is drawn in red and the rest in
 * black, over a gray background. createIcons reads each device's bounds once and makes one icon
 * per device. All the icons share that array and differ only in the highlighted index. Painting
 * first finds the union of all screen bounds, then scales every screen into the square by the
 * union's longer side.
 */
package app.screenshot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;

import javax.swing.Icon;

public class ScreenLayoutIcon implements Icon {
  private final int iconSize;
  private final Rectangle[] screens;
  private final int highlightIndex;

  public ScreenLayoutIcon(int iconSize, Rectangle[] screens, int highlightIndex) {
    this.iconSize = iconSize;
    this.screens = screens;
    this.highlightIndex = highlightIndex;
  }

  public static Icon[] createIcons(int iconSize, GraphicsDevice[] devices) {
    Rectangle[] screens = new Rectangle[devices.length];
    for (int d = 0; d < devices.length; ++d) {
      GraphicsDevice device = devices[d];
      screens[d] = device.getDefaultConfiguration().getBounds();
    }
    Icon[] icons = new Icon[devices.length];
    for(int i = 0; i < screens.length; ++i) {
      icons[i] = new ScreenLayoutIcon(iconSize, screens, i);
    }
    return icons;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Union of all screen rectangles; at least one screen is required because screens[0] is read
    // directly.
    Rectangle bounds = new Rectangle(this.screens[0]);
    for(int s = 1; s < this.screens.length; ++s) {
      Rectangle screenBounds = this.screens[s];
      int newX = Math.min(bounds.x, screenBounds.x);
      int newY = Math.min(bounds.y, screenBounds.y);
      bounds.setBounds(newX, newY, Math.max(bounds.x + bounds.width, screenBounds.x + screenBounds.width) - newX, Math.max(bounds.y + bounds.height, screenBounds.y + screenBounds.height) - newY);
    }
    Color oldColor = g.getColor();
    g.setColor(Color.GRAY);
    g.fillRect(x, y, this.iconSize, this.iconSize);
    for(int i = 0; i < this.screens.length; ++i) {
      if(i != this.highlightIndex) {
        this.paintScreen(x, y, g, bounds, this.screens[i], Color.BLACK);
      }
    }
    // The highlighted screen is painted last, so it lies above any overlapping screen.
    this.paintScreen(x, y, g, bounds, this.screens[this.highlightIndex], Color.RED);
    g.setColor(oldColor);
  }

  private void paintScreen(int offsetX, int offsetY, Graphics g, Rectangle bounds, Rectangle screenBounds, Color color) {
    float maxSide = (float)Math.max(bounds.getWidth(), bounds.getHeight());
    // Example: a 3840x1080 union with iconSize 16 gives a scale of 16/3840, so a 1920x1080 screen
    // at x 1920 is drawn at x 8, 8 wide and 5 high (4.5 rounded).
    float scale = this.iconSize / maxSide;
    Rectangle screen = new Rectangle(screenBounds);
    screen.setLocation(screen.x - bounds.x, screen.y - bounds.y);
    g.setColor(color);
    g.fillRect(offsetX + Math.round(screen.x * scale), offsetY + Math.round(screen.y * scale), Math.round(screen.width * scale), Math.round(screen.height * scale));
  }

  @Override
  public int getIconWidth() {
    return this.iconSize;
  }

  @Override
  public int getIconHeight() {
    return this.iconSize;
  }
}
