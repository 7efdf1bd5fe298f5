/*
 * Splits the received records into alarm keys (first value "0") and status keys (any other value)
 * and shows each group in its own table on a tab. The group lists hold the same record objects as
 * m_recvData, so edits made through either table model change those records in place. On Save,
 * actionToolButton rebuilds m_recvData as all alarm records followed by all status records, then
 * passes the command to the page's common button handling. createTable reads the row titles and
 * component lists that createPage fills, so createPage must run first.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * 시스템의 알람 울리는 종류를 설정하는 페이지
 *
 */
public class P5801AlarmRing extends AppPage{

	/** Status Page Table*/
	private AppTable m_table1 = null;
	/** Status Page Table Model*/
	private AppTableModel m_model1 = null;
	/** 2개 테이블 화면 Tab*/
	private JTabbedPane m_tabMain = new JTabbedPane();
	/** Status Page Row이름*/
	private String[][] m_rowTitle1 = null;
	/** Status Page Column이름*/
	private String[][] m_colTitle1 = null;
	/** Status Page Cell Component*/
	private ArrayList m_components1 = new ArrayList();
	/** Alarm Data */
	private ArrayList m_alarmData = new ArrayList();
	/** Status Data */
	private ArrayList m_statusData = new ArrayList();
	/** NMS Level Name */
	private String[] m_nmsLevel ={"Critical","Major","Minor","Waring","Status"};


	/**
	 * Constructor
	 * @param pageInfo Page setting information
	 */
	public P5801AlarmRing(AppPageInfo pageInfo){
		super(pageInfo);
	}

	/**
	 * Alarm, Status로 데이터를 분리한다.
	 */
	@Override
	public void createPage(){
		m_colTitle1 = new String[][]{{"Alarm ID","Alarm Name","Save"}};
		m_alarmData.clear(); m_statusData.clear(); m_components1.clear(); m_tabMain.removeAll();	// a reload builds them again

		if(m_recvData == null || m_recvData.size() <= 0)
			return;

		ArrayList recvData = null;
		int m = 0;
		int n = 0;

		// Within each group, records keep the order in which they were received.
		for(int i = 0; i < m_recvData.size(); i++){
			recvData = (ArrayList)m_recvData.get(i);
			if(((String)recvData.get(0)).equals("0")){
				m_alarmData.add(m, recvData);
				m++;
			}else{
				m_statusData.add(n, recvData);
				n++;
			}
		}

		m_rowTitle = new String[m_alarmData.size()][1];
		m_rowTitle1 = new String[m_statusData.size()][1];
		ArrayList compData = null;
		String sValue = "";

		for(int i = 0; i < m_rowTitle.length; i++){
			recvData = (ArrayList)m_alarmData.get(i);
			// Each alarm row is titled with the record's second value.
			m_rowTitle[i][0] = (String)recvData.get(1);
			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++){
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
				// In column 3, a value above 2 gets a combo built from m_nmsLevel instead of the
				// page's usual component. isCellEditable separately locks column 3 when the
				// record's value at index 4 is above 2.
				if(j == 3 && Integer.parseInt(sValue) > 2 ){
					m_newCombo = new AppNewCombo(m_nmsLevel);
					m_newCombo.setSelectedValue(Integer.parseInt(sValue));
					compData.add(j, m_newCombo);
				}else{
					compData.add(j, createComponent(j, sValue));
				}
			}
			m_components.add(i, compData);
		}

		for(int i = 0; i < m_rowTitle1.length; i++){
			recvData = (ArrayList)m_statusData.get(i);
			m_rowTitle1[i][0] = (String)recvData.get(1);
			compData = new ArrayList();
			for(int j = 0; j < m_colTitle1[0].length; j++){
				// The status table has three columns. Its third column is backed by item 4 rather
				// than item 2, so both tables can share the page's item definitions.
				if(j == 2){
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(4));
					compData.add (j, createComponent(4, sValue));
				}else{
					sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
					compData.add (j, createComponent(j, sValue));
				}
			}
			m_components1.add(i, compData);
		}
		createTable();
	}

	/**
	 * Alarm, Status로 테이블을 나눈다.
	 */
	@Override
	public void createTable(){
		createTable1();
		createTable2();
		m_tabMain.addTab(AppLang.getText("Alarm Key"), m_table);
		// createTable2 has already registered m_table1 for printing, so when there are no status
		// records, the table must be removed from printing here as well as left off the tabs.
		if(m_rowTitle1.length != 0){
			m_tabMain.addTab(AppLang.getText("Status Key"), m_table1);
		}else{
			this.removePrintTable(m_table1);
		}
		m_tabMain.setSelectedIndex(AppGlobal.g_5801TabIndex);
		m_contentPane.add(m_tabMain,BorderLayout.CENTER);
	}

	/**
	 * Alarm Table
	 */
	 public void createTable1() {
		 m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner){
			@Override
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_alarmData.get(row);
				int pos =m_pageInfo.getDataPosition(col);
				recvData.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
				m_alarmData.set(row,recvData);
				// Rows 6 and 7 are kept as a pair: changing either row copies the combo selection
				// and the stored value to the other. Both rows must hold an AppNewCombo in the
				// edited column, or the cast fails.
				if(row == 6){
					((AppNewCombo)getValueAt(7, col)).setSelectedIndex(((AppNewCombo)aValue).getSelectedIndex());
					m_contentPane.repaint();
					ArrayList recvData_pair =(ArrayList) m_alarmData.get(7);
					recvData_pair.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
					m_alarmData.set(7, recvData_pair);
				}
				if(row == 7){
					((AppNewCombo)getValueAt(6, col)).setSelectedIndex(((AppNewCombo)aValue).getSelectedIndex());
					m_contentPane.repaint();
					ArrayList recvData_pair = (ArrayList)m_alarmData.get(6);
					recvData_pair.set(pos,setComponentValue(col, aValue, (String)recvData.get(pos)));
					m_alarmData.set(6,recvData_pair);
				}
			}
			@Override
			public boolean isCellEditable(int row, int col){
				ArrayList recvData = (ArrayList)m_alarmData.get(row);
				// Columns 0 and 1 are always read-only. Column 3 is locked when the record's value
				// at index 4 is above 2.
				if(col == 0 || col == 1|| (col == 3 && Integer.parseInt((String)recvData.get(4)) > 2))
					return false;
				else
					return true;
			}
		};
		 m_model.setRowWidth(new int[]{100});
		 m_model.setColWidth(new int[]{80,150,100,100});
		 m_table = new AppTable(m_model);
	 }

	 /**
	 * Status Table
	 */
	 public void createTable2() {

		 m_model1 = new AppTableModel(m_rowTitle1, m_colTitle1, m_corner){
			@Override
			public Object getValueAt(int row, int col){
				return ((ArrayList)m_components1.get(row)).get(col);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col){
				ArrayList recvData = (ArrayList)m_statusData.get(row);
				// Whichever column was edited, the value is written to item 4, the field behind
				// the Save column. Which columns can reach this method is decided by
				// getCellEnable.
				int pos =m_pageInfo.getDataPosition(4);
				recvData.set(pos,setComponentValue(4, aValue, (String)recvData.get(pos)));
				m_statusData.set(row,recvData);
			}
			@Override
			public boolean isCellEditable(int row, int col){
				return getCellEnable(col);
			}
		};
		m_model1.setRowWidth(new int[]{100});
		m_model1.setColWidth(new int[]{80,150,100});
		m_table1 = new AppTable(m_model1);
		setPrintableComponent(m_table1);
	 }


	 /**
	  * 버튼이벤트
	 * @param commandStr 이벤트 발생 컴포넌트 ID
	 */
	@Override
	 public void actionToolButton(String commandStr){
		// Pending cell edits are committed first, so Save copies the latest values. When
		// createPage returned early on empty data, m_table is null and this step is skipped.
		if(m_table != null){
			m_table.getTable().editingStopped(null);
			m_table1.getTable().editingStopped(null);
		}

		// Alarm records are written before status records, so if the groups arrived interleaved,
		// the saved order differs from the received order.
		if(commandStr.equals("Save")){
			m_recvData.clear();
			for(int i= 0; i < m_alarmData.size(); i++){
				m_recvData.add(m_alarmData.get(i));
			}

			for(int i= 0; i < m_statusData.size(); i++){
				m_recvData.add(m_statusData.get(i));
			}
		}

		actionPageToolButton(commandStr);
	 }
}
