package com.sec.osdm.pages.features;

import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * Page with two tables: a one-cell selector table (m_table1) at the top and the main data table
 * below it, which is hidden while the selector index is 255.
 */
public class P5222ApplicationPort extends AppPage
{
	private AppTable				m_table1=null;
	private AppTableModel 			m_model1=null;			// Model of the application status table
	
	private String[][]				m_rowTitle1=null;
	private String[][]				m_colTitle1=null;
	private String[][]				m_corner1=null;
	private JPanel					m_centerPane=new JPanel(new BorderLayout());
	
	
	/**
	 * Constructor for plug-in page
	 * <ul>
	 * 	<li> Create components </li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public P5222ApplicationPort(AppPageInfo pageInfo)
	{
		super(pageInfo);
	}
	
	
	/**
	 * Create components for the page
	 * <ul>
	 * 	<li> Create components (AppCombo, AppButton, AppButton, ...)</li>
	 * 	<li> Create table for the page </li>
	 * </ul>
	 */
	public void createPage()
	{
		// Row, column and corner titles for the one-cell selector table; its column header is
		// hidden later.
		m_rowTitle1=new String[][]{{"Application Status"}};
		m_colTitle1=new String[][]{{"Application Status"}};
		m_corner1=new String[][]{{""}};

		if (m_recvData!=null && m_recvData.size()>0)
		{
			ArrayList	recvData=(ArrayList)m_recvData.get(0);
			ArrayList	compData=null;
			String	sValue="";

			// Clear first so that a repeated createPage does not append a second set of rows after
			// the old ones.
			m_components.clear();

			for (int i=0; i<m_rowTitle.length; i++)
			{
				compData=new ArrayList();

				for (int j=0; j<m_colTitle[0].length; j++)
				{
					// Every column in row i reads the same field, getDataPosition(i), from the
					// first record; the column index j only sets the list slot.
					sValue=(String)recvData.get(m_pageInfo.getDataPosition(i));
					compData.add(j, createComponent(i, sValue));
				}

				m_components.add(i, compData);
			}

			// The listener is added before setSelectedIndex, so the initial selection can also
			// fire ItemChange.
			m_compCombo=new AppComboBox(251);
			m_compCombo.addListener(new ItemChange());
			
			//-- Set selected table
			int val=1;
			String strVal=(String)recvData.get(0);
			if(strVal!=null)
			{
				try
				{
					// A blank first field is read as 255, which hides the main table.
					strVal= strVal.trim().equals("")? "255":strVal;
					val	= Integer.parseInt(strVal);
				}
				catch (NumberFormatException ee) { ee.printStackTrace(); }
			}
			m_compCombo.setSelectedIndex(val);
			
			
			
			createTable();
		}
	}

	
	/**
	 * Create table of the page
	 * <ul>
	 * 	<li> To use AppTableModel's abstract() is mandatory to support common modification</li>
	 * 	<li> Add created table to the content pane </li>
	 * </ul>
	 */
	public void createTable()
	{
		createTable1();
		createTable2();

		// Height allows 22 pixels per selector row plus one more row; with one row header row this
		// is 44.
		m_table.setPreferredSize(new Dimension(600, (m_model1.getRowHdrRowCount()+1)*22));
		m_table1.setPreferredSize(new Dimension(600, 25));
		m_centerPane.removeAll();	// a reload builds the list table again
		m_centerPane.add(m_table, BorderLayout.CENTER);
		m_contentPane.add(m_table1, BorderLayout.NORTH);
		m_contentPane.add(m_centerPane, BorderLayout.CENTER);
		
		// The index is read back from the combo, so an index the combo rejected in
		// setSelectedIndex gives a different result here.
		int	val	= m_compCombo.getSelectedIndex();
		
		if(val==255)
		{
			m_contentPane.remove(m_centerPane);
			setDefPrintTableEnable(false);
		}
	}


	/**
	 * Create table for the page (table1)
	 * <ul>
	 * 	<li> Create a new AppTableModel </li>
	 * 	<li> The features of the table will be described here with AppTableModel API </li>
	 * 	<li> Add created table to the page </li>
	 * </ul>
	 */
	private void createTable1()
	{
		m_model=new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList)m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				// The column index picks the record, so only column 0 matches the record that
				// createPage read.
				ArrayList	recvData=(ArrayList)m_recvData.get(col);
				int pos=m_pageInfo.getDataPosition(row);

				recvData.set(pos, setComponentValue(row, aValue, (String)recvData.get(pos)));
				m_recvData.set(col, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};

		setTableModel();
	}

	private void createTable2()
	{
		m_model1=new AppTableModel(m_rowTitle1, m_colTitle1, m_corner1)
		{
			public Object getValueAt(int row, int col)
			{
				return m_compCombo;
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList	recvData = (ArrayList)m_recvData.get(0);
				// Stores the selected index as text in field 0, the same field createPage parses
				// when the page is built.
				String strVal = ((AppComboBox)aValue).getSelectedIndex() + "";
				
				recvData.set(0, strVal);
				m_recvData.set(0, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};

		m_model1.setRowWidth(new int[]{150});
		m_model1.setColWidth(new int[]{150});
		m_model1.setColHeaderHidden();

		m_table1=new AppTable(m_model1);
		setPrintableComponent(m_table1);
	}


	/******************************************************************************************************
	*                          INTERNAL IMPLEMENTATION                                             *
	*******************************************************************************************************/
	/**
	 * Actions for the page
	 * <ul>
	 * 	<li> All tool bar buttons for the page will be handled here </li>
	 * </ul>
	 */
	public void actionToolButton(String command)
	{
		// Both tables commit any cell still being edited before the tool button acts on
		// m_recvData.
		if (m_table != null)
			m_table.getTable().editingStopped(null);
		if (m_table1 != null)
			m_table1.getTable().editingStopped(null);
		actionPageToolButton(command);
	}


	class ItemChange implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				// 255 hides the main table and turns off its default printing; any other index
				// shows it again.
				if(m_compCombo.getSelectedIndex()==255)
				{
					m_contentPane.remove(m_centerPane);
					setDefPrintTableEnable(false);
					m_contentPane.repaint();
				}
				else
				{
					// Adding m_centerPane again at CENTER replaces whatever currently holds that
					// position.
					m_contentPane.add(m_centerPane);
					setDefPrintTableEnable(true);
					m_contentPane.repaint();
				}
			}
		}
	}
	
}
