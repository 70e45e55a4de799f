/*
 * Supplies one reusable scheduler transformer for Observables.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    /** Works on the io threads and answers on the main thread. */
    public static <T> ObservableTransformer<T, T> apply() {
        // subscribeOn moves the subscription, and with it a Retrofit call, off the main thread;
        // observeOn delivers results where views may be touched.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
