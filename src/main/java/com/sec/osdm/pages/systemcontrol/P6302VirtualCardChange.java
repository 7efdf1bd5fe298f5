/*
 * Shows one row per cabinet slot, read from a flat reply list, and lets the user pick which
 * virtual card each slot runs. createPage decodes each cabinet's 98-entry block into a read-only
 * card name, a combo of candidate cards and one text box per remaining column, then builds the
 * table through createTable. A card can be chosen in the combo or by clicking a column whose title
 * maps to one of the combo's items. Either way the card value is written back into the reply list
 * and the matching column cell of that row is shaded. Columns past the combo are editable only
 * when the row's combo offers a card mapped to that column title.
 */
package com.sec.osdm.pages.systemcontrol;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.common.AppRunInfo;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.AppPageInfo;
import com.sec.osdm.pages.utils.AppCards;
import com.sec.osdm.pages.utils.components.AppNewCombo;
import com.sec.osdm.pages.utils.components.AppNewText;
import com.sec.osdm.pages.utils.components.AppTextBox;
import com.sec.osdm.pages.utils.table.AppTable;
import com.sec.osdm.pages.utils.table.AppTableModel;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * Virtual Card Change
 *
 */
public class P6302VirtualCardChange extends AppPage {

    /**
     * Slot count for each of up to ten cabinets, taken from the first entry of each 98-entry
     * block. It sets how many table rows each cabinet gets and how far its header cell spans. An
     * entry stays 0 when its count field is empty.
     */
    private int[] m_maxSlot;

    /**
     * Background for the one column cell of a row that matches the selected card; every other
     * column cell of that row gets m_whtColor.
     */
    private Color m_selColor = new Color(120, 188, 188);     // Select color
    private Color m_whtColor = new Color(255, 255, 255);     // White color

    // listener
    private TableListener m_listener;

    /**
     * Maps a combo item text to the column title it stands for. It is used to find which column to
     * shade and which columns are editable.
     */
    private Hashtable m_cardList1;
    /**
     * Reverse of m_cardList1, from column title to combo item text, so a click on a column can
     * select the matching combo item.
     */
    private Hashtable m_cardList2;

    /**
     * Constructor
     *
     * @param pageInfo
     */
    public P6302VirtualCardChange(AppPageInfo pageInfo) {
        super(pageInfo);
        m_listener = new TableListener();
        m_maxSlot = new int[10];

        m_cardList1 = new Hashtable();
        m_cardList2 = new Hashtable();

        // Each pair is put into both tables so the two stay exact inverses; a new card type needs
        // both puts. Keys and values both pass through AppLang.getText, so lookups only match
        // combo items and column titles that carry the same translated text.
        m_cardList1.put(AppLang.getText("VirtSLI"), AppLang.getText("VSL"));
        m_cardList2.put(AppLang.getText("VSL"), AppLang.getText("VirtSLI"));

        m_cardList1.put(AppLang.getText("VirtDLI"), AppLang.getText("VDL"));
        m_cardList2.put(AppLang.getText("VDL"), AppLang.getText("VirtDLI"));

        m_cardList1.put(AppLang.getText("WiredITP"), AppLang.getText("ITP"));
        m_cardList2.put(AppLang.getText("ITP"), AppLang.getText("WiredITP"));

        m_cardList1.put(AppLang.getText("WiFiITP"), AppLang.getText("WIP"));
        m_cardList2.put(AppLang.getText("WIP"), AppLang.getText("WiFiITP"));

        m_cardList1.put(AppLang.getText("SIP-STN"), AppLang.getText("SIPP"));
        m_cardList2.put(AppLang.getText("SIPP"), AppLang.getText("SIP-STN"));

        m_cardList1.put(AppLang.getText("SIPAppl."), AppLang.getText("SIPA"));
        m_cardList2.put(AppLang.getText("SIPA"), AppLang.getText("SIPAppl."));

        m_cardList1.put(AppLang.getText("S0-STN"), AppLang.getText("S0"));
        m_cardList2.put(AppLang.getText("S0"), AppLang.getText("S0-STN"));

        m_cardList1.put(AppLang.getText("Group Conf."), AppLang.getText("CONF"));
        m_cardList2.put(AppLang.getText("CONF"), AppLang.getText("Group Conf."));

        m_cardList1.put(AppLang.getText("SPNet"), AppLang.getText("NET"));
        m_cardList2.put(AppLang.getText("NET"), AppLang.getText("SPNet"));

        m_cardList1.put(AppLang.getText("SIP-TRK"), AppLang.getText("SIPT"));
        m_cardList2.put(AppLang.getText("SIPT"), AppLang.getText("SIP-TRK"));

        m_cardList1.put(AppLang.getText("H323-TRK"), AppLang.getText("323"));
        m_cardList2.put(AppLang.getText("323"), AppLang.getText("H323-TRK"));

        m_cardList1.put(AppLang.getText("MOBEX-STN"), AppLang.getText("ME"));
        m_cardList2.put(AppLang.getText("ME"), AppLang.getText("MOBEX-STN"));

    }

    /**
     * Page Implementation.
     */
    @Override
    public void createPage() {
        if (m_recvData != null) {
            if (m_recvData.size() > 0) {
                ArrayList recvData = (ArrayList) m_recvData.get(0);
                ArrayList compData = null;
                String sValue = "";

                int rowCount = 0;

                // Each cabinet owns 98 consecutive entries whose first entry is its slot count; 98
                // leaves room for two leading entries plus 12 slots of 8 entries each. An empty
                // count leaves the slot count at 0, so that cabinet adds no rows.
                for (int i = 0; i < 10; i++) {
                    if (!((String) recvData.get(i * 98)).equals("")) {
                        m_maxSlot[i] = Integer.parseInt((String) recvData.get(i * 98));
                    }
                    rowCount += m_maxSlot[i];
                }

                m_rowTitle = new String[rowCount][2];

                int k = 0;
                for (int i = 0; i < 10; i++) {

                    for (int j = 0; j < m_maxSlot[i]; j++) {
                        // The cabinet label is shifted by system type, and setValueAt undoes the
                        // same shift to find the block again. With getRealCabinet() 2 and cabinet
                        // index 0, the label is 1 for system 19, 2 for 23 or 55, and 3 otherwise.
                        // Changing one offset without the other sends edits to the wrong cabinet.
                        if (AppRunInfo.getSystem() == 19) {
                            m_rowTitle[k][0] = String.valueOf(AppRunInfo.getRealCabinet() + i - 1);
                        } else if (AppRunInfo.getSystem() == 23
                                || AppRunInfo.getSystem() == 55) {
                            m_rowTitle[k][0] = String.valueOf(AppRunInfo.getRealCabinet() + i);
                        } else {
                            m_rowTitle[k][0] = String.valueOf(AppRunInfo.getRealCabinet() + i + 1);
                        }
                        m_rowTitle[k][1] = String.valueOf(j + 1);

                        compData = new ArrayList();
                        for (int m = 0; m < m_colTitle[0].length; m++) {
                            if (m == 0) {
                                m_newText = new AppNewText();
                                // Column 0 shows the name of the card code at slot offset 2, or
                                // stays blank when that entry is empty.
                                if (!((String) recvData.get(i * 98 + j * 8 + 2 + m)).equals("")) {
                                    m_newText.setText(AppCards.getCardName(Integer.parseInt((String) recvData.get(i * 98 + j * 8 + 2 + m))));
                                }
                                compData.add(m, m_newText);
                            } else if (m == 1) {                                            // Using Virtual Card
                                // Combo items are built as one string and split on commas: a
                                // leading 255 entry, then value:name for each non-empty candidate
                                // at offsets 4 to 9. For candidates 5 and 7 the string becomes
                                // "255: ,5:<name>,7:<name>", which gives three items.
                                sValue = "255: ";
                                for (int n = 4; n < 10; n++) {
                                    if (!((String) recvData.get(i * 98 + j * 8 + n)).equals("")) {
                                        sValue += "," + ((String) recvData.get(i * 98 + j * 8 + n))
                                                + ":" + AppCards.getCardName(Integer.parseInt((String) recvData.get(i * 98 + j * 8 + n)));
                                    }
                                }
                                m_newCombo = new AppNewCombo(sValue.split(","));
                                // The action command sends combo changes to the Card branch of
                                // actionToolButton, which reshades the row.
                                m_newCombo.addActionListener(this);
                                m_newCombo.setActionCommand("Card");
                                m_newCombo.setBackground(m_whtColor);
                                // Offset 3 holds the currently chosen card value; setValueAt
                                // writes a new choice back to the same offset.
                                if (!((String) recvData.get(i * 98 + j * 8 + 2 + m)).equals("")) {
                                    m_newCombo.setSelectedValue(Integer.parseInt((String) recvData.get(i * 98 + j * 8 + 2 + m)));
                                }
                                compData.add(m, m_newCombo);
                            } else {
                                // Columns past the combo are empty text boxes that serve only as
                                // shaded markers and click targets.
                                m_compText = new AppTextBox();
                                compData.add(m, m_compText);
                            }
                        }
                        m_components.add(k++, compData);
                    }
                }
                // create a table
                createTable();

                // Initial shading runs for each row whose combo has at least one real candidate.
                // The column whose title equals the mapped name of the selected item is shaded and
                // the others are cleared. Rows whose selected item has no mapping keep their
                // creation colours.
                for (int i = 0; i < m_model.getRowHdrRowCount(); i++) {
                    AppNewCombo comp = (AppNewCombo) ((ArrayList) m_components.get(i)).get(1);
                    if (comp.getItems().length > 1) {
                        String colName = (String) m_cardList1.get(comp.getSelectedItem());
                        if (colName != null) {
                            for (int j = 2; j < m_model.getColHdrColCount(); j++) {
                                AppTextBox txtbox = ((AppTextBox) ((ArrayList) m_components.get(i)).get(j));
                                if (colName.equals(m_colTitle[0][j])) {
                                    txtbox.setBackground(m_selColor);
                                } else {
                                    txtbox.setBackground(m_whtColor);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Data Table Implementation.
     */
    @Override
    public void createTable() {
        // Cells return the stored components themselves, so the table renders and edits those
        // objects directly.
        m_model = new AppTableModel(m_rowTitle, m_colTitle, m_corner) {
            @Override
            public Object getValueAt(int row, int col) {
                return ((ArrayList) m_components.get(row)).get(col);
            }

            @Override
            public void setValueAt(Object aValue, int row, int col) {
                // Only the combo column is written back; the text box columns carry no data.
                if (col == 1) {
                    ArrayList recvData = (ArrayList) m_recvData.get(0);
                    String curValue = String.valueOf(((AppNewCombo) aValue).getSelectedValue());
                    // Turns the row header back into a cabinet index by reversing createPage's
                    // label offset. For example, label 1 on system 19 with getRealCabinet() 2
                    // gives 1 + 2 - 2 - 1 = 0. The slot header is 1-based, hence the minus one.
                    int cab = Integer.parseInt((String) m_model.getRowHdrName(row, 0));
                    if (AppRunInfo.getSystem() == 19) {
                        cab += 2;
                    } else if (AppRunInfo.getSystem() == 23
                            || AppRunInfo.getSystem() == 55) {
                        cab += 1;
                    }
                    cab = (cab - AppRunInfo.getRealCabinet() - 1);
                    int slot = Integer.parseInt((String) m_model.getRowHdrName(row, 1)) - 1;
                    // The old value is read before it is overwritten, so the changed flag is set
                    // only when the choice really differs; once set, it stays set.
                    String preValue = (String) recvData.get(cab * 98 + slot * 8 + 3);
                    recvData.set(cab * 98 + slot * 8 + 3, curValue);
                    m_recvData.set(0, recvData);

                    if (!m_bIsChanged) {
                        if (!preValue.equals(curValue)) {
                            m_bIsChanged = true;
                        }
                    }
                }
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                if (col == 1) {
                    return true;
                } else if (col > 1) {
                    // Marker columns are editable only when the row's combo offers a card mapped
                    // to that column title.
                    if (checkEnable(row, m_colTitle[0][col])) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        };

        // set a row width
        m_model.setRowWidth(new int[]{50, 40});

        // set a col width
        m_model.setColWidth(new int[]{150, 150, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40});

        // row header row span
        for (int i = 0, j = 0; i < 10; i++) {
            // Merges each cabinet's label cell over its slot rows. Cabinets with zero slots are
            // skipped, so j stays aligned with the row order built in createPage.
            if (m_maxSlot[i] > 0) {
                m_model.setRowHeaderRowSpan(j, 0, m_maxSlot[i]);
                j += m_maxSlot[i];
            }
        }

        // create table
        m_table = new AppTable(m_model);

        // listener
        m_table.getTable().addMouseListener(m_listener);

        // Hiding is done by table row index, not by cabinet, so it relies on the row order that
        // createPage builds.
        if (AppRunInfo.getSystem() == 19) {
            if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(2)) == 255) {
                m_table.setRowHidden(0);
            }
            if (m_pageInfo.getFieldType(m_pageInfo.getDataPosition(100)) == 255) {
                m_table.setRowHidden(3);
            }
        }

        m_contentPane.add(m_table, "Center");
    }

    /**
     * Returns true when any non-blank combo item of the row maps to colName through m_cardList1.
     * Blank items are skipped, and items with no mapping never match.
     */
    private boolean checkEnable(int row, String colName) {
        AppNewCombo comp = (AppNewCombo) ((ArrayList) m_components.get(row)).get(1);
        String[] item = comp.getItems();
        for (int i = 0; i < item.length; i++) {
            if (item[i].trim().equals("")) {
                continue;
            }
            String realCardName = (String) m_cardList1.get(item[i]);
            if (realCardName != null && realCardName.equals(colName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toolbutton action
     *
     * @param command
     */
    @Override
    public void actionToolButton(String command) {
        // Card comes from the slot combos' action command, and the selected table row is taken as
        // the row whose combo fired. That row's marker cells are reshaded to follow the new
        // choice. Other commands go to the shared page handler.
        if (command.equals("Card")) {
            int row = m_table.getTable().getSelectedRow();
            AppNewCombo comp = (AppNewCombo) ((ArrayList) m_components.get(row)).get(1);
            if (comp.getItems().length > 1) {
                String colName = (String) m_cardList1.get(comp.getSelectedItem());
                if (colName != null) {
                    for (int i = 2; i < m_model.getColHdrColCount(); i++) {
                        AppTextBox txtbox = ((AppTextBox) ((ArrayList) m_components.get(row)).get(i));
                        if (colName.equals(m_colTitle[0][i])) {
                            txtbox.setBackground(m_selColor);
                        } else {
                            txtbox.setBackground(m_whtColor);
                        }
                    }
                }
            }
            m_table.repaint();
        } else {
            actionPageToolButton(command);
        }
    }

    /*************************************************
     ********** Table Listener
     *************************************************/
    private class TableListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // Clicks on the label or combo columns, and clicks made before any data has arrived,
            // are ignored.
            if (m_table.getTable().getSelectedColumn() < 2
                    || (m_recvData == null || m_recvData.size() <= 0)) {
                return;
            }
            int row = m_table.getTable().getSelectedRow();
            AppNewCombo comp = (AppNewCombo) ((ArrayList) m_components.get(row)).get(1);
            // The clicked column title is mapped back to a combo item text. A column with no
            // mapping gives null, which equals no item, so nothing changes.
            String strSel = (String) m_cardList2.get(m_colTitle[0][m_table.getTable().getSelectedColumn()]);
            String[] item = comp.getItems();
            for (int i = 0; i < item.length; i++) {
                if (item[i].equals(strSel)) {
                    comp.setSelectedItem(strSel);
                    // Going through JTable.setValueAt reaches the model's setValueAt, so a click
                    // updates the reply list and the changed flag just as a combo edit does.
                    m_table.getTable().setValueAt(comp, row, 1);

                    // The row is reshaded only when the clicked column matched a combo item, and
                    // the loop stops at the first match.
                    if (item.length > 1) {
                        String colName = (String) m_cardList1.get(strSel);
                        if (colName != null) {
                            for (int j = 2; j < m_model.getColHdrColCount(); j++) {
                                AppTextBox txtbox = ((AppTextBox) ((ArrayList) m_components.get(row)).get(j));
                                if (colName.equals(m_colTitle[0][j])) {
                                    txtbox.setBackground(m_selColor);
                                } else {
                                    txtbox.setBackground(m_whtColor);
                                }
                            }
                        }
                    }
                    break;
                }
            }
            m_table.repaint();
        }
    }
}
