package com.daldafen.linkqualityrater.ui.browser;

final class LoadUrlTask implements Runnable
{
    private SimpleSwingBrowser browser;
    private final String url;

    LoadUrlTask(SimpleSwingBrowser simpleSwingBrowser, String url) 
    {
        this.browser = simpleSwingBrowser;
        this.url = url;
    }

    @Override
    public final void run() 
    {
        // retry with an http:// prefix if the given value is not a valid URL
        String urlAsStr = SimpleSwingBrowser.toUrl(url);
        if (urlAsStr == null) 
        {
            urlAsStr = SimpleSwingBrowser.toUrl("http://" + url);
        }
        browser.webEngine.load(urlAsStr);
    }
}
