/*
 * Reads button-to-app mappings for one SKU from a raw XML resource. loadButtonMappings opens the
 * resource, and parseStream builds a pull parser over it. findSkuMappings scans for the first sku
 * element whose name attribute is contained in the stored three-character prefix. readMappings
 * then collects a ButtonMapping from the button and appid attributes of each microappmapping
 * element until that sku element ends. Any failure is printed and gives an empty list.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.model.room.microapp.ButtonMapping;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MicroAppMappingLoader {
    private final String skuPrefix;

    public MicroAppMappingLoader(String skuModel) {
        // Keeps the first three characters. A shorter model throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException, here in the
        // constructor.
        this.skuPrefix = skuModel.substring(0, 3);
    }

    private List<ButtonMapping> findSkuMappings(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        List<ButtonMapping> mappings = new ArrayList();
        int eventType = xmlPullParser.getEventType();
        // Event 1 is XmlPullParser.END_DOCUMENT and event 2 is START_TAG, so the loop looks at
        // every start tag up to the end of the document.
        while (eventType != 1) {
            String name = xmlPullParser.getName();
            if (eventType == 2 && name.equals("sku")) {
                String skuName = xmlPullParser.getAttributeValue(null, "name");
                // The prefix is tested for containing the name, so with prefix ABC a sku named BC
                // matches. Only the first match is read, and the method then returns.
                if (skuName != null && this.skuPrefix.contains(skuName)) {
                    mappings.addAll(readMappings(xmlPullParser));
                    return mappings;
                }
            }
            eventType = xmlPullParser.next();
        }
        return mappings;
    }

    private List<ButtonMapping> readMappings(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        List<ButtonMapping> mappings = new ArrayList();
        int eventType = xmlPullParser.getEventType();
        // Called while the parser sits on the sku start tag. Event 3 is END_TAG, and the first sku
        // end tag ends the collection.
        while (eventType != 1) {
            String name = xmlPullParser.getName();
            switch (eventType) {
                case 2:
                    if (name.equals("microappmapping")) {
                        // A missing attribute passes null into ButtonMapping.
                        mappings.add(new ButtonMapping(
                                xmlPullParser.getAttributeValue(null, "button"),
                                xmlPullParser.getAttributeValue(null, "appid")));
                        break;
                    }
                    break;
                case 3:
                    if (name.equals("sku")) {
                        return mappings;
                    }
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return mappings;
    }

    private List<ButtonMapping> parseStream(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, null);
            List<ButtonMapping> skuMappings = findSkuMappings(parser);
            return skuMappings;
        } finally {
            // The finally block closes the stream even when parsing throws. After a normal return,
            // loadButtonMappings closes it a second time.
            in.close();
        }
    }

    /**
     * Returns an empty list, not null, when opening or parsing fails.
     */
    public List<ButtonMapping> loadButtonMappings() {
        List<ButtonMapping> btnMappings = new ArrayList();
        try {
            // Raw XML resource with the micro app button mappings per SKU.
            InputStream microAppStream = PortfolioApp.Companion.getInstance().getResources().openRawResource(2131755009);
            btnMappings = parseStream(microAppStream);
            microAppStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return btnMappings;
    }
}
