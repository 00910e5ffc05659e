/*
 * Reports how compiling a widget's code turned out to each CompilerEventHandler in the source's
 * link root. It carries the widget and any error.
 */
package nLogo.event;

public class CompilerEvent extends Event {
  private final Object widget;
  private final Exception error;

  // error is null when the code compiled
  public CompilerEvent(Object source, Object widget, Exception error) {
    super(source);
    this.widget = widget;
    this.error = error;
  }

  public Object widget() { return widget; }

  public Exception getError() { return error; }

  protected void beHandledBy(Object h) {
    if (h instanceof CompilerEventHandler) ((CompilerEventHandler) h).handleCompilerEvent(this);
  }
}
