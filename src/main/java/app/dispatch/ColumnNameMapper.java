package app.dispatch;

/**
 * A function object whose kind picks its job (R8 merged several); the video delegate keeps two
 * (kinds 7 and 8) that nothing calls yet.
 */
public final class ColumnNameMapper {
    public final int kind;

    public ColumnNameMapper(int kind) {
        this.kind = kind;
    }
}
