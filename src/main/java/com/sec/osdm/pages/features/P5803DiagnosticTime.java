/*
 * Edits the self-diagnostic schedule held in the first received record, using two stacked tables.
 * The general table has one value per row; the days table has an hour cell and a minute cell for
 * each of seven days. createPage fills both component lists, then createTable builds both models
 * and places the general table above the days table. Both models write edits straight back into
 * the same record.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

/**
 * 자가진단을 실행할 시간을 요일별로 설정하는 페이지
 *
 */
public class P5803DiagnosticTime extends AppPage{

	/** Days화면 Table*/
	private AppTable m_table1 = null;
	/** Days Table Model*/
	private AppTableModel m_model1 = null;
	/** Days Page Row이름*/
	private String[][] m_rowTitle1 = null;
	/** Days Page Column이름*/
	private String[][] m_colTitle1 = null;
	/** Days Table Corner*/
	private String[][] m_corner1 = null;
	/** Days Page Cell Component*/
	private ArrayList m_components1 = new ArrayList();

	/**
	 * Constructor
	 * @param pageInfo Page 설정정보 객체
	 */
	public P5803DiagnosticTime(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	/**
	 * PageInfo와 데이터를 이용하여 Page 생성
	 */
	@Override
	public void createPage(){
		m_components1.clear();	// a reload builds the list again
		m_corner1 = new String[][]{{"Item",""}};
		m_colTitle1 = new String[][]{{"Hour","Min"}};
		m_rowTitle1 = new String[][]{{"Diagnostic Time","SUN"},{"","MON"},{"","TUE"},{"","WED"},{"","THD"},{"","FRI"},{"","SAT"}};

		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = (ArrayList)m_recvData.get(0);
		ArrayList compData = null;
		String sValue = "";

		// The general table reads items from 0 up to its row count and stores one component per
		// row.
		for(int i = 0; i < m_rowTitle.length; i++){
			sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
			m_components.add(i, createComponent(i, sValue));
		}

		for(int i = 0; i < m_rowTitle1.length; i++){
			compData = new ArrayList();
			for(int j = 0; j < m_colTitle1[0].length; j++){
				// Day items start at 9, two per day, hour then minute. For example, the TUE (row
				// 2) minute is item 2*2+1+9 = 14.
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i * 2 + j + 9));
				compData.add(j, createComponent(i * 2 + j + 9, sValue));
			}
			m_components1.add(i, compData);
		}
		createTable();
	}


	/**
	 * 기본 항목 Table, Days Table 생성
	 */
	@Override
	public void createTable(){
		createTable1();
		createTable2();
		// The height is fixed to one 22-pixel line per row plus the header, which leaves the
		// centre region to the days table.
		m_table.setPreferredSize(new Dimension(600,(m_model.getRowHdrRowCount() + 1) * 22));
		m_contentPane.add(m_table,BorderLayout.NORTH);
		m_contentPane.add(m_table1,BorderLayout.CENTER);
	}

	/**
	 * 기본 항목 Table 생성
	 */
	private void createTable1(){
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			@Override
			public Object getValueAt(int row, int col){
				// Returns the row's single component whatever the column, matching how createPage
				// stores one component per row.
				return m_components.get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// Only the row selects the item, so an edit in any column writes the same field.
				int pos = m_pageInfo.getDataPosition(row);
				recvData.set(pos,setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
		};
		m_model.setRowWidth(new int[]{100,180});
		m_model.setColWidth(new int[]{80});
		m_model.setCornerHeaderColSpan(0, 0, 2);
		m_model.setRowHeaderRowSpan(0, 0, 9);
		m_table = new AppTable(m_model);
	}


	/**
	 * Days Table 생성
	 */
	private void createTable2(){
		m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1){
			@Override
			public Object getValueAt(int row, int col){
				return ((ArrayList)m_components1.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				// Uses the same formula as createPage, so the edit lands on the item this cell was
				// read from.
				int pos = m_pageInfo.getDataPosition(row * 2 + col + 9);
				recvData.set(pos,setComponentValue(row * 2 + col + 9, aValue, (String)recvData.get(pos)));
				m_recvData.set(0, recvData);
			}
		};
		m_model1.setRowWidth(new int[]{100,180});
		m_model1.setColWidth(new int[]{80,80});
		m_model1.setCornerHeaderColSpan(0, 0, 2);
		// Makes the "Diagnostic Time" header cell span all seven day rows.
		m_model1.setRowHeaderRowSpan(0, 0, 7);
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}

	/**
	 * 기본 버튼 이벤트를 처리한다.
	 * @param commandStr 발생 이벤트
	 */
	@Override
	public void actionToolButton(String commandStr){
		// Commits pending edits before the toolbar action. m_table is null only when createPage
		// returned early on empty data.
		if(m_table != null){
			m_table.getTable().editingStopped(null);
			m_table1.getTable().editingStopped(null);
		}
		actionPageToolButton(commandStr);
	}
}
