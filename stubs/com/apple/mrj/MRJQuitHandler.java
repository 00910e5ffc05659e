package com.apple.mrj;

// Stand-in for the Mac OS runtime (MRJ), written from its callers; not the real library.
public interface MRJQuitHandler {
  void handleQuit();
}
