/*
 * Builds a Retrofit client for the news server's channel list. Gson turns the reply into a
 * ChannelListBean, and RxJava 2 delivers it as an Observable.
 */
package unnamed;

import android.content.Context;

import com.pelvivel.jk.weather.news.bean.ChannelListBean;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The news server's channel API. */
public class TabApi {

    /** The news server's base URL. */
    public static String baseUrl = "http://127.0.0.1:18322/";

    /**
     * getTabs sends its four values as query parameters of a GET to news/tabs, resolved against
     * baseUrl.
     */
    public interface Service {
        @GET("news/tabs")
        Observable<ChannelListBean> getTabs(@Query("pid") String pid, @Query("timestamp") String timestamp,
                                            @Query("nonce") String nonce, @Query("secretKey") String secretKey);
    }

    private final Context context;

    public TabApi(Context context) {
        this.context = context;
    }

    public Service service() {
        // Each call builds a new client and reads baseUrl at that moment, so a change to it
        // affects only services made later; Retrofit rejects a base URL that does not end in a
        // slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }
}
