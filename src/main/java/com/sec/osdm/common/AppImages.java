/*
 * Loads every icon and image the user interface uses from the classpath into static final fields,
 * so each resource is read once, when the class is first initialised, and is then shared by all
 * pages. The resource paths are absolute, starting with a slash, so they resolve from the
 * classpath root whichever class is used to look them up. Two getImage helpers wrap an icon in a
 * transparent JPanel that paints the picture behind its own content, one at the icon's natural
 * size and one stretched to a given width and height.
 */
package com.sec.osdm.common;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/************************************************************************/
/* File Name : AppImages.java                                           */
/* Function  : Global 이미지들의 Interface Class                        */
/************************************************************************/
public class AppImages
{
	// Main Page Images
	public static final Image     Img_Logo         = new ImageIcon(AppImages.class.getResource("/resources/images/main/logo.gif")).getImage();
	/**
	 * Header pieces for the main window. These are ImageIcon objects, while Img_Logo above and
	 * Img_Progress below keep only the underlying Image taken from getImage().
	 */
	public static final ImageIcon Img_Top_L1       = new ImageIcon(AppImages.class.getResource("/resources/images/main/top_left_dm.png"));
	public static final ImageIcon Img_Top_L2       = new ImageIcon(AppImages.class.getResource("/resources/images/main/top_left_vm.png"));
	public static final ImageIcon Img_Top_C        = new ImageIcon(AppImages.class.getResource("/resources/images/main/top_center.png"));
	public static final ImageIcon Img_Top_R        = new ImageIcon(AppImages.class.getResource("/resources/images/main/top_right.png"));
	public static final ImageIcon Img_Status1      = new ImageIcon(AppImages.class.getResource("/resources/images/main/status1.png"));
	public static final ImageIcon Img_Status2      = new ImageIcon(AppImages.class.getResource("/resources/images/main/status2.png"));
	public static final ImageIcon Img_Status3      = new ImageIcon(AppImages.class.getResource("/resources/images/main/status3.png"));
	public static final ImageIcon Img_Config       = new ImageIcon(AppImages.class.getResource("/resources/images/main/call_configuration.png"));
	public static final ImageIcon Img_CallRoute    = new ImageIcon(AppImages.class.getResource("/resources/images/main/call_routing.png"));
	public static final ImageIcon Img_Feature      = new ImageIcon(AppImages.class.getResource("/resources/images/main/feature.png"));
	public static final ImageIcon Img_GroupTable   = new ImageIcon(AppImages.class.getResource("/resources/images/main/group_table.png"));
	public static final ImageIcon Img_System       = new ImageIcon(AppImages.class.getResource("/resources/images/main/system_control.png"));
	public static final ImageIcon Img_Vmaa 		   = new ImageIcon(AppImages.class.getResource("/resources/images/main/vms.png"));
	// Main Menu Icon Images
	public static final ImageIcon Img_Connect      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/connect.gif"));
	/**
	 * Menu and toolbar icons load from the menu folder, and page buttons from the page folder, all
	 * resolved at class initialisation together with every other field here.
	 */
	public static final ImageIcon Img_Disconnect   = new ImageIcon(AppImages.class.getResource("/resources/images/menu/disconnect.gif"));
	public static final ImageIcon Img_CommSetup    = new ImageIcon(AppImages.class.getResource("/resources/images/menu/commsetup.gif"));
	public static final ImageIcon Img_Download     = new ImageIcon(AppImages.class.getResource("/resources/images/menu/backup.gif"));
	public static final ImageIcon Img_Upload       = new ImageIcon(AppImages.class.getResource("/resources/images/menu/restore.gif"));
	public static final ImageIcon Img_Open         = new ImageIcon(AppImages.class.getResource("/resources/images/menu/opendb.gif"));
	public static final ImageIcon Img_CloseDB      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/closedb.gif"));
	public static final ImageIcon Img_Exit         = new ImageIcon(AppImages.class.getResource("/resources/images/menu/exit.gif"));
	public static final ImageIcon Img_Setting      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/displaysetup.gif"));
	public static final ImageIcon Img_Partial      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/partial.gif"));
	public static final ImageIcon Img_FileControl  = new ImageIcon(AppImages.class.getResource("/resources/images/menu/filecontrol.gif"));
	public static final ImageIcon Img_Import       = new ImageIcon(AppImages.class.getResource("/resources/images/menu/import.gif"));
	public static final ImageIcon Img_Export       = new ImageIcon(AppImages.class.getResource("/resources/images/menu/export.gif"));
	public static final ImageIcon Img_Compare      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/dbcompare.gif"));
	public static final ImageIcon Img_Convert      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/convert.gif"));
	public static final ImageIcon Img_Help         = new ImageIcon(AppImages.class.getResource("/resources/images/menu/help.gif"));
	public static final ImageIcon Img_About        = new ImageIcon(AppImages.class.getResource("/resources/images/menu/about.gif"));
	// Edit Menu Images
	public static final ImageIcon Img_CloseAll     = new ImageIcon(AppImages.class.getResource("/resources/images/menu/closeall.gif"));
	public static final ImageIcon Img_Bookmark     = new ImageIcon(AppImages.class.getResource("/resources/images/menu/bookmark.gif"));
	public static final ImageIcon Img_History      = new ImageIcon(AppImages.class.getResource("/resources/images/menu/history.gif"));
	public static final ImageIcon Img_Data         = new ImageIcon(AppImages.class.getResource("/resources/images/menu/data.gif"));
	// Button Images in Page
	public static final ImageIcon Img_Save         = new ImageIcon(AppImages.class.getResource("/resources/images/page/save.gif"));
	public static final ImageIcon Img_Reload       = new ImageIcon(AppImages.class.getResource("/resources/images/page/reload.gif"));
	public static final ImageIcon Img_Print        = new ImageIcon(AppImages.class.getResource("/resources/images/page/print.gif"));
	public static final ImageIcon Img_Prev         = new ImageIcon(AppImages.class.getResource("/resources/images/page/prev.gif"));
	public static final ImageIcon Img_Next         = new ImageIcon(AppImages.class.getResource("/resources/images/page/next.gif"));
	public static final ImageIcon Img_Copy         = new ImageIcon(AppImages.class.getResource("/resources/images/page/copy.gif"));
	public static final ImageIcon Img_Cut          = new ImageIcon(AppImages.class.getResource("/resources/images/page/cut.gif"));
	public static final ImageIcon Img_Paste        = new ImageIcon(AppImages.class.getResource("/resources/images/page/paste.gif"));
	public static final ImageIcon Img_Find         = new ImageIcon(AppImages.class.getResource("/resources/images/page/search.gif"));
	/**
	 * Loads the same file as Img_Find, but as a separate ImageIcon object, so the two fields are
	 * never the same reference.
	 */
	public static final ImageIcon Img_FindNext     = new ImageIcon(AppImages.class.getResource("/resources/images/page/search.gif"));
	public static final ImageIcon Img_Repeat       = new ImageIcon(AppImages.class.getResource("/resources/images/page/repeat.gif"));
	public static final ImageIcon Img_Close        = new ImageIcon(AppImages.class.getResource("/resources/images/page/close.png"));
	public static final ImageIcon Img_Sort         = new ImageIcon(AppImages.class.getResource("/resources/images/page/sort.gif"));
	public static final ImageIcon Img_Play         = new ImageIcon(AppImages.class.getResource("/resources/images/page/play.png"));
	public static final ImageIcon Img_Up           = new ImageIcon(AppImages.class.getResource("/resources/images/page/up.png"));
	public static final ImageIcon Img_Down         = new ImageIcon(AppImages.class.getResource("/resources/images/page/down.png"));
	// Progress Image
	public static final Image     Img_Progress     = new ImageIcon(AppImages.class.getResource("/resources/images/main/progressbar.gif")).getImage();
	// Tree Image
	public static final ImageIcon Img_Tree_Plus    = new ImageIcon(AppImages.class.getResource("/resources/images/main/tree_plus.png"));
	public static final ImageIcon Img_Tree_Minus   = new ImageIcon(AppImages.class.getResource("/resources/images/main/tree_minus.png"));
	// Calendar Image
	public static final ImageIcon Img_Calendar = new ImageIcon(AppGlobal.class.getResource("/resources/images/page/calendar.png"));
	
	/**
	 * These menu icons follow the same loading rule as the fields above and are created when the
	 * class is first used, not when a menu first needs them.
	 */
	public static final ImageIcon Img_Compatibility  = new ImageIcon(AppImages.class.getResource("/resources/images/menu/compatibility.gif"));
	public static final ImageIcon Img_Qconnect  	 = new ImageIcon(AppImages.class.getResource("/resources/images/menu/qconnect.gif"));
	public static final ImageIcon Img_QfileControl 	 = new ImageIcon(AppImages.class.getResource("/resources/images/menu/qfilecontrol.gif"));
	public static final ImageIcon Img_Update 		 = new ImageIcon(AppImages.class.getResource("/resources/images/menu/update.gif"));

	// Image 메소드
	/**
	 * getImage()
	 * @param img - ImageIcon
	 * @return JPanel
	 */
	public static JPanel getImage(final ImageIcon img)
	{
		// Anonymous panel whose paint draws the icon's current image at the top-left corner with
		// no ImageObserver and then calls super.paint, so the panel's children and border are
		// painted over the picture.
		JPanel image = new JPanel()
		{
			public void paint(Graphics g)
			{
				// The image is drawn at its natural size, but the panel's size is not taken from
				// the image. The caller must size the panel, for example with AppGlobal.fixSize,
				// or the picture is clipped to whatever size the layout gives.
				g.drawImage(img.getImage(), 0, 0, null);
				super.paint(g);
			}
		};

		// The panel is not opaque, so its own painting does not fill the background over the image
		// just drawn, and whatever lies behind it shows through outside the image.
		image.setOpaque(false);
		return image;
	}

	/**
	 * getImage()
	 * @param img - ImageIcon
	 * @param width
	 * @param height
	 * @return JPanel
	 */
	public static JPanel getImage(final ImageIcon img, final int width, final int height)
	{
		// width and height are captured as final values, so the drawn size stays fixed even if the
		// panel itself is later resized.
		JPanel image = new JPanel()
		{
			public void paint(Graphics g)
			{
				// Scales the image to the given size on every paint: a 16 by 16 icon with width 32
				// and height 32 is drawn at double size. If width and height are not in the icon's
				// proportions, the aspect ratio is not kept.
				g.drawImage(img.getImage(), 0, 0, width, height, null);
				super.paint(g);
			}
		};

		// Transparent for the same reason as in the first overload, so the stretched picture stays
		// visible under super.paint.
		image.setOpaque(false);
		return image;
	}
}
