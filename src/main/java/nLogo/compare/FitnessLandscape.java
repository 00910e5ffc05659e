/*
 * Shades a grid of cells, one per pair of values of the first two sliders, by how closely the runs
 * at that setting match the reference run. The reference run is the one taken with every slider at
 * its model-space value. updateFitnesses fills the array from the data table and must run before
 * paint reads it.
 */
package nLogo.compare;

import java.awt.*;
import java.util.*;

// fitness 1 is white, 0 black; the reference cell is outlined in red
class FitnessLandscape extends Canvas {

    Hashtable data;
    Vector multiKeys, sizes, refs, descriptors;
    String referenceKey;
    double[][] fitnesses; // [row][column]

    FitnessLandscape(Hashtable data, Vector multiKeys, Vector sizes, Vector refs, Vector descriptors) {
        this.data = data;
        this.multiKeys = multiKeys;
        this.sizes = sizes;
        this.refs = refs;
        this.descriptors = descriptors;
        setSize(300, 300);
    }

    SliderDescriptor d(int i) {
        return (SliderDescriptor) descriptors.elementAt(i);
    }

    /**
     * A missing slider counts as one value, so zero or one slider still gives a grid.
     */
    int n(int i) {
        return i < descriptors.size() ? d(i).numValues() : 1;
    }

    // run key of cell (c, r); c < 0 gives the reference key
    String key(int c, int r) {
        String k = "";
        for (int i = 0; i < descriptors.size(); i++)
            k += " " + (i < 2 && c >= 0 ? d(i).ithValue(i == 0 ? c : r, true) : d(i).modelSpaceValue);
        return k.trim();
    }

    /**
     * A key that is not in multiKeys has 0 repeats.
     */
    int reps(String k, Vector v) {
        int m = multiKeys.indexOf(k);
        return m < 0 ? 0 : ((Integer) v.elementAt(m)).intValue();
    }

    void updateFitnesses() {
        referenceKey = key(-1, 0);
        int m = reps(referenceKey, refs);
        // Repeated reference runs are stored under the key followed by the count.
        DataSet ref = (DataSet) data.get(m == 0 ? referenceKey : referenceKey + " " + m);
        fitnesses = new double[n(1)][n(0)];
        for (int r = 0; r < fitnesses.length; r++)
            for (int c = 0; c < fitnesses[r].length; c++) {
                String k = key(c, r);
                m = reps(k, sizes);
                // Averages 1/(1+distance) over runs k, k 1, ... k m, so each cell lies in [0, 1].
                // For example, m = 1 with distances 0 and 1 gives 0.5 + 0.25 = 0.75. Without a
                // reference every cell stays 0.
                for (int j = 0; j <= m && ref != null; j++) {
                    DataSet s = (DataSet) data.get(j == 0 ? k : k + " " + j);
                    if (s != null)
                        fitnesses[r][c] += 1 / (1 + s.distance(ref)) / (m + 1);
                }
            }
        repaint();
    }

    // rows go upwards; the first slider's name labels x, the second's y
    public void paint(Graphics g) {
        int rows = fitnesses.length, cols = fitnesses[0].length, height = getSize().height;
        // 30 pixels of height are held back for the 15-pixel label bands at the top and bottom.
        int w = getSize().width / cols, h = (height - 30) / rows;
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++) {
                int v = (int) (fitnesses[r][c] * 255), y = 15 + (rows - 1 - r) * h;
                g.setColor(new Color(v, v, v));
                g.fillRect(c * w, y, w, h);
                g.setColor(Color.red);
                if (key(c, r).equals(referenceKey))
                    g.drawRect(c * w, y, w - 1, h - 1);
            }
        g.setColor(Color.black);
        if (descriptors.size() > 1)
            g.drawString("^ " + d(1).name, 0, 12);
        if (descriptors.size() > 0)
            g.drawString(d(0).name + " >", 0, height - 3);
    }
}
