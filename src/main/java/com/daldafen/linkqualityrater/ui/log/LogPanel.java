package com.daldafen.linkqualityrater.ui.log;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Simple log panel.
 */
public final class LogPanel extends JPanel {
	private JTextArea textArea;
	private JScrollPane scrollPane;

	/** 
	 * Constructor. Create a 350/150 log panel
	 */
	public LogPanel() {
		this.setMinimumSize(new Dimension(350, 150));
		this.setMaximumSize(new Dimension(350, 150));

		this.textArea = new JTextArea();
		this.setLayout(new BorderLayout());
		this.scrollPane = new JScrollPane(textArea);
		this.add(scrollPane, BorderLayout.CENTER);
	}
	
	/** 
	 * Append a line to the log
	 * 
	 * @param str the string to append
	 */
	public final void appendLine(String str) {
		
		// The whole text is rebuilt on every call and a newline is put before each entry, so the
		// log always starts with an empty line.
		this.textArea.setText(this.textArea.getText()+"\n"+str);
		// Moves the caret to the end of the text so the scroll pane follows the newest entry.
		this.textArea.setCaretPosition(this.textArea.getDocument().getLength() - 1);
	}


}
