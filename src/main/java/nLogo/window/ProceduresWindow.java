/*
 * Procedures tab: a text area whose edits raise DirtyEvent, a ProceduresMenu, and a Check button
 * that recompiles. source() supplies the text the compiler reads.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;

import nLogo.event.SourceEventRaiser;

public class ProceduresWindow extends Panel implements SourceEventRaiser {
  public TextArea text = InfoWindow.textArea();
  /**
   * Set by CompilerManager's constructor, and needed before Check is pressed.
   */
  CompilerManager compilerManager;

  public ProceduresWindow() {
    super(new BorderLayout());
    Panel bar = new Panel(new FlowLayout(FlowLayout.LEFT));
    bar.add(new ProceduresMenu(this));
    Button check = new Button("Check");
    check.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        compilerManager.compile();
      }
    });
    bar.add(check);
    add(bar, "North");
    add(text, "Center");
  }

  public String source() { return text.getText(); }
}
