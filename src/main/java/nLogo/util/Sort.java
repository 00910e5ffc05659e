package nLogo.util;

import java.util.Arrays;
import java.util.Vector;

public final class Sort {
  // Returns a sorted copy of a Vector of Strings.
  public static Vector sortStrings(Vector strings, boolean ignoreCase) {
    String[] array = new String[strings.size()];
    strings.copyInto(array);
    if (ignoreCase) {
      Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
    } else {
      Arrays.sort(array);
    }
    return new Vector(Arrays.asList(array));
  }
}
