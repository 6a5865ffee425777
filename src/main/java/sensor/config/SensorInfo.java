/*
 * Parses sensor settings from XML into SensorInfo objects, each pairing a SensorType with an Angle
 * that carries frequency and latency. Only the first node of the given list is read. Each sensor
 * element below that node is kept if it has a name child, and that name is matched
 * case-insensitively against each SensorType's configName.
 */
package sensor.config;

import app.tasks.Angle;

import java.util.ArrayList;

import ads.notification.AdUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SensorInfo {
    /**
     * Null when the configured name matched no SensorType.
     */
    public SensorType type;
    public Angle rate;

    public SensorInfo(SensorType type, Angle rate) {
        this.type = type;
        this.rate = rate;
    }

    /**
     * Used by parseSensors, which fills in type and rate afterwards.
     */
    public SensorInfo() {
        // empty constructor
    }

    /**
     * Returns null when the list has no first node, and otherwise a possibly empty list. Sensors
     * without a name element are skipped, while an unmatched name still yields an entry with a
     * null type.
     */
    public static ArrayList<SensorInfo> parseSensors(NodeList nodes) {
        ArrayList<SensorInfo> sensorInfos = new ArrayList<SensorInfo>();
        Element parent = (Element) nodes.item(0);
        if (parent != null) {
            // getElementsByTagName searches all descendants, so sensor elements nested at any
            // depth are collected.
            NodeList sensors = parent.getElementsByTagName("sensor");
            int i = 0;
            for (int length = sensors.getLength(); i < length; i++) {
                Node item = sensors.item(i);
                // Node type 1 is ELEMENT_NODE; text and comment nodes between tags are skipped.
                boolean elementNode = item.getNodeType() == 1;
                if (elementNode) {
                    NodeList children = item.getChildNodes();
                    int j = 0;
                    String name = null;
                    int childCount = children.getLength();
                    while (j < childCount) {
                        Node child = children.item(j);
                        boolean isElement = true;
                        if (child.getNodeType() != 1) {
                            isElement = false;
                        }

                        if (isElement && child.getNodeName().equals("name")){
                            // The first name element wins, and only its first child node's text is
                            // taken.
                            name = child.getChildNodes().item(0).getTextContent();
                            break;
                        }
                        j++;
                    }

                    SensorInfo sensorInfo = name == null ? null : new SensorInfo();
                    if (sensorInfo != null) {
                        SensorInfo info = sensorInfo;
                        String str = name;
                        SensorType sensorType = SensorType.ACCELEROMETER;
                        int baseValue = AdUtils.ZERO;

                        // Trims surrounding whitespace and then strips any inner CR or LF; for
                        // example, " a\nb " becomes "ab".
                        String sensorName = str.trim().replaceAll("(\\r|\\n)", "");
                        SensorType lInfo = null;

                        SensorType[] values = SensorType.values();
                        int valueCount = values.length;
                        for (int k = 0; k < valueCount; k++) {
                            SensorType lType = values[k];
                            // An empty name matches nothing, so type stays null.
                            if (sensorName != null&&sensorName.isEmpty() == false) {
                                if (sensorName.equalsIgnoreCase(lType.configName)) {

                                    lInfo = lType;
                                    break;
                                }
                            }

                        }

                        info.type = lInfo;

                        Angle angle = new Angle();
                        angle.frequency = 0;
                        angle.latency = 0;
                        int frequency = 0;
                        int latency = 0;
                        NodeList rateList = item.getChildNodes();
                        // Rates come from the sensor's direct children; a missing frequency or
                        // latency element leaves 0, and a repeated one keeps the last value.
                        for (int k = 0; k < rateList.getLength(); k++) {
                            Node rateNode = rateList.item(k);
                            if (rateNode.getNodeType() == 1 && rateNode.getNodeName().equals("frequency")) {
                                // Integer.valueOf does not trim, so text such as " 50" throws
                                // NumberFormatException, which propagates out of parseSensors.
                                Integer frequencyObject = Integer.valueOf(rateNode.getChildNodes().item(0).getTextContent());
                                frequency = AdUtils.clamp(frequencyObject, 0, (int) 1000000.0);
                            } else if (rateNode.getNodeType() == 1 && rateNode.getNodeName().equals("latency")) {
                                Integer latencyObject = Integer.valueOf(rateNode.getChildNodes().item(0).getTextContent());
                                // Latency goes through the same clamp call with bounds 0 and
                                // Integer.MAX_VALUE.
                                int min = AdUtils.clamp(latencyObject, 0, Integer.MAX_VALUE);
                                latency = min;
                            }
                        }
                        angle.frequency = frequency;
                        angle.latency = latency;
                        info.rate = angle;
                    }
                    if (sensorInfo != null) {
                        sensorInfos.add(sensorInfo);
                    }
                }
            }
            return sensorInfos;
        } else {
            return null;
        }
    }

}
