/*
 * Platform helpers: getProperty reads a Java system property. setMacFileInfo sets a file's type
 * and creator codes through the MRJ utilities only when os.name starts with "Mac", and it prints
 * any IOException.
 */
package nLogo.util;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import java.io.File;
import java.io.IOException;

public final class Utils {
  public static String getProperty(String key) { return System.getProperty(key); }

  // File type and creator codes exist on Mac OS only.
  public static void setMacFileInfo(String path, String type, String creator) {
    if (getProperty("os.name").startsWith("Mac")) {
      try {
        MRJFileUtils.setFileTypeAndCreator(new File(path), new MRJOSType(type), new MRJOSType(creator));
      } catch (IOException e) {
        Exceptions.handle(e);
      }
    }
  }
}
