/*
 * Checks at startup that the app's signing certificate matches a value from
 * configs/anti_cheating.config.xml. init reads the PackageName texts under App elements into a
 * list, then starts a background thread that runs the comparison and hands the result to the
 * entry. When killOnMismatch is set, a mismatch also finishes the entry and kills the process.
 * Every exception is caught and printed, so a bad or missing config never stops startup.
 */
package com.fennorix.app.addin.anticheat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.fennorix.app.addin.Addin;
import com.fennorix.platform.resource.ResourceLoader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SignatureCheckAddin extends Addin implements Runnable {

    /** Configure if the app will finish when signature check failed. */
    public static boolean killOnMismatch = false;
    public static boolean signatureValid = false;

    /**
     * Assigned in init before the check thread starts; it stays null if the config stream could
     * not be opened, and the check then fails inside its catch.
     */
    private List<String> packageNames;

    public SignatureCheckAddin() {
    }

    @Override
    public final void onMessage(final Object obj) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onRestart() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final void init() {
        InputStream in = null;
        try {
            in = ResourceLoader.openStream("configs/", "anti_cheating.config.xml");
            this.packageNames = parsePackageNames(in);
            in.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // The check runs off the calling thread and reads packageNames, which is assigned above
        // before start.
        new Thread(this).start();
    }

    @Override
    public final String getName() {
        return null;
    }

    /** Compares the app's first signing signature with the configured value. */
    @Override
	public void run() {
        try {
            // An empty list, as from a config with no PackageName elements, skips the check and
            // leaves the entry's validity untouched.
            if (this.packageNames.size() == 0)
                return;
            String packageName = this.packageNames.get(0);

            boolean pass = false;

            PackageManager pManager = this.entry.getPackageManager();
            // Flag 64 is PackageManager.GET_SIGNATURES, which is needed for pInfo.signatures to be
            // filled; only the first signature is compared, as its character string.
            PackageInfo pInfo = pManager.getPackageInfo(this.entry.getPackageName(), 64);
            String signature = pInfo.signatures[0].toCharsString();
            pass = signature.equals(packageName);
            this.entry.setSignatureValid(pass);

            // The result is reported before this test, so the entry gets it whether or not the
            // process is killed.
            if ( !SignatureCheckAddin.killOnMismatch ) 
                return;

            if (! pass ) {
                this.entry.finish();
                Process.killProcess(Process.myPid());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
	}

    /**
     * Collects, in document order, the first child text of each direct PackageName child (matched
     * case-insensitively) of every App element. Any exception stops parsing and returns the values
     * collected so far.
     */
    private static List<String> parsePackageNames(InputStream in) {
        List<String> result = new ArrayList<String>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references in the config are not expanded.
            factory.setExpandEntityReferences(false);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            NodeList containers = root.getElementsByTagName("App");
            for (int i = 0; i < containers.getLength(); i++) {
                Element element = (Element) containers.item(i);
                NodeList children = element.getChildNodes();
                for (int j = 0; j < children.getLength(); j++) {
                    Node node = children.item(j);
                    if ((node.getNodeType() == Node.ELEMENT_NODE) && ( "PackageName".equalsIgnoreCase(node.getNodeName())) ) {
                        result.add(node.getFirstChild().getNodeValue());
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
