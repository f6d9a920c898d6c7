package app.dashboard.stats;

import androidx.lifecycle.LiveData;

import com.veldara.forwa.database.AppDatabase;

import e.p.a0;
import e.p.r;

import i.i_2;
import i.l.j.a.h_2;

import j.a.g0;

import java.util.Objects;

public final class DashboardViewModel
        extends a0 {

    /**
     * All four counts start at 0 so there is a value before any refresh runs.
     */
    public LiveData<Integer> enabledCount = new r<>(0);
    public LiveData<Integer> totalCount = new r<>(0);
    public LiveData<Integer> contactsCount = new r<>(0);
    public LiveData<Integer> csvCount = new r<>(0);

    public final void refresh(
            AppDatabase database,
            String csvSource,
            String contactsSource) {
        i.n.b.e_2.e(csvSource, "csvSource");
        i.n.b.e_2.e(contactsSource, "contactsSource");

        // A null database skips the refresh, and all four fields keep their current LiveData
        // objects.
        if (database != null) {
            g.a.l.a.E(g.a.l.a.a(g0.b_3), null, null,
                    new RefreshLambda(database, contactsSource, csvSource, null)
                    , 3, null);
        }
    }

    /**
     * Both f and d run the same four queries with this instance's captured database and source
     * strings.
     */
    @i.l.j.a.e_2(c = "com.veldara.forwa.ui.fragments.dashboard.DashboardViewModel$refresh$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")

    final class RefreshLambda extends h_2 implements i.n.a.c<j.a.a0, i.l.d_2<? super i_2>, Object> {
        final AppDatabase database;
        final String contactsSource;
        final String csvSource;


        // Each field is replaced by a new LiveData object rather than given a new value. Observers
        // attached before the refresh keep watching the old objects.
        @Override
        public final Object f(Object result) {
            g.a.l.a.a0(result);
            DashboardViewModel dashboardViewModel = DashboardViewModel.this;
            LiveData<Integer> totalCount = database.recordDao().count();
            Objects.requireNonNull(dashboardViewModel);
            i.n.b.e_2.e(totalCount, "<set-?>");
            dashboardViewModel.totalCount = totalCount;
            DashboardViewModel dashboardViewModel2 = DashboardViewModel.this;
            // The argument true limits the count to enabled rules.
            LiveData<Integer> enabledCount = database.ruleDao().countByEnabled(true);
            Objects.requireNonNull(dashboardViewModel2);
            i.n.b.e_2.e(enabledCount, "<set-?>");
            dashboardViewModel2.enabledCount = enabledCount;
            DashboardViewModel dashboardViewModel3 = DashboardViewModel.this;
            // The contacts and CSV counts share one query and differ only in the source string
            // passed. Swapping contactsSource and csvSource would swap the two counts.
            LiveData<Integer> contactsCount = database.ruleDao().countBySource(contactsSource);
            Objects.requireNonNull(dashboardViewModel3);
            i.n.b.e_2.e(contactsCount, "<set-?>");
            dashboardViewModel3.contactsCount = contactsCount;
            DashboardViewModel dashboardViewModel4 = DashboardViewModel.this;
            LiveData<Integer> csvCount = database.ruleDao().countBySource(csvSource);
            Objects.requireNonNull(dashboardViewModel4);
            i.n.b.e_2.e(csvCount, "<set-?>");
            dashboardViewModel4.csvCount = csvCount;
            return i_2.a;
        }

        @Override
        public Object d(Object scope, Object completion) {
            i.l.d_2 continuation = (i.l.d_2) completion;
            DashboardViewModel dashboardViewModel = DashboardViewModel.this;
            AppDatabase appDatabase = database;
            String contacts = contactsSource;
            String csv = csvSource;

            if (continuation != null) {
                continuation.getContext();
            }
            i_2 unit = i_2.a;
            g.a.l.a.a0(unit);
            LiveData<Integer> totalCount = appDatabase.recordDao().count();
            Objects.requireNonNull(dashboardViewModel);
            i.n.b.e_2.e(totalCount, "<set-?>");
            dashboardViewModel.totalCount = totalCount;
            LiveData<Integer> enabledCount = appDatabase.ruleDao().countByEnabled(true);
            i.n.b.e_2.e(enabledCount, "<set-?>");
            dashboardViewModel.enabledCount = enabledCount;
            LiveData<Integer> contactsCount = appDatabase.ruleDao().countBySource(contacts);
            i.n.b.e_2.e(contactsCount, "<set-?>");
            dashboardViewModel.contactsCount = contactsCount;
            LiveData<Integer> csvCount = appDatabase.ruleDao().countBySource(csv);
            i.n.b.e_2.e(csvCount, "<set-?>");
            dashboardViewModel.csvCount = csvCount;
            return unit;
        }

        @Override
        public final i.l.d_2<i_2> a(Object value, i.l.d_2<?> continuation) {
            return (i.l.d_2<i_2>) (i.l.d_2) new RefreshLambda(database, contactsSource, csvSource, continuation);
        }

        // The first argument, 2, matches the two-argument form this class implements.
        RefreshLambda(AppDatabase appDatabase, String contactsSource, String csvSource, i.l.d_2<?> continuation) {
            super(2, (i.l.d_2) continuation);
            this.database = appDatabase;
            this.contactsSource = contactsSource;
            this.csvSource = csvSource;
        }
    }
}
