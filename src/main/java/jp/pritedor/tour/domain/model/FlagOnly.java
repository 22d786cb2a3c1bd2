/*
 * Carries a single boolean value.
 */
package jp.pritedor.tour.domain.model;

public final class FlagOnly
{
    public boolean enabled;

    public FlagOnly(boolean enabled)
    { this.enabled = enabled; }
}
