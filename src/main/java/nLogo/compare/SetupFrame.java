/*
 * Opens a window holding the SetupPanel. Closing it clears BehaviorSpace's setupFrame and
 * setupPanel before disposing, so later events stop updating a panel that has been torn down.
 */
package nLogo.compare;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import nLogo.window.CompilerManager;

public class SetupFrame extends Frame {
    
    private SetupPanel setupPanel;
    
    SetupPanel getPanel() {
        return setupPanel;
    }
    
    SetupFrame(final BehaviorSpace behaviorSpace, CompilerManager compiler) {
        
        addWindowListener(new WindowAdapter() {

            public final void windowClosing(WindowEvent e) {
                // Clearing these references is what lets the event handlers tell that no setup
                // window is open.
                behaviorSpace.setupFrame = null;
                behaviorSpace.setupPanel = null;
                setVisible(false);
                dispose();
                
            }
            
        });
        
        setTitle("BehaviorSpace: Experiment Setup");
        setLayout(new BorderLayout());
        
        setupPanel = new SetupPanel(behaviorSpace, this, compiler);
        add(setupPanel, "Center");
        Dimension wndSize = getToolkit().getScreenSize();
        setLocation(wndSize.width / 8,wndSize.height / 8);
        pack();
    }
    
}
