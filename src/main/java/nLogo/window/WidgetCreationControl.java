/*
 * Acts as a toolbar toggle button for one kind of widget, named by its display name. Pressing it
 * records whether the button is now down and raises CreationContEvent. Any control that receives
 * the event pops itself up when both it and the sender are selected, so only one stays selected.
 * getWidget hands out one new widget per press and pops the button back up, and the end of a model
 * load resets the button.
 */
package nLogo.window;

import nLogo.awt.IconButton;
import nLogo.awt.Widget;
import nLogo.event.CreationContEvent;
import nLogo.event.CreationContEventHandler;
import nLogo.event.CreationContEventRaiser;
import nLogo.event.LoadEndEvent;
import nLogo.event.LoadEndEventHandler;
import nLogo.event.NLEUserEvent;
import nLogo.event.NLEUserEventRaiser;
import nLogo.util.Exceptions;

@SuppressWarnings("serial")
public class WidgetCreationControl
    extends IconButton
    implements NLEUserEventRaiser,
               CreationContEventRaiser,
               LoadEndEventHandler,
               CreationContEventHandler{

  private boolean selected;
  private Engine nle;

  public void addNotify(){
    try{
      super.addNotify();
      // Raised after super.addNotify so the peer already exists. A RuntimeException from either
      // step is reported instead of propagating.
      new NLEUserEvent(this).raise();
    } catch(RuntimeException e){
      Exceptions.handle(e);
    }
  }

  @Override
  public void action(){
    selected(!buttonUp());
    new CreationContEvent(this).raise();
  }

  public boolean selected(){
    return selected;
  }

  public void selected(boolean selected){
    this.selected=selected;
  }

  public void handleCreationContEvent(CreationContEvent e){
    CreationContEventRaiser r=(CreationContEventRaiser)e.getSource();

    // The control that gives way raises its own event. Because it is now unselected, that event
    // pops no other control, so the exchange stops after one round.
    if(r!=this&&r.selected()&&selected()){
      buttonUp(true);
      selected(false);
      new CreationContEvent(this).raise();
    }
  }

  public void handleLoadEndEvent(LoadEndEvent e){
    buttonUp(true);
    selected(false);
  }

  public Widget getWidget(){
    if(buttonUp()){
      return null;
    } else{
      // The button is popped up before the widget is built, so each press yields one widget. A
      // display name that matches none of the cases still pops the button and returns null, and
      // the selected flag stays as it was.
      buttonUp(true);
      if(displayName().equals("Slider")){
        return new SliderWidget();
      } else if (displayName().equals("Choice")) {
        return new ChoiceWidget();
      } else if (displayName().equals("Button")) {
        return new ButtonWidget();
      } else if (displayName().equals("Plot")) {
        // Needs nle to have been set through nle(Engine) beforehand.
        return nle().graphManager.createUntitledGraph();
      } else if (displayName().equals("Switch")) {
        return new SwitchWidget();
      } else if (displayName().equals("Monitor")) {
        return new MonitorWidget();
      } else if (displayName().equals("Text")) {
        return new TextBoxWidget();
      }
    }

    return null;
  }

  public Engine nle(){
    return nle;
  }

  public void nle(Engine nle){
    this.nle=nle;
  }

  public WidgetCreationControl(String displayName,
                               String imageName) {
    super(imageName);
    forever(true);
    displayName(displayName);
  }
}
