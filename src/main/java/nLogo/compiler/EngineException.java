package nLogo.compiler;

// A runtime error, e.g. division by zero.
public class EngineException extends CompilerException {
  public EngineException(String message, int pos, int length, boolean inSource) {
    super(message, pos, length, inSource);
  }
}
