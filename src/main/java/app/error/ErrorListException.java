/*
 * Checked exception carrying a list of errors and no message; two instances are equal when they
 * share a class and their lists are equal, and a null list hashes to 0.
 */
package app.error;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ErrorListException  extends Exception {
    public final List errors;

    public ErrorListException(List errors) {
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorListException that = (ErrorListException) o;
        return Objects.equals(errors, that.errors);
    }

    @Override
    public final int hashCode() {
        return errors != null ? errors.hashCode() : 0;
    }
}
