// Stand-in for the Suggester spell-check engine's Dictionary, which no registry serves: loads a word
// list and tells whether it holds a word, which is what the engine asks of a dictionary.
package com.softcorporation.suggester.engine.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public abstract class Dictionary {
  private final Set<String> words = new HashSet<>();

  public abstract String getDictionaryType();

  /** Reads one word a line from the URL in the given charset. */
  public void load(String url, String charCodingName) {
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), charCodingName))) {
      reader.lines().map(String::trim).filter(word -> !word.isEmpty()).forEach(this.words::add);
    } catch (IOException e) {
      throw new UncheckedIOException("Cannot load dictionary " + url, e);
    }
  }

  public boolean contains(String word) {
    return this.words.contains(word);
  }
}
