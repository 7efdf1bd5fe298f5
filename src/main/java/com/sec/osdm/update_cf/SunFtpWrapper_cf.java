package com.sec.osdm.update_cf;

import com.sec.osdm.common.AppLang;
import com.sec.osdm.update.SunFtpWrapper;

import java.io.IOException;

/**
 * FTP client of the card image upload: the package upload's client, with the progress shown on the
 * card's panel.
 */
public class SunFtpWrapper_cf extends SunFtpWrapper {
    private CardUpdate m_panel = null;

    /**
     * Stores the local file under the remote path, showing the percentage sent on the panel's bar
     * and status label.
     * @return false if the server refuses the file or does not confirm the transfer
     */
    public boolean uploadFile(String local, String remote, CardUpdate panel) throws IOException {
	m_panel = panel;
	// Unlike the package upload, this clears no second bar and sets no final label.
	return sendFile(local, remote);
    }

    protected void showSent(String name, long total, long sent, int percent) {
	// percent runs from 0 to 100 and is shown on the card panel.
	m_panel.barProgress.setValue(percent);
	m_panel.lbUPdateStatus.setText(AppLang.getText("Transferring") + "... " + percent + "%");
    }
}
