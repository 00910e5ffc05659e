/*
 * Shows errors from the procedures window on its tab. A compiler result for that window turns the
 * label red or back to its default colour. A runtime error raised in that window's code runs the
 * tab's action and highlights the failing text.
 */
package nLogo.window;

import java.awt.Color;

import nLogo.awt.CardTabItem;
import nLogo.event.CompilerEvent;
import nLogo.event.CompilerEventHandler;
import nLogo.event.RuntimeErrorEvent;
import nLogo.event.RuntimeErrorEventHandler;

public class ProcedureErrorTab
  extends CardTabItem
  implements CompilerEventHandler,
	     RuntimeErrorEventHandler {

  public void handleCompilerEvent(CompilerEvent e) {
    if (e.widget() instanceof ProceduresWindow) {
      if (e.getError() == null) {
	setForeground(null);
      }
      else
	setForeground(Color.red);
      repaint();
    }
  }

  public void handleRuntimeErrorEvent(RuntimeErrorEvent e) {
    // Assumes the tab's component is a ProceduresWindow. Errors from jobs owned by a monitor
    // widget are left alone.
    ProceduresWindow win = (ProceduresWindow) component;
    if (e.sourceOwner() == win
	&& !(e.jobOwner() instanceof MonitorWidget)) {
      doAction();
      // select the text where the error occurred
      win.text.select(e.pos(), e.pos() + e.length());
    }
  }

}
