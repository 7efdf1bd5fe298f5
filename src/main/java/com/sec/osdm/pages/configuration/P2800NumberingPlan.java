/*
 * Splits the received port records of the current tenant into hardware cabinet/slot buckets and
 * software groups, and shows one group, or all of them, as a table in which only the
 * telephone-number column can be edited. createPage fills the buckets in m_numPlan and lists the
 * groups in the combo box. createTable or createTable_All then builds the row titles, the cell
 * components and a table model. Each edit goes through checkDuplicate, which looks for prefix
 * clashes between numbers, and is then written back into both the bucket record and m_recvData.
 * The combo listener rebuilds the table on each selection and keeps the index in a global so a
 * reload shows the same group.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppFeatures;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class P2800NumberingPlan extends AppPage{
	/**
	 * Zero-based cabinet numbers at or above this value are software groups, and cabinet minus
	 * this value indexes m_swPort and m_swTitle.
	 */
	private final int SW_CABINET  = 100;
	/**
	 * Zero-based cabinet of feature records; 102 - 100 = 2 matches the "FEATURES" entry of
	 * m_swTitle.
	 */
	private final int FEAT_CABINET  = 102;
	
	/**
	 * Maps a group name ("C1", "C2", … or an m_swTitle entry) to its array of per-slot record
	 * lists, which the table models read and update.
	 */
	private Hashtable m_numPlan   = new Hashtable();
	/**
	 * Port number (Integer key) to telephone number; checkDuplicate searches it and may replace it
	 * with the dialog's list.
	 */
	private Hashtable m_telNoList = null;
	
	/**
	 * Hardware records indexed by zero-based cabinet and by reordered slot, with 13 slots for each
	 * of 13 cabinets.
	 */
	private ArrayList[][] m_hwPort  = new ArrayList[13][13];
	/**
	 * One record list for each of the five software groups, kept as one-element arrays so they
	 * share the ArrayList[] shape of cabinets.
	 */
	private ArrayList[][] m_swPort  = new ArrayList[5][1];

	/**
	 * Compared with the zero-based slot of cabinet 0 to find the slot shown first and titled LP or
	 * MP.
	 */
	private int maxSlot = AppRunInfo.getRealCabSlot(0);
	
	private String[] m_swTitle = {"STN-GRP", "TRK-GRP", "FEATURES","N-LCR", "R-STN"};
	
	private JPanel m_subPane   = new JPanel(new BorderLayout());
	private JComboBox m_group  = new JComboBox();
	private JLabel    m_title  = new JLabel(AppLang.getText("Cabinet") + " ", SwingConstants.RIGHT);
	
	/**
	 * Feature name to the row its components were stored at before the titles were sorted, so
	 * getValueAt can follow a sorted title back to its data.
	 */
	private Hashtable<String, Integer> m_feature = new Hashtable<String, Integer>();
	
	/**
	 * Set when the last duplicate dialog returned converted data; a rejected direct edit still
	 * marks the page changed if this is true.
	 */
	private boolean m_bFlg = false;

	public P2800NumberingPlan(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createPage()
	 */
	public void createPage() {
		// Fetched on every build so that duplicate checks start from the current numbers.
		m_telNoList = AppNumPlan.getTelNumberList();
		// a reload (after Save) lists the cabinets again in a new combo and pane
		m_group = new JComboBox();
		m_subPane.removeAll();

		ArrayList recvData = new ArrayList();
		ArrayList portData = null;
		// Initialization
		for(int i = 0; i < m_hwPort.length; i++)
			for(int j = 0; j < m_hwPort[i].length; j++) m_hwPort[i][j]  = new ArrayList();

		// Buckets are rebuilt from scratch, so records from an earlier build are not kept.
		for(int i = 0; i < m_swPort.length; i++) m_swPort[i][0] = new ArrayList();
		for(int i = 0; i < m_recvData.size(); i++)
		{
			recvData = (ArrayList)m_recvData.get(i);
			
			// Field 2 holds the tenant number counted from one, so only records of the running
			// tenant are placed.
			if(recvData.get(2).toString().equals(String.valueOf(AppRunInfo.getTenantNo() +1)))
			{
				// Fields 4 and 5 are cabinet and slot counted from one; they become zero-based
				// here.
				int cabinet = Integer.parseInt((String)recvData.get(4)) -1;
				int slot    = Integer.parseInt((String)recvData.get(5)) -1;
				// In cabinet 0 slots shift up by one so that the slot equal to maxSlot wraps to
				// index 0. For example, with maxSlot 5, slot 5 goes to 0 and slot 0 goes to 1.
				// Cabinets 10 and up are moved to follow the real cabinets: cabinet 11 with 3 real
				// cabinets goes to index 4.
				if(cabinet < SW_CABINET)
				{
					// in the first cabinet the last slot is listed first, except on systems 4 and 52
					if(cabinet == 0)
						if( AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 ){
							slot++;							
						}
						else if( slot == maxSlot )							
							slot = 0;
						else
							slot++;					
						
					else if( cabinet >= 10)
						cabinet = AppRunInfo.getRealCabinet() + ( cabinet -10);

					m_hwPort[cabinet][slot].add(recvData);
				}
				else
				{
					// For example, a zero-based cabinet of 102 lands in m_swPort[2], the FEATURES
					// bucket.
					m_swPort[(cabinet - SW_CABINET)][0].add(recvData);
				}
			}
		}

		// Every real and virtual cabinet is put in m_numPlan, but it is offered in the combo only
		// if at least one of its records is non-empty.
		for(int i = 0; i < AppRunInfo.getRealCabinet() + AppRunInfo.getVirtCabinet(); i++) 
		{
			m_numPlan.put("C" + (i+1), m_hwPort[i]);
			int cnt = 0;
			ArrayList[] slotData = m_hwPort[i];
			// The cnt <= 0 condition stops the slot scan as soon as one non-empty record is found.
			for( int j = 0; j < slotData.length && cnt <= 0; j++){
				for( int k = 0; k < slotData[j].size(); k++){
					portData = (ArrayList)slotData[j].get(k);
					if(portData.size() > 0){
						cnt++;
						break;
					}
				}
			}
			if (cnt > 0 )
				m_group.addItem("C" + (i+1));
		}
		
		// Software groups are always offered, even when they are empty.
		for(int i = 0; i < m_swTitle.length; i++)
		{
			m_numPlan.put(m_swTitle[i], m_swPort[i]);
			m_group.addItem(m_swTitle[i]);
		}
		
		// "ALL" is added last; createTable_All relies on this and skips the final combo item.
		m_group.addItemListener(new CabinetChangeListener());
		m_group.addItem("ALL");
		// The index saved by an earlier selection restores the same group after a reload.
		m_group.setSelectedIndex(AppGlobal.g_2800pageIndex);
		AppGlobal.g_2800reloadIndex = m_group.getSelectedIndex();	// a save reloads the group shown
		JPanel topPane = new JPanel();
		AppLayout layout = new AppLayout(topPane, 210, 30);
		layout.addComponent(m_title, 5, 5, 60, 20);
		layout.addComponent(m_group, 70, 5, 100, 20);
		JScrollPane jspSub = new JScrollPane();
		
		jspSub.getViewport().setView(topPane);
		jspSub.setPreferredSize(new Dimension(2000, 34));
		m_subPane.add(jspSub, BorderLayout.WEST);
		
		// Builds the table for the group selected above.
		if(m_group.getSelectedItem().equals("ALL")) createTable_All();
		else createTable((String)m_group.getSelectedItem());
	}

	/*
	 *  (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createTable()
	 */
	public void createTable(){
	}
	
	/**
	 * Builds the table for a single group. It makes one row per record, with a header title per
	 * row and four cell components taken from the positions given by m_pageInfo. A non-empty slot
	 * spans its rows in the header, except for FEATURES, whose titles are sorted alphabetically.
	 */
	public void createTable(final String cab) {

		// Removes the previous table before the new one is added to the content pane.
		if(m_table != null){
			m_contentPane.remove(m_table);
			m_table.removeAll();
			m_model 	= null;
			m_table 	= null;			
		}
	 
		ArrayList[] slotData  = null;
		ArrayList portData    = null;
		ArrayList compData    = null;
		ArrayList rowTitle    = new ArrayList();
		String    sValue = "";
		int nRSTNCnt = 0;
		String featName = "";

		// The group name must be a key of m_numPlan, that is, an item of the combo other than
		// "ALL".
		slotData = (ArrayList[])m_numPlan.get(cab);

		int row = 0;
		for(int i = 0; i < slotData.length; i++)
		{
			for(int j = 0; j < slotData[i].size(); j++)
			{
				portData = (ArrayList)slotData[i].get(j);
				int cabinet = Integer.parseInt((String)portData.get(4))-1;
				int slot = Integer.parseInt((String)portData.get(5))-1;
				
				// The LP or MP test uses the slot number from the record, not the reordered index
				// used for the buckets.
				if( cabinet < SW_CABINET){
					if(cabinet == 0 && slot == maxSlot){
						if(  AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 )
							rowTitle.add(row, "LP");	
						else
							rowTitle.add(row, "MP");						
					}
					else
						rowTitle.add(row, "S" + (slot + 1));
				}
				else if (cabinet == FEAT_CABINET){
					// Field 6 holds the feature number counted from one; the name is stored with
					// its unsorted row for later lookup.
					featName = AppFeatures.getFeatureName(Integer.parseInt((String)portData.get(6)) - 1);
					rowTitle.add(row, featName);					
					m_feature.put(featName, row);
				}
				else{
					rowTitle.add(row, m_swTitle[cabinet - SW_CABINET]);
				}
					
				compData = new ArrayList();
				for(int k = 0; k < 4; k++)
				{
					// A row whose column-2 value is "208" shows a running count in column 0
					// instead of its own value, so the third such row shows "3".
					if(k==0 && portData.get(m_pageInfo.getDataPosition(2)).equals("208"))
						sValue = String.valueOf(++nRSTNCnt);
					else
						sValue = (String)portData.get(m_pageInfo.getDataPosition(k));
					compData.add(k, createComponent(k, sValue) );
				}
				
				m_components.add(row, compData);
				row++;
			}
		}
		
		// Only the titles are sorted; the components stay in data order and getValueAt maps each
		// row through m_feature.
		if (((String)m_group.getSelectedItem()).equals("FEATURES"))
			Collections.sort(rowTitle);
	
		m_rowTitle = new String[rowTitle.size()][1];
		for(int i = 0; i < rowTitle.size(); i++) m_rowTitle[i][0] = (String)rowTitle.get(i);

		m_corner = new String[][]{{"Slot"}};
		
		m_model  = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				// For FEATURES, the display row's title is looked up in m_feature to find where
				// its components are stored. For example, if features "B" and "A" were stored at
				// rows 0 and 1, display row 0 ("A") reads row 1.
				if (((String)m_group.getSelectedItem()).equals("FEATURES")) 
					return ((ArrayList)m_components.get(((Integer)m_feature.get(m_rowTitle[row][0])).intValue())).get(col);
				else {
					return ((ArrayList)m_components.get(row)).get(col);
				}
			}
			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList[] slotData = (ArrayList[])m_numPlan.get(cab);
				ArrayList portData = new ArrayList();
				String curValue = ((AppNewText)aValue).getText().trim();
				String preValue = "";
				// The port number shown in column 1 identifies the record, which the loop below
				// finds by matching field 0.
				int curPort = Integer.parseInt(((AppNewText)getValueAt(row, 1)).getText().trim());
				int port = 0;
				int posRow = 0;
				int posCol = 0;
	
				for(int i = 0; i < slotData.length; i++)
				{
					for(int j = 0; j < slotData[i].size(); j++)
					{
						portData = (ArrayList)slotData[i].get(j);

						port = Integer.parseInt((String)portData.get(0));
						if(port == curPort) 
						{
							preValue = (String)portData.get(3);  
							posRow = i;
							posCol = j;

							break;
						}
					}
				}
			
				// The new number is written into the bucket record, the matching m_recvData record
				// and the telephone list only when checkDuplicate finds no clash. On a clash,
				// checkDuplicate has already applied any conversion from the dialog.
				if( !checkDuplicate(curPort, curValue)){
					portData = (ArrayList)slotData[posRow].get(posCol);
					portData.set(3, curValue);
					slotData[posRow].set(posCol, portData);
					m_numPlan.put(cab, slotData);
					for(int i = 0; i < m_recvData.size(); i++)
					{
						if(Integer.parseInt((String)((ArrayList)m_recvData.get(i)).get(0)) == curPort)
						{
							portData = (ArrayList)m_recvData.get(i);
							portData.set(3, curValue);
							m_recvData.set(i, portData);
							m_telNoList.put(curPort, curValue);
							break;
						}
					}

					// Setting a number back to its old value leaves the page unchanged; once the
					// page is marked changed, it stays marked.
					if(m_bIsChanged == false)
					{
						if(preValue.equals(curValue) == false) m_bIsChanged = true;
					}
				}else
					m_bIsChanged = m_bIsChanged || m_bFlg;
			}
			// Only column 3, the telephone number, can be edited.
			public boolean isCellEditable(int row, int col)
			{
					 if(col == 3) return true;
					 else return false;
			}
		};

		m_model.setRowWidth(new int[]{100});
		m_model.setColWidth(new int[]{80, 80, 150, 100});

		int row1   = 0;
		for(int i = 0; i < slotData.length; i++)
		{
			// For example, two slots with 2 and 3 records give header spans at row 0 (2 rows) and
			// row 2 (3 rows).
			if(slotData[i].size() > 0 && !cab.equals("FEATURES"))
			{
				m_model.setRowHeaderRowSpan(row1, 0, slotData[i].size());
				row1 += slotData[i].size();
				
			}
		}
		m_table = new AppTable(m_model);
		setTableColHidden();
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);
		
	}
	
	
	/**
	 * Builds one table from every combo group except "ALL". The header has two columns, group name
	 * and slot title. m_feature maps each feature to its row in the combined component list, and
	 * the group and slot spans are set afterwards.
	 */
	private void createTable_All() {
		if (m_table != null) {
			m_contentPane.remove(m_table);
			m_table.removeAll();
			m_model = null;
			m_table = null;
		}
		ArrayList AllRowName = new ArrayList();
		ArrayList AllCabName = new ArrayList();
		ArrayList sloatData_tmp = new ArrayList();
		int rowCount = 0;
		int rowIdx = 0;
		int featStart = 0;
		int nRSTNCnt = 0;
		
		// Stops before the last item, which is "ALL".
		for (int kk = 0; kk < m_group.getItemCount() - 1; kk++) {
			ArrayList[] slotData = null;
			ArrayList portData = null;
			ArrayList compData = null;
			ArrayList rowTitle = new ArrayList();
			ArrayList cabTitle = new ArrayList();
			String sValue = "";
			String featName = "";
			String cab = (String)m_group.getItemAt(kk);
			slotData = (ArrayList[]) m_numPlan.get(cab);
			sloatData_tmp.add(slotData);

			// featStart is the first combined row of the FEATURES group, used below to leave its
			// slot spans out.
			if (cab.equals("FEATURES"))
				featStart = rowIdx ;
			int row = 0;
			for (int i = 0; i < slotData.length; i++) {
				for (int j = 0; j < slotData[i].size(); j++) {
					portData = (ArrayList) slotData[i].get(j);
					
					int cabinet = Integer.parseInt((String) portData.get(4)) - 1;
					int slot = Integer.parseInt((String) portData.get(5)) - 1;
					if (cabinet < SW_CABINET) {
						if(cabinet == 0 && slot == maxSlot){
							if(  AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 )
								rowTitle.add(row, "LP");	
							else
								rowTitle.add(row, "MP");
						}
						else									
							rowTitle.add(row, "S" + (slot + 1));													
					} else if (cabinet == FEAT_CABINET) {						
						featName = AppFeatures.getFeatureName(Integer.parseInt((String)portData.get(6)) - 1);
						rowTitle.add(row, featName);						
						
						// rowIdx counts rows across all groups, so the mapped row points into the
						// combined m_components.
						m_feature.put(featName, rowIdx);
					}
					else
						rowTitle.add(row, m_swTitle[cabinet - SW_CABINET]);

					cabTitle.add(cab);
					compData = new ArrayList();
					for (int k = 0; k < 4; k++) {
						if (k == 0 && portData.get( m_pageInfo.getDataPosition(2) ).equals("208"))
							sValue = String.valueOf(++nRSTNCnt);
						else
							sValue = (String) portData.get( m_pageInfo.getDataPosition(k) );
						
						compData.add(k, createComponent(k, sValue));
					}

					m_components.add(rowIdx, compData);
					rowIdx++;
					row++;
				}
			}
			
			// As in the single-group table, only the feature titles are sorted, within their own
			// group.
			if (cab.equals("FEATURES"))
				Collections.sort(rowTitle);

			rowCount += rowTitle.size();
			AllRowName.add(rowTitle);
			AllCabName.add(cabTitle);
		}

		rowIdx = 0;
		// Column 0 holds the group name and column 1 the slot title; setValueAt uses the group
		// name to find the bucket.
		m_rowTitle = new String[rowCount][2];
		for (int jj = 0; jj < AllRowName.size(); jj++) {
			ArrayList rowTitle = (ArrayList) AllRowName.get(jj);
			ArrayList cabTitle = (ArrayList) AllCabName.get(jj);
			for (int i = 0; i < rowTitle.size(); i++) {
				m_rowTitle[rowIdx][0] = (String) cabTitle.get(i);
				m_rowTitle[rowIdx][1] = (String) rowTitle.get(i);
				rowIdx++;
			}
		}

		m_corner = new String[][] { { "Cabinet", "Slot" } };

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// Feature rows are recognised by their column-2 component reading the localized
				// "Features" text. They are redirected through m_feature using the sorted title in
				// header column 1.
				if (((ArrayList)m_components.get(row)).get(2).toString().equals(AppLang.getText("Features"))) 
					return ((ArrayList)m_components.get(((Integer)m_feature.get(m_rowTitle[row][1])).intValue())).get(col);
				else {
					return ((ArrayList) m_components.get(row)).get(col);
				}
			}

			public void setValueAt(Object aValue, int row, int col) {
				// The bucket is chosen by the row's group name, so edits in the combined view
				// update the same records as the single-group view.
				ArrayList[] slotData = (ArrayList[]) m_numPlan
						.get(m_rowTitle[row][0]);
				ArrayList portData = new ArrayList();
				String curValue = ((AppNewText) aValue).getText().trim();
				String preValue = "";
				int curPort = Integer.parseInt(((AppNewText) getValueAt(row, 1))
						.getText().trim());
				int port = 0;
				int posRow = 0;
				int posCol = 0;

				for (int i = 0; i < slotData.length; i++) {
					for (int j = 0; j < slotData[i].size(); j++) {
						portData = (ArrayList) slotData[i].get(j);

						port = Integer.parseInt((String) portData.get(0));
						if (port == curPort) {
							preValue = (String) portData.get(3);

							posRow = i;
							posCol = j;

							break;
						}
					}
				}

				if (!checkDuplicate(curPort, curValue)) {
					portData = (ArrayList) slotData[posRow].get(posCol);
					portData.set(3, curValue);
					slotData[posRow].set(posCol, portData);
					m_numPlan.put(m_rowTitle[row][0], slotData);
					for (int i = 0; i < m_recvData.size(); i++) {
						if (Integer.parseInt((String) ((ArrayList) m_recvData
								.get(i)).get(0)) == curPort) {
							portData = (ArrayList) m_recvData.get(i);
							portData.set(3, curValue);
							m_recvData.set(i, portData);
							m_telNoList.put(curPort, curValue);
							break;
						}
					}

					if (m_bIsChanged == false) {
						if (preValue.equals(curValue) == false)
							m_bIsChanged = true;
					}
				} else
					m_bIsChanged = m_bIsChanged || m_bFlg;
			}

			public boolean isCellEditable(int row, int col) {
				if (col == 3)
					return true;
				else
					return false;
			}
		};

		m_model.setRowWidth(new int[] { 100, 100 });
		m_model.setColWidth(new int[] { 80, 80, 150, 100 });

		// Sets the group spans over header column 0 and the slot spans over column 1. For example,
		// a group with slots of 2 and 3 rows starting at row 0 gets slot spans (0, 2) and (2, 3)
		// and a group span (0, 5).
		int idx = 0;
		for( int pp = 0; pp < sloatData_tmp.size(); pp++ ){
			ArrayList[] slotData =(ArrayList[]) sloatData_tmp.get(pp);
			int count = 0;
			for (int i = 0; i < slotData.length; i++) {
				if (slotData[i].size() > 0 ) {
					count += slotData[i].size();
					// The slot that starts at featStart, that is the FEATURES rows, gets no slot
					// span because its titles were sorted.
					if(featStart != idx){
						m_model.setRowHeaderRowSpan(idx, 1, slotData[i].size());						
						idx += slotData[i].size();
					}else{
						idx += slotData[i].size();
					}
				}	
			}
			// Empty groups get no group span.
			if( count != 0)
				m_model.setRowHeaderRowSpan(idx-count, 0, count);
		}

		m_table = new AppTable(m_model);
		setTableColHidden();
		m_contentPane.add(m_subPane, BorderLayout.NORTH);
		m_contentPane.add(m_table, BorderLayout.CENTER);

	}
	
	/**
	 * Returns true when another port's number clashes with tel by prefix, in which case the caller
	 * must not write tel itself. An empty or null tel is never checked and returns false.
	 */
	public boolean checkDuplicate(int port, String tel)
	{
		ArrayList dupData = new ArrayList();

		if(tel == null || tel.equals("")) return false;
		Iterator it = m_telNoList.keySet().iterator();
		while(it.hasNext())
		{
			int key = ((Integer)it.next()).intValue();
			// A port never clashes with its own current number.
			if (port == key) continue;
			// This catches other numbers that start with tel; for example, tel "12" clashes with
			// "123".
			if (((String)m_telNoList.get(Integer.valueOf(key))).startsWith(tel))
			{
				dupData.add(key + ";" + (String)m_telNoList.get(Integer.valueOf(key)));
			}
			// This catches other numbers equal to a prefix of tel; for example, tel "123" clashes
			// with "12". The remove stops an equal number, which matches both checks, from being
			// listed twice.
			for(int i = 0; i < tel.length(); i++)
			{
				String t = tel.substring(0, i+1);
				if (((String)m_telNoList.get(Integer.valueOf(key))).equals(t))
				{
					String strData = key + ";" + (String)m_telNoList.get(Integer.valueOf(key));
					dupData.remove(strData);
					dupData.add(strData);
			}
			}
		}

		if(dupData.size() > 0)
		{
			Collections.sort(dupData);
			// The dialog gets the clashing entries, sorted as strings, together with the records
			// and the telephone list, and may return converted copies of both.
			AppDuplicateDlg dupDlg = new AppDuplicateDlg(dupData, m_recvData, port, tel, m_telNoList);
			// Converted data replaces the page's records and list, and column 3 of every row is
			// refreshed from the new list by the port number in column 1.
			if(dupDlg.getConvertData().size() > 0)
			{
				m_bFlg = true;
				m_recvData = dupDlg.getConvertData();
				m_telNoList = dupDlg.getTelnumberList();
				for(int i = 0; i < m_model.getRowHdrRowCount(); i++)
				{
					int key = 0;
					try{
						key = Integer.parseInt(m_model.getValueAt(i, 1).toString());
					} catch (NumberFormatException e)
					{
						System.out.println("Numberformat Exception");
						continue;
					}
					((AppNewText)m_model.getValueAt(i, 3)).setText((String)m_telNoList.get(key));

				}
				m_table.repaint();
			}
			else m_bFlg = false;

			dupDlg.dispose();
			// Returns true even when the dialog made no conversion; m_bFlg tells the caller
			// whether data changed.
			return true;
		}
		
		return false;
	}

	/**
	 * Tool-button actions are handled by the page's shared handler.
	 */
	public void actionToolButton(String actionCommand){ actionPageToolButton(actionCommand); }
	
	/**
	 * Rebuilds the table for the newly selected group, or for all groups, and makes it the
	 * printable component.
	 */
	class CabinetChangeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e)  {
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				if(((String)m_group.getSelectedItem()).equals("ALL")){
					clearPrintTable();
					createTable_All();
					setPrintableComponent(m_table);
				} else {
					clearPrintTable();
					createTable((String)m_group.getSelectedItem());
					setPrintableComponent(m_table);
				}
				// Stored so that createPage restores this group after a reload.
				AppGlobal.g_2800reloadIndex = m_group.getSelectedIndex();				
			}
		}
	}
}
