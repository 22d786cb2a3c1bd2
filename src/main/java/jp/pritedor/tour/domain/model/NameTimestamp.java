/*
 * Pairs a name with a timestamp that stays 0 when the one-argument constructor is used.
 */
package jp.pritedor.tour.domain.model;

public final class NameTimestamp
{
    public String name;
    public long     timestamp;

    public NameTimestamp(String name)
    {
        this.name = name;
    }

    public NameTimestamp(String name, long timestamp)
    {
        this.name = name;
        this.timestamp = timestamp;
    }
}
