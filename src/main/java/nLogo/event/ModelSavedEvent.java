/*
 * Carries the saved model's path to each ModelSavedEventHandler that shares the source's link
 * root.
 */
package nLogo.event;

public class ModelSavedEvent extends Event {
  private final String path;

  public ModelSavedEvent(Object source, String path) {
    super(source);
    this.path = path;
  }

  public String path() { return path; }

  protected void beHandledBy(Object h) {
    if (h instanceof ModelSavedEventHandler) ((ModelSavedEventHandler) h).handleModelSavedEvent(this);
  }
}
