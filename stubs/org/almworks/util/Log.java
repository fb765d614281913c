// Stand-in for the ALM Works utility library's Log, which no registry serves: logs a caught error.
package org.almworks.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
  private static final Logger LOGGER = Logger.getLogger("app.screenshot");

  public static void warn(Throwable throwable) {
    LOGGER.log(Level.WARNING, String.valueOf(throwable.getMessage()), throwable);
  }
}
