package jp.pritedor.tour.definition;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST API, relative to AppConstants.BASE_URL (server + "api/"). Every answer is the raw
 * JSON text; the repositories parse it with Gson (200: the model, 400/500: ErrorResponse).
 *
 * <pre>
 * method  path              parameters                                  answer (data.api)
 * GET     goods             -                                           GoodsInfoResponse
 * POST    users/update      JSON body UpdateRequest                     AppSettings (+ Date header)
 * GET     version           query version, os_type                      SaveRequest
 * GET     signature         query id                                    ListRequest
 * GET     ar/token          query user_id                               SalesResponse
 * POST    card/check        JSON body CardCheckResponse.CardCheckRequest CardCheckResponse
 * POST    log               form log_type, code, sales_venue_id,        (ignored)
 *                                user_name, text (null fields left out)
 * POST    checkin           JSON body CheckInRequest                    DeleteRequest
 * GET     checkin/area      query latitude, longitude                   FetchRequest
 * POST    notification      JSON body TargetVenueRequest                VenueApiModels.VenuesResponse
 * GET     informations      query user_id, sales_venue_id (repeated)    InformationResponse
 * </pre>
 * Every request carries the headers of AppConstants.EXTRAS_BUNDLE (AuthInterceptor), among them
 * X-GOODS-APP-OPTION13 = the stored user's userId once a user exists.
 */
public interface ApiInterface {

    @GET("goods")
    Call<String> getGoodsInfo();

    @Headers("Content-Type: application/json")
    @POST("users/update")
    Call<String> getUpdateInformation(@Body String json);

    @GET("version")
    Call<String> getVersionUp(@Query("version") String version, @Query("os_type") int osType);

    @GET("signature")
    Call<String> getSignature(@Query("id") String id);

    @GET("ar/token")
    Call<String> getToken(@Query("user_id") String userId);

    @Headers("Content-Type: application/json")
    @POST("card/check")
    Call<String> getCreditCardInfo(@Body String json);

    @FormUrlEncoded
    @POST("log")
    Call<String> log(@Field("log_type") String logType, @Field("code") String code,
                     @Field("sales_venue_id") String salesVenueId, @Field("user_name") String userName,
                     @Field("text") String text);

    @Headers("Content-Type: application/json")
    @POST("checkin")
    Call<String> checkIn(@Body String json);

    @GET("checkin/area")
    Call<String> getCheckinableArea(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @Headers("Content-Type: application/json")
    @POST("notification")
    Call<String> notification(@Body String json);

    @GET("informations")
    Call<String> getInformations(@Query("user_id") String userId, @Query("sales_venue_id") List<String> salesVenueIds);
}
