/*
 * Collects a search keyword and hands it back to whichever activity started this one through
 * start. The back button hides the keyboard and closes without setting a result. The search button
 * either keeps the screen open with a toast when the field is empty, or ends it through
 * finishWithResult. Editor actions on the field are passed to SearchEditorListener.
 */
package com.ellerel.aeonmall.xapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aeonmall.shopping_app.R;

import app.ui.SearchEditorListener;
import app.util.ViewUtils;

public class InputTextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The caller receives the keyword in its own onActivityResult under the requestCode it passes
     * here.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, InputTextActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text);

        View closeButton = findViewById(R.id.btn_close);
        // INVISIBLE hides the close button but keeps its space in the layout.
        if (closeButton != null) closeButton.setVisibility(View.INVISIBLE);

        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
    }

    @Override
    public void onClick(View view) {
        @SuppressLint("NonConstantResourceId")
        int id = view.getId();
        switch (id) {
            case R.id.btn_back:
                ViewUtils.hideKeyboard(this, searchEdit);
                finish();
                break;
            case R.id.btn_search:
                String keyword = searchEdit.getText().toString();
                // An empty field leaves the screen open and only shows a toast asking for a
                // keyword.
                if (keyword.isEmpty()) {
                    Toast.makeText(this, "キーワードを指定してください", Toast.LENGTH_SHORT).show();
                    break;
                }
                finishWithResult(keyword);
                break;
        }
    }

    public static final int defaultCode = 0;

    /**
     * A non-empty keyword is returned as RESULT_OK with the text under "extra.RESULT". A null or
     * empty keyword returns RESULT_CANCELED with an Intent that carries no extra. The local
     * defaultCode shadows the static field of the same name.
     */
    public final void finishWithResult(String keyword) {
        final int defaultCode = RESULT_CANCELED;
        final int resultCode = RESULT_OK;
        ViewUtils.hideKeyboard(this, searchEdit);

        Intent result = new Intent();
        int refCode;
        if (keyword != null && !keyword.isEmpty()) {
            result.putExtra("extra.RESULT", keyword);
            refCode = resultCode;
        } else {
            refCode = defaultCode;
        }

        // setResult must run before finish so the chosen code reaches the caller.
        setResult(refCode, result);
        finish();
    }
}
