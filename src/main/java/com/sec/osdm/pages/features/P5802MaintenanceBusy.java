package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * 장비의 유지보수 설정을 변경하는 페이지
 *
 */
public class P5802MaintenanceBusy extends AppPage{

	/** Table 객체*/
	private AppTable[] m_tbTable = null;
	/** Table Model 객체*/
	private AppTableModel[] m_tbModel = null;
	/** Table의 Component 정보 저장 객체*/
	private ArrayList[] m_compData = null;
	/** 탭의 개수만큼 Table의 Row정보를 저장하는 객체*/
	private ArrayList m_rowList = new ArrayList();;
	/** Tab 화면 객체*/
	private JTabbedPane m_tabMain = new JTabbedPane();;
	/** Type 이름*/
	private String[] m_type = {"MFR","CID","R2","Conf. Group","MOBEX"};
	/** Tab 이름*/
	private String[] m_tabTitle = null;
	/** 회선수 정보*/
	private int[] m_pair = null;

	/**
	 * Contructor
	 * @param pageInfo Page 설정정보 객체
	 */
	public P5802MaintenanceBusy(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * 기존 PageInfo와 받은 데이터로 페이지를 생성한다.
	 */
	@Override
	public void createPage(){
		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		int tabCount = 0;
		m_rowList.clear(); m_tabMain.removeAll();	// a reload builds them again
		tabCount = m_recvData.size();
		m_tbTable = new AppTable[tabCount];
		m_tbModel = new AppTableModel[tabCount];
		m_compData = new ArrayList[tabCount];
		m_tabTitle = new String[tabCount];
		m_pair = new int[tabCount];

		//페이지에 포함된 탭을 찾는다.
		for(int i = 0; i < tabCount; i++){
			recvData = (ArrayList)m_recvData.get(i);
			// Field 0 picks the tab name from m_type and field 1 gives the row count; field 202 is
			// the pair size used to group rows on edit.
			m_tabTitle[i] = m_type[Integer.parseInt((String)recvData.get(0))];
			m_pair[i] = Integer.parseInt((String)recvData.get(202));
			m_rowTitle = new String[Integer.parseInt((String)recvData.get(1))][1];
			m_compData[i] = new ArrayList();
			//찾은 탭의 행의 개수만큼 저장한다.
			for(int j = 0; j < m_rowTitle.length; j++){
				m_rowTitle[j][0] = (j+1)+"";
				compData = new ArrayList();
				for(int k = 0; k < m_colTitle[0].length; k++){
					// Column k of row j is field k*200 + j, so each column holds up to 200 rows;
					// e.g. column 1, row 5 is field 205.
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(k * 200 + j));
					// A value of "255" marks an unused line; it is shown as a single "None" choice
					// and isCellEditable keeps it read-only.
					if(k == 0 && sValue.equals("255")){
						m_newCombo = new AppNewCombo(new String[]{"None"});
						m_newCombo.setSelectedIndex(0);
						compData.add(k, m_newCombo);
					}else{
						compData.add(k, createComponent(k * 200 + j, sValue));
					}
				}
				m_compData[i].add(j, compData);
			}
			m_rowList.add(i, m_rowTitle);
		}
		createTable();
		this.setDefPrintTableEnable(false);
	}

	/**
	 * 구분된 탭에 따라 테이블을 생성한다.
	 */
	@Override
	public void createTable() {
		for(int i = 0; i < m_recvData.size(); i++){
			createTable1(i);
			m_tabMain.addTab(m_tabTitle[i], m_tbTable[i]);
		}
		m_tabMain.setSelectedIndex(AppGlobal.g_5802TabIndex);
		m_contentPane.add(m_tabMain,BorderLayout.CENTER);
	}

	/**
	 * 테이블 생성한다.
	 * @param idx 테이블의 index
	 */
	private void createTable1(final int idx){
		m_rowTitle = (String[][])m_rowList.get(idx);
		m_tbModel[idx] = new AppTableModel(m_rowTitle,  m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col){
			    return ((ArrayList)m_compData[idx].get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(idx);
				String preValue = (String)recvData.get(row + 2);
				String curValue = ((AppNewCombo)aValue).getSelectedValue()+"";
				// startRow is the offset back to the first row of the pair group, e.g. with pair 4
				// and row 6, startRow = -2 and rows 4 to 7 change together.
				int startRow = 0 - (row % m_pair[idx]);
				int curRow = 0;
				//펌웨어 버전 체크. 버전 272 이상에서는 다른 방식으로 선로 설정 세팅방식 적용
				if(AppRunInfo.getRunVersion() < 272){//버전 272 미만
					//pair개수만큼 선로정보를 다 같이 변경한다.
					for(int i = 0; i < m_pair[idx]; i++){
						curRow = row + (startRow + i);
						((AppNewCombo)getValueAt(curRow,0)).setSelectedValue(Integer.parseInt(curValue));
						recvData.set(curRow + 2, curValue);
					}
				}
				else
				{//버전 272 이상
					// From version 272, every used row with the same chip number takes the new
					// value, instead of fixed pair groups.
					String chipNo = ((AppNewText)getValueAt(row,1)).getText().trim();
					for(int i = 0; i < m_tbModel[idx].getRowHdrRowCount(); i++){
						//CHIP NO가 같아야 하고 사용회선일 경우에만  동일 CHIP NO 설정값을 동일하게 변경한다.
						if(chipNo.equals(((AppNewText)getValueAt(i,1)).getText().trim()) && !((String)recvData.get(i + 2)).equals("255")){
							((AppNewCombo)getValueAt(i,0)).setSelectedValue(Integer.parseInt(curValue));
							recvData.set(i + 2, curValue);
						}

					}
				}				
				m_recvData.set(idx, recvData);
				m_tbTable[idx].repaint();

				//이전값과 현재값이 같지 않으면 수정여부를 true로 변경한다.
				if(!m_bIsChanged && !preValue.equals(curValue)){
					m_bIsChanged = true;
				}
			}
			@Override
			public boolean isCellEditable(int row, int col){
				String value = (String)((ArrayList)m_recvData.get(idx)).get(row+2);
				if(col == 0 && !value.equals("255"))
					return true;
				else
					return false;
			}
		};

		m_tbModel[idx].setRowWidth(new int[]{60});
		m_tbModel[idx].setColWidth(new int[]{100,100});
		m_tbTable[idx] = new AppTable(m_tbModel[idx]);
		//프린트를 위한 temporary Table
		m_table = new AppTable(m_tbModel[idx]);
		setPrintableComponent(m_tbTable[idx]);

		//펌웨어 버전 272 이상이고 Chip No 필드 타입이 255일 경우 화면에서 Chip No 칼럼을 숨긴다.
		if(AppRunInfo.getRunVersion() >= 272 && m_pageInfo.getFieldType(m_pageInfo.getDataPosition(200)) == 0xFF)
		{
			m_tbTable[idx].setColHidden(1);
		}
	}

	/**
	 * 기본 버튼 이벤트를 처리한다.
	 * @param commandStr 발생 이벤트
	 */
	@Override
	public void actionToolButton(String commandStr){
		for(int i = 0; m_tbTable != null && i < m_tbTable.length; i++){
			if(m_tbTable[i] != null)
				m_tbTable[i].getTable().editingStopped(null);
		}
		actionPageToolButton(commandStr);
	}
}
