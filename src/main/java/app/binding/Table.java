/*
 * Marks bound table types as Expression values, adding no members.
 */
package app.binding;

import app.binding.model.Expression;

public interface Table extends Expression {
}
