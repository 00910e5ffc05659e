/*
 * Drives the whole window program on model files written by Fixture. The tests cover loading and
 * saving, the MRJ handlers for opening files and quitting, event delivery between two open apps,
 * the procedures menu, error display on the procedures tab, widget creation, and a repeating
 * button running beside a slider. Most tests start an App, then wait with Fixture.idle or
 * Fixture.waitFor before asserting, since clicks and handlers may leave work queued on other
 * threads.
 */
package nLogo.window;

import static org.junit.Assert.*;

import com.apple.mrj.MRJApplicationUtils;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.PopupMenu;
import java.io.File;
import nLogo.event.DirtyEvent;
import nLogo.util.FileIO;
import nLogo.window.graphing.GraphWidget;
import org.junit.Test;

public class AppTest {
  /**
   * rate is not declared here; the slider in SLIDER supplies it as a global.
   */
  static final String PROCEDURES = "globals [total]\nto setup set total 0 end\nto go set total total + rate end";
  static final String SLIDER = "nLogo.window.SliderWidget 10 10 rate 0.0 10.0 1.0 5.0";

  @Test
  public void startsOnAModelAndSavesItBackUnchanged() throws Exception {
    String path = Fixture.model(PROCEDURES, SLIDER, "nLogo.window.ButtonWidget 10 60 true go");
    App.main(new String[] {path});
    Frame[] frames = Frame.getFrames();
    // The App that main opens is taken to be the newest frame.
    App app = (App) frames[frames.length - 1];
    Fixture.idle();
    assertTrue(app.isShowing());
    File saved = File.createTempFile("saved", ".nlogo");
    saved.deleteOnExit();
    assertTrue(app.save(saved.getPath()));
    // Saving an unedited model must reproduce the file character for character.
    assertEquals(FileIO.readFile(path), FileIO.readFile(saved.getPath()));
    assertEquals(saved.getName(), app.getTitle());
    assertFalse(app.dirty);
  }

  @Test
  public void macOpensFilesHandedOverBeforeAndAfterStartupAndQuitsThroughTheFileMenu() throws Exception {
    String first = Fixture.model("to a end"), second = Fixture.model("to b end");
    MacApp app = new MacApp();
    MRJApplicationUtils.openDocumentHandler.handleOpenFile(new File(first));
    // A file handed over before startup is held until startup opens it.
    assertNull(app.modelPath);
    app.startup(new String[0]);
    Fixture.idle();
    assertEquals(first, app.modelPath);
    MRJApplicationUtils.openDocumentHandler.handleOpenFile(new File(second));
    // After startup the second file loads at once; Fixture adds the trailing newline.
    assertEquals("to b end\n", app.proceduresWindow.text.getText());
    Fixture.idle();
    // a changed model: Quit offers to save, and closing that offer cancels the quit
    app.dirty = true;
    MRJApplicationUtils.quitHandler.handleQuit();
    Fixture.waitFor(() -> !app.alreadyHandlingQuit);
  }

  @Test
  public void eventsReachOnlyHandlersUnderTheSameLinkRoot() throws Exception {
    App one = Fixture.start("to a end"), two = Fixture.start("to b end");
    new DirtyEvent(one.proceduresWindow).raise();
    assertTrue(one.dirty);
    assertFalse(two.dirty);
  }

  @Test
  public void proceduresMenuListsSortedNamesAndSelectsTheChosenOne() throws Exception {
    App app = Fixture.start("to go end\nto Setup end\nto check end");
    ProceduresMenu menu = (ProceduresMenu) ((Container) app.proceduresWindow.getComponent(0)).getComponent(0);
    PopupMenu popup = new PopupMenu();
    menu.populate(popup);
    // Items are sorted ignoring case, so Setup comes after go.
    assertEquals("check", popup.getItem(0).getLabel());
    assertEquals("go", popup.getItem(1).getLabel());
    assertEquals("Setup", popup.getItem(2).getLabel());
    menu.menuSelection("Setup");
    // Offset 13 is the start of Setup on the second line, so the name is selected, not its to
    // keyword.
    assertEquals(13, app.proceduresWindow.text.getSelectionStart());
    assertEquals("Setup", app.proceduresWindow.text.getSelectedText());
  }

  @Test
  public void proceduresTabShowsCompileErrorsAndRuntimeErrorsOfButtonsOnly() throws Exception {
    String procedures = "globals [x]\nto go set x 1 / x end";
    App app = Fixture.start(procedures, "nLogo.window.ButtonWidget 10 10 false go", "nLogo.window.MonitorWidget 10 60 x");
    ProceduresWindow win = app.proceduresWindow;
    win.text.setText("to go set y 1 end");
    app.compilerManager.compile();
    assertEquals(Color.red, app.proceduresTab.getForeground());
    win.text.setText(procedures);
    app.compilerManager.compile();
    assertNotEquals(Color.red, app.proceduresTab.getForeground());
    // Running go from the monitor (component 1) hits the same division, yet the procedures window
    // stays hidden.
    app.nle.run(app.interfacePanel.getComponent(1), "go");
    assertFalse(win.isVisible());
    // Clicking the button (component 0) runs go; its error opens the procedures window with the /
    // selected.
    Fixture.click(app.interfacePanel.getComponent(0), 5, 5);
    Fixture.waitFor(win::isVisible);
    assertEquals(procedures.indexOf('/'), win.text.getSelectionStart());
    assertEquals("/", win.text.getSelectedText());
  }

  @Test
  public void eachCreationControlPlacesItsKindOfWidgetOnce() throws Exception {
    App app = Fixture.start("");
    Class[] kinds = {SliderWidget.class, ChoiceWidget.class, ButtonWidget.class, GraphWidget.class,
        SwitchWidget.class, MonitorWidget.class, TextBoxWidget.class};
    for (int i = 0; i < kinds.length; i++) {
      WidgetCreationControl control = app.creationControls[i];
      Fixture.click(control, 5, 5);
      // buttonUp is false while a control is armed and turns true once one widget is placed.
      assertFalse(control.buttonUp());
      Fixture.click(app.interfacePanel, 10, 10 + 50 * i);
      assertTrue(control.buttonUp());
      // A second click on the panel must not add another widget.
      Fixture.click(app.interfacePanel, 200, 10);
      assertEquals(i + 1, app.interfacePanel.getComponentCount());
      assertEquals(kinds[i], app.interfacePanel.getComponent(i).getClass());
    }
    Fixture.click(app.creationControls[0], 5, 5);
    Fixture.click(app.creationControls[1], 5, 5);
    // Arming a second control releases the first.
    assertTrue(app.creationControls[0].buttonUp());
    assertFalse(app.creationControls[1].buttonUp());
  }

  @Test
  public void foreverButtonRepeatsUntilPressedAgainWhileTheSliderSetsItsGlobal() throws Exception {
    App app = Fixture.start(PROCEDURES, SLIDER, "nLogo.window.ButtonWidget 10 60 true go");
    Component slider = app.interfacePanel.getComponent(0);
    ButtonWidget button = (ButtonWidget) app.interfacePanel.getComponent(1);
    // With true in its line this button repeats go until clicked again; at rate 5, a total above
    // 100 takes at least 21 runs.
    Fixture.click(button, 5, 5);
    Fixture.waitFor(() -> total(app) > 100);
    // A click at the slider's right edge sets rate to 10.0.
    Fixture.click(slider, slider.getWidth(), 5);
    assertEquals(10.0, app.nle.globals.get("rate"));
    Fixture.click(button, 5, 5);
    Fixture.waitFor(() -> button.job == null);
    double total = total(app);
    // An unchanged total after 100 ms shows the loop has stopped.
    Thread.sleep(100);
    assertEquals(total, total(app), 0);
  }

  static double total(App app) {
    // Reports the total global through the engine, with no widget given as the source.
    return app.nle.report(null, "total").doubleValue();
  }
}
