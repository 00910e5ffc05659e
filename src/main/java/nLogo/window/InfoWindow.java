/*
 * Panel for the Information tab around a TextArea whose text info() returns. Its textArea factory,
 * also used by ProceduresWindow, makes each text change raise a DirtyEvent.
 */
package nLogo.window;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import nLogo.event.DirtyEvent;
import nLogo.event.InfoEventRaiser;

public class InfoWindow extends Panel implements InfoEventRaiser {
  public TextArea text = textArea();

  public InfoWindow() {
    super(new BorderLayout());
    add(text, "Center");
  }

  public String info() { return text.getText(); }

  // a TextArea whose edits raise DirtyEvent
  static TextArea textArea() {
    TextArea t = new TextArea();
    // Fires for setText as well as for typing, which is why App.open clears dirty again later.
    t.addTextListener(new TextListener() {
      public void textValueChanged(TextEvent e) {
        new DirtyEvent(e.getSource()).raise();
      }
    });
    return t;
  }
}
