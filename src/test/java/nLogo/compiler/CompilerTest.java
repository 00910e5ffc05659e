/*
 * Checks the compiler on small models: locating procedures in source text, running procedures and
 * reporting expressions against a shared globals table, and placing compile and runtime errors by
 * offset and length.
 */
package nLogo.compiler;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

public class CompilerTest {
  static final String MODEL = "globals [x y]\nto setup set x 10 go end\nTO GO set y 45 / x ; tenths\nend";

  @Test
  public void findsProcedurePositionsByNameAsWritten() {
    Hashtable procs = Compiler.findProcedurePositions(MODEL);
    assertEquals(2, procs.size());
    // Entries hold the name as written, then the offsets of to (14), of the name (17) and of end
    // (35).
    assertEquals("[setup, 14, 17, 35]", procs.get("setup").toString());
    assertEquals("[GO, 39, 42, 67]", procs.get("GO").toString());
  }

  @Test
  public void runsProceduresAndReportsExpressions() throws CompilerException {
    Hashtable globals = new Hashtable();
    Compiler c = new Compiler(MODEL, globals);
    c.run("setup", globals);
    // setup sets x to 10 and calls go, so y = 45 / 10 = 4.5 and 10 * 2 + (4.5 - 0.5) * 1 = 24.
    assertEquals(24.0, c.report("x * 2 + (y - 0.5) * 1", globals).doubleValue(), 0);
    assertEquals(1.0, c.report("x > y = 1", globals).doubleValue(), 0);
  }

  @Test
  public void reportsCompileErrorsAtTheirPosition() throws CompilerException {
    assertError("to go set z 1 end", "Nothing named z has been defined", 10, 1, true);
    assertError("to go\nset x 1", "Missing end", 0, 2, true);
    try {
      new Compiler("globals [x]", new Hashtable()).check("x + ", true);
      fail();
    } catch (CompilerException e) {
      assertFalse(e.inSource);
      assertEquals(4, e.pos);
    }
  }

  @Test
  public void divisionByZeroInAProcedureIsARuntimeErrorInTheSource() throws CompilerException {
    Hashtable globals = new Hashtable();
    try {
      new Compiler(MODEL, globals).run("go", globals);
      fail();
    } catch (EngineException e) {
      assertTrue(e.inSource);
      // x was never set before go runs, so 45 / x divides by zero; run reaches GO under the
      // lower-case name.
      assertEquals(MODEL.indexOf('/'), e.pos);
      assertEquals(1, e.length);
    }
  }

  static void assertError(String source, String message, int pos, int length, boolean inSource) {
    try {
      new Compiler("globals [x]\n" + source, new Hashtable());
      fail();
    } catch (CompilerException e) {
      assertEquals(message, e.getMessage());
      // 12 is the length of the prefix line, so offsets count from the start of the whole source.
      assertEquals(12 + pos, e.pos);
      assertEquals(length, e.length);
      assertEquals(inSource, e.inSource);
    }
  }
}
