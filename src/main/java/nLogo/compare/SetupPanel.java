/*
 * Collects the settings for a BehaviorSpace sweep and runs it: one text field per slider, setup
 * and forever buttons, a behavior reporter and an exit condition. The Run handler validates every
 * field, starts a BehaviorSpaceEngine thread and shows the modal progress dialog. runJobs then
 * steps through the slider values, running setup once per combination and the forever code
 * repeatedly while plotting the behavior. userAbort stops that loop through the aborted flag.
 */
package nLogo.compare;

import java.awt.*;
import java.awt.event.*;

import nLogo.awt.*;
import nLogo.window.*;

public class SetupPanel extends Panel implements ActionListener {

    BehaviorSpace bs;
    CompilerManager compiler;
    Choice setups = new Choice(), forevers = new Choice();
    TextField behavior = new TextField(20), exit = new TextField(20);
    Button run = new Button("Run");
    /**
     * Written by userAbort and read by runJobs on another thread, hence volatile.
     */
    volatile boolean aborted;
    String currentRunKey;

    public SetupPanel(BehaviorSpace behaviorSpace, SetupFrame frame, CompilerManager compiler) {
        super(new GridLayout(0, 2, 5, 5));
        bs = behaviorSpace;
        this.compiler = compiler;
        run.addActionListener(this);
    }

    void row(String label, Component c) {
        add(new Label(label));
        add(c);
    }

    /**
     * Slider fields must be added first, because actionPerformed reads slider i's text from
     * component 2i + 1.
     */
    void updateSliderViews() {
        removeAll();
        for (int i = 0; i < bs.sliderDescriptors.size(); i++) {
            SliderDescriptor d = (SliderDescriptor) bs.sliderDescriptors.elementAt(i);
            row(d.name, new TextField(d.text)); // components 2i, 2i + 1
        }
        row("Setup button", setups);
        row("Forever button", forevers);
        row("Behavior reporter", behavior);
        row("Exit condition", exit);
        row("", run);
        bs.setupFrame.pack();
    }

    // lists bs.buttons, keeping the selected code
    void fill(Choice c) {
        String old = c.getSelectedItem();
        c.removeAll();
        // Items follow bs.buttons order, so a selected index is also an index into bs.buttons.
        for (int i = 0; i < bs.buttons.size(); i++)
            c.add(((ButtonWidget) bs.buttons.elementAt(i)).code());
        c.select(old);
    }

    void updateButtonViews() {
        fill(setups);
        fill(forevers);
        bs.setupFrame.pack();
    }

    // backwards: the first match wins
    void selectButtons() {
        // Selects the first forever button in forevers and the first other button in setups.
        for (int i = setups.getItemCount() - 1; i >= 0; i--)
            (((ButtonWidget) bs.buttons.elementAt(i)).forever() ? forevers : setups).select(i);
    }

    void sliderAdded(SliderDescriptor d) {
        updateSliderViews();
    }

    void buttonAdded(ButtonWidget b) {
        updateButtonViews();
    }

    void userAbort() {
        aborted = true;
        bs.progressDialog.dispose(); // also ends its modal show
    }

    // the Run button
    public void actionPerformed(ActionEvent e) {
        String b = behavior.getText().trim(), x = exit.getText().trim(), what = "Setup";
        int s = setups.getSelectedIndex(), f = forevers.getSelectedIndex();
        try {
            // The product is 0 when either reporter text is empty.
            if (s < 0 || f < 0 || b.length() * x.length() == 0)
                throw new Exception("set both buttons and reporters");
            for (int i = 0; i < bs.sliderDescriptors.size(); i++) {
                SliderDescriptor d = (SliderDescriptor) bs.sliderDescriptors.elementAt(i);
                // what names the field being checked, so the error dialog can say which one
                // failed.
                what = d.name;
                // Sliders parsed before a failing one keep their new values.
                d.parse(((TextField) getComponent(2 * i + 1)).getText());
            }
            what = "Behavior reporter";
            compiler.check(b, true);
            what = "Exit condition";
            compiler.check(x, true);
        } catch (Exception ex) {
            OptionDialog.show(this, "Error", what + ": " + ex.getMessage(), new String[] {"OK"});
            return;
        }
        bs.behaviorCode = b;
        bs.comparisonBegun();
        aborted = false;
        new BehaviorSpaceEngine(this, (ButtonWidget) bs.buttons.elementAt(s),
                (ButtonWidget) bs.buttons.elementAt(f), b, x).start();
        // This comes after start because showing the modal dialog blocks here until the dialog is
        // disposed.
        bs.progressDialog.setVisible(true);
    }

    // on the engine thread
    void runJobs(ButtonWidget setup, ButtonWidget forever, String behaviorCode, String exitCondition) {
        ProgressDialog p = bs.progressDialog;
        bs.resetSliderValues();
        for (;;) {
            String key = "";
            for (int i = 0; i < bs.sliders.size(); i++) {
                double v = ((SliderDescriptor) bs.sliderDescriptors.elementAt(i)).currentValue;
                ((SliderWidget) bs.sliders.elementAt(i)).value(new Double(v));
                key += " " + v;
            }
            currentRunKey = key.trim();
            p.updateCurrentValuesPanel();
            p.resetTimeClicksCounter();
            bs.nle.run(this, setup.code());
            // an error ends the run
            Double d;
            // Each step runs the forever code, then reports and plots the behavior. The run ends
            // on any of these: a false run result, a null report, an abort, or a nonzero exit
            // condition.
            while (!aborted && bs.nle.run(this, forever.code())
                    && (d = bs.nle.report(this, behaviorCode)) != null) {
                p.graph.plot(d.doubleValue());
                p.incrementTimeClicksCounter();
                d = bs.nle.report(this, exitCondition);
                if (d == null || d.doubleValue() != 0)
                    break;
            }
            // An abort returns at once, skipping runFinished and comparisonEnded.
            if (aborted)
                return;
            bs.runFinished();
            if (!bs.modelRunsLeft())
                break;
            bs.incrementSliderValue(0);
        }
        // comparisonEnded is posted to the AWT event thread because this method runs off that
        // thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                bs.comparisonEnded();
            }
        });
    }
}
