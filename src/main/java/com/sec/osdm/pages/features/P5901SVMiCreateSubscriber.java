/*
 * Lists voice mail subscriber records, one row per received record, and writes cell edits back
 * into them. createPage builds convData from the records with AppFunctions.receiveDataToSort,
 * titles each row with its record's first value, and creates a component for every column. The
 * model's setValueAt finds the record again in convData using that row title. Rows with an empty
 * first value are hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * VM(Voice Mail)가입자를 설정하는 페이지
 *
 */
public class P5901SVMiCreateSubscriber extends AppPage{

	/**
	 * Constructor
	 * @param pageInfo Page 설정 정보
	 */
	public P5901SVMiCreateSubscriber(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * Page 생성
	 */
	@Override
	public void createPage(){
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		convData = AppFunctions.receiveDataToSort(m_recvData, 0);
		m_curSort = false;
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";

		// Cleared before rebuilding, so calling createPage again does not add rows on top of the
		// old ones.
		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		// Row Title, Col Title,Component Setting
		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			m_rowTitle[i][0] = (String)recvData.get(0);
			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	/**
	 * 테이블을 생성
	 */
	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col){
				 return ((ArrayList)m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col){
				// The record is found in convData by the row title, which is the record's first
				// value, rather than by its position in m_recvData.
				ArrayList recvData = (ArrayList)convData.get(m_rowTitle[row][0]);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
			}

			@Override
			public boolean isCellEditable(int row, int col){
				// Editability depends only on the column, as decided by getCellEnable.
				return getCellEnable(col);
			}
		};
		setTableModel();
		setTableColHidden();

		// Records whose first value is empty still get a row and components, but that row is
		// hidden from view.
		for(int i = 0; i < m_rowTitle.length; i++){
			if(m_rowTitle[i][0].equals("")){
				m_table.setRowHidden(i);
			}
		}
	}

	/**
	* 기본 버튼 이벤트를 처리한다.
	* @param commandStr 발생 이벤트
	*/
	@Override
	public void actionToolButton(String commandStr){
		actionPageToolButton(commandStr);
	}

}
