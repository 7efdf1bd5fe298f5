/*
 * Adapts an ITableModel's column-header description to Swing. The constructor builds one
 * TableColumn per header column, and the ISpanModel methods hand out span info, header labels and
 * cell sizes read from that same model. A single shared SpanTableLabelRenderer draws every header
 * cell. Span data lives only in the ITableModel, so a setSpanInfo call here is seen by every later
 * getSpanInfo, getSize and getCellSize call.
 */
package com.sec.osdm.pages.utils.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SpanTableColumnModel extends DefaultTableColumnModel implements ISpanModel {
	private static final int DEFAULT_COL_WIDTH = 150;
	
	private ITableModel m_ITableModel = null;
	private TableCellRenderer m_renderer = new SpanTableLabelRenderer();
	
	public SpanTableColumnModel(ITableModel tableExModel) {
		
		m_ITableModel = tableExModel;
		
        setTableColumns();
	}
	
    private void setTableColumns() {

        // Replaces the inherited column list before adding, so the columns come only from the
        // model.
        tableColumns = new Vector();
        
        for (int i = 0;i < m_ITableModel.getColHdrColCount();i++) {
        	
            TableColumn column;
            
            // A width of -1 from the model means no width was given, so DEFAULT_COL_WIDTH is used
            // instead.
            if (m_ITableModel.getColHdrWidth(i) != -1) {
            	column = new TableColumn(i, m_ITableModel.getColHdrWidth(i));
            } else {
            	column = new TableColumn(i, DEFAULT_COL_WIDTH);
            }
            column.setHeaderRenderer(m_renderer);
            this.addColumn(column);
        }
    }
	
	public SpanInfo getSpanInfo() {
		return m_ITableModel.getColHeaderSpanInfo();
	}

	public void setSpanInfo(SpanInfo newSpanInfo) {
		m_ITableModel.setColHeaderSpanInfo(newSpanInfo);
	}

	public Dimension getSize() {
		return m_ITableModel.getColHeaderSpanInfo().getSize();
	}

	public TableCellRenderer getHeaderRenderer(int row, int col) {
		return m_renderer;
	}

	public Object getHeaderValue(int row, int col) {
		return m_ITableModel.getColHdrName(row, col);
	}
	
	public Dimension getCellSize(JTable table, int row, int col) {
		
		Component comp = null;		
		TableColumn tableColumn = null;
		
		// span[0] is the number of header rows the cell covers and span[1] the number of columns,
		// as the two loops below use them.
		int[] span = m_ITableModel.getColHeaderSpanInfo().getSpan(row, col);
		
		Dimension cellSize = new Dimension();

		// get width and height
		tableColumn = getColumn(col);
		
		// Each header row counts as 18 pixels and the widths of the spanned columns are added;
		// e.g. span {2, 3} at column 1 gives height 36 and the widths of columns 1, 2 and 3
		// summed.
		cellSize.height = 18;
		cellSize.width = tableColumn.getWidth();
		
		for (int i = 1;i < span[0];i++) {

			cellSize.height += 18;
		}
		
		for (int i = 1;i < span[1];i++) {
			tableColumn = getColumn(col + i);
			cellSize.width += tableColumn.getWidth();
		}
		
		return cellSize;
	}
	
	public int getRowCount() {
		return m_ITableModel.getColHdrRowCount();
	}
	
	public int getColCount() {
		return m_ITableModel.getColHdrColCount();
	}
}
