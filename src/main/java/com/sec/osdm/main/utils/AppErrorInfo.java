/*
 * Shows a read-only table of warnings taken from AppGlobal.g_errorData, a map from menu key to a
 * raw response buffer. setComponents splits each buffer into fixed-size records. For each record
 * it adds four text boxes (type, decoded index, hex code, description) to m_components, and the
 * owning menu's index to m_menuList at the same position. createComponents turns m_menuList into
 * row titles, and createTable builds a model that reads m_components and merges adjacent equal
 * titles.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppIOConst;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.utils.AppNumPlan;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * 에러 정보를 표시하는 대화상자
 */
public class AppErrorInfo extends AppDialog {
	private final int SIZE_WIDTH = 600;		// Dialog의 너비
	private final int SIZE_HEIGHT = 400;		// Dialog의 높이
	
	/**
	 * Element i is the row title for the table row whose cells come from element i of
	 * m_components.
	 */
	private ArrayList m_menuList = new ArrayList();
	private ArrayList m_compData = null;
	private AppTextBox m_compText = null;

	/**
	 * 에러 정보 다이얼로그 생성자
	 */
	public AppErrorInfo() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		createComponents();
		SwingUtilities.invokeLater(new Runnable() {
	        public void run() {
	        	openDialog("Warning Information", SIZE_WIDTH, SIZE_HEIGHT);
	        }
	    });
	}

	/**
	 * 패널과 컴포넌트를 생성하여 배치한다
	 */
	private void createComponents() {
		JButton btnClose = new JButton(AppLang.getText("Close"));
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				closeDialog();
			}
		});
		
		setComponents();
		m_corner = new String [][] {{"Menu"}};
		m_colTitle = new String[][] {{"Type", "Index", "ID", "Description"}};
		// Must follow setComponents, which fills m_menuList.
		m_rowTitle = new String[m_menuList.size()][1];
		
		for (int i=0; i < m_menuList.size(); i++) {
			m_rowTitle[i][0] = (String) m_menuList.get(i);
		}
		createTable();
		m_layout.addComponent(btnClose, 510, 5, 80, 20);
		m_layout.addComponent(m_table, 5, 30, 585, 330);
	}
	
	/**
	 * 에러가 발생한 목록을 생성한다
	 */
	private void setComponents() {
		Iterator it = null;
		AppTreeNode tnInfo = null;
		byte [] recvData = (byte[]) null;
		byte [] errData = (byte[]) null;
		int cnt = 0;
		String	sTemp = "";
		
		m_components.clear();
		m_menuList.clear();
		Vector vtTemp = new Vector<String>(AppGlobal.g_errorData.keySet());
		// Sorting the keys puts the records of one menu in adjacent rows, which the row-span merge
		// in createTable relies on.
		Collections.sort(vtTemp);
		it = vtTemp.iterator();
		while(it.hasNext()) {
			sTemp = (String)it.next();
			
			recvData = (byte [])AppGlobal.g_errorData.get(sTemp);
			if (recvData == null || recvData.length < 18)
				continue;
			
			// An 18-byte header comes before the records. It holds the record size as a short at
			// offset 6 and the message length as an int at offset 8. A buffer is skipped if its
			// length exceeds the bytes after the header or its record size is not positive; the
			// size check keeps the record loop advancing.
			int msgLen = AppFunctions.byte2int(recvData, 8);
			int rcdSize = AppFunctions.byte2short(recvData, 6);
			if (msgLen < 0 || msgLen > recvData.length - 18 || rcdSize <= 0)
				continue;
			
			tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(sTemp);
			
			errData = new byte[msgLen];
			System.arraycopy(recvData, 18, errData, 0, msgLen);
			String sType = "";
			String sIndex = "";
			// In each record, byte 0 is the warning code, byte 1 selects how the index is shown,
			// and the index starts at byte 2.
			for (int i=0; i < msgLen; i += rcdSize) {
				m_compData = new ArrayList();
				int iPort =  AppFunctions.byte2short(errData, i+2); 
				
				switch (errData[i + 1]) {
				case 0x01 : // 캐비넷-슬롯
					sType = AppLang.getText("Cabinet-Slot");
					// Cabinet and slot are zero-based, so bytes of 0 and 3 display as "C1-S4".
					sIndex = "C" + (errData[i + 2] + 1) + "-S"
							+ (errData[i + 3] + 1);
					break;
				case 0x02 : // 전화번호
					sType = AppLang.getText("Tel Number");
					sIndex = AppNumPlan.getTelNumber(iPort) + "(P: " + iPort
							+ ")";
					break;
				case 0x03 : // ENTRY 번호
					sType = AppLang.getText("Entry Number");
					sIndex = iPort + "";
					break;
				case 0x04 : // PORT 번호
					sType = AppLang.getText("Port Number");
					sIndex = iPort + "(T: " + AppNumPlan.getTelNumber(iPort) + ")";
					break;
				case 0x05 : // 그룹-순번
					sType = AppLang.getText("Group-Index");
					sIndex = "G: " + iPort + "-I: " + (errData[i + 4] + 1);
					break;
				case 0x06 : // MMC 번호
					sType = AppLang.getText("MMC Number");
					sIndex = AppFunctions.byte2str(errData, i + 2, 3);
					break;
				case 0x10 : // ENTRY 번호 (1 byte)
					sType = AppLang.getText("Entry Number");
					sIndex = errData[i + 2] + "";
					break;
				default :
					sType = AppLang.getText("Etc");
					sIndex = "";
				}
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(sType);
				m_compData.add(0, m_compText);
				m_compText = new AppTextBox(0, 0);
				m_compText.setText(sIndex);
				m_compData.add(1, m_compText);
				m_compText = new AppTextBox(0, 0);
				// %02x on a negative byte still yields two hex digits, so a code byte of -1 shows
				// as "0xFF".
				m_compText.setText("0x" + (String.format("%02x", errData[i])).toUpperCase());
				
				m_compData.add(2, m_compText);
				m_compText = new AppTextBox(0, 0);
				// The description is looked up by the same code byte that the ID column shows.
				m_compText.setText((String) AppIOConst.m_htError.get(errData[i]));
				m_compData.add(3, m_compText);
				m_components.add(cnt, m_compData);
				m_menuList.add(cnt, tnInfo.getIndex());
				cnt++;
			}
		}
	}
	
	/**
	 * 에러 내역 출력을 위한 테이블 모델을 생성한다
	 */
	private void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				ArrayList compData = (ArrayList)m_components.get(row);
				// Cells return the AppTextBox objects themselves, and isCellEditable keeps every
				// cell read-only.
				return (AppTextBox)compData.get(col);
		    }
			
			public boolean isCellEditable(int row, int col) {
		    	return false;
		    }
			
		};

		m_model.setRowWidth(new int[]{50});
		m_model.setColWidth(new int[]{100, 100, 50, 265});
		
		int cnt=1;
		// cnt counts the run of equal titles ending at row i-1, and the run is merged when the
		// title changes. For titles A, A, B: at i=1 cnt becomes 2, then at i=2 rows 0-1 are merged
		// and cnt resets to 1.
		for (int i=1; i<m_model.getRowHdrRowCount(); i++) {
			if (((String)m_model.getRowHdrName(i-1, 0)).equals((String)m_model.getRowHdrName(i, 0))) cnt++;
			else {
				m_model.setRowHeaderRowSpan(i-cnt, 0, cnt);
				cnt=1;
			}
		}
		// Merges the last run of equal titles, which the loop leaves open. A final run of one row
		// needs no span.
		if (cnt>1) m_model.setRowHeaderRowSpan(m_model.getRowHdrRowCount()-cnt, 0, cnt);
		m_table = new AppTable(m_model, 2);	
	}

	/**
	 * Dialog를 종료한다
	 */
	public void closeDialog() {
		// This override replaces the base closeDialog, so the upload handling there never runs for
		// this dialog. The next warning dialog starts from an empty map.
		AppGlobal.g_errorData.clear(); // 창을 닫을 때 에러 데이터를 비운다
		dispose();
	}
	
}
