// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): table schema base.
package com.github.gfx.android.orma;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * One table: its name, its CREATE statement and its columns. The generated X_Schema classes
 * declare one ColumnDef per column; rows are mapped to the model's fields of the same name.
 */
public abstract class Schema<Model> {

    final Class<Model> modelClass;

    final String tableName;

    final List<ColumnDef<Model, ?>> columns = new ArrayList<>();

    /** The model's no-argument constructor, looked up on first use. */
    private Constructor<Model> constructor;

    protected Schema(Class<Model> modelClass, String tableName) {
        this.modelClass = modelClass;
        this.tableName = tableName;
    }

    public Class<Model> getModelClass() {
        return modelClass;
    }

    public String getTableName() {
        return tableName;
    }

    public String getEscapedTableName() {
        return "`" + tableName + "`";
    }

    public List<ColumnDef<Model, ?>> getColumns() {
        return columns;
    }

    public abstract String getCreateTableStatement();

    private Constructor<Model> constructor() throws NoSuchMethodException {
        if (constructor == null) {
            Constructor<Model> c = modelClass.getDeclaredConstructor();
            c.setAccessible(true);
            constructor = c;
        }
        return constructor;
    }

    public Model newModelFromCursor(Cursor cursor) {
        try {
            Model model = constructor().newInstance();
            for (ColumnDef<Model, ?> column : columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index != -1) {
                    column.setFromCursor(model, cursor, index);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    /**
     * withoutAutoId leaves out an auto-increment primary key that is still 0 (or null),
     * so SQLite assigns it.
     */
    public ContentValues toContentValues(Model model, boolean withoutAutoId) {
        ContentValues values = new ContentValues();
        for (ColumnDef<Model, ?> column : columns) {
            if ((column.flags & ColumnDef.ALIAS) != 0) {
                continue;
            }
            Object value = column.get(model);
            if (withoutAutoId && (column.flags & ColumnDef.AUTO_VALUE) != 0
                    && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                continue;
            }
            ColumnDef.putValue(values, column.getEscapedName(), value);
        }
        return values;
    }
}
