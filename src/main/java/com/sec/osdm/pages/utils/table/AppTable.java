/*
 * Presents an ITableModel as a scrolling Swing grid: a data table in the main viewport, a row
 * header table in its own viewport, and a label or span table in the upper-left corner. initTable
 * builds these pieces with createTable when both header counts are non-zero. When exactly one
 * count is zero it builds a one-row or one-column "No Data" placeholder model instead, and when
 * both are zero it shows a plain label. m_eTableType records which layout was built, and
 * tableChanged either forwards model events to both tables or rebuilds through initTable. Header
 * mouse listeners turn a header click into a selection of a whole column or row.
 */
package com.sec.osdm.pages.utils.table;

import com.sec.osdm.common.AppLang;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AppTable extends JScrollPane {
	/**
	 * Bit flags set while building: TT_COL_HEADER_SPAN_TABLE (2) when column headers span,
	 * TT_ROW_HEADER_SPAN_TABLE (1) when the row header has no span info, and TT_EMPTY_TABLE_TYPE
	 * (8) for either empty layout.
	 */
	private int m_eTableType = 0;
	private static int TT_ROW_HEADER_SPAN_TABLE = 1;
	private static int TT_COL_HEADER_SPAN_TABLE = 2;
	private static int TT_EMPTY_TABLE_TYPE = 8;


	/**
	 * Public and replaced on every rebuild, so outside holders of these references can end up
	 * pointing at tables no longer shown.
	 */
	public JTable m_rowHeaderTable = null;
	public AppDataTable m_table = null;

	public JTable m_CornerHeaderTable = null; 
	public AppDataTable m_CornerTable = null;
	private JLabel m_corner = null;
    
	/**
	 * Created once and reused across rebuilds, so the row header view swaps tables without a new
	 * viewport.
	 */
	private JViewport m_viewport = null;

	private ITableModel m_ITableModel = null;

	private boolean m_bConfImgTable = false;

	public final static int OPTION_CONFIMGTABLE = 0;
	public final static int OPTION_PAGETABLE = 1;
	public final static int OPTION_PAGENOTTABLE = 2;

	/**
	 * Passed to every table created here; false only when the caller gives OPTION_PAGENOTTABLE.
	 */
	private boolean m_isPage = true;

	public AppTable(ITableModel tableModel) {
		m_ITableModel = tableModel;
		initTable();
	}

	/**
	 * OPTION_PAGETABLE and any unknown value keep the defaults (not a conference table, page mode
	 * on).
	 */
	public AppTable(ITableModel tableModel, int option) {
		m_ITableModel = tableModel;
		switch(option) {
		case OPTION_CONFIMGTABLE:
			m_bConfImgTable = true;
			break;
		case OPTION_PAGENOTTABLE:
			m_isPage = false;
			break;
		default:
			break;
		}
		initTable();
	}

	/**
	 * Throws ClassCastException if the model given to the constructor is not an AppTableModel.
	 */
	public AppTableModel getModels(){
		return (AppTableModel)m_ITableModel;
	}

	/**
	 * Header hiding, the corner, widths and hidden rows are read from m_ITableModel, not from the
	 * parameter, so a placeholder model passed here still takes those settings from the real
	 * model.
	 */
	private void createTable(ITableModel ItableModel){ 

		//initiate the data model
		//the header can be managed at two tables: SpanTable and AppDataTable
		TableModel rowHeaderTableModel = new RowHeaderTableModel(ItableModel);
		TableModel tableModel = new ColHeaderTableModel(ItableModel);

		//create a table with the table model 
		TableColumnModel columnModel = null;
		//if the table has a spanning information, you should create SpanTable
		if (ItableModel.getDataSpanInfo() != null){
			// A table with data span info needs SpanTable so that merged cells are drawn.
			m_table = new SpanTable(tableModel, m_isPage);
		}
		else {	
			m_table = new AppDataTable(tableModel, m_isPage);			
		}
		m_table.setRowHeight(22);

		//if the table header has a spanning information, you should call the method 'setTableHeader' after you create a SpanTable
		if(m_ITableModel.getIsA104SearchTable()) {
			// A search-style table is flagged as column-spanning but keeps its default column
			// model and header.
			m_eTableType |= TT_COL_HEADER_SPAN_TABLE;
		}
		else if(ItableModel.getColHeaderSpanInfo()!=null){
			m_eTableType |= TT_COL_HEADER_SPAN_TABLE;
			columnModel = new SpanTableColumnModel(ItableModel);
			m_table.setColumnModel(columnModel); 
			if(m_ITableModel.get4601UCDGroup()) {
				m_table.setTableHeader(new SpanTableHeader((SpanTableColumnModel)m_table.getColumnModel(), m_ITableModel.get4601UCDGroup())); 
			} else {
				m_table.setTableHeader(new SpanTableHeader((SpanTableColumnModel)m_table.getColumnModel())); 
			}
		}
		else {
			SpanTableLabelRenderer renderer = new SpanTableLabelRenderer();
			m_table.getTableHeader().setDefaultRenderer(renderer);
		}

		if (m_bConfImgTable) {
			m_rowHeaderTable = new SpanTable(rowHeaderTableModel, m_isPage);
			// The conference renderer is chosen first, before any row header span check.
			m_rowHeaderTable.setDefaultRenderer(String.class, new ConferenceTableLabelRenderer(m_table, 2));
		}
		else if(ItableModel.getRowHeaderSpanInfo() != null) {
			m_rowHeaderTable = new SpanTable(rowHeaderTableModel, m_isPage);
			m_rowHeaderTable.setDefaultRenderer(String.class, new SpanTableLabelRenderer(m_table, 2));
		}
		else {
			// The flag is set only on this branch, where the row header has no span info.
			m_eTableType |= TT_ROW_HEADER_SPAN_TABLE;
			m_rowHeaderTable = new AppDataTable(rowHeaderTableModel, m_isPage);

			m_rowHeaderTable.setDefaultRenderer(String.class, new SpanTableLabelRenderer(m_table, 2));
			m_rowHeaderTable.setRowMargin(0);
			m_rowHeaderTable.getColumnModel().setColumnMargin(0);
		}
		m_rowHeaderTable.setRowHeight(22);

		// Must run after m_table exists, because the plain corner label copies the data table
		// header's colours and font.
		this.setCorner();

		if(m_ITableModel.IsRowHeaderHidden()) {
			// A zero preferred size is copied to the viewport below, which collapses the row
			// header column.
			m_rowHeaderTable.setPreferredSize(new Dimension(0,0));
		}
		if(m_ITableModel.IsColHeaderHidden()) {
			m_table.getTableHeader().setPreferredSize(new Dimension(0,0));
		}

		// Runs after setCorner because the corner header widths need m_CornerHeaderTable, which
		// setCorner creates.
		aplyColumnWidths();
		aplyHidden();

		// With auto resize off, the widths from the model are kept and the pane scrolls
		// horizontally instead of squeezing columns.
		m_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
		this.setViewportView(m_table);
		// the row header table is shown through its own viewport
		if (m_viewport == null) {
			m_viewport = new JViewport();
		}
		m_viewport.setView(m_rowHeaderTable);
		m_viewport.setPreferredSize(m_rowHeaderTable.getPreferredSize());
		this.setRowHeaderView(m_viewport);
	}

	private void initTable() {
		m_eTableType = 0;

		// The model gets this pane before any count is read, so it can prepare its data first.
		m_ITableModel.onCreate(this);

		// both not exist
		if (m_ITableModel.getRowHdrRowCount() == 0 && m_ITableModel.getColHdrColCount() == 0) {
			createEmptyLabel();
		}
		// one of them not exist
		else if (m_ITableModel.getRowHdrRowCount() == 0 || m_ITableModel.getColHdrColCount() == 0) {
			// With only one header dimension empty, a placeholder grid still shows the other
			// header's names.
			createEmptyTableModel();
		}
		else{
			//create tables
			createTable(m_ITableModel);
			//enable cell selection and add the header mouse listeners
			setHandles();
		}
	}

	private void setHandles() {
		m_table.setCellSelectionEnabled(true);
		// Not called for either empty layout, so placeholder tables get no selection listeners.
		m_table.getTableHeader().addMouseListener(new MouseAdapterColumnHeader(m_table));
		m_rowHeaderTable.addMouseListener(new MouseAdapterRowHeader(m_table, m_rowHeaderTable));
	}

	private void createEmptyLabel() {
		// Setting this flag makes the next tableChanged always rebuild, so real data replaces the
		// label.
		m_eTableType = TT_EMPTY_TABLE_TYPE; 

		// Clears any row header and corner left over from an earlier layout.
		this.setRowHeaderView(null);
		super.setCorner(JScrollPane.UPPER_LEFT_CORNER, null);

		String msg = "( "+ AppLang.getText("No Data") +" )"; 
		JLabel lblEmptyLabel = new JLabel(msg);
		this.setViewportView(lblEmptyLabel);
	}

	private void createEmptyTableModel() {
		// row or column header is empty: show a placeholder table
		m_eTableType = TT_EMPTY_TABLE_TYPE; 

		ITableModel objITableModel = null;

		String [][] tmpRowHeaderName = null;


		// getCornerCount must be at least one, since arrCornerNames[0] is read below.
		String[] arrCornerNames =new String[m_ITableModel.getCornerCount()];
		for(int i=0 ; i < m_ITableModel.getCornerCount(); i++)
			arrCornerNames[i] = m_ITableModel.getCornerName(i);

		if (m_ITableModel.getRowHdrRowCount() == 0) {
			// With no rows, one row of " - " is made, one cell per corner column.
			tmpRowHeaderName = new String [1][m_ITableModel.getCornerCount()]; // just one
			for (int i = 0; i < m_ITableModel.getCornerCount(); i++)
				tmpRowHeaderName[0][i] = " - ";

		}
		if (m_ITableModel.getRowHdrRowCount() == 0) {
			objITableModel = new AppTableModel( tmpRowHeaderName,
					m_ITableModel.getColHdrNames(),arrCornerNames[0] )
					{
				public Object getValueAt(int rowIndex, int columnIndex) {
					return "( "+ AppLang.getText("No Data") +" )";
				}
				public boolean isCellEditable(int row, int col) {
					return false;
				}
				public SpanInfo getDataSpanInfo() {  
					SpanInfo spanInfo = null;
					// With several columns, the single cell spans them all so "No Data" appears
					// once; for example with 4 columns, SpanInfo(1,4) gets setColSpan(0,0,4).
					if(getColHdrColCount() > 1){
						spanInfo = new SpanInfo(1, getColHdrColCount());
						spanInfo.setColSpan(0, 0, getColHdrColCount());
					}				
					return spanInfo;
				}
				public SpanInfo getColHeaderSpanInfo(){
					return AppTable.this.m_ITableModel.getColHeaderSpanInfo();
				}
					}; 

		}
		else{
			objITableModel = new AppTableModel( m_ITableModel.getRowHdrNames(), 
					new String [][] {{" - "}}, // just one
					arrCornerNames[0] )
					{
				public Object getValueAt(int rowIndex, int columnIndex) {
					return "( "+ AppLang.getText("No Data") +" )";
				}
				public boolean isCellEditable(int row, int col) {
					return false;
				}
				public SpanInfo getDataSpanInfo() {  
					SpanInfo spanInfo = null;
					// The mirror case: one data column whose first cell spans every row, such as 3
					// rows giving SpanInfo(3,1) with setRowSpan(0,0,3).
					if(getRowHdrRowCount() >1){
						spanInfo = new SpanInfo(getRowHdrRowCount(), 1);
						spanInfo.setRowSpan(0, 0, getRowHdrRowCount());
					}				
					return spanInfo;
				}
				public SpanInfo getRowHeaderSpanInfo(){
					return AppTable.this.m_ITableModel.getRowHeaderSpanInfo();
				}
					};  
		} 

		// Builds the placeholder with the normal builder, while m_eTableType keeps the empty flag.
		createTable(objITableModel);	
	}

	private void aplyColumnWidths() {	

		//row header width
		int iWidth = -1;
		for (int i = 0; i < m_rowHeaderTable.getColumnCount(); i++) {
			iWidth = m_ITableModel.getRowHdrWidth(i);

			// A negative width from the model means keep the table's default width for that
			// column.
			if (iWidth >= 0) {
				m_rowHeaderTable.getColumnModel().getColumn(i).setPreferredWidth(iWidth);

			}
		}

		//column header width
		iWidth = -1;
		for (int i = 0; i < m_table.getColumnCount() ; i++) {

			//column width
			iWidth = m_ITableModel.getColHdrWidth(i);

			if (iWidth >= 0) {
				m_table.getColumnModel().getColumn(i).setPreferredWidth(iWidth);
			}
		}
		
		if( m_ITableModel.getCornerHeaderSpanInfo() != null) {//corner header width
			iWidth = -1;
			for (int i = 0; i < m_CornerHeaderTable.getColumnCount(); i++) {
				// Corner header columns take the row header widths, so the corner lines up with
				// the row header below it.
				iWidth = m_ITableModel.getRowHdrWidth(i);
	
				if (iWidth >= 0) {
					m_CornerHeaderTable.getColumnModel().getColumn(i).setPreferredWidth(iWidth);
				}
			}
		}
	}

	/**
	 * Loops use the model's header counts, so the row and column indexes must also be valid in the
	 * built tables.
	 */
	private void aplyHidden() {	

		//row hidden
		for (int i = 0; i < m_ITableModel.getRowHdrRowCount(); i++) {

			if (m_ITableModel.isRowHidden(i) == true) {
				setRowHidden(i);
			}
		}

		//col hidden
		for (int j = 0; j < m_ITableModel.getColHdrColCount() ; j++) {

			if (m_ITableModel.isColHidden(j) == true) {
				setColHidden(j);
			}

		}
	}

	private void setCorner() {
		if(m_ITableModel.getCornerHeaderSpanInfo() != null) {
			//m_CornerTable is only used by the corner header renderer, it is not shown itself.
			TableModel tableModel = new ColHeaderTableModel(m_ITableModel);
			// m_CornerTable takes the full column header model and serves only as the source for
			// the corner renderer.
			m_CornerTable = new SpanTable(tableModel, m_isPage);

			//m_CornerHeaderTable is displayed directly at the scroll pane's corner.
			TableModel cornerHeaderTableModel = new CornerHeaderTableModel(m_ITableModel);
			m_CornerHeaderTable = new SpanTable(cornerHeaderTableModel, m_isPage);
			m_CornerHeaderTable.setDefaultRenderer(String.class, new SpanTableLabelRenderer(m_CornerTable, 0));
			m_CornerHeaderTable.setRowHeight(18); 
			// Row height 18 is replaced by 22 for the 4601 UCD group layout.
			if(m_ITableModel.get4601UCDGroup()) {
				m_CornerHeaderTable.setRowHeight(22);
			}
			m_CornerHeaderTable.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        
			super.setCorner(JScrollPane.UPPER_LEFT_CORNER, m_CornerHeaderTable);
		}
		else {
			// The label made on the first build is reused, and only its text is refreshed on
			// rebuild.
			if (m_corner != null){
				m_corner.setText(m_ITableModel.getCornerName(0));
			}
			else {
				m_corner = new JLabel(m_ITableModel.getCornerName(0));
				m_corner.setOpaque(true);
				m_corner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
				m_corner.setHorizontalAlignment(SwingConstants.CENTER);
				m_corner.setForeground(m_table.getTableHeader().getForeground());
				m_corner.setBackground(m_table.getTableHeader().getBackground());
				m_corner.setFont(m_table.getTableHeader().getFont());
			}
			super.setCorner(JScrollPane.UPPER_LEFT_CORNER, m_corner);
		}
		
	}
		

	/**
	 * Applies the same height to the data and row header tables so their rows stay aligned.
	 */
	public void setRowHeight(int row, int height) {

		// set row height
		m_table.setRowHeight(row, height);

		// set row header height
		m_rowHeaderTable.setRowHeight(row, height);
	}

	/**
	 * Gives the row a height of zero in both tables so their rows keep matching.
	 */
	public void setRowHidden(int row) {

		// set row header height
		m_rowHeaderTable.setRowHeight(row, 0);

		// set row height
		m_table.setRowHeight(row, 0);

	}

	/**
	 * Changes only the data table; the row header table keeps its own height for this row.
	 */
	public void setRowDisplay(int row, int height) {

		// set row height
		m_table.setRowHeight(row, height);

	}

	public void setColWidth(int col, int width) {

		// set column width
		TableColumn column = m_table.getColumnModel().getColumn(col);
		// The maximum is set before the preferred width so the preferred width is not clamped to
		// an older, smaller maximum.
		column.setMaxWidth(width);
		column.setPreferredWidth(width);
		column.setResizable(true);

	}

	/**
	 * Zero minimum, maximum and preferred widths plus resizing turned off keep the user from
	 * dragging the column open again.
	 */
	public void setColHidden(int col) {

		// hide column
		TableColumn column = m_table.getTableHeader().getColumnModel().getColumn(col);
		column.setMaxWidth(0);
		column.setMinWidth(0);
		column.setPreferredWidth(0);
		column.setResizable(false);
	}

	/**
	 * Computes the column flag first, then replaces it with the row flag when the row header has
	 * span info, so at most one flag is returned.
	 */
	private int getTableType() { 
		int newTableType = 0;
		if(m_ITableModel.getColHeaderSpanInfo() != null)
			newTableType = TT_COL_HEADER_SPAN_TABLE; 
		if(m_ITableModel.getRowHeaderSpanInfo() != null)
			newTableType = TT_ROW_HEADER_SPAN_TABLE;
		return newTableType;
	}

	public JTable getTable() {
		return m_table;
	}
	
	public JTable getRowHeaderTable() {
		return m_rowHeaderTable;
	}

	/**
	 * Implementation of the editingStopped call.
	 * @param e 'editingStopped' event caught
	 */
	public void editingStopped(ChangeEvent e) {
		// m_table is null while only the empty label has been built.
		if (m_table != null) {
			m_table.editingStopped(e);
		}
	}

	public void tableChanged(TableModelEvent e) {

		// Any empty layout is always rebuilt, since the model may now have headers.
		if ((m_eTableType & TT_EMPTY_TABLE_TYPE) != 0)
		{
			initTable();
		}
		else if (m_eTableType != getTableType())
		{
			// A rebuild is also done when the stored type flags differ from the ones getTableType
			// derives from the current model.
			initTable();
		}
		else {

			// Otherwise both tables take the event, and the widths and hidden state from the model
			// are applied again.
			if (m_table != null) {
				m_table.tableChanged(e);
			}

			if (m_rowHeaderTable != null) {
				m_rowHeaderTable.tableChanged(e);
			}

			aplyColumnWidths();
			aplyHidden();
		}
	}

	public void changeSelection(int row, int col, boolean toggle, boolean extend) {

		// Turns column selection off before the call so changeSelection does not pick whole
		// columns.
		m_table.setColumnSelectionAllowed(false);
		m_table.setColumnSelectionAllowed(false);

		m_table.changeSelection(row, col,toggle,extend);
		m_table.requestFocusInWindow();
	}

	/**
	 * Mouse listeners for the headers:
	 * - When headers are clicked they select the whole rows, columns
	 */
	public class MouseAdapterColumnHeader implements MouseListener {
		protected JTable m_table = null;
		public MouseAdapterColumnHeader(JTable table) {
			super();
			m_table = table;
		}

		/**
		 * Stops editing first so the selection change does not leave a cell editor open.
		 */
		public void mouseClicked(MouseEvent e) {
			m_table.editingStopped(new ChangeEvent(m_table));
			
			TableColumnModel colModel = m_table.getColumnModel();
			// The click's x position is mapped to a column index in the view's column order.
			int columnModelIndex = colModel.getColumnIndexAtX(e.getX() );
			if(e.isShiftDown()) {
				m_table.changeSelection(0, columnModelIndex, false, true);
			} else {
				m_table.changeSelection(0, columnModelIndex, false, false);
			}
			// Selecting every row after the column step turns the choice into whole columns; shift
			// extends it from the earlier anchor column.
			m_table.setRowSelectionInterval(0, m_table.getRowCount() - 1);
			m_table.requestFocusInWindow();
		}
		public void mousePressed(MouseEvent e) {				
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mouseReleased(MouseEvent e) {
		}
	}
	
	public class MouseAdapterRowHeader extends MouseAdapter {
		JTable m_rowHeaderTable = null;   
		JTable m_table = null;
		public MouseAdapterRowHeader(JTable table, JTable rowHeaderTable) {
			m_rowHeaderTable = rowHeaderTable;
			m_table = table;
		}
		
		/**
		 * The row is found in the row header table; both tables share row indexes.
		 */
		public void mouseClicked(MouseEvent e) {
			
			Point p = e.getPoint();
	        int row = m_rowHeaderTable.rowAtPoint(p);
	        
	        m_table.editingStopped(new ChangeEvent(m_table));
	        
			// Shift extends to the last column of the clicked row, so the selection grows row-wise
			// from the earlier anchor.
			if(e.isShiftDown()) {
	        	m_table.changeSelection(row, m_table.getColumnCount()-1, false, true);	
			} else {
				m_table.changeSelection(row, 0, false, false);	
			}
			// Selecting every column makes each chosen row fully selected.
			m_table.setColumnSelectionInterval(0, m_table.getColumnCount() - 1);

			m_table.requestFocusInWindow();
		}
	}
}
