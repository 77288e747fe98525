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
	private OpenDialog frame;
	private final JFrame owner;

	// -----------------//
	//   CONSTRUCTEUR   //
	// -----------------//	

	OpenDialogImportListener(OpenDialog frame,JFrame owner)
	{
		this.frame = frame;
		this.owner = owner;
	}

	// ---------//
	//  ACTION  //
	// ---------//	

	public final  void actionPerformed(ActionEvent event)
	{
		// Vérifie qu'un fichier a été sélectionné
		if( this.frame.fileNameField.getText() != null )
		{
			// selectedFileName is non-null only after an approved chooser choice. Otherwise a
			// message asks for links first.
			if( this.frame.selectedFileName != null )
			{
				// Importe le fichier
				boolean isTxt = false;
				// endsWith is case-sensitive, so isTxt is false for ".csv" and for ".TXT".
				if(frame.selectedFileName.endsWith(".txt"))
					isTxt = true;
				FileTools.importLinks(this.frame.mainUI.controller, frame.selectedFilePath, isTxt);						
				this.frame.mainUI.controller.reset();
				// The chooser's current selection is the imported file, so its folder becomes the
				// next starting directory.
				this.frame.mainUI.controller.getScoreConfig().saveLastPath(frame.fileChooser.getSelectedFile().getParent());
				
				this.frame.mainUI.setTitle("Seo Cleaner 0.0.4 - " + frame.selectedFilePath);
				this.frame.mainUI.updateUrlCount();
				this.frame.mainUI.setUrl(frame.domainField.getText());
				if(frame.domainField.getText() == null )
				{
					System.out.println("textDomain.getText() null");
				}
				if(frame.domainField.getText().equals("") )
				{
					System.out.println("textDomain.getText() ''");
				}
				// WINDOW_CLOSING goes through DISPOSE_ON_CLOSE. The domain field is still read
				// after this line.
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));

				if( !frame.domainField.getText().isEmpty() && !frame.domainField.getText().equals("http://"))
				{
					frame.mainUI.controller.loadDomainLinks(frame.domainField.getText());
				}
			}//if file selected correctly
			else
			{
				new MessageDialog( owner, "Crawler", "Sélectionnez des liens d'abord");
				return;
			}
		}//if textFile not empty

		frame.mainUI.startCrawl();
	}//actionPerformed
}//classe OpenDialogImportListener
