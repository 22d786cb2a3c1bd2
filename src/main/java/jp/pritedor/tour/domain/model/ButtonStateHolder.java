/*
 * Tracks a button's enabled and loading state together with the result codes of its load, save,
 * delete and refresh actions.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ButtonStateHolder
{
    private boolean      initialized   = false;
    public  boolean      enabled    = true;
    public  boolean      loading       = false;
    public  ResultCode         loadStatus    = ResultCode.Success;
    public  ResultCode         saveStatus    = ResultCode.Success;
    public  ResultCode         deleteStatus  = ResultCode.Success;
    public  ResultCode         refreshStatus = ResultCode.Success;

    /**
     * loadStatus is not part of this check; only save, delete and refresh must each be Success.
     */
    public final boolean allSucceeded()
    {
        return saveStatus == ResultCode.Success && deleteStatus == ResultCode.Success
                                                && refreshStatus == ResultCode.Success;
    }

    /**
     * True only when the button is enabled and at least one of save, delete or refresh did not
     * succeed.
     */
    public final boolean canRetry()
    {
        return !allSucceeded() && enabled;
    }
}
