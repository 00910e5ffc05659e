/*
 * A window titled with the behavior code that stacks one comparison slider per descriptor above a
 * fitness landscape built from the same data.
 */
package nLogo.compare;

import java.awt.*;
import java.awt.event.*;
import java.util.*;

public class EvaluationFrame extends Frame {

    FitnessLandscape fitnessLandscape;

    EvaluationFrame(BehaviorSpace behaviorSpace, Hashtable data, Vector multiKeys, Vector sizes,
            Vector refs, Vector descriptors) {
        super("BehaviorSpace: " + behaviorSpace.behaviorCode);
        fitnessLandscape = new FitnessLandscape(data, multiKeys, sizes, refs, descriptors);
        Panel sliders = new Panel(new GridLayout(0, 1));
        for (int i = 0; i < descriptors.size(); i++)
            sliders.add(new ComparisonSlider(this, (SliderDescriptor) descriptors.elementAt(i)));
        add(sliders, "North");
        add(fitnessLandscape);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
    }

    void display() {
        // Fitnesses are computed before the window is shown because paint reads that array.
        fitnessLandscape.updateFitnesses();
        pack();
        setVisible(true);
    }
}
