/*
 * Shows one received record at a time, chosen by its ID in a combo box. createPage indexes the
 * records by ID and fills the combo. A selection change runs GroupChangeListener, which may save
 * and upload pending edits and then rebuilds the table through setComponents and createTable. The
 * table edits the selected record's list in place, and saveDataToSystem writes that list back into
 * m_recvData before a save.
 */
package com.sec.osdm.pages.grouptable;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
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
import javax.swing.JScrollPane;

public class P4A01MobexSchedulingTime extends AppPage
{	
	/**
	 * Maps record ID (field 0) to the same ArrayList object held in m_recvData, so edits made
	 * through the map change those lists too; with duplicate IDs the later record replaces the
	 * earlier one in the map.
	 */
	private Hashtable m_messageData = new Hashtable();
	/**
	 * Record shown in the table, set by setComponents; saveDataToSystem reads it, so it needs a
	 * selection to have built the table first.
	 */
	private ArrayList m_saveData = null;
	
	public P4A01MobexSchedulingTime(AppPageInfo pageInfo)
	{		
		super(pageInfo);
	}

	public void createPage()
	{
		m_messageData.clear();
		// With no received data the page stays empty, with no combo and no top panel.
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData=null;

		for (int i = 0; i < m_recvData.size(); i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			// ID(0)
			if(!((String)recvData.get(0)).equals(""))
				m_messageData.put((String) recvData.get(0), recvData);
		}
		
		m_topPane.m_lbTitle.setText(AppLang.getText("Tel Number"));
		m_topPane.createTopPanel(null, new GroupChangeListener());
		
		// Keys are sorted as strings, so "1000" comes before "200".
		Vector vtTemp = new Vector(m_messageData.keySet());
		Collections.sort(vtTemp); 
		
		Iterator it = vtTemp.iterator();
		while (it.hasNext())
		{
			m_topPane.m_cbGroup.addItem((Object)((String)it.next()));
		}
		// setSelectedIndex throws IllegalArgumentException if the stored index is below -1 or past
		// the last combo item.
		m_topPane.m_cbGroup.setSelectedIndex(AppGlobal.g_4A01pageIndex);// set selected index of the combo's item of the page
				
		m_jspTop.setPreferredSize(new Dimension(800, 40));
		m_jspTop.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_jspTop.getViewport().setView(m_topPane);
		m_jspTop.setVisible(true);
	}
	
	private void setComponents()
	{
		ArrayList compData = new ArrayList();
		String sValue = "";
		
		m_components.clear();		
		setTableTitle();
		
		// get selected data
		m_saveData = (ArrayList) m_messageData.get((String) m_topPane.m_cbGroup.getSelectedItem());	
		
		for (int i = 0; i < m_rowTitle.length; i++)
		{
			compData = new ArrayList();

			for (int j = 0; j < m_colTitle[0].length; j++)
			{	
				// Cells map to fields with a stride of 12 per row: row 2, column 3 is field 2*12+3
				// = 27, which getDataPosition turns into an index in the record; setValueAt and
				// isCellEditable use the same formula and must stay in step with this loop.
				sValue = (String)m_saveData.get(m_pageInfo.getDataPosition(i * 12 + j));
				
				compData.add(j, createComponent(i*12+j, sValue));
			}

			m_components.add(i, compData);
		}
		
		createTable();
	}

	public void createTable()
	{
		// The previous table is taken off the content pane first, so repeated selection changes do
		// not stack tables.
		if (m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(row)).get(col);
			}
			
			public void setValueAt(Object aValue, int row, int col)
			{
				// Writes into the record of the current selection, the same list as m_saveData, so
				// saveDataToSystem later finds the edit.
				ArrayList recvData = (ArrayList) m_messageData.get((String) m_topPane.m_cbGroup.getSelectedItem());
				int pos = m_pageInfo.getDataPosition(row*12+col);
				recvData.set(pos, setComponentValue(row*12+col, aValue, (String) recvData.get(pos)));
				m_messageData.put((String) m_topPane.m_cbGroup.getSelectedItem(), recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(row*12+col);
			}
		};

		setTableModel();
		setTableColHidden();	
		
	}
	
	public void actionToolButton(String command)
	{
		if (command.equals("Save"))
		{			
			saveDataToSystem();		//save the current modified data into real recvData for being saved				
		}
		
		actionPageToolButton(command);
	}
	
	// save the current modified data into real recvData for being saved		
	public void saveDataToSystem()	
	{
		// Field 0 of the shown record is its ID; only the first m_recvData entry with that ID is
		// replaced.
		String strTelnum = (String)m_saveData.get(0);
		
		for (int i = 0; i < m_recvData.size(); i++)
		{
			ArrayList data = (ArrayList) m_recvData.get(i);

			// ID
			if (((String) data.get(0)).equals(strTelnum))
			{
				m_recvData.set(i, m_saveData);
				break;
			}
		}
	}
	
	class GroupChangeListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{					
				// Stopping the cell edit first commits a pending value through setValueAt, so it
				// counts in the change check below.
				if (m_table != null)
					m_table.getTable().editingStopped(null);
				
				if(m_bIsChanged)
				{
					if(!AppGlobal.g_bIsLockOut && AppRunInfo.getUserLevel() < 2)
					{
						int iretVal = AppGlobal.showConfirmMessage(AppLang.getText("Save data"), AppLang.getText("Data is changed. Do you want to save changed data?"));
						if (iretVal == JOptionPane.YES_OPTION)
						{
							// m_saveData still points to the record being left, because
							// setComponents has not yet run for the new selection, so the save
							// covers the edited record.
							saveDataToSystem();
							
							requestUpload();
							
							try
							{
								// Waits 500 ms after the upload request before the table is
								// rebuilt.
								Thread.sleep(500);
							}
							catch (InterruptedException e1)
							{
								e1.printStackTrace();
							}
						}
					}
				}
									
				// Titles are cleared so that setComponents, through setTableTitle, sets them for
				// the new record.
				m_rowTitle = null;
				m_colTitle = null;
				m_corner = null;
				
				// An index past the last map entry only clears the print table and leaves the old
				// table in place.
				if((m_topPane.m_cbGroup.getSelectedIndex()) > m_messageData.size() - 1)
				{
					clearPrintTable();
					setPrintableComponent(m_table);
				}	
				else
				{					
					clearPrintTable();					
					
					setComponents();				//update configuration for current selected group
					
					setPrintableComponent(m_table);
				}

				// Stores the selection in g_4A01reloadIndex, which is separate from the
				// g_4A01pageIndex read in createPage.
				AppGlobal.g_4A01reloadIndex = m_topPane.m_cbGroup.getSelectedIndex();
			}
		}
	}
}
