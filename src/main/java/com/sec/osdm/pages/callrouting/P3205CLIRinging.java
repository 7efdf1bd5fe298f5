/*
 * Shows the CLI ringing entries as a table with one row per entry. The received rows are padded
 * with blank entries up to a maximum count read from the response header. Emptying an entry's CLI
 * number clears the rest of that row. A number that another row already uses opens a modal dialog
 * listing those rows. Overwrite clears their numbers, while Cancel or closing the dialog clears
 * the edited row's number. Edits write straight into m_recvData, which the shared page action then
 * uses.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * CLI Ringing 프로그래밍 하기 위한 메뉴창 <br>
 *
 */
public class P3205CLIRinging extends AppPage {
	private int			m_recvCount	= 0;		// 전송받은 데이타 갯수

	/**
	 *
	 * CLI Ringing 의 정보 Table을 생성하기 위한 페이지 생성자 <br>
	 *
	 *   * @see com.sec.osdm.pages.AppPageInfo
	 *
	 * @param info
	 */
	public P3205CLIRinging(AppPageInfo info) {
		super(info);
	}

	/**
	 *
	 * 페이지를 생성 <br>
	 *
	 */
	public void createPage() {
		// The maximum entry count is read as a short from offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);

		m_recvCount = 0;
		if (m_recvData != null && m_recvData.size() > 0) {
			m_recvCount = m_recvData.size();
		}

		// Padding runs before the rows are built: with 5 received entries and a maximum of 20,
		// entries 6 to 20 are appended blank.
		setInitData();
		// Components 지정
		ArrayList tempData = new ArrayList();
		ArrayList c = null;
		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for (int i = 0; i < m_rowTitle.length; i++) {
			m_rowTitle[i][0] = (i + 1) + "";
			tempData = (ArrayList) m_recvData.get(i);

			c = new ArrayList();

			for (int col = 0; col < m_colTitle[0].length; col++) {
				// Unlike the MSN page, every row has its own list, so the column alone selects the
				// field.
				sValue = (String) tempData.get(m_pageInfo.getDataPosition(col));

				c.add(col, createComponent(col, sValue));
			}

			m_components.add(i, c);
		}

		createTable();
	}

	/**
	 *
	 * 초기화 <br>
	 *
	 */
	public void setInitData() {
		ArrayList tempData = null;

		for (int i = m_recvCount; i < m_maxEntry; i++) {
			tempData = new ArrayList();
			// Field 0 holds the entry number and fields 1 to 13 start empty.
			tempData.add(0, (i + 1) + "");

			for (int p = 1; p < 14; p++) {
				tempData.add(p, "");
			}

			m_recvData.add(i, tempData);
		}
	}

	public void createTable() {
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object value, int row, int col) {
				ArrayList tempData = (ArrayList) m_recvData.get(row);

				int pos = m_pageInfo.getDataPosition(col);

				Object obj = null;
				//	CLI Number가 NULL이면 초기화 시킨다
				if (col == 0) {
					// Column 0 holds a text component, so the new value is read as text.
					String value1 = ((AppNewText) value).getText();

					if (value1.equals("")) {
						// Walks the columns after the number, resets combos to their first item
						// and texts to empty, and stores each through setComponentValue at pos
						// plus the offset, which assumes those fields follow the number's position
						// in order.
						for (int i = 0; i < m_model.getColHdrColCount() - 1; i++) {
							if (!(getValueAt(row, i + 1) instanceof AppNewText)) {
								obj = (AppNewCombo) getValueAt(row, i + 1);
								((AppNewCombo) obj).setSelectedIndex(0);
							} else {
								obj = (AppNewText) getValueAt(row, i + 1);
								((AppNewText) obj).setText("");
							}

							tempData.set(pos + (i + 1), setComponentValue(col + (i + 1), obj, (String) tempData.get(pos + (i + 1))));
						}
					} else {
						// The new number is stored below whatever the dialog decides.
						checkDuplicate(value1, row);
					}
				}

				tempData.set(pos, setComponentValue(col, value, (String) tempData.get(pos)));
				m_recvData.set(row, tempData);
			}

			public boolean isCellEditable(int row, int col) {
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}
	/**
	 *
	 * 중복여부 체크 <br>
	 *
	 * @param value 변경값
	 * @param row 변경한 행
	 * @return 동일이 있다면 true, 없다면 false
	 */
	private boolean checkDuplicate(String value, int row) {
		// Compares the text in column 0 of every other row, skipping empty ones, and collects the
		// matching rows' component lists with their zero-based indices.
		ArrayList duplicate = new ArrayList();
		ArrayList entryNumber = new ArrayList();

		if (value == null || value.equals("")) {
			return false;
		}

		for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
			String s = ((AppNewText) m_model.getValueAt(i, 0)).getText();

			if (s.equals("")) {
				continue;
			}

			if (row != i) {
				if (value.equals(s)) {
					duplicate.add(m_components.get(i));
					entryNumber.add(i);
				}
			}
		}

		// The dialog is modal, so this call returns only after the user has chosen.
		if (duplicate.size() > 0) {
			new duplicateDlg(duplicate, entryNumber, row);
			return true;
		}

		return false;
	}

	class duplicateDlg extends JDialog implements ActionListener {
		private JPanel			m_panel		= new JPanel();

		private AppLayout		m_layout	= null;

		private JButton[]		m_button	= new JButton[2];
		private AppTable		m_table1	= null;
		private AppTableModel	m_model1	= null;

		private ArrayList		m_duplData	= null;
		/**
		 * Zero-based row indices, shown to the user plus one.
		 */
		private ArrayList		m_entryNum	= null;				// overwrite를 하기 위한 순번

		private int				m_row		= 0;
		private duplicateDlg m_this		= null;

		/**
		 *
		 * CLI 가 중복되는 행이 있다고 Dialog창을 열기 위한 생성자 <br>
		 *
		 * @param duplicateData 중복되는 데이터의 설정값
		 * @param entryNumber 중복되는 데이터의 Entry 번호
		 * @param row 변경한 행
		 */
		public duplicateDlg(ArrayList duplicateData, ArrayList entryNumber, int row) {
			// Modal dialog owned by the main frame, so the main window is blocked until it closes.
			super(AppGlobal.g_frmMain, AppLang.getText("Duplicate"), true);

			m_duplData = duplicateData;
			m_entryNum = entryNumber;
			m_row = row;
			m_this = this;

			initialDialog();
		}

		private void initialDialog() {
			m_panel.setLayout(new BorderLayout());
			m_layout = new AppLayout(m_panel, 1024, 768);

			// create components
			createTable();

			JLabel lbDesc1 = new JLabel(AppLang.getText("The Below data is(are) duplicated."));
			JLabel lbDesc2 = new JLabel(AppLang.getText("Do you want to overwrite?"));

			m_button[0] = new JButton(AppLang.getText("Overwrite"));
			m_button[1] = new JButton(AppLang.getText("Cancel"));
			m_button[0].addActionListener(this);
			m_button[0].setActionCommand("Overwrite");
			m_button[1].addActionListener(this);
			m_button[1].setActionCommand("Cancel");

			// layout
			m_layout.addComponent(lbDesc1, 10, 5, 200, 30);
			m_layout.addComponent(lbDesc2, 10, 23, 200, 30);
			m_layout.addComponent(m_table1, 10, 60, 307, 120);
			m_layout.addComponent(m_button[0], 40, 200, 110, 25);
			m_layout.addComponent(m_button[1], 175, 200, 110, 25);

			// Registered in the global dialog list; the window-closing handler removes the last
			// entry again.
			AppGlobal.g_dialogList.add(this);
			setSize(new Dimension(330, 280));
			setResizable(false);
			setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));
			setLayout(new BorderLayout());
			setIconImage(AppImages.Img_Logo);
			add(m_panel, BorderLayout.CENTER);

			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					// Closing the window acts like Cancel: the edited number is emptied through
					// the main model, whose column 0 rule also clears the rest of that row.
					AppNewText txt = (AppNewText) m_model.getValueAt(m_row, 0);
					txt.setText("");
					m_model.setValueAt(txt, m_row, 0);
					m_table.repaint();
					m_this.dispose();

					if (AppGlobal.g_dialogList.size() > 0) {
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
					}
				}
			});

			setDefaultCloseOperation(HIDE_ON_CLOSE);
			// Being modal, this blocks until the dialog is disposed, so the constructor returns
			// only after a choice.
			setVisible(true);
		}

		private void createTable() {
			String[][] strRowName = new String[m_duplData.size()][1];
			String[][] strColName = { { "CLI Number" } };
			String[][] strCorner = { { "Entry Number" } };

			for (int i = 0; i < m_entryNum.size(); i++) {
				// Row headers show one-based entry numbers, e.g. row index 4 shows "5".
				strRowName[i][0] = (((Integer) m_entryNum.get(i)).intValue() + 1) + "";
			}

			m_model1 = new AppTableModel(strRowName, strColName, strCorner) {
				public Object getValueAt(int row, int col) {
					// Column 0 of each stored component list is the same number component that the
					// main table shows.
					return ((ArrayList) m_duplData.get(row)).get(col);
				}

				public boolean isCellEditable(int row, int col) {
					return false;
				}
			};
			m_model1.setColWidth(new int[] { 150 });
			m_model1.setRowWidth(new int[] { 150 });
			m_table1 = new AppTable(m_model1);
		}

		public void actionPerformed(ActionEvent ae) {
			String cmd = ae.getActionCommand();

			if (cmd.equals("Overwrite")) {
				for (int i = 0; i < m_entryNum.size(); i++) {
					// Overwrite empties each duplicate row's number through the main model, which
					// also resets those rows' other fields; the edited row keeps its new number.
					AppNewText txt = (AppNewText) m_model.getValueAt(((Integer) m_entryNum.get(i)).intValue(), 0);
					txt.setText("");
					m_model.setValueAt(txt, ((Integer) m_entryNum.get(i)).intValue(), 0);
					m_table.repaint();
				}
			} else {
				AppNewText txt = (AppNewText) m_model.getValueAt(m_row, 0);
				txt.setText("");
				m_model.setValueAt(txt, m_row, 0);
				m_table.repaint();
			}

			m_this.dispose();
		}
	}

	public void actionToolButton(String command) {
		// No Save preparation is needed because edits already sit in m_recvData.
		actionPageToolButton(command);
	}
}
