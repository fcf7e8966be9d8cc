package ui;

import android.view.View;

import com.ellerel.aeonmall.xapp.ProfileActivity;

/**
 * プロフィール画面の性別欄の長押し: not consumed, so the group's own handling stays.
 */
public class GenderLongClickListener implements View.OnLongClickListener {

    public final ProfileActivity activity;

    public GenderLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
