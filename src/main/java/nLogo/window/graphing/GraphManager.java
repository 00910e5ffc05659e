/*
 * Makes named GraphWidgets with auto-plot set. An untitled graph is named "Untitled" with
 * auto-plot on.
 */
package nLogo.window.graphing;

public class GraphManager {
  public GraphWidget createGraph(String name, boolean autoPlotOn) {
    GraphWidget g = new GraphWidget();
    g.name(name);
    g.defaultAutoPlotOn(autoPlotOn);
    return g;
  }

  public GraphWidget createUntitledGraph() { return createGraph("Untitled", true); }
}
