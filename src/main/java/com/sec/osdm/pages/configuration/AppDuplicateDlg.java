/*
 * Resolves telephone numbers that clash between ports, given a list of "port;tel" duplicates and
 * the received rows. It either shows a modal table of the clashes with Change and Discard buttons
 * or, when a repeated run already chose apply-all, repeats the last choice without showing
 * anything. Change gives the new number to the target port and blanks it on other rows holding a
 * duplicated number, mirroring each edit in the port-to-number Hashtable. Because the dialog is
 * modal, the constructor blocks until it is hidden, and callers then read getConvertData and
 * getTelnumberList. The chosen command and the apply-all flag live in AppGlobal so later dialogs
 * can reuse them.
 */
package com.sec.osdm.pages.configuration;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppImages;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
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
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AppDuplicateDlg extends JDialog implements ActionListener {
	private JPanel m_panel = new JPanel();
	private AppLayout m_layout = null;
	private JButton[] m_button = new JButton[2];
	private AppTable m_table = null;
	private AppTableModel m_model = null;
	private ArrayList m_component = new ArrayList();
	private ArrayList m_duplData = null;
	private ArrayList m_recvData = null;
	/**
	 * Kept as a string so it can be compared directly with column 0 of each received row, which
	 * holds the port as a string.
	 */
	private String m_port = "";
	private String m_telNum = "";
	private Hashtable m_telList = null;
	private AppDuplicateDlg m_this = null;

	private JCheckBox m_applyAll = new JCheckBox(
			AppLang.getText("Apply all items"), false);

	public AppDuplicateDlg(ArrayList duplicateData, ArrayList recvData,
			int port, String tel, Hashtable telList) {
		super(AppGlobal.g_frmMain, AppLang.getText("Duplicate"), true);
		m_duplData = duplicateData;
		m_recvData = recvData;
		m_port = port + "";
		m_telNum = tel;
		m_this = this;
		m_telList = telList;
		// With apply-all set in a repeated run no dialog is built: a stored Change is replayed on
		// this data, and a stored Discard leaves the data and the Hashtable untouched.
		if (AppGlobal.g_bIsRepeat && AppGlobal.g_bIsApplyAll) {
			if (AppGlobal.g_applyAllEvent.equals("Change")) {
				changeForRepeat();
			}
		} else {
			initialDialog();
		}
	}

	private void changeForRepeat() {
		// Example: duplicates ["5;2001"], port 3, number 2001; the row whose port is "3" gets 2001
		// in column 3, the row with port "5" holding 2001 is blanked, and the Hashtable ends with
		// 3→2001 and 5→"".
		for (int i = 0; i < m_duplData.size(); i++) {
			String[] value = ((String) m_duplData.get(i)).split(";");
			for (int j = 0; j < m_recvData.size(); j++) {
				ArrayList alData = (ArrayList) m_recvData.get(j);
				// Column 0 is the port and column 3 the telephone number; the target port's row is
				// rewritten once per duplicate entry, each time with the same number.
				if (m_port.equals((String) alData.get(0))) {
					// Change for same port
					alData.set(3, m_telNum);
					m_recvData.set(j, alData);

					// Display telephone
					int port = Integer.parseInt(m_port);
					m_telList.remove(port);
					m_telList.put(port, m_telNum);
				} else {
					// Remove for same telephone
					if (value[1].equals((String) alData.get(3))) {
						alData.set(3, "");
						m_recvData.set(j, alData);

						// Display telephone
						int port = Integer.parseInt(value[0]);
						m_telList.remove(port);
						m_telList.put(port, "");
					}
				}
			}
		}
	}

	private void initialDialog() {
		m_panel.setLayout(new BorderLayout());
		m_layout = new AppLayout(m_panel, 1024, 768);
		createTable();
		JLabel lbDesc1 = new JLabel(AppLang.getText("Below data is(are) duplicated."));
		JLabel lbDesc2 = new JLabel(AppLang.getText("Do you want to change?"));
		m_button[0] = new JButton(AppLang.getText("Change"));
		m_button[1] = new JButton(AppLang.getText("Discard"));

		m_button[0].addActionListener(this);
		m_button[0].setActionCommand("Change");
		m_button[1].addActionListener(this);
		m_button[1].setActionCommand("Discard");
		m_applyAll.setActionCommand("ApplyAll");
		m_applyAll.addActionListener(this);

		m_layout.addComponent(lbDesc1, 10, 5, 200, 30);
		m_layout.addComponent(lbDesc2, 10, 23, 200, 30);
		m_layout.addComponent(m_table, 10, 60, 323, 360);
		m_layout.addComponent(m_button[0], 30, 430, 120, 25);
		m_layout.addComponent(m_button[1], 190, 430, 120, 25);
		m_layout.addComponent(m_applyAll, 20, 460, 120, 25);
		
		// The apply-all checkbox can only be ticked in a repeated run, since outside one no later
		// dialog would read the flag.
		if(AppGlobal.g_bIsRepeat == false) {
			m_applyAll.setEnabled(false);
		}

		AppGlobal.g_dialogList.add(this);

		setSize(new Dimension(350, 520));
		setResizable(false);
		setLocation(AppGlobal.getCenterPoint(this.getWidth(), this.getHeight()));

		setLayout(new BorderLayout());
		this.setIconImage(AppImages.Img_Logo);
		add(m_panel, BorderLayout.CENTER);

		// Closing by the window control disposes the dialog and pops the last entry of the global
		// dialog list, but sets no command, so the data stays as received.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_this.dispose();
				if (AppGlobal.g_dialogList.size() > 0) {
					AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				}
			}
		});
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// Modal, so this call returns only after a button or the close control hides the dialog.
		setVisible(true);
	}

	private void createTable() {
		// One row per duplicate with no row titles; the model ignores these arrays for content and
		// reads cells from m_component.
		String[][] strRowName = new String[m_duplData.size()][0];
		String[][] strColName = {{"Port No.", "Tel Number" }};
		String[][] strCorner = {{""}};

		for (int i = 0; i < m_duplData.size(); i++) {
			ArrayList compData = new ArrayList();
			String[] value = ((String) m_duplData.get(i)).split(";");
			AppNewText txtbox = new AppNewText();
			txtbox.setText(value[0]);
			compData.add(txtbox);

			txtbox = new AppNewText();
			txtbox.setText(value[1]);
			compData.add(txtbox);
			m_component.add(compData);
		}

		m_model = new AppTableModel(strRowName, strColName, strCorner) {
			public Object getValueAt(int row, int col) {
				return ((ArrayList) m_component.get(row)).get(col);
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_model.setRowHeaderHidden();
		m_model.setColWidth(new int[] { 150, 150 });
		m_table = new AppTable(m_model);
	}

	public ArrayList getConvertData() {
		return m_recvData;
	}

	public Hashtable getTelnumberList() {
		return m_telList;
	}

	/**
	 * ApplyAll only mirrors the checkbox into the global flag; any other command is stored for
	 * replay and hides the dialog, with Change first rewriting the data.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("ApplyAll")) {
			if (m_applyAll.isSelected()) {
				AppGlobal.g_bIsApplyAll = true;
			} else {
				AppGlobal.g_bIsApplyAll = false;
			}
		} else {
			AppGlobal.g_applyAllEvent = e.getActionCommand();
			if (command.equals("Change")) {
				changeForRepeat();
			}
			setVisible(false);
		}
	}
}
