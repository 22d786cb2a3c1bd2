/*
 * Pairs a result code with a list of DictionaryEntry names.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusNameList
{
    public ResultCode        status;
    public List<DictionaryEntry> names;

    public StatusNameList(ResultCode status, List<DictionaryEntry> names)
    {
        this.status = status;
        this.names = names;
    }
}
