// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): where-clause base.
package com.github.gfx.android.orma;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collects "AND"-joined conditions with their bind arguments for selectors, updaters and deleters.
 */
public abstract class OrmaConditionBase<Model, C extends OrmaConditionBase<Model, ?>> {

    protected final OrmaConnection conn;

    private final StringBuilder whereClause = new StringBuilder();

    private final List<String> bindArgs = new ArrayList<>();

    protected OrmaConditionBase(OrmaConnection conn) {
        this.conn = conn;
    }

    public abstract Schema<Model> getSchema();

    public OrmaConnection getConnection() {
        return conn;
    }

    @SuppressWarnings("unchecked")
    public C where(CharSequence clause, Object... args) {
        if (whereClause.length() != 0) {
            whereClause.append(" AND ");
        }
        whereClause.append('(').append(clause).append(')');
        for (Object arg : args) {
            bindArgs.add(ColumnDef.toBindArg(arg));
        }
        return (C) this;
    }

    /** A null value with "=" or "<>" becomes IS NULL / IS NOT NULL. */
    public C where(ColumnDef<Model, ?> column, String operator, Object value) {
        if (value == null) {
            boolean not = "<>".equals(operator) || "!=".equals(operator);
            return where(column.getQualifiedName() + (not ? " IS NOT NULL" : " IS NULL"));
        }
        return where(column.getQualifiedName() + " " + operator + " ?", value);
    }

    protected C in(boolean not, ColumnDef<Model, ?> column, Collection<?> values) {
        String placeholders = String.join(", ", Collections.nCopies(values.size(), "?"));
        return where(column.getQualifiedName() + (not ? " NOT IN (" : " IN (") + placeholders + ")", values.toArray());
    }

    protected String getWhereClause() {
        return whereClause.length() == 0 ? null : whereClause.toString();
    }

    protected String[] getBindArgs() {
        return bindArgs.isEmpty() ? null : bindArgs.toArray(new String[0]);
    }
}
