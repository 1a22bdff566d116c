import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public class jsr75 {
	FileConnection fc;
	String url;
	Enumeration entries;
	boolean disk;

	public void setUrl(String url) {
		this.url = url;

		try {
			// The previous connection is closed before each new url is opened.
			if (fc != null)
				fc.close();
			if (!url.equals("file:///")) {
				fc = null;
				entries = null;
				fc = (FileConnection) Connector.open(url, Connector.READ);
				entries = fc.list();
				disk = false;
			} else {
				entries = null;
				fc = null;
				entries = FileSystemRegistry.listRoots(); 
				disk = true;
			}
		} catch (Exception e) {
		}
	}

	public boolean hasNames() {
		return entries != null && entries.hasMoreElements();
	}

	public String nextName() {
		return (String) entries.nextElement();
	}

	public void go(String name) {
		setUrl(url + name);
	}

	public void back() {
		if (!disk)
			url = url.substring(0, url.lastIndexOf('/', url.length() - 2) + 1);
		setUrl(url);
	}
	
	public boolean isDisk() {
		return disk;
	}
}
