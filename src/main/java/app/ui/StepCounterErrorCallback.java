package app.ui;

import androidx.annotation.NonNull;

import com.ellerel.aeonmall.xapp.WalkingActivity;
import com.google.android.gms.tasks.OnFailureListener;

/** A failed step subscription is handled as a failed history load. */
public class StepCounterErrorCallback implements OnFailureListener {
    public final WalkingActivity activity;

    public StepCounterErrorCallback(WalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        new StepHistoryCallback(activity, false).onFailure(e);
    }
}
