/*
 * Builds the edit dialog for one VMAA list block. It requests block "1024" data for the given
 * serial and loads the first received record into text boxes and combo boxes. These are shown in
 * four tables on the General and List Member tabs, with call director tables on a third tab. Each
 * table model hands out those components as cells, and edits are written back into the shared
 * record list `data` at fixed indexes, setting m_bIsChanged only when a value differs. Double
 * clicks open block pickers that fill the extension, Mclass and member slots, and Delete clears
 * member slots; createComponents must run before createTable, since the models return the
 * components it builds.
 */
package com.sec.osdm.pages.vmaa.openblock;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppPasswordTextBox;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * 
 * VMAA List OpenBlock 설정 Dialog
 *
 */
@SuppressWarnings({ "serial", "rawtypes" })
public class P1024ListBlock extends AppBlockListDetailDlg{
	// General tab text boxes for group, label name, number, extension label and Mclass label,
	// loaded from record indexes 1, 2, 3, 6 and 9.
	private AppTextBox[] m_tfTB0 = new AppTextBox[5];
	private AppComboBox m_cbTB0 = null;

	private AppTextBox m_tfTB1 = null;
	// The first five combos are bound to record indexes 33 to 37 and the sixth to index 40.
	private AppComboBox[] m_cbTB1 = new AppComboBox[6];
	private AppPasswordTextBox m_pwtfTB1 = null;

	private AppTextBox[] m_tfTB2 = new AppTextBox[2];

	// Member label boxes for column 1 of each of the 16 rows; m_tfTB3B and m_tfTB3C hold columns 2
	// and 3.
	private AppTextBox[] m_tfTB3A = new AppTextBox[16];
	private AppTextBox[] m_tfTB3B = new AppTextBox[16];
	private AppTextBox[] m_tfTB3C = new AppTextBox[16];

	private AppCallDirector m_extTable = null;
	// Call director request: the four serial bytes followed by a zero byte.
	private byte[] m_extReq = new byte[5];

	// Single listener instances let setMouseListener remove and re-add the same object.
	private TableListener m_listener = new TableListener();
	private TableKeyListener m_Keylistener = new TableKeyListener();

	public void createPage(String serial, ArrayList data){
		m_curSerial = serial;

		m_alBlkAllData = data;

		setReqDataInfo();

		requestData(0,3);

		setToolBarButton(data);
		add(getToolBar(), BorderLayout.SOUTH);
		
		setVisible(true);
	}

	public void setReqDataInfo() {
		m_reqDataList = new AppRequestInfo[1];

		m_reqDataList[0] = new AppRequestInfo("1024");

		m_reqDataList[0].setDownMsgType((byte) 0xd1);
		m_reqDataList[0].setUpMsgType((byte) 0xf2);

		// The serial string is parsed as an int into the first four bytes of m_ReqSerial, which is
		// the request payload and is later copied into m_extReq.
		AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));

		m_reqDataList[0].setReqData(m_ReqSerial);

		// The call director helper is created here, so it exists before createComponents uses it.
		m_extTable = new  AppCallDirector("1026", this);
	}

	@SuppressWarnings("unchecked")
	public void createComponents() {
		// Every index used below refers to this record list, the first element of request 0's
		// received data.
		data = (ArrayList) m_reqDataList[0].getRecvData().get(0);

		m_tfTB0[0] = new AppTextBox(9,2);
		m_tfTB0[1] = new AppTextBox(25,16);
		m_tfTB0[2] = new AppTextBox(12,16);
		m_tfTB0[3] = new AppTextBox(25,16);
		m_tfTB0[4] = new AppTextBox(25,16);

		m_tfTB0[0].setText((String)data.get(1));
		m_tfTB0[1].setText((String)data.get(2));
		m_tfTB0[2].setText((String)data.get(3));
		m_tfTB0[3].setText((String)data.get(6));
		m_tfTB0[4].setText((String)data.get(9));

		// Counts language names in indexes 10 to 20, stopping at the first empty one; names at 10,
		// 11 and 12 with 13 empty give count 3, even if later slots are filled.
		int count = 0;
		for(int i=0;i<11;i++){
			String tmp = (String)data.get(10+i);

			if(tmp.equals("")){
				break;
			}else{
				count++;
			}

		}

		String[] cbData = new String[count];
		for(int i=0; i<cbData.length; i++){
			// Each item is "number:name" from indexes 21+i and 10+i; data 21 = "03" and data 10 =
			// "English" give "3:English", because parseInt drops the leading zero.
			cbData[i] = Integer.parseInt((String)data.get(21+i)) + ":" + (String)data.get(10+i);
		}

		m_cbTB0 = new AppComboBox(cbData);
		// Index 32 holds the selected position within these items, not the language number.
		m_cbTB0.setSelectedIndex(Integer.parseInt((String)data.get(32)));

		m_pwtfTB1 = new AppPasswordTextBox(9,8);
		m_tfTB1 = new AppTextBox(9,3,0,999);
		m_pwtfTB1.setText((String)data.get(38));
		m_tfTB1.setText((String)data.get(39));

		for(int i=0;i<5;i++){
			m_cbTB1[i] = new AppComboBox(107);
			m_cbTB1[i].setSelectedIndex(Integer.parseInt((String)data.get(33+i)));
		}

		m_cbTB1[5] = new AppComboBox(107);
		m_cbTB1[5].setSelectedIndex(Integer.parseInt((String)data.get(40)));

		m_tfTB2[0] = new AppTextBox(0, 30);		// RO...
		m_tfTB2[1] = new AppTextBox(0, 30);		// RO...

		// The Activity values are read-only: the range from indexes 41 and 42, and the count from
		// index 43.
		m_tfTB2[0].setText(" " +(String)data.get(41) + " ~ " + (String)data.get(42));
		m_tfTB2[1].setText(" " +(String)data.get(43));

		int i = 0;
		int j = 0;

		// Each member row spans nine record slots starting at 44+9i, holding serial, group and
		// label for columns 1, 2 and 3. Only the labels are shown, at 46+9i, 49+9i and 52+9i; for
		// row 1 these are 55, 58 and 61.
		while(i< m_tfTB3A.length){
			m_tfTB3A[i] = new AppTextBox(25,16);
			m_tfTB3B[i] = new AppTextBox(25,16);
			m_tfTB3C[i] = new AppTextBox(25,16);

			m_tfTB3A[i].setText((String)data.get(46 + j));
			m_tfTB3B[i].setText((String)data.get(46 + j + 3));
			m_tfTB3C[i].setText((String)data.get(46 + j + 6));
			
			i++;
			j += 9;
		}

		// Mode data is fetched only once per call director object.
		if(m_extTable.m_modBlockInfo == null){
			m_extTable.getModeData();
		}

		m_extReq[0] = m_ReqSerial[0];
		m_extReq[1] = m_ReqSerial[1];
		m_extReq[2] = m_ReqSerial[2];
		m_extReq[3] = m_ReqSerial[3];

		m_extReq[4] = 0;
		
		// The serial must be set before call data is fetched, and the data must be present before
		// the components are built from it.
		m_extTable.setSerialNum(m_extReq);
		m_extTable.getCallData();
		m_extTable.createComponent();
	}

	@SuppressWarnings("unchecked")
	public void createTable() {
		m_model = new AppTableModel[4];
		m_table = new AppTable[4];

		m_rowTitle.add(new String[][] {{"VMS Group"}, {"Label Name"}, {"Number"}, {"Extension"}, {"Mclass"}, {"Language"}});
		m_rowTitle.add(new String[][] {{"Send broadcast MSG allowed", ""}, {"Extended prompting enabled", ""}, 
										{"Directory", "Public"}, {"", "User"}, {"Mailbox greeting allowed", ""}, 
										{"Subscriber password", ""}, {"Retention days remaining",""}, 
										{"Delete all unheard copies of a message when played by the first user", ""}});
		m_rowTitle.add(new String[][] {{"From ~ To"}, {"Msgs distributed"}});
		m_rowTitle.add(new String[][] {{"1"}, {"2"}, {"3"}, {"4"}, {"5"}, {"6"}, {"7"}, {"8"}, {"9"}, {"10"}, {"11"}, {"12"}, {"13"}, {"14"}, {"15"}, {"16"}});


		m_colTitle.add(new String[][] {{"General"}});
		m_colTitle.add(new String[][] {{"List Controls"}});
		m_colTitle.add(new String[][] {{"Activity"}});
		m_colTitle.add(new String[][] {{"List Members", "", ""}, {"1", "2", "3"}});

		m_model[0] = new AppTableModel((String[][]) m_rowTitle.get(0), (String[][]) m_colTitle.get(0), "") {
			public Object getValueAt(int row, int col)	{
				if ( row  != 5 )	return m_tfTB0[row];
				else				return m_cbTB0;
			}

			// Only rows 1, 2 and 5 map to record indexes; any other row leaves both strings empty,
			// so nothing is written.
			public void setValueAt(Object value, int row, int col) {
				String preValue = "";
				String curValue = "";
				int idx = 0;
				
				switch(row){
					case 1:
						idx = 2;
						preValue = (String)data.get(idx);
						curValue = m_tfTB0[1].getText();
						break;

					case 2:
						idx = 3;
						preValue = (String)data.get(idx);
						curValue = m_tfTB0[2].getText();
						break;

					case 5:
						idx = 32;
						preValue = (String)data.get(idx);
						curValue = m_cbTB0.getSelectedIndex() + "";
						break;
				}
				
				// The value is written and the dialog marked changed only when the edit actually
				// altered it, so leaving a cell untouched does not flag the block.
				if(!preValue.equals(curValue)) {
					m_bIsChanged = true;
					data.set(idx, curValue);
				}
			}

			public boolean isCellEditable(int row, int col) {
				if ( row == 0 || row == 3 || row == 4 ) return false;
				else									return true;
			}
		};
		
		m_model[0].setRowWidth(new int[] { 260 });
		m_model[0].setColWidth(new int[] { 300 });

		m_model[1] = new AppTableModel((String[][]) m_rowTitle.get(1), (String[][]) m_colTitle.get(1), "") {
			public Object getValueAt(int row, int col) {
				switch(row)
				{
					case 0:	return m_cbTB1[0];
					case 1:	return m_cbTB1[1];
					case 2:	return m_cbTB1[2];
					case 3:	return m_cbTB1[3];
					case 4:	return m_cbTB1[4];
					case 5:	return m_pwtfTB1;
					case 6:	return m_tfTB1;
					case 7:	return m_cbTB1[5];
				}

				return null;
			}

			public void setValueAt(Object value, int row, int col) {
				// Row r maps to index 33+r: rows 0 to 4 are combo positions at 33 to 37, row 5 the
				// password at 38, row 6 the retention days at 39, and row 7 the combo position at
				// 40.
				String preValue = (String)data.get(33+row);
				String curValue = "";
				
				if(row <= 4) {
					curValue = m_cbTB1[row].getSelectedIndex()+"";
				}else if(row == 5) {
					curValue = m_pwtfTB1.getText();
				}else if(row == 6) {
					curValue = m_tfTB1.getText();
				}else if(row == 7) {
					curValue = m_cbTB1[5].getSelectedIndex()+"";
				}
				
				if(!preValue.equals(curValue)){
					m_bIsChanged = true;
					data.set(33+row, curValue);
				}

			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};


		// Single-title rows span both header columns, while the Directory title on row 2 spans
		// rows 2 and 3, whose second column reads Public and User.
		m_model[1].setRowHeaderColSpan(0,0,2);
		m_model[1].setRowHeaderColSpan(1,0,2);
		m_model[1].setRowHeaderRowSpan(2,0,2);
		m_model[1].setRowHeaderColSpan(4,0,2);
		m_model[1].setRowHeaderColSpan(5,0,2);
		m_model[1].setRowHeaderColSpan(6,0,2);
		m_model[1].setRowHeaderColSpan(7,0,2);

		m_model[1].setRowWidth(new int[] { 100, 460 });
		m_model[1].setColWidth(new int[] { 150 });

		m_model[2] = new AppTableModel((String[][]) m_rowTitle.get(2), (String[][]) m_colTitle.get(2), "") {
			public Object getValueAt(int row, int col) {
				return m_tfTB2[row];
			}

			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};

		m_model[2].setRowWidth(new int[] { 260 });
		m_model[2].setColWidth(new int[] { 300 });

		m_model[3] = new AppTableModel((String[][]) m_rowTitle.get(3), (String[][]) m_colTitle.get(3), "") {
			public Object getValueAt(int row, int col) {
				switch(col){
				case 0:
					return m_tfTB3A[row];
				case 1:
					return m_tfTB3B[row];
				case 2:
					return m_tfTB3C[row];
				}
				return null;
			}
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		// The "List Members" header spans all three member columns.
		m_model[3].setColHeaderColSpan(0,0,3);
		m_model[3].setRowWidth(new int[] { 30 });
		m_model[3].setColWidth(new int[] { 150, 150, 150});

		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		m_table[2] = new AppTable(m_model[2]);
		m_table[3] = new AppTable(m_model[3]);

		m_lmContent[0].addComponent(m_table[0], 5, 5, 782, 153);
		m_lmContent[0].addComponent(m_table[1], 5, 168, 782, 197);
		m_lmContent[0].addComponent(m_table[2], 5, 375, 782, 65);

		// The height is 17 × 23 = 391 pixels.
		m_lmContent[1].addComponent(m_table[3], 5, 5, 782, 17 * 23);

		m_extTable.createTable();

		// The two call director tables are stacked, with the 25-pixel table 1 above table 2.
		m_lmContent[2].addComponent(m_extTable.getTable(1), 5, 5, 782, 25);
		m_lmContent[2].addComponent(m_extTable.getTable(2), 5, 5 +  25, 782, 470);

		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General"));
		m_tabPanel.setAddTab(m_contentPane[1], AppLang.getText("List Member"));
		m_tabPanel.setAddTab(m_contentPane[2], AppLang.getText("Call Director"));
	}

	public void setTitleName() {
		// The title shows the current label name with surrounding spaces trimmed.
		setTitle(AppLang.getText("List Block") + " (" + m_tfTB0[1].getText().trim() + ")");
	}

	public void setToolButtonAction(ActionEvent e) {
		
	}

	public void saveCallDirector(String serialNum){
		m_extTable.setInfo(serialNum);
	}
	
	// The call director is refreshed before its listeners are set. Each listener is removed before
	// being added, so repeated calls leave exactly one registration per table.
	public void setMouseListener() {
		m_extTable.refreshTable();
		m_extTable.setMouseListener();
		
		m_table[0].getTable().removeMouseListener(m_listener);
		m_table[0].getTable().addMouseListener(m_listener);

		m_table[3].getTable().removeMouseListener(m_listener);
		m_table[3].getTable().addMouseListener(m_listener);
		m_table[3].getTable().removeKeyListener(m_Keylistener);
		m_table[3].getTable().addKeyListener(m_Keylistener);
	}
	
	// Reacts only to double clicks, choosing a picker by the selected tab and row.
	private class TableListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e) {
			if(e.getClickCount() >= 2){
				if(m_tabPanel.getSelectedIndex() == 0) {
					// Row 3 opens picker type 5 and fills indexes 4 to 6 (serial, group, label).
					// Row 4 opens type 4 and fills indexes 7 to 9.
					if(m_table[0].getTable().getSelectedRow() == 3) {
						AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 5);

						String label = popBlock.getLabelName();
							// An empty label means nothing was picked, so the record stays
							// untouched; the popup is disposed in either case.
							if(!label.equals("")){
							data.set(4, popBlock.getSerialNumber());
							data.set(5, popBlock.getGroupNumber());
							data.set(6, popBlock.getLabelName());

							m_tfTB0[3].setText(popBlock.getLabelName());
	
							m_bIsChanged = true;
						}

						popBlock.m_thisObject.dispose();

					}else if(m_table[0].getTable().getSelectedRow() == 4) {
						AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 4);
						
						String label = popBlock.getLabelName();
						if(!label.equals("")){
							data.set(7, popBlock.getSerialNumber());
							data.set(8, popBlock.getGroupNumber());
							data.set(9, popBlock.getLabelName());

							m_tfTB0[4].setText(popBlock.getLabelName());
	
							m_bIsChanged = true;
						}

						popBlock.m_thisObject.dispose();
					}

				}else if(m_tabPanel.getSelectedIndex() == 1) {
					// Any exception from the picker or the writes is printed, and the click is
					// otherwise ignored.
					try{
						int rowIndex = m_table[3].getTable().getSelectedRow();
						int colIndex = m_table[3].getTable().getSelectedColumn();

						AppPopUpBlockList popBlock = new AppPopUpBlockList(m_this, 1);

						String label = popBlock.getLabelName();
						if(!label.equals("")){

						// For row 2, column 1 the position is 44 + 18 + 3 = 65, so the serial goes
						// to 65, the group to 66 and the label to 67. This matches the label index
						// read in createComponents.
						int pos = 44 + (rowIndex*9);

						switch(colIndex){
						case 0:
							pos = 44 + (rowIndex*9);
							m_tfTB3A[rowIndex].setText((String)popBlock.getLabelName());
							break;
						case 1:
							pos = 44 + (rowIndex*9) + 3;
							m_tfTB3B[rowIndex].setText((String)popBlock.getLabelName());
							break;
						case 2:
							pos = 44 + (rowIndex*9) + 6;
							m_tfTB3C[rowIndex].setText((String)popBlock.getLabelName());
							break;
						}

						data.set(pos, popBlock.getSerialNumber());
						data.set(pos+1, popBlock.getGroupNumber());
						data.set(pos+2, popBlock.getLabelName());

							m_bIsChanged = true;
						}
							
						popBlock.m_thisObject.dispose();
					}
					catch(Exception exp){
						exp.printStackTrace();
					}
				}
			}
		}
	}

	// Handles key presses on the member table; only keyPressed does work.
	private class TableKeyListener implements KeyListener
	{
		public void keyTyped(KeyEvent e) {

		}
		/**
		 * The Delete key pressed on the member table clears every selected member cell and marks
		 * the block as changed. Other keys are ignored.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() != KeyEvent.VK_DELETE) return;

			int rowIndex = m_table[3].getTable().getSelectedRow();
			int colIndex = m_table[3].getTable().getSelectedColumn();

			int rowCount = m_table[3].getTable().getSelectedRowCount();
			int colCount = m_table[3].getTable().getSelectedColumnCount();

			int pos = 0;
			// Walks the rectangle from the first selected row and column over the selected counts,
			// treating the selection as contiguous.
			for (int i = rowIndex; i < rowIndex + rowCount; i++) {
				for (int j = colIndex; j < colIndex + colCount; j++) {
					// The slot layout matches the picker: for each cleared cell the three slots
					// from pos (serial, group, label) are emptied.
					pos = 44 + (i*9);

					switch(j){
					case 0:
						m_tfTB3A[i].setText("");
						break;
					case 1:
						m_tfTB3B[i].setText("");
						pos = 44 + (i*9) + 3;
						break;
					case 2:
						m_tfTB3C[i].setText("");
						pos = 44 + (i*9) + 6;
						break;
					}

					data.set(pos, "");
					data.set(pos+1, "");
					data.set(pos+2, "");

					m_bIsChanged = true;
				}
			}

		}
		public void keyReleased(KeyEvent e) {

		}
	}

	
}
