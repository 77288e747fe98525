package com.daldafen.linkqualityrater.ui.browser;

import javafx.event.EventHandler;

final class BrowserEventHandler implements EventHandler
{
    /**
     * The BrowserInitTask argument is ignored.
     */
    BrowserEventHandler(BrowserInitTask browserInitTask) 
    {
        
    }
}
