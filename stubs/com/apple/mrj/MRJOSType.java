package com.apple.mrj;

// Stand-in for the Mac OS runtime (MRJ), written from its callers; not the real library.
// A four-letter file type or creator code.
public class MRJOSType {
  public MRJOSType(String code) {}
}
