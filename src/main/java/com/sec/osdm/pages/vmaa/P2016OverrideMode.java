/*
 * Shows one combo box per port, each choosing a mode for that port, in a one-column table. The
 * constructor sets the page's message types and calls requestDownload. createPage then builds the
 * components and the table. createComponents makes a second download whose rows supply the mode
 * names, placed after a fixed "Scheduled" entry. setComponents sizes the port list from received
 * row 0 and selects each combo by the index stored there. Table edits write the new index back
 * into that same row and set m_bIsChanged.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P2016OverrideMode extends AppPage {
	// Page Component
	public AppTreeNode m_modeInfo = null;

	// Components
	private ArrayList m_modeData = new ArrayList();
	private byte[] m_reqData = new byte[4];
	private String[]	m_modeItem = null;
	
	private int m_portCount;

	/** 페이지 정보 입력을 위한 생성자**/
	public P2016OverrideMode(AppPageInfo pageInfo) {
		super();

		setPageInfo(pageInfo);

		m_pageInfo.setDownMsgType((byte) -47);
		m_pageInfo.setUpMsgType((byte) -14);
		m_pageInfo.setReqData(m_reqData);

		requestDownload();
	}

	/** 페이지 생성 **/
	public void createPage() {
		createComponents();
		createTable();
	}
	
	public void createComponents() {
		AppRequestInfo reqInfo = new AppRequestInfo("1034");
		reqInfo.setDownMsgType((byte) -48);
		
		byte[] reqData = new byte[1];
		reqData[0] = 0;
		reqInfo.setReqData(reqData);
		
		AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
		
		m_modeData = reqInfo.getRecvData();
		
		if (m_modeData != null && m_modeData.size() > 0) {
			// The array is one longer than the mode rows so index 0 can stay "Scheduled"; mode row
			// i becomes combo index i + 1, so 3 received rows give 4 items.
			m_modeItem = new String[m_modeData.size() + 1];
			m_modeItem[0] = "Scheduled";
			
			ArrayList itemList = new ArrayList();
			for (int i = 0; i < m_modeData.size(); i++) {
				itemList = (ArrayList) m_modeData.get(i);
				m_modeItem[i + 1] = (String) itemList.get(2);
			}
		}
		else {
			// With no mode rows received, the combo offers only "Scheduled".
			m_modeItem = new String[1];
			m_modeItem[0] = "Scheduled";
		}
		
		m_corner = new String[][] {{"Port"}};
		m_colTitle = new String[][] {{"Mode"}};
		
		setComponents();
	}
	
	private void setComponents() {
		ArrayList recvData = (ArrayList) m_recvData.get(0);

		int m_maxCnt;
		// This sets the minimum port count from the system type: 34 gives 6; 4, 52, 2 and 50 give
		// 20; any other gives 4.
		if (AppRunInfo.getSystem() == 34) m_maxCnt = 6;
		else if (AppRunInfo.getSystem() == 4 || AppRunInfo.getSystem() == 52 || AppRunInfo.getSystem() == 2 || AppRunInfo.getSystem() == 50) m_maxCnt = 20;
		else m_maxCnt = 4;

		m_portCount = m_maxCnt;
		// Fields after the minimum extend the count until the first "0" or the end of the row.
		// With a minimum of 4 and fields 4 and 5 holding "3" and "0", the count becomes 5.
		for (int i = m_maxCnt; i < recvData.size(); i++) {
			if (((String) recvData.get(i)).equals("0")) break;
			m_portCount++;
		}
		
		m_rowTitle = new String[m_portCount][1];
		
		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = "" + (i + 1);

			m_compCombo = new AppComboBox(m_modeItem);
			// Each stored field is the combo index as text; parseInt throws NumberFormatException
			// on non-numeric text.
			m_compCombo.setSelectedIndex(Integer.parseInt((String) recvData.get(i)));
			m_components.add(i, m_compCombo);
		}
	}

	/** 테이블 구성을 위한 메소드 **/
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				// The cell value is the row's combo box itself, whatever the column.
				return (AppComboBox) m_components.get(row);
			}

			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList) m_recvData.get(0);
				
				String preValue = (String) recvData.get(row);
				// The new value uses the same encoding setComponents reads, the selected index as
				// a decimal string.
				String curValue = "" + ((AppComboBox) aValue).getSelectedIndex();

				recvData.set(row, curValue);
				m_recvData.set(0, recvData);

				// The flag only ever turns on; reselecting the value already stored leaves it
				// unchanged.
				if (!m_bIsChanged && !preValue.equals(curValue)) {
					m_bIsChanged = true;
				}
			}
		};

		m_model.setRowWidth(new int[] { 80 });
		m_model.setColWidth(new int[] { 150 });
		m_table = new AppTable(m_model);
		m_contentPane.add(m_table, "Center");
	}

	/** 버튼 동작을 정의한 메소드 **/
	public void actionToolButton(String command) {
		actionPageToolButton(command);
	}

}
