package jp.pritedor.tour.definition;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Resource files, relative to AppConstants.baseUrl (server + "resource/"). The path is the server
 * path of the file (no leading "/"); the signed cookies go in the Cookie header, and the server
 * answers 403 without valid ones.
 */
public interface ResourceApiInterface {

    @GET("{path}")
    Call<ResponseBody> getResource(@Header("Cookie") String cookies, @Path(value = "path", encoded = true) String path);
}
