/*
 * Table cell editor that shows the edited cell as a button carrying the cell's text. While an edit
 * is open, fetching the value builds a link from the selected row and hands it to the desktop
 * browser or mail client. The returned value is always the cell text, so the model value never
 * changes.
 */
package com.daldafen.linkqualityrater.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;

import ressourceslqr.img.Img;

public final class BrowserCellEditor extends DefaultCellEditor
  {
    private JButton browserButton;
    private String cellValue;
    /**
     * True from the start of an edit until the value is fetched or editing is stopped; a value
     * fetch opens a link only while it is true.
     */
    private boolean editing;
    /**
     * Table of the cell being edited, saved each time editing starts; getCellEditorValue reads its
     * current selection.
     */
    private JTable table;

    /**
     * The checkbox only satisfies the DefaultCellEditor constructor; the button returned for
     * editing is what the user sees. Its clicks go to a CellEditorStopListener that holds this
     * editor.
     */
    public BrowserCellEditor(JCheckBox checkbox) {
      super(checkbox);
      this.browserButton =  new JButton(new ImageIcon( Img.class.getResource("browser.png")));
      this.browserButton.setOpaque(true);
      this.browserButton.addActionListener(new CellEditorStopListener(this));
    }

    @Override
	public final Component getTableCellEditorComponent(JTable  table,
                                                 Object  value,
                                                 boolean isSelected,
                                                 int     row,
                                                 int     column)
      {
        this.table = table;
        // Colours are reset on every call because the one button is reused for every edited cell.
        this.browserButton.setForeground(Color.black);
        this.browserButton.setBackground(UIManager.getColor("Button.background"));
        // Copie de la valeur de la cellule dans l'éditeur
        this.cellValue = (value == null) ? "" : value.toString();

        // A null value shows as an empty button label.
        this.browserButton.setText(this.cellValue);
        this.editing = true;
        return this.browserButton;
      }

  @Override
  public final Object getCellEditorValue()
    {
      if ( this.editing)
      {
        // Reads the selected row and column, converted to model indices, so sorting rows or moving
        // columns does not change which model cells are used.
        int row = this.table.getSelectedRow();
        int column = this.table.getSelectedColumn();
        column = this.table.convertColumnIndexToModel(column);
        row = this.table.convertRowIndexToModel(row);
        // Only these model columns open anything: 1 opens the URL held in column 2, 9 a site: web
        // search on column 11, 10 a plain web search on column 11, 22 a web search on its own
        // URL-encoded text, 30 a mailto link on its own text, and 31 its own text as a URL. Any
        // other column only returns the text.
        if(column == 1 || column == 9 || column == 10 || column == 22 || column == 30 || column == 31) {
          String url = "";
        if(column == 1) {
            url = this.table.getModel().getValueAt(row, column+1).toString();
          }                   
          if(column == 9) {
            url = "https://www.google.fr/search?q=site:" + this.table.getModel().getValueAt(row, column+2).toString();
          }
          if(column == 10) {
            url = "https://www.google.fr/search?q=" + this.table.getModel().getValueAt(row, column+1).toString();
          }
          if(column == 22) {
            try {
              url = "https://www.google.fr/search?q=" + URLEncoder.encode(this.table.getModel().getValueAt(row, column).toString(),"UTF-8");
           } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
           }
          }          
          if(column == 30) {
            if(this.table.getModel().getValueAt(row, column).toString() != null) {
              url = "mailto:" + this.table.getModel().getValueAt(row, column).toString();
             }
          }
          if(column == 31) {
            if(this.table.getModel().getValueAt(row, column).toString() != null) {
              url = this.table.getModel().getValueAt(row, column).toString();
            }
          }
          // A value that does not parse as a URI is printed and nothing opens. Without desktop
          // support nothing happens, and a failed browse is dropped.
          try { 
            URI uri = new URI(url);
            if(Desktop.isDesktopSupported()) {
              try { 
                Desktop.getDesktop().browse(uri);
              }
              catch (IOException ignore) {             
              }
            }
            
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        catch (NullPointerException ignore) {
          
        }
      }
      }
      // Editing ends here, so a second fetch returns the text without opening the link again.
      this.editing = false;
      return new String(this.cellValue);
    }

    @Override
    public final boolean stopCellEditing()
    {
      System.out.println("stopCellEditing");
      // The flag is cleared before the superclass call. That call notifies listeners such as
      // JTable, which read the value back, so a plain stop opens no link.
      this.editing = false;
      return super.stopCellEditing();
    }

    @Override
    protected final void fireEditingStopped()
    {
      super.fireEditingStopped();
    }

  }
