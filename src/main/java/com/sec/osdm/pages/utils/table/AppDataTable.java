package com.sec.osdm.pages.utils.table;

import com.sec.osdm.pages.utils.components.AppComboBox;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SizeSequence;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Table of an AppTable. A cell holds an ICellComponent, a plain component (check box, label,
 * progress bar, button) or a plain value. Only component cells are edited, and the component
 * object itself is the value given to setValueAt when editing stops.
 */
public class AppDataTable extends JTable {

	private CellRenderer m_renderer = new CellRenderer();
	private CellEditor m_editor = new CellEditor();
	// The table whose edit holds the editor component that AppNewText and AppNewCombo cells share.
	private static AppDataTable s_editing = null;
	// Per-row heights once one row's height is set; null while all rows have getRowHeight().
	// JTable keeps its own, which cannot hold 0.
	private SizeSequence m_rowModel = null;

	/**
	 * A page table gets the copy, cut, paste, delete, find and F5 refresh keys.
	 */
	public AppDataTable(TableModel model, boolean isPage) {
		super(model);

		if (isPage) {
			new AppHandlerCopy(this);
			new AppHandlerCut(this);
			new AppHandlerPaste(this);
			new AppHandlerClear(this);
			new AppHandlerFind(this);
			new AppHandlerRefresh(this);
		}
	}

	/**
	 * Rows are hidden by giving them height 0 (AppTable.setRowHidden), which JTable refuses; a row of
	 * height 0 takes no space and is never hit.
	 */
	public void setRowHeight(int row, int height) {
		if (height < 0) {
			throw new IllegalArgumentException("New row height less than 0");
		}
		if (m_rowModel == null) {
			// Every current row starts at the uniform height, and then only the given row is
			// changed.
			m_rowModel = new SizeSequence(getRowCount(), getRowHeight());
		}
		m_rowModel.setSize(row, height);
		resizeAndRepaint();
	}

	/**
	 * A uniform height drops the per-row heights, as in JTable.
	 */
	public void setRowHeight(int height) {
		super.setRowHeight(height);
		m_rowModel = null;
	}

	public int getRowHeight(int row) {
		// While no row height was ever set, every row has the uniform height.
		return (m_rowModel == null) ? getRowHeight() : m_rowModel.getSize(row);
	}

	public int rowAtPoint(Point p) {
		if (m_rowModel == null) {
			return super.rowAtPoint(p);
		}
		// getIndex reports no miss, so a y above the table or past the last row is turned into -1
		// below.
		int row = m_rowModel.getIndex(p.y);
		return (p.y < 0 || row >= getRowCount()) ? -1 : row;
	}

	/**
	 * The column part comes from JTable, the row part from the own heights.
	 */
	public Rectangle getCellRect(int row, int col, boolean includeSpacing) {
		// Rows outside the table and tables without per-row heights keep JTable's rectangle.
		if (m_rowModel == null || row < 0 || row >= getRowCount()) {
			return super.getCellRect(row, col, includeSpacing);
		}
		// Spacing is included here so x and width are the full column; the margins are taken off
		// below.
		Rectangle r = super.getCellRect(row, col, true);
		r.y = m_rowModel.getPosition(row);
		r.height = m_rowModel.getSize(row);
		if (!includeSpacing && col >= 0 && col < getColumnCount()) {
			// The margins are capped by the cell size, so a hidden row keeps height 0 instead of
			// going negative. With row margin 1, column margin 1 and height 18, the cell becomes
			// 17 high and 1 narrower, shifted by 1/2 = 0.
			int rm = Math.min(getRowMargin(), r.height);
			int cm = Math.min(getColumnModel().getColumnMargin(), r.width);
			r.setBounds(r.x + cm / 2, r.y + rm / 2, r.width - cm, r.height - rm);
		}
		return r;
	}

	/**
	 * The per-row heights follow inserted and deleted rows; a new structure or all data changed
	 * drops them, as in JTable.
	 */
	public void tableChanged(TableModelEvent e) {
		if (m_rowModel != null) {
			// A null event, a header-row event (new structure) or a last row of Integer.MAX_VALUE
			// (all data changed) drops the heights. Updates of single rows keep them.
			if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW || e.getLastRow() == Integer.MAX_VALUE) {
				m_rowModel = null;
			} else if (e.getType() == TableModelEvent.INSERT) {
				// Inserted rows get the uniform height. For example, rows 5 to 7 inserted add
				// three entries at index 5.
				m_rowModel.insertEntries(e.getFirstRow(), e.getLastRow() - e.getFirstRow() + 1, getRowHeight());
			} else if (e.getType() == TableModelEvent.DELETE) {
				m_rowModel.removeEntries(e.getFirstRow(), e.getLastRow() - e.getFirstRow() + 1);
			}
			// JTable repaints changed rows at their uniform place, which is wrong here
			repaint();
		}
		// Called after the own heights follow the event.
		super.tableChanged(e);
	}

	/**
	 * A hidden column has width 0, as AppTable.setColHidden sets it.
	 */
	public boolean isColHidden(int col) {
		return getColumnModel().getColumn(col).getPreferredWidth() == 0;
	}

	/**
	 * Plain values are never edited, so setValueAt only ever gets a component.
	 */
	public boolean isCellEditable(int row, int col) {
		// A model that refuses the cell wins over the value's type.
		if (!super.isCellEditable(row, col)) {
			return false;
		}
		Object value = getValueAt(row, col);
		return (value instanceof ICellComponent || value instanceof JComponent);
	}

	public TableCellRenderer getCellRenderer(int row, int col) {
		Object value = getValueAt(row, col);
		// Any component cell gets the shared renderer. Plain values keep the renderer of their
		// column class.
		if (value instanceof ICellComponent || value instanceof JComponent) {
			return m_renderer;
		}
		return super.getCellRenderer(row, col);
	}

	public TableCellEditor getCellEditor(int row, int col) {
		Object value = getValueAt(row, col);
		if (value instanceof ICellComponent || value instanceof JComponent) {
			return m_editor;
		}
		return super.getCellEditor(row, col);
	}

	/**
	 * Pages call this directly to commit an edit, so the component finishes its editing here and
	 * not in the editor's stopCellEditing.
	 */
	public void editingStopped(ChangeEvent e) {
		// Only the own editor's component must finish. It runs before super, which reads the
		// editor value, calls setValueAt and removes the editor.
		if (getCellEditor() == m_editor) {
			m_editor.finish();
		}
		super.editingStopped(e);
	}

	/**
	 * AppNewText, AppNewCombo and AppTextBox are drawn as text: the first two share one editor
	 * component among all cells, which must not be changed by painting. Other components are drawn
	 * as they are.
	 */
	private class CellRenderer extends JLabel implements TableCellRenderer {

		public CellRenderer() {
			// Opaque, so the background set below is painted.
			setOpaque(true);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int col) {
			// The owner is set on every paint, as the same cell object may be shown by several
			// tables.
			if (value instanceof ICellComponent) {
				((ICellComponent) value).setOwner(table);
			}

			// The label is reused for every cell, so alignment and tool tip are reset before each
			// cell.
			setHorizontalAlignment(JLabel.LEFT);
			setToolTipText(null);
			if (value instanceof AppNewText) {
				setBackground(((AppNewText) value).getBackground());
				setHorizontalAlignment(((AppNewText) value).getHorizontalAlignment());
			} else if (value instanceof AppTextBox) {
				setBackground(((AppTextBox) value).getBackground());
				setHorizontalAlignment(((AppTextBox) value).getHorizontalAlignment());
				setToolTipText(((AppTextBox) value).getComponent().getToolTipText());
			} else if (value instanceof AppNewCombo) {
				setBackground(((AppNewCombo) value).getBackground());
			} else if (value instanceof ICellComponent) {
				// Components not drawn as text get no selection colors or focus border from here.
				return ((ICellComponent) value).getComponent();
			} else {
				// getCellRenderer gives this renderer only to ICellComponent or JComponent values,
				// so this cast holds.
				return (JComponent) value;
			}

			// Selection overrides the component's own background.
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
			}
			setFont(table.getFont());
			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			} else {
				setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
			}
			// The text drawn is the component's toString.
			setText(value.toString());
			return this;
		}
	}

	/**
	 * Edits the cell's component in place. Combo boxes, check boxes and buttons start on one click,
	 * text on a double click or on typing; a click with Shift or Ctrl only selects.
	 */
	private class CellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

		private Object m_value = null;
		private JComboBox m_combo = null;

		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int col) {
			JComponent comp = null;

			// An edit still open in another table ends with its own text before the shared
			// component is loaded with this cell.
			if (s_editing != null && s_editing != AppDataTable.this && s_editing.isEditing()) {
				// Stopping it fires editingStopped in that table, whose finish reads the shared
				// component before it is loaded again below.
				s_editing.getCellEditor().stopCellEditing();
			}
			s_editing = AppDataTable.this;
			// The component itself is kept and returned as the editor value.
			m_value = value;
			if (value instanceof ICellComponent) {
				((ICellComponent) value).setOwner(table);
				comp = ((ICellComponent) value).getComponent();
			} else {
				comp = (JComponent) value;
			}

			// A choice in a combo box ends the edit at once, so the model hears of it.
			if (comp instanceof JComboBox) {
				m_combo = (JComboBox) comp;
				// The listener is removed in finish. Without that, each edit of the same combo
				// would add another one.
				m_combo.addActionListener(this);
			}
			return comp;
		}

		public Object getCellEditorValue() {
			return m_value;
		}

		public boolean isCellEditable(EventObject e) {
			if (e instanceof MouseEvent) {
				MouseEvent me = (MouseEvent) e;
				if (me.isShiftDown() || me.isControlDown()) {
					return false;
				}
				Object value = getValueAt(rowAtPoint(me.getPoint()), columnAtPoint(me.getPoint()));
				if (value instanceof AppNewCombo || value instanceof AppComboBox
						|| value instanceof JComboBox || value instanceof AbstractButton) {
					return true;
				}
				// Text cells start editing only on a double click.
				return me.getClickCount() >= 2;
			}
			// Key events always start editing, so typing edits text cells.
			return true;
		}

		/**
		 * Called by the table when the edit ends; the component keeps what was entered.
		 */
		public void finish() {
			if (m_combo != null) {
				// Dropped here, so later selections in the combo do not stop edits of other cells.
				m_combo.removeActionListener(this);
				m_combo = null;
			}
			if (m_value instanceof ICellComponent) {
				((ICellComponent) m_value).finishEditing();
			}
		}

		public boolean stopCellEditing() {
			// Nothing is validated, so stopping never fails.
			fireEditingStopped();
			return true;
		}

		/**
		 * The component was changed in place and cannot be set back, so cancel keeps the edit too.
		 */
		public void cancelCellEditing() {
			fireEditingStopped();
		}

		public void actionPerformed(ActionEvent e) {
			// A choice in the combo box commits the edit.
			stopCellEditing();
		}
	}
}
