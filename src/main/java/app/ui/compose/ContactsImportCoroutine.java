/*
 * Imports the fragment's selected contacts as campaign records in the app database, then hands
 * control back to the main thread. Each contact string is split into a country code and a number,
 * contacts that match no accepted form are skipped, and one record is inserted per accepted
 * contact with the message, app, campaign, type, file path and a timestamp captured at
 * construction. After the loop an ImportDoneRunnable is posted to the main looper with the loading
 * view and the two layouts. The body has no suspension point, so one invokeSuspend call does the
 * whole import.
 */
package app.ui.compose;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veldara.forwa.database.AppDatabase;
import com.onlinetech.autoreply.R;

import app.util.ContactSeparators;
import data.dao.CampaignRecord;
import data.dao.CampaignDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Arity 2 matches the (CoroutineScope, Continuation) pair this lambda is invoked with.
 */
public final class ContactsImportCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The captured strings and views are copied into every instance that create builds, so all
     * runs use the same values.
     */
    public final String appName;
    public final String campaignName;
    public final LinearLayout buttonLayout;
    public final LinearLayout contentLayout;
    public final ComposeFragment fragment;
    public final String message;
    public final LottieAnimationView loadingView;
    public final String messageType;

    public ContactsImportCoroutine(ComposeFragment fragment, String message, String appName, String campaignName, String messageType, LottieAnimationView loadingView, LinearLayout buttonLayout, LinearLayout contentLayout, Continuation<? super ContactsImportCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.message = message;
        this.appName = appName;
        this.campaignName = campaignName;
        this.messageType = messageType;
        this.loadingView = loadingView;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Builds a fresh instance with the same captured fields; the scope value is not stored.
     */
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ContactsImportCoroutine(this.fragment, this.message, this.appName, this.campaignName, this.messageType, this.loadingView, this.buttonLayout, this.contentLayout, (Continuation) completion);
    }

    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Runs the new instance once with Unit as the resumed result, which is how the whole
        // import executes.
        return ((ContactsImportCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the result passed in carries a failure, before any contact is read.
        ResultKt.throwOnFailure(result);
        // Reads the fragment's list directly, so it must not change while the loop runs.
        for (String contact : this.fragment.selectedContacts) {
            String countryCode;
            List parts;
            if (StringsKt.contains(contact, ContactSeparators.CODE_SEPARATOR, false)) {
                // A limit of 2 splits only at the first separator, so any later separators stay in
                // the number; the earlier contains check means there are always two parts.
                parts = StringsKt.split(contact, new String[]{ContactSeparators.CODE_SEPARATOR}, false, 2);
                // Dropping zero characters leaves the text before the separator unchanged as the
                // country code.
                countryCode = StringsKt.drop((String) parts.get(0), 0);
                contact = (String) parts.get(1);
            } else if (StringsKt.contains(contact, ContactSeparators.COUNTRY_CODE, false) && contact.length() >= 11) {
                // Only numbers of at least 11 characters reach here; the number kept is everything
                // after the first occurrence.
                parts = StringsKt.split(contact, new String[]{ContactSeparators.COUNTRY_CODE}, false, 2);
                // The number starts with COUNTRY_CODE, so that is its country code (the part before it is empty).
                countryCode = ContactSeparators.COUNTRY_CODE;
                contact = (String) parts.get(1);
            } else if (contact.length() != 10) {
                continue;
            } else {
                countryCode = ContactSeparators.COUNTRY_CODE;
            }
            AppDatabase appDatabase = this.fragment.appDatabase;
            // With no database or DAO this contact is dropped without a message, but the loop goes
            // on and the done runnable is still posted.
            if (appDatabase != null) {
                CampaignDao dao = appDatabase.campaignDao();
                if (dao != null) {
                    CampaignRecord[] records = new CampaignRecord[1];
                    String message = this.message;
                    String appName = this.appName;
                    String campaignName = this.campaignName;
                    String source = this.fragment.getString(R.string.contacts_source);
                    String messageType = this.messageType;
                    String filePath = this.fragment.selectedFilePath;
                    // The timestamp is formatted per record in the device's default locale, so
                    // contacts in one import can carry different seconds.
                    records[0] = new CampaignRecord(null, countryCode, contact, message, false, appName, campaignName, source, null, messageType, filePath, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                    // Inserts one record per call rather than a batch, so each accepted contact is
                    // written before the next is parsed.
                    dao.insertAll(records);
                }
            }
        }
        // Posted to the main looper because the loading view and the dialog's layouts may only be
        // touched there. It runs even when nothing was inserted.
        new Handler(Looper.getMainLooper()).post(new ImportDoneRunnable(this.fragment, this.loadingView, this.buttonLayout, this.contentLayout));
        return Unit.INSTANCE;
    }
}
