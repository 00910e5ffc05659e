/*
 * Runs a parameter-sweep experiment over the model's sliders and then hands the results to an
 * evaluation view. Add, remove, rename and dirty events keep the slider list and sliderDescriptors
 * in step index by index, and keep the button list current. The setup window shows these lists and
 * drives the runs. The runs must be bracketed in order: comparisonBegun empties the data stores
 * and creates the progress dialog, runFinished is called after each run, and comparisonEnded needs
 * that dialog to still exist. Run data are stored in currentDataHash, keyed by slider
 * configuration, and comparisonEnded passes them to an EvaluationFrame together with frozen copies
 * of the descriptors.
 */
package nLogo.compare;

import java.util.Hashtable;
import java.util.Vector;

import nLogo.awt.OptionDialog;
import nLogo.event.AddWidgetEvent;
import nLogo.event.AddWidgetEventHandler;
import nLogo.event.AddWidgetEventRaiser;
import nLogo.event.DirtyEvent;
import nLogo.event.DirtyEventHandler;
import nLogo.event.EventLinkComponent;
import nLogo.event.ExportBehaviorsEventRaiser;
import nLogo.event.ExportPlotEventRaiser;
import nLogo.event.InterfaceGlobalEvent;
import nLogo.event.InterfaceGlobalEventHandler;
import nLogo.event.LoadBeginEvent;
import nLogo.event.LoadBeginEventHandler;
import nLogo.event.LoadEndEvent;
import nLogo.event.LoadEndEventHandler;
import nLogo.event.OpenComparisonEvent;
import nLogo.event.OpenComparisonEventHandler;
import nLogo.event.RemoveWidgetEvent;
import nLogo.event.RemoveWidgetEventHandler;
import nLogo.event.RemoveWidgetEventRaiser;
import nLogo.window.ButtonWidget;
import nLogo.window.CompilerManager;
import nLogo.window.GUIEngine;
import nLogo.window.SliderWidget;

public class BehaviorSpace
        implements OpenComparisonEventHandler,
        LoadBeginEventHandler,
        LoadEndEventHandler,
        AddWidgetEventHandler,
        RemoveWidgetEventHandler,
        InterfaceGlobalEventHandler,
        DirtyEventHandler,
        EventLinkComponent,
        ExportPlotEventRaiser,
        ExportBehaviorsEventRaiser {
    
    // keeps track of whether this is the first time the Comparison mode has
    // been opened
    
    private static boolean firstOpen = true;
    
    public SetupFrame setupFrame;
    SetupPanel setupPanel;
    ProgressDialog progressDialog;
    public EvaluationFrame evalFrame;
    GUIEngine nle;

        // list of slider references that is used for adding/removing sliders
        // during Comparison mode setup
    
    Vector sliders;
    
        // list of slider descriptors used for keeping track of the current
        // values associated with each slider
    
    Vector sliderDescriptors;
    
        // copies of sliderDescriptors made when the comparison ends, so that
        // slider selections can't be changed afterwards
    
    Vector frozenSliderDescriptors;
    
        // list of button references that are used for adding/removing buttons
        // during Comparison mode setup
    
    Vector buttons;
    
    boolean comparisonEvaluationMode = false;
    
    String behaviorCode;
    
        // run data sets keyed by slider configuration; a key recorded more than
        // once also gets entries with a run-number suffix
    
    Hashtable currentDataHash;
    
        // the keys that have been recorded more than once
    
    Vector multiKeys;
    
        // a list of Integer constants equal to the number of reps performed for each entry in multiKeys
    
    Vector multiKeysSizes;
    
        // reference index for each entry in multiKeys
    
    Vector multiKeysRefs;
    
    /**
     * Returns the engine given to the constructor as this component's link parent.
     */
    public Object getLinkParent() {
        return nle;
    }
    
    /**
     * Starts each experiment with empty data stores. The ProgressDialog is owned by setupFrame and
     * initialize reads that frame's bounds, so a setup window must be open when this runs.
     */
    void comparisonBegun() {
        comparisonEvaluationMode = false;
        progressDialog = new ProgressDialog(this);
        progressDialog.initialize();
        currentDataHash = new Hashtable();
        multiKeys = new Vector();
        multiKeysSizes = new Vector();
        multiKeysRefs = new Vector();
        frozenSliderDescriptors = new Vector();
    }
    
    /**
     * Builds a fresh setup window on every open, closing the earlier one. The warning appears once
     * per JVM because firstOpen is static.
     */
    public void handleOpenComparisonEvent(OpenComparisonEvent e) {
        if (setupFrame != null) {
            setupFrame.dispose();
        }
        // A new frame is built on each open and is given the compiler stored by the constructor.
        setupFrame = new SetupFrame(this, compiler);
        setupPanel = setupFrame.getPanel();
        // selectButtons runs both before and after the slider and button views are refreshed.
        setupPanel.selectButtons();
        setupPanel.updateSliderViews();
        setupPanel.updateButtonViews();
        setupPanel.selectButtons();
        setupFrame.pack();
        setupFrame.setVisible(true);
        if (firstOpen) {
            String[] options = {"OK"};
            String message = "The BehaviorSpace tool is still under development; " +
                    "this is only a preliminary version.  " +
                    "Please send your comments and suggestions to feedback@lab.example.";
            OptionDialog.show(setupFrame, "Warning", message, options);
            firstOpen = false;
        }
    }
    
    /**
     * Must follow comparisonBegun, because it uses and then discards the progressDialog that
     * comparisonBegun created.
     */
    void comparisonEnded() {
            // now in Evaluation mode
        comparisonEvaluationMode = true;
        // Freezing comes first because the EvaluationFrame is built from frozenSliderDescriptors.
        freezeSlidersForEvaluation();
        progressDialog.setVisible(false);
        progressDialog.dispose();
        progressDialog = null;
        evalFrame = new EvaluationFrame(this, currentDataHash,
                multiKeys, multiKeysSizes, multiKeysRefs, frozenSliderDescriptors);
        evalFrame.display();
    }
    
    /**
     * Clearing setupFrame and setupPanel makes the widget handlers skip their panel updates while
     * no setup window exists.
     */
    public void handleLoadBeginEvent(LoadBeginEvent e) {
            // a model is being loaded, so close the setup window
        if (setupFrame != null) {
            setupFrame.setVisible(false);
            setupFrame.dispose();
            setupFrame = null;
            setupPanel = null;
        }
    }
    
    /**
     * Acts only when a setup panel exists at this point; handleLoadBeginEvent clears the panel if
     * a setup window was open.
     */
    public void handleLoadEndEvent(LoadEndEvent e) {
        if (setupPanel != null) {
            setupPanel.selectButtons();
        }
    }
    
    /**
     * The slider test and the button test are separate, and contains() makes a repeated add event
     * for the same widget a no-op.
     */
    public void handleAddWidgetEvent(AddWidgetEvent e) {
        AddWidgetEventRaiser r = (AddWidgetEventRaiser) e.getSource();
        
            // add new slider, if necessary
        if (	(sliders != null) 					&&
                (!sliders.contains(r)) 				&&
                (r instanceof SliderWidget)) {
            SliderWidget slider = (SliderWidget) r;
            sliders.addElement(slider);
            // The descriptor records the slider's name, value, minimum, maximum and increment as
            // they are when the slider is added. It is appended at the same index as its slider,
            // which keeps the two lists aligned.
            SliderDescriptor descriptor = new SliderDescriptor(slider.name(),
                    slider.value().doubleValue(),
                    slider.minimum().doubleValue(),
                    slider.maximum().doubleValue(),
                    slider.increment().doubleValue());
            sliderDescriptors.addElement(descriptor);
            if (setupPanel != null) {
                setupPanel.sliderAdded(descriptor);
            }
        }
        
            // add new button, if necessary
        if (	(buttons != null) 					&&
                (!buttons.contains(r)) 				&&
                (r instanceof ButtonWidget)) {
            ButtonWidget button = (ButtonWidget) r;
            buttons.addElement(button);
            if (setupPanel != null) {
                setupPanel.buttonAdded(button);
            }
        }
    }
    
    public void handleRemoveWidgetEvent(RemoveWidgetEvent e) {
        RemoveWidgetEventRaiser r = (RemoveWidgetEventRaiser) e.getSource();
        // The index has to be read while the slider is still in the list, so the descriptor is
        // removed before the slider.
        if (	(sliders != null) 					&&
                (sliders.contains(r))) {
            // The descriptor at the slider's own index is removed, since names need not be unique.
            sliderDescriptors.removeElementAt(sliders.indexOf(r));
            sliders.removeElement(r);
            if (setupPanel != null) {
                setupPanel.updateSliderViews();
            }
        }
        if (	(buttons != null) 					&&
                (buttons.contains(r))) {
            buttons.removeElement(r);
            if (setupPanel != null) {
                setupPanel.updateButtonViews();
            }
        }
    }
    
    /**
     * Only slider name changes matter here. Other global changes and other sources return early.
     */
    public void handleInterfaceGlobalEvent(InterfaceGlobalEvent e) {
        if (	(!(e.getSource() instanceof SliderWidget)) ||
                (!e.nameChanged())) {
            return;
        }
            // its a slider name change
        for (int i = 0; i < sliders.size(); i++) {
            SliderWidget slider = (SliderWidget)sliders.elementAt(i);
            SliderDescriptor descriptor = (SliderDescriptor)sliderDescriptors.elementAt(i);
            descriptor.name = slider.name();
        }
        if (setupPanel != null) {
            setupPanel.updateSliderViews();
        }
    }
    
    /**
     * Refreshes the button views only when the dirty source is one of the tracked buttons.
     */
    public void handleDirtyEvent(DirtyEvent e) {
        if (	(buttons.contains(e.getSource())) &&
                (setupPanel != null)) {
            setupPanel.updateButtonViews();
        }
    }
    
    /**
     * The run's plotted data is read and stored under the setup panel's current key before the pen
     * is reset for the next run.
     */
    void runFinished() {
        recordRunData(progressDialog.getCurrentRunData(), setupPanel.currentRunKey);
        progressDialog.incrementRunCounter();
        progressDialog.resetGraph();
    }
    
    /**
     * Prints each descriptor's currentValue, separated by spaces, on one line of standard output.
     */
    void printSliderValues() {
        String output = "";
        if (sliderDescriptors == null) {
            System.out.print("Slider descriptors are null");
            return;
        }
        for (int i = 0; i < sliderDescriptors.size(); i++) {
            output += ((SliderDescriptor)sliderDescriptors.elementAt(i)).currentValue + " ";
        }
        System.out.println(output);
    }
    
    /**
     * Each descriptor is copied, and its modelSpaceValue is set to its first value. That is the
     * same value each ComparisonSlider starts at, so the model and the sliders agree when
     * evaluation opens.
     */
    void freezeSlidersForEvaluation() {
        for (int i = 0; i < sliderDescriptors.size(); i++) {
            SliderDescriptor descriptor = new SliderDescriptor((SliderDescriptor)sliderDescriptors.elementAt(i));
            descriptor.modelSpaceValue = descriptor.ithValue(0, true);
            frozenSliderDescriptors.addElement(descriptor);
        }
    }
    
    Vector getSliderDescriptors() {
        return sliderDescriptors;
    }
    
    /**
     * Returns the first descriptor whose name matches, so with duplicate names the earliest wins.
     * Returns null if no name matches.
     */
    SliderDescriptor getSliderDescriptor(String sliderName) {
        for (int i = 0; i < sliderDescriptors.size(); i++) {
            if (((SliderDescriptor) sliderDescriptors.elementAt(i)).name.equals(sliderName)) {
                return (SliderDescriptor) sliderDescriptors.elementAt(i);
            }
        }
        return null;
    }
    
    void resetSliderValues() {
        for (int i = 0; i < sliderDescriptors.size(); i++) {
            ((SliderDescriptor)sliderDescriptors.elementAt(i)).resetCurrentValue();
        }
    }
    
    /**
     * Steps the sliders like an odometer. hasMoreValues is checked before the step, and if it was
     * false the carry passes to the next slider. Example: if slider 0 is on its last value and
     * slider 1 is not, incrementSliderValue(0) steps slider 0 and then slider 1. The last slider
     * has no slider to carry into.
     */
    void incrementSliderValue(int sliderIndex) {
        SliderDescriptor descriptor = (SliderDescriptor)sliderDescriptors.elementAt(sliderIndex);
        boolean incrementNextSlider = !descriptor.hasMoreValues();
        descriptor.incrementCurrentValue();
        if (	(incrementNextSlider) &&
                (sliderIndex + 1 < sliderDescriptors.size())) {
            incrementSliderValue(sliderIndex + 1);
        }
    }
    
    /**
     * Returns true while any descriptor still has values left. It returns false once all of them
     * are exhausted, and also when there are no sliders.
     */
    boolean modelRunsLeft() {
        for (int i = 0; i < sliderDescriptors.size(); i++) {
            SliderDescriptor descriptor = (SliderDescriptor) sliderDescriptors.elementAt(i);
            if (descriptor.hasMoreValues()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Trace for a key k: the first run is stored as "k". The second run adds k to multiKeys with
     * size 1 and ref 0 and is stored as "k 1". The third run raises the size to 2 and is stored as
     * "k 2". The plain key always holds the first run.
     */
    void recordRunData(Vector dataVector, String key) {
        if (currentDataHash.containsKey(key)) {
            int index = multiKeys.indexOf(key);
            if (index == -1) {
                multiKeys.addElement(key);
                multiKeysSizes.addElement(new Integer(1));
                multiKeysRefs.addElement(new Integer(0));
                currentDataHash.put(key + " 1", new DataSet(dataVector));
            } else {
                int newValue = ((Integer)multiKeysSizes.elementAt(index)).intValue() + 1;
                multiKeysSizes.setElementAt(new Integer(newValue), index);
                currentDataHash.put(key + " " + newValue, new DataSet(dataVector));
            }
        } else {
            currentDataHash.put(key, new DataSet(dataVector));
        }
    }
    
    /**
     * Every list starts empty here, so widget events that arrive before any experiment has begun
     * can be handled.
     */
    public BehaviorSpace(GUIEngine nle, CompilerManager compiler) {
        this.nle = nle;
        this.compiler = compiler;
        sliders = new Vector();
        sliderDescriptors = new Vector();
        frozenSliderDescriptors = new Vector();
        buttons = new Vector();
        currentDataHash = new Hashtable();
        multiKeys = new Vector();
        multiKeysSizes = new Vector();
        multiKeysRefs = new Vector();
    }
    /**
     * Kept only so it can be passed to each new SetupFrame.
     */
    private CompilerManager compiler;
}
