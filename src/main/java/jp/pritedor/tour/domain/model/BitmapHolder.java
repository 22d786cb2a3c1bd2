/*
 * Pairs a loaded bitmap with a result code; the status stays Success unless the second constructor
 * passes another code.
 */
package jp.pritedor.tour.domain.model;

import android.graphics.Bitmap;

import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class BitmapHolder
{
    public Bitmap     image;
    public ResultCode  status = ResultCode.Success;

    public BitmapHolder()
    {

    }

    public BitmapHolder(ResultCode status)
    {
        this.status = status;
    }
}
