/*
 * Loads data for one of a fixed list of message IDs into a read-only table and writes that table
 * to a chosen sheet of an .xls workbook through jxl. Picking a feature builds an AppPageInfo for
 * its message ID and requests a download. createPage turns the rows in m_recvData into one
 * component per cell, and createTable wraps them in a table model. The File button picks the
 * target workbook and lists its sheets, New adds a sheet name, and Export starts ExecuteExport on
 * a separate thread, which reads the model createTable last built.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppLayout;
import com.sec.osdm.common.AppProperty;
import com.sec.osdm.main.view.AppTreeNode;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * This application is for writing received Data to Excel File. 
 */
@SuppressWarnings("unchecked")
public class AppExport extends AppDialog {
	
	/**
	 * Dialog size in pixels, passed both to AppLayout and to openDialog.
	 */
	private final int SIZE_WIDTH    = 800;
	private final int SIZE_HEIGHT   = 600;
	
	private JLabel 		m_file	 	= new JLabel();
	private JComboBox	m_cbSheet	= new JComboBox();
	private JComboBox	m_cbFeature = new JComboBox();
	
	/**
	 * Message IDs offered for export; item i of the feature combo belongs to entry i, so the two
	 * must stay in the same order.
	 */
	private String[] m_mmcList = new String[]{
			"2402", "2403", "2601", "3203", "3205", "3206", "4400", "4502", "4503", "5F06", "5F07"
	};
	
	public AppExport() {
		
		// Creates AppLayout from m_contentPane
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);
		// Creates Components of this Dialog
		createComponents();
			
		// The dialog is opened later on the Swing event thread, after the constructor has built
		// its components.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Opens Dialog
				openDialog("DB Export", SIZE_WIDTH, SIZE_HEIGHT);;
			}
		});
	}
	
	/**
	 *  Creates Components of this Dialog.
	 */
	private void createComponents() {
		// Each title is both the key for the localized button text and the action command that
		// runActionEvent checks.
		String[] btTitle = new String[]{
				"File", "New", "Export", "Close"
		};
		JButton[] buttons = new JButton[btTitle.length];
		
		m_file.setBorder(new LineBorder(Color.darkGray));
		for(int i = 0; i < buttons.length; i++) {
			buttons[i] = new JButton(AppLang.getText(btTitle[i]));
			buttons[i].setActionCommand(btTitle[i]);
			buttons[i].setFont(new Font("SansSerif", Font.PLAIN, 12));
			buttons[i].setMargin(new Insets(0, 0, 0, 0));
			buttons[i].addActionListener(this);
		}
		for(int i = 0; i < m_mmcList.length; i++) {
			m_cbFeature.addItem(AppLang.getText(
					((AppTreeNode)AppProperty.m_allMmcList.get(m_mmcList[i])).getTabTitle()
			));
		}
		// The listener is added only after the combo is filled, so adding items does not call
		// setComponents; createComponents calls it once itself at the end.
		m_cbFeature.addItemListener(this);
		
		m_layout.addComponent(new JLabel(AppLang.getText("Export File"), SwingConstants.RIGHT), 	5, 5, 75, 20);
		m_layout.addComponent(m_file, 															83, 5, 565, 20);
		m_layout.addComponent(buttons[0],														653, 5, 50, 20);
		m_layout.addComponent(buttons[3],														719, 5, 70, 20);
		
		m_layout.addComponent(new JLabel(AppLang.getText("Sheet"), SwingConstants.RIGHT), 		5, 30, 75, 20);
		m_layout.addComponent(m_cbSheet,														83, 30, 235, 20);
		m_layout.addComponent(buttons[1],														320, 30, 50, 20);
		m_layout.addComponent(new JLabel(AppLang.getText("Feature"), SwingConstants.RIGHT), 		390, 30, 60, 20);
		m_layout.addComponent(m_cbFeature,														453, 30, 250, 20);
		
		m_layout.addComponent(buttons[2],														719, 30, 70, 20);
		
		setComponents();
	}
	

	private void setComponents() {
		// The selected combo index picks the message ID, e.g. index 10 gives "5F07".
		String msgId = m_mmcList[m_cbFeature.getSelectedIndex()];
		
		m_pageInfo = new AppPageInfo(msgId);
		m_page.setPageInfo(m_pageInfo);
		requestDownload();
	}
	
	/**
	 * Takes the corner and titles from the page, then builds one list of cell components per
	 * received row into m_components.
	 */
	public void createPage() {
		m_corner = m_page.m_corner;
		m_colTitle	= ((AppPage)m_page).m_colTitle;
		m_rowTitle  = ((AppPage)m_page).m_rowTitle;
		
		m_components.clear();
		// With no received data, m_components stays empty and the table keeps the page's own row
		// titles.
		if(m_recvData != null && m_recvData.size() > 0) {
			ArrayList recvData 	= new ArrayList();
			ArrayList compData 	= null;
			String		sValue	= "";
			
			if(m_pageInfo.getMsgId().equals("5F07")) {
				m_corner[0][0] = "Tel Number";
			}
			// One row header per received record, in a single header column.
			m_rowTitle = new String[m_recvData.size()][1];
			
			for(int i=0; i<m_recvData.size(); i++) {
				recvData = (ArrayList)m_recvData.get(i);

				// For these three IDs the row header comes from field 2 of each record; for all
				// others it comes from field 0.
				if(m_pageInfo.getMsgId().equals("3203")
						|| m_pageInfo.getMsgId().equals("4502")
						|| m_pageInfo.getMsgId().equals("4503")) {
					m_rowTitle[i][0] = (String)recvData.get(2);
				} else {
					m_rowTitle[i][0] = (String)recvData.get(0);
				}
				compData = new ArrayList();

				// 5F07 replaces the page column titles with a fixed set of four: the speed number
				// text (field 2) at index 0, then the page's columns 1 to 3.
				if(m_pageInfo.getMsgId().equals("5F07")) {
					m_colTitle = new String[][]{
						{"Speed No", "Speed Name", "Trunk No", "Outgoing Digits"}
					};
					AppNewText m_newText = new AppNewText(m_pageInfo, 2);
					m_newText.setText((String)recvData.get(2));
					compData.add(0, m_newText);
					
					for(int j=1; j<m_colTitle[0].length; j++) {
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
						compData.add(j, m_page.createComponent(j, sValue));
					}
				} else {
					// The value for column j is read at the record position that the page info
					// gives for j, and the page turns it into a component.
					for(int j=0; j<m_colTitle[0].length; j++) {
						sValue = (String)recvData.get(m_pageInfo.getDataPosition(j));
						compData.add(j, m_page.createComponent(j, sValue));
					}
				}
				
				// Row i of m_components matches m_rowTitle[i], which the table model relies on.
				m_components.add(i, compData);
			}
		}					
		createTable();
	}
	
	private void createTable() {
		// Removes the previous table so that switching features does not stack tables in the
		// content pane.
		if(m_table != null) {
			m_contentPane.remove(m_table);
			m_model 	= null;
			m_table		= null;
		}

		// Creates TableModel of Page Information.
		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
			// Cells return the components themselves; ExecuteExport reads their text according to
			// their type.
			public Object getValueAt(int row, int col) {
				return ((ArrayList)m_components.get(row)).get(col);
			}
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		
		setTableModel();
		setTableColHidden();
		// For 5F07, a run of rows with the same header text is merged into one spanning header.
		// With headers A, A, B: at i=1 cnt becomes 2, and at i=2 a span of 2 is set at row 0.
		if(m_pageInfo.getMsgId().equals("5F07")) {
			int cnt = 1;
			for(int i=1; i<m_model.getRowHdrRowCount(); i++) {
				if(((String)m_model.getRowHdrName(i-1, 0)).equals((String)m_model.getRowHdrName(i, 0))) {
					cnt++;
				} else {
					m_model.setRowHeaderRowSpan(i-cnt, 0, cnt);
					cnt = 1;
				}
			}
			// The loop never closes the last run; with headers A, B, B it ends with cnt 2, so the
			// span starts at row 3-2=1.
			if(cnt > 1) {
				m_model.setRowHeaderRowSpan(m_model.getRowHdrRowCount()-cnt, 0, cnt);
			}
			m_table.setColWidth(0, 80);
			m_table.setColWidth(1, 150);
			m_table.setColWidth(2, 80);
			m_table.setColWidth(3, 250);
		}
		//add table
		m_layout.addComponent(m_table, 5, 55, 785, 510);
	}
	
	private void createExcelFile() {
		/***********************************************************************
		* Creates a file chooser filtered by the .xls extension
		***********************************************************************/
		JFileChooser jfc = new JFileChooser(
				(String)AppProperty.m_properties.get("USER_DIR"));

		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				AppLang.getText("Excel File") + "(*.xls)", "xls");
		
		jfc.setFileFilter(filter);											// Set filter
		jfc.setDialogType(JFileChooser.SAVE_DIALOG);						// Set Dialog type
		
		int yn 	= jfc.showOpenDialog(null);
		
		if(yn == JFileChooser.APPROVE_OPTION) {/*****************************
			Save current Directory.
			*****************************/
			
			AppProperty.m_properties.put("USER_DIR", jfc.getSelectedFile().getParent());
			// The chosen folder is saved as USER_DIR so the next chooser opens there.
			AppProperty.saveDataToFile(AppProperty.m_fileProperty, AppProperty.m_properties);
			
			String xlsFile = jfc.getSelectedFile().getAbsolutePath();
			// Adds the extension when it is missing, e.g. "report" becomes "report.xls".
			if(!xlsFile.endsWith(".xls")) {
				xlsFile += ".xls";
			}
			// Clears the sheet names of any earlier workbook before listing the new one's.
			m_cbSheet.removeAllItems();
			File		fd = new File(xlsFile);
			
			// Only an existing workbook supplies sheet names; a new path leaves the list empty
			// until New adds one. If reading fails, the message is shown and the path is still
			// set.
			if(fd.exists()) {
				try {
					Workbook workbook = Workbook.getWorkbook(fd);
					String[] items	  = workbook.getSheetNames();
					for(int i=0; i<items.length; i++) {
						m_cbSheet.addItem(items[i]);
					}
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, e.getMessage());
				}
			}
			m_file.setText(xlsFile);
		}
	}
	
	public void runActionEvent(String command) {
		if(command.equals("File")) {
			createExcelFile();
		} else if(command.equals("New")) {
			// A new sheet name is only taken once a file has been chosen.
			if(m_file.getText().trim().equals("")) {
				return;
			}
			String sheet	= JOptionPane.showInputDialog(AppLang.getText("Input the new sheet name."));
			if(sheet == null || sheet.trim().equals("")) {
				return;
			}
			
			// A name already in the list is selected rather than added twice.
			for(int i=0; i<m_cbSheet.getItemCount(); i++) {
				if(sheet.equals((String)m_cbSheet.getItemAt(i))) {
					m_cbSheet.setSelectedIndex(i);
					return;
				}
			}
			m_cbSheet.addItem(sheet);
			m_cbSheet.setSelectedItem(sheet);
		} else if(command.equals("Export")) {
			// Export needs both a file and a selected sheet.
			if(m_file.getText().trim().equals("") || m_cbSheet.getSelectedIndex() < 0) {
				return;
			}
			AppGlobal.showProgress(AppLang.getText("Export data to excel file..."), 
					(String)m_cbFeature.getSelectedItem());
			
			// The export runs on its own thread, and the progress display is hidden when it ends.
			ExecuteExport export = new ExecuteExport();
			export.start();
		} else if(command.equals("Close")) {
			closeDialog();
		}
	}
	
	/**
	 * An item change on the feature combo reloads the page for the current selection.
	 */
	public void runItemChangeEvent(ItemEvent ie) {
		setComponents();
	}
	
	class ExecuteExport extends Thread {
		public void run() {
			File file		= new File(m_file.getText().trim());
			WritableWorkbook	m_workBook = null;
			
			try {
				if(file.exists()) {
					// An existing file is copied into a writable workbook that targets the same
					// file; otherwise a new empty workbook is created.
					Workbook workbook	= Workbook.getWorkbook(file);
					m_workBook = Workbook.createWorkbook(file, workbook);
				} else {
					m_workBook = Workbook.createWorkbook(file);
				}
				
				// A sheet with the selected name is removed, so the new sheet replaces it instead
				// of being added twice.
				String[] sheetNames = m_workBook.getSheetNames();
				for(int i = 0; i < sheetNames.length; i++) {
					if(sheetNames[i].equals((String)m_cbSheet.getSelectedItem())) {
						m_workBook.removeSheet(i); break;
					}
				}
				// The new sheet is inserted at the combo index, which matches the workbook's sheet
				// order when the names came from the file.
				WritableSheet sheet = m_workBook.createSheet(
						(String)m_cbSheet.getSelectedItem(), m_cbSheet.getSelectedIndex()
				);
				
				WritableCellFormat  fColumns = new WritableCellFormat();
				WritableCellFormat  fData	 = new WritableCellFormat();
				fColumns.setBackground(Colour.GRAY_25);
				fColumns.setBorder(Border.ALL, BorderLineStyle.THIN);
				
				Label 	label = null;
				String 	data  = "";
				// jxl counts cells from 0, so starting at 1 leaves the first row and column of the
				// sheet empty.
				int		row	  = 1;
				int		col	  = 1;
				
				for(int i = 0; i < m_model.getCornerHdrColCount(); i++) {
					for(int j = 0; j < m_model.getCornerHdrRowCount(); j++) {
						data  = (String)m_model.getCornerHdrNames(j, i);
						label = new Label(col + i, row + j, data, fColumns);
						sheet.addCell(label);
					}
				}
				// Column headers start right after the corner block; with one corner column, the
				// first header goes to sheet column 2.
				col += m_model.getCornerHdrColCount();
				/*****************************************************
				 * Writes Column Header Name.
				 *****************************************************/
				for(int i = 0; i < m_model.getColHdrColCount(); i++) {
					// Hidden columns are skipped without moving col, so the visible columns are
					// written next to each other.
					if(m_model.isColHidden(i)) {
						continue;
					}
					for(int j = 0; j < m_model.getColHdrRowCount(); j++) {
						data  = (String)m_model.getColHdrName(j, i);
						label = new Label(col, row + j, data, fColumns);
						sheet.addCell(label);
					}
					col++;
				}
				col  = 1;
				// Row headers go below the corner block, in the same columns as the corner.
				row += m_model.getCornerHdrRowCount();
			
				/******************************************************
				 * Writes Row Header Name.
				 ******************************************************/
				for(int i = 0; i < m_model.getRowHdrColCount(); i++) {
					for(int j = 0; j < m_model.getRowHdrRowCount(); j++) {
						data  = (String)m_model.getRowHdrName(j, i);
						label = new Label(col + i, row + j, data, fColumns);
						sheet.addCell(label);
					}
				}
			
				// Data starts at the first cell past the corner block, lined up with the first
				// column header and the first row header.
				row = m_model.getCornerHdrRowCount() + 1;
				col = m_model.getCornerHdrColCount() + 1;
				
				fData.setBorder(Border.ALL, BorderLineStyle.THIN);
				for(int i = 0; i < m_model.getColHdrColCount(); i++) {
					if(m_model.isColHidden(i)) {
						continue;
					}
					// The number of row-header rows equals the number of rows createPage put in
					// m_components.
					for(int j = 0; j < m_model.getRowHdrRowCount(); j++) {
						Object obj = m_model.getValueAt(j, i);
						// Text is read by component type; any other type is treated as AppNewText.
						if(obj instanceof AppComboBox) {
							label = new Label(col, row + j, ((AppComboBox)obj).getSelectedItem(), fData);
						} else if(obj instanceof AppTextBox) {
							label = new Label(col, row + j, ((AppTextBox)obj).getText().trim(), fData);
						} else if(obj instanceof AppNewCombo)
							label = new Label(col, row + j, (String)((AppNewCombo)obj).getSelectedItem(), fData);
						else {
							label = new Label(col, row + j, ((AppNewText)obj).getText().trim(), fData);
						}
						sheet.addCell(label);
					}
					col++;
				}
				// The cells reach the file only through write, followed by close.
				m_workBook.write();
				m_workBook.close();
			} catch (Exception e) {
				// On failure the exception message is shown in a dialog.
				AppGlobal.hideProgress();
				JOptionPane.showMessageDialog(null, e.getMessage());
			}
			AppGlobal.hideProgress();
		}
	}
}
