/*
 * Loads an .xls workbook with the jxl library, shows one sheet as a read-only grid, and lets the
 * user map sheet columns onto the fields of a chosen feature before the rows are handed to
 * AppComm.getInstance().requestUpload. The upper table holds a Start Row text box and one combo
 * box per feature field. Pressing Get fills those combos with sheet column letters and builds the
 * preview grid. Pressing Import turns each sheet row from Start Row down into a list of string
 * values, using a builder method chosen by the feature id. Both steps run on an ExecuteImport
 * thread under a progress display, and the expected order is File, Get, Import: a change of sheet
 * or feature discards the preview and empties the mappings, so Get has to be pressed again.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppFileBrowser;
import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppSelect;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * State is split between the mapping table inherited from the dialog (m_table, m_model,
 * m_components, m_colTitle) and the sheet preview kept here (m_table1, m_model1, m_components1).
 * Each setImportData method reads both: it takes sheet column indexes from the mapping combos and
 * cell text from the preview.
 */
@SuppressWarnings("serial")
public class AppImport extends AppDialog
{
	/**
	 * Dialog size in pixels, passed both to AppLayout and to openDialog.
	 */
	private final int SIZE_WIDTH  = 800;
	private final int SIZE_HEIGHT = 610;	

	private AppTable     m_table1      = null;
	private AppTableModel m_model1      = null;
	/**
	 * One entry per preview row, each an ArrayList of AppTextBox cells in sheet column order.
	 * createSheetTable fills it and the preview model's getValueAt reads it by row and then by
	 * column.
	 */
	private ArrayList m_components1 = new ArrayList();
	/**
	 * These hold only the component created last; the references that last are kept in
	 * m_components and m_components1.
	 */
	private AppTextBox   m_compText    = null;
	private AppComboBox  m_compCombo   = null;

	/**
	 * Feature ids in the same order as the m_cbFeature items, so the combo's selected index
	 * converts back to an id in getColTitle and importSheetData. Each id is looked up in
	 * AppProperty.m_allMmcList for its title, and an id without a branch in importSheetData
	 * imports nothing.
	 */
	private String[]  m_mmcList      = new String[]{ "2402", "2403", "2601", "3203", "3205", "3206", "4400", "4502", "4503", "5F06", "5F07" };
	
	/**
	 * Shows the chosen path; runActionEvent treats an empty label as no file chosen.
	 */
	private JLabel 	   m_file        = new JLabel();
	private JComboBox  m_cbSheet     = new JComboBox();
	private JComboBox  m_cbFeature   = new JComboBox();

	/**
	 * Set by openExcelFile and read by createSheetTable; it stays null until a workbook has been
	 * read.
	 */
	private Workbook   m_workBook    = null;
	
	/**
	 * createComponents has to run before createFunctionTable, because getColTitle reads the
	 * selected index of m_cbFeature, which is filled in createComponents.
	 */
	public AppImport()
	{
		super();
		
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		
		// 컴포넌트 생성
		createComponents();
		
		// 테이블 생성
		createFunctionTable();

		// 다이얼로그 화면에 보이기
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Queued on the event thread, so the dialog opens after the constructor has
				// returned.
				openDialog("DB Import", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}
	/*------------------------------------------------------------------
	 * 컴포넌트 생성
	 ------------------------------------------------------------------*/
	private void createComponents()
	{
		// The untranslated titles double as the action commands that runActionEvent matches, while
		// only the visible text goes through AppLang.
		String[] btTitle = new String[] { "File", "Get", "Import", "Close" };
		JButton[] buttons = new JButton[4];
		
		// 파일 경로 레이블
		m_file.setBorder(new LineBorder(Color.darkGray));
		
		// 버튼 생성
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i] = new JButton(AppLang.getText(btTitle[i]));
			buttons[i].setActionCommand(btTitle[i]);
			buttons[i].setFont(new Font("SansSerif", Font.PLAIN, 12));
			buttons[i].setMargin(new Insets(0,0,0,0));
			buttons[i].addActionListener(this);
		}
		
		// 콤보박스
		m_cbSheet.addItemListener(this);
		for (int i = 0; i < m_mmcList.length; i++)
		{
			// Each title comes from the AppTreeNode stored under the id, so the items line up
			// index for index with m_mmcList.
			m_cbFeature.addItem(AppLang.getText(((AppTreeNode)AppProperty.m_allMmcList.get(m_mmcList[i])).getTabTitle()));
		}
		// The listener is added only after filling, so building the list does not reach
		// runItemChangeEvent.
		m_cbFeature.addItemListener(this);
		
		// 레이블, 파일 경로 및 버튼 배치
		m_layout.addComponent(new JLabel(AppLang.getText("Import File"), JLabel.RIGHT), 5,   5,  75, 20);
		m_layout.addComponent(m_file,                                                   83,   5, 565, 20);
		m_layout.addComponent(buttons[0],                                              653,   5,  50, 20);
		m_layout.addComponent(buttons[3],                                              719,   5,  70, 20);

		// 레이블, 콤보 박스 및 버튼 배치
		m_layout.addComponent(new JLabel(AppLang.getText("Sheet"), JLabel.RIGHT),       5,  30,  75, 20);
		m_layout.addComponent(m_cbSheet,                                               83,  30, 235, 20);
		m_layout.addComponent(buttons[1],                                             320,  30,  50, 20);
		m_layout.addComponent(new JLabel(AppLang.getText("Feature"), JLabel.RIGHT),  390,  30,  60, 20);
		m_layout.addComponent(m_cbFeature,                                            453,  30, 250, 20);
		m_layout.addComponent(buttons[2],                                             719,  30,  70, 20);
	}
	/*------------------------------------------------------------------
	 * 테이블 생성
	 ------------------------------------------------------------------*/
	private void createFunctionTable()
	{
		// Removing the old table first lets a feature change rebuild the mapping table with a
		// different number of columns.
		if (m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}
		// Fills m_colTitle; its length decides how many components are created below.
		getColTitle();
		
		for (int i = 0; i < m_colTitle[0].length; i++)
		{
			if (i == 0)
			{
				// Column 0 is the Start Row text box that importSheetData reads; every other
				// column is a combo that later lists sheet column letters.
				m_compText = new AppTextBox(9, 9999);
				// Inserting at index i places the new components ahead of any left from an earlier
				// feature, so getValueAt, which reads indexes 0 up to the column count, sees the
				// current set.
				m_components.add(i, m_compText);
			}
			else
			{
				m_compCombo = new AppComboBox();
				m_components.add(i, m_compCombo);
			}
		}

		// The model has a single row. getValueAt ignores the row and returns the column's
		// component itself, which is why callers cast the value to AppTextBox or AppComboBox.
		m_model = new AppTableModel(new String[][] { { "Column" } }, m_colTitle, new String[][] { { "Item" } })
		{
			public Object getValueAt(int row, int col)
			{
				if (col == 0)
					return (AppTextBox)m_components.get(col);
				else
					return (AppComboBox)m_components.get(col);
			}

			public boolean isCellEditable(int row, int col)
			{
				return true;
			}
		};
		
		m_model.setRowWidth(new int[] { 80 });
		int[] colWidth = new int[m_model.getColHdrColCount()];
		for (int i = 0; i < colWidth.length; i++)
		{
			colWidth[i] = 80;
		}
		m_model.setColWidth(colWidth);
		
		m_table = new AppTable(m_model, 2);
		m_layout.addComponent(m_table, 5, 55, 785, 60);
	}
	/*------------------------------------------------------------------
	 * 시트 테이블 생성
	 ------------------------------------------------------------------*/
    private void createSheetTable() 
    {
		if (m_table1 != null)
		{
			m_contentPane.remove(m_table1);
			m_model1 = null;
			m_table1 = null;
		}
		
		// The combo was filled from getSheetNames in order, so its selected index names the same
		// sheet in the workbook.
		Sheet sheet = m_workBook.getSheet(m_cbSheet.getSelectedIndex());
		// The column and row counts reported by jxl size the preview exactly.
		String[][] colTitle = new String[1][sheet.getColumns()];
		String[][] rowTitle = new String[sheet.getRows()][1];	

		// 열 생성
		for (int i = 0; i < colTitle[0].length; i++) 
		{
            // Builds spreadsheet-style letters, with the leading letter from 64 + first and the
            // last letter from 65 + second. For i = 25 this gives "Z", i = 26 gives "AA", and i =
            // 27 (first 1, second 1) gives "AB"; the two-letter form reaches "ZZ" at i = 701.
            int first = (i / 26);
            int second = (i % 26);
        	if (first > 0)
        	{
        		colTitle[0][i] = String.valueOf((char)(first + 64));
        		colTitle[0][i] += String.valueOf((char)(second + 65));
        	}
        	else
        	{
				colTitle[0][i] = String.valueOf((char)(second + 65));
        	}
        }
		// 열 항목 콤보 박스에 추가
		AppComboBox compCombo = null;
		// Each mapping combo lists the letters in column order, so its selected index equals a
		// sheet column index. The trailing blank entry, selected by default, marks a field as
		// unmapped because it trims to the empty string that the import methods skip.
		for (int i = 1; i < m_model.getColHdrColCount(); i++)
		{
			compCombo = (AppComboBox)m_model.getValueAt(0, i);
			compCombo.removeAllItems();
			compCombo.addItems(colTitle[0], null);
			compCombo.addItem(" ");
			compCombo.setSelectedItem(" ");
		}
		m_table.repaint();
		
		// 행 생성
		for (int i = 0; i < rowTitle.length; i++)
		{
			// Row titles are 1-based, so the title 3 labels sheet index 2, the same numbering the
			// Start Row field uses.
			rowTitle[i][0] = i + 1 + "";
		}
		ArrayList compData = null;
		Cell cell = null;
		for (int i = 0; i < rowTitle.length; i++)
		{
			compData = new ArrayList();
			for (int j = 0; j < colTitle[0].length; j++)
			{
				// Each cell gets its own text box holding the cell's contents as text, so the
				// import reads every value as a string whatever the cell type.
				m_compText = new AppTextBox(0, 0);

				// jxl's getCell takes the column first and the row second.
				cell = sheet.getCell(j, i);
				m_compText.setText(cell.getContents());

				compData.add(j, m_compText);
			}
			// Inserted at index i, so the rows of the current sheet come first in the list that
			// the preview's getValueAt reads.
			m_components1.add(i, compData);
		}	
		
		m_model1 = new AppTableModel(rowTitle, colTitle, new String[][] { { "" } })
		{
			public Object getValueAt(int row, int col)
			{
				ArrayList compData = (ArrayList)m_components1.get(row);
			    return (AppTextBox)compData.get(col);
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		
		m_model1.setRowWidth(new int[] { 40 });
		int[] colWidth = new int[m_model1.getColHdrColCount()];
		for (int i = 0; i < colWidth.length; i++)
		{
			colWidth[i] = 80;
		}
		m_model1.setColWidth(colWidth);
		
		m_table1 = new AppTable(m_model1, 2);
		m_layout.addComponent(m_table1, 5, 125, 785, 445);
    }
	/*------------------------------------------------------------------
	 * 시트 데이터 Import
	 ------------------------------------------------------------------*/
    private void importSheetData()
    {
    	ArrayList saveData = new ArrayList();
    	// The feature id again comes from the combo index; this AppPageInfo receives the built
    	// rows and is what gets uploaded.
    	m_pageInfo = new AppPageInfo(m_mmcList[m_cbFeature.getSelectedIndex()]);
    	
    	// Start Row 설정
        int row = 0;
        // Start Row is 1-based: the builders start at sheet index row - 1, so a value of 2 skips
        // one header row. An empty field imports nothing, and text that is not a number throws,
        // which ExecuteImport reports.
        if (!((AppTextBox)m_model.getValueAt(0, 0)).getText().trim().equals(""))
        {
        	row = Integer.parseInt(((AppTextBox)m_model.getValueAt(0, 0)).getText().trim());
        }
        else
        {
        	return;
        }
        
        // MMC 정보 설정
        if (m_pageInfo.getMsgId().equals("2402"))
        {
        	// Each feature has its own builder because field order, defaults and value codes
        	// differ from feature to feature.
        	saveData = setImportData2402(row);
        }
        else if (m_pageInfo.getMsgId().equals("2403"))
        {
        	saveData = setImportData2403(row);
        }
        else if (m_pageInfo.getMsgId().equals("2601"))
        {
        	saveData = setImportData2601(row);
        }
        else if (m_pageInfo.getMsgId().equals("3203"))
        {
        	saveData = setImportData3203(row);
        }
        else if (m_pageInfo.getMsgId().equals("3205"))
        {
        	saveData = setImportData3205(row);
        }
        else if (m_pageInfo.getMsgId().equals("3206"))
        {
        	saveData = setImportData3206(row);
        }
        else if (m_pageInfo.getMsgId().equals("4400"))
        {
        	saveData = setImportData4400(row);
        }
        else if (m_pageInfo.getMsgId().equals("4502"))
        {
        	saveData = setImportData4502(row);
        }
        else if (m_pageInfo.getMsgId().equals("4503"))
        {
        	saveData = setImportData4503(row);
        }
        else if (m_pageInfo.getMsgId().equals("5F06"))
        {
        	saveData = setImportData5F06(row);
        }
        else if (m_pageInfo.getMsgId().equals("5F07"))
        {
        	saveData = setImportData5F07(row);
        }
        else
        {
        	return;
        }
        // The rows are attached to the page info before requestUpload is called with it.
        m_pageInfo.setSaveData(saveData);

		// 단말로 전송
		AppComm.getInstance().requestUpload(m_pageInfo);
    }
	/*------------------------------------------------------------------
	 * 2402 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData2402(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// defData gives a field's value when its column is unmapped or its cell is empty. Slot j -
    	// 1 belongs to mapping column j.
    	String[] defData = new String[] { "65535", "", "0", "65535", "0", "0", "0", "0", "0", "0" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {
    		rowData = new ArrayList();
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		// The default goes in first, so every skip below still leaves the slot filled and
	    		// later slots keep their positions.
	    		rowData.add(j-1, defData[j - 1]);
	    		
	    		// The blank combo entry trims to the empty string and means the field is unmapped.
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		// The combo index is used directly as the sheet column of the preview model.
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}

	    		// Fields 1, 2, 4 and 5 take the text as it is; the other fields turn words or
	    		// numbers into codes.
	    		if (j == 1 || j == 2 || j == 4 || j == 5)
	    		{
	    			rowData.set(j-1, sValue);
	    		}
	    		else if (j == 3)
	    		{
	    			// BUSY, in any letter case, gives 1; any other text keeps the default 0.
	    			if (sValue.toUpperCase().equals("BUSY"))
	    			{
	    				rowData.set(j-1, "1");
	    			}
	    		}
	    		else if (j >= 6 && j <= 8)
	    		{
	    			// Numbers are stored one higher, so "3" becomes "4". NO keeps the default 0,
	    			// and other non-numeric text throws NumberFormatException.
	    			if (!sValue.toUpperCase().equals("NO"))
	    			{
	    				rowData.set(j-1, (Integer.parseInt(sValue) + 1) + "");
	    			}
	    		}
	    		else
	    		{
	    			// For the remaining fields only ON gives 1; anything else keeps 0.
	    			if (sValue.toUpperCase().equals("ON"))
	    			{
	    				rowData.set(j-1, "1");
	    			}
	    		}
	    	}
	    	// k counts output rows from 0 while i walks the sheet, so sheet index row - 1 becomes
	    	// entry 0.
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 2403 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData2403(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Every mapped, non-empty cell is copied as it is; only the defaults differ per field.
    	String[] defData = new String[] { "65535", "", "", "", "", "" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		rowData.add(j - 1, defData[j - 1]);
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		rowData.set(j - 1, sValue);
	    	}
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 2601 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData2601(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	String[] defData = new String[] { "65535", "", "0", "", "1", "6", "3" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		rowData.add(j - 1, defData[j - 1]);
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}

	    		// Field 3 accepts PULSE, stored as 1, and R2MFC, stored as 2, in any letter case;
	    		// other text keeps the default 0.
	    		if (j == 3)
	    		{
	    			if (sValue.toUpperCase().equals("PULSE"))
	    			{
	    				rowData.set(j-1, "1");
	    			}
	    			else if (sValue.toUpperCase().equals("R2MFC"))
	    			{
	    				rowData.set(j-1, "2");
	    			}
	    		}
	    		else
	    		{
	    			rowData.set(j - 1, sValue);
	    		}
	    	}
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 3203 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData3203(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Mapping column j fills slot j + 1, so defData is indexed by slot and slots 0 and 1 are
    	// never taken from the sheet.
    	String[] defData = new String[] { "0", "255", "0", "", "65535", "65535", "65535", "65535", "65535", "65535", "", "", "", "0", "65535", "0", "0", "0", "255", "255", "255" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
    		rowData.add(0, defData[0]);
    		rowData.add(1, defData[1]);

	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		if (j == 1)
	    		{
	    			// The entry number slot gets the one-based entry k + 1, as a download gives it,
	    			// before any sheet value. A mapped sheet value then replaces it.
	    			rowData.add(2, (k + 1) + "");
	    		}
	    		else
	    		{
	    			// Appending at j + 1 works only because slots 0 to j are already present.
	    			rowData.add(j + 1, defData[j + 1]);
	    		}

	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		// Fields 1 to 11 and 13 are copied, and field 12 turns YES into 1 and B into 2.
	    		// The rest are numbers stored one higher unless NO.
	    		if ((j >= 1 && j <= 11) || j == 13)
	    		{
	    			rowData.set(j + 1, sValue);
	    		}
	    		else if (j == 12)
	    		{
	    			if (sValue.toUpperCase().equals("YES"))
	    			{
	    				rowData.set(j + 1, "1");
	    			}
	    			else if (sValue.toUpperCase().equals("B"))
	    			{
	    				rowData.set(j + 1, "2");
	    			}
	    		}
	    		else
	    		{
	    			if (!sValue.toUpperCase().equals("NO"))
	    			{
	    				rowData.set(j + 1, (Integer.parseInt(sValue) + 1) + "");
	    			}
	    		}
	    	}
	    	// Slots 18 to 20 are appended from the defaults after the loop, which needs slots 0 to
	    	// 17 to be filled, that is, 16 mapping columns.
	    	for (int j = 18; j < 21; j++)
	    	{
	    		rowData.add(j, defData[j]);
	    	}
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 3205 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData3205(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Slot j - 1 belongs to mapping column j. Slots 12 and 13 are not mappable and are
    	// appended after the loop.
    	String[] defData = new String[] { "0", "", "65535", "65535", "65535", "65535", "65535", "65535", "0", "0", "0", "0", "255", "255" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();

    		for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		// The row is built by appending, so j must run from 1 upward without gaps for
	    		// add(j-1, ...) to stay in range. Slot 0 starts as the one-based entry k + 1.
	    		if (j == 1)
	    		{
	    			rowData.add(0, (k + 1) + "");
	    		}
	    		else
	    		{
	    			rowData.add(j - 1, defData[j - 1]);
	    		}
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		// Fields 1 to 8 are copied and field 9 turns YES into 1; the rest are numbers
	    		// stored one higher unless NO, as in 2402.
	    		if (j >= 1 && j <= 8)
	    		{
	    			rowData.set(j - 1, sValue);
	    		}
	    		else if (j == 9)
	    		{
	    			if (sValue.toUpperCase().equals("YES"))
	    			{
	    				rowData.set(j - 1, "1");
	    			}
	    		}
	    		else
	    		{
	    			if (!sValue.toUpperCase().equals("NO"))
	    			{
	    				rowData.set(j - 1, (Integer.parseInt(sValue) + 1) + "");
	    			}
	    		}
	    	}
    		// add at 12 needs slots 0 to 11 to be filled already, that is, 12 mapping columns.
    		rowData.add(12, defData[12]);
    		rowData.add(13, defData[13]);
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 3206 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData3206(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Slot 0 starts as the one-based entry k + 1 and the other fields default to empty; any
    	// mapped value is copied as it is.
    	String[] defData = new String[] { "0", "", "" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
    		
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		if (j == 1)
	    		{
	    			rowData.add(0, (k + 1) + "");
	    		}
	    		else
	    		{
	    			rowData.add(j - 1, defData[j - 1]);
	    		}
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		rowData.set(j - 1, sValue);
	    	}
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 4400 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData4400(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Mapped values are copied into slot j - 1. Slot 4 is appended afterwards with its
    	// default, which needs slots 0 to 3 to be filled.
    	String[] defData = new String[] { "65535", "65535", "", "", "255" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		rowData.add(j - 1, defData[j - 1]);
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		rowData.set(j - 1, sValue);
	    	}
	    	rowData.add(4, defData[4]);
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 4502 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData4502(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// defData is indexed by slot and covers slots 0 to 3, so mapping column j reads defData[j
    	// + 1].
    	String[] defData = new String[] { "0", "255", "0", "" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
    		// Slots 0 and 1 are seeded first. As in 3203, mapping column j fills slot j+1, and the
    		// entry slot 2 starts as the one-based k + 1.
    		rowData.add(0, defData[0]);
    		rowData.add(1, defData[1]);

    		for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
    			if (j == 1)
    			{
    				rowData.add(2, (k + 1) + "");
    			}
    			else
    			{
    				rowData.add(j + 1, defData[j + 1]);
    			}
    			
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		rowData.set(j + 1, sValue);
	    	}
    		saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 4503 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData4503(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Slot 5 is not mapped and is appended after the loop, once slots 0 to 4 exist.
    	String[] defData = new String[] { "0", "255", "0", "", "0", "255" };
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
    		rowData.add(0, defData[0]);
    		rowData.add(1, defData[1]);

    		for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
    			if (j == 1)
    			{
    				// The same as in 4502: k + 1 is the entry, after the two seeded defaults.
    				rowData.add(2, (k + 1) + "");
    			}
    			else
    			{
    				rowData.add(j + 1, defData[j + 1]);
    			}
    			
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		rowData.set(j + 1, sValue);
	    	}
    		rowData.add(5, defData[5]);
    		saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 5F06 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData5F06(int row)
    {
    	ArrayList saveData = new ArrayList();
    	ArrayList rowData = null;
    	
    	String[] defData = new String[] { "65535", "0", "255", "65535", "", "65535", "", "65535", "", "65535", "", "65535" };
    	// Field 2 is written in the sheet as one of the words returned by AppSelect.getItems(158)
    	// and is stored as that word's index.
    	String[] fwdType = AppSelect.getItems(158);
    	
    	int k = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++, k++)
	    {	    	
    		rowData = new ArrayList();
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		rowData.add(j - 1, defData[j - 1]);
	    		
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		int col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		if (j == 2)
	    		{
		    		// Matching is exact and case-sensitive. A cell equal to the third item stores
		    		// "2", and text that matches no item keeps the default 0.
		    		for (int n = 0; n < fwdType.length; n++)
		    		{
		    			if (sValue.equals(fwdType[n]))
		    			{
		    				rowData.set(j - 1, n + "");
		    				break;
		    			}
		    		}
	    		}
	    		else
	    		{
	    			rowData.set(j - 1, sValue);
	    		}
	    	}
	    	saveData.add(k, rowData);
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * 5F07 MMC 정보 설정
	 ------------------------------------------------------------------*/
    private ArrayList setImportData5F07(int row)
    {
    	ArrayList saveData = new ArrayList();
    	// Rows sharing one telephone number are buffered here until the number changes, and are
    	// then moved into saveData together.
    	ArrayList saveData_Tel = new ArrayList();
    	ArrayList rowData = null;
    	
    	// Seven slots: 0 holds the telephone number, 1 is set when the group is flushed, slots 2,
    	// 5, 3 and 4 take mapping columns 2 to 5, and slot 6 keeps its default.
    	String[] defData = new String[] { "65535", "0", "0", "", "", "", "255" };
    	// spdCnt is the position of the current row within its group, counted from 0.
    	int spdCnt = 0;
    	for (int i = row - 1; i < m_model1.getRowHdrRowCount(); i++)
	    {	    	
    		rowData = new ArrayList();
    		
    		// 현재 행과 다음 행의 전화번호
    		int col = ((AppComboBox)m_model.getValueAt(0, 1)).getSelectedIndex();
    		boolean telMapped = !((AppComboBox)m_model.getValueAt(0, 1)).getSelectedItem().trim().equals("");
    		// An unmapped Tel Number (the blank entry) reads as the default for every row.
    		String strTel = telMapped ? ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim() : defData[0];
    		
    		String strNextTel;
    		// For the last sheet row the next number is taken as the empty string.
    		if (i + 1 == m_model1.getRowHdrRowCount())
    			strNextTel = "";
    		else
    			strNextTel = telMapped ? ((AppTextBox)m_model1.getValueAt(i + 1, col)).getText().trim() : defData[0];
    		
    		// 기본값 설정
    		for (int j = 0; j < defData.length; j++)
    		{
    			rowData.add(j, defData[j]);
    		}
    		
    		// Import된 값 설정
	    	for (int j = 1; j < m_model.getColHdrColCount(); j++)
	    	{
	    		if (((AppComboBox)m_model.getValueAt(0, j)).getSelectedItem().trim().equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		col = ((AppComboBox)m_model.getValueAt(0, j)).getSelectedIndex();
	    		String sValue = ((AppTextBox)m_model1.getValueAt(i, col)).getText().trim();
	    		if (sValue.equals(""))
	    		{
	    			continue;
	    		}
	    		
	    		if (j == 2)
	    			rowData.set(2, sValue);

	    		else if (j == 3)
		    		rowData.set(5, sValue);

	    		else if (j == 4)
	    			rowData.set(3, sValue);

	    		else if (j == 5)
	    			rowData.set(4, sValue);
	    	}
	    	rowData.set(0, strTel);
	    	saveData_Tel.add(spdCnt, rowData);

	    	// 전화번호 변경 여부
	    	if (!strTel.equals(strNextTel))
	    	{
	    		// Appending after the rows already present keeps saveData in sheet order.
	    		int start_row = saveData.size();
	    		for (int z = 0; z < saveData_Tel.size(); z++)
	    		{
	    			ArrayList rowData_Tel = (ArrayList)saveData_Tel.get(z);
	    			rowData_Tel.set(1, spdCnt + "");
	    			saveData.add(start_row + z, rowData_Tel);
	    		}
	    		saveData_Tel = new ArrayList();
	    		spdCnt = 0;
	    	}
	    	else
	    	{
	    		spdCnt = spdCnt + 1;
	    	}
	    }
    	return saveData;
    }
	/*------------------------------------------------------------------
	 * Excel 파일 오픈
	 ------------------------------------------------------------------*/
    private void openExcelFile()
    {
	    // The path label is set only after the workbook has been read and its sheet names listed.
	    AppFileBrowser browser = new AppFileBrowser();
	    browser.setFileFilter(AppLang.getText("Excel File") + "(*.xls)", "xls");
	    
	    if (browser.openBrowser())
	    {
	    	// Clearing first means the new file's sheets replace the previous ones instead of
	    	// joining them.
	    	m_cbSheet.removeAllItems();
	    	File fd = new File(browser.getFilePath());
	    	
       		try
	    	{
       			m_workBook = Workbook.getWorkbook(fd);
	    		
	    		String[] items = m_workBook.getSheetNames();
	    		for (int i = 0; i < items.length; i++)
	    		{
	    			m_cbSheet.addItem(items[i]);
	    		}
	    		m_file.setText(browser.getFilePath());
	    	}
	    	catch (Exception e)
	    	{
	    	}
		}
    }
	/*------------------------------------------------------------------
	 * 컬럼 타이틀 정보 설정
	 ------------------------------------------------------------------*/
	private void getColTitle()
	{
		// Titles for the mapping table: Start Row, then the key field, then the titles of the
		// feature's page table.
		String msgId = m_mmcList[m_cbFeature.getSelectedIndex()];
		
    	m_pageInfo = new AppPageInfo(msgId);
    	// m_page receives the new page info so that setTableTitle fills the m_colTitle read below,
    	// which means these calls must come before the copy.
    	m_page.setPageInfo(m_pageInfo);
    	m_page.setTableTitle();
    	
    	// 5F07 uses six fixed titles instead of the page's, and setImportData5F07 relies on the
    	// order of columns 1 to 5.
    	if (msgId.equals("5F07"))
    	{
    		m_colTitle = new String[1][6];
    		m_colTitle[0][0] = "Start Row";
    		m_colTitle[0][1] = "Tel Number";
    		m_colTitle[0][2] = "Speed No";
    		m_colTitle[0][3] = "Speed Name";
    		m_colTitle[0][4] = "Trunk No";
    		m_colTitle[0][5] = "Outgoing Digits";
    	}
    	else
    	{
    		// Two columns come before the page's titles, Start Row and the key field, so page
    		// column c lands at c + 2.
    		m_colTitle = new String[1][((AppPage)m_page).m_colTitle[0].length + 2];
    		
    		m_colTitle[0][0] = "Start Row";
    		if (msgId.equals("4400"))
    			m_colTitle[0][1] = "Speed No";
    		else if (msgId.equals("2402") || msgId.equals("2403") || msgId.equals("2601") || msgId.equals("5F06") || msgId.equals("5F07"))
    			m_colTitle[0][1] = "Tel Number";
    		else
    			m_colTitle[0][1] = "Entry No";

    		// A single header row is copied as it is.
    		if (((AppPage)m_page).m_colTitle.length == 1)
    		{
    			System.arraycopy(((AppPage)m_page).m_colTitle[0], 0, m_colTitle[0], 2, ((AppPage)m_page).m_colTitle[0].length);
    		}
    		else
    		{
    			String sTitle = "";
    			// With two header rows, a blank upper title repeats the last non-blank one, as a
    			// spanning header does. Upper titles Name, blank, Trunk over lower titles First,
    			// Last, blank give Name First, Name Last and Trunk.
    			for (int i = 0; i < ((AppPage)m_page).m_colTitle[0].length; i++)
    			{
    				sTitle = (((AppPage)m_page).m_colTitle[0][i].equals("")) ? sTitle : ((AppPage)m_page).m_colTitle[0][i];
    				if (((AppPage)m_page).m_colTitle[1][i].equals(""))
    				{
						m_colTitle[0][i + 2] = sTitle;
    				}
    				else
    				{
						m_colTitle[0][i + 2] = sTitle + " " + ((AppPage)m_page).m_colTitle[1][i];
    				}
    			}
    		}
    	}
	}
	/*------------------------------------------------------------------
	 * 버튼 클릭
	 ------------------------------------------------------------------*/
	public void runActionEvent(String command)
	{
        if (command.equals("File"))
        {
        	openExcelFile();
        }
        else if (command.equals("Get"))
        {
        	// Get needs a workbook, a path and a selected sheet; the preview is then built on an
        	// ExecuteImport thread in mode 0.
        	if (m_workBook == null || m_file.getText().trim().equals("") || m_cbSheet.getSelectedIndex() < 0)
			{
				return;
			}
        	ExecuteImport m_import = new ExecuteImport(0);
       		m_import.start();
        }
        else if (command.equals("Import"))
        {
        	// Import also needs the preview model, which only Get creates and which any combo
        	// change discards.
        	if (m_workBook == null || m_model1 == null || m_file.getText().trim().equals("") || m_cbSheet.getSelectedIndex() < 0)
			{
				return;
			}
        	ExecuteImport m_import = new ExecuteImport(1);
       		m_import.start();
        }
        else if (command.equals("Close"))
        {
        	closeDialog();
        }
	}
	/*------------------------------------------------------------------
	 * 콤보 박스 아이템 변경
	 ------------------------------------------------------------------*/
	public void runItemChangeEvent(ItemEvent ie)
	{
		// A change of sheet or feature discards the preview and the mappings. The preview table is
		// removed, Start Row is cleared and every mapping combo is emptied, so Get has to be
		// pressed again to list column letters.
		if (m_table1 != null)
		{
			m_contentPane.remove(m_table1);
			m_model1 = null;
			m_table1 = null;
		}
		if (m_table != null)
		{
			((AppTextBox)m_model.getValueAt(0, 0)).setText("");
			for (int i = 1; i < m_model.getColHdrColCount(); i++)
			{
				((AppComboBox)m_model.getValueAt(0, i)).removeAllItems();
			}
		}
		
		m_contentPane.repaint();
		
		// Only a feature change rebuilds the mapping table, since the field titles depend on the
		// feature; a sheet change keeps the table with emptied combos.
		if (ie.getSource() == m_cbFeature)
		{
			createFunctionTable();
		}
	}
	/*------------------------------------------------------------------
	 * Excel 파일 Import Thread Class
	 ------------------------------------------------------------------*/
	class ExecuteImport extends Thread
	{
		/**
		 * 0 builds the preview, and any other value runs the import.
		 */
		private int m_mode = 0;
		
		public ExecuteImport(int mode)
		{
			m_mode = mode;
		}
		
		public void run()
		{
			// 프로그레스 시작
			AppGlobal.showProgress(AppLang.getText("Import data from excel file..."), (String)m_cbFeature.getSelectedItem());
			
	        try
	        {
	        	if (m_mode == 0)
	        		createSheetTable();
	        	else
	        		importSheetData();
	        }
	        catch (Exception e)
	        {
	        	// An exception from either step, such as a non-numeric Start Row or cell value, is
	        	// shown as an error message, and the finally block hides the progress in every
	        	// case.
	        	AppGlobal.showErrorMessage("", e.toString());
	        }
	        finally
	        {
	        	// 프로그레스 종료
	        	AppGlobal.hideProgress();
	        }
		}
	};
}
