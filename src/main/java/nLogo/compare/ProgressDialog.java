/*
 * Shows the progress of a running experiment in a modal dialog over the setup window. It displays
 * the run number out of the total, a time-click count, the current slider values, a live behavior
 * plot, a display on/off switch and an abort button. BehaviorSpace creates it in comparisonBegun
 * and calls initialize. After each run it reads the plot's y values as that run's data, advances
 * the run counter and resets the pen. Both the abort button and a confirmed window close end in
 * SetupPanel.userAbort.
 */
package nLogo.compare;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import nLogo.awt.OptionDialog;
import nLogo.window.graphing.GraphManager;
import nLogo.window.graphing.GraphWidget;

public class ProgressDialog extends Dialog implements WindowListener,
        ItemListener,
        ActionListener {
    
    private BehaviorSpace behaviorSpace;
    GraphManager graphManager;
    
    /**
     * runCounter is the 1-based number of the current run, and runTotal is the product of the
     * sliders' value counts.
     */
    private int timeClicksCounter = 0;
    private int runCounter = 0;
    private int runTotal = 0;
    
    private Checkbox graphicsCheckbox;
    private Button abortButton;
    
    private Panel valuesPanel;
    private GridBagLayout valuesPanelGridbag;
    private GridBagConstraints valuesPanelConstraints;
    
    private Label runCounterLabel;
    
    private Label timeClicksCounterLabel;
    
    public GraphWidget graph;
    
    /**
     * The label changes only while the counter is at most runTotal. With 4 runs, the increment
     * after the fourth run reaches 5 and the label still reads run 4 out of 4.
     */
    void incrementRunCounter() {
        if (++runCounter <= runTotal) {
            runCounterLabel.setText("Performing run " + runCounter +
                    " out of " + runTotal);
            runCounterLabel.repaint();
        }
    }
    
    void resetTimeClicksCounter() {
        timeClicksCounter = 0;
        timeClicksCounterLabel.setText("Time clicks elapsed: 0");
    }
    
    void incrementTimeClicksCounter() {
        // The pre-increment means the first tick shows 1.
        timeClicksCounterLabel.setText("Time clicks elapsed: " + ++timeClicksCounter);
        timeClicksCounterLabel.repaint();
    }
    
    /**
     * Must be called after construction while setupFrame is set. It puts the dialog just to the
     * right of the setup frame, replacing the position chosen in the constructor.
     */
    void initialize() {
        Rectangle setupBounds = behaviorSpace.setupFrame.getBounds();
        setLocation(setupBounds.x + setupBounds.width, setupBounds.y);
        runTotal = getRunTotal();
        runCounter = 1;
        runCounterLabel.setText("Performing run 1 out of " + runTotal + "    ");
        // The axes start at 0 to 1 with auto-plot on, so the graph grows to fit each run's data.
        graph.defaultXMin(0);
        graph.defaultYMin(0);
        graph.defaultXMax(1);
        graph.defaultYMax(1);
        graph.clear();
        graph.defaultAutoPlotOn(true);
        graph.xLabel("Time");
        graph.yLabel("Behavior");
    }
    
    /**
     * With sliders of 3 and 4 values this gives 12 runs, and with no sliders it gives 1. The loop
     * bound comes from sliders while the counts come from sliderDescriptors, which relies on the
     * two lists being the same length.
     */
    private final int getRunTotal() {
        int total = 1;
        for (int i = 0; i < behaviorSpace.sliders.size(); i++) {
            total *= ((SliderDescriptor)behaviorSpace.sliderDescriptors.elementAt(i)).numValues();
        }
        return total;
    }
    
    void resetGraph() {
        graph.resetPen(true);
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == abortButton) {
            behaviorSpace.setupPanel.userAbort();
        }
    }
    
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == graphicsCheckbox) {
            // The checkbox state is passed to the engine's display switch.
            behaviorSpace.nle.displaySwitchOn(graphicsCheckbox.getState());
        }
    }
    
    /**
     * The labels are rebuilt from scratch on each call and the dialog is packed to fit them.
     */
    void updateCurrentValuesPanel() {
        valuesPanel.removeAll();
        for (int i = 0; i < behaviorSpace.sliders.size(); i++) {
            SliderDescriptor descriptor = (SliderDescriptor)behaviorSpace.sliderDescriptors.elementAt(i);
            addValuesLabel(descriptor);
        }
        pack();
    }
    
    private final void addValuesLabel(SliderDescriptor descriptor) {
        Label label = new Label(descriptor.name + ":   " + descriptor.currentValue);
        // Each label gets fresh constraints, and REMAINDER gives it a full row, so the values
        // stack one per line.
        valuesPanelConstraints = new GridBagConstraints();
        valuesPanelConstraints.anchor = GridBagConstraints.WEST;
        valuesPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        valuesPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        valuesPanelConstraints.insets = new Insets(0, 0, 0, 0);
        valuesPanelConstraints.weightx = 1;
        valuesPanelGridbag.setConstraints(label, valuesPanelConstraints);
        valuesPanel.add(label);
    }
    
    /**
     * The graph's y coordinates become the run data that BehaviorSpace stores in runFinished.
     */
    Vector getCurrentRunData() {
        return graph.getYcorsAsVector();
    }
    
    public void windowClosing(WindowEvent e) {
        String[] options = {"No", "Yes"};
        String message = "Do you really want to abort this experiment?";
        // Option index 1 is "Yes". The dialog is not closed here; stopping goes through userAbort.
        int decision = OptionDialog.show(behaviorSpace.setupPanel, "Abort Confirmation", message, options);
        if (decision == 1) {
            behaviorSpace.setupPanel.userAbort();
        }
    }
    
    public void windowActivated(WindowEvent e) {
            // do nothing
    }
    
    public void windowClosed(WindowEvent e) {
            // do nothing
    }
    
    public void windowDeactivated(WindowEvent e) {
            // do nothing
    }
    
    public void windowDeiconified(WindowEvent e) {
            // do nothing
    }
    
    public void windowIconified(WindowEvent e) {
            // do nothing
    }
    
    public void windowOpened(WindowEvent e) {
            // do nothing
    }
    
    public ProgressDialog(BehaviorSpace behaviorSpace) {
        // The owner is behaviorSpace.setupFrame, so that frame has to exist before this
        // constructor runs.
        super(behaviorSpace.setupFrame, true);	// true => modal
        this.behaviorSpace = behaviorSpace;
        graphManager = new GraphManager();
        addWindowListener(this);
        setTitle("Running Experiment");
        Dimension wndSize = getToolkit().getScreenSize();
        setLocation(wndSize.width / 8,wndSize.height / 8);
        
        setBackground(Color.lightGray);
        Font labelFont = new Font("", Font.BOLD, 12);
        
        valuesPanel = new Panel();
        valuesPanelGridbag = new GridBagLayout();
        valuesPanel.setLayout(valuesPanelGridbag);
        
        runCounterLabel = new Label("");
        runCounterLabel.setFont(labelFont);
        
        timeClicksCounterLabel = new Label("");
        timeClicksCounterLabel.setFont(labelFont);
        
        graphicsCheckbox = new Checkbox("display on?", true);
        graphicsCheckbox.addItemListener(this);
        
        abortButton = new Button(" Abort ");
        abortButton.addActionListener(this);
        
        graph = graphManager.createGraph("Behavior Plot", true);
            // leave interface globals out of this graph's export
        graph.setIncludeInterfaceGlobalsInExport(false);
        
        // Every component takes the rest of its row, so the dialog is a single column: the run
        // counter, time clicks, slider values, graph, display checkbox and abort button.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gridbag);
        
        c.insets = new Insets(10, 10, 0, 10);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(runCounterLabel, c);
        add(runCounterLabel);
        
        c.insets = new Insets(0, 10, 0, 10);
        gridbag.setConstraints(timeClicksCounterLabel, c);
        add(timeClicksCounterLabel);
        
        c.insets = new Insets(10, 10, 0, 10);
        gridbag.setConstraints(valuesPanel, c);
        add(valuesPanel);
        
        c.insets = new Insets(10, 10, 0, 10);
        // From here on, components are centred at their natural size instead of being stretched
        // across the width.
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        gridbag.setConstraints(graph, c);
        add(graph);
        
        gridbag.setConstraints(graphicsCheckbox, c);
        add(graphicsCheckbox);
        
        c.insets = new Insets(10, 10, 10, 10);
        c.anchor = GridBagConstraints.EAST;
        gridbag.setConstraints(abortButton, c);
        add(abortButton);
        
        pack();
        setResizable(false);
        
    }// ProgressDialog()
}// class ProgressDialog
