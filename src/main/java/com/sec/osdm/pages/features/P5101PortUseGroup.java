/*
 * Builds an editable table with one row per received record, titled by that record's field 0, and
 * one column per column title. Each cell is a component built from the record field that the page
 * info maps that column to. createPage fills m_components and then calls createTable. The model
 * reads cells from m_components and writes edits back into the record it finds in convData by row
 * title.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * 특수기능 편집 : PortGroup 설정 Page 
 * <br><br>
 */

public class P5101PortUseGroup extends AppPage
{
	/**
	 * P5101PortUseGroup 생성자<br>
	 * @param pageInfo -화면정보
	 */
	public P5101PortUseGroup(AppPageInfo pageInfo){super(pageInfo);}
	
	/**
	 * Page Create함수<br>
	 * @return void
	 */
	@Override
	public void createPage()
	{
		// With no received data the method returns before createTable, so no table model is built.
		if (m_recvData == null || m_recvData.size() == 0) return;

		// setValueAt later uses convData to look a record up by the row title, which is the
		// record's field 0.
		convData = AppFunctions.receiveDataToSort(m_recvData, 0); // Data Sorting
		m_curSort = false;

		ArrayList<String> recvData = new ArrayList<String>();
		ArrayList<Object> compData = null;
		String sValue = "";

		m_components.clear();

		m_rowTitle = new String[m_recvData.size()][1];
		for (int i = 0; i < m_recvData.size(); i++) {
			recvData = (ArrayList<String>) m_recvData.get(i);
			m_rowTitle[i][0] = recvData.get(0);
			
			compData = new ArrayList<Object>();
			for (int j = 0; j < m_colTitle[0].length; j++) {
				// Column j does not read field j directly; the page info gives the field position
				// that the column shows.
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));	
			}
			
			m_components.add(i, compData);
		}
		createTable();
	}
	
	/**
	 * Page Table함수<br>
	 * @return void
	 */
	@Override
	public void createTable()
	{
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			@Override
			public Object getValueAt(int row, int col){return ((ArrayList) m_components.get(row)).get(col);}
			@Override
			public void setValueAt(Object value, int row, int col)
			{
				ArrayList<String> recvData = convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);

				// The stored text is whatever setComponentValue derives from the edited value and
				// the field's current text.
				recvData.set(pos, setComponentValue(col, value, recvData.get(pos)));
			}
                        @Override
			public boolean isCellEditable(int row, int col){return getCellEnable(col);}
		};

		setTableModel();
		setTableColHidden();

		// Rows with an empty first field stay in the model but are hidden from view.
		for (int i = 0; i < m_rowTitle.length; i++)
			if (m_rowTitle[i][0].equals("")) m_table.setRowHidden(i);
	}
	
	/**
	 * ToolBar Button Click Event<br>
	 * @param command -버튼 명령
	 * @return void
	 */
	@Override
	public void actionToolButton(String command){ actionPageToolButton(command); }
}
