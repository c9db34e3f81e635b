// Stand-in for the applet host (a browser's Java plug-in, or the JDK's appletviewer, gone since JDK 11).
// It creates the applet, hands it this AppletStub and AppletContext, shows it in a Frame at the given
// size and calls init() and start(); closing the window calls stop() and destroy().
//   java -cp target/classes stubs/AppletViewer.java GunSight 480 480 http://127.0.0.1:8080/ star=80 wait=50 score=1
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {
	final Applet applet;
	final Frame frame;
	URL documentBase;
	private final Map<String, String> parameters = new HashMap<>();
	private boolean active;

	public static void main(String[] args) throws Exception {
		new AppletViewer(args).start();
	}

	// args: applet class, width, height, document base URL, then name=value parameters; ends with init()
	public AppletViewer(String[] args) throws Exception {
		applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		documentBase = new URL(args[3]);
		for (int i = 4; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
		frame = new Frame(args[0]);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				active = false;
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.pack();			// displayable, at its size, before init()
		frame.setVisible(true);
		applet.init();
		frame.validate();
	}

	public void start() {
		active = true;
		applet.start();
	}

	// AppletStub
	public boolean isActive() { return active; }
	public URL getDocumentBase() { return documentBase; }
	public URL getCodeBase() { return documentBase; }
	public String getParameter(String name) { return parameters.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showDocument(URL url) {}
	public void showDocument(URL url, String target) {}
	public void showStatus(String status) { System.out.println(status); }
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
