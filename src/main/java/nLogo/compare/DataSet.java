/*
 * Holds one run's numbers and measures the mean absolute gap between two runs.
 */
package nLogo.compare;

import java.util.Vector;

class DataSet {

    Vector values;

    DataSet(Vector values) {
        this.values = values;
    }

    // the shorter set stays at its last value
    double at(int i) {
        return ((Number) values.elementAt(Math.min(i, values.size() - 1))).doubleValue();
    }

    double distance(DataSet other) {
        int n = Math.max(values.size(), other.values.size());
        double sum = 0;
        // If either set is empty the distance is 0. For example, [1 2 4] against [1] gives (0 + 1
        // + 3) / 3.
        if (values.isEmpty() || other.values.isEmpty())
            return 0;
        for (int i = 0; i < n; i++)
            sum += Math.abs(at(i) - other.at(i));
        return sum / n;
    }
}
