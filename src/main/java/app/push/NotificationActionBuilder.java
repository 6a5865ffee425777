package app.push;

/**
 * Builds one notification button (a NotificationAction): its id, label and whether a tap opens the
 * app. Label resource, icon and description stay unset (0 or null) unless given.
 */
public final class NotificationActionBuilder {
    public final String buttonId;
    public int titleRes;
    public String title;
    public int icon;
    public String description;
    public boolean foreground = true;

    public NotificationActionBuilder(String buttonId) {
        this.buttonId = buttonId;
    }

    public NotificationActionBuilder setLabel(String label) {
        this.title = label;
        return this;
    }

    public NotificationActionBuilder setPerformsInForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public NotificationAction build() {
        return new NotificationAction(this, null);
    }
}
