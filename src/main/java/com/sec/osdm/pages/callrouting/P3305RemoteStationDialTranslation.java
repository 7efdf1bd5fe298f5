/*
 * Lists every received record as one table row, titled by the record's element 0, with one
 * component per column read through m_pageInfo.getDataPosition. createPage reads m_maxEntry and
 * builds the components, and createTable wraps them in a model whose edits write back into the
 * record at the same row index.
 */
package com.sec.osdm.pages.callrouting;

import com.sec.osdm.common.AppFunctions;
import com.sec.osdm.io.AppComm;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.util.ArrayList;

public class P3305RemoteStationDialTranslation extends AppPage
{
    public P3305RemoteStationDialTranslation(AppPageInfo pageInfo) { super(pageInfo); }
    @Override
	public void createPage()
	{
        // m_maxEntry is the short read from byte offset 12 of the last response header; the row
        // count here comes from m_recvData instead.
        m_maxEntry = AppFunctions.byte2short(AppComm.getInstance().m_respHeader, 12);
		setComponents();
	}

	private void setComponents()
	{
		ArrayList recvData = new ArrayList();
		ArrayList compData = null;

		String sValue = "";

		m_components.clear();
		m_rowTitle = new String[m_recvData.size()][1];

		for(int i = 0; i < m_rowTitle.length; i++)
		{
			recvData = (ArrayList) m_recvData.get(i);
			m_rowTitle[i][0] = (String) recvData.get(0);

			compData = new ArrayList();
			for(int j = 0; j < m_colTitle[0].length; j++)
			{
				sValue =  (String) recvData.get(m_pageInfo.getDataPosition(j));
				compData.add(j, createComponent(j, sValue));
			}
			m_components.add(i, compData);
		}

		createTable();
	}

	@Override
	public void createTable()
	{
		// On a rebuild the earlier table is taken out of the content pane before a new model and
		// table are made.
		if(m_table != null)
		{
			m_contentPane.remove(m_table);
			m_model = null;
			m_table = null;
		}

		m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner)
		{
			public Object getValueAt(int row, int col)
			{
				return ((ArrayList) m_components.get(row)).get(col);
			}

			public void setValueAt(Object aValue, int row, int col)
			{
				ArrayList recvData = (ArrayList) m_recvData.get(row);
				int pos = m_pageInfo.getDataPosition(col);
				recvData.set(pos, setComponentValue(col, aValue, (String) recvData.get(pos)));
				m_recvData.set(row, recvData);
			}

			public boolean isCellEditable(int row, int col)
			{
				// Editability depends only on the column, so each column is editable either for
				// every row or for none.
				return getCellEnable(col);
			}
		};

		setTableModel();
		setTableColHidden();
	}

	@Override
	public void actionToolButton(String command)
	{
		actionPageToolButton(command);
	}
}
