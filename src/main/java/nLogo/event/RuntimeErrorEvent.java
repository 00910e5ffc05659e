/*
 * Carries a runtime error's span, as a position and a length, to each RuntimeErrorEventHandler
 * that shares the source's link root. It also carries the objects that own the code and the job.
 */
package nLogo.event;

public class RuntimeErrorEvent extends Event {
  private final Object sourceOwner;
  private final Object jobOwner;
  private final int pos;
  private final int length;

  // sourceOwner holds the code the position points into; jobOwner ran the job
  public RuntimeErrorEvent(Object source, Object sourceOwner, Object jobOwner, int pos, int length) {
    super(source);
    this.sourceOwner = sourceOwner;
    this.jobOwner = jobOwner;
    this.pos = pos;
    this.length = length;
  }

  public Object sourceOwner() { return sourceOwner; }

  public Object jobOwner() { return jobOwner; }

  public int pos() { return pos; }

  public int length() { return length; }

  protected void beHandledBy(Object h) {
    if (h instanceof RuntimeErrorEventHandler) ((RuntimeErrorEventHandler) h).handleRuntimeErrorEvent(this);
  }
}
