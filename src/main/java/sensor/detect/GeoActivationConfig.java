/*
 * Builds a config object from the first element of a DOM node list by reading three child tags. It
 * returns the object only when a campaign URL is present and non-empty. ShakeDetector also reuses
 * the class as a plain linked-list node: the timestamp goes in cooldownMillis, the above-threshold
 * flag in activationEnabled, and the next node in campaignUrl.
 */
package sensor.detect;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class GeoActivationConfig {
    public boolean activationEnabled;
    public Object campaignUrl;
    public long cooldownMillis;

    public static GeoActivationConfig parse(NodeList nodeList) {
        // Only item 0 is read. An empty list yields a null item, which skips straight to returning
        // null.
        Element configElement = (Element) nodeList.item(0);
        if (configElement != null) {
            boolean activationEnabled = false;
            NodeList enabledNodes = configElement.getElementsByTagName("sdk-dynamic-geo-activation-enabled");
            if (enabledNodes != null && enabledNodes.getLength() > 0) {
                activationEnabled = Boolean.parseBoolean(enabledNodes.item(0).getTextContent());
            }

            String campaignUrl = null;
            NodeList urlNodes = configElement.getElementsByTagName("sdk-campaign-url");
            if (urlNodes != null && urlNodes.getLength() > 0) {
                campaignUrl = urlNodes.item(0).getTextContent();
            }

            // The cooldown defaults to 2000 when the tag is absent. Text that is not a number
            // makes Long.parseLong throw NumberFormatException out of parse.
            long cooldown = 2000;
            NodeList cooldownNodes = configElement.getElementsByTagName("sdk-dynamic-geo-activation-cooldown");
            if (cooldownNodes != null && cooldownNodes.getLength() > 0) {
                cooldown = Long.parseLong(cooldownNodes.item(0).getTextContent());
            }

            // The enabled flag and cooldown are discarded whenever the URL is missing or empty;
            // for example, an empty sdk-campaign-url tag makes parse return null.
            if (campaignUrl != null && !campaignUrl.isEmpty()) {
                GeoActivationConfig config = new GeoActivationConfig();
                config.activationEnabled = activationEnabled;
                config.campaignUrl = campaignUrl;
                config.cooldownMillis = cooldown;
                return config;
            }
        }
        return null;
    }
}
