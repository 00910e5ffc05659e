package com.apple.mrj;

import java.io.File;
import java.io.IOException;

// Stand-in for the Mac OS runtime (MRJ), written from its callers; not the real library.
// Files off Mac OS have no type and creator codes, so there is nothing to set.
public class MRJFileUtils {
  public static void setFileTypeAndCreator(File file, MRJOSType type, MRJOSType creator) throws IOException {}
}
