/*
 * Handles browser events by printing a French error line with the event's message to standard
 * output. Every event passed in must be a WebErrorEvent, or the cast throws ClassCastException.
 */
package com.daldafen.linkqualityrater.ui.browser;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.web.WebErrorEvent;

final class BrowserEventHandler implements EventHandler
{
    BrowserEventHandler(BrowserInitTask browserInitTask) 
    {
        
    }

    /**
     * Prints the engine's error to the console.
     */
    @Override
    public final void handle(Event event) 
    {
        System.out.println("Erreur du navigateur : " + ((WebErrorEvent) event).getMessage());
    }
}
