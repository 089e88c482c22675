// Stand-in for the Xposed framework API (the real one is loaded by the framework on a device).
package de.robv.android.xposed;

import android.os.Environment;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** Read-only view of another app's shared_prefs XML file, loaded once when constructed. */
public final class XSharedPreferences {
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    public XSharedPreferences(String packageName, String prefFileName) {
        file = new File(Environment.getDataDirectory(), "data/" + packageName + "/shared_prefs/" + prefFileName + ".xml");
        if (!file.canRead()) return;
        try {
            NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < entries.getLength(); i++) {
                if (entries.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
                Element e = (Element) entries.item(i);
                String value = e.getAttribute("value");
                // Only boolean, int and string entries are kept; the Xposed class also reads long,
                // float and string-set entries.
                switch (e.getTagName()) {
                    case "boolean": values.put(e.getAttribute("name"), Boolean.parseBoolean(value)); break;
                    case "int": values.put(e.getAttribute("name"), Integer.parseInt(value)); break;
                    case "string": values.put(e.getAttribute("name"), e.getTextContent()); break;
                    default: break;
                }
            }
        } catch (Exception e) {
            XposedBridge.log(e);
        }
    }

    public File getFile() {
        return file;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }
}
