package app.screenshot;

import com.softcorporation.suggester.engine.core.Dictionary;

public class FileDictionary extends Dictionary {
  public String getDictionaryType() {
    return "basic";
  }

  public static Dictionary create(String filename, String charCodingName) {
    FileDictionary dict = new FileDictionary();
    dict.load("file://" + filename, charCodingName);
    return dict;
  }
}
