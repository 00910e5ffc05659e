/*
 * Builds the main window and holds the open model's state. The constructor creates the menus, the
 * Interface, Information and Procedures tabs with seven widget creation controls, then the engine,
 * compiler manager and BehaviorSpace, passes them to Event.addHandler and compiles once. Any
 * DirtyEvent sets dirty, and clean clears it and records the path after an open or a
 * ModelSavedEvent. open reads a file of four separator-delimited sections into the procedures,
 * widgets, info text and shapes, and save hands the parts to ModelSaver.
 */
package nLogo.window;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.util.*;

import nLogo.awt.CardTabItem;
import nLogo.compare.BehaviorSpace;
import nLogo.event.*;
import nLogo.event.Event;
import nLogo.menu.*;
import nLogo.shapes.*;
import nLogo.util.*;

public class App extends Frame
    implements DirtyEventHandler, ModelSavedEventHandler, SaveShapesEventHandler {
  FileMenu fileMenu;
  HelpMenu helpMenu;
  boolean startupDone;
  String openFileOnStartup;
  /**
   * Cleared by clean and again after open's queued text events. FileMenu offers to save only while
   * it is true.
   */
  public boolean dirty;
  public String modelPath;
  public InterfacePanel interfacePanel;
  public ProceduresWindow proceduresWindow = new ProceduresWindow();
  public InfoWindow infoWindow = new InfoWindow();
  public GUIEngine nle;
  public CompilerManager compilerManager;
  public BehaviorSpace behaviorSpace;
  public WidgetCreationControl[] creationControls = new WidgetCreationControl[7];
  ProcedureErrorTab proceduresTab = new ProcedureErrorTab();
  ShapeList shapeList = new ShapeList();

  public App() {
    super("Untitled");
    MenuBar bar = new MenuBar();
    bar.add(fileMenu = new FileMenu(this));
    Menu tools = new Menu("Tools");
    MenuItem item = new MenuItem("BehaviorSpace");
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new OpenComparisonEvent(App.this).raise();
      }
    });
    tools.add(item);
    bar.add(tools);
    bar.add(helpMenu = new HelpMenu(this));
    setMenuBar(bar);
    String[] names = {"Slider", "Choice", "Button", "Plot", "Switch", "Monitor", "Text"};
    // The icon name is the label in lower case plus ".gif", e.g. "Slider" gives "slider.gif".
    for (int i = 0; i < 7; i++)
      creationControls[i] = new WidgetCreationControl(names[i], names[i].toLowerCase() + ".gif");
    interfacePanel = new InterfacePanel(creationControls);
    Panel toolbar = new Panel(new FlowLayout(FlowLayout.LEFT)), cards = new Panel(new CardLayout());
    new CardTabItem().install("Interface", interfacePanel, toolbar, cards);
    new CardTabItem().install("Information", infoWindow, toolbar, cards);
    proceduresTab.install("Procedures", proceduresWindow, toolbar, cards);
    for (int i = 0; i < 7; i++) {
      toolbar.add(creationControls[i]);
      Event.addHandler(creationControls[i]);
    }
    add(toolbar, "North");
    add(cards, "Center");
    // Created after interfacePanel because GUIEngine.run reads app.interfacePanel. compilerManager
    // needs nle, and behaviorSpace needs both.
    nle = new GUIEngine(this);
    compilerManager = new CompilerManager(nle, proceduresWindow);
    behaviorSpace = new BehaviorSpace(nle, compilerManager);
    Object[] h = {this, interfacePanel, nle, proceduresTab, behaviorSpace};
    for (int i = 0; i < h.length; i++)
      Event.addHandler(h[i]);
    compilerManager.compile();
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window goes through Quit, so offerSave can still cancel the close.
        fileMenu.menuSelection("Quit");
      }
    });
    setSize(800, 500);
  }

  public void handleDirtyEvent(DirtyEvent e) { dirty = true; }

  public void handleModelSavedEvent(ModelSavedEvent e) { clean(e.path()); }

  public void handleSaveShapesEvent(SaveShapesEvent e) {
    ((ModelSaver) e.getSource()).setShapeList(shapeList);
  }

  /**
   * The title becomes the file name without its directory, e.g. "/models/ants.nlogo" gives
   * "ants.nlogo".
   */
  void clean(String path) {
    dirty = false;
    modelPath = path;
    setTitle(new File(path).getName());
  }

  /**
   * Sections are read by position: 0 is the procedures, 1 the widget lines, 2 the info text and 3
   * the shapes. Blank sections are kept so these positions hold even when one is empty. Shapes are
   * separated by blank lines and wrapped as ShapeModel in place.
   */
  public void open(String path) {
    new LoadBeginEvent(this).raise();
    try {
      Vector s = split(FileIO.readFile(path), "@#$#@#$#@\n", true);
      proceduresWindow.text.setText((String) s.elementAt(0));
      interfacePanel.load(split((String) s.elementAt(1), "\n", false));
      infoWindow.text.setText((String) s.elementAt(2));
      Vector shapes = split((String) s.elementAt(3), "\n\n", false);
      for (int i = 0; i < shapes.size(); i++)
        shapes.setElementAt(new ShapeModel((String) shapes.elementAt(i)), i);
      shapeList = new ShapeList(shapes);
      compilerManager.compile();
      new LoadEndEvent(this).raise();
      clean(path);
      // clean again after the TextEvents queued by setText
      EventQueue.invokeLater(new Runnable() {
        public void run() {
          dirty = false;
        }
      });
    } catch (IOException e) {
      Exceptions.handle(e);
    }
  }

  // pieces of t between seps, blank ones only if keepBlank
  static Vector split(String t, String sep, boolean keepBlank) {
    // E.g. split("a\n\nb", "\n", false) gives ["a", "b"], while keepBlank gives ["a", "", "b"]. A
    // trailing sep adds a final empty piece. sep must not be empty, since an empty sep is found at
    // index 0 each time and t never shrinks.
    Vector v = new Vector();
    while (true) {
      int j = t.indexOf(sep);
      String part = j < 0 ? t : t.substring(0, j);
      if (keepBlank || part.trim().length() > 0)
        v.addElement(part);
      if (j < 0)
        return v;
      t = t.substring(j + sep.length());
    }
  }

  public boolean save(String path) {
    Hashtable source = new Hashtable(), info = new Hashtable();
    source.put(proceduresWindow, proceduresWindow);
    info.put(infoWindow, infoWindow);
    return ModelSaver.save(this, path, source, info);
  }

  public void startup(String[] args) {
    setVisible(true);
    // A command-line path takes precedence over openFileOnStartup. startupDone is set only after
    // that open.
    String path = args.length > 0 ? args[0] : openFileOnStartup;
    if (path != null)
      open(path);
    startupDone = true;
  }

  public static void main(String[] args) {
    (Utils.getProperty("os.name").startsWith("Mac") ? new MacApp() : new App()).startup(args);
  }
}
