/*
 * Builds a model file in memory and writes it to disk in one step: the procedures source, the
 * widgets, the info text, the shapes and the version string, then two empty sections, each closed
 * by SEPARATOR. It raises SaveWidgetsEvent and SaveShapesEvent and only afterwards reads the
 * widgets and shapeList fields, so both must have been filled through setWidgets and setShapeList
 * by then. ModelSavedEvent is raised only after a successful write.
 */
package nLogo.window;

import java.awt.Container;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import nLogo.awt.Saveable;
import nLogo.event.BeforeSaveEvent;
import nLogo.event.BeforeSaveEventRaiser;
import nLogo.event.EventLinkComponent;
import nLogo.event.InfoEventRaiser;
import nLogo.event.ModelSavedEvent;
import nLogo.event.ModelSavedEventRaiser;
import nLogo.event.SaveShapesEvent;
import nLogo.event.SaveShapesEventRaiser;
import nLogo.event.SaveWidgetsEvent;
import nLogo.event.SaveWidgetsEventRaiser;
import nLogo.event.SourceEventRaiser;
import nLogo.shapes.ShapeList;
import nLogo.shapes.ShapeModel;
import nLogo.util.Exceptions;
import nLogo.util.FileIO;
import nLogo.util.Properties;
import nLogo.util.Utils;

/**
 * Writes a model file: the procedures source, the widgets, the info text,
 * the shapes and the version, each section followed by SEPARATOR.
 */
public class ModelSaver
    implements EventLinkComponent,
               BeforeSaveEventRaiser,
               SaveWidgetsEventRaiser,
               SaveShapesEventRaiser,
               ModelSavedEventRaiser {


  private static final String SEPARATOR = "@#$#@#$#@";

  private Container linkParent;
  private String filePath;
  private Hashtable sourceComponents;
  private Hashtable infoComponents;
  private boolean canceled;
  private Vector widgets;
  private ShapeList shapeList;

  public Object getLinkParent() {
    return linkParent;
  }

  /**
   * Returns true only when the file was written. It returns false when the write reports failure
   * or throws an IOException, which is passed to Exceptions.handle.
   */
  public static boolean save(Container linkParent, String filePath, Hashtable sourceComponents, Hashtable infoComponents) {

    return new ModelSaver(linkParent, filePath, sourceComponents, infoComponents).save();

  
  } 

  boolean canceled() {
    return canceled;
  }

  public void setWidgets(Vector widgets){
    this.widgets=widgets;
  }

  public void setShapeList(ShapeList shapeList){
    this.shapeList=shapeList;
  }


  private final boolean save() {
    new BeforeSaveEvent(this).raise();

    StringBuffer source = new StringBuffer();

    // Hashtable keys come back in no fixed order, so text from several source components may be
    // joined in any order.
    Enumeration keys = sourceComponents.keys();


    while (keys.hasMoreElements()) {

      SourceEventRaiser obj = (SourceEventRaiser) keys.nextElement();
      source.append(obj.source());
      // Keeps each component's text ending in a newline so the next one starts on its own line.
      // For example, "to go end" gets a newline appended, and an empty buffer gets a lone newline.
      if ((source.length() == 0)
              || source.charAt(source.length() - 1) != '\n') {
        source.append("\n");
      }
    }
    source.append(SEPARATOR + "\n");

    new SaveWidgetsEvent(this).raise();
    //now get the widgets
    keys=widgets.elements();

    while(keys.hasMoreElements()){
      Saveable w=(Saveable)keys.nextElement();
      // A widget whose save throws is reported and left out, and the remaining widgets are still
      // written.
      try{
        source.append(w.save()+"\n");
      }catch(RuntimeException e){
	Exceptions.handle(e);
      }
    }

    source.append(SEPARATOR + "\n");

    keys = infoComponents.keys();

    while (keys.hasMoreElements()) {

      InfoEventRaiser obj = (InfoEventRaiser) keys.nextElement();
      source.append(obj.info());
      if ((source.length() == 0)
              || source.charAt(source.length() - 1) != '\n') {
        source.append("\n");
      }
    }
    source.append(SEPARATOR + "\n");

    new SaveShapesEvent(this).raise();

    keys = shapeList.getShapes().elements();

    while (keys.hasMoreElements()) {

      ShapeModel shape = (ShapeModel) keys.nextElement();

      source.append(shape.toString());

      // Puts a blank line after each shape.
      source.append("\n\n");
    }
    // The list is released once its shapes have been written.
    shapeList = null;
    source.append(SEPARATOR + "\n");

    source.append(Properties.version() + "\n");
    source.append(SEPARATOR + "\n");

    source.append(SEPARATOR + "\n");

    source.append(SEPARATOR + "\n");

    try {
      if (FileIO.writeFile(filePath, source.toString())) {

	// Sets the Mac file type and creator on the written file before listeners hear of the save.
	Utils.setMacFileInfo(filePath,"TEXT","nLo1");

        new ModelSavedEvent(this, filePath).raise();
        return true;
      }
    } catch (IOException e) {
      Exceptions.handle(e);
    }

    return false;
  }

  private ModelSaver(Container linkParent, String filePath, Hashtable sourceComponents, Hashtable infoComponents) {
    this.linkParent = linkParent;
    this.filePath = filePath;
    this.sourceComponents = sourceComponents;
    this.infoComponents = infoComponents;
  }
}
