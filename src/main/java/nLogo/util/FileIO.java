package nLogo.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIO {
  public static boolean writeFile(String path, String text) throws IOException {
    OutputStream out = new FileOutputStream(path);
    try {
      out.write(text.getBytes("UTF-8"));
    } finally {
      out.close();
    }
    return true;
  }

  public static String readFile(String path) throws IOException {
    InputStream in = new FileInputStream(path);
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        bytes.write(buffer, 0, n);
      }
      return bytes.toString("UTF-8");
    } finally {
      in.close();
    }
  }
}
