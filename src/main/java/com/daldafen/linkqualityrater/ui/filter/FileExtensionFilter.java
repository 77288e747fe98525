/*
 * File chooser filter that shows every directory, plus any file whose text after its last dot,
 * lowercased, equals one of the given extensions. getDescription returns the label given to the
 * constructor.
 */
package com.daldafen.linkqualityrater.ui.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class FileExtensionFilter extends FileFilter
{
    // the file extensions accepted by this filter
    private String[] extensions;
    
    // a paragraph of description for the user
    private String description;

    public FileExtensionFilter(String[] extensions, String description) 
    {
        this.extensions = extensions;
        this.description = description;
    }

    @Override
    public final boolean accept(File file) 
    {
        // allow directories to be seen
        if (file.isDirectory()) 
        {
            return true;
        }
        String extension = null;
        String s = file.getName();
        // Only a dot that is neither first nor last gives an extension. "Report.CSV" gives "csv",
        // while ".profile" (dot at index 0) and "notes." (dot last) give none and are rejected.
        int i = s.lastIndexOf('.');
        if (i > 0 &&  i < s.length() - 1) 
        {
            extension = s.substring(i+1).toLowerCase();
        }
        if (extension != null) 
        {
            for (int j = 0; j < this.extensions.length; j++) 
            {
                // Entries are compared as given, so they must be lowercase and have no leading dot
                // to match.
                if (extension.equals(this.extensions[j])) 
                {
                    return true;
                }
            }
            return false;

        }
        return false;
    }

    @Override
    public final String getDescription() {
        return description;
    }
}
