// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): one column of a schema.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * A column, bound to the model field of the same name. Dates are stored as epoch milliseconds,
 * booleans as 0/1, enums by name. An ALIAS column def loads a second field from another
 * column's value and is never written.
 */
public class ColumnDef<Model, Type> {

    public static final int PRIMARY_KEY = 1;

    public static final int AUTO_VALUE = 2;

    public static final int ALIAS = 4;

    public final Schema<Model> schema;

    public final String name;

    public final Class<Type> type;

    public final int flags;

    /** The model field this column is read into (the column name unless an alias). */
    public final String fieldName;

    private Field field;

    public ColumnDef(Schema<Model> schema, String name, Class<Type> type, int flags, String fieldName) {
        this.schema = schema;
        this.name = name;
        this.type = type;
        this.flags = flags;
        this.fieldName = fieldName;
        schema.columns.add(this);
    }

    public ColumnDef(Schema<Model> schema, String name, Class<Type> type, int flags) {
        this(schema, name, type, flags, name);
    }

    public ColumnDef(Schema<Model> schema, String name, Class<Type> type) {
        this(schema, name, type, 0);
    }

    public String getEscapedName() {
        return "`" + name + "`";
    }

    public String getQualifiedName() {
        return schema.getEscapedTableName() + "." + getEscapedName();
    }

    /** The SQLite type used when the column is added by the schema-diff migration. */
    public String getStorageType() {
        Class<?> t = type;
        if (t == String.class || t.isEnum()) {
            return "TEXT";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /**
     * This stub maps columns to model fields by reflection, looking each field up by name on first
     * use and caching it, whereas Orma reads and writes models in generated code.
     */
    private Field field() {
        if (field == null) {
            try {
                Field f = schema.modelClass.getDeclaredField(fieldName);
                f.setAccessible(true);
                field = f;
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException("no field " + fieldName + " in " + schema.modelClass.getName(), e);
            }
        }
        return field;
    }

    @SuppressWarnings("unchecked")
    public Type get(Model model) {
        try {
            return (Type) field().get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void setFromCursor(Model model, Cursor cursor, int index) {
        Class<?> t = type;
        Object value;
        if (cursor.isNull(index)) {
            if (t.isPrimitive()) {
                return;
            }
            value = null;
        } else if (t == String.class) {
            value = cursor.getString(index);
        } else if (t == long.class || t == Long.class) {
            value = cursor.getLong(index);
        } else if (t == int.class || t == Integer.class) {
            value = cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (t == double.class || t == Double.class) {
            value = cursor.getDouble(index);
        } else if (t == float.class || t == Float.class) {
            value = cursor.getFloat(index);
        } else if (t == Date.class) {
            value = new Date(cursor.getLong(index));
        } else if (t.isEnum()) {
            value = Enum.valueOf((Class<? extends Enum>) t, cursor.getString(index));
        } else {
            // Types without a branch above throw here, unlike Orma, which can store other types
            // through type adapters.
            throw new IllegalStateException("unsupported column type " + t.getName());
        }
        try {
            field().set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form a value takes in a bind argument (where clauses). */
    static String toBindArg(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }

    static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Enum) {
            values.put(key, ((Enum<?>) value).name());
        } else {
            values.put(key, String.valueOf(value));
        }
    }
}
