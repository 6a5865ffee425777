package sonar.data;

/**
 * Plain mutable flags. All four start false, and nothing here guards concurrent access.
 */
public final class SonarFlags
    {
    public boolean active;
    
    public boolean loaded;
    
    public boolean dirty;
    
    public boolean paused;
    }
