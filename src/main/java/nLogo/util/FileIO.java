/*
 * Reads and writes whole files as UTF-8 text. writeFile replaces any existing content and returns
 * true, and failures in either method are thrown as IOException.
 */
package nLogo.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileIO {
  public static boolean writeFile(String path, String text) throws IOException {
    Files.write(new File(path).toPath(), text.getBytes("UTF-8"));
    return true;
  }

  public static String readFile(String path) throws IOException {
    return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
  }
}
