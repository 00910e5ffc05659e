/*
 * Runs command and reporter text through the compiled program, using globals that
 * InterfaceGlobalEvents fill. Widgets receive this engine through NLEUserEvent, and both run and
 * report turn a CompilerException into an event.
 */
package nLogo.window;

import java.util.Hashtable;

import nLogo.compiler.*;
import nLogo.compiler.Compiler;
import nLogo.event.*;
import nLogo.window.graphing.GraphManager;

public class Engine
    implements EventLinkComponent, NLEUserEventHandler, InterfaceGlobalEventHandler {
  public GraphManager graphManager = new GraphManager();
  /**
   * Keys are lower-cased widget names, e.g. a slider named "Speed" is stored as "speed".
   */
  public Hashtable globals = new Hashtable();
  public Compiler program;
  final App app;

  public Engine(App app) { this.app = app; }

  public Object getLinkParent() { return app; }

  public void handleNLEUserEvent(NLEUserEvent e) {
    ((NLEUserEventRaiser) e.getSource()).nle(this);
  }

  public void handleInterfaceGlobalEvent(InterfaceGlobalEvent e) {
    globals.put(e.name().toLowerCase(), e.value());
  }

  /**
   * Synchronized because button threads and monitor updates share program and globals. A false
   * result ends a forever button's loop.
   */
  public synchronized boolean run(Object owner, String commands) {
    try {
      program.run(commands, globals);
      return true;
    } catch (CompilerException e) {
      error(owner, e);
      return false;
    }
  }

  public synchronized Double report(Object owner, String reporter) {
    try {
      return program.report(reporter, globals);
    } catch (CompilerException e) {
      error(owner, e);
      return null;
    }
  }

  /**
   * A runtime error points at the procedures window when inSource is set, and otherwise at the
   * owner. Other errors go out as a CompilerEvent.
   */
  void error(Object owner, CompilerException e) {
    if (e instanceof EngineException)
      new RuntimeErrorEvent(this, e.inSource ? app.proceduresWindow : owner, owner, e.pos, e.length).raise();
    else
      new CompilerEvent(this, owner, e).raise();
  }
}
