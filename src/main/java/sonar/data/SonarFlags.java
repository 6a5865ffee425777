/*
 * A plain holder of four separate on/off flags with no logic; each one starts false.
 */
package sonar.data;

public final class SonarFlags
    {
    public boolean profileEnabled;
    
    public boolean dynamicEnabled;
    
    public boolean pollingEnabled;
    
    public boolean trackingEnabled;
    }
