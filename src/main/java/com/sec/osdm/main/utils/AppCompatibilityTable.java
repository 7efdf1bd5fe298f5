/*
 * Shows a fixed version-compatibility grid in a dialog: each row is a DM version, each column a
 * system, and each cell the matching entry from m_value, with "-" where no entry is listed. The
 * table model reads each cell straight from m_value by row and column. m_value therefore needs one
 * row per m_version entry and one column per m_system name.
 */
package com.sec.osdm.main.utils;

import com.sec.osdm.common.AppLayout;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import javax.swing.SwingUtilities;

/*
 * Display version compatibility.
 */
public class AppCompatibilityTable extends AppDialog {
	private final int SIZE_WIDTH = 485;		// Dialog width
	private final int SIZE_HEIGHT = 530;	// Dialog height

	/**
	 * Row headers, one for each row of m_value.
	 */
	private String[][] m_version = {		// Array - version
		{"V1.00"}, {"V1.01"}, {"V1.02"}, {"V1.02a"}, {"V1.02c"},
		{"V1.05"}, {"V1.08"}, {"V4.59"}, {"V4.60"}, {"G3.24"},
		{"G3.31"}, {"V4.62"}, {"V4.64"}, {"G3.40"}, {"V4.65"},
		{"V4.70"}, {"G4.00"}, {"G4.01"}, {"V4.73"}, {"G4.10"},
		{"G4.11"}, {"V4.75"}
	};

	/**
	 * Column headers; their count of five sets how many column widths are built below.
	 */
	private String[][] m_system = {			// Array - system
		{"OS7100", "OS7200", "OS7400", "OS7030", "OS7070"}
	};

	/**
	 * Read as [row][column] directly by getValueAt; "-" marks a pairing with no entry.
	 */
	private String[][] m_value = {
		{"-", "V4.49", "V4.49", "-", "-"},
		{"-", "V4.52", "-", "-", "-"},
		{"-", "V4.53", "V4.53", "-", "-"},
		{"-", "V4.53a", "V4.53a", "-", "-"},
		{"-", "V4.53c", "V4.53c", "-", "-"},
		{"-", "-", "V4.55", "-", "-"},
		{"-", "-", "V4.58", "-", "-"},
		{"-", "-", "V4.59", "-", "-"},
		{"V4.60", "V4.60", "V4.60", "V4.60", "V4.60"},
		{"G3.24", "G3.24", "G3.24", "-", "G3.24"},
		{"G3.31", "G3.31", "G3.31", "-", "G3.31"},
		{"-", "-", "V4.62", "-", "-"},
		{"V4.64", "V4.64", "V4.64", "V4.64", "V4.64"},
		{"G3.40", "G3.40", "G3.40", "-", "G3.40"},
		{"V4.65", "V4.65", "V4.65", "V4.65", "V4.65"},
		{"V4.70", "V4.70", "V4.70", "V4.70", "V4.70"},
		{"G4.00", "G4.00", "G4.00", "-", "G4.00"},
		{"G4.01", "G4.01", "G4.01", "-", "G4.01"},
		{"V4.70", "V4.70", "V4.70", "V4.70", "V4.70"},
		{"G4.10", "G4.10", "G4.10", "-", "G4.10"},
		{"G4.11", "G4.11", "G4.11", "-", "G4.11"},
		{"V4.75", "V4.75", "V4.75", "V4.75", "V4.75"},
	};

	/**
	 * Constructor
	 */
	public AppCompatibilityTable() {
		m_layout = new AppLayout(m_contentPane, SIZE_WIDTH, SIZE_HEIGHT);

		createComponents();
		createTable();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openDialog("Compatibility Table", SIZE_WIDTH, SIZE_HEIGHT);
			}
		});
	}

	/**
	 * Create components
	 */
	private void createComponents() {

	}

	/**
	 * Create table component
	 */
	private void createTable() {
		// The corner header "DM Version" labels the row-header column.
		m_model = new AppTableModel(m_version, m_system, new String[][] {{"DM Version"}}) {
			public Object getValueAt(int row, int col) {
				return m_value[row][col];
			}
			
			public boolean isCellEditable(int row, int col) {
				return true;
			}
		};
		m_model.setRowWidth(new int[] {80});
		
		// Each column gets a width of 80 pixels, one per column of the header, which makes five
		// here.
		int[] colWidth = new int[m_model.getColHdrColCount()];
		for (int i = 0; i < colWidth.length; i++) {
			colWidth[i] = 80;
		}
		
		m_model.setColWidth(colWidth);
		
		m_table = new AppTable(m_model, 2);

		// The table fills the whole 485x530 dialog.
		m_layout.addComponent(m_table, 0, 0, 485, 530);
	}
}
