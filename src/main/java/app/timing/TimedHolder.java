package app.timing;

import app.holder.BaseHolder;

public final class TimedHolder extends BaseHolder {

    public long elapsedMillis;

    public TimedHolder(int formatId) {
        super(formatId);
    }
}
