/*
 * Builds a search panel that finds pages by their translated menu title, by an MMC string, or
 * lists every page in use, and shows the hits as a two-column table whose buttons open the
 * matching page. setMMCList must run first: it fills the key-to-title and key-to-MMC tables from
 * AppProperty, derives the in-use list and only then builds the controls. Each search fills
 * m_result with [key, text] pairs, and setComponents turns them into row components that the table
 * model reads. Clicking a row button sends its key back through actionPerformed, which opens that
 * page in the main frame.
 */
package com.sec.osdm.main.view;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class AppSearchPane extends JPanel implements ActionListener, KeyListener
{
	private AppTable m_table = null;

	private AppTableModel m_model = null;

	/**
	 * Empty corner header; setComponents replaces m_rowTitle with one single-cell row per result,
	 * so the model's row count follows m_result.
	 */
	private String[][] m_corner = {{}};

	private String[][] m_colTitle = {{AppLang.getText("Go"), 
									  AppLang.getText("Result")}};

	private String[][] m_rowTitle = {{}};

	/**
	 * One [button, text box] pair per result row, rebuilt by setComponents; the table model reads
	 * cells directly from here, so it must stay the same length as m_rowTitle.
	 */
	private ArrayList m_component = new ArrayList();

	private AppTextBox m_compText = null;

	private JButton m_compBtn = null;

	private JPanel m_panSub = new JPanel(new BorderLayout());

	/**
	 * Key to MMC list string, holding only keys whose string is non-empty; m_menuList holds key to
	 * tab title for the same accepted keys.
	 */
	private Hashtable m_mmcList = new Hashtable();

	private Hashtable m_menuList = new Hashtable();

	private JRadioButton m_rbMenu = new JRadioButton(AppLang.getText("by Menu"));

	private JRadioButton m_rbMMC = new JRadioButton(AppLang.getText("by MMC"), true);

	private JButton m_btSearch = new JButton(AppLang.getText("Search"));

	private JButton m_btQSearch = new JButton(AppLang.getText("Search All"));

	private JTextField m_txtSearch = new JTextField();

	/**
	 * Current hits as [key, display text] lists; "Search All" replaces it with a copy of
	 * m_useMmcList.
	 */
	private ArrayList m_result = new ArrayList();

	/**
	 * In-use pages as [key, translated title] pairs; it is both the filter for both searches and
	 * the "Search All" result.
	 */
	private ArrayList m_useMmcList = new ArrayList();

	private String m_search = "";

	private JCheckBox m_field = new JCheckBox(AppLang.getText("Include Field Item"), true);

	/**
	 * Only sets the layout; no controls exist until setMMCList is called.
	 */
	public AppSearchPane()
	{
		this.setLayout(new BorderLayout());
	}

	public void setMMCList()
	{
		Iterator it = AppProperty.m_allMmcList.keySet().iterator();

		String key = "";
		String val = "";

		while (it.hasNext())
		{
			key = (String)it.next();
			val = ((AppTreeNode)AppProperty.m_allMmcList.get(key)).getMmcList();

			// 키 값이 0x9109 미만이고 사용 메뉴에 있는 항목만 목록에 넣는다.
			if (Integer.parseInt(key, 16) < 37129)
			{
				if (AppGlobal.g_useMenu.containsKey(key))
				{
					m_menuList.put(key, ((AppTreeNode)AppProperty.m_allMmcList.get(key)).getTabTitle());
					
					if (!val.equals(""))
					{
						m_mmcList.put(key, val);
					}
				}
			}
		}

		// Must follow the loop because getUseMmcList looks up titles in m_menuList.
		m_useMmcList = getUseMmcList();

		createComponents();
	}

	private void createComponents()
	{
		JPanel panOption = new JPanel(new BorderLayout());
		
		// by Menu or by MMC라디오 버튼은 ButtonGroup으로 처리해야만 선택이 제대로 동작함.
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(m_rbMenu);
		btGroup.add(m_rbMMC);
		
		panOption.add(m_rbMenu, BorderLayout.WEST);
		panOption.add(m_rbMMC, BorderLayout.CENTER);

		m_rbMenu.setActionCommand("by Menu");
		m_rbMenu.addActionListener(this);
		m_rbMMC.setActionCommand("by MMC");
		m_rbMMC.addActionListener(this);

		// Starts disabled because "by MMC" is the initial selection; actionPerformed enables it
		// only while "by Menu" is chosen.
		m_field.setEnabled(false);
		panOption.add(m_field, BorderLayout.SOUTH);

		m_rbMenu.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_rbMMC.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_btQSearch.setPreferredSize(new Dimension(90, 23));
		m_btQSearch.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_btQSearch.setMargin(new Insets(0, 0, 0, 0));
		m_btQSearch.setActionCommand("Search All");
		m_btQSearch.addActionListener(this);

		JPanel panSearchAll = new JPanel(new BorderLayout());
		panSearchAll.add(m_btQSearch, BorderLayout.NORTH);

		panOption.add(panSearchAll, BorderLayout.EAST);
		panOption.setPreferredSize(new Dimension(300, 60));

		JPanel panSearch = new JPanel(new BorderLayout());

		m_txtSearch.setPreferredSize(new Dimension(200, 23));
		// Lets keyReleased turn Enter into a Search click.
		m_txtSearch.addKeyListener(this);
		m_btSearch.setPreferredSize(new Dimension(90, 23));
		m_btSearch.setFont(new Font("SansSerif", Font.PLAIN, 12));
		m_btSearch.setMargin(new Insets(0, 0, 0, 0));
		m_btSearch.setActionCommand("Search");
		m_btSearch.addActionListener(this);

		panSearch.add(m_txtSearch, BorderLayout.CENTER);
		panSearch.add(m_btSearch, BorderLayout.EAST);
		panSearch.setPreferredSize(new Dimension(300, 23));

		m_panSub.add(panSearch, BorderLayout.NORTH);
		this.add(panOption, BorderLayout.NORTH);
		this.add(m_panSub, BorderLayout.CENTER);
	}

	/**
	 * Matches the search text case-insensitively against each translated menu title, and
	 * optionally against the page's field titles, then redraws the table; rows follow Hashtable
	 * iteration order, not key order.
	 */
	private void searchByMenu()
	{
		AppPageInfo m_pageInfo;
		AppPage m_page;

		Iterator it = m_menuList.keySet().iterator();
		String key = "";
		String val = "";
		ArrayList result = null;

		while (it.hasNext())
		{
			key = (String)it.next();
			val = (String)m_menuList.get(key);
			val = AppLang.getText(val);

			// Pages missing from the in-use list are skipped, even if their title matches.
			if (isExistUseMmc(key))
			{
				if (val.toUpperCase().indexOf(m_search.toUpperCase()) >= 0)
				{
					result = new ArrayList();
					result.add(0,key);
					result.add(1,val);
					m_result.add(m_result.size(),result);
				}
				else if (m_field.isSelected())
				{
					// Field titles are scanned only when the title itself did not match and the
					// check box is ticked; the page layout is loaded to read its column and row
					// titles.
					m_pageInfo = new AppPageInfo(key);
					m_page = new AppPage();
					m_page.setPageInfo(m_pageInfo);
	
					String[][] colTitle = m_pageInfo.getColTitle();
					String[][] rowTitle = m_pageInfo.getRowTitle();
	
					if (colTitle != null && colTitle.length > 0)
					{
						for (int i=0;i<colTitle.length; i++)
						{
							for (int j=0;j<colTitle[i].length; j++)
							{
								if (AppLang.getText(colTitle[i][j]).toUpperCase().indexOf(m_search.toUpperCase()) >= 0)
								{
									// The row text is the title up to its last '.', then " >> "
									// and the field title; for a title "A.B" and field "Name" it
									// becomes "A >> Name".
									String sField = val.substring(0,val.lastIndexOf("."));
									sField += " >> "+AppLang.getText(colTitle[i][j]);
									result = new ArrayList();
									result.add(0,key);
									result.add(1,sField);
									// ArrayList equality compares elements, so a field title found
									// in both the columns and the rows yields one row.
									if (!m_result.contains(result))
									{
										m_result.add(m_result.size(),result);
									}
								}
							}
						}
					}
	
					if (rowTitle != null && rowTitle.length > 0)
					{
						for (int i=0;i<rowTitle.length; i++)
						{
							for (int j=0;j<rowTitle[i].length; j++)
							{
								if (AppLang.getText(rowTitle[i][j]).toUpperCase().indexOf(m_search.toUpperCase()) >= 0)
								{
									String sField = val.substring(0,val.lastIndexOf("."));
									sField += " >> "+AppLang.getText(rowTitle[i][j]);
									result = new ArrayList();
									result.add(0,key);
									result.add(1,sField);
									if (!m_result.contains(result))
									{
										m_result.add(m_result.size(),result);
									}
								}
							}
						}
					}
				}
			}
		}

		setComponents();
	}

	/**
	 * Unlike searchByMenu, this match is case-sensitive and runs against the raw MMC string, with
	 * no translation.
	 */
	private void searchByMMC()
	{
		Iterator it = m_mmcList.keySet().iterator();
		String key = "";
		String val = "";
		ArrayList result = null;
		AppTreeNode tnInfo = null;

		while (it.hasNext())
		{
			key = (String)it.next();
			val = (String)m_mmcList.get(key);

			if (val.indexOf(m_search) >= 0 && isExistUseMmc(key))
			{
				result = new ArrayList();
				tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(key);
				result.add(0,key);
				// Display text joins the node's index with the MMC string, e.g. index 3 and "X"
				// give "3 - MMC X".
				result.add(1,tnInfo.getIndex()+" - MMC "+val);
				m_result.add(m_result.size(),result);
			}
		}

		setComponents();
	}
	
	private void searchQuick()
	{
		// The copy matters because later searches call m_result.clear(); without it that would
		// empty m_useMmcList and break every later filter.
		m_result = (ArrayList)m_useMmcList.clone();
		setComponents();
	}

	/**
	 * Linear scan of m_useMmcList comparing element 0 of each pair with the key.
	 */
	private Boolean isExistUseMmc(String key)
	{
		boolean m_return=false;

		for (int i = 0; i < m_useMmcList.size(); i++)
		{
			if (((ArrayList)m_useMmcList.get(i)).get(0).equals(key))
			{
				m_return=true;
				break;
			}
		}

		return m_return;
	}

	/**
	 * Keeps AppProperty's in-use order and drops keys whose translated menu title comes out empty.
	 */
	private ArrayList getUseMmcList()
	{
		ArrayList m_return = new ArrayList();
		ArrayList result = null;
		String key = "";
		String val = "";

		for (int i = 0; i < AppProperty.m_useMmcList.size(); i++)
		{
			key=(String)AppProperty.m_useMmcList.get(i);
			val = (String)m_menuList.get(key);
			val = AppLang.getText(val);
			if (!val.equals(""))
			{
				result = new ArrayList();
				result.add(0,key);
				result.add(1,val);
				m_return.add(m_return.size(),result);
			}
		}
		return m_return;
	}

	private ArrayList sortArrayList(ArrayList al)
	{
		ArrayList temp = new ArrayList();
		ArrayList temp2 = new ArrayList();

		for (int i = 0; i < al.size(); i++)
		{
			for (int j = 0; j < al.size(); j++)
			{
				int k = keyToint((String)((ArrayList)al.get(i)).get(0));
				int l = keyToint((String)((ArrayList)al.get(j)).get(0));

				// 두 항목의 위치를 맞바꾼다.
				if (l > k)
				{
					temp = (ArrayList)al.get(j);
					temp2 = (ArrayList)al.get(i);
					al.remove(j);
					al.add(j, temp2);
					al.remove(i);
					al.add(i, temp);
				}
			}
		}
		return al;
	}

	// 키 문자열을 정렬용 정수로 변환한다. 두 번째 문자 A~F는 10~15로 취급한다.
	private int keyToint(String str)
	{
		int OXXXX = Integer.parseInt(str.substring(0, 1)) * 10000;
		int XXXOO = Integer.parseInt(str.substring(2, 3)) * 10 + Integer.parseInt(str.substring(3, 4));
		int XOOXX;

		switch (str.charAt(1))
		{
			case 'A':
				XOOXX = 1000;
				break;
			case 'B':
				XOOXX = 1100;
				break;
			case 'C':
				XOOXX = 1200;
				break;
			case 'D':
				XOOXX = 1300;
				break;
			case 'E':
				XOOXX = 1400;
				break;
			case 'F':
				XOOXX = 1500;
				break;
			default:
				XOOXX = Integer.parseInt(str.substring(1, 2)) * 100;
				break;
		}

		return OXXXX + XOOXX + XXXOO;
	}

	/**
	 * Discards the previous table, rebuilds one button and one read-only text row per entry of
	 * m_result, then creates a new table.
	 */
	private void setComponents()
	{
		if (m_table != null)
		{
			m_panSub.remove(m_table);
			m_model = null;
			m_table = null;
		}

		ArrayList result = new ArrayList();
		ArrayList compData = null;

		m_component.clear();
		// One row per result; with zero results the table is rebuilt with no rows.
		m_rowTitle = new String[m_result.size()][1];

		for (int i = 0; i < m_rowTitle.length; i++)
		{
			result = ((ArrayList)m_result.get(i));
			compData = new ArrayList();
			
			m_compBtn = new JButton("...");
			m_compBtn.setFont(new Font("SansSerif", Font.PLAIN, 11));
			m_compBtn.setMargin(new Insets(0, 0, 0, 0));
			// The page key becomes the action command, so a click reaches the final branch of
			// actionPerformed.
			m_compBtn.setActionCommand((String)result.get(0));
			m_compBtn.addActionListener(this);
			compData.add(0, m_compBtn);

			m_compText = new AppTextBox(0, 0);
			m_compText.setText((String)result.get(1));
			compData.add(1, m_compText);

			m_component.add(i, compData);
		}

		createTable();
	}

	private void createTable()
	{
		// Cells return the stored components themselves rather than text, column 0 the button and
		// column 1 the text box.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				ArrayList compData =
					(ArrayList)m_component.get(row);

				if (col == 0)
				{
					return (JButton)compData.get(col);
				}
				else
				{
					return (AppTextBox)compData.get(col);
				}
			}
			
			// Only column 1 (the text) is read-only; column 0, which holds the button, reports
			// editable.
			public boolean isCellEditable(int row, int col)
			{
				if (col == 1)
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		};
		// Widths follow the two column titles, "Go" and "Result".
		m_model.setColWidth(new int[] {40, 250});
		m_model.setRowHeaderHidden();
		m_table = new AppTable(m_model, 2);
		m_panSub.add(m_table, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// The text is re-read and trimmed on every event, including radio clicks, so a search
		// always uses the current contents.
		m_search = m_txtSearch.getText().trim();
		
		if (command.equals("Search"))
		{
			// A blank or all-space query is ignored and the previous results stay.
			if (!m_search.equals(""))
			{
				m_result.clear();
				if (m_rbMenu.isSelected())
				{
					searchByMenu(); 
				}
				else
				{
					searchByMMC();
				}
			}
		}
		else if (command.equals("by Menu"))
		{
			m_field.setEnabled(true);
		}
		else if (command.equals("by MMC"))
		{
			m_field.setEnabled(false);
		}
		else if (command.equals("Search All"))
		{
			m_result.clear();
			searchQuick();
		}
		else
		{
			// Any other command is a page key set on a result button; the node is looked up and
			// its page opened.
			AppTreeNode tnInfo = (AppTreeNode)AppProperty.m_allMmcList.get(command);
			AppGlobal.g_frmMain.m_pagePane.openNewPage(tnInfo.getTreeNode());
		}
	}

	public void keyPressed(KeyEvent e)
	{

	}

	public void keyReleased(KeyEvent e)
	{
		// doClick fires actionPerformed with "Search", so Enter behaves the same as the button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			m_btSearch.doClick();
		}
	}

	public void keyTyped(KeyEvent e)
	{
		
	}
}
