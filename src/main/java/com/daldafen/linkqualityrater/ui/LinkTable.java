/*
 * Builds the page table: binds it to the session's page model, sizes its 34 columns, puts a button
 * renderer and BrowserCellEditor on column 1 and a StatusCellRenderer on column 3, and assembles
 * the right-click menu. One PopupMouseHandler, built on that menu and registered as the table's
 * mouse listener, is passed to every row-based menu listener, which use its getModelRow to read a
 * cell from pageTableModel. The static openBrowser is where those listeners hand a URL to the
 * desktop browser. The table also listens to the select-all item and prints the selected cell.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.ui.menu.DeselectAllMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectAdditionalLinksMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectAllMenuItem;
import com.daldafen.linkqualityrater.ui.menu.SelectLinksToCheckMenuItem;
import com.daldafen.linkqualityrater.ui.table.StatusCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Special JTable for the page table
 *
 */
public final class LinkTable extends JTable implements ActionListener{
	/**
	 * The context menu; it is handed to the PopupMouseHandler registered on this table, and items
	 * are added at the end of the constructor.
	 */
	private JPopupMenu popupMenu;
	private JMenuItem openLinkItem;
	private JMenuItem googleNddItem;
	private JMenuItem googleSiteItem;
	private JMenuItem googleInfoItem;
	private JMenuItem googleTitleItem;
	private JMenuItem contactPageItem;
	private JMenuItem selectAllItem;
	private JMenuItem deselectAllItem;
	private JMenuItem selectAdditionalLinksItem;
	private JMenuItem selectLinksToCheckItem;
	private JMenuItem deleteRowItem;
	private static final Color LIGHT_BLUE = new Color(51,98,140);
	private static final Color LIGHT_YELLOW = new Color(255,220,35);
	private static final Color LIGHT_ORANGE = new Color(191,98,4);
	private static final Color LIGHT_RED = new Color(169,46,34);

	/**
	 * Order matters here: the model gets a reference back to this table before its header is
	 * installed.
	 */
	public LinkTable(CrawlSession controller){
		super();
		// With the default autoCreateColumnsFromModel, setModel builds the column model from
		// pageTableModel; the getColumn calls below need at least 34 columns, or getColumn(33)
		// throws.
		this.setModel(controller.pageTableModel);
		controller.pageTableModel.setParent(this);
		// The header comes from the model instead of the default JTableHeader built by JTable.
		this.setTableHeader(controller.pageTableModel.createHeader());
		this.setFillsViewportHeight(true);
		this.setRowSelectionAllowed(true);
		this.setColumnSelectionAllowed(false);
		// Sorting reorders only view rows, so code that reads pageTableModel by row must use model
		// indices rather than view indices.
		this.setAutoCreateRowSorter(true);
		
		// With auto-resize off the preferred widths below are kept as set, and an enclosing
		// JScrollPane shows a horizontal scrollbar when the sum exceeds the viewport.
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Preferred widths in pixels, indexed by column position as created from the model;
		// inserting or moving a model column shifts which column each width lands on.
		this.getColumnModel().getColumn(0).setPreferredWidth(10);
		this.getColumnModel().getColumn(1).setPreferredWidth(50);
		//URL
		this.getColumnModel().getColumn(2).setPreferredWidth(300);
		//Status
		this.getColumnModel().getColumn(3).setPreferredWidth(200);
		this.getColumnModel().getColumn(4).setPreferredWidth(50);
		this.getColumnModel().getColumn(5).setPreferredWidth(150);
		this.getColumnModel().getColumn(6).setPreferredWidth(100);
		this.getColumnModel().getColumn(7).setPreferredWidth(65);
		this.getColumnModel().getColumn(8).setPreferredWidth(250);
		this.getColumnModel().getColumn(9).setPreferredWidth(250);
		this.getColumnModel().getColumn(10).setPreferredWidth(75);
		this.getColumnModel().getColumn(11).setPreferredWidth(150);
		this.getColumnModel().getColumn(12).setPreferredWidth(150);
		this.getColumnModel().getColumn(13).setPreferredWidth(75);
		this.getColumnModel().getColumn(14).setPreferredWidth(75);
		this.getColumnModel().getColumn(15).setPreferredWidth(75);
		this.getColumnModel().getColumn(16).setPreferredWidth(100);
		this.getColumnModel().getColumn(17).setPreferredWidth(85);
		this.getColumnModel().getColumn(18).setPreferredWidth(150);
		this.getColumnModel().getColumn(19).setPreferredWidth(50);
		this.getColumnModel().getColumn(20).setPreferredWidth(75);
		this.getColumnModel().getColumn(21).setPreferredWidth(150);
		this.getColumnModel().getColumn(22).setPreferredWidth(150);
		this.getColumnModel().getColumn(23).setPreferredWidth(150);
		this.getColumnModel().getColumn(24).setPreferredWidth(150);
		this.getColumnModel().getColumn(25).setPreferredWidth(150);
		this.getColumnModel().getColumn(26).setPreferredWidth(150);
		this.getColumnModel().getColumn(27).setPreferredWidth(200);
		this.getColumnModel().getColumn(28).setPreferredWidth(200);
		this.getColumnModel().getColumn(29).setPreferredWidth(200);
		this.getColumnModel().getColumn(30).setPreferredWidth(200);
		this.getColumnModel().getColumn(31).setPreferredWidth(200);
		this.getColumnModel().getColumn(32).setPreferredWidth(200);
		this.getColumnModel().getColumn(33).setPreferredWidth(200);

		//link opening button on column 1
		this.getColumnModel().getColumn(1).setCellRenderer(new ButtonCellRenderer());
		this.getColumnModel().getColumn(1).setCellEditor(new BrowserCellEditor(new JCheckBox()));
		//status renderer
		this.getColumnModel().getColumn(3).setCellRenderer(new StatusCellRenderer());

		/**
		 * Context menu for the table
		 */
		popupMenu 			= new JPopupMenu();
		// This single handler is both the table's mouse listener and the row source passed to each
		// row-based listener below.
		PopupMouseHandler popupListener = new PopupMouseHandler(popupMenu);
		this.addMouseListener(popupListener);

		//context menu items
		openLinkItem		= new JMenuItem("Ouvrir le lien", new ImageIcon(ressourceslqr.img.Img.class.getResource("browser.png")));
		// Each row-based listener reads a fixed model column: 2 here, 18 for the domain, site and
		// info searches, 7 for the title search and 22 for the contact page.
		openLinkItem.addActionListener(new OpenLinkListener(this, controller, popupListener));
		googleNddItem		= new JMenuItem("Google NDD", new ImageIcon(ressourceslqr.img.Img.class.getResource("gg.png")));
		googleNddItem.addActionListener(new GoogleSearchListener(this, controller, popupListener));
		googleSiteItem		= new JMenuItem("Google Site:", new ImageIcon(ressourceslqr.img.Img.class.getResource("gg.png")));
		googleSiteItem.addActionListener(new GoogleSiteSearchListener(this, controller, popupListener));
		googleInfoItem		= new JMenuItem("Google Info:", new ImageIcon(ressourceslqr.img.Img.class.getResource("gg.png")));
		googleInfoItem.addActionListener(new GoogleInfoSearchListener(this, controller, popupListener));
		googleTitleItem		= new JMenuItem("Google title", new ImageIcon(ressourceslqr.img.Img.class.getResource("gg.png")));
		googleTitleItem.addActionListener(new GoogleTitleSearchListener(this, controller, popupListener));
		contactPageItem		= new JMenuItem("Ouvrir la page de contact", new ImageIcon(ressourceslqr.img.Img.class.getResource("browser.png")));
		contactPageItem.addActionListener(new ContactPageListener(this, controller, popupListener));
		// These four selection items take the main UI from the session instead of the table and
		// the popup handler.
		selectAllItem			= new SelectAllMenuItem(controller.ui);
		deselectAllItem			= new DeselectAllMenuItem(controller.ui);
		selectAdditionalLinksItem			= new SelectAdditionalLinksMenuItem(controller.ui);
		selectLinksToCheckItem			= new SelectLinksToCheckMenuItem(controller.ui);
		deleteRowItem		= new JMenuItem("Supprimer cette ligne", null);
		deleteRowItem.addActionListener(new DeleteRowListener(this, controller, popupListener));

		//subscribe
		selectAllItem.addActionListener(this);

		//appending elements
		popupMenu.add(openLinkItem);
		popupMenu.addSeparator();
		popupMenu.add(googleNddItem);
		popupMenu.add(googleInfoItem);
		popupMenu.add(googleSiteItem);
		popupMenu.add(googleTitleItem);
		popupMenu.addSeparator();
		
		// Of these four selection items, only selectAllItem also notifies this table's
		// actionPerformed.
		popupMenu.add(selectAllItem);
		popupMenu.add(deselectAllItem);
		popupMenu.add(selectAdditionalLinksItem);
		popupMenu.add(selectLinksToCheckItem);
		//delete
		popupMenu.addSeparator();
		popupMenu.add(deleteRowItem);

	}

	/**
	 * Opens a link in the default browser
	 * @param url String
	 */
	public static void openBrowser(String url) {
		// Without Desktop support the call does nothing and gives no feedback.
		if (Desktop.isDesktopSupported()) {
			try {
				// A string with spaces or other illegal characters raises URISyntaxException,
				// which is printed; an IOException from the browser launch or a null url is
				// swallowed.
				Desktop.getDesktop().browse(new URI(url));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (IOException e) {
				/*ignored*/
			} catch (NullPointerException e) {
				/*ignored*/
			}
		}
	}

	/**
	 * Called from the first selection menu item, prints the selected cell
	 */
	@Override
	public final void actionPerformed(ActionEvent e){
		// The cast chain assumes the source is a menu item inside a JPopupMenu invoked by a
		// JTable; it prints view indices such as "2 : 5", or -1 when nothing is selected.
		Component c = (Component)e.getSource();
		JPopupMenu jpu = (JPopupMenu)c.getParent();
		JTable jt = (JTable)jpu.getInvoker();
		System.out.println(""+jt.getSelectedRow()+" : "+jt.getSelectedColumn());
	}
}
