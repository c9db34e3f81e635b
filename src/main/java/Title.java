import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.util.Date;

public class Title {
	private  final static String titleStr = "GUN SIGHT";
	private  MessageSMS titleSms;

	private  final static String[] clickStr = {
		"click to start",
		" ",
	};
	private  final static int[] clickTable = {
		0,
		1
	};
	private  final static int[] clickWait = {
		10,
		5
	};
	private  MessageSMS clickSms;

	private final static String STR_COPY = "Copyright ";
	private final static int YEAR = 1998;
	private final static String STR_HN  = " BRIGHTFIELD";
	private  String strCopyright;

	private final static String strGraphic = "Original CG by KESTREL";
	
	private int mode;
	private final static int MODE_TITLE  =  0;
	private final static int MODE_LIST   =  5;

	private GunSight main;
	
	public Title(Applet applet) {
		// The applet must be a GunSight, because the fonts and font metrics used below are read
		// from it.
		main = (GunSight)applet;
		
		titleSms = new MessageSMS(
			titleStr,
			Color.yellow,
			main.titleFont,
			main.titleFm,
			applet);

		clickSms = new MessageSMS(
			clickStr,
			clickTable,
			clickWait,
			Color.pink,
			main.bigFont,
			main.bigFm,
			applet);
	}


	public void Start() {
		titleSms.init(0, 50, 0, 5, 0, 0,
			GunSight.height / 11, 20, 200, true);

		clickSms.init(1, 55, -10, 0, -10, 0,
			GunSight.width / 20, 20,
			GunSight.width / 20 + 10, true);

		titleSms.start();
		clickSms.start();

		mode = MODE_TITLE;

		int yyyy = getYYYY();
		strCopyright = STR_COPY + String.valueOf(YEAR);
		// If the current year is later than YEAR, a dash and the current year are appended;
		// otherwise only YEAR is shown.
		if (yyyy > YEAR) {
			strCopyright += "-" + String.valueOf(yyyy);
		}
		strCopyright += STR_HN;

	}


	private int getYYYY() {
		// Date.getYear counts years from 1900, so adding 1900 gives the full year.
		return new java.util.Date().getYear() + 1900;
	}


	public void Stop() {
		titleSms.stop();
		clickSms.stop();
	}


	public boolean EndOk() {
		// modeによってはfalseを返す
		if (mode == MODE_TITLE) {
			Stop();
			return true;
		}
		else {
			// Calling Start resets mode to MODE_TITLE, so the next call returns true.
			Start();
			return false;
		}
	}
	

	/**
	 * Returns false only in MODE_LIST; all other modes return true.
	 */
	public boolean Paint(Graphics g) {
		switch (mode) {
		case MODE_TITLE:
			titleSms.paint(g);
			clickSms.paint(g);
			
			g.setFont(main.mediumFont);
			g.setColor(Color.white);
			g.drawString(strCopyright,
				(GunSight.width - main.mediumFm.stringWidth(strCopyright))/2,
				GunSight.height - main.mediumFm.getHeight() * 2);

			g.drawString(strGraphic, 
				(GunSight.width - main.mediumFm.stringWidth(strGraphic))/2,
				GunSight.height - main.mediumFm.getHeight() );
			break;

		case MODE_LIST:
			return false;

		default:
			break;
		}
		return true;
	}


	public void Update() {
		switch (mode) {
		case MODE_TITLE:
			titleSms.update();
			clickSms.update();
			break;
		}
	}
}
