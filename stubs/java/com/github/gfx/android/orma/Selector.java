// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): SELECT builder.
package com.github.gfx.android.orma;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.github.gfx.android.orma.exception.NoValueException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the generated X_Selector classes.
 */
public abstract class Selector<Model, S extends Selector<Model, ?>> extends OrmaConditionBase<Model, S>
        implements Iterable<Model> {

    private final StringBuilder orderBy = new StringBuilder();

    private long limit = -1;

    private long offset = -1;

    protected Selector(OrmaConnection conn) {
        super(conn);
    }

    @SuppressWarnings("unchecked")
    public S orderBy(CharSequence orderingTerm) {
        if (orderBy.length() != 0) {
            orderBy.append(", ");
        }
        orderBy.append(orderingTerm);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S limit(long limit) {
        this.limit = limit;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public S offset(long offset) {
        this.offset = offset;
        return (S) this;
    }

    private String buildQuery(long limit, long offset) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(getSchema().getEscapedTableName());
        String where = getWhereClause();
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy.length() != 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        return sql.toString();
    }

    private List<Model> query(long limit, long offset) {
        List<Model> list = new ArrayList<>();
        Cursor cursor = conn.rawQuery(buildQuery(limit, offset), getBindArgs());
        try {
            while (cursor.moveToNext()) {
                list.add(getSchema().newModelFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<Model> toList() {
        return query(limit, offset);
    }

    public Model get(long position) {
        List<Model> list = query(1, (offset >= 0 ? offset : 0) + position);
        return list.isEmpty() ? null : list.get(0);
    }

    public Model valueOrNull() {
        return get(0);
    }

    public Model value() {
        Model model = valueOrNull();
        if (model == null) {
            throw new NoValueException("Expected a value but no rows in " + getSchema().getTableName());
        }
        return model;
    }

    public int count() {
        return (int) DatabaseUtils.queryNumEntries(conn.getWritableDatabase(), getSchema().getEscapedTableName(),
                getWhereClause(), getBindArgs());
    }

    public boolean isEmpty() {
        return valueOrNull() == null;
    }

    @Override
    public Iterator<Model> iterator() {
        return toList().iterator();
    }
}
