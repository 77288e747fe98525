package com.daldafen.linkqualityrater.ui.browser;

import javafx.scene.Scene;
import javafx.scene.web.WebView;

/**
 * Runs on the JavaFX thread: builds the WebView, keeps its engine in the browser and shows it in
 * the browser's JFXPanel.
 */
final class BrowserInitTask implements Runnable
{
    private final SimpleSwingBrowser browser;

    BrowserInitTask(SimpleSwingBrowser simpleSwingBrowser) 
    {
        this.browser = simpleSwingBrowser;
    }

    @Override
    public final void run() 
    {
        WebView view = new WebView();
        browser.webEngine = view.getEngine();
        browser.webEngine.setOnError(new BrowserEventHandler(this));
        browser.browserPanel.setScene(new Scene(view, 200, 50));
    }
}
