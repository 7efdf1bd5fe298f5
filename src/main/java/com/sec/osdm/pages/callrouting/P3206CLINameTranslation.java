/*
 * Shows every entry in one unpaged table and keeps the first column free of repeated values.
 * createPage reads the entry count from the response header, pads the received rows, builds a
 * component for each cell and calls createTable. The table model writes edits back into
 * m_recvData. Clearing the first column also resets the rest of that row, while a non-empty value
 * goes to checkDuplicate. checkDuplicate opens a modal duplicateDlg listing other rows with the
 * same value, and the dialog's buttons call the model's setValueAt again to empty column 0 of
 * either those rows or the edited row.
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

@SuppressWarnings("serial")
public class P3206CLINameTranslation extends AppPage
{
	/**
	 * Rows already present from the received data; setInitData appends blank rows only after them.
	 */
	private int m_recvCount = 0;
	
	public P3206CLINameTranslation(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}

	@Override
	public void createPage()
	{
		// The entry count is the two bytes at offset 12 of the last response header.
		m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		
		m_recvCount = 0;
		if ( m_recvData != null && m_recvData.size() > 0 )
			m_recvCount = m_recvData.size();
		
		setInitData();
		
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;
		String sValue = "";
		
		// Table의 Component Data를 초기화
		m_components.clear();
				
		// 전체 Cell에 대해 Component Data를 생성 (기본 데이터 파싱시 사용)
		m_rowTitle = new String[m_recvData.size()][1];

		// There is one table row per data row, so the row titles are the one-based entry numbers.
		for ( int i=0; i<m_rowTitle.length; i++ )
		{
			m_rowTitle[i][0] = (i+1) + "";

			recvData = (ArrayList)m_recvData.get(i);
			compData = new ArrayList();

			for ( int j=0; j<m_colTitle[0].length; j++ )
			{
				// getDataPosition maps table column j to its index in the data row.
				sValue = (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}

			m_components.add(i, compData);
		}
		
		createTable();
	}
	
	public void setInitData()
	{
		ArrayList initData = null;
		
		// Table의 초기 데이터를 생성
		for ( int i=m_recvCount; i<m_maxEntry; i++ )
		{
			// Each padded row holds three strings: the entry number at index 0 and blanks at 1 and
			// 2.
			initData = new ArrayList();
			
			// <---- 수신 프로토콜에 없는 Entry Number를 Index 0에 삽입
			initData.add(0, (i+1) + "");
			
			// 1 - 2 Table의 Title개수 만큼 공백으로 초기화
			for ( int j=1; j<3; j++ )
			{
				initData.add(j, "");
			}
			
			m_recvData.add(i, initData);	// Entry Number 포함하여 저장
		}
	}

	@Override
	public void createTable()
	{
		if( m_table != null )
		{
			m_contentPane.remove( m_table );
			m_model = null;
			m_table = null;
		}
		
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) 
		{
			@Override
			public Object getValueAt(int row, int col) 
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}

			@Override
			public void setValueAt(Object aValue, int row, int col) 
			{
				ArrayList recvData = (ArrayList)m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				
				// Column 0 holds the value that checkDuplicate compares across rows.
				if ( col == 0 )
				{
					String curValue = ((AppNewText)aValue).getText();
					if ( curValue.equals("") )
					{
						// Emptying column 0 resets every later column of the row: text fields
						// become empty and combos go to index 0. Each reset is written to data
						// index pos + j + 1, so the following columns are taken to sit right after
						// column 0 in the data row.
						for ( int j=0; j<m_model.getColHdrColCount()-1; j++ )
						{
							Object obj = null;
							
							if ( getValueAt(row, j+1) instanceof AppNewText )
							{
								obj = (AppNewText)getValueAt(row, j+1);
								((AppNewText)obj).setText("");
							}							
							else								
							{
								obj = (AppNewCombo)getValueAt(row, j+1);								
								((AppNewCombo)obj).setSelectedIndex(0);
							}							
							
							recvData.set((pos+(j+1)), setComponentValue(col+(j+1), obj, (String)recvData.get(pos+(j+1))) );
						}
					}
					else
					{
						// The dialog is modal, so this call returns only after the user has chosen
						// Overwrite or Cancel, and any rows the dialog cleared are already written
						// back by then.
						checkDuplicate(curValue, row);						
					}
				}
				
				// The column 0 value is written last, after any reset or duplicate handling above.
				recvData.set(pos, setComponentValue(col, aValue, (String)recvData.get(pos)) );
				
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return getCellEnable(col);
			}
		};
		
		setTableModel();
		setTableColHidden();
	}
	
	private boolean checkDuplicate(String value, int row)
	{
		ArrayList duplicate = new ArrayList();
		ArrayList entryNumber = new ArrayList();
		
		if (value == null || value.equals(""))
			return false;
		
		// Compare against the column 0 text of every other row; empty cells and the edited row
		// itself never count as duplicates.
		for ( int k=0; k<m_model.getRowHdrRowCount(); k++ )
		{
			String strVal = ((AppNewText)m_model.getValueAt(k, 0)).getText();
			
			if (strVal.equals(""))
				continue;
			
			if ( row == k ) 
				continue;
			
			if ( value.equals(strVal) )
			{
				// Keep the matching row's component list for display and its zero-based index for
				// clearing. For example, typing 1234 in row 4 while rows 1 and 7 already hold it
				// yields indices 1 and 7.
				duplicate.add(m_components.get(k));
				entryNumber.add(k);
			}
		}
		
		if ( duplicate.size() > 0 )
		{
			// Constructing the dialog shows it and blocks until it is closed.
			new duplicateDlg(duplicate, entryNumber, row);			
			return true;
		}
		else
			return false;	
	}
	
	/**
	 * Modal dialog owned by the main frame that lists the rows whose column 0 matches the edited
	 * value and lets the user clear either those rows or the edited one.
	 */
	class duplicateDlg extends JDialog implements ActionListener
	{
		private JPanel m_panel = new JPanel();
		private AppLayout m_layout = null;
		private JButton[] m_button = new JButton[2];
		private AppTable m_table1 = null;
		private AppTableModel m_model1 = null;
		/**
		 * Component lists of the matching rows, the same list objects held in the page's
		 * m_components.
		 */
		private ArrayList m_duplData = null;
		/**
		 * Zero-based row indexes of the matches, stored as Integer objects.
		 */
		private ArrayList m_entryNum = null;
		/**
		 * The row whose edit opened the dialog.
		 */
		private int m_row = 0;
		
		private duplicateDlg m_this = null;

		public duplicateDlg( ArrayList duplicateData, ArrayList entryNumber, int row) 
		{
			super( AppGlobal.g_frmMain, AppLang.getText("Duplicate"), true );
			
			m_duplData = duplicateData;
			m_entryNum = entryNumber;
			m_row = row;
			m_this = this;
			
			initialDialog();
		}
		
		private void initialDialog()
		{
			m_panel.setLayout( new BorderLayout() );
			

			m_layout = new AppLayout( m_panel, 1024, 768 );
			
			createTable();
			
			JLabel lbDesc1 = new JLabel( AppLang.getText("The Below data is(are) duplicated.") );
			JLabel lbDesc2 = new JLabel( AppLang.getText("Do you want to overwrite?") );	
			m_button[0] = new JButton(AppLang.getText("Overwrite"));
			m_button[1] = new JButton(AppLang.getText("Cancel"));
			
			m_button[0].addActionListener( this );
			m_button[0].setActionCommand("Overwrite");
			m_button[1].addActionListener( this );
			m_button[1].setActionCommand("Cancel");
			
			m_layout.addComponent(lbDesc1, 10, 5, 200, 30 );
			m_layout.addComponent(lbDesc2, 10, 23, 200, 30 );			
			m_layout.addComponent(m_table1, 10, 60, 307, 120 );
			m_layout.addComponent(m_button[0], 40, 200, 110, 25 );
			m_layout.addComponent(m_button[1], 175, 200, 110, 25 );
			
			// Registered in the global dialog list; the window-closing handler removes the last
			// entry again.
			AppGlobal.g_dialogList.add( this );
			
			setSize( new Dimension(330, 280) );
			setResizable( false );
			setLocation( AppGlobal.getCenterPoint(getWidth(), getHeight()) );
			setLayout( new BorderLayout() );
			setIconImage( AppImages.Img_Logo );
			add( m_panel, BorderLayout.CENTER );
			
			// Closing the window acts like Cancel: the edited row's column 0 is emptied through
			// the page model, which also resets the rest of that row.
			addWindowListener( new WindowAdapter(){
				public void windowClosing( WindowEvent e )
				{
					AppNewText txt = null;
					
					txt = (AppNewText) m_model.getValueAt(m_row, 0);
					
					txt.setText("");
					
					m_model.setValueAt(txt, m_row, 0);
					m_table.repaint();					
					
					m_this.dispose();
					
					if ( AppGlobal.g_dialogList.size() > 0 )
						AppGlobal.g_dialogList.remove(AppGlobal.g_dialogList.size() - 1);
				}
			});
			
			setDefaultCloseOperation( JDialog.HIDE_ON_CLOSE );

			// Because the dialog is modal, this blocks the constructor until dispose is called.
			setVisible( true );
		}
		
		private void createTable()
		{
			String[][] strRowName = new String[m_duplData.size()][1];
			String[][] strColName = { {"CLI Number"} };
			String[][] strCorner = { {"Entry Number"} };
			
			for ( int i=0; i<m_entryNum.size(); i++ )
				strRowName[i][0] = (Integer) m_entryNum.get(i) + 1 + "";
			
			m_model1 = new AppTableModel(strRowName, strColName, strCorner)
			{
				@Override
				public Object getValueAt(int row, int col) 
				{
					// The single column shows column 0 of each matching row's component list.
					return ((ArrayList)m_duplData.get(row)).get(col);
				}

				@Override
				public boolean isCellEditable( int row, int col )
				{
					return false;
				}
			};
			
			m_model1.setColWidth( new int[]{150} );
			m_model1.setRowWidth( new int[]{150} );
			m_table1 = new AppTable(m_model1);			
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			String command = e.getActionCommand();
			AppNewText txt = null;
			
			if ( command.equals("Overwrite") )
			{
				// Overwrite keeps the new value and empties column 0 of each conflicting row;
				// going through the page model's setValueAt also resets their other columns and
				// stored data.
				for ( int k=0; k<m_entryNum.size(); k++ )
				{
					txt = (AppNewText) m_model.getValueAt((Integer)m_entryNum.get(k), 0);
					
					txt.setText("");
					
					m_model.setValueAt(txt, (Integer)m_entryNum.get(k), 0);
					m_table.repaint();					
				}				
			}
			else
			{
				// Any other command, here Cancel, empties the edited row's column 0 instead.
				txt = (AppNewText) m_model.getValueAt(m_row, 0);
				
				txt.setText("");
				
				m_model.setValueAt(txt, m_row, 0);
				m_table.repaint();				
			}
				
			m_this.dispose();
		}
	}

	@Override
	public void actionToolButton( String command )
	{
		actionPageToolButton( command );
	}
}
