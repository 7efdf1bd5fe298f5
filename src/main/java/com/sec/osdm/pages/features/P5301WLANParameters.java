/*
 * Shows the first record's WLAN fields as one row per field. Field 7 is stored in the record as a
 * 16-bit channel mask but is shown and edited as a comma-separated channel list. createPage
 * decodes the mask with getRFChannel. setValueAt checks the typed list and encodes it back into a
 * mask. On a bad entry it shows a message, puts the previous list back into the text component and
 * keeps the old mask.
 */
package com.sec.osdm.pages.features;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class P5301WLANParameters extends AppPage {
	public P5301WLANParameters(AppPageInfo pageInfo) {
		super(pageInfo);
	}

	@Override
	public void createPage() {		
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
		    String sValue = "";						
			
			for(int i = 0; i < m_rowTitle.length; i++) {
				sValue = (String)recvData.get(m_pageInfo.getDataPosition(i));
				// Row 7 holds the channel mask; an empty field becomes 255 before decoding, which
				// sets bits 0 to 7 and so reads as "8,9,10,11,12,13,14,15".
				if (i == 7) {
					sValue = sValue.equals("") ? "255" : sValue ;
					sValue  = getRFChannel(sValue);
				}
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
				return m_components.get(row);
			}
			@Override
			public void setValueAt(Object aValue, int row, int col) {
				ArrayList<String> recvData = (ArrayList<String>) m_recvData.get(0);
				int pos = m_pageInfo.getDataPosition(row);
				// setComponentValue runs for every row; for row 7 its result is then replaced by
				// the encoded mask.
				String curValue = setComponentValue(row, aValue, (String)recvData.get(pos));			
				if (row == 7) {
					// The stored mask is kept so that a rejected list can be reverted.
					String preValue =  (String)recvData.get(pos);
					if (!curValue.equals("") ) {
						// Comma separated channel list is packed into a bitmask, channel n at bit (15 - n)
						String [] ch = curValue.split(",");
						int val = 0;
						for (int i=0; i<ch.length; i++) {						
							// Empty pieces, as in "1,,3" or a trailing comma, are skipped.
							if(ch[i] == null || ch[i].equals("")) {
								continue;
							} 
							else if (ch[i].length() > 2)  {	
								JOptionPane.showMessageDialog(null, AppLang.getText("RF Channel must have value between 1 and 13."));
								 ((AppNewText)aValue).setText(getRFChannel(preValue));
								 // Setting val to the old mask discards channels added in earlier
								 // passes, and the break ends the loop, so the old mask is what
								 // gets stored.
								 val = Integer.parseInt(preValue);
								 break;
							}
							// A non-numeric entry is treated as out of range.
							int temp;
							try {
								temp = Integer.parseInt(ch[i]);
							} catch (NumberFormatException e) {
								temp = 0;
							}
							// Only channels 1 to 13 pass; a non-numeric piece has become 0 and is
							// rejected here too.
							if (temp <1 || temp >13) {								
								JOptionPane.showMessageDialog(null, AppLang.getText("RF Channel must have value between 1 and 13."));
								 ((AppNewText)aValue).setText(getRFChannel(preValue));
								 val = Integer.parseInt(preValue);
								 break;
							}
													
							// Channel n sets bit 15 - n; "1,3" gives 16384 + 4096 = 20480.
							val += 1 << (15 - temp);
						}
						curValue	= String.valueOf(val);	
					} else {
						// An empty list is stored as mask 0.
						curValue = "0";
					}	
				}
				recvData.set(pos,curValue);
				m_recvData.set(0, recvData);				
			}
			@Override
			public boolean isCellEditable(int row, int col) {
				return getCellEnable(row);
			}
		};
		setTableModel();
		setTableRowHidden();
	}
	
	@Override
	public void actionToolButton(String cmd) {
		actionPageToolButton(cmd);		
	}

	// Turns the 16-bit channel mask into a comma separated channel list
	private String getRFChannel (String value) {
		// Bit k stands for channel 15 - k, so j counts channels upward while k walks the bits down
		// from 15; value must parse as an integer, and 20480 decodes to "1,3".
		String bit ="";		
		for (int j = 0, k = 15; j < 16; j++, k--) {
			if ((Integer.parseInt(value) >> k & 1) ==1 )   {
				bit += j+",";
			}
		}	
		// Drops the trailing comma; with no bit set the result is "".
		if (bit.length() > 1) {
			bit = bit.substring(0, bit.length()-1);
		}
	return bit;	
	
	}
}
