/*
 * Presents received customer on/off records as an editable table, one row per record, titled by
 * field 0. createPage maps the records by field 0 into convData. It creates one component per
 * column and substitutes an empty value when a record lacks the field, then calls createTable.
 * Edits reach the convData record that matches the row title, and that record is first extended
 * with empty strings up to the edited position.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * <p>Title: P2503CustomerOnOff.java </p>
 * <p>Description: Configuration - Customer-On/Off 페이지</p>
 */
public class P2503CustomerOnOff extends AppPage
{
	/**
     * <p>Description : P2503CustomerOnOff 생성자</p>
     * @param pageInfo : pageInfo
     */
	public P2503CustomerOnOff(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	/**
     * <p>Description : 페이지를 구성하는 데이터를 생성한다.</p>
     */
	public void createPage()
	{
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

       	// Keyed on field 0; setValueAt depends on this map to find the record behind a row.
       	convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// Emptied before rebuilding so old rows are not kept in front of the new ones.
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i=0; i<m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
            m_rowTitle[i][0] = (String)recvData.get(0);
 			compData = new ArrayList();
 			for(int j=0; j<m_colTitle[0].length; j++){
				// A short record yields an empty value for the missing field rather than an index
				// error.
				if(m_pageInfo.getDataPosition(j) < recvData.size()){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				}else{
					sValue = "";
				}
				compData.add(j, createComponent(j, sValue));
 			}
			m_components.add(i, compData);
		}

 		createTable();
    }

	/**
     * <p>Description : 테이블을 생성한다.</p>
     */
	public void createTable()
	{
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
            }

 			public void setValueAt(Object aValue, int row, int col)
 			{
				// Looks up the record by the row title, which is its field 0.
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				// Grows a short record with empty strings until the target position exists; a
				// 3-field record edited at position 4 gets two more entries.
				while(recvData.size() <= m_pageInfo.getDataPosition(col)){
					recvData.add("");
				}
 	            recvData.set(m_pageInfo.getDataPosition(col), setComponentValue(col, aValue, (String)recvData.get(m_pageInfo.getDataPosition(col))));
	        }

 			public boolean isCellEditable(int row, int col)
 			{
 			    return getCellEnable(col);
 			}
		};

        setTableModel();
        setTableColHidden();

		// A record with an empty key remains a row but is hidden.
		for(int i=0; i<m_rowTitle.length; i++){
			if(m_rowTitle[i][0].equals("")){
			   m_table.setRowHidden(i);
			}
		}
	}

	/**
     * <p>Description : 툴바버튼 액션 </p>
     * @param command : command
     */
    public void actionToolButton(String command)
    {
    	actionPageToolButton(command);
	}
}
