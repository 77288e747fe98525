/*
 * Shows a modal dialog that lists rows of strings in a scrolling table under the given column
 * headers, with an Ok button that hides it. Because the dialog is modal and made visible at the
 * end of its constructor, the constructor call blocks until Ok hides the dialog.
 */
package com.daldafen.linkqualityrater.ui.dialogs;

import com.daldafen.linkqualityrater.model.Theme;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import ressourceslqr.img.Img;

public class TableDialog extends JDialog
{
	public TableDialog(JFrame frame, String[][] data, String[] header)
	{
		// The true argument makes the dialog modal over the given frame.
		super(frame,"Détails  ",true);
		
		UIDefaults defaults = new UIDefaults();
		defaults.put("Panel.background", UIManager.getColor("nimbusSelectionBackground"));
		
		JPanel panel = new JPanel(new BorderLayout(10,10));
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.putClientProperty("Nimbus.Overrides", defaults);
		SwingUtilities.updateComponentTreeUI(panel);
		
		// Cells are read as data[row][column], and the header array sets the number of columns.
		JTable table = new JTable(data, header);
		
		JScrollPane scrollPane = new JScrollPane(table);
		// A preferred size of 500x350 fits inside the fixed 550x400 window, leaving room for the
		// 10-pixel border and the button row.
		scrollPane.setPreferredSize(new Dimension(500, 350));
		scrollPane.putClientProperty("Nimbus.Overrides",  defaults);
		SwingUtilities.updateComponentTreeUI(scrollPane);
		panel.add(scrollPane, BorderLayout.CENTER);
		
		JButton okButton = new JButton( "Ok",new ImageIcon(Img.class.getResource("action_check.png")));
		okButton.setMargin(Theme.MARGIN);
		// The Ok listener only hides the dialog, which releases the blocking setVisible call
		// below.
		okButton.addActionListener(new TableDialogOkListener(TableDialog.this));
		JPanel buttonPane = new JPanel();
		buttonPane.putClientProperty("Nimbus.Overrides",  defaults);
		SwingUtilities.updateComponentTreeUI(buttonPane);
		buttonPane.add(okButton);
		
		panel.add(buttonPane, BorderLayout.SOUTH);
		
		add( panel );
		setSize( 550, 400 );
		setLocationRelativeTo( frame );
		// Blocks here until the dialog is hidden, because the dialog is modal.
		this.setVisible( true );	
	}//constructeur
	
	/**
	 * Stand-alone check with a 2x3 sample table under three headers.
	 */
	public static void main(String[] args)
	{	
		String[]columnNames = {"label1","label2","%"};
		String[][]data = new String[2][3];
		data[0][0] = "a";
		data[0][1] = "b";
		data[0][2] = "c";
		data[1][0] = "1";
		data[1][1] = "2";
		data[1][2] = "3";
				
		JFrame frame = new JFrame();
		@SuppressWarnings("unused")
		TableDialog dialog = new TableDialog(frame,data,columnNames);
	}
}//classeTableDialog
