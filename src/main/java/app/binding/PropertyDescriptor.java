/*
 * Describes one bound property as a column: its name and Java type, the table that owns it, and
 * reflected field details such as modifiers, flags, size, accessors and converters. The typed
 * constructor derives a small primitive code from the type. copy carries over every field except
 * the owner, and equals, hashCode and toString all key on name, type and owner.
 */
package app.binding;

import androidx.work.A_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import app.binding.model.BaseDescriptor;
import app.listeners.ListenerIdProvider;
import app.live.LiveStreamContent;
import app.size.SizeInfo;

public final class PropertyDescriptor extends BaseDescriptor implements Column {

    public String name;
    public Class type;
    public ListenerIdProvider typeAdapter;
    public String fieldName;
    public SizeInfo sizeInfo;
    public int modifiers;
    public Set qualifiers;
    public Table owner;
    public String declaringName;
    public String packageName;
    public int columnIndex;
    public Class<?> rawType;
    public Set annotations;
    public boolean isNullable;
    public boolean isVolatile;
    public boolean isSynthetic;
    public boolean isTransient;
    public boolean isFinal;
    public boolean isStatic;
    public boolean isPublic;
    public boolean isPrivate;
    public boolean isProtected;
    public Integer persistedSize;
    public int columnOffset;
    public int primitiveCode;
    public ListenerIdProvider primaryAccessor;
    public ListenerIdProvider secondaryAccessor;
    public LiveStreamContent primaryConverter;
    public LiveStreamContent secondaryConverter;
    public LiveStreamContent tertiaryConverter;
    public Class<?> elementType;
    public int arrayDepth;

    public PropertyDescriptor(
            Class type,
            String name) {

        this.name = name;
        // A null type fails here with NullPointerException, before any primitive check.
        this.type = Objects.requireNonNull(type);

        int code = 0;
        // Reference types keep code 0, and so does void, which is primitive but matches no branch;
        // e.g. Integer.class gives 0 while int.class gives 1.
        if (type.isPrimitive()) {
            if (type == int.class) {
                code = 1;
            } else if (type == long.class) {
                code = 2;
            } else if (type == short.class) {
                code = 3;
            } else if (type == float.class) {
                code = 5;
            } else if (type == double.class) {
                code = 6;
            } else if (type == boolean.class) {
                code = 4;
            } else if (type == char.class) {
                code = 7;
            } else if (type == byte.class) {
                code = 8;
            }
        }

        primitiveCode = code;
    }

    @Override
    public int kind() {
        return 4;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {

        // Anything that is not a Column is unequal; otherwise the name, type and owner are each
        // passed to A_2.z, and all three must pass.
        if (o instanceof Column) {

            Column model = (Column) o;

            if (A_2.z(this.name, ((PropertyDescriptor) model).name) &&
                    A_2.z(this.type, ((PropertyDescriptor) model).type) &&
                    A_2.z(this.owner, ((PropertyDescriptor) model).owner)) {
                return true;
            }
        }
        return false;
    }

    public PropertyDescriptor copy() {
        // The no-argument constructor skips the type switch, so primitiveCode is copied from this
        // object rather than recomputed.
        PropertyDescriptor copy = new PropertyDescriptor();
        copy.typeAdapter = typeAdapter;
        copy.modifiers = modifiers;
        // A null qualifier set becomes an empty set in the copy; a non-null set is shared by
        // reference, not cloned.
        copy.qualifiers = this.qualifiers == null ? Collections.emptySet() : this.qualifiers;
        copy.type = type;
        copy.fieldName = fieldName;
        copy.sizeInfo = this.sizeInfo;
        copy.declaringName = declaringName;
        copy.packageName = packageName;
        copy.columnIndex = columnIndex;
        copy.rawType = rawType;
        copy.annotations = annotations;
        copy.isNullable = isNullable;
        copy.isVolatile = isVolatile;
        copy.isSynthetic = isSynthetic;
        copy.isTransient = isTransient;
        copy.isFinal = isFinal;
        copy.isStatic = isStatic;
        copy.isPublic = isPublic;
        copy.isPrivate = isPrivate;
        copy.isProtected = isProtected;
        // The size reported by sizeInfo wins when present; otherwise the stored persistedSize is
        // carried over, which may itself be null.
        copy.persistedSize = (sizeInfo != null) ? sizeInfo.getPersistedSize() : persistedSize;
        copy.name = name;
        copy.primaryConverter = primaryConverter;
        copy.secondaryConverter = secondaryConverter;
        copy.columnOffset = columnOffset;
        copy.primitiveCode = primitiveCode;
        copy.primaryAccessor = primaryAccessor;
        copy.secondaryAccessor = secondaryAccessor;
        copy.tertiaryConverter = tertiaryConverter;
        copy.elementType = elementType;
        copy.arrayDepth = arrayDepth;

        // The copy has no owner, so its toString returns the bare name until an owner is assigned.
        return copy;
    }

    public boolean hasModifiers() {
        // Any nonzero modifier bit counts, e.g. a modifiers value of 8 returns true.
        return this.modifiers != 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.type, this.owner});
    }

    @Override
    public String toString() {
        // With an owner the result is table-qualified, e.g. table "users" and name "id" give
        // "users.id"; the owner must also be a TableMetadata or the cast throws.
        return owner == null ? name : (((TableMetadata) owner).tableName + '.' + name);
    }

    /**
     * Leaves every field at its default, including a null type and primitiveCode 0.
     */
    public PropertyDescriptor() {}
}
