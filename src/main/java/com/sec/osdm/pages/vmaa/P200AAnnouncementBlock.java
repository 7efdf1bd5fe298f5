/*
 * Shows one announcement block as a detail dialog. createPage stores the block's serial and list
 * data, builds a single request keyed by that serial, and asks for it. createComponents then
 * unpacks the first received record into six General text boxes, a description area and two
 * Activity boxes, and sends the group and number back out. createTable lays these out as two
 * tables around the description area. Table edits and key releases in the description write
 * changed values back into the shared record list data and raise m_bIsChanged, with the
 * description capped at 650 bytes.
 */
package com.sec.osdm.pages.vmaa;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppRequestInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;
import com.sec.osdm.pages.vmaa.openblock.AppBlockListDetailDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class P200AAnnouncementBlock extends AppBlockListDetailDlg implements KeyListener {
	
	/**
	 * Text boxes for the General table; box i shows record field i+1, so row i of the first table
	 * model maps to data index i+1.
	 */
	private AppTextBox[]     m_tfTB0         = new AppTextBox[6];
	/**
	 * Read-only Activity boxes: the combined From ~ To range at index 0, the access count at index
	 * 1.
	 */
	private AppTextBox[]     m_tfTB1         = new AppTextBox[2];	    
	private byte[]           m_extReq        = new byte[5];	    	
		
	JLabel label = new JLabel("  " + AppLang.getText("Description"));
	private   JTextArea m_txtArea     = null;
	private   JLabel    m_lbTotalByte = null;
	
	/**
	 * setReqDataInfo has to run first, because it builds m_reqDataList, and createComponents later
	 * reads the received record from its first entry.
	 */
	public void createPage(String serial, ArrayList data) {
		this.m_curSerial = serial;
		this.m_alBlkAllData = data;
		setReqDataInfo();
		requestData(0, 2);
		setToolBarButton(data);		
		add(getToolBar(), BorderLayout.SOUTH);
		setVisible(true);		
	}
	
    //interface send 
	/***** Format Construct *****/
	//             [1]     : VMS Group(1)
	//             [2..11] : Number(10)
	private void sendNumVStudio(){
		// Byte 0 stays zero, byte 1 carries the group and bytes 2 to 11 the number, following the
		// send layout above.
		byte[] m_reqData = new byte[12];
		// Integer.parseInt throws NumberFormatException when the group box is not numeric; the
		// cast keeps only the low 8 bits, so group 200 goes out as 0xC8.
		m_reqData[1] = (byte)Integer.parseInt(m_tfTB0[0].getText());
		AppFunctions.str2byte(m_reqData, 2, 10, m_tfTB0[1].getText());		
		AppRequestInfo reqInfo = new AppRequestInfo("200A");
		reqInfo.setDownMsgType((byte)0xC1);
		reqInfo.setReqData(m_reqData);
		AppComm.getInstance().requestDownload(reqInfo.getPageInfo());
	}

    public void setReqDataInfo() {
       	// request carries the serial index of the selected block
	   	m_reqDataList = new AppRequestInfo[1];
	   	m_reqDataList[0] = new AppRequestInfo("200A");
	   	m_reqDataList[0].setDownMsgType((byte)0xD1);
	   	m_reqDataList[0].setUpMsgType((byte)0xF2);
	   	// m_curSerial must be a decimal integer string or parseInt throws; the int is written into
	   	// m_ReqSerial starting at offset 0.
	   	AppFunctions.int2byte(m_ReqSerial, 0, Integer.parseInt(m_curSerial));
	   	m_reqDataList[0].setReqData(m_ReqSerial);
    }
    
    //interface receive processing 
	/***** Format Construct *****/
	//             0  :     Index 
    //             1  :     VMS Group
    //             2  :     Number
    //             3  :     Label Name
    //             4  :     Retention Remaining
    //             5  :     Length
    //             6  :     Recorded
    //             7  :     Description(650)
    //             8,9:     From ~ To
    //             10 :     Accesses
	
    public void createComponents() {
    	// Takes the first record of the reply; its field order follows the receive layout above.
    	data = (ArrayList)m_reqDataList[0].getRecvData().get(0);
    	m_tfTB0[0] = new AppTextBox(9,2); 
    	m_tfTB0[1] = new AppTextBox(12,16);
    	m_tfTB0[2] = new AppTextBox(25,16);
    	m_tfTB0[3] = new AppTextBox(9,3);
    	m_tfTB0[4] = new AppTextBox(0,30);
    	m_tfTB0[5] = new AppTextBox(0,30);    	
    	// Fields 1 to 6 fill the boxes in order, so each box index is one less than its field
    	// index.
    	m_tfTB0[0].setText((String) data.get(1));
    	m_tfTB0[1].setText((String) data.get(2));
    	m_tfTB0[2].setText((String) data.get(3));
    	m_tfTB0[3].setText((String) data.get(4));
    	m_tfTB0[4].setText((String) data.get(5));
    	m_tfTB0[5].setText((String) data.get(6));
       	
    	m_txtArea = new JTextArea();    	
    	m_txtArea.setText((String)data.get(7));
    	m_txtArea.setToolTipText(AppLang.getText("Max") + " : " + "650" + AppLang.getText("byte"));
    	m_txtArea.setBorder(BorderFactory.createLineBorder(new Color(113, 184, 255)));
    	m_txtArea.addKeyListener(this);
    	// The starting count measures the trimmed text, the same measure keyReleased applies
    	// later.
    	m_lbTotalByte = new JLabel(AppLang.getText("Total byte") + " : " + getValueLength(m_txtArea.getText().trim()) + "    ");
    	
       	m_tfTB1[0] = new AppTextBox(0, 30);
    	m_tfTB1[1] = new AppTextBox(0, 30);    	
    	// The From and To fields share one box, shown as " from ~ to".
    	m_tfTB1[0].setText(" " + (String) data.get(8) + " ~ " + (String) data.get(9));
    	m_tfTB1[1].setText(" " + (String) data.get(10));
    	
    	// Sent last because it reads the group and number from the boxes just filled.
    	sendNumVStudio();
    }
    
    public void createTable() {    
       	
       	m_model = new AppTableModel[2];    	 	
       	m_table = new AppTable[2];
       	    	
       	m_rowTitle.add(new String[][]{
            {"VMS Group"},
            {"Number"},
            {"Label Name"},
            {"Retention Remaining"},
            {"Length"},
            {"Recorded"}
       	});

       	m_rowTitle.add(new String[][]{{"From ~ To"},{"Accesses"}});
       	
       	m_colTitle.add(new String[][]{{"General"}});
       	m_colTitle.add(new String[][]{{"Activity"}});
       	
       	m_model[0] =
			 new AppTableModel((String[][]) m_rowTitle.get(0),(String[][]) m_colTitle.get(0),"") {
            // Returns the text box component itself; the column index is ignored since the table
            // has one column.
            public Object getValueAt(int row,int col){    
          	   return m_tfTB0[row];
            }
            // The passed value is ignored: the row's box text is compared with the stored field,
            // and only a real difference marks the page changed and updates data.
            public void setValueAt(Object value, int row, int col) {
            	String preValue = (String) data.get(row+1);
            	String curValue = (String) m_tfTB0[row].getText();
            	if (!(preValue.equals(curValue))) {
	            	m_bIsChanged = true;
	            	data.set(row+1, curValue);
	            }          	   
            }
             // VMS Group, Length and Recorded are read-only; Number, Label Name and Retention
             // Remaining can be edited.
             public boolean isCellEditable(int row, int col) {
             	if ((row == 0) || (row == 4) || (row == 5))
             		return false;
             	else
             		return true;
             }
   		};
   		m_model[0].setRowWidth(new int[] {180});
    	m_model[0].setColWidth(new int[] {180});

		m_model[1] =
			  new AppTableModel((String[][]) m_rowTitle.get(1),(String[][]) m_colTitle.get(1),"") {
              public Object getValueAt(int row,int col){ 
            	  return m_tfTB1[row];
              }
              // Every Activity cell is read-only, so this model needs no setValueAt.
              public boolean isCellEditable(int row, int col) {
            	  return false;
              }
		};
		m_model[1].setRowWidth(new int[] {180});
    	m_model[1].setColWidth(new int[] {180,100});
		
		
		m_table[0] = new AppTable(m_model[0]);
		m_table[1] = new AppTable(m_model[1]);
		
		// Positions are absolute: the General table at the top, the description label and byte
		// counter sharing the row at y 180, the text area below them, and the Activity table at y
		// 390.
		m_lmContent[0].addComponent(m_table[0],5,5,782,153);
        m_lmContent[0].addComponent(label,5,180,782,40);
        m_lmContent[0].addComponent(m_lbTotalByte,700,180,782,40);
        m_lmContent[0].addComponent(m_txtArea,5,220,782,150);
		m_lmContent[0].addComponent(m_table[1],5,390,782,65);
		
		m_tabPanel.setAddTab(m_contentPane[0], AppLang.getText("General Information"));
    }
    
	/////Page Setting Start ///////////////
	public void setTitleName() {
		 // Needs createComponents to have run, since it reads the Label Name box.
		 setTitle(AppLang.getText("Announcement Block") + " (" + m_tfTB0[2].getText().trim() + ")");
	}
	public void setToolButtonAction(ActionEvent e) {}
	public void saveCallDirector(String serialNum) {}
	public void setMouseListener() {}
	/////Page Setting End //////////////////////	
	
	
	public void keyReleased(KeyEvent e) {
		// Runs on every key release, so the counter follows each edit; the trimmed text is what
		// gets measured and stored.
		String value = m_txtArea.getText().trim();
		m_lbTotalByte.setText(AppLang.getText("Total byte") + " : " + getValueLength(value) + "    ");	
		// Example: 325 Hangul characters count as 650 bytes and are kept, while 326 count as 652
		// and are rejected.
		if (getValueLength(value) > 650) {
			JOptionPane.showMessageDialog(null, AppLang.getText("The range of values, it was over\n") + AppLang.getText("Range") +
					": 650 " + AppLang.getText("byte"), AppLang.getText("Data Format Error"), JOptionPane.ERROR_MESSAGE);
			// The area is reset to the last accepted description, and the early return leaves data
			// and m_bIsChanged untouched.
			m_txtArea.setText((String)data.get(7));
			return;
		}		
		String preValue = (String) data.get(7);
    	if (!(preValue.equals(value))) {
    		m_bIsChanged = true;
    		data.set(7, value);
    	}		
	}
	public void keyPressed(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	// non-ASCII characters count as two bytes
	public int getValueLength(String value) {	
		int strLength = 0;
		char tempChar[] = new char[value.length()];
		for( int i=0; i< tempChar.length; i++ ) {
			tempChar[i] = value.charAt(i);
			// Counts per UTF-16 char: "abc" gives 3, "ab€" gives 4, an empty string gives 0, and a
			// character stored as a surrogate pair gives 4.
			if( tempChar[i] < 128 ) {
				strLength++;
			} else {
				strLength += 2;	
			}
		}	
		return strLength;
	}	
	

}
