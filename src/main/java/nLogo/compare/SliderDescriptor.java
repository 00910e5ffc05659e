/*
 * Describes one slider's sweep, parsed from text as either a range (first, increment, last) or a
 * bracketed list of values. index walks the values in their given order and sets currentValue,
 * while modelSpaceValue keeps the model's own value. A sorted copy of a list serves lookups that
 * ask for ascending order.
 */
package nLogo.compare;

import java.util.StringTokenizer;
import java.util.Vector;

class SliderDescriptor {

    String name, text;
    double currentValue, modelSpaceValue, increment, first, last;
    boolean inListForm;
    Vector orderedValues, listed; // list form
    int index;

    SliderDescriptor(String name, double value, double min, double max, double inc) {
        this.name = name;
        currentValue = modelSpaceValue = value;
        first = min;
        last = max;
        increment = inc;
        text = min + " " + inc + " " + max;
    }

    // starts at the first value
    SliderDescriptor(SliderDescriptor d) {
        // Reparses the text so that a list form and its sorted copy are rebuilt and the index
        // resets.
        this(d.name, d.currentValue, d.first, d.last, d.increment);
        modelSpaceValue = d.modelSpaceValue;
        parse(d.text);
    }

    static double num(Vector v, int i) {
        return ((Double) v.elementAt(i)).doubleValue();
    }

    double ithValue(int i, boolean ordered) {
        return inListForm ? num(ordered ? orderedValues : listed, i) : first + i * increment;
    }

    int numValues() {
        // bad ranges (NaN, overflow) give 1
        int n = (int) Math.floor((last - first) / increment + 1e-9) + 1;
        return inListForm ? listed.size() : n > 0 ? n : 1;
    }

    boolean hasMoreValues() {
        return index < numValues() - 1;
    }

    void incrementCurrentValue() {
        // Wraps to 0 after the last value.
        index = hasMoreValues() ? index + 1 : 0;
        currentValue = ithValue(index, false);
    }

    void resetCurrentValue() {
        index = 0;
        currentValue = ithValue(0, false);
    }

    // "[4 1 10]" is the list form, "first increment last" the range form
    void parse(String s) {
        StringTokenizer t = new StringTokenizer(s, "[] \t");
        Vector v = new Vector(), o = new Vector();
        while (t.hasMoreTokens()) {
            Double d = Double.valueOf(t.nextToken());
            int j = o.size();
            // Insertion sort keeps o ascending; an equal value goes after those already there.
            while (j > 0 && num(o, j - 1) > d.doubleValue())
                j--;
            o.insertElementAt(d, j);
            v.addElement(d);
        }
        boolean list = s.indexOf('[') >= 0;
        // Every check comes before any field changes, so bad text leaves the descriptor as it was.
        if (list ? v.isEmpty() : v.size() != 3)
            throw new NumberFormatException("use [a b ...] or first increment last");
        if (inListForm = list) {
            listed = v;
            orderedValues = o;
        } else {
            first = num(v, 0);
            increment = num(v, 1);
            last = num(v, 2);
        }
        text = s;
        resetCurrentValue();
    }
}
