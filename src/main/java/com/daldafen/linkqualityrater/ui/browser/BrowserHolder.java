/*
 * A final class with no state, only a constructor that takes a BrowserInitTask.
 */
package com.daldafen.linkqualityrater.ui.browser;

final class BrowserHolder
{
    BrowserHolder(BrowserInitTask browserInitTask) 
    {
        
    }
}
