/*
 * Runs once step data has been stored during migration. It stops the refresh spinner and syncs the
 * stored time, then either continues the migration check or asks whether to continue.
 */
package com.ellerel.aeonmall.xapp;

import app.settings.SettingsStore;
import app.util.ChallengeStarter;
import app.util.DialogHelper;

import com.aeonmall.shopping_app.R;

public class MigrationStepDateCallback implements StepStoreReceiver.StepCallback {
    public final MigrationActivity activity;
    public final long stepDate;

    public MigrationStepDateCallback(MigrationActivity activity, long stepDate) {
        this.activity = activity;
        this.stepDate = stepDate;
    }

    @Override
    public void onComplete() {
        activity.refreshLayout.setRefreshing(false);

        long lastDate = SettingsStore.getStoredTime(activity);
        ChallengeStarter.updateStoredTime(lastDate);

        // The migration check continues only when the stored time has reached stepDate. A stepDate
        // later than lastDate shows a dialog instead, and request code 902 identifies that
        // dialog's result.
        if (stepDate <= lastDate) {
            activity.checkMigrationEligibility();
        } else {
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(activity);
            builder.requestCode = 902;
            builder.setMessage(R.string.msg_migrate_step_date_not_stored);
            builder.setPositiveButton(R.string.btn_continue_migration);
            builder.setNegativeButton(R.string.btn_migrate_cancel);
            builder.show();
        }
    }
}
