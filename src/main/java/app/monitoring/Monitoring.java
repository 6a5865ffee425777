/*
 * Holds process-wide monitoring state in static fields: analytics trackers, enabled category names
 * and an integer level. configure reads these from the first element of an XML NodeList. A missing
 * node, non-numeric level, empty tracker list or empty category list resets all three fields to
 * the disabled state. isEnabled gates on the level and the categories. sendEvent turns an
 * attribute map into one analytics event per tracker and iterates trackers directly, so it relies
 * on configure having filled them in.
 */
package app.monitoring;

import android.app.Application;

import app.analytics.AnalyticsInitializer;
import app.sonar.SonarUtils;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class Monitoring {

    public static ArrayList<AnalyticsInitializer> trackers;

    public static ArrayList<String> categories;

    /**
     * Starts at None, so isEnabled is false until configure succeeds.
     */
    public static int monitoringLevel = LogLevel.None.value;

    // Init the monitoring service trackers
    public static void configure(Application application, NodeList nodeList) {
        try {
            if (nodeList != null && nodeList.getLength() > 0) {
                // Once monitoring is enabled, later configure calls leave the existing state
                // unchanged.
                if (!isEnabled()) {

                    // A missing sdk-monitoring-level element or non-numeric text throws here, and
                    // the catch below disables monitoring.
                    monitoringLevel = Integer.valueOf(((Element) nodeList.item(0)).getElementsByTagName("sdk-monitoring-level").item(0).getTextContent());
                    // Levels of 0 or below (None and Unknown) disable monitoring and normalise the
                    // level to None.
                    if (monitoringLevel <= LogLevel.None.value) {
                        trackers = null;
                        categories = null;
                        monitoringLevel = LogLevel.None.value;
                        return;
                    }

                    trackers = SonarUtils.loadAmazonConfigs(application, ((Element) nodeList.item(0)).getElementsByTagName("sdk-monitoring-services"));

                    if (trackers.size() == 0) {
                        trackers = null;
                        categories = null;
                        monitoringLevel = LogLevel.None.value;
                        return;
                    }

                    categories = new ArrayList<String>();
                    NodeList categoryList = ((Element) nodeList.item(0)).getElementsByTagName("sdk-monitoring-categories").item(0).getChildNodes();

                    // Only element children count, so the whitespace text nodes between category
                    // tags are skipped.
                    for (int index = 0; index < categoryList.getLength(); index++) {
                        if (categoryList.item(index).getNodeType() == Node.ELEMENT_NODE) {
                            categories.add(categoryList.item(index).getTextContent());
                        }
                    }

                    if (categories.size() <= 0) {
                        trackers = null;
                        categories = null;
                        monitoringLevel = LogLevel.None.value;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during parsing leaves all three fields in the disabled state.
            trackers = null;
            categories = null;
            monitoringLevel = LogLevel.None.value;
        }
    }

    // Send an event to all the monitoring service trackers
    public static void sendEvent(Map attributes) {
        for (AnalyticsInitializer tracker : trackers) {

            // Trackers without an analytics manager are skipped instead of aborting the send for
            // the others.
            if (tracker.analyticsManager == null) {
                continue;
            }

            // The "id" entry names the event type.
            String eventType = (String) attributes.get("id");
            AnalyticsEvent event = tracker.analyticsManager.getEventClient().createEvent(eventType);

            Iterator iterator = attributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();

                // Numeric values become metrics, even under the id key. Every other non-id entry
                // becomes a string attribute, and a null value becomes "null". Example:
                // {id:"play", ms:12, title:null} records event play with metric ms=12.0 and
                // attribute title="null".
                if (((Map.Entry) entry).getValue() != null && ((Map.Entry) entry).getValue() instanceof Number) {
                    event.addMetric((String) ((Map.Entry) entry).getKey(), Double.valueOf(((Map.Entry) entry).getValue().toString()));
                } else if (!"id".equalsIgnoreCase((String) ((Map.Entry) entry).getKey())) {
                    event.addAttribute((String) ((Map.Entry) entry).getKey(), String.valueOf(((Map.Entry) entry).getValue()));
                }
            }
            tracker.analyticsManager.getEventClient().recordEvent(event);
        }
    }

    public static boolean isEnabled() {
        // Needs both a level above None and at least one category.
        return (monitoringLevel > LogLevel.None.value && categories != null && categories.size() > 0) ? true : false;
    }
}
