/*
 * Shows and edits the programmed keys of each station tel number, either one station at a time or
 * all stations side by side. createPage indexes the received records by tel number in m_keyProgram
 * and fills a sorted combo followed by an "ALL" entry. GroupChangeListener then rebuilds the table
 * through setComponents or setComponents_All whenever the selection changes. Each record holds the
 * tel number at index 0, the key count at 1, a name flag at 2, feature codes from 3, extension
 * values from 103 and names from 203. The table models check each edit and write it straight into
 * m_saveData, which setSaveData puts back into m_recvData on Save.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppKeyProgram;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class P4902StationKey extends AppPage {

	/**
	 * Maps each non-empty tel number to its received record list. These are the same list objects
	 * taken from m_recvData, so writes through m_saveData change those records directly.
	 */
	private Hashtable m_keyProgram = new Hashtable();
	/**
	 * Record of the station being shown or saved. In the ALL view, each edit points it at the
	 * record of the edited column's tel number.
	 */
	private ArrayList m_saveData = null;
	
	private JPanel      m_subPane = new JPanel(new BorderLayout());
	private JComboBox   m_telNumber = new JComboBox();
	private JLabel      m_title = new JLabel(AppLang.getText("Tel Number") + " ", SwingConstants.RIGHT);
	/**
	 * True when field 2 of the shown record is "1". It decides both whether the name boxes are
	 * filled and whether the name column is editable in the single-station view.
	 */
	private boolean     m_bflag = false;
	// Per-column name editability flags for the "ALL" view
	private ArrayList   m_bflag1 = null;
	/**
	 * Set when the run version is 329 or higher, which adds the name column read from record index
	 * 203 onward.
	 */
	private boolean m_runVer149 = false;
	/**
	 * Columns per station: 2 (feature, extension) or 3 with names. Every model uses col %
	 * m_colCount to tell a cell's kind: 0 is feature, 1 is extension, 2 is name.
	 */
	private int     m_colCount = 2;
	
	public P4902StationKey(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {
		m_colCount = 2;	
		// Newer versions add a name column
		if(AppRunInfo.getRunVersion() >= 329) {
			m_bflag1 = new ArrayList();
			
			m_colCount = 3;
			m_runVer149 = true;
		}
		
		m_keyProgram.clear();
		// A reload builds the combo and its panel again.
		m_telNumber = new JComboBox();
		m_subPane.removeAll();
		if(m_recvData != null && m_recvData.size() > 0) {			
			ArrayList recvData = null;
			for(int i = 0; i < m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);
				// Records with an empty tel number are left out, so they get neither a combo entry
				// nor a column in the ALL view.
				if (!((String)recvData.get(0)).equals("")) 
					m_keyProgram.put((String)recvData.get(0), recvData);
			}
							
			Vector vtTemp = new Vector(m_keyProgram.keySet());
			// Sorting makes combo index i match the i-th tel number, which setComponents_All
			// relies on when it reads getItemAt(telNum).
			Collections.sort(vtTemp);
			Iterator it = vtTemp.iterator(); 
			while(it.hasNext()){
				m_telNumber.addItem((String)it.next());
			}
			
			// The listener is attached only after the tel numbers are added, so filling the combo
			// does not build a table. "ALL" goes last, at index m_keyProgram.size().
			m_telNumber.addItemListener(new GroupChangeListener());
			m_telNumber.addItem("ALL");
			JPanel topPane = new JPanel();
			AppLayout layout = new AppLayout(topPane, 210, 30);
	
			layout.addComponent(m_title, 5, 5, 80, 20);
			layout.addComponent(m_telNumber, 90, 5, 80, 20);
			
			// To make combo box panel
			JScrollPane jspSub = new JScrollPane();		
			jspSub.getViewport().setView(topPane);
			jspSub.setPreferredSize(new Dimension(2000, 34));
			
			m_subPane.add(jspSub, BorderLayout.WEST);
			
			// Restores the index remembered in AppGlobal; selecting a different item fires
			// GroupChangeListener, which builds that view.
			m_telNumber.setSelectedIndex(AppGlobal.g_4902pageIndex);	
			AppGlobal.g_4902reloadIndex = m_telNumber.getSelectedIndex();	// a save reloads the station shown
				 
			if (m_telNumber.getSelectedIndex() < m_keyProgram.size())	// "ALL" is built by the listener
				setComponents();
		}
	}
	
	private void setComponents() {		
		ArrayList compData = null;
		String keyValue = "";
		String extValue = "";	
		String nameValue = "";
		String telNo = (String)m_telNumber.getSelectedItem();
		int maxKey = 0;
			
		// Looked up by the selected tel number; this path runs only for a real tel number, never
		// for "ALL".
		m_saveData = (ArrayList)m_keyProgram.get(telNo);
		
		// Field 1 gives the row count. For example, "12" builds 12 rows, and row 5 then reads its
		// feature from index 8, its extension from 108 and its name from 208.
		maxKey = Integer.parseInt((String)m_saveData.get(1));
		m_bflag = ((String)m_saveData.get(2)).trim().equals("1");
		
		// Clearing first keeps a rebuild from appending onto the previous station's rows.
		m_components.clear();	
		setTableTitle();
		
		m_rowTitle = new String[maxKey][1];
		
		for(int i = 0; i < maxKey; i++) {
			m_rowTitle[i][0] = (i+1) + "";
				
			// Key Value getting from data container
			keyValue = (String)m_saveData.get(i+3);
			
			compData = new ArrayList();
		
			// For Main Table
			m_newCombo = new AppNewCombo(AppKeyProgram.getKeyList());
			// Empty and "255" mean no feature, so the combo keeps its default selection; "255" is
			// also what setValueAt stores when a combo is cleared.
			if(!keyValue.equals("") && !keyValue.equals("255")) {				
				m_newCombo.setSelectedValue(Integer.parseInt(keyValue));				
			}
			compData.add(0, m_newCombo);	
			// Extension Value getting from data container			
			extValue = (String)m_saveData.get(i+103);
			
			m_compText = new AppTextBox(0, 4);			
			
			// "65535" marks no extension. Any other value is turned into display text by
			// getKeyExtension, which needs the feature code as well.
			if(!extValue.equals("") && !extValue.equals("65535")) {				
				m_compText.setText(AppKeyProgram.getKeyExtension(keyValue, extValue));
			}
			
			compData.add(1, m_compText);	
			
			// Name Value getting from data container						
			if ( m_runVer149 == true){
				nameValue = (String)m_saveData.get(i+203);
				
				m_compText = new AppTextBox(0, 11);			
				
				// Names are shown only when the record's flag is set; otherwise the box stays
				// empty while the stored name remains in the record.
				if ( m_bflag == true ) {
					m_compText.setText(nameValue);
				}
					
				compData.add(2, m_compText);
			}
										
			m_components.add(i,  compData);
		}
		
		createTable();
		
	}
	
	private void setComponents_All() {		
		ArrayList compData = null;
		String keyValue = "";
		String extValue = "";	
		String nameValue = "";
		int maxKeyNo = 0;
		
		// The ALL view always has 99 rows, whatever each station's key count.
		int iKeyCount = 99;
		m_corner = new String[2][1];
		m_corner[0][0] = "TelNumber";
		m_corner[1][0] = "Key No";	
		m_rowTitle = new String[iKeyCount][1];
		
		// Uses two header rows: row 0 repeats the tel number over its station's block (merged
		// later by createTable_All), and row 1 names the column kind.
		if ( m_runVer149 == true)
		   m_colTitle = new String[2][m_keyProgram.size()*3];
		else
			m_colTitle = new String[2][m_keyProgram.size()*2];
			
		for(int keyNo = 0; keyNo < iKeyCount; keyNo++) {
			m_rowTitle[keyNo][0] = (keyNo+1) + "";
			
			compData = new ArrayList();
			
			for (int telNum = 0; telNum<m_keyProgram.size(); telNum++) {	
				
				if ( keyNo == 0 ) {
					// Column block telNum belongs to combo item telNum; this matches the sorted
					// tel numbers because "ALL" was added after them.
					String strTelnum = (String)m_telNumber.getItemAt(telNum);
									
					if ( m_runVer149 == true) { 
						m_colTitle[0][telNum*3] = strTelnum;						
						m_colTitle[0][telNum*3+1] = strTelnum;						
						m_colTitle[0][telNum*3+2] = strTelnum;						
						m_colTitle[1][telNum*3] = "Feature";						
						m_colTitle[1][telNum*3+1] = "Extension";
						m_colTitle[1][telNum*3+2] = "Name";					
					} else {
						m_colTitle[0][telNum*2] = strTelnum;						
						m_colTitle[0][telNum*2+1] = strTelnum;						
						m_colTitle[1][telNum*2] = "Feature";						
						m_colTitle[1][telNum*2+1] = "Extension";
					}																	
				}
				
				m_saveData = (ArrayList)m_keyProgram.get(m_telNumber.getItemAt(telNum));
				maxKeyNo = Integer.parseInt((String)m_saveData.get(1));						
				if ( m_runVer149 == true) {
					// Stores the station's name flag once per column of its block, so
					// isCellEditable can read it by raw column index. For example, column 5 with
					// three columns per station reads station 1's flag.
					for (int k=0; k<3; k++ )
				        m_bflag1.add(telNum*3+k, ((String)m_saveData.get(2)).trim().equals("1"));
				}
				// A station with fewer keys than this row gets "" in all its cells. getValueAt
				// returns these placeholders and isCellEditable treats them as read-only.
				if ( maxKeyNo <= keyNo) {
					if ( m_runVer149 == true) { 
						compData.add(telNum*3, "");
						compData.add(telNum*3+1, "");
						compData.add(telNum*3+2, "");	
					}else {
						compData.add(telNum*2, "");
						compData.add(telNum*2+1, "");
					}
				} else { 				 									
				// Key Value getting from data container
				keyValue = (String)m_saveData.get(keyNo+3);
				
				// For Main Table
				m_newCombo = new AppNewCombo(AppKeyProgram.getKeyList());
											
				m_newText = new AppNewText();
				
				if(!keyValue.equals("") && !keyValue.equals("255")) {				
					m_newCombo.setSelectedValue(Integer.parseInt(keyValue));				
				}
				
				if ( m_runVer149 == true) { 
					compData.add(telNum*3, m_newCombo);
				} else {
					compData.add(telNum*2, m_newCombo);
				} 
				
				// Extension Value getting from data container			
				extValue = (String)m_saveData.get(keyNo+103);			
				m_compText = new AppTextBox(0, 4);			
				
				if(!extValue.equals("") && !extValue.equals("65535")) {				
					m_compText.setText(AppKeyProgram.getKeyExtension(keyValue, extValue));
				}
				
				if ( m_runVer149 == true) { 
					compData.add(telNum*3+1, m_compText);
				} else {
					compData.add(telNum*2+1, m_compText);
				}
					
				// Name Value getting from data container
				if ( m_runVer149 == true) {												
					nameValue = (String)m_saveData.get(keyNo+203);				
					m_compText = new AppTextBox(0, 11);			
					
					// Reads the flag stored for this station's name column to decide whether the
					// name is shown.
					if ( ((Boolean)m_bflag1.get(telNum*3+2)).booleanValue() == true) {
						m_compText.setText(nameValue);
					}
						
					compData.add(telNum*3+2, m_compText);
				}
				
				}
			}
													
			m_components.add(keyNo,  compData);
		}
		
		createTable_All();				
	}
	
	@Override
	public void createTable() {		
		// Removing the old table before building a new model keeps a rebuild from stacking tables
		// in the content pane.
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				ArrayList temp = (ArrayList)m_components.get(row);
				return temp.get(col);
			}		
			
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				
				ArrayList compData = (ArrayList)m_components.get(row);															
				String  curValue = "";
				String  preValue = "";
				String  key = "";			
				// In the single view m_saveData is the shown station, so its field 1 bounds the
				// duplicate scans.
				int     maxKey = Integer.parseInt((String)m_saveData.get(1)); 
						
				// Column 0 is the feature combo. A cleared combo stores "255" and empties the
				// extension box, and any change of feature resets the stored extension to "65535".
				if(col % m_colCount == 0) {
					if(((AppNewCombo)aValue).getSelectedItem() == null) {
						preValue = (String)m_saveData.get(row+3);
						curValue = "255";
						m_saveData.set(row+3, "255");
						((AppTextBox)compData.get(1)).setText("");
					} else {
						// Get previous Key Value
						preValue = (String)m_saveData.get(row+3);
						curValue = ((AppNewCombo)aValue).getSelectedValue() + "";
						// Only features for which isExistExtension returns "" are checked for
						// duplicates. If another position already holds the same feature, the
						// dialog names that 1-based position and the combo returns to its old
						// value.
						if(AppKeyProgram.isExistExtension(curValue).equals("")) {
							// Do not duplicated key in the group
							for (int i = 0; i < maxKey; i++) {
								if (i == row)
									continue;
								if (((AppNewCombo)getValueAt(i, 0)).getSelectedValue() == ((AppNewCombo)getValueAt(row, 0)).getSelectedValue()) {
									JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + AppLang.getText("Position") + " (" + (i+1) + ")", AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
									((AppNewCombo)aValue).setSelectedValue(Integer.parseInt(preValue));
									return;
								}
							} 
						}

						if(!preValue.equals(curValue)) {
							((AppTextBox)compData.get(1)).setText("");
						}
						
						// Enter selected data into data container
						m_saveData.set(row+3, curValue);	
					}
					//Initialize extention value when key value is changed.
					if(curValue.equals("") || !preValue.equals(curValue))
						m_saveData.set(row + 103, "65535");
				} else if(col % m_colCount == 1) {
						
					AppNewCombo combo = (AppNewCombo)getValueAt(row,0);
					AppTextBox text = (AppTextBox)aValue;
					preValue = (String)m_saveData.get(row+103);
					key = ((AppNewCombo)getValueAt(row,0)).getSelectedValue() + "";
					// Do not duplicated extension in the group
					if(!text.getText().equals("")) {						
						// A non-empty extension is refused when another position has the same
						// feature and the same text; the box then shows the stored extension
						// again.
						for (int i = 0; i < maxKey; i++) {
							if (i == row)
								continue;
							if (((AppNewCombo)getValueAt(i, 0)).getSelectedValue() == ((AppNewCombo)getValueAt(row, 0)).getSelectedValue() &&
							    ((AppTextBox)getValueAt(i, 1)).getText().equals(text.getText())) {
								JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + AppLang.getText("Position") + " (" + (i+1) + ")", AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
								((AppTextBox)aValue).setText(AppKeyProgram.getKeyExtension(key, preValue));
								return;
							}
						}
					}
					// CheckExtension returns an error message, or "" when the text suits the
					// feature. On error the box reverts to the stored extension and nothing is
					// written.
					String errCheck = AppKeyProgram.CheckExtension(key, text.getText());
					if(!errCheck.equals("")) {
						JOptionPane.showMessageDialog(null, errCheck, AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
						text.setText(AppKeyProgram.getKeyExtension(key, preValue));
						return;
					}
					
					// Get Extension value from Panel
					curValue = ((AppTextBox)aValue).getText().trim();
					// getExtValue converts the typed text into its stored form, and an empty
					// result is stored as "65535", the value the load treats as no extension.
					curValue = AppKeyProgram.getExtValue(key, curValue);
					if(curValue.equals("")) curValue = "65535";
					m_saveData.set(row + 103, curValue);
				}

				else {					
					// Any other column is the name, which is stored trimmed at row + 203 without
					// any checks.
					key = ((AppNewCombo)getValueAt(row,0)).getSelectedValue() + "";
					preValue = (String)m_saveData.get(row+203);					
					curValue = ((AppTextBox)aValue).getText().trim();					
					m_saveData.set(row + 203, curValue);		
				}
				// Set Edit Flag
				if(m_bIsChanged == false && !preValue.equals(curValue))
					m_bIsChanged = true;
				
				
			}			
			@Override
			public boolean isCellEditable(int row, int col) {
				// The extension column is locked when the feature code is 10 or when
				// isExistExtension returns "" for it. The name column follows m_bflag.
				String key = ((AppNewCombo)getValueAt(row,0)).getSelectedValue() + "";
				if(col % m_colCount == 1 && key.equals("10")) 
					return false;
				if((col % m_colCount) == 1 && AppKeyProgram.isExistExtension(key).equals("")) 
					return false;
				if((col % m_colCount) == 2){
					return m_bflag;
				}
				return true;
			}
		};
		
		// setTableModel builds the table from m_model, and the tel number selector is placed above
		// it on every build.
		setTableModel();
	
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
	}
	
	public void createTable_All() {		
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				ArrayList temp = (ArrayList)m_components.get(row);
				return temp.get(col);
			}		
			
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				
				ArrayList compData = (ArrayList)m_components.get(row);															
				String  curValue = "";
				String  preValue = "";
				String  key = "";			
				// feat is the feature column of the edited station's block. With three columns per
				// station, column 7 gives feat 6, and 7 % 3 == 1 marks an extension cell of the
				// third station.
				int     feat = col - col%m_colCount;
				
				// get applied MaxKeyNo				
				m_saveData = (ArrayList)m_keyProgram.get(m_colTitle[0][col]);			
				int maxKey = Integer.parseInt((String)m_saveData.get(1)); 
				
				if(col % m_colCount == 0) {
					if(((AppNewCombo)aValue).getSelectedItem() == null) {
						preValue = (String)m_saveData.get(row+3);
						curValue = "255";
						m_saveData.set(row+3, "255");
						((AppTextBox)compData.get(feat+1)).setText("");
					} else {
						// Get previous Key Value
						preValue = (String)m_saveData.get(row+3);
						curValue = ((AppNewCombo)aValue).getSelectedValue() + "";
						if(AppKeyProgram.isExistExtension(curValue).equals("")) {
							// Do not duplicated key in the group
							for (int i = 0; i < maxKey; i++) {
								if (i == row)
									continue;
								// Duplicate scans stay within this station's own block and its
								// first maxKey rows.
								if (((AppNewCombo)getValueAt(i, feat)).getSelectedValue() == ((AppNewCombo)getValueAt(row, feat)).getSelectedValue()) {
									JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + AppLang.getText("Position") + " (" + (i+1) + ")", AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
									((AppNewCombo)aValue).setSelectedValue(Integer.parseInt(preValue));
									return;
								}
							} 
						}

						if(!preValue.equals(curValue)) {
							((AppTextBox)compData.get(feat+1)).setText("");
						}
						
						// Enter selected data into data container
						m_saveData.set(row+3, curValue);	
					}
					//Initialize extention value when key value is changed.
					if(curValue.equals("") || !preValue.equals(curValue))
						m_saveData.set(row + 103, "65535");
				} else if(col % m_colCount == 1) {
					
					key = ((AppNewCombo)getValueAt(row,feat)).getSelectedValue() + "";	
					AppNewCombo combo = (AppNewCombo)getValueAt(row,feat);
					AppTextBox text = (AppTextBox)aValue;
					preValue = (String)m_saveData.get(row+103);
					// Do not duplicated extension in the group
					if(!text.getText().equals("")) {	
						for (int i = 0; i < maxKey; i++) {
							if (i == row)
								continue;
							if (((AppNewCombo)getValueAt(i, feat)).getSelectedValue() == ((AppNewCombo)getValueAt(row, feat)).getSelectedValue() &&
							    ((AppTextBox)getValueAt(i, feat+1)).getText().equals(text.getText())) {
								JOptionPane.showMessageDialog(null, "[" + AppLang.getText("Duplicated") + "] " + AppLang.getText("Position") + " (" + (i+1) + ")", AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
								((AppTextBox)aValue).setText(AppKeyProgram.getKeyExtension(key, preValue));
								return;
							}
						}
					}
					
					String errCheck = AppKeyProgram.CheckExtension(key, text.getText());
					if(!errCheck.equals("")) {
						JOptionPane.showMessageDialog(null, errCheck, AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
						text.setText(AppKeyProgram.getKeyExtension(key, preValue));
						return;
					}
					
					// Get Extension value from Panel
					curValue = ((AppTextBox)aValue).getText().trim();
					curValue = AppKeyProgram.getExtValue(key, curValue);
					if(curValue.equals("")) curValue = "65535";
					m_saveData.set(row + 103, curValue);				
				}
				
				else {					
					key = ((AppNewCombo)getValueAt(row,feat)).getSelectedValue() + "";					
					preValue = (String)m_saveData.get(row+203);					
					curValue = ((AppTextBox)aValue).getText().trim();					
					m_saveData.set(row + 203, curValue);		
				}
				// Set Edit Flag
				if(m_bIsChanged == false && !preValue.equals(curValue))
					m_bIsChanged = true;
			
			}			
			@Override
			public boolean isCellEditable(int row, int col) {
				int feat = col - col%m_colCount;
				
				// Placeholder cells past a tel number's key count are "" and read-only.
				if(getValueAt(row,feat).equals("")){
					return false;
				} else {
				String key = ((AppNewCombo)getValueAt(row,feat)).getSelectedValue() + "";
				// Here the column kind comes from header row 1. Extension cells are locked for
				// feature 10 or when isExistExtension returns "" for the feature.
				if(m_colTitle[1][col].equals("Extension") && key.equals("10")) 
					return false;
				if(m_colTitle[1][col].equals("Extension") && AppKeyProgram.isExistExtension(key).equals("")) 
					return false;
				if(m_colTitle[1][col].equals("Name") ){
					// m_bflag1 is indexed by raw column, as filled in setComponents_All.
					return ((Boolean)m_bflag1.get(col)).booleanValue();
				}
				}
				return true;
			}
		};
		
		setTableModel();
	
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
		// Merges each station's tel number cell in header row 0 across its block; with two
		// stations and three columns each, the spans start at columns 0 and 3.
		for(int i=0; i<m_model.getColHdrColCount();i=i+m_colCount){
			m_model.setColHeaderColSpan(0, i, m_colCount);
	    }
	}

	@Override
	public void actionToolButton(String command) {
		// Save first copies the current record back into m_recvData, then the page's shared
		// handler acts on the command.
		if(command.equals("Save")) setSaveData();
		
		actionPageToolButton(command);
	}
		
	public void setSaveData() {
		
		// Only the record in m_saveData is written, replacing the m_recvData entry whose tel
		// number matches; with no match nothing changes.
		String strTelnum = (String)m_saveData.get(0);
					
		for(int i = 0; i < m_recvData.size(); i++) {
			ArrayList data = (ArrayList)m_recvData.get(i);		
					
			if (((String)data.get(0)) .equals(strTelnum)) {				
				m_recvData.set(i, m_saveData);				
				break;
			}
		}
	}
	
	class GroupChangeListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Stopping the cell edit pushes any pending value through setValueAt before the
				// change flag is checked.
				if(m_table != null) m_table.getTable().editingStopped(null);
				
				// Offers to save only when data changed, the page is not locked out and the user
				// level is below 2; a 500 ms pause follows the upload request.
				if(m_bIsChanged && !AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2) {
					if(AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?")) == JOptionPane.YES_OPTION) {						
						setSaveData();
						requestUpload();
						try {
							Thread.sleep(500);
						}
						catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
				}
				
				// Cleared so the next build starts without the previous view's headers.
				m_rowTitle = null;
				m_colTitle = null;
				m_corner = null;
				
				// An index past the last tel number can only be the trailing "ALL" entry.
				if (m_telNumber.getSelectedIndex() > m_keyProgram.size()-1) {
					clearPrintTable();
					setComponents_All();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					setComponents();					
					setPrintableComponent(m_table);
				}
				
				AppGlobal.g_4902reloadIndex = m_telNumber.getSelectedIndex();		
			}
		}		
	}
}
