/*
 * Adds headers to each outgoing request from AppConstants.EXTRAS_BUNDLE, fills one of them from
 * the user stored in the module's database, and then passes the request on.
 */
package jp.pritedor.tour.component;

import java.io.IOException;

import jp.pritedor.tour.data.entity.User;
import jp.pritedor.tour.definition.AppConstants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class AuthInterceptor implements Interceptor {
    private final AppModule module;

    AuthInterceptor(AppModule module) {
        this.module = module;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        AppModule module = this.module;
        Request.Builder builder = chain.request().newBuilder();
        // Read on every request, so the header follows whichever user is currently stored.
        User user = module.database.selectFromUser().valueOrNull();
        if (AppConstants.EXTRAS_BUNDLE != null && !AppConstants.EXTRAS_BUNDLE.isEmpty()) {
            for (String key : AppConstants.EXTRAS_BUNDLE.keySet()) {
                Object item = AppConstants.EXTRAS_BUNDLE.get(key);
                // This header takes its value from the stored user and is left out while there is none
                if (key.equals("X-GOODS-APP-OPTION13") && user != null) {
                    builder.addHeader(key, user.userId);
                } else if (!key.equals("X-GOODS-APP-OPTION13") && item != null) {
                    builder.addHeader(key, item.toString());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
