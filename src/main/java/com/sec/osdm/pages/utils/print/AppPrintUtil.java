/*
 * Prints the tables a page offers, with one system print dialog per table. The page's main table
 * is moved to the front of the list from getPrintableComponent, or dropped from it when the page
 * disables default table printing. Each AppTable in the list with at least one row-header row is
 * then handed to a PrinterJob as its Printable.
 */
package com.sec.osdm.pages.utils.print;

import com.sec.osdm.common.AppGlobal;
import com.sec.osdm.pages.AppPage;
import com.sec.osdm.pages.utils.table.AppTable;

import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * This class is added for print function.
 */
public class AppPrintUtil {

    public static void print(AppPage m_appPage) {

        ArrayList comp = m_appPage.getPrintableComponent();
        // The list returned by the page is edited directly, so the main table, when present, is
        // printed first.
        if (comp.size() > 0 && m_appPage.m_table != null) {
            if (comp.get(0) != m_appPage.m_table) {
                comp.remove(m_appPage.m_table);
                comp.add(0, m_appPage.m_table);
            }

            if (!m_appPage.getDefPrintTableEnable()) {
                comp.remove(m_appPage.m_table);
            }
        }

        for (int i = 0; i < comp.size(); i++) {
            if (comp.get(i) instanceof AppTable) {
                AppTable m_table = (AppTable) comp.get(i);

                if (m_table != null && m_table.getModels().getRowHdrRowCount() > 0) {
                    Printable printable = null;
                    AppGlobal.g_frmMain.m_pagePane.getTabCount();
                    // Returning here ends the whole method, so no later table is printed while the
                    // main frame has no open tab.
                    if (AppGlobal.g_frmMain.m_pagePane.getTabCount() <= 0) {
                        return;
                    }
                    printable = (Printable) m_table;

                    PrinterJob printJob = PrinterJob.getPrinterJob();

                    printJob.setPrintable(printable);

                    PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

                    // printDialog returns false when the user cancels; only this table is skipped
                    // and the loop goes on.
                    boolean ok = printJob.printDialog(aset);
                    if (ok) {
                        try {
                            printJob.print(aset);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

}
