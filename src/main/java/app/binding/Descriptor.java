/*
 * Joins the Expression and Named contracts without adding any members.
 */
package app.binding;

import app.binding.model.Expression;
import app.binding.model.Named;

public interface Descriptor extends Expression, Named {
}
