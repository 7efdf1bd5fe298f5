/*
 * Edits MGI options held in the first received record as a single-column table, with one row per
 * option. Each row maps to a data position in that record. Rows 35 and 43 use fixed-value combo
 * boxes, and the others use the page's standard components. Changing row 32 sets a restart flag,
 * and Save then asks for confirmation before the system is flagged for restart.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P5216MGIOptions extends AppPage {

	/**
	 * Set when the row 32 value changes during an edit; cleared after the Save prompt.
	 */
	private boolean m_bIsRestart = false;

	public P5216MGIOptions(AppPageInfo info) {
		super(info);
	}

	@Override
	public void createPage() {
		if (m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData = (ArrayList)m_recvData.get(0);
			String sValue = "";

			for (int i = 0 ; i < m_rowTitle.length ; i++) {
				if (m_pageInfo.getDataPosition(i) < recvData.size())
					sValue = (String) recvData.get(m_pageInfo.getDataPosition(i));
				else
					sValue = "";

				// Row 35: combo items 8 ~ 128 in steps of 8
				if (i == 35) {
					String[] item = new String[16];
					int k = 8;
					for (int j = 0 ; j < item.length; j++) {
						item[j] = k + ":" + k;
						k = k + 8;
					}
					m_newCombo = new AppNewCombo(item);
					// Integer.parseInt requires the stored value to be a decimal integer.
					m_newCombo.setSelectedValue(Integer.parseInt(sValue));

					m_components.add(i, m_newCombo);
				}
				// Row 43: values 15 ~ 50 shown as 150 ~ 500
				else if (i == 43) {
					String[] item = new String[36];
					for (int j = 0 ; j < 36 ; j++) {
						// The item string pairs the stored number with ten times its value; for
						// example, j = 5 gives "20:200".
						item[j] = (15 + j) + ":" + (150 + (j * 10));
					}
					m_newCombo = new AppNewCombo(item);
					m_newCombo.setSelectedValue(Integer.parseInt(sValue));

					m_components.add(i, m_newCombo);
				}
				else
					m_components.add(i, createComponent(i, sValue));
			}
			createTable();
		}
	}

	@Override
	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			@Override
			public Object getValueAt(int row, int col) {
				// Options run down the rows, so the column index is ignored and each row holds one
				// component.
				return m_components.get(row);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList recvData = (ArrayList)m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				while (recvData.size() <= pos) recvData.add("");
				// The old value is read before the write so that the row 32 check can compare
				// against it.
				String oldValue = (String)recvData.get(pos);
				String curValue = setComponentValue(row, aValue, oldValue);
				recvData.set(pos, curValue);
				m_recvData.set(0, recvData);

				// 'Dual-Filter EC'의 설정값이 변경될 경우 Reboot에 대한 처리
				if (row == 32) {
					if (!curValue.equals(oldValue))
						m_bIsRestart = true;
				}
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				// Data position 18 is read-only
				if (m_pageInfo.getDataPosition(row) == 18) 
					return false;
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
	}

	@Override
	public void actionToolButton(String command) {
		// The prompt appears only for Save with a pending row 32 change in run mode 2. All other
		// cases pass straight through to the shared action.
		if (command.equals("Save") && m_bIsRestart && AppRunInfo.getRunMode() == 2) {
			if (JOptionPane.showConfirmDialog(null, AppLang.getText("[Dual-Filter EC] is changed.\n") + 
					AppLang.getText("System needs to restart. Do you want to continue?"), AppLang.getText("Confirm"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				// The save runs only after a yes answer.
				AppGlobal.g_bIsRestart = true;
				actionPageToolButton(command);
			}

			// Both flags are cleared after either answer, so a no answer drops the pending save
			// without a further prompt.
			m_bIsChanged = false;		
			m_bIsRestart = false;
		}
		else
			actionPageToolButton(command);
	}
}
