/*
 * Coroutine body that removes one campaign record by id. A caller launches it in a scope, and the
 * delete runs on the coroutine's thread. Only the success or error toast is posted to the main
 * looper, because toasts are UI work.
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
 * Deletes one campaign record by its id, then posts DeleteSuccessToast, or DeleteErrorToast when
 * the delete fails.
 */
public final class DeleteRecordTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Integer id;
    public final Context context;

    /**
     * Arity 2 is passed up because the lambda takes a scope and a continuation.
     */
    public DeleteRecordTask(Integer id, Context context, Continuation<? super DeleteRecordTask> continuation) {
        super(2, (Continuation) continuation);
        this.id = id;
        this.context = context;
    }

    /**
     * Copies the id and context into a new task tied to the given completion; the scope value is
     * ignored.
     */
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new DeleteRecordTask(this.id, this.context, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DeleteRecordTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is thrown here, so deleteById is not reached.
        ResultKt.throwOnFailure(result);
        Handler main = new Handler(Looper.getMainLooper());
        try {
            AppDatabase.get(this.context).campaignDao().deleteById(this.id);
            main.post(new DeleteSuccessToast(this.context));
        } catch (Exception e) {
            // A failing delete posts only the error toast, and the coroutine still completes
            // normally with Unit.
            main.post(new DeleteErrorToast(this.context));
        }
        return Unit.INSTANCE;
    }
}
