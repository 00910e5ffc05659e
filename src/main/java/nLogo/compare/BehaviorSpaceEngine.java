/*
 * Runs an experiment on its own thread. The constructor captures the setup panel, the setup and
 * forever buttons, the behavior code and the exit condition, and run() passes all of them to
 * SetupPanel.runJobs.
 */
package nLogo.compare;

import nLogo.window.ButtonWidget;

class BehaviorSpaceEngine extends Thread {
    
    /**
     * Only runs off the caller's thread when started with start(); a direct call to run() would
     * block the caller.
     */
    public void run() {
        setupPanel.runJobs(setupButton, foreverButton, behaviorCode, exitCondition);
    }
    
        // variables initialized at construction
    
    private SetupPanel setupPanel;
    private ButtonWidget setupButton;
    private ButtonWidget foreverButton;
    private String behaviorCode;
    private String exitCondition;
    
    BehaviorSpaceEngine(SetupPanel setupPanel, ButtonWidget setupButton, ButtonWidget foreverButton,
            String behaviorCode, String exitCondition) {
        this.setupPanel = setupPanel;
        this.setupButton = setupButton;
        this.foreverButton = foreverButton;
        this.behaviorCode = behaviorCode;
        this.exitCondition = exitCondition;
    }
    
}
