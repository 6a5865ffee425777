// Stand-in for Brightcove's IAB parser (VMAP/VAST) in the SSAI plugin (com.brightcove.player:android-ssai-plugin), which no public registry serves.
package com.brightcove.iabparser.common;

import com.brightcove.iabparser.impl.XppBase;
import com.brightcove.iabparser.ssai.BrightcoveSSAI;
import com.brightcove.iabparser.ssai.ThumbnailURL;
import com.brightcove.iabparser.ssai.TimedTextURL;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A VMAP Extensions element. Brightcove's extension (any Extension child) holds contenturi,
 * contentlength, thumbnailurl and timedtexturl elements; names are matched without case.
 */
public class Extensions extends XppBase {
    private String contentUri;
    private String contentLength;
    private final List<ThumbnailURL> thumbnailURLList = new ArrayList<>();
    private final List<TimedTextURL> timedTextURLList = new ArrayList<>();

    public Extensions(XmlPullParser xpp) {
        super(xpp);
    }

    /** The SSAI data, or null when the extensions carry no content URI nor length. */
    public BrightcoveSSAI getBrightcoveSSAI() {
        return contentUri == null && contentLength == null ? null : new BrightcoveSSAI(contentUri, contentLength);
    }

    public List<ThumbnailURL> getThumbnailURLList() {
        return thumbnailURLList;
    }

    public List<TimedTextURL> getTimedTextURLList() {
        return timedTextURLList;
    }

    @Override
    public void parse() throws XmlPullParserException {
        readChildren("Extensions");
    }

    private void readChildren(String tag) throws XmlPullParserException {
        int eventType = getNextElementEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = xpp.getName();
            switch (name.toLowerCase(Locale.US)) {
                case "extension":
                    readChildren(name);
                    break;
                case "contenturi":
                    contentUri = getElement(name, contentUri);
                    break;
                case "contentlength":
                    contentLength = getElement(name, contentLength);
                    break;
                case "thumbnailurl":
                    getElement(name, ThumbnailURL.class, thumbnailURLList);
                    break;
                case "timedtexturl":
                    getElement(name, TimedTextURL.class, timedTextURLList);
                    break;
                default:
                    processUnexpectedElement(name);
                    break;
            }
            eventType = getNextElementEvent();
        }
        finish(eventType, tag);
    }
}
