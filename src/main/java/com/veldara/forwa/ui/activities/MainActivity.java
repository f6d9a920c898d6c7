/*
 * Sets up navigation between the bottom navigation's destinations, starts billing setup in the
 * background, and serves the options menu. The menu offers backup and import through a bottom
 * sheet, bulk messaging and the premium purchase.
 */
package com.veldara.forwa.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onlinetech.autoreply.R;

import app.billing.BillingService;
import app.billing.BillingSetupCoroutine;
import app.ui.bottomsheet.ImportExportSheet;
import app.ui.listeners.BackupClickListener;
import app.ui.listeners.FalseSupplier;
import app.ui.listeners.ImportBackupClickListener;
import app.ui.listeners.ImportBackupResultCallback;
import app.ui.listeners.PurchaseListener;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** The main screen: the nav host with its bottom navigation under the action bar. */
public final class MainActivity extends AppCompatActivity {

    public BillingService billingService;

    /** The import/export sheet whose import button chose the backup file. */
    public ImportExportSheet importExportSheet;

    /**
     * Registered while the activity is being constructed, since registerForActivityResult must run
     * before the activity is started; a picked document goes to ImportBackupResultCallback.
     */
    public final ActivityResultLauncher<String[]> resultForImportingBackup =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ImportBackupResultCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The host fragment must be in activity_main under this id, or getNavController is called
        // on null.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        // Menu items become top-level destinations, which show no Up arrow; the fallback is called
        // when navigating up finds no destination above.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navView.getMenu())
                .setFallbackOnNavigateUpListener(new FalseSupplier(null))
                .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);
        billingService = new BillingService(new PurchaseListener(this));
        BillingSetupCoroutine billingSetup = new BillingSetupCoroutine(billingService);
        // Runs on the IO dispatcher in GlobalScope, so billing setup is not cancelled when this
        // activity is destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, billingSetup::invoke);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_import_export) {
            // The sheet is shown before its buttons are looked up, and each button's listener gets
            // both this activity and the sheet.
            ImportExportSheet sheet = new ImportExportSheet(this, null, 2);
            sheet.show();
            sheet.findViewById(R.id.backupButton).setOnClickListener(new BackupClickListener(this, sheet));
            sheet.findViewById(R.id.importButton).setOnClickListener(new ImportBackupClickListener(this, sheet));
            return true;
        }
        if (item.getItemId() == R.id.menu_bulk_messaging) {
            startActivity(new Intent(this, BulkMessagingActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_premium) {
            // The purchase runs with this activity and the product id "premium_upgrade1".
            billingService.purchase(this, "premium_upgrade1");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the toast on the given context, which need not be this activity.
     */
    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
