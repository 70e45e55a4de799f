/*
 * Groups the callback that the news pages use to pass on changes in their list's scroll state.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The news pages' contract. */
public interface NewsContract {

    interface OnNewsScrollListener {
        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
    }
}
