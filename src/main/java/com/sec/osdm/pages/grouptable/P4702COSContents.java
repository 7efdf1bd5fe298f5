/*
 * Shows class-of-service records as columns and a fixed set of feature names as rows, listing the
 * feature rows alphabetically while each still edits its own field. createPage writes the names
 * into the row titles in declared order. setComponents then builds per-column components, maps
 * every feature name to its component and data position, and sorts the titles. createTable looks
 * feature rows up by their current title, so the sort changes the display order without changing
 * which field a cell writes. Rows outside 1 to 100 use plain row-index lookups.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;
import java.util.Hashtable;

import java.util.ArrayList;
import java.util.Collections;

public class P4702COSContents extends AppPage {
	
	/**
	 * Maps a column index to a table that goes from feature name to that column's component.
	 */
	private Hashtable m_htFeature = new Hashtable();
	/**
	 * Maps a feature name to its field position in the record and is shared by all columns; names
	 * must be distinct, since a repeated name would overwrite the earlier entry.
	 */
	private Hashtable m_htDataPos = new Hashtable();
	
	public P4702COSContents(AppPageInfo pageinfo) {
		super(pageinfo);
	}

	@Override
	public void createPage() {
		for(int i = 0; i<m_featList.length; i++){
			// Row 0 is left alone and feature names start at row 1; they must be in place before
			// setComponents because they become the hashtable keys.
			m_rowTitle[i+1][1] = m_featList[i];
		}
		setComponents();
	}

	private void setComponents(){
		ArrayList recvData = null;
		ArrayList compData = null;
		Hashtable htFeatComp = null;
		String sValue = "";
	
		m_components.clear();
		m_colTitle = new String[1][m_recvData.size()];
		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			// The column title pads field 1 to two digits, so "5" gives "COS 05".
			m_colTitle[0][i] = "COS "+String.format("%02d",Integer.parseInt( ((String)recvData.get(1)) ));
	
			compData = new ArrayList();
			htFeatComp = new Hashtable();
			for(int j = 0; j< m_rowTitle.length ; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
				// feature rows are keyed by name so they can be shown in sorted order
				if(1<=j && j<=100) {
					htFeatComp.put(m_rowTitle[j][1], createComponent(j, sValue));
					m_htDataPos.put(m_rowTitle[j][1], m_pageInfo.getDataPosition(j));
				}
			}
			m_htFeature.put(i, htFeatComp);
			m_components.add(i, compData);
		}
		ArrayList featList = new ArrayList();
		for(int i=0;i<m_featList.length;i++){
			featList.add(m_featList[i]);
		}
		// Sorting only the names and rewriting the titles leaves the name-keyed tables as they
		// are, so afterwards row 1 shows whichever feature sorts first, together with that
		// feature's own component and field.
		Collections.sort(featList);
		
		for(int i=0;i<m_featList.length;i++){
			m_rowTitle[i+1][1] = (String)featList.get(i);
		}	
		createTable();
	}
	
	
	@Override
	public void createTable() {
		
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			@Override
			public Object getValueAt(int row, int col) {
				if(1<=row && row<=100) {
					return ((Hashtable)m_htFeature.get(col)).get(m_rowTitle[row][1]);
				} else {
					return ((ArrayList)m_components.get(col)).get(row);
				}
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(col);
				int pos = 0;
				if(1<=row && row<=100) {
					// Feature cells take the combo's selected value directly and flag a change
					// only when it differs from the stored text, while other rows go through
					// setComponentValue.
					pos = (Integer)m_htDataPos.get(m_rowTitle[row][1]); 
					String curval = ((AppNewCombo)aValue).getSelectedValue()+"";
					String preValue = (String)recvData.get(pos);
					recvData.set(pos,curval);
					if(!m_bIsChanged) {
						if(!preValue.equals(curval)) {
							m_bIsChanged = true;
						}
					}
				} else {
					pos = m_pageInfo.getDataPosition(row);
					recvData.set(pos, setComponentValue(row, aValue,(String)recvData.get(pos)));
				}
				m_recvData.set(col, recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();
		for(int i = 0; i<m_model.getRowHdrRowCount();i++){
			if(1<=i && i<=100) {
				// Feature rows look up their field type by name, because after sorting the row
				// index no longer matches the data position; a type of 0xff hides the row.
				if(  m_pageInfo.getFieldType((Integer)m_htDataPos.get(m_rowTitle[i][1])) == 0xff)
					m_table.setRowHidden(i);
			} else {
				if(  m_pageInfo.getFieldType(m_pageInfo.getDataPosition(i)) == 0xff)
					m_table.setRowHidden(i);
			}
		}
	}

	@Override
	public void actionToolButton(String e) {
		actionPageToolButton(e);
	}// end actionToolbutton
	
	String [] m_featList ={"AA CALLER",
							  "ALARM CLEAR",
							  "AUTO RDL",
							  "CALL BACK",
							  "CLI ABND",
							  "CLI INQR",
							  "CLI INVT",
							  "CONFERENCE",
							  "DALM CLEAR",
							  "RING PLAN",
							  "DIRECT",
							  "DND",
							  "DOOR",
							  "DSS",
							  "DTS",
							  "EXT AREC",
							  "EXT FWD",
							  "FEATURE",
							  "FLASH",
							  "FOLLOW ME",
							  "FORWARD",
							  "FWD TO VMS",
							  "GRP I/O",
							  "HOLD",
							  "HOT LINE",
							  "INTERCOM",
							  "MESSAGE",
							  "MM PAGE",
							  "NEW CALL",
							  "OHVAED",
							  "OHVAING",
							  "ONEA2",
							  "OPERATOR",
							  "OUT TRSF",
							  "OVERRIDE",
							  "PAGE 0",
							  "PAGE 1",
							  "PAGE 2",
							  "PAGE 3",
							  "PAGE 4",
							  "PAGE 5",
							  "PAGE 6",
							  "PAGE 7",
							  "PAGE 8",
							  "PAGE 9",
							  "PAGE *",
							  "PICKUP",
							  "SECURE",
							  "SSPD TOL",
							  "STN LOCK",
							  "PGM MSG",
							  "SYS SPD",
							  "TRK AREC",
							  "UNCO CNF",
							  "VMS PSWD",
							  "VMS REC",
							  "ABSENCE",
							  "DND FWRD",
							  "DISA",
							  "VM AREC",
							  "VM AME",
							  "VM REC",
							  "REM. HOLD",
							  "PRB",
							  "DND OVER",
							  "SET RLOC",
							  "TRK EHLD",
							  "MCID",
							  "TRSF RCV",
							  "SPK PAGE",
							  "MMC PSWD",
							  "IPP LOUT",
							  "IPP CMG"};
	
}
