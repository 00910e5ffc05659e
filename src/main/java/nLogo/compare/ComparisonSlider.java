/*
 * Provides the evaluation-view slider bound to one SliderDescriptor. Its range and starting value
 * come from the descriptor's list of values. In list form, any value it is set to is moved to the
 * nearest listed value. An actual change is written to modelSpaceValue and makes the frame's
 * fitness landscape recompute.
 */
package nLogo.compare;

import nLogo.window.Slider;

class ComparisonSlider extends Slider {
    
    private EvaluationFrame evalFrame;
    protected SliderDescriptor descriptor;
    
    // Returns the listed slider value nearest to initialVal.
    
    private final double closestValue(double initialVal) {
        // With values {1,5,9}, an input of 4 gives 5, and an input of 3 gives 1 because the strict
        // < keeps the earlier of two equally near values. An empty list gives 0.
        double closest = 0, current = 0;
        for (int i = 0; i < descriptor.orderedValues.size(); i++) {
            current = ((Double)descriptor.orderedValues.elementAt(i)).doubleValue();
            if (i == 0) {
                closest = current;
            } else if (nLogo.util.StrictMath.abs(current - initialVal) <
                    nLogo.util.StrictMath.abs(closest - initialVal)) {
                closest = current;
            }
        }
        // After the loop, current holds the last listed value, so any input above it returns that
        // value.
        if (initialVal > current) {
            closest = current;
        }
        return closest;
    }
    
    // Keep the slider at a legal list value only & update
    // surface plot when current slider value is changed.
    
    public void value(Number value) {
        double oldVal = value().doubleValue();
        
            // nothing to do if the value is unchanged
        if (value.doubleValue() == oldVal) {
            return;
        }
        if (descriptor.inListForm) {
            value = new Double(closestValue(value.doubleValue()));
        }
        super.value(value);
        // Checked again after snapping. For example, with values {1,5,9} and the slider at 5,
        // setting 4 snaps back to 5 and triggers no update.
        if (value().doubleValue() != oldVal) {
            descriptor.modelSpaceValue = value().doubleValue();
            evalFrame.fitnessLandscape.updateFitnesses();
        }
    }
    
    ComparisonSlider(EvaluationFrame evalFrame, SliderDescriptor descriptor) {
        this.evalFrame = evalFrame;
        this.descriptor = descriptor;
        name(descriptor.name);
        // The range runs from the first listed value to the last, and the slider starts on the
        // first value, which matches the modelSpaceValue set when the sliders were frozen.
        minimum = new Double(descriptor.ithValue(0, true));
        maximum = new Double(descriptor.ithValue(descriptor.numValues() - 1, true));
        increment = new Double(descriptor.increment);
        value = new Double(descriptor.ithValue(0, true));
        
        invalidate();
        doLayout();
        repaint();
    }
    
}
