/*
 * Runs as a Kotlin coroutine body. A caller launches it in a CoroutineScope, and invokeSuspend
 * deletes the campaign's records through the campaign DAO on the thread the coroutine runs on. It
 * then hands the outcome toast to the main thread's Handler.
 */
package app.records.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


import com.veldara.forwa.database.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes every record of one campaign (by name, source and app), then posts
 * BulkDeleteSuccessToast, or DeleteErrorToast when the delete fails.
 */
public final class DeleteCampaignTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final String campaignName;
    public final String source;
    public final String appName;

    /**
     * The 2 is the arity, matching Function2's two arguments: the scope and the continuation.
     */
    public DeleteCampaignTask(Context context, String campaignName, String source, String appName, Continuation<? super DeleteCampaignTask> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.campaignName = campaignName;
        this.source = source;
        this.appName = appName;
    }

    /**
     * Builds a fresh task with the same campaign fields, bound to the new completion, so each
     * launch runs on its own instance. The scope argument is not kept.
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new DeleteCampaignTask(this.context, this.campaignName, this.source, this.appName, (Continuation) completion);
    }

    /**
     * Goes through create so the body runs on the new copy, with Unit as the first resume value.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DeleteCampaignTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The body never suspends, so it returns Unit at once and never COROUTINE_SUSPENDED.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any database work.
        ResultKt.throwOnFailure(result);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            AppDatabase.get(this.context).campaignDao().deleteCampaign(this.campaignName, this.source, this.appName);
            main.post(new BulkDeleteSuccessToast(this.context));
        } catch (Exception e) {
            // Any Exception from opening the database or deleting ends here as an error toast
            // instead of failing the coroutine; an Error is not caught.
            main.post(new DeleteErrorToast(this.context));
        }
        return Unit.INSTANCE;
    }
}
