package detection;

/**
 * Settings of a detector that needs more than its type: a script, a remote endpoint, a speech
 * service.
 */
public abstract class Detector {
    public abstract boolean isValid();

    /** Text of the first element named tag below parent, trimmed, or null. */
    public static String textOf(org.w3c.dom.Element parent, String tag) {
        org.w3c.dom.NodeList nodes = parent.getElementsByTagName(tag);
        if (nodes == null || nodes.getLength() == 0) {
            return null;
        }
        return nodes.item(0).getTextContent().trim();
    }
}
