/*
 * Holds four integer counts for the dashboard as LiveData and swaps them for database-backed
 * queries on refresh. Each field starts as a MutableLiveData holding 0, so anything observing
 * before a refresh sees zero. refresh launches RefreshLambda on an IO-dispatcher scope. The lambda
 * asks the campaign DAO for a total and the rule DAO for an enabled count and two per-source
 * counts, then writes each returned LiveData into its field. The fields are public and non-final
 * so the inner lambda can reassign them.
 */
package app.dashboard.stats;

import androidx.lifecycle.LiveData;

import com.veldara.forwa.database.AppDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class DashboardViewModel
        extends ViewModel {

    /**
     * After refresh, the number of rules whose enabled flag is true; 0 before any refresh.
     */
    public LiveData<Integer> enabledCount = new MutableLiveData<>(0);
    /**
     * After refresh this comes from the campaign DAO, not the rule DAO like the other three
     * counts.
     */
    public LiveData<Integer> totalCount = new MutableLiveData<>(0);
    /**
     * After refresh, the number of rules whose source equals the contactsSource passed to refresh.
     */
    public LiveData<Integer> contactsCount = new MutableLiveData<>(0);
    /**
     * After refresh, the number of rules whose source equals the csvSource passed to refresh.
     */
    public LiveData<Integer> csvCount = new MutableLiveData<>(0);

    /**
     * A null database makes this a no-op, so the fields keep whatever LiveData they held. Note
     * that RefreshLambda takes contactsSource before csvSource, the reverse of this method's
     * parameter order.
     */
    public final void refresh(
            AppDatabase database,
            String csvSource,
            String contactsSource) {
        if (database != null) {
            // Started undispatched: the fields are replaced at once, before the fragment observes
            // them (Room's LiveData queries run only once observed), so the observed counts stay live.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                    new RefreshLambda(database, contactsSource, csvSource, null)
                    );
        }
    }

    /**
     * Both invokeSuspend and invoke run the same four queries with this instance's captured database and source
     * strings.
     */
    final class RefreshLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        /**
         * Captured at construction; create copies these three fields into each new lambda it
         * builds.
         */
        final AppDatabase database;
        final String contactsSource;
        final String csvSource;


        // Each field is replaced by a new LiveData object rather than given a new value. Observers
        // attached before the refresh keep watching the old objects.
        // So refresh() runs this at once, before the fragment observes the fields.
        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows when the resumed result is a failure, before any query is issued.
            kotlin.ResultKt.throwOnFailure(result);
            DashboardViewModel dashboardViewModel = DashboardViewModel.this;
            LiveData<Integer> totalCount = database.campaignDao().count();
            dashboardViewModel.totalCount = totalCount;
            // Only the true count is requested; rules with the flag off are not counted anywhere
            // here.
            LiveData<Integer> enabledCount = database.ruleDao().countByEnabled(true);
            dashboardViewModel.enabledCount = enabledCount;
            LiveData<Integer> contactsCount = database.ruleDao().countBySource(contactsSource);
            dashboardViewModel.contactsCount = contactsCount;
            LiveData<Integer> csvCount = database.ruleDao().countBySource(csvSource);
            dashboardViewModel.csvCount = csvCount;
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            DashboardViewModel dashboardViewModel = DashboardViewModel.this;
            AppDatabase appDatabase = database;
            String contacts = contactsSource;
            String csv = csvSource;

            LiveData<Integer> totalCount = appDatabase.campaignDao().count();
            dashboardViewModel.totalCount = totalCount;
            LiveData<Integer> enabledCount = appDatabase.ruleDao().countByEnabled(true);
            dashboardViewModel.enabledCount = enabledCount;
            LiveData<Integer> contactsCount = appDatabase.ruleDao().countBySource(contacts);
            dashboardViewModel.contactsCount = contactsCount;
            LiveData<Integer> csvCount = appDatabase.ruleDao().countBySource(csv);
            dashboardViewModel.csvCount = csvCount;
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // The value argument is ignored; only the captured database and sources plus the given
            // continuation go into the fresh lambda.
            return (Continuation<Unit>) (Continuation) new RefreshLambda(database, contactsSource, csvSource, continuation);
        }

        RefreshLambda(AppDatabase appDatabase, String contactsSource, String csvSource, Continuation<?> continuation) {
            // Arity 2 matches Function2: the coroutine scope and the continuation.
            super(2, (Continuation) continuation);
            this.database = appDatabase;
            this.contactsSource = contactsSource;
            this.csvSource = csvSource;
        }
    }
}
