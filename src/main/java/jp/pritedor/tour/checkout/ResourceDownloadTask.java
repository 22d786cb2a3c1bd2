/*
 * Downloads one resource to a file in the background and reports a FormState to every listener.
 * download() chooses between the existing file, an HTTP fetch through a shared Retrofit service,
 * and error codes. doInBackground runs it, then onPostExecute delivers the result, or onCancelled
 * does so after cancel(). Failures become result codes rather than exceptions, and a 403 is marked
 * through editable.
 */
package jp.pritedor.tour.checkout;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.definition.ResourceApiInterface;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.domain.model.ResourceRequest;
import jp.pritedor.tour.util.ResourceUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ResourceDownloadTask extends AsyncTask {
    public interface DownloadListener {
        void onResult(FormState loadStatus);
    }

    /**
     * Built once when the class loads and shared by every task; with no converters added,
     * responses come back as raw ResponseBody.
     */
    private static ResourceApiInterface apiService = new Retrofit.Builder().baseUrl(AppConstants.baseUrl).build().create(ResourceApiInterface.class);
    private ResourceRequest request;
    // Fetches of the same resource on other threads join while the result is handed out on the main thread
    List<DownloadListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * This listener starts the list; every listener present at delivery receives the same
     * FormState object.
     */
    public ResourceDownloadTask(ResourceRequest request, DownloadListener listener) {
        this.request = request;
        this.listeners.add(listener);
    }

    /**
     * Buffers the whole stream in memory, 1 KB per read, and stops at the first read that returns
     * 0 or -1; for example, a 2,500-byte body might arrive as reads of 1024, 1024 and 452 bytes.
     * I/O errors propagate to download()'s catch.
     */
    private static ByteArrayOutputStream readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf1k = new byte[1024];
        while (true) {
            int len = stream.read(buf1k);
            if (len <= 0) {
                return output;
            }
            output.write(buf1k, 0, len);
        }
    }

    /**
     * Starts as Success with the request's name and path; the branches below only overwrite the
     * code or set loading or editable, and this one object is returned on every path.
     */
    private FormState download() {
        FormState status;
        String resourceName = this.request.resourceName;
        String filePath = this.request.filePath;
        status = new FormState(ResultCode.Success,resourceName,filePath);
        File file;
        String string;
        Response<ResponseBody> res;
        // Cancelled before running: no file or network access happens, and InternalError is
        // reported.
        if (this.isCancelled()) {
            status.status = ResultCode.InternalError;
        } else {
            file = new File(filePath);
            try {
                // An existing file is reused with no network call unless forceReload is set;
                // loading marks this case, and the code stays Success.
                if (file.exists() && !this.request.forceReload) {
                    status.loading = true;
                    new StringBuilder().append("Resource[").append(resourceName).append("]");
                } else {
                    string = "";
                    new StringBuilder().append("Resource[").append(resourceName).append("]");
                    // The first getResource argument joins the three signed-cookie fields as
                    // name=value pairs, each ending in ';'; without cookies it stays empty.
                    if(this.request.cookies != null) {
                        string += "CloudFront-Policy=" + this.request.cookies.policy + ";CloudFront-Signature=" + this.request.cookies.signature + ";CloudFront-Key-Pair-Id=" + this.request.cookies.keyPairId + ";";
                    }
                    Call<ResponseBody> call = apiService.getResource(string,resourceName);
                    // Blocks until the response arrives; download() runs from doInBackground, off
                    // the main thread.
                    res = call.execute();

                    // Denied: reported as NetworkError with editable set, and any local file is
                    // left in place.
                    if(res.code() == 403) {
                        status.status = ResultCode.NetworkError;
                        status.editable = true;
                        new StringBuilder().append("Resource[").append(resourceName).append("]");
                    } else if(res.code() == 200) {
                        // If the old copy cannot be deleted, the code becomes InternalError and
                        // the body is never read.
                        if (file.exists()) {
                            boolean ok = ResourceUtils.deleteFile(file);
                            status.status = ok ? ResultCode.Success : ResultCode.InternalError;
                        }

                        if(status.status == ResultCode.Success) {
                            InputStream inputStream = res.body().byteStream();
                            DataInputStream dstream = new DataInputStream(inputStream);
                            // The body is fully buffered before the file is opened, so a
                            // cancellation during the read leaves no partly written file.
                            ByteArrayOutputStream bufferStream = readAll(dstream);
                            if (isCancelled()) {
                                inputStream.close();
                                ResourceUtils.deleteFile(file);
                                status.status = ResultCode.InternalError;
                            } else {
                                // The finally closes the file even if writeTo throws; that
                                // exception then reaches the catch, which deletes the partial
                                // file.
                                FileOutputStream outputStream = new FileOutputStream(new File(filePath));
                                try {
                                    bufferStream.writeTo(outputStream);
                                    outputStream.flush();
                                } finally {
                                    outputStream.close();
                                }
                                new StringBuilder().append("Resource[").append(resourceName).append("]");
                            }
                        }
                    } else {
                        // Any code other than 200 or 403, such as 404 or 500, ends as
                        // InternalError.
                        status.status = ResultCode.InternalError;
                        new StringBuilder().append("Resource[").append(resourceName).append("]");
                        new StringBuilder().append("Http Status Code ").append(res.code());
                    }
                }
            } catch(Exception ex){
                ex.printStackTrace();
                // This also deletes a previously cached copy when the failure comes before the 200
                // branch, for example a timeout on a forced reload.
                if (file.exists()) {
                    ResourceUtils.deleteFile(file);
                }
                // Only timeouts and unknown hosts get their own codes; anything else, such as an
                // I/O error while writing, becomes InternalError.
                if (ex instanceof SocketTimeoutException) {
                    status.status = ResultCode.TimeoutError;
                    new StringBuilder().append("Resource[").append(resourceName).append("]");
                } else if (ex instanceof UnknownHostException) {
                    status.status = ResultCode.NoInternetError;
                    new StringBuilder().append("Resource[").append(resourceName).append("]");
                } else {
                    status.status = ResultCode.InternalError;
                    new StringBuilder().append("Resource[").append(resourceName).append("]");
                }
            }
        }
        return status;
    }

    @Override
    protected final Object doInBackground(Object[] unused) {
        return download();
    }

    @Override
    protected final void onPostExecute(Object result) {
        FormState formState = (FormState) result;
        if (this.listeners.size() > 0) {
            for (DownloadListener listener : this.listeners) {
                listener.onResult(formState);
            }
        }
    }

    @Override
    protected final void onCancelled(Object result) {
        FormState formState = (FormState) result;
        if (formState == null) {
            formState = new FormState(ResultCode.InternalError, this.request.resourceName, this.request.filePath);
        }
        if (this.listeners.size() > 0) {
            for (DownloadListener listener : this.listeners) {
                listener.onResult(formState);
            }
        }
    }
}
