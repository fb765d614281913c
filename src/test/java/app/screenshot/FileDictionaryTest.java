/*
 * Checks that FileDictionary.create loads a word list from a file path in the named charset, and
 * that a missing file fails with an UncheckedIOException whose message names that path.
 */
package app.screenshot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import com.softcorporation.suggester.engine.core.Dictionary;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileDictionaryTest {
  @TempDir
  Path dir;

  @Test
  void holdsTheWordsOfAFileInItsCharset() throws Exception {
    // The words are written in ISO-8859-1, so they only match as written when create decodes with
    // the charset it is given.
    Path words = Files.writeString(this.dir.resolve("words.txt"), "café\nnaïve\n", Charset.forName("ISO-8859-1"));
    Dictionary dictionary = FileDictionary.create(words.toString(), "ISO-8859-1");
    assertTrue(dictionary.contains("café") && dictionary.contains("naïve"));
    // The unaccented form is absent, so lookups compare exact strings and do not fold accents.
    assertFalse(dictionary.contains("cafe"));
  }

  @Test
  void aMissingFileFailsNamingIt() {
    String missing = this.dir.resolve("missing.txt").toString();
    UncheckedIOException error = assertThrows(UncheckedIOException.class, () -> FileDictionary.create(missing, "UTF-8"));
    assertTrue(error.getMessage().contains(missing));
  }
}
