/*
 * Shows up to four tone entries from the first received record as an editable table, one row for
 * each six-value block. createPage builds a cell component for each column of every block and then
 * calls createTable, whose model writes edits back into that same record. Rows whose tone code is
 * empty are hidden.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

/**
 * MSP의 Tone Source를 설정
 *
 */
public class P5704MSPToneSource extends AppPage{

	/**
	 * Tone의 이름
	 */
	private String[] m_toneName = {"Dial Tone","Ringback Tone","Busy Tone","NU Tone"};

	/**
	 * Constructor
	 * @param pageInfo Page 설정정보 객체
	 */
	public P5704MSPToneSource(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * Page를 Create
	 */
	@Override
	public void createPage(){

		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		m_rowTitle = new String[4][1];

		for(int i = 0; i < m_rowTitle.length; i++){
			m_rowTitle[i][0] = "";
			// The first value of each block indexes m_toneName: for example, "2" at index 12
			// titles row 2 "Busy Tone". An empty value leaves the title blank, so createTable
			// hides that row.
			if(!((String)recvData.get(i * 6)).equals("")){
				m_rowTitle[i][0] = m_toneName[Integer.parseInt((String)recvData.get(i * 6))];
			}
			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++){
				// Column values start two items past the block start, so row 1, column 0 is item
				// 8, which getDataPosition maps to the record index.
				int pos = i * 6 + j + 2;
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(pos));
				compData.add(j, createComponent(pos, sValue));
			}
			m_components.add(i, compData);
		}
		createTable();
	}

	/**
	 * 테이블을 생성한다.
	 */
	@Override
	public void createTable(){
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col){
				return ((ArrayList)m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// Uses the same item formula as createPage, so an edit is stored where the cell's
				// value was read from.
				int idx = row * 6 + col + 2;
				int pos = m_pageInfo.getDataPosition(idx);
				recvData.set(pos,setComponentValue(idx, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}

			@Override
			public boolean isCellEditable(int row, int col){
				return true;
			}
		};

		setTableModel();

		for(int i = 0; i < m_model.getRowHdrRowCount(); i++){
			if(((String)m_model.getRowHdrName(i, 0)).equals("")){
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
