/*
 * Reads named string, bool, integer and float entries from an XML resource into a name-to-text
 * map. map parses the same resource twice: first under a root-locale configuration, then under the
 * context's own. Both passes write into one shared map through parseParameters, so for any name
 * present in both, the second pass's value replaces the first.
 */
package com.midavel.sib.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.XmlRes;
import androidx.collection.ArrayMap;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigurationValueParser {

    public static ArrayMap<String, String> parseParameters(XmlResourceParser parser, ArrayMap<String, String> map) {
        try {
            // Moves past the start-of-document event so the loop begins at the first element.
            parser.next();
            int eventType = parser.getEventType();
            String attrName = null;
            String attrValue;

            // set once a supported parameter tag is opened, so that its text gets stored
            boolean inConfigTag = false;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The name attribute becomes the map key and is held until the following
                        // text event stores its value.
                        attrName = parser.getAttributeValue(null, "name");
                        if (TextUtils.isEmpty(attrName)) {
                            Log.e("SIB","configuration contains a parameter without a name value.  Ignored.");
                        }
                        else if (!parser.getName().equalsIgnoreCase("string") &&
                                !parser.getName().equalsIgnoreCase("bool") &&
                                !parser.getName().equalsIgnoreCase("integer") &&
                                !parser.getName().equalsIgnoreCase("float")) {
                            // Any other element type carrying a name aborts the whole parse. The
                            // exception is unchecked, so the catch below does not take it and it
                            // reaches the caller of map.
                            throw new RuntimeException("Unsupported resource type '" +
                                    parser.getName() + "' for param '" + attrName + "' in SIB configuration.");
                        }
                        else {
                            inConfigTag = true;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (inConfigTag) {
                            attrValue = parser.getText();
                            if (attrValue == null) {
                                attrValue = "";
                            }
                            // Only the first text after a supported tag is stored, trimmed. put
                            // replaces an earlier value under the same key: a key read as "10" in
                            // the first pass and "12" in the second ends as "12".
                            map.put(attrName, attrValue.trim());
                            inConfigTag = false;
                        }
                        break;
                    default:
                        break;
                }

                eventType = parser.next();
            }

        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error, the entries stored so far are still returned.
            e.printStackTrace();
        }
        return map;
    }

    public static ArrayMap<String, String> map(Context context, @XmlRes int xml) {
        ArrayMap<String, String> map = new ArrayMap<>();
        Resources resources = context.getResources();
        AssetManager assets = resources.getAssets();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Only a copy is changed, so the context's own configuration keeps its locale for the
        // second pass.
        Configuration config = new Configuration(resources.getConfiguration());
        Locale locale = Locale.ROOT;
        config.locale = locale;

        // With the root locale, resource lookup picks the unqualified resource, giving the default
        // values.
        Resources rootResource = new Resources(assets, metrics, config);
        XmlResourceParser parser = rootResource.getXml(xml);
        // The finally block closes the parser even when an unsupported element throws.
        try {
            map = parseParameters(parser, map);
        } finally {
            parser.close();
        }
        Configuration specificLocaleConfiguration = resources.getConfiguration();
        rootResource = new Resources(assets, metrics, specificLocaleConfiguration);
        // This pass resolves the resource for the current locale, so its entries overwrite the
        // defaults in the same map.
        parser = context.getResources().getXml(xml);
        try {
            return parseParameters(parser, map);
        } finally {
            parser.close();
        }
    }
}
