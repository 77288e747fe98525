/*
 * Runs the import when the dialog's Import button fires: it loads the links of the file chosen
 * through Browse via the controller, updates the main window, closes the dialog and then starts a
 * crawl. With no file chosen it shows a message and returns before any crawl.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.tools.FileTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Listener du boutons importer
 *
 */
final class OpenDialogImportListener implements ActionListener
{
	private OpenDialog dialog;
	private final JFrame owner;

	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	OpenDialogImportListener(OpenDialog dialog,JFrame owner)
	{
		this.dialog = dialog;
		this.owner = owner;
	}

	// ---------//
	//  ACTION  //
	// ---------//	

	public final  void actionPerformed(ActionEvent event)
	{
		// Vérifie qu'un fichier a été sélectionné
		if( this.dialog.fileNameField.getText() != null )
		{
			// selectedFileName stays null until chooseFile approves a file.
			if( this.dialog.selectedFileName != null )
			{
				// Importe le fichier
				boolean isTxt = false;
				// The format is chosen only by suffix and is case-sensitive: "links.txt" is read
				// as text, while "links.csv" or "LINKS.TXT" take the other path.
				if(dialog.selectedFileName.endsWith(".txt"))
					isTxt = true;
				FileTools.importLinks(this.dialog.mainUI.controller, dialog.selectedFilePath, isTxt);						
				this.dialog.mainUI.controller.reset();
				// Stores the folder of the chosen file so the next chooser opens there.
				this.dialog.mainUI.controller.getScoreConfig().saveLastPath(dialog.fileChooser.getSelectedFile().getParent());
				
				this.dialog.mainUI.setTitle("Seo Cleaner 0.0.4 - " + dialog.selectedFilePath);
				this.dialog.mainUI.updateUrlCount();
				this.dialog.mainUI.setUrl(dialog.domainField.getText());
				if(dialog.domainField.getText() == null )
				{
					System.out.println("textDomain.getText() null");
				}
				if(dialog.domainField.getText().equals("") )
				{
					System.out.println("textDomain.getText() ''");
				}
				// The close is dispatched before the domain links are loaded; the domain field can
				// still be read after the dialog is disposed.
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));

				if( !dialog.domainField.getText().isEmpty() && !dialog.domainField.getText().equals("http://"))
				{
					dialog.mainUI.controller.loadDomainLinks(dialog.domainField.getText());
				}
			}//if file selected correctly
			else
			{
				new MessageDialog( owner, "Crawler", "Sélectionnez des liens d'abord");
				return;
			}
		}//if textFile not empty

		// Reached only after an import, since the no-file branch returns first.
		dialog.mainUI.startCrawl();
	}//actionPerformed
}//classe OpenDialogImportListener
