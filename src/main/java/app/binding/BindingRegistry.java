/*
 * Indexes a set of table bindings for lookup: the constructor files each binding under both its
 * type and its alias, then freezes the map as unmodifiable. getBinding reads that map by class,
 * and equality, hashing and printing derive from the registry name and the map.
 */
package app.binding;

import androidx.work.A_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import app.collections.ClassMapBuilder;
import app.errors.BindingException;

public final class BindingRegistry implements BindingLookup {
    public final Map bindings;
    public final String name;

    public BindingRegistry(HashSet bindingSet) {
        this.name = "default";
        ClassMapBuilder bindings = new ClassMapBuilder();
        Iterator i = bindingSet.iterator();

        while (i.hasNext()) {
            // Each element must be both a Table and a TableMetadata, or the casts throw
            // ClassCastException.
            Table binding = (Table) i.next();
            TableMetadata metadata = (TableMetadata) binding;
            bindings.add(metadata.type, binding);
            bindings.add(metadata.alias, binding);
        }

        this.bindings = Collections.unmodifiableMap(bindings);
    }

    public LinkedHashSet getAllBindings() {
        // Each binding sits under two keys, so the set collapses those duplicates and each binding
        // appears once.
        return new LinkedHashSet(bindings.values());
    }

    public Table getBinding(Class model) {

        Table binding = (Table) bindings.get(model);
        if (binding == null) {
            // An unknown class throws here instead of returning null, so callers need no null
            // check.
            throw new BindingException(14, false);
        } else {
            return (Table) binding;
        }
    }

    public boolean equals(Object o) {
        if (o instanceof BindingLookup) {
            BindingRegistry r2 = (BindingRegistry) (BindingLookup) o;
            if (A_2.z(this.name, r2.name)) {

                return this.getAllBindings().equals(r2.getAllBindings());
            }
        }

        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.bindings});
    }

    public String toString() {
        return this.name + " : " + this.bindings.keySet().toString();
    }
}
