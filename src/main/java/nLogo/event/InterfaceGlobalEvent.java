/*
 * Carries a global's name, its value and whether the name changed to each
 * InterfaceGlobalEventHandler that shares the source's link root.
 */
package nLogo.event;

public class InterfaceGlobalEvent extends Event {
  private final String name;
  private final Double value;
  private final boolean nameChanged;

  public InterfaceGlobalEvent(Object source, String name, Double value, boolean nameChanged) {
    super(source);
    this.name = name;
    this.value = value;
    this.nameChanged = nameChanged;
  }

  public String name() { return name; }

  public Double value() { return value; }

  public boolean nameChanged() { return nameChanged; }

  protected void beHandledBy(Object h) {
    if (h instanceof InterfaceGlobalEventHandler) ((InterfaceGlobalEventHandler) h).handleInterfaceGlobalEvent(this);
  }
}
