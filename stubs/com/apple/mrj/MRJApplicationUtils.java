package com.apple.mrj;

// Stand-in for the Mac OS runtime (MRJ), written from its callers; not the real library.
// Keeps the registered handlers for the host (MacHost) to call.
public class MRJApplicationUtils {
  public static MRJAboutHandler aboutHandler;
  public static MRJOpenDocumentHandler openDocumentHandler;
  public static MRJPrintDocumentHandler printDocumentHandler;
  public static MRJQuitHandler quitHandler;

  public static void registerAboutHandler(MRJAboutHandler h) { aboutHandler = h; }

  public static void registerOpenDocumentHandler(MRJOpenDocumentHandler h) { openDocumentHandler = h; }

  public static void registerPrintDocumentHandler(MRJPrintDocumentHandler h) { printDocumentHandler = h; }

  public static void registerQuitHandler(MRJQuitHandler h) { quitHandler = h; }
}
