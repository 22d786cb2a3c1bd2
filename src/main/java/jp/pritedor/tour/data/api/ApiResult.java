package jp.pritedor.tour.data.api;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import jp.pritedor.tour.definition.Definitions.ResultCode;

/**
 * One API answer as the repositories hand it on: the HTTP code, the parsed body (200) or the
 * parsed error (400/500), or the exception that ended the call. status is Success only for 200.
 */
public class ApiResult<T> {
    public ResultCode status;
    public int code;
    public ErrorResponse error;
    public T body;
    public Exception exception;

    public ApiResult(int code, ErrorResponse error, T body) {
        this.code = code;
        this.error = error;
        this.body = body;
        this.status = code == 200 ? ResultCode.Success : ResultCode.InternalError;
    }

    public ApiResult(Exception exception) {
        this.exception = exception;
        if (exception instanceof SocketTimeoutException) {
            this.status = ResultCode.TimeoutError;
        } else if (exception instanceof UnknownHostException) {
            this.status = ResultCode.NoInternetError;
        } else if (exception instanceof java.io.IOException) {
            this.status = ResultCode.NetworkError;
        } else {
            this.status = ResultCode.InternalError;
        }
    }
}
