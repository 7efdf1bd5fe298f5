/*
 * Holds the application-wide state shared by every page as public static fields, plus helpers for
 * window placement, fixed sizing, translated message boxes and one shared progress display. The
 * message and confirm helpers first call hideProgress, so a running progress display is dismissed
 * before the modal dialog opens, and they translate their text through AppLang.getText.
 * showProgress creates and starts one AppProgress on first use and reuses it afterwards;
 * setCanceler and setCanceler_modem act only once it exists. releaseThread interrupts the threads
 * registered in g_threadList, and setUIManager pushes translated JFileChooser labels into Swing's
 * defaults.
 */
package com.sec.osdm.common;

import com.sec.osdm.io.AppLockOut;
import com.sec.osdm.io.AppModem;
import com.sec.osdm.main.AppMain;
import com.sec.osdm.pages.AppConference;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/************************************************************************/
/* File Name : AppGlobal.java                                           */
/* Function  : Global 변수들의 Interface Class                          */
/************************************************************************/
public class AppGlobal
{
	// constant variables
	public static final boolean USE_IVM_MODE    = false;
	
	/**
	 * Application mode codes 0 to 2, compared as plain ints.
	 */
	public static final int     APP_NORMAL_MODE = 0;
	public static final int     APP_OFFLINE_MODE = 1;
	public static final int     APP_ONLINE_MODE = 2;
	
	/**
	 * User level codes, from 0 for the administrator up to 3.
	 */
	public static final int     USER_ADMIN      = 0;
	public static final int     USER_LEVEL1     = 1;
	public static final int     USER_LEVEL2     = 2;
	public static final int     USER_LEVEL3     = 3;
	
	public static final int     MIN_SSPD50      = 50;
	public static final int     MIN_SSPD500     = 500;
	
	/**
	 * Address type codes: 0 for IPv4, 1 for IPv6.
	 */
	public static final int     TYPE_IPv4       = 0;
	public static final int     TYPE_IPv6       = 1;
	
	/**
	 * Companding type codes: 0 for u-law, 1 for A-law.
	 */
	public static final int     TYPE_uLAW       = 0;
	public static final int     TYPE_aLAW       = 1;
	
	public static final int     WBS_BASIC       = 0;
	public static final int     WBS_COMBO       = 1;
	public static final int     WBS_OTHER       = 2;
	
	/**
	 * Menu mode codes 0 to 4, with MENU_NONE as the highest value.
	 */
	public static final int     MENU_CALL       = 0;
	public static final int     MENU_VMAA       = 1; //VMAA
	public static final int     MENU_CONF       = 2; //전화회의
	public static final int     MENU_QUICK      = 3; //Quick Link
	public static final int     MENU_NONE       = 4;
	
	/**
	 * Key names for the user properties table; AppLang.setLanguage reads the language number from
	 * AppProperty.m_properties under USER_LANG, and AppLang.changeLanguage writes it back under
	 * the same key.
	 */
	public static final String  PART_REQUEST    = "PART_REQUEST";
	public static final String  USE_TOOLBAR     = "USE_TOOLBAR";
	public static final String  USER_ID         = "USER_ID";
	public static final String  USER_DIR        = "USER_DIR";
	public static final String  USER_LANG       = "USER_LANG";
	public static final String  USER_MENU_MODE  = "USER_MENU_MODE";
	public static final String  OPEN_PAGE       = "OPEN_PAGE";
	public static final String  DISPLAY_MMC     = "DISPLAY_MMC";
	public static final String  SORT_METHOD     = "SORT_METHOD";
	public static final String  SELECT_PROVIDER = "SELECT_PROVIDER";
	public static final String  LOGIN_ENCRYPT   = "LOGIN_ENCRYPT";
	public static final int     REFRESH_DELAY   = 500;
	
	/**
	 * Owner of every message dialog in this class; while it is null, JOptionPane falls back to its
	 * shared default frame and centres dialogs on the screen.
	 */
	public static AppMain      g_frmMain            = null;    // Main Frame
	public static Hashtable    g_useMenu            = new Hashtable();
	public static Hashtable    g_errorData          = new Hashtable();
	public static ArrayList    g_dialogList         = new ArrayList();
	/**
	 * Threads registered here are interrupted and dropped by releaseThread, which casts each
	 * non-null entry to Thread, so only Thread objects may be added.
	 */
	public static ArrayList    g_threadList         = new ArrayList();
	/**
	 * Screen size is read once, when the class is initialised, so a later change of display
	 * resolution is not reflected here, unlike getCenterPoint, which reads the size on every call.
	 */
	public static int          g_maxWidth           = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	public static int          g_maxHeight          = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight();
	public static AppLockOut   g_lockOut            = null;
	public static boolean      g_bIsLockOut         = false;
	/**
	 * Reset to false by hideProgress, which every message helper calls.
	 */
	public static boolean      g_bIsCancel          = false;   // IsCancel
	public static boolean      g_bIsCoference       = false;   // IsConference Validation
	public static boolean      g_bIsRestart         = false;   // IsRestart Validation
	public static boolean      g_bIsServerIP        = true;
	public static boolean      g_bIsLoginReq        = false;
	
	public static Font         g_btnFont           = new Font("SansSerif", Font.BOLD, 11);
	public static Color        g_ReadOnlyColor     = new Color(255,170,85);
	public static Process      g_helpProcess       = null;
	public static Process      g_dataProcess       = null;
	public static Process      g_accessProcess     = null;
	/**
	 * Single shared progress display, created on the first showProgress call and reused
	 * afterwards.
	 */
	public static AppProgress  g_progress          = null;
	
	/**
	 * Default directories end with a slash, so a file name can be appended directly.
	 */
	public static String       g_greetingDir	   = "/mnt/nand0/greeting/";
	public static String       g_recordingDir 	   = "/mnt/nand1/";		   //recording
	
	public static boolean      g_bIsWithoutPWD	   = false;
	public static boolean      g_bIsApplyAll	   = false;
	public static String       g_applyAllEvent    = "";
	public static boolean      g_bIsRepeat        = false;
	
	// global variables
	
	public static String       g_vmDir             = "";
	
	// 2005 Tab List
	public static int      g_2005TabIndex    = 0;
	
	// 2006 Languages List
	public static boolean      g_2006langNewPage  = false;
	public static String       g_2006reloadLang   = "";
	/**
	 * Per-page tab, page and reload indices, named by the code in the comment above each group and
	 * all starting at 0; each pageIndex field has a matching reloadIndex field.
	 */
	public static int          g_2006pageIndex    = 0;
	public static int          g_2006reloadIndex  = 0;
	
	// 2800
	public static int          g_2800pageIndex    = 0;
	public static int          g_2800reloadIndex  = 0;
        
   // 5213 Trunk Group
   public static int         g_5213pageIndex   = 0;
   public static int         g_5213reloadIndex = 0;
   
   // 5214
   public static int         g_5214pageIndex   = 0;
   public static int         g_5214reloadIndex = 0;
      
   // 4901
   public static int         g_4901pageIndex   = 0;
   public static int         g_4901reloadIndex = 0;
        
   // 4902
   public static int         g_4902pageIndex   = 0;
   public static int         g_4902reloadIndex = 0;
   
   // 5F07
   public static int         g_5F07pageIndex   = 0;
   public static int         g_5F07reloadIndex = 0;
   
   // 3104
   public static int         g_3104pageIndex   = 0;
   public static int         g_3104reloadIndex = 0;
   
   // 3204
   public static int         g_3204pageIndex   = 0;
   public static int         g_3204reloadIndex = 0;
	
   // 5F09
   public static int      g_5F09pageIndex    = 0;
   public static int      g_5F09reloadIndex  = 0;
   
   public static int          g_2201TabIndex    = 0;
   public static int          g_2202TabIndex    = 0;	
	
   public static int          g_5801TabIndex    = 0;
   public static int          g_5802TabIndex    = 0;
   
   // 5D01
   public static int          g_5D01TabIndex    = 0;
   
   public static int          g_2021TabIndex    = 0;
   public static int          g_2200TabIndex    = 0;
   public static int 		    g_2213TabIndex    = 0;
   public static int  		    g_2203TabIndex    = 0;
   
   public static int          g_5401TabIndex    = 0; 
   public static int          g_5405TabIndex    = 0;
   
   // 6301
   public static int          g_6301TabIndex    = 0;
   
   public static int          g_2023TabIndex    = 0;
   
   // 4A01
   public static int          g_4A01pageIndex    = 0;
   public static int          g_4A01reloadIndex  = 0;
   
   // 5904
   public static int          g_5904pageIndex    = 0;
   public static int          g_5904reloadIndex  = 0;
   
	// 9107 Languages List
	public static int           g_9107pageIndex    = 0;
	public static int           g_9107reloadIndex  = 0;
	public static boolean       g_9107langNewPage  = false;
	/**
	 * Unlike g_2006reloadLang, which is a String, this reload language value is an int.
	 */
	public static int           g_9107reloadLang   = 0;	
   	
	/**
	 * getCenterPoint()
	 * @param width
	 * @param height
	 * @return
	 */
	public static Point getCenterPoint(int width, int height)
	{
		Point pt = new Point();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Halves the spare space on each axis: an 800 by 600 window on a 1920 by 1080 screen gives
		// (560, 240). A window larger than the screen gets a negative coordinate and overhangs
		// equally on both sides.
		pt.x = (screenSize.width - width) / 2;
		pt.y = (screenSize.height - height) / 2;

		return pt;
	}

	/**
	 * fixSize()
	 * @param comp - JComponent
	 * @param dm   - Dimension
	 */
	public static void fixSize(JComponent comp, Dimension dm)
	{
		// Setting the same Dimension as preferred, minimum and maximum size makes layout managers
		// that honour these limits, such as BoxLayout, keep the component at exactly that size.
		comp.setPreferredSize(dm);
		comp.setMinimumSize(dm);
		comp.setMaximumSize(dm);
	}

	/**
	 * showInfoMessage()
	 * @param title
	 * @param msg
	 */
	public static void showInfoMessage(String title, String msg)
	{
		// Dismisses the progress display before the modal dialog opens. Because hideProgress
		// always sleeps at least 100 ms, each message box is delayed by at least that much.
		hideProgress();
		// Both texts pass through AppLang.getText, so a key with no translation is shown unchanged
		// and a null becomes an empty string.
		JOptionPane.showMessageDialog(g_frmMain, AppLang.getText(msg), AppLang.getText(title), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * showWarnMessage()
	 * @param title
	 * @param msg
	 */
	public static void showWarnMessage(String title, String msg)
	{
		hideProgress();
		JOptionPane.showMessageDialog(g_frmMain, AppLang.getText(msg), AppLang.getText(title), JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * showErrorMessage()
	 * @param title
	 * @param msg
	 */
	public static void showErrorMessage(String title, String msg)
	{
		hideProgress();
		JOptionPane.showMessageDialog(g_frmMain, AppLang.getText(msg), AppLang.getText(title), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * showConfirmMessage()
	 * @param title
	 * @param msg
	 * @return
	 */
	public static int showConfirmMessage(String title, String msg)
	{
		hideProgress();
		// Returns JOptionPane.YES_OPTION or NO_OPTION, or CLOSED_OPTION when the dialog is closed
		// without a choice.
		return JOptionPane.showConfirmDialog(g_frmMain, AppLang.getText(msg), AppLang.getText(title), JOptionPane.YES_NO_OPTION);
	}		

	/**
	 * showProgress()
	 * @param msg1
	 * @param msg2
	 */
	public static void showProgress(String msg1, String msg2)
	{
		// The instance is created and started only while the field is null; later calls just
		// replace the shown messages on the same instance.
		if (g_progress == null)
		{
			g_progress = new AppProgress();
			g_progress.start();
		}

		g_progress.showMessage(AppLang.getText(msg1), AppLang.getText(msg2));
	}

	/**
	 * hideProgress()
	 */
	public static void hideProgress()
	{
        try
        {
            // Every call waits 100 ms first, even when no progress display exists.
            Thread.sleep(100);
        } catch (InterruptedException e)
        {
              e.printStackTrace();
        }
        g_bIsCancel = false;
        // With no progress display yet, waits another 100 ms and then checks the field again
        // below, so one created by showProgress during the wait is still hidden.
        if (g_progress == null)
        {
            try
            {
                Thread.sleep(100);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            
        }
        try
        {
        	if(g_progress != null)
        	{
        		// If the instance is not running or is no longer alive, waits one more second
        		// before hiding, so one call can take about 1.2 s in the worst case.
        		if(!g_progress.isRun() || !g_progress.isAlive())
        		{
        			Thread.sleep(1000);
        		}
        	}
        	
        	// Any exception from the sleep or from hideMessage is swallowed, so the message
        	// helpers always go on to show their dialog.
        	if(g_progress != null)
        		g_progress.hideMessage(); 
            
        }catch(Exception e) 
        {
              
        }
	}

	/**
	 * setCanceler()
	 * @param canceler
	 */
	public static void setCanceler(AppConference canceler) {
		// Does nothing before the first showProgress call, so the canceler must be set after the
		// progress display has been shown.
		if (g_progress != null) {
			g_progress.setCanceler(canceler);
		}
	}
	
	//------------------------------------Modem Connection------------------------------------//
	public static void setCanceler_modem(AppModem canceler) {
		// Same rule as setCanceler: the call is ignored until showProgress has created the
		// progress display.
		if (g_progress != null) {
			g_progress.setCanceler_modem(canceler);
		}
	}
	//-----------------------------------------------------------------------------------------//
	
	public static void releaseThread()
	{
		// Every live registered thread is interrupted, which ends its refresh loop, and the list is
		// cleared afterwards so no thread is stopped twice.
		if(g_threadList.size() > 0)
		{		
			// Null entries and threads that have already ended are skipped; an entry that is not a
			// Thread would throw ClassCastException at the cast.
			for(int i = 0; i < g_threadList.size(); i++)
			{
				if(g_threadList.get(i) != null)
				{
					if(((Thread)g_threadList.get(i)).isAlive())
					{
						((Thread)g_threadList.get(i)).interrupt();					
					}
				}
			}
			
			g_threadList.clear();
		}
	}

	/** setUIManager()
	  * JFileChooser 글자를 변환한다.
	  */
	public static void setUIManager(){
		// JFileChooser reads these Swing defaults when it builds its UI, so only choosers created
		// after this call show the translated text. The texts are resolved now, so call this after
		// AppLang.setLanguage has loaded the language table; any key without a translation keeps
		// its English wording.
		UIManager.put("FileChooser.openDialogTitleText",               AppLang.getText("Open"));
		UIManager.put("FileChooser.openButtonText",                    AppLang.getText("Open"));
		UIManager.put("FileChooser.openButtonToolTipText",             AppLang.getText("Open selected file"));
		UIManager.put("FileChooser.cancelButtonText",                  AppLang.getText("Cancel"));
		UIManager.put("FileChooser.cancelButtonToolTipText",           AppLang.getText("Abort file chooser dialog"));
		UIManager.put("FileChooser.lookInLabelText",                   AppLang.getText("Look In:"));
		UIManager.put("FileChooser.fileNameLabelText",                 AppLang.getText("File Name:"));
		UIManager.put("FileChooser.filesOfTypeLabelText",              AppLang.getText("Files of Type:"));
		UIManager.put("FileChooser.acceptAllFileFilterText",           AppLang.getText("All Files"));
		UIManager.put("FileChooser.newFolderToolTipText",              AppLang.getText("Create New Folder"));
		UIManager.put("FileChooser.listViewButtonToolTipText",         AppLang.getText("List"));
		UIManager.put("FileChooser.detailsViewButtonToolTipText",      AppLang.getText("Details"));
		UIManager.put("FileChooser.upFolderToolTipText",               AppLang.getText("Up On Level"));
		UIManager.put("FileChooser.saveDialogTitleText",			   AppLang.getText("Save"));
		UIManager.put("FileChooser.saveInLabelText",				   AppLang.getText("Save In:"));
		UIManager.put("FileChooser.saveButtonText",					   AppLang.getText("Save"));
		UIManager.put("FileChooser.saveButtonToolTipText",			   AppLang.getText("Save selected file"));
	}
}
