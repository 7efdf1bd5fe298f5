/*
 * Edits the default key programming of each keyset type as a table that shows a feature and an
 * extension for every key. createPage indexes the received records by keyset name and fills the
 * top combo with the sorted names, followed by a final "ALL" entry. Choosing an entry runs
 * KeysetChangeListener, which builds either a table for one keyset (setComponents, then
 * createTable) or a side-by-side table of every keyset (setComponents_All, then createTable_All).
 * Each record is a list of strings: element 0 identifies it, element 1 is its key count, element
 * 3+i holds key i's feature and element 103+i holds its extension. The table models write edits
 * directly into these shared record lists and set m_bIsChanged, and actionToolButton puts them
 * back into m_recvData before passing the command on to actionPageToolButton.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppKeyProgram;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class P4901DefaultKey extends AppPage {
	  /**
	   * Maps each keyset name to its received record list, holding the same list objects that
	   * m_recvData holds, so table edits change both; a later record whose code gives the same
	   * name replaces the earlier one.
	   */
	  private Hashtable m_keyProgram = new Hashtable();
	  
	  public P4901DefaultKey(AppPageInfo appPageInfo) {
	    super(appPageInfo);
	  }
	  
	  /**
	   * Record of the keyset shown in single mode; after setComponents_All it points at the record
	   * of the last keyset column built.
	   */
	  private ArrayList m_saveData = null;
	  
	  public void createPage() {
	    // Cleared first so that a rebuild does not keep names from an earlier load.
	    this.m_keyProgram.clear();
	    if ((this.m_recvData != null) && (this.m_recvData.size() > 0)) {
	      ArrayList alRecvData = null;
	      
	      String keyset = "";
	      for (int i = 0; i < this.m_recvData.size(); i++) {
	        alRecvData = new ArrayList();
	        alRecvData = (ArrayList)this.m_recvData.get(i);
	        // Element 0 is parsed as an integer code and turned into the display name used as the
	        // map key; a non-numeric value throws NumberFormatException.
	        keyset = AppKeyProgram.getKeyset(Integer.parseInt((String)alRecvData.get(0)));
	        this.m_keyProgram.put(keyset, alRecvData);
	      }
	      
	      this.m_topPane.m_lbTitle.setText(AppLang.getText("Keyset Type"));
	      this.m_topPane.createTopPanel(null, new KeysetChangeListener());
	      
	      // Sorted so that combo indexes 0..size-1 follow name order; setComponents_All reads each
	      // record by those indexes.
	      Vector vtTemp = new Vector(this.m_keyProgram.keySet());
	      Collections.sort(vtTemp);
	      for (Iterator it = vtTemp.iterator(); it.hasNext();) { keyset = (String)it.next();
	        // Every name in the map, an empty one included, is offered in the combo so that the
	        // "ALL" index stays equal to the map size.
	        this.m_topPane.m_cbGroup.addItem(keyset);
	      }
	      // "ALL" sits at index size, so any selected index above size-1 means the combined view,
	      // as tested in actionToolButton and in the listener.
	      this.m_topPane.m_cbGroup.addItem("ALL");
	      this.m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_4901pageIndex);
	      this.m_jspTop.setPreferredSize(new Dimension(800, 40));
	      // 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER.
	      this.m_jspTop.setHorizontalScrollBarPolicy(31);
	      this.m_jspTop.getViewport().setView(this.m_topPane);
	      this.m_jspTop.setVisible(true);
	    } else {
	      // With no received records the page stays empty: no map entries, no combo items and no
	      // top panel.
	      return;
	    }
	  }
	  
	
	  private void setComponents() {
	    ArrayList componentData = null;
	    String keyValue = "";
	    String extValue = "";
	    
	    String keySet = (String)this.m_topPane.m_cbGroup.getSelectedItem();
	    int maxKey = 0;
	    
	    setTableTitle();
	    // The lookup uses the selected name, so this must run only for a real keyset entry; "ALL"
	    // has no map entry.
	    this.m_saveData = ((ArrayList)this.m_keyProgram.get(keySet));
	    // Element 1 gives the key count and so the row count; for example, "24" makes 24 rows that
	    // read features from elements 3..26 and extensions from 103..126.
	    maxKey = Integer.parseInt((String)this.m_saveData.get(1));
	    
	    this.m_components.clear();
	    this.m_rowTitle = new String[maxKey][1];
	    for (int i = 0; i < maxKey; i++) {
	      this.m_rowTitle[i][0] = (i + 1) + "";
	      keyValue = (String)this.m_saveData.get(i + 3);
	      extValue = (String)this.m_saveData.get(i + 103);
	      componentData = new ArrayList();
	      this.m_newCombo = new AppNewCombo(AppKeyProgram.getKeyList());
	      // An empty value or 255 means no feature, and the combo keeps its default selection.
	      if ((!keyValue.equals("")) && (!keyValue.equals("255"))) {
	        this.m_newCombo.setSelectedValue(Integer.parseInt(keyValue));
	      }
	      componentData.add(0, this.m_newCombo);
	      
	      this.m_compText = new AppTextBox(0, 4);
	      // An empty value or 65535 means no extension; otherwise getKeyExtension turns the stored
	      // value back into display text for that feature.
	      if ((!extValue.equals("")) && (!extValue.equals("65535"))) {
	        this.m_compText.setText(AppKeyProgram.getKeyExtension(keyValue, extValue));
	      }
	      componentData.add(1, this.m_compText);
	      
	      // Each row list holds the combo at index 0 and the text box at index 1, which is the
	      // layout createTable's model reads.
	      this.m_components.add(i, componentData);
	    }
	    createTable();
	  }
	  
	 
	  private void setComponents_All() {
	    ArrayList componentData = null;
	    String keyValue = "";
	    String extValue = "";
	    // Holds the key count of each keyset, filled per column inside the row loop below.
	    int[] maxKey = new int[this.m_keyProgram.size()];
	    this.m_corner = new String[2][1];
	    this.m_corner[0][0] = "Keyset Type";
	    this.m_corner[1][0] = "Key No";
	    
	    // Two columns per keyset: header row 0 puts the name over the Feature column and leaves
	    // the Extension column blank (merged later by a span), and header row 1 labels the pair.
	    this.m_colTitle = new String[2][this.m_keyProgram.size() * 2];
	    for (int i = 0; i < this.m_keyProgram.size(); i++) {
	      // Combo indexes 0..size-1 are the sorted keyset names, so column pair i belongs to the
	      // i-th name; for example, the third name fills columns 4 and 5.
	      this.m_colTitle[0][(i * 2)] = ((String)this.m_topPane.m_cbGroup.getItemAt(i));
	      this.m_colTitle[0][(i * 2 + 1)] = "";
	      this.m_colTitle[1][(i * 2)] = "Feature";
	      this.m_colTitle[1][(i * 2 + 1)] = "Extension";
	    }
	    this.m_components.clear();
	    // Always 99 rows, whatever the key counts; rows at or past a keyset's key count get
	    // empty-string placeholders in its two columns.
	    this.m_rowTitle = new String[99][1];
	    
	    for (int i = 0; i < 99; i++) {
	      this.m_rowTitle[i][0] = (i + 1) + "";
	      componentData = new ArrayList();
	      for (int j = 0; j < this.m_keyProgram.size(); j++) {
	        this.m_saveData = ((ArrayList)this.m_keyProgram.get(this.m_topPane.m_cbGroup.getItemAt(j)));
	        
	        maxKey[j] = Integer.parseInt((String)this.m_saveData.get(1));
	        // For example, a keyset with 24 keys fills rows 0..23, and row index 24 (shown as row
	        // 25) gets two "" cells.
	        if (maxKey[j] <= i) {
	          componentData.add("");
	          componentData.add("");
	        } else {
	          keyValue = (String)this.m_saveData.get(i + 3);
	          extValue = (String)this.m_saveData.get(i + 103);
	          
	          this.m_newCombo = new AppNewCombo(AppKeyProgram.getKeyList());
	          if ((!keyValue.equals("")) && (!keyValue.equals("255"))) {
	            this.m_newCombo.setSelectedValue(Integer.parseInt(keyValue));
	          }
	          componentData.add(this.m_newCombo);
	          
	          this.m_compText = new AppTextBox(0, 4);
	          if ((!extValue.equals("")) && (!extValue.equals("65535"))) {
	            this.m_compText.setText(AppKeyProgram.getKeyExtension(keyValue, extValue));
	          }
	          componentData.add(this.m_compText);
	        }
	      }
	      this.m_components.add(i, componentData);
	    }
	    createTable_All();
	  }
	  
	
	  /**
	   * Builds the single-keyset model over m_components, m_rowTitle, m_colTitle and m_corner, so
	   * setComponents must fill these first.
	   */
	  public void createTable() {
	    // Removes the previous table from the content pane so that only the new one is shown.
	    if (this.m_table != null) {
	      this.m_contentPane.remove(this.m_table);
	      this.m_model = null;
	      this.m_table = null;
	    }
	    this.m_model = new AppTableModel(this.m_rowTitle, this.m_colTitle, this.m_corner)
	    {
	      // Cells hold the Swing components themselves, not plain values.
	      public Object getValueAt(int rowIndex, int colIndex) {
	        return ((ArrayList)P4901DefaultKey.this.m_components.get(rowIndex)).get(colIndex);
	      }
	      
	    
	      // Receives the edited component and writes its value into m_saveData; a rejected edit
	      // shows a dialog, restores the component and returns without storing.
	      public void setValueAt(Object value, int rowIndex, int colIndex) {
	        ArrayList componentData = (ArrayList)P4901DefaultKey.this.m_components.get(rowIndex);
	        String curValue = "";
	        String preValue = "";
	        String key = "";
	        
	        // Duplicate checks scan only the first maxKey rows, which are the keys this keyset
	        // has.
	        int maxKey = Integer.parseInt((String)P4901DefaultKey.this.m_saveData.get(1));
	        
	        if (colIndex == 0)
	        {
	          // A null selection clears the key: the feature is stored as 255 and the extension
	          // text is emptied.
	          if (((AppNewCombo)value).getSelectedItem() == null) {
	            preValue = (String)P4901DefaultKey.this.m_saveData.get(rowIndex + 3);
	            curValue = "255";
	            P4901DefaultKey.this.m_saveData.set(rowIndex + 3, "255");
	            ((AppTextBox)componentData.get(1)).setText("");
	          } else {
	            preValue = (String)P4901DefaultKey.this.m_saveData.get(rowIndex + 3);
	            curValue = ((AppNewCombo)value).getSelectedValue() + "";
	            // Only features without an extension (isExistExtension returning an empty string)
	            // must be unique across keys; features with an extension may repeat and are told
	            // apart by the extension check in the other branch.
	            if (AppKeyProgram.isExistExtension(curValue).equals(""))
	            {
	              for (int idx = 0; idx < maxKey; idx++) {
	                if ((idx != rowIndex) && 
	                  (
	                  ((AppNewCombo)getValueAt(idx, 0)).getSelectedValue() == ((AppNewCombo)getValueAt(rowIndex, 0)).getSelectedValue()))
	                {
	                  // The message gives the 1-based position of the clashing key, and the combo
	                  // is set back to the previously stored feature.
	                  JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + 
	                    AppLang.getText("Position") + " (" + (idx + 1) + ")", AppLang.getText("Data Format Error"), 0);
	                  ((AppNewCombo)value).setSelectedValue(Integer.parseInt(preValue));
	                  return;
	                }
	              }
	            }
	            // Changing the feature empties the extension text, because the old extension was
	            // entered for the old feature.
	            if (!preValue.equals(curValue)) {
	              ((AppTextBox)componentData.get(1)).setText("");
	            }
	            P4901DefaultKey.this.m_saveData.set(rowIndex + 3, curValue);
	          }
	          // The stored extension is reset only when the feature changes, matching the cleared
	          // extension text.
	          if (!preValue.equals(curValue)) {
	            P4901DefaultKey.this.m_saveData.set(rowIndex + 103, "65535");
	          }
	        }
	        else {
	          AppNewCombo combo = (AppNewCombo)getValueAt(rowIndex, 0);
	          AppTextBox text = (AppTextBox)value;
	          
	          // The row's feature value is what the extension text is checked against and
	          // converted for.
	          key = ((AppNewCombo)getValueAt(rowIndex, 0)).getSelectedValue() + "";
	          preValue = (String)P4901DefaultKey.this.m_saveData.get(rowIndex + 103);
	          
	          // Empty text skips the duplicate scan; a clash needs another row with the same
	          // feature and the same text.
	          if (!text.getText().equals("")) {
	            for (int idx = 0; idx < maxKey; idx++) {
	              if (idx != rowIndex)
	                if (
	                  ((AppNewCombo)getValueAt(idx, 0)).getSelectedValue() == ((AppNewCombo)getValueAt(rowIndex, 0)).getSelectedValue())
	                {
	                  if (((AppTextBox)getValueAt(idx, 1)).getText().equals(text.getText()))
	                  {
	                    JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + 
	                      AppLang.getText("Position") + " (" + (idx + 1) + ")", AppLang.getText("Data Format Error"), 0);
	                    ((AppTextBox)value).setText(AppKeyProgram.getKeyExtension(key, preValue));
	                    return;
	                  }
	                }
	            }
	          }
	          // CheckExtension returns an empty string when the text is valid for the feature and
	          // otherwise the message to show; on error the text box is refilled from the stored
	          // value.
	          String errCheck = AppKeyProgram.CheckExtension(key, text.getText());
	          if (!errCheck.equals("")) {
	            JOptionPane.showMessageDialog(null, errCheck, 
	              AppLang.getText("Data Format Error"), 0);
	            text.setText(AppKeyProgram.getKeyExtension(key, preValue));
	            return;
	          }
	          curValue = ((AppTextBox)value).getText().trim();
	          // The trimmed text is converted to its stored form, and an empty result is stored as
	          // 65535, the no-extension value.
	          curValue = AppKeyProgram.getExtValue(key, curValue);
	          if (curValue.equals("")) {
	            curValue = "65535";
	          }
	          P4901DefaultKey.this.m_saveData.set(rowIndex + 103, curValue);
	        }
	        
	        // Only a real change sets the dirty flag; nothing here clears it.
	        if ((!P4901DefaultKey.this.m_bIsChanged) && (!preValue.equals(curValue))) {
	          P4901DefaultKey.this.m_bIsChanged = true;
	        }
	      }
	      
	      
	      public boolean isCellEditable(int rowIndex, int colIndex)
	      {
	        String key = ((AppNewCombo)getValueAt(rowIndex, 0)).getSelectedValue() + "";
	        
	        // Feature value 10, and any feature without an extension, lock the extension cell;
	        // feature cells and all other extension cells stay editable.
	        if ((colIndex == 1) && (key.equals("10"))) {
	          return false;
	        }
	        if ((colIndex == 1) && (AppKeyProgram.isExistExtension(key).equals(""))) {
	          return false;
	        }
	        return true;
	      }
	      
	    };
	    // m_table is read right after this call, so it must be set by then.
	    setTableModel();
	    // A name containing "18B" hides rows 11 to 20 (indexes 10..19), and one containing "28B"
	    // hides rows 29 and 30; other keysets show all their rows.
	    if (this.m_topPane.m_cbGroup.getSelectedItem().toString().indexOf("18B") > -1) {
	      for (int i = 0; i < 10; i++) {
	        this.m_table.setRowHidden(i + 10);
	      }
	    } else if (this.m_topPane.m_cbGroup.getSelectedItem().toString().indexOf("28B") > -1) {
	      this.m_table.setRowHidden(28);
	      this.m_table.setRowHidden(29);
	    }
	  }
	  
	
	  /**
	   * Builds the combined model; setComponents_All must first fill each row list with two cells
	   * per keyset.
	   */
	  public void createTable_All()
	  {
	    if (this.m_table != null) {
	      this.m_contentPane.remove(this.m_table);
	      this.m_model = null;
	      this.m_table = null;
	    }
	    this.m_model = new AppTableModel(this.m_rowTitle, this.m_colTitle, this.m_corner)
	    {
	      public Object getValueAt(int rowIndex, int colIndex) {
	        return ((ArrayList)P4901DefaultKey.this.m_components.get(rowIndex)).get(colIndex);
	      }
	      
	      public void setValueAt(Object value, int rowIndex, int colIndex)
	      {
	        ArrayList componentData = (ArrayList)P4901DefaultKey.this.m_components.get(rowIndex);
	        // Each keyset owns an even Feature column and the odd Extension column after it, so
	        // the name is read from header row 0 at the even column; for example, column 5 maps to
	        // column 4, the third keyset.
	        String keyset = (String)P4901DefaultKey.this.m_model.getColHdrName(0, colIndex % 2 == 0 ? colIndex : colIndex - 1);
	        String curValue = "";
	        String preValue = "";
	        String key = "";
	        
	        // Edits go to the record of that column's keyset, not to m_saveData, so several
	        // keysets can change in one view.
	        ArrayList saveData = (ArrayList)P4901DefaultKey.this.m_keyProgram.get(keyset);
	        int maxKey = Integer.parseInt((String)saveData.get(1));
	        
	        if (colIndex % 2 == 0)
	        {
	          if (((AppNewCombo)value).getSelectedItem() == null) {
	            preValue = (String)saveData.get(rowIndex + 3);
	            curValue = "255";
	            saveData.set(rowIndex + 3, "255");
	            ((AppTextBox)componentData.get(colIndex + 1)).setText("");
	          }
	          else {
	            preValue = (String)saveData.get(rowIndex + 3);
	            curValue = ((AppNewCombo)value).getSelectedValue() + "";
	            // Uniqueness is checked only down this keyset's own Feature column, within its key
	            // count.
	            if (AppKeyProgram.isExistExtension(curValue).equals(""))
	            {
	              for (int idx = 0; idx < maxKey; idx++) {
	                if ((idx != rowIndex) && 
	                  (
	                  ((AppNewCombo)getValueAt(idx, colIndex)).getSelectedValue() == ((AppNewCombo)getValueAt(rowIndex, colIndex)).getSelectedValue()))
	                {
	                  JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + 
	                    AppLang.getText("Position") + " (" + (idx + 1) + ")", AppLang.getText("Data Format Error"), 0);
	                  ((AppNewCombo)value).setSelectedValue(Integer.parseInt(preValue));
	                  return;
	                }
	              }
	            }
	            if (!preValue.equals(curValue)) {
	              ((AppTextBox)componentData.get(colIndex + 1)).setText("");
	            }
	            saveData.set(rowIndex + 3, curValue);
	          }
	          if (!preValue.equals(curValue)) {
	            saveData.set(rowIndex + 103, "65535");
	          }
	        }
	        else {
	          // The feature that governs an extension cell sits one column to the left.
	          key = ((AppNewCombo)getValueAt(rowIndex, colIndex - 1)).getSelectedValue() + "";
	          AppNewCombo combo = (AppNewCombo)getValueAt(rowIndex, colIndex - 1);
	          AppTextBox text = (AppTextBox)value;
	          preValue = (String)saveData.get(rowIndex + 103);
	          
	          if (!text.getText().equals("")) {
	            for (int idx = 0; idx < maxKey; idx++) {
	              if (idx != rowIndex)
	                if (
	                  ((AppNewCombo)getValueAt(idx, colIndex - 1)).getSelectedValue() == ((AppNewCombo)getValueAt(rowIndex, colIndex - 1)).getSelectedValue())
	                {
	                  if (((AppTextBox)getValueAt(idx, colIndex)).getText().equals(text.getText())) {
	                    JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + 
	                      AppLang.getText("Position") + " (" + (idx + 1) + ")", AppLang.getText("Data Format Error"), 0);
	                    ((AppTextBox)value).setText(AppKeyProgram.getKeyExtension(key, preValue));
	                    return;
	                  }
	                }
	            }
	          }
	          String errCheck = AppKeyProgram.CheckExtension(key, text.getText());
	          if (!errCheck.equals("")) {
	            JOptionPane.showMessageDialog(null, errCheck, 
	              AppLang.getText("Data Format Error"), 0);
	            text.setText(AppKeyProgram.getKeyExtension(key, preValue));
	            return;
	          }
	          curValue = ((AppTextBox)value).getText().trim();
	          curValue = AppKeyProgram.getExtValue(key, curValue);
	          if (curValue.equals("")) {
	            curValue = "65535";
	          }
	          saveData.set(rowIndex + 103, curValue);
	        }
	        
	        // Puts back the same list object the map already holds for this name.
	        P4901DefaultKey.this.m_keyProgram.put(keyset, saveData);
	        
	        if ((!P4901DefaultKey.this.m_bIsChanged) && (!preValue.equals(curValue))) {
	          P4901DefaultKey.this.m_bIsChanged = true;
	        }
	      }
	      
	      public boolean isCellEditable(int rowIndex, int colIndex) {
	        // Placeholder cells ("") beyond a keyset's key count are read-only.
	        if (getValueAt(rowIndex, colIndex).equals("")) {
	          return false;
	        }
	        // An extension cell beside a real combo follows the single-mode locks: feature 10, or
	        // a feature without an extension.
	        if ((colIndex % 2 == 1) && (!getValueAt(rowIndex, colIndex - 1).equals(""))) {
	          String key = ((AppNewCombo)getValueAt(rowIndex, colIndex - 1)).getSelectedValue() + "";
	          
	          if (key.equals("10")) {
	            return false;
	          }
	          if (AppKeyProgram.isExistExtension(key).equals("")) {
	            return false;
	          }
	        }
	        return true;
	      }
	      
	    };
	    setTableModel();
	    // Merges each keyset name in header row 0 across its Feature and Extension columns.
	    for (int i = 0; i < this.m_model.getColHdrColCount(); i += 2) {
	      this.m_model.setColHeaderColSpan(0, i, 2);
	    }
	  }
	  
	
	  /**
	   * On Save, the edited records are first written back into m_recvData, with the combo index
	   * choosing the "ALL" path; every command is then passed to actionPageToolButton.
	   */
	  public void actionToolButton(String command)
	  {
	    if (command.equals("Save")) {
	      if (this.m_topPane.m_cbGroup.getSelectedIndex() > this.m_keyProgram.size() - 1) {
	        setSaveData_All();
	      } else {
	        setSaveData();
	      }
	    }
	    actionPageToolButton(command);
	  }
	  
	 
	  /**
	   * Finds the received record whose element 0 equals that of the shown record and puts
	   * m_saveData in its place; when nothing matches, m_recvData is left unchanged.
	   */
	  public void setSaveData()
	  {
	    String strTelnum = (String)this.m_saveData.get(0);
	    for (int i = 0; i < this.m_recvData.size(); i++) {
	      ArrayList data = (ArrayList)this.m_recvData.get(i);
	      if (((String)data.get(0)).equals(strTelnum)) {
	        this.m_recvData.set(i, this.m_saveData);
	        break;
	      }
	    }
	  }
	  
	
	  /**
	   * Rebuilds m_recvData from the map with one record per keyset name, in Hashtable iteration
	   * order rather than the sorted combo order.
	   */
	  public void setSaveData_All()
	  {
	    this.m_recvData.clear();
	    for (Iterator it = this.m_keyProgram.keySet().iterator(); it.hasNext();) { String key = (String)it.next();
	      this.m_recvData.add((ArrayList)this.m_keyProgram.get(key));
	    }
	  }
	  
	
	  /**
	   * Rebuilds the table whenever another combo entry is chosen, offering to save pending edits
	   * first.
	   */
	  class KeysetChangeListener
	    implements ItemListener
	  {
	    KeysetChangeListener() {}
	    
	    public void itemStateChanged(ItemEvent e)
	    {
	      // 1 is ItemEvent.SELECTED, so the deselect event of the old entry is ignored.
	      if (e.getStateChange() == 1) {
	        if (P4901DefaultKey.this.m_table != null) {
	          // Ends any cell edit in progress so that its value goes through setValueAt before
	          // the dirty check.
	          P4901DefaultKey.this.m_table.getTable().editingStopped(null);
	        }
	        // Offers to save only when data has changed, the global lock-out flag is off and the
	        // user level from AppRunInfo is below 2.
	        if ((P4901DefaultKey.this.m_bIsChanged) && (!AppGlobal.g_bIsLockOut) && 
	          (AppRunInfo.getUserLevel() < 2)) {
	          int reply = AppGlobal.showConfirmMessage(AppLang.getText("Save data"), 
	            AppLang.getText("Data is changed. Do you want to save changed data?"));
	          // Reply 0 stores the record held in m_saveData, requests the upload and pauses 500
	          // ms before the table is rebuilt.
	          if (reply == 0) {
	            P4901DefaultKey.this.setSaveData();
	            P4901DefaultKey.this.requestUpload();
	            try {
	              Thread.sleep(500L);
	            } catch (InterruptedException e1) {
	              e1.printStackTrace();
	            }
	          }
	        }
	        // The titles are dropped so that the next builder starts from fresh arrays.
	        P4901DefaultKey.this.m_rowTitle = null;
	        P4901DefaultKey.this.m_colTitle = null;
	        P4901DefaultKey.this.m_corner = null;
	        if (P4901DefaultKey.this.m_topPane.m_cbGroup.getSelectedIndex() > P4901DefaultKey.this.m_keyProgram.size() - 1)
	        {
	          // The old table is removed from printing before the rebuild, and the new m_table is
	          // registered afterwards.
	          P4901DefaultKey.this.clearPrintTable();
	          P4901DefaultKey.this.setComponents_All();
	          P4901DefaultKey.this.setPrintableComponent(P4901DefaultKey.this.m_table);
	        } else {
	          P4901DefaultKey.this.clearPrintTable();
	          P4901DefaultKey.this.setComponents();
	          P4901DefaultKey.this.setPrintableComponent(P4901DefaultKey.this.m_table);
	        }
	        // Records the chosen index in AppGlobal.g_4901reloadIndex; createPage itself reads
	        // AppGlobal.g_4901pageIndex.
	        AppGlobal.g_4901reloadIndex = P4901DefaultKey.this.m_topPane.m_cbGroup.getSelectedIndex();
	      }
	    }
	  }
	}
