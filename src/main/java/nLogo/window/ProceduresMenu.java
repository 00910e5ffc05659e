/*
 * Fills the toolbar's Procedures popup each time it opens with the procedures the compiler finds
 * in the window's current source, sorted by name. Picking an item selects that procedure's name in
 * the text. The position table from the latest populate is kept in procsTable for menuSelection to
 * read.
 */
package nLogo.window;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import nLogo.awt.ToolbarMenu;
import nLogo.util.Sort;

@SuppressWarnings("serial")
public class ProceduresMenu
    extends ToolbarMenu{

  private ProceduresWindow target;
  private Hashtable procsTable;

  @Override
  public void populate(PopupMenu menu){
    procsTable
        = nLogo.compiler.Compiler.findProcedurePositions(target.source());

    Vector procedures = new Vector<String>();
    for(Enumeration procsEnum = procsTable.elements();
        procsEnum.hasMoreElements();){
      // Each table value is a Vector whose element 0 is the name and whose elements 1 to 3 are the
      // positions that menuSelection reads.
      procedures.addElement
          (((Vector) procsEnum.nextElement()).elementAt(0));
    }
    if(!procedures.isEmpty()){
      procedures = Sort.sortStrings(procedures, true);
      for(int i = 0; i < procedures.size(); i++){
        final String proc = (String)procedures.elementAt(i);
        MenuItem item = new MenuItem(proc);
        item.addActionListener(new ActionListener() {
          public final void actionPerformed(ActionEvent ae) {
            ProceduresMenu.this.menuSelection(proc);
          }
        });
        menu.add(item);
      }
    }
    else{
      MenuItem nullItem = new MenuItem("<No Procedures Defined>");
      nullItem.setEnabled(false);
      menu.add(nullItem);
    }
  }

  public void menuSelection(String s){
    int toPos, namePos, endPos;
    Vector<Integer> index
        = (Vector<Integer>) procsTable.get(s);
    toPos = index.elementAt(1);
    namePos = index.elementAt(2);
    endPos = index.elementAt(3);

    // The caret is moved to the procedure's end and then to its start before the name is selected,
    // taking it across the whole procedure. For example, a name "go" at namePos 40 ends up
    // selected from 40 to 42.
    target.text.select(endPos, endPos);

    target.text.select(toPos, toPos);

    target.text.select(namePos, namePos + s.length());
  }

  public ProceduresMenu(ProceduresWindow procwin) {
    super("Procedures");
    this.target = procwin;
  }
}
