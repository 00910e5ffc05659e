/*
 * Compiles the procedures text against nle.globals into nle.program and raises a CompilerEvent
 * that carries the error, or null on success. check tests a piece of code against the current
 * program.
 */
package nLogo.window;

import nLogo.compiler.Compiler;
import nLogo.compiler.CompilerException;
import nLogo.event.CompilerEvent;
import nLogo.event.EventLinkComponent;

public class CompilerManager implements EventLinkComponent {
  final Engine nle;
  final ProceduresWindow procedures;

  public CompilerManager(Engine nle, ProceduresWindow procedures) {
    this.nle = nle;
    this.procedures = procedures;
    procedures.compilerManager = this; // for its Check button
  }

  public Object getLinkParent() { return nle; }

  public void compile() {
    CompilerException error = null;
    try {
      // On failure the assignment is skipped, so nle.program keeps its earlier value.
      nle.program = new Compiler(procedures.source(), nle.globals);
    } catch (CompilerException e) {
      error = e;
    }
    new CompilerEvent(this, procedures, error).raise();
  }

  public void check(String code, boolean reporter) throws CompilerException {
    nle.program.check(code, reporter);
  }
}
