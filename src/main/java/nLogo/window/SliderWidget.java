/*
 * A Slider that publishes its name and value as an InterfaceGlobalEvent whenever the value
 * changes, when settings are applied (flagging a rename) and when it is added.
 */
package nLogo.window;

import nLogo.event.InterfaceGlobalEvent;

public class SliderWidget extends Slider {
  public void value(Number v) {
    super.value(v);
    raise(false);
  }

  public void settings(String s) {
    String old = name;
    super.settings(s);
    raise(!old.equals(name));
  }

  public void addNotify() {
    super.addNotify();
    raise(false);
  }

  void raise(boolean nameChanged) {
    new InterfaceGlobalEvent(this, name, value, nameChanged).raise();
  }
}
