/*
 * Embeds a JavaFX web view in a Swing panel. The constructor queues a BrowserInitTask on the
 * JavaFX thread and puts the JFXPanel into a fixed-size container. load queues a LoadUrlTask that
 * hands the URL to webEngine, and toUrl normalises the string for that task. Platform.runLater
 * runs tasks in the order they are posted, so the constructor's task runs before any load task.
 */
package com.daldafen.linkqualityrater.ui.browser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebEngine;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SimpleSwingBrowser 
{
    /**
     * Creating a JFXPanel starts the JavaFX runtime. Field initialisers run before the constructor
     * body, so the runLater call below has a running toolkit.
     */
    final JFXPanel browserPanel = new JFXPanel();
    
    /**
     * Read by LoadUrlTask on the JavaFX thread, not on the Swing thread.
     */
    WebEngine webEngine;
    private final JPanel container = new JPanel(new BorderLayout());

    public SimpleSwingBrowser(int width, int height) 
    {

        Platform.runLater(new BrowserInitTask(this));
        
        // the panel size is fixed; callers may resize the container from outside
        Dimension size = new Dimension(200,50);
        container.setMaximumSize(size);
        container.setMinimumSize(size);
        container.setSize(size);

        browserPanel.setSize(size);
        
        container.add(browserPanel, BorderLayout.CENTER);

    }
    
    public final void load(final String url) 
    {
        // Returns at once and may be called from Swing code; the page loads later on the JavaFX
        // thread.
        Platform.runLater(new LoadUrlTask(this, url));
    }
    
    // returns the external form of the URL, or null if it is malformed
    static String toUrl(String value) 
    {
        try 
        {
            return new URL(value).toExternalForm();
        } catch (MalformedURLException exception) 
        {
            return null;
        }
    }

    public final JPanel getPanel() 
    {
        return container;
    }

    

    /**
     * Posts the demo to the Swing event thread, where Swing components must be built.
     */
    public static void main(String[] args) 
    {
        SwingUtilities.invokeLater(new BrowserDemoLauncher());
    }
}
