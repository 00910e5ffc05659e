/*
 * Tests BehaviorSpace through an App that Fixture starts with a two-slider model, opening the tool
 * by raising OpenComparisonEvent. experiment fills the setup panel and presses Run. The tests
 * check that descriptors follow edits to the sliders, what an experiment records, that a bad exit
 * reporter starts nothing, how comparison sliders move the reference, and how descriptors and data
 * sets compute values.
 */
package nLogo.compare;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.util.Vector;
import nLogo.event.OpenComparisonEvent;
import nLogo.window.App;
import nLogo.window.Fixture;
import nLogo.window.SliderWidget;
import org.junit.Test;

public class BehaviorSpaceTest {
  static App start() throws Exception {
    // go adds a × b to total each tick. Sliders a (0..10) and b (0..20) both start at 5. go is a
    // forever button and setup is a once button.
    App app = Fixture.start("globals [t total]\nto setup set t 0 set total 0 end\nto go set t t + 1 set total total + a * b end",
        "nLogo.window.SliderWidget 10 10 a 0.0 10.0 1.0 5.0", "nLogo.window.SliderWidget 10 60 b 0.0 20.0 1.0 5.0",
        "nLogo.window.ButtonWidget 170 10 true go", "nLogo.window.ButtonWidget 170 60 false setup");
    Fixture.onEventThread(() -> new OpenComparisonEvent(app).raise());
    return app;
  }

  // Runs an experiment, each time click until the exit condition, and returns when its dialog is gone.
  static BehaviorSpace experiment(String aValues, String bValues, String exit) throws Exception {
    BehaviorSpace bs = start().behaviorSpace;
    // Components 1 and 3 of the panel are the value fields for a and b; component 0 holds the
    // first slider's name label.
    SetupPanel panel = bs.setupPanel;
    ((TextField) panel.getComponent(1)).setText(aValues);
    ((TextField) panel.getComponent(3)).setText(bValues);
    panel.behavior.setText("total");
    panel.exit.setText(exit);
    Fixture.onEventThread(() -> panel.run.dispatchEvent(new ActionEvent(panel.run, ActionEvent.ACTION_PERFORMED, "")));
    return bs;
  }

  @Test
  public void setupFollowsSlidersAsTheyAreDeletedAndRenamed() throws Exception {
    App app = start();
    SetupFrame first = app.behaviorSpace.setupFrame;
    Fixture.onEventThread(() -> new OpenComparisonEvent(app).raise());
    assertFalse(first.isDisplayable());
    ((SliderWidget) app.interfacePanel.getComponent(1)).settings("a 0.0 20.0 1.0 5.0");
    // The rename just above gave slider b a duplicate name "a" and maximum 20. Deleting it and
    // renaming the other slider "speed" leaves one descriptor, whose last value, 10, is speed's
    // maximum.
    app.interfacePanel.deleteWidget((SliderWidget) app.interfacePanel.getComponent(1));
    ((SliderWidget) app.interfacePanel.getComponent(0)).settings("speed 0.0 10.0 1.0 5.0");
    Vector descriptors = app.behaviorSpace.sliderDescriptors;
    assertEquals(1, descriptors.size());
    assertEquals("speed", ((SliderDescriptor) descriptors.elementAt(0)).name);
    assertEquals(10.0, ((SliderDescriptor) descriptors.elementAt(0)).last, 0);
    assertEquals("speed", ((Label) app.behaviorSpace.setupPanel.getComponent(0)).getText());
    assertEquals("setup", app.behaviorSpace.setupPanel.setups.getSelectedItem());
    assertEquals("go", app.behaviorSpace.setupPanel.forevers.getSelectedItem());
  }

  @Test
  public void experimentRecordsEveryCombinationAndRepeatsUnderSuffixedKeys() throws Exception {
    // Range "0 1 1" gives a the values 0 and 1, and list [1 4 1] gives b the values 1, 4 and 1
    // again, so there are 6 runs. The repeat of a 1, b 1 is keyed "1.0 1.0 1". At a 1, b 4, total
    // grows by 4 per tick until t is 3: 4, 8, 12.
    BehaviorSpace bs = experiment("0 1 1", "[1 4 1]", "t = 3");
    assertEquals(6, bs.currentDataHash.size());
    assertEquals("[4.0, 8.0, 12.0]", ((DataSet) bs.currentDataHash.get("1.0 4.0")).values.toString());
    assertEquals("[1.0, 2.0, 3.0]", ((DataSet) bs.currentDataHash.get("1.0 1.0 1")).values.toString());
    assertTrue(bs.evalFrame.isShowing());
  }

  @Test
  public void anEmptyOrUncompilableReporterStartsNothing() throws Exception {
    assertNull(experiment("0 1 1", "[1 4 1]", "").progressDialog);
    BehaviorSpace bs = experiment("0 1 1", "[1 4 1]", "t =");
    assertNull(bs.progressDialog);
    assertNull(bs.evalFrame);
  }

  @Test
  public void comparisonSlidersSnapToListedValuesAndMoveTheReference() throws Exception {
    BehaviorSpace bs = experiment("0 1 1", "[1 4 1]", "t = 3");
    FitnessLandscape landscape = bs.evalFrame.fitnessLandscape;
    Container sliders = (Container) bs.evalFrame.getComponent(0);
    assertEquals("0.0 1.0", landscape.referenceKey);
    ((ComparisonSlider) sliders.getComponent(0)).value(new Double(1));
    ComparisonSlider b = (ComparisonSlider) sliders.getComponent(1);
    // 3.4 snaps to 4, a listed b value. The expected fitnesses fit 1 / (1 + d), where d is the
    // mean absolute gap from the reference run [4, 8, 12]. That gap is 0 to itself, 8 to a 0's [0,
    // 0, 0] (giving 1/9) and 6 to [1, 2, 3] (giving 1/7).
    b.value(new Double(3.4));
    assertEquals(4.0, b.value().doubleValue(), 0);
    assertEquals("1.0 4.0", landscape.referenceKey);
    assertEquals(1.0, landscape.fitnesses[2][1], 0);
    assertEquals(1 / 9.0, landscape.fitnesses[2][0], 1e-9);
    assertEquals(1 / 7.0, landscape.fitnesses[0][1], 1e-9);
  }

  @Test
  public void descriptorsWalkRangesAndListsAndDataSetsExtendTheShorterSet() {
    // A range from 0 to 1 by 0.1 holds 11 values.
    SliderDescriptor d = new SliderDescriptor("a", 0.5, 0, 1, 0.1);
    assertEquals(11, d.numValues());
    // The list starts at its first entry, 4, while ithValue(0, true) gives the smallest, 1. Two
    // increments use up the three values, and a third returns to 4.
    d.parse("[4 1 10]");
    assertEquals(1.0, d.ithValue(0, true), 0);
    assertEquals(4.0, d.currentValue, 0);
    d.incrementCurrentValue();
    d.incrementCurrentValue();
    assertFalse(d.hasMoreValues());
    d.incrementCurrentValue();
    assertEquals(4.0, d.currentValue, 0);
    Vector shorter = new Vector(), longer = new Vector();
    shorter.addElement(new Double(1));
    longer.addElement(new Double(1));
    longer.addElement(new Double(4));
    // The shorter set [1] is extended to [1, 1]. Against [1, 4] the gaps are 0 and 3, with a mean
    // of 1.5.
    assertEquals(1.5, new DataSet(shorter).distance(new DataSet(longer)), 0);
  }
}
