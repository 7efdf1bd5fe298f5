/*
 * Shows alarm statistics records in a table, one row per received record titled by its first
 * field, with each column's component made from the record at the page info's data position.
 * createPage clears old components, rebuilds titles and components and calls createTable; cells
 * are editable where getCellEnable allows the column.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * ClassName : P6403AlarmStatistics.java
 * Description : Alarm Statistics Page Class
 */
public class P6403AlarmStatistics extends AppPage {
	/**
	 * P6403 Page 생성자
	 * @param info
	 */
	public P6403AlarmStatistics(AppPageInfo info){
        super(info);
    }

	@Override
	public void createPage() {
		
		ArrayList<String> recvData=new ArrayList<String>();

		ArrayList compData = null;
		String sValue = "";
		//이전 데이타가 있으면 clear해주어야함.
		m_components.clear();
		// An empty m_recvData gives a table with zero rows.
		m_rowTitle = new String[m_recvData.size()][1];
		for(int i=0;i<m_rowTitle.length;i++){
			recvData = (ArrayList<String>)m_recvData.get(i);
			m_rowTitle[i][0]=recvData.get(0);
			//Table의 내용 구성
			compData = new ArrayList();
			for(int j=0; j<m_colTitle[0].length; j++) {
				sValue = recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}
		this.createTable();
	}

	/* (non-Javadoc)
	 * @see com.sec.osdm.pages.AppPage#createTable()
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}
			public void setValueAt(Object value, int row, int col) {
				// An edit goes back into the record at the same row index, at the column's mapped
				// data position, through setComponentValue.
				ArrayList<String> recvData = (ArrayList<String>)m_recvData.get(row);
				int index=m_pageInfo.getDataPosition(col);
				recvData.set(index, setComponentValue(col, value,recvData.get(index)));
				m_recvData.set(row, recvData);
			}
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();
	}
	
	@Override
	public void actionToolButton(String command) {
		actionPageToolButton(command);		
	}

}
