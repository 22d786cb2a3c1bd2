/*
 * Holds the displayed state of a form, with a result code, title and message.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class FormState
{
    public ResultCode         status;
    public boolean           editable;
    public boolean           loading;
    public String            title;
    public String            message;

    public FormState()
    {

    }

    /**
     * A form built with a status is always created non-editable; loading keeps its default of
     * false.
     */
    public FormState(ResultCode status, String title, String message)
    {
        this.status = status;
        this.editable = false;
        this.title = title;
        this.message = message;
    }
}
