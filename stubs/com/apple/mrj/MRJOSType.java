package com.apple.mrj;

// Stand-in for the Mac OS runtime (MRJ), written from its callers; not the real library.
public class MRJOSType {
  private final String code;

  public MRJOSType(String code) { this.code = code; }

  public String toString() { return code; }
}
